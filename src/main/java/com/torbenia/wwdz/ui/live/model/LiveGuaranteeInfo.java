/*
 * Read-only holder for an item's guarantee settings: the minimum level, show and open flags, a
 * display string, the list of level templates and a maximum amount. Its fields are package-private
 * and there are no setters, so code outside this package can only read them through the getters.
 * getGuaranteeStr turns null or empty into "", while the other getters return the raw value.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class LiveGuaranteeInfo {
    /**
     * 最低保证金等级
     */
    int minLevel;
    /**
     * 是否展示设置保证金
     */
    boolean showGuarantee;
    /**
     * 是否开启保证金设置
     */
    boolean openGuarantee;
    /**
     * 保证金额度展示
     */
    String guaranteeStr;

    /**
     * 保证金等级
     */
    ArrayList<LiveGuaranteeTemplate> guaranteeTemplate;

    /**
     * 最大保证金价格
     */
    int maxGuarantee ;

    /**
     * Null or "" both come back as "", so the display text can be set on a view directly.
     */
    public String getGuaranteeStr() {
        return TextUtils.isEmpty(guaranteeStr )? "" : guaranteeStr;
    }

    /**
     * May be null when no templates are set; callers must check before iterating.
     */
    public ArrayList<LiveGuaranteeTemplate> getGuaranteeTemplate() {
        return guaranteeTemplate;
    }

    public int getMaxGuarantee() {
        return maxGuarantee;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public boolean isOpenGuarantee() {
        return openGuarantee;
    }

    public boolean isShowGuarantee() {
        return showGuarantee;
    }

    @Override
    public String toString() {
        // Meant for logging. It prints guaranteeStr raw, so an unset value shows as null, and the
        // list is printed through each element's toString.
        return "LiveGuaranteeInfo{" +
                "minLevel=" + minLevel +
                ", showGuarantee=" + showGuarantee +
                ", openGuarantee=" + openGuarantee +
                ", guaranteeStr='" + guaranteeStr + '\'' +
                ", maxGuarantee=" + maxGuarantee +
                ", guaranteeTemplate=" + guaranteeTemplate +
                '}';
    }
}
