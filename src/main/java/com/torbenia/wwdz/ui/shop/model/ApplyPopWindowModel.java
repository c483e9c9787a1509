package com.torbenia.wwdz.ui.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * Whether the delivery page shows its question popup (allowPop 1 shows it), with the popup
 * pictures and the link it opens.
 */
public class ApplyPopWindowModel implements Serializable {
    private int allowPop;
    private List<String> pics;
    private String link;

    public int getAllowPop() {
        return allowPop;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
