/*
 * Empty subclass that adds no fields, so it carries only inherited WwdzNetRequest state.
 */
package com.torbenia.wwdz.ui.pay.model;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class TransferCardInfoRequest extends WwdzNetRequest {

}
