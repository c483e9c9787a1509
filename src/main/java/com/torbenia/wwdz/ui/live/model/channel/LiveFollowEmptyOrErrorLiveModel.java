package com.torbenia.wwdz.ui.live.model.channel;

/**
 * List item standing for the empty or error state of the follow list; content is the text shown.
 */
public class LiveFollowEmptyOrErrorLiveModel implements LiveFollowV2CommonModel {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Type 4, the empty/error row.
     */
    @Override
    public int getAdapterViewType() {
        return 4;
    }
}
