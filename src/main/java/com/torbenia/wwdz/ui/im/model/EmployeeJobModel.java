/*
 * Read-only pair of job code and value; each getter turns a null or empty field into an empty
 * string, so callers never get null.
 */
package com.torbenia.wwdz.ui.im.model;

import android.text.TextUtils;

public class EmployeeJobModel {
    /**
     * code : SERVICE
     * value :
     */

    private String code;
    private String value;

    public String getCode() {
        return TextUtils.isEmpty(code) ? "" : code;
    }

    public String getValue() {
        return TextUtils.isEmpty(value) ? "" : value;
    }

}
