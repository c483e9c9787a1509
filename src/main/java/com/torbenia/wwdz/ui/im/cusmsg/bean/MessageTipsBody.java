/*
 * Holds a tip message: a title, a tutorial title and its link, and a list of quick-reply phrases.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MessageTipsBody implements Serializable {

    private List<String> quickWords; //快捷回复话术
    private String title; //标题
    private String tutorial; // 教程标题
    private String tutorialLink; //教程h5链接

    public List<String> getQuickWords() {
        // A missing list reads as an immutable empty list. Callers can iterate it without a null
        // check but cannot add to the result. The string getters have no such default.
        return quickWords == null ? Collections.emptyList() : quickWords;
    }

    public String getTitle() {
        return title;
    }

    public String getTutorial() {
        return tutorial;
    }

    public String getTutorialLink() {
        return tutorialLink;
    }

    public void setQuickWords(List<String> quickWords) {
        this.quickWords = quickWords;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTutorial(String tutorial) {
        this.tutorial = tutorial;
    }

    public void setTutorialLink(String tutorialLink) {
        this.tutorialLink = tutorialLink;
    }
}
