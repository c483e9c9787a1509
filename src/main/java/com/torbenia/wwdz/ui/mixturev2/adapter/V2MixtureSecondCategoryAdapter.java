/*
 * Adapter for the second-level category list. Each row shows a name and an image loaded from the
 * item's URL, and the row at selectedPosition is drawn red and bold.
 */
package com.torbenia.wwdz.ui.mixturev2.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;

public class V2MixtureSecondCategoryAdapter extends BaseQuickAdapter<ClassifyModel.L2FacadeCategoryTree, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public V2MixtureSecondCategoryAdapter() {
        super(2131493880);
    }

    @Override
    protected void convert(BaseViewHolder v2CategoryViewHolder, ClassifyModel.L2FacadeCategoryTree item) {
        v2CategoryViewHolder.setText(2131297787, item.getName());
        v2CategoryViewHolder.setTextColor(2131297787, Color.parseColor(selectedPosition == v2CategoryViewHolder.getLayoutPosition() ? "#CF142B" : "#646A7D"));
        v2CategoryViewHolder.setTypeface(2131297787, selectedPosition == v2CategoryViewHolder.getLayoutPosition() ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
        // Each rebind, for example after setSelectedPosition redraws all rows, builds and loads a
        // new image request for every row.
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getImage());
        builder.setPlaceholderRes(2131232203);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), (ImageView) v2CategoryViewHolder.getView(R.id.iv_category_img));
    }

    /**
     * Callers pass -1 to clear the highlight; every row is redrawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
