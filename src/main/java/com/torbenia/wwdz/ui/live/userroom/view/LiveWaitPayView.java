/*
 * Shows an optional image loaded from a URL and fades itself to 40% opacity three seconds after
 * each setData call. setData restores full opacity, cancels any pending fade and posts this view
 * as a Runnable again, so repeated calls restart the countdown. run performs the fade, and
 * onDetachedFromWindow drops a pending one.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.R;

public class LiveWaitPayView extends LinearLayout implements Runnable{
    @BindView(R.id.bg_view_container) LinearLayout bg_view_container;
    @BindView(R.id.tv_wait_pay) TextView tv_wait_pay;
    @BindView(R.id.iv_goods_image) ImageView iv_goods_image;

    public LiveWaitPayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveWaitPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), 2131494605, this);
        ButterKnife.bind(this);
    }

    /**
     * true starts an animated fade to alpha 0.4. false cancels that animation before snapping
     * alpha to 1, so a fade still in progress cannot keep lowering opacity after the reset.
     */
    public void setDimmed(boolean dimmed) {
        if (dimmed) {
            animate().alpha(0.4f).start();
        } else {
            animate().cancel();
            setAlpha(1.0f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        setDimmed(true);
    }

    public void setData(String url){
        try {
            setDimmed(false);
            removeCallbacks(this);
            // dim the view again after 3 seconds
            postDelayed(this, 3000);
            // A null or empty URL hides the image with GONE, so it takes no layout space.
            // Otherwise the image loads with a thin white round border and a cross-fade.
            if(!TextUtils.isEmpty(url)){
                iv_goods_image.setVisibility(View.VISIBLE);
                ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
                builder.loadUrl(url);
                builder.roundBorderWidth(ViewUtil.dpToPx(0.3f));
                builder.roundBorderColor(Color.parseColor("#FFFFFF"));
                builder.crossFade(true);
                builder.into(iv_goods_image);
            }else {
                iv_goods_image.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception here is printed and swallowed. The fade was already rescheduled above,
            // so it still happens.
            e.printStackTrace();
        }
    }
}
