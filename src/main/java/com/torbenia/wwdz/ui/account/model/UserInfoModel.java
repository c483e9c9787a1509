package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile as returned by the account service.
 */
public class UserInfoModel implements Serializable {
    private String avatar;
    private String unick;
    private String invitationCode;
    private int userPlayerLevel;
    private String phone;
    private String unionId;
    private CharSequence uname;
    private String birthday;
    private int gender;
    private MavinAuthenVODTO mavinAuthenVO;
    private String signature;
    private String shopId;
    private String userId;
    private String customerShopId;
    private int switchState;
    private boolean serviceAccount;
    private int isTagInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getUnick() {
        return unick;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getUserPlayerLevel() {
        return userPlayerLevel;
    }

    public void setUserPlayerLevel(int userPlayerLevel) {
        this.userPlayerLevel = userPlayerLevel;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public CharSequence getUname() {
        return uname;
    }

    /** Epoch seconds as text; null when the user has not set a birthday. */
    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public MavinAuthenVODTO getMavinAuthenVO() {
        return mavinAuthenVO;
    }

    public String getSignature() {
        return signature;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerShopId() {
        return customerShopId;
    }

    public int getSwitchState() {
        return switchState;
    }

    public boolean isServiceAccount() {
        return serviceAccount;
    }

    public int getIsTagInfo() {
        return isTagInfo;
    }

    /**
     * The user's expert ("mavin") certification: where its page is, and the identity icons shown
     * on the profile.
     */
    public static class MavinAuthenVODTO implements Serializable {
        private String jumpUrl;
        private List<UserIdentityVOsDTO> userIdentityVOs;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public List<UserIdentityVOsDTO> getUserIdentityVOs() {
            return userIdentityVOs;
        }

        public static class UserIdentityVOsDTO implements Serializable {
            private String icon;

            public String getIcon() {
                return icon;
            }
        }
    }
}
