package com.torbenia.wwdz.android.mediaselect.preview.model;

import java.io.Serializable;

/**
 * What the preview hands back when it closes ("extra_transition_result"): the page it ended on,
 * the offset the caller gave when opening it (so currentPosition + offsetPosition is the caller's
 * own list position to scroll back to) and the caller's view type.
 */
public class TransitionResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int currentPosition;
    private int offsetPosition;
    private int viewType;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public TransitionResultData setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public int getOffsetPosition() {
        return offsetPosition;
    }

    public TransitionResultData setOffsetPosition(int offsetPosition) {
        this.offsetPosition = offsetPosition;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public TransitionResultData setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
