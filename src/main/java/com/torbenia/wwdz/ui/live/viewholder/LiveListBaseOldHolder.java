/*
 * Holds no state of its own; the constructor passes the parent and layout id unchanged to
 * BaseRViewHolder.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

/**
 * 直播间列表 ViewHolder，数据为 DoPushModel
 */
public class LiveListBaseOldHolder extends BaseRViewHolder<DoPushModel> {

    public LiveListBaseOldHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}
