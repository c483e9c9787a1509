/*
 * Link and description for the card list's explain line; it shows only when both are non-empty.
 */
package com.torbenia.wwdz.ui.cardbag.model;

public class UserRightsExt {
    private String link;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
