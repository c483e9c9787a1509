/*
 * Carries one hot search word and an integer highlight flag, and is Serializable so instances can
 * be written with Java serialization.
 */
package com.torbenia.wwdz.ui.search.model;

import java.io.Serializable;

/**
 * 搜索模块-热词
 */

public class SearchHotWordModel implements Serializable {
    /**
     * 热词
     */
    private String word;
    /**
     * 是否高亮
     */
    private int isHighlight;

    public int getIsHighlight() {
        return isHighlight;
    }

    public String getWord() {
        return word;
    }

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
