/*
 * Shows one featured goods item: a blurred product image, a tag icon, a title and a price. setData
 * records the item id, which isSameItem later compares against, so callers can skip redrawing the
 * same item. A tap on the image opens a full image preview dialog for that item's URL. A second
 * image view is given transition data keyed by the same URL, so the preview has a matching
 * element.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveHighExplainView extends RelativeLayout {

    private String itemId;
    /**
     * Loaded once in initView; when null, the price views keep their default font.
     */
    Typeface priceTypeface;

    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;

    @BindView(R.id.iv_fake_goods_image)
    ImageView ivFakeGoodsImage;

    @BindView(R.id.iv_high_goods_tag)
    ImageView ivHighGoodsTag;

    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;

    @BindView(R.id.tv_symbol)
    TextView tvSymbol;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    public LiveHighExplainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHighExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.live_high_explain_view, this);
        ButterKnife.bind(this);
        priceTypeface = ViewUtil.getDinProMediumTypeface();
    }

    public void setTop(boolean top) {

    }

    private void openImagePreview(HighExplainEx animateGoods, View v) {
        Activity activity = (Activity) getContext();
        // An empty image URL means there is nothing to preview, so the tap is ignored.
        if (TextUtils.isEmpty(animateGoods.getImageUrl()) || activity == null){
            return;
        }
        ImageBrowseDialog imageBrowseDialog = ImageBrowseDialog.newInstanceForUrl(animateGoods.getImageUrl(), 0);
        imageBrowseDialog.show(activity.getFragmentManager(), "ImageBrowseDialog");
    }

    public boolean isSameItem(HighExplainEx animateGoods){
        // An unset or empty stored id always gives false, even if the other item's id is also
        // empty; for example, "" against "" returns false.
        return !TextUtils.isEmpty(itemId) && TextUtils.equals(itemId, animateGoods.getItemId());
    }

    public void setData(HighExplainEx animateGoods){
        if (animateGoods == null) {
            return;
        }
        itemId = animateGoods.getItemId();
        Context context = getContext();
        // 2 dp converted to pixels serves both as the blur radius and as the corner radius in the
        // transition data.
        int radius = ViewUtil.dpToPx(2.0F);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, animateGoods.getImageUrl());
        builder.setBlurRadius(radius);
        // The image cache in memory is skipped for this blurred request.
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), ivGoodsImage);
        // Uses the same image URL and index 0 as the preview dialog opened on click.
        String imageName = TransitionHelper.getTransitionName(animateGoods.getImageUrl(), 0);
        ivGoodsImage.setOnClickListener(v -> openImagePreview(animateGoods, v));
        TransitionHelper.bindTransitionData(ivFakeGoodsImage, imageName, new TransitionExtendData().setRadius(radius));

        // A delayTime of exactly 0 picks the high-explain tag; any other value, including
        // negatives, picks the special-price tag.
        if(animateGoods.getDelayTime() == 0){
            ivHighGoodsTag.setImageResource(R.mipmap.icon_live_high_explain);
        }else{
            ivHighGoodsTag.setImageResource(R.mipmap.ic_live_special_price);
        }
        tvGoodsTitle.setText(animateGoods.getItemName());
        if (priceTypeface != null) {
            tvSymbol.setTypeface(priceTypeface);
            tvGoodsPrice.setTypeface(priceTypeface);
        }
        tvGoodsPrice.setText(animateGoods.getStartPrice());
    }
}
