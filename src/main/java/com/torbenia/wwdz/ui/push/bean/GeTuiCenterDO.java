/*
 * A push payload part that holds one h5Url string, which has a getter only and is printed by
 * toString.
 */
package com.torbenia.wwdz.ui.push.bean;

public class GeTuiCenterDO extends GeTuiBaseBean {

    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    @Override
    public String toString() {
        return "GeTuiCenterDO{" +
                "h5Url='" + h5Url + '\'' +
                '}';
    }
}
