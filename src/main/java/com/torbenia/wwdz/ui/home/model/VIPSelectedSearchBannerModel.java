/*
 * Holds the placeholder words for the search box together with their refresh settings, as Gson
 * reads them. A nullable refresh period and refresh type sit beside a list of WordListBean
 * entries, each pairing a search word with a trace string. The class only stores these values; it
 * does no refreshing itself.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 占位词model
 */
public class VIPSelectedSearchBannerModel implements Serializable {

    /**
     * Both the field and its JSON key are spelled "refreshPeroid", and the annotation must keep
     * that spelling for the value to be read. The Integer is null when the key is absent.
     */
    @SerializedName("refreshPeroid")
    private Integer refreshPeroid;//刷新间隔
    @SerializedName("refreshType")
    private Integer refreshType;//刷新类型
    /**
     * Unlike the region model's detail list, this list has no initializer. It is null when the key
     * is absent, and the getter returns it unchanged, so callers must check for null before
     * iterating.
     */
    @SerializedName("wordList")
    private List<WordListBean> wordList;

    public Integer getRefreshPeroid() {
        return refreshPeroid;
    }

    public Integer getRefreshType() {
        return refreshType;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setRefreshPeroid(Integer refreshPeroid) {
        this.refreshPeroid = refreshPeroid;
    }

    public void setRefreshType(Integer refreshType) {
        this.refreshType = refreshType;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    /**
     * One placeholder entry. Either string may be null if its key is missing from the JSON.
     */
    public static class WordListBean implements Serializable {

        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo_;
        @SerializedName("word")
        private String word;//搜索词

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getWord() {
            return word;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
