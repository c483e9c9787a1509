package com.torbenia.wwdz.model;

/**
 * An image of a resource slot (pay-result dialog, search resource, video labels): the image fields
 * of ImageBean plus the small icon a label shows beside it.
 */
public class ResourceImageBean extends ImageBean {
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
