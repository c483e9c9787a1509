/*
 * Holds one suggestion shown while typing and the trace info sent with it; both fields are plain
 * strings, null until set.
 */
package com.torbenia.wwdz.ui.search.model;

/**
 * 搜索模块-输入联想词
 * 搜索联想词
 */

public class SearchSuggestWord {
    private String agentTraceInfo_;

    /**
     * 联想词
     */
    private String word;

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
