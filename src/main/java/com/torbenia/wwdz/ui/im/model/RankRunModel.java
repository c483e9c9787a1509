/*
 * Holds the floatUrl and floatContent pair that IMApiService.dynamicAction returns; both stay null
 * until set.
 */
package com.torbenia.wwdz.ui.im.model;

public class RankRunModel {

    private String floatUrl;
    private String floatContent;

    public String getFloatContent() {
        return floatContent;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public void setFloatContent(String floatContent) {
        this.floatContent = floatContent;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }
}
