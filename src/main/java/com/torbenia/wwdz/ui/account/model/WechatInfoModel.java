package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * WeChat binding info of the user.
 */
public class WechatInfoModel implements Serializable {
}
