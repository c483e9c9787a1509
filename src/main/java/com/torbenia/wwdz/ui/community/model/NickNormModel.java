package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Nickname rules shown when the user edits the nickname.
 */
public class NickNormModel implements Serializable {
    private String editLimit;
    private String title;
    private String content;
    private String comment;

    public String getEditLimit() {
        return editLimit;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }
}
