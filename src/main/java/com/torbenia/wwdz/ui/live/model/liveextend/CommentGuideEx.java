/*
 * Holds one quickReply flag that is read here but has no setter.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

public class CommentGuideEx {
    private boolean quickReply;

    public boolean isQuickReply() {
        return quickReply;
    }
}
