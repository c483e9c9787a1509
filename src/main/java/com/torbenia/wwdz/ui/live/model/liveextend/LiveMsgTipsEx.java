package com.torbenia.wwdz.ui.live.model.liveextend;

import java.util.List;

/**
 * Extend of a notice message: the ids of the users who should see it. An empty list means the
 * notice is for everyone.
 */
public class LiveMsgTipsEx {
    private List<Long> viewList;

    public List<Long> getViewList() {
        return viewList;
    }

    public void setViewList(List<Long> viewList) {
        this.viewList = viewList;
    }
}
