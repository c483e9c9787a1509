/*
 * Pairs a preset search word with the link to open for it; both fields are plain strings that stay
 * null until set.
 */
package com.torbenia.wwdz.ui.search.model;

/**
 * 搜索模块-预置词
 * 搜索结果页 预置词
 */

public class SearchPresetWordModel {
    /**
     * 跳转链接
     */
    private String redirectUrl;
    /**
     * 预置词
     */
    private String word;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getWord() {
        return word;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
