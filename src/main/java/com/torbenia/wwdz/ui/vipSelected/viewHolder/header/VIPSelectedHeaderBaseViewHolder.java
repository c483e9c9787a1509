/*
 * Base view holder for the VIP header cards: it hands the parent and layout id to BaseRViewHolder
 * and passes each header model to the parent's setData unchanged, for subclasses to extend.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;

/**
 * 标准 VIP 严选页卡片基类 ViewHolder
 */
public class VIPSelectedHeaderBaseViewHolder extends BaseRViewHolder<VIPSelectedHeaderParentBaseModel> {
    public VIPSelectedHeaderBaseViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
    }
}
