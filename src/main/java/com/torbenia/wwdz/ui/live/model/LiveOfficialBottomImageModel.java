/*
 * Reuses every ImageBean field unchanged and adds only adapter view type 7.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class LiveOfficialBottomImageModel extends ImageBean implements LiveOfficialCommonModel, Serializable {


    @Override
    public int getAdapterViewType() {
        return 7;
    }

}
