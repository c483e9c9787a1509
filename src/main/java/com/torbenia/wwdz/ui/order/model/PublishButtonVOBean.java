package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;

/**
 * Action button of an empty order list: its label and the page it opens.
 */
public class PublishButtonVOBean implements Serializable {
    private String name;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
