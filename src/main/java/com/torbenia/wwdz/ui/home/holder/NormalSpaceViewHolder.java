/*
 * Provides a 40dp, full-width spacer row for a staggered grid, with its visibility following the
 * goods model's invalid flag.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

public final class NormalSpaceViewHolder extends BaseRViewHolder<GoodsDetailModel> {
    NormalSpaceViewHolder(View itemView) {
        super(itemView);
    }

    public static NormalSpaceViewHolder create(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(parent.getContext(), 40));
        // Full span makes the spacer cross every column of the StaggeredGridLayoutManager instead
        // of sitting in one.
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return new NormalSpaceViewHolder(view);
    }

    @Override
    public void setData(GoodsDetailModel data) {
        super.setData(data);
        // The spacer shows only when isInvalid is true and is hidden otherwise; a null model
        // throws here.
        ViewUtils.setVisible(itemView, data.isInvalid());
    }
}
