/*
 * Reuses ImageBean's data as a list item and adds only a fixed view type of 8.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class LiveOfficialTopImageModel extends ImageBean implements LiveOfficialCommonModel, Serializable {

    public LiveOfficialTopImageModel() {
    }

    @Override
    public int getAdapterViewType() {
        return 8;
    }
}
