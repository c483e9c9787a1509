/*
 * Shows an animated GIF from a drawable resource that plays only while the view is visible. The
 * constructors inflate the layout and bind iv_living_gif through ButterKnife. After that, a
 * visibility change on this view or any ancestor either loads the GIF or clears the image.
 */
package com.torbenia.wwdz.ui.item.auction.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

public class SellerLivingGifView extends LinearLayout {

    /**
     * Public so the generated binder can assign it; it is null until ButterKnife.bind runs in
     * initView.
     */
    @BindView(2131298331)
    public ImageView iv_living_gif;

    public SellerLivingGifView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.auction_seller_living_gif, this);
        ButterKnife.bind(this);
    }

    //卸载
    public void releaseGif() {
        try {
            // Clearing the image stops the GIF; any exception is printed rather than thrown.
            ImageLoader.clearImage(getContext(), iv_living_gif);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载
    public void playGif() {
        try {
            // The request is built from the drawable resource and forced to GIF decoding before it
            // is loaded into the image view.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.auction_seller_liveing_gif);
            requestBuilder.asGif();
            ImageLoader.load(requestBuilder.build(), iv_living_gif);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both release the image, and becoming VISIBLE loads it again, so the
        // GIF only runs while it can be seen.
        if (visibility == View.VISIBLE){
            playGif();
        }else {
            releaseGif();
        }
    }

    public SellerLivingGifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
