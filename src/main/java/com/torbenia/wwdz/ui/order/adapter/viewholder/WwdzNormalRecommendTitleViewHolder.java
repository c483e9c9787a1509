/*
 * Builds a full-width image row used as a title between items of a staggered recommendation feed.
 * create makes the ImageView with margins and full span. setData hides the row for an invalid
 * GoodsDetailModel; otherwise it may swap in that model's image and shows the row.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.util.ViewUtil;

public class WwdzNormalRecommendTitleViewHolder extends BaseViewHolder<VIPSelectedFeedBaseModel> {
    /**
     * Private, so holders come only from create.
     */
    private WwdzNormalRecommendTitleViewHolder(View view) {
        super(view);
    }

    public static WwdzNormalRecommendTitleViewHolder create(Context context) {
        ImageView view = new ImageView(context);
        view.setImageResource(2131232649);
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setFullSpan(true);
        // 20dp above and below, full span across every column.
        layoutParams.setMargins(0, ViewUtil.dpToPx(20), 0, ViewUtil.dpToPx(20));
        view.setLayoutParams(layoutParams);
        return new WwdzNormalRecommendTitleViewHolder(view);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        // Detail that is not a GoodsDetailModel leaves visibility and image as the last bind set
        // them.
        if (data.getDetail() instanceof GoodsDetailModel) {
            if (((GoodsDetailModel) data.getDetail()).isInvalid()) {
                itemView.setVisibility(View.GONE);
            } else {
                if (itemView instanceof ImageView) {
                    int resId = ((GoodsDetailModel) data.getDetail()).getImageResourceId();
                    // Zero is never a valid Android resource id, so only a positive id replaces
                    // the default image.
                    if (resId > 0) {
                        ((ImageView) itemView).setImageResource(resId);
                    }
                }
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }
}
