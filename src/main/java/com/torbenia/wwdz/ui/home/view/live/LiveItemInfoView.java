/*
 * Shows one product in a live list as a blurred image, a title, and a price prefixed with a
 * currency sign. Both constructors run the same setup: inflate the layout, bind the fields, then
 * give the price its typeface.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

/**
 * 直播列表商品信息View
 */
public class LiveItemInfoView extends LinearLayout {

    @BindView(2131298230)
    ImageView iv_item_image;
    @BindView(2131301803)
    CustomFontSizeTextView tv_item_title;
    @BindView(2131301776)
    CustomFontSizeTextView tv_item_price;

    public LiveItemInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494726, this);
        // Binding with this view as the source must come before the typeface call, because the
        // price field is assigned only here.
        ButterKnife.bind(this);
        tv_item_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @SuppressLint("SetTextI18n")
    public void setItemInfo(String image, String title, String price) {
        // Any exception is printed and swallowed; if the image load throws, the title and price
        // from an earlier call stay in place.
        try {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), image);
            requestBuilder.setPlaceholderRes(2131232203);
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), iv_item_image);

            tv_item_title.setText(title);
            // String concatenation turns a null price into the sign followed by "null".
            tv_item_price.setText("¥" + price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveItemInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
