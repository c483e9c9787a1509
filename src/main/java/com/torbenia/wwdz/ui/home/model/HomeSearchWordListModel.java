/*
 * Holds the search hot-word list together with two refresh settings, a period and a type code.
 * getWordList is the one getter that guards against null. Each word pairs its text with a trace
 * string in the inner SearchWordListModel.
 */
package com.torbenia.wwdz.ui.home.model;

import java.util.Collections;
import java.util.List;

// 搜索热词
public class HomeSearchWordListModel {
    private int refreshPeroid;
    private int refreshTyp;
    private List<SearchWordListModel> wordList;

    public int getRefreshPeroid() {
        return refreshPeroid;
    }

    public int getRefreshTyp() {
        return refreshTyp;
    }

    /**
     * Never returns null. When no list was set, it returns Collections.emptyList(), which is
     * immutable, so callers must not add to the result.
     */
    public List<SearchWordListModel> getWordList() {
        return wordList == null ? Collections.emptyList() : wordList;
    }

    public void setRefreshPeroid(int refreshPeroid) {
        this.refreshPeroid = refreshPeroid;
    }

    public void setRefreshTyp(int refreshTyp) {
        this.refreshTyp = refreshTyp;
    }

    public void setWordList(List<SearchWordListModel> wordList) {
        this.wordList = wordList;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * HomeSearchWordListModel, and creating one in Java needs an outer instance.
     */
    public class SearchWordListModel {
        private String agentTraceInfo_;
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
}
