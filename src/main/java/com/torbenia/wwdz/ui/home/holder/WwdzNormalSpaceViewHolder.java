/*
 * Provides a 40dp, full-width spacer row for a staggered feed, shown according to the invalid flag
 * of the card's GoodsDetailModel detail.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

public final class WwdzNormalSpaceViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {
    WwdzNormalSpaceViewHolder(View itemView) {
        super(itemView);
    }

    public static WwdzNormalSpaceViewHolder create(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(parent.getContext(), 40));
        // Full span stretches the spacer across all columns of the staggered grid.
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return new WwdzNormalSpaceViewHolder(view);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        // Visible only when the detail is an invalid GoodsDetailModel. For any other detail type
        // the visibility from an earlier bind stays, and a null card throws.
        if (data.getDetail() instanceof GoodsDetailModel) {
            ViewUtils.setVisible(itemView, ((GoodsDetailModel) data.getDetail()).isInvalid());
        }
    }
}
