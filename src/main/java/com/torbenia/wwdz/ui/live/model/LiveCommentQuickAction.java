package com.torbenia.wwdz.ui.live.model;

/**
 * Quick action attached to a chat line ("我也关注", "+1" ...). type selects what a tap does
 * (1 follow, 2 share, 4 coupon, 5 lottery, 6 repeat the message), text is the button label and
 * message is the original chat text that the "+1" action sends again.
 */
public class LiveCommentQuickAction {
    private int type;
    private String text;
    private String message;

    public LiveCommentQuickAction(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
