/*
 * Groups preview entries into one list item shown with adapter view type 3; the list stays null
 * until it is set.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;

import java.io.Serializable;
import java.util.List;

/**
 * 列表预览模式容器
 */
public class LiveFollowPreviewContainerModel implements LiveFollowV2CommonModel, Serializable {
    private List<LiveOfficialPreviewChildModel> list;

    public List<LiveOfficialPreviewChildModel> getList() {
        return list;
    }

    public void setList(List<LiveOfficialPreviewChildModel> list) {
        this.list = list;
    }

    @Override
    public int getAdapterViewType() {
        // Differs from the 1, 5 and 6 of the other shown item models.
        return 3;
    }
}
