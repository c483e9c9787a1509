/*
 * Pairs an icon with description text; getDesc turns null or empty into an empty string.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class CertificationVO {

    private String icon;

    private String desc;

    public String getDesc() {
        return TextUtils.isEmpty(desc)?"":desc;
    }


    public String getIcon() {
        return icon;
    }
}
