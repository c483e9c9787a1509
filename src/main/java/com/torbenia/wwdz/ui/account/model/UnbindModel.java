/*
 * Read-only result of a phone-unbind lookup: the account bound to a phone number, the id of a user
 * who bound it before, the account currently signed in, and the phone number itself. There are no
 * setters and no constructor, and the code here only reads the fields.
 */
package com.torbenia.wwdz.ui.account.model;

public class UnbindModel {

    /**
     * 被绑定的用户信息
     */
    private UserData bindUser;

    /**
     * 曾经绑定过当前手机的用户id
     */
    private String bindUserId;

    /**
     * 当前登录用户信息
     */
    private UserData nowLogin;

    /**
     * 手机号码
     */
    private String phone;


    public UserData getBindUser() {
        return bindUser;
    }

    public UserData getNowLogin() {
        return nowLogin;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Profile snapshot used for both the bound and the signed-in account. Every field is a String,
     * including the registration time and both levels, so callers must parse them if they need
     * numbers.
     */
    public static class UserData {

        /**
         * 头像图片地址
         */
        private String avatar;
        //注册时间
        private String created;
        //昵称
        private String unick;
        //用户id
        private String userId;
        //会员等级
        private String userLevel;
        //会员等级名称
        private String userLevelName;
        //玩家等级
        private String userPlayerLevel;

        public String getAvatar() {
            return avatar;
        }

        public String getCreated() {
            return created;
        }

        public String getUnick() {
            return unick;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserLevelName() {
            return userLevelName;
        }

        public String getUserPlayerLevel() {
            return userPlayerLevel;
        }
    }

}
