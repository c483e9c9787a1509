package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * WeChat account info bound to the user.
 */
public class WeChatInfo implements Serializable {
}
