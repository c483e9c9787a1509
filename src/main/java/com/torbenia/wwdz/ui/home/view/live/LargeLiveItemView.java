/*
 * Shows a live-room card with a blurred cover image, a red-bag image, and two text lines for the
 * room name and address. Each part has its own setter, so callers can update any part alone. The
 * constructor inflates the layout and binds the annotated fields, so the setters work only once
 * construction has finished.
 */
package com.torbenia.wwdz.ui.home.view.live;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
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
import com.torbenia.wwdz.view.base.living.LiveTagView;

public class LargeLiveItemView extends FrameLayout {

    @BindView(2131298280)
    ImageView ivLiveCover;

    @BindView(2131298962)
    LiveTagView liveTagView;

    @BindView(2131301907)
    TextView tvLiveRoomName;

    @BindView(2131301904)
    TextView tvLiveRoomAddress;

    @BindView(2131298304)
    ImageView ivLiveRedBag;

    public LargeLiveItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns the root it was given, so itemView is this view
        // itself and the bind below searches this view's own children.
        View itemView = LayoutInflater.from(getContext()).inflate(2131493953, this, true);
        ButterKnife.bind(this, itemView);
    }

    public void setLiveCover(String liveCover) {
        // The cover request skips the memory cache and blurs by 2 dp converted to pixels; the
        // red-bag image below is loaded with none of these options.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), liveCover);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(ScreenUtils2.dp2px(2.0F));
        ImageLoader.load(requestBuilder.build(), ivLiveCover);
    }

    public void setLiveRedBag(String liveRedBag) {
        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), liveRedBag).build(), ivLiveRedBag);
    }

    public void setLiveRoomAddress(String liveRoomAddress) {
        tvLiveRoomAddress.setText(liveRoomAddress);
    }

    public void setLiveRoomName(String liveRoomName) {
        tvLiveRoomName.setText(liveRoomName);
    }
}
