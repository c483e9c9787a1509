// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/** Looks of the login page. There is no login page here, so the settings are only kept by name. */
public class AuthUIConfig {
    final Map<String, Object> values;

    AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[] {baseColor, linkColor});
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", new String[] {name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", new String[] {name, url});
        }

        public Builder setBottomNavColor(int value) {
            return put("bottomNavColor", value);
        }

        public Builder setCheckBoxHeight(int value) {
            return put("checkBoxHeight", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return put("checkBoxWidth", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("checkboxHidden", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("checkedImgPath", value);
        }

        public Builder setLightColor(boolean value) {
            return put("lightColor", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("logBtnBackgroundPath", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("logBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("logBtnTextSize", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("logBtnToastHidden", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setLogoImgPath(String value) {
            return put("logoImgPath", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setNavColor(int value) {
            return put("navColor", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setNavReturnImgHeight(int value) {
            return put("navReturnImgHeight", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("navReturnImgPath", value);
        }

        public Builder setNavReturnImgWidth(int value) {
            return put("navReturnImgWidth", value);
        }

        public Builder setNavText(String value) {
            return put("navText", value);
        }

        public Builder setNavTextColor(int value) {
            return put("navTextColor", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("numberSize", value);
        }

        public Builder setPrivacyBefore(String value) {
            return put("privacyBefore", value);
        }

        public Builder setPrivacyEnd(String value) {
            return put("privacyEnd", value);
        }

        public Builder setPrivacyMargin(int value) {
            return put("privacyMargin", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("privacyOffsetY", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setProtocolGravity(int value) {
            return put("protocolGravity", value);
        }

        public Builder setProtocolLayoutGravity(int value) {
            return put("protocolLayoutGravity", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("sloganHidden", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setStatusBarColor(int value) {
            return put("statusBarColor", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return put("statusBarHidden", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("vendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("vendorPrivacySuffix", value);
        }

        public Builder setWebNavColor(int value) {
            return put("webNavColor", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("webNavTextColor", value);
        }

        public Builder setWebNavTextSizeDp(int value) {
            return put("webNavTextSizeDp", value);
        }
    }
}
