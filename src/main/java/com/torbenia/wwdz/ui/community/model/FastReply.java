/*
 * Holds one quick reply: its text, and a flag for showing that text in the emoji label instead of
 * the plain one.
 */
package com.torbenia.wwdz.ui.community.model;

public class FastReply {
    private String comment;
    private boolean isEmoji;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isEmoji() {
        return isEmoji;
    }

    public void setEmoji(boolean emoji) {
        isEmoji = emoji;
    }
}
