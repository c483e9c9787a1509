/*
 * Renders a home-feed goods card from a VIPSelectedFeedBaseModel whose detail is a
 * GoodsDetailModel. The card shows a title, a cover image sized to half the screen width, an
 * optional reference price, the sale price and the first tag below the title. A click opens the
 * jump URL. Each step reads the value it needs from model.getDetail(), and the click listener
 * reads the model again when tapped. A detail of another type returns before any view is touched.
 */
package com.torbenia.wwdz.ui.home.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.R;

/**
 * desc   : 白酒卡片
 */
public class WwdzOldWineViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tag_view_property)
    WwdzCommonTagView tagViewProperty;
    @BindView(R.id.tv_price_fake)
    TextView tvPriceFake;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price_down)
    LinearLayout llPriceDown;
    @BindView(R.id.tv_price_down)
    TextView tvPriceDown;
    @BindView(R.id.ll_price_up)
    LinearLayout llPriceUp;
    @BindView(R.id.tv_price_up)
    TextView tvPriceUp;

    public WwdzOldWineViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        ButterKnife.bind(this, itemView);
    }

    public static WwdzOldWineViewHolder create(ViewGroup parent) {
        return new WwdzOldWineViewHolder(parent, 2131493795);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel model) {
        super.setData(model);
        // A null detail also fails instanceof, so it returns here too.
        if (!(model.getDetail() instanceof GoodsDetailModel)) {
           return;
        }
        tvGoods.setText(((GoodsDetailModel) model.getDetail()).getTitle());
        // The cover is checked here before its width, height and URL are read.
        if (ValueUtils.isNotEmptyObject(((GoodsDetailModel) model.getDetail()).getCoverImg())) {
            BannerModel.ImageBean coverImg = ((GoodsDetailModel) model.getDetail()).getCoverImg();
            // Half of the screen width minus ScreenUtils2.dp2px(36.0F), with integer division
            // truncating. For example, with a 1080 width and 108 subtracted, the result is 486.
            int widthImg = (ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dp2px(36.0F)) / 2;
            // Keeps the cover's aspect ratio: an 800x600 cover at width 486 gives 364.5, which is
            // rounded to 365. A cover width of 0 (size unknown) leaves the height to wrap the
            // image.
            float heightImg = coverImg.getHeight() / (float) coverImg.getWidth() * widthImg;
            // The image's existing params are reused so that its constraints survive. New
            // wrap-content params are created only when the view has none.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGoods.getLayoutParams();
            if (ValueUtils.isEmptyObject(layoutParams)){
                layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = widthImg;
            layoutParams.height = coverImg.getWidth() > 0 ? Math.round(heightImg) : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Each bind sets the view's size for its own cover, so recycled holders do not keep
            // the previous cover's height.
            ivGoods.setLayoutParams(layoutParams);
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                    ((GoodsDetailModel) model.getDetail()).getCoverImg().getUrl()).build(), ivGoods);
        } else {
            // Without a cover, the image is cleared, but the layout params from an earlier bind
            // are left as they are.
            ivGoods.setImageDrawable(null);
        }
        // The reference price line is shown only for a non-empty string, with a fixed prefix. For
        // example, a value of 99 is shown as 全网低价99.
        if (!TextUtils.isEmpty(((GoodsDetailModel) model.getDetail()).getRecommendSalePrice())) {
            tvPriceFake.setVisibility(View.VISIBLE);
            tvPriceFake.setText("全网低价" + ((GoodsDetailModel) model.getDetail()).getRecommendSalePrice());
        } else {
            tvPriceFake.setVisibility(View.GONE);
        }
        // The sale price string is shown exactly as given, with no prefix or formatting.
        tvPrice.setText(((GoodsDetailModel) model.getDetail()).getSalePrice());
        if (ValueUtils.isEmptyCollection(((GoodsDetailModel) model.getDetail()).getTitleBelowTagList())) {
            tagViewProperty.setVisibility(View.GONE);
        } else {
            // Only the first entry is shown. The entries must be CommonTagModel, or this cast
            // throws ClassCastException.
            WwdzCommonTagView.CommonTagModel commonTagModel = (WwdzCommonTagView.CommonTagModel) ((GoodsDetailModel) model.getDetail())
                    .getTitleBelowTagList().get(0);
            // A null first entry hides the tag view, just as an empty list does.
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
                // setData installs a new listener on every bind, so a tap always reads the jump
                // URL from the model bound most recently.
                if (ValueUtils.isNotEmptyText(((GoodsDetailModel) model.getDetail()).getJumpUrl())) {
                    SchemeUtil.openUrl(getContext(), ((GoodsDetailModel) model.getDetail()).getJumpUrl());
                }
            }
        });
    }
}
