package com.torbenia.wwdz.ui.account.direct.callback;

/**
 * <p>直接登录相关的标记接口</p>
 */
public interface DirectLoginMarker {
}
