/*
 * Holds one cell of the comment emoji grid: the text to show and a type flag, where EMOJI_TEXT
 * marks an emoji cell and EMOJI_EMPTY a blank one.
 */
package com.torbenia.wwdz.ui.b2b.comment.model;

public class CommentEmojiModel {
    private String emoji;
    private int type;
    public final static int EMOJI_EMPTY = -1; // 空
    public final static int EMOJI_TEXT = 0; // 表情

    public CommentEmojiModel() {
    }

    public String getEmoji() {
        return emoji;
    }

    public int getType() {
        return type;
    }

    public CommentEmojiModel(String emoji, int type) {
        this.emoji = emoji;
        this.type = type;
    }
}
