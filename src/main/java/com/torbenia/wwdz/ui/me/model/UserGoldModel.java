/*
 * Holds the texts, links and switches of a gold entry. The getters for goldTab, goldMsg, url,
 * imageUrl and jumpUrl turn null or empty into "", so callers always get a non-null string from
 * them. urlB, plan and jumpUrlB come back exactly as stored and may be null. Only those three
 * fields have setters, and the two flags userGoldOpen and isOpen are read separately.
 */
package com.torbenia.wwdz.ui.me.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import lombok.Getter;
import lombok.Setter;

@Getter
public class UserGoldModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String goldTab;
    private String goldMsg;
    private String url;
    @Setter
    private String urlB;
    @Setter
    private String plan;
    private String jumpUrl;
    @Setter
    private String jumpUrlB;
    /**
     * Both flags default to false when never assigned.
     */
    private boolean userGoldOpen;
    private boolean isOpen;
    private String imageUrl;

    /**
     * PatchProxy gets the call first; if it reports it as supported, its result is returned and
     * the empty check below is skipped.
     */
    public String getGoldTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9298, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(goldTab) ? "" : goldTab;
    }

    public String getGoldMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9299, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(goldMsg) ? "" : goldMsg;
    }

    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9300, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9301, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public String getJumpUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9302, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    // Written out (Lombok skips getters that exist), so builds without annotation processing
    // see them too.
    public String getUrlB() {
        return urlB;
    }

    public String getPlan() {
        return plan;
    }

    public String getJumpUrlB() {
        return jumpUrlB;
    }

    public boolean isUserGoldOpen() {
        return userGoldOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
