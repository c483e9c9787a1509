/*
 * Builds a title row for a staggered grid. create makes an ImageView that shows a fixed drawable,
 * with top and bottom margins. setData then shows or hides that row according to the bound model's
 * invalid flag. The constructor is private, so instances come only from create.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.CommonUtil;

public class NormalRecommendTitleViewHolder extends BaseViewHolder<GoodsDetailModel> {

    private NormalRecommendTitleViewHolder(View itemView) {
        super(itemView);
    }

    public static NormalRecommendTitleViewHolder create(Context context) {
        ImageView title = new ImageView(context);
        title.setImageResource(2131232649);
        // Full span stretches the title across every column of the staggered grid.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        // dp2px turns the 10 dp top margin and the 18 dp bottom margin into pixels for the
        // device's screen density.
        layoutParams.setMargins(0, CommonUtil.dp2px(10.0F), 0, CommonUtil.dp2px(18.0F));
        title.setLayoutParams(layoutParams);
        return new NormalRecommendTitleViewHolder(title);
    }

    @Override
    public void setData(GoodsDetailModel o) {
        super.setData(o);
        // o must not be null, because isInvalid is called on it directly.
        if (o.isInvalid()) {
            // GONE, unlike INVISIBLE, takes away the row's space, so an invalid model leaves no
            // blank gap in the grid.
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
    }
}
