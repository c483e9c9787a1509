/*
 * Holds a success flag, the source text, and contact and region fields (person, phone number,
 * province, city, county, town, detail) together with their region codes. Only the four
 * region-name getters turn null or empty into ""; text, person, phonenum, detail and the four code
 * getters return the stored value. There are no setters, so values arrive only by reflection, such
 * as from a JSON parser.
 */
package com.torbenia.wwdz.ui.me.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SmartFillAddressContentModel implements Serializable {

    /**
     * success : true
     * text : string
     * person : string
     * phonenum : string
     * province : string
     * city : string
     * county : string
     * detail : string
     */

    private boolean success;
    private String text;
    private String person;
    private String phonenum;
    private String province;
    private String city;
    private String county;
    private String detail;
    private String town;
    private String county_code;
    private String city_code;
    private String province_code;
    /**
     * The four *_code fields are returned as stored and may be null even when the matching name
     * getter gives "".
     */
    private String town_code;

    public String getCity() {
        return TextUtils.isEmpty(city)?"":city;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCounty() {
        return TextUtils.isEmpty(county)?"":county;
    }

    public String getCounty_code() {
        return county_code;
    }

    public String getDetail() {
        return detail;
    }

    public String getPerson() {
        return person;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getProvince() {
        return TextUtils.isEmpty(province)?"":province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getText() {
        return text;
    }

    public String getTown() {
        // A null town gives "", so an address built from province, city, county and town never
        // contains the text "null".
        return TextUtils.isEmpty(town) ?"":town;
    }

    public String getTown_code() {
        return town_code;
    }

    public boolean isSuccess() {
        return success;
    }
}
