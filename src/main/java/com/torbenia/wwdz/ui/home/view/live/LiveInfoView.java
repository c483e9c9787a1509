/*
 * Fills a shop header from one LiveShopModel with the room name, shop address and a blurred logo.
 * Passing null hides the whole view, and any later non-null model shows it again, so one instance
 * can be rebound many times.
 */
package com.torbenia.wwdz.ui.home.view.live;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;

/**
 * 直播店铺Logo+名称+地址
 */
public class LiveInfoView extends FrameLayout {


    @BindView(2131298312)
    ImageView ivLiveShopLogo;

    @BindView(2131301914)
    TextView tvLiveShopName;

    @BindView(2131301913)
    TextView tvLiveShopAddress;

    public LiveInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaching to this view makes inflate return this view, so the bind searches the inflated
        // children directly.
        View itemView = LayoutInflater.from(getContext()).inflate(2131493962, this, true);
        ButterKnife.bind(this, itemView);
    }

    public void setData(LiveShopModel data) {
        if(data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Empty or null names and addresses are skipped rather than cleared, so a rebound view
        // keeps the earlier text; for example, a model with only a logo leaves the old name
        // showing.
        if(!TextUtils.isEmpty(data.getRoomName())) {
            tvLiveShopName.setText(data.getRoomName());
        }
        if(!TextUtils.isEmpty(data.getShopAddress())) {
            tvLiveShopAddress.setText(data.getShopAddress());
        }
        // The logo loads for every non-null model, with the memory cache skipped, a 2 dp blur and
        // a placeholder.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getLogoUrl());
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(ScreenUtils2.dp2px(2.0F));
        requestBuilder.setPlaceholderRes(2131232203);
        ImageLoader.load(requestBuilder.build(), ivLiveShopLogo);
    }
}
