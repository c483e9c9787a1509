/*
 * Serializable record of one account: avatar URL, name, phone number and a masked phone. Identity
 * rests on accountPhone alone, so equals and hashCode ignore the other fields, and entries with
 * the same phone collapse into one in a HashSet. Getters turn null into "", but equals compares
 * the raw fields. So a model with a null phone is not equal to one with "", even though both
 * return "" from getAccountPhone.
 */
package com.torbenia.wwdz.ui;

import java.io.Serializable;
import java.util.Objects;

public class SwitchAccountModel implements Serializable {
    // 头像
    private String imageUrl;
    // 账号名称
    private String accountName;
    // 账号手机号
    private String accountPhone;
    // 隐藏处理后的手机号
    private String accountHidePhone;

    public SwitchAccountModel() {
    }

    public SwitchAccountModel(String imageUrl, String accountName, String accountPhone, String accountHidePhone) {
        this.imageUrl = imageUrl;
        this.accountName = accountName;
        this.accountPhone = accountPhone;
        this.accountHidePhone = accountHidePhone;
    }

    /**
     * Leaves imageUrl and accountName null, which their getters report as "".
     */
    public SwitchAccountModel(String accountPhone, String accountHidePhone) {
        this.accountPhone = accountPhone;
        this.accountHidePhone = accountHidePhone;
    }

    public String getAccountHidePhone() {
        return accountHidePhone == null ? "" : accountHidePhone;
    }

    public void setAccountHidePhone(String accountHidePhone) {
        this.accountHidePhone = accountHidePhone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // SwitchAccountModel.
        if (o == null || getClass() != o.getClass()) return false;
        SwitchAccountModel that = (SwitchAccountModel) o;
        return Objects.equals(accountPhone, that.accountPhone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountPhone);
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAccountName() {
        return accountName == null ? "" : accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPhone() {
        return accountPhone == null ? "" : accountPhone;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }
}
