/*
 * Holds the activity details carried in a push message, such as template, image, jump URL, banner
 * id, title, item id and extra data, on top of GeTuiBaseBean. The class only exposes getters, and
 * nothing in it assigns the fields, so it is effectively read-only here.
 */
package com.torbenia.wwdz.ui.push.bean;

/**
 * 个推消息中的活动信息
 */
@Deprecated
public class GeTuiActivityDO extends GeTuiBaseBean {

    private Integer template;

    private String image;

    private String jumpUrl;

    private Integer bannerId;

    private String title;

    private String extra;

    private String data;

    private String itemId;

    public Integer getTemplate() {
        return template;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Integer getBannerId() {
        return bannerId;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public String getData() {
        return data;
    }

    public String getItemId() {
        return itemId;
    }
}
