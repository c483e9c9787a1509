package com.torbenia.wwdz.uikit.user;

/**
 * Receives the user looked up by ChatHelper.getUserInfo.
 */
public interface UserBeanCallback {
    void getUserBean(UserBean userBean);
}
