/*
 * Shows a shop's logo, name and a shortened location in a live list. setShopInfo loads the logo as
 * a blurred image with a thin white border and sets the name as given. It shows the location only
 * when it has text, cut to three characters.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

/**
 * 直播列表店铺信息View
 */
public class LiveShopInfoView extends LinearLayout {
    @BindView(2131298312)
    ImageView iv_live_shop_logo;
    @BindView(2131301828)
    CustomFontSizeTextView tv_live_shop_name;
    @BindView(2131301360)
    TextView tv_location;

    public LiveShopInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494727, this);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    public void setShopInfo(String logo, String shopName, String location) {
        try {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), logo);
            requestBuilder.setPlaceholderRes(2131232203);
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
            requestBuilder.setSkipMemoryCache(true);
            // The border is half of one dp in pixels, and the colour string parses to opaque
            // white.
            requestBuilder.setBorderWidth(ViewUtil.dpToPx(1.0F) / 2);
            requestBuilder.setBorderColor(Color.parseColor("#FFFFFF"));
            ImageLoader.load(requestBuilder.build(),iv_live_shop_logo);

            tv_live_shop_name.setText(shopName);
            // Text longer than three characters keeps its first three and gains "...", so
            // "Hangzhou" becomes "Han..." while "abc" stays whole. Without text the location view
            // is hidden, so no earlier location remains.
            if(ValueUtils.hasText(location)){
                String location_temp;
                if (location.length() > 3) {
                    location_temp = location.substring(0, 3) + "...";
                } else {
                    location_temp = location;
                }
                tv_location.setVisibility(VISIBLE);
                tv_location.setText(location_temp);
            } else {
                tv_location.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveShopInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
