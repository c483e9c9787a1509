/*
 * Fills a two-column goods card from one GoodsDetailModel. It shows a title, a cover image sized
 * to keep its aspect ratio, an optional reference price line, the sale price and the first tag
 * below the title. A card click opens the jump URL. The cover, reference price and tag are each
 * set, hidden or emptied on every bind, so a recycled holder keeps none of an earlier model's
 * values.
 */
package com.torbenia.wwdz.ui.home.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class OldWineViewHolder extends BaseRViewHolder<GoodsDetailModel> {
    @BindView(2131301569)
    TextView tvGoods;
    @BindView(2131302265)
    TextView tvPriceFake;
    @BindView(2131302259)
    TextView tvPrice;
    @BindView(2131299297)
    LinearLayout llPriceUp;
    @BindView(2131302283)
    TextView tvPriceUp;
    @BindView(2131299292)
    LinearLayout llPriceDown;
    @BindView(2131302263)
    TextView tvPriceDown;
    @BindView(2131298101)
    ImageView ivGoods;
    @BindView(2131300650)
    WwdzCommonTagView tagViewProperty;

    public OldWineViewHolder(ViewGroup root, @LayoutRes int layoutId) {
        super(root, layoutId);
        ButterKnife.bind(this, itemView);
    }

    public static OldWineViewHolder create(ViewGroup parent) {
        return new OldWineViewHolder(parent, R.layout.component_home_item_card_old_wine);
    }

    @Override
    public void setData(GoodsDetailModel model) {
        super.setData(model);
        // model is dereferenced with no null check, so callers must pass a non-null model.
        tvGoods.setText(model.getTitle());

        if (ValueUtils.isNotEmptyObject(model.getCoverImg())) {
            BannerModel.ImageBean image = model.getCoverImg();
            // Width is the screen width minus ScreenUtils2.dp2px(36.0F), halved for a two-column
            // layout.
            int width = (ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dp2px(36.0F)) / 2;
            // Worked example: a 1080 px screen where ScreenUtils2.dp2px(36.0F) is 108 gives width
            // (1080 - 108) / 2 = 486. A 750 x 1000 cover then gives height 1000 / 750 * 486 = 648.
            float height = (float) image.getHeight() / image.getWidth() * width;
            // The cast assumes ivGoods sits in a ConstraintLayout. Fresh WRAP_CONTENT params are
            // made only when the view has none yet, and their width and height are then
            // overwritten.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGoods.getLayoutParams();
            if (ValueUtils.isEmptyObject(layoutParams)) {
                layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = width;
            // A zero width makes the float division above Infinity or NaN, so the computed height
            // is used only for a positive width, and WRAP_CONTENT is used otherwise.
            layoutParams.height = image.getWidth() > 0 ? Math.round(height) : ViewGroup.LayoutParams.WRAP_CONTENT;
            ivGoods.setLayoutParams(layoutParams);

            com.torbenia.wwdz.image.ImageLoader.load(com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getCoverImg().getUrl()).build(), ivGoods);
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous model's
            // cover when this model has none.
            ivGoods.setImageDrawable(null);
        }
        if (TextUtils.isEmpty(model.getRecommendSalePrice())) {
            tvPriceFake.setVisibility(View.GONE);
        } else {
            tvPriceFake.setVisibility(View.VISIBLE);
            tvPriceFake.setText("全网低价" + model.getRecommendSalePrice());
        }
        tvPrice.setText(model.getSalePrice());
        // Only the first tag is shown; an empty list or a null first entry hides the tag view.
        if (ValueUtils.isEmptyCollection(model.getTitleBelowTagList())) {
            tagViewProperty.setVisibility(View.GONE);
        } else {
            WwdzCommonTagView.CommonTagModel commonTagModel = model.getTitleBelowTagList().get(0);
            if (ValueUtils.isEmptyObject(commonTagModel)) {
                tagViewProperty.setVisibility(View.GONE);
            } else {
                tagViewProperty.setVisibility(View.VISIBLE);
                tagViewProperty.setData(commonTagModel);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                  SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                }
            }
        });
    }
}
