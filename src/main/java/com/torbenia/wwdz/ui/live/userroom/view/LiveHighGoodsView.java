/*
 * Shows a featured goods image with an optional countdown, then falls back to a default image when
 * the count ends. showCountdown starts a timer keyed "LiveHighGoodsView", which rewrites the clock
 * text every tick; stopCountdown removes it by the same key. On finish, showDefaultState loads the
 * default image URL and hides the countdown text.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class LiveHighGoodsView extends RelativeLayout {

    private ImageView goodsImage;
    private TextView countdownText;
    /**
     * Starts empty, and loadImage returns early on an empty URL, so until setDefaultImgUrl is
     * called showDefaultState only hides the countdown.
     */
    private String defaultImgUrl = "";

    public LiveHighGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHighGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.live_sale_room_high_view, this);
        goodsImage = rootView.findViewById(R.id.img_high_goods);
        countdownText = rootView.findViewById(R.id.tv_high_countdown);
    }

    private void startCountdown(long seconds) {
        // Seconds are turned into milliseconds for the task: for example, 90 becomes 90000.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), "LiveHighGoodsView", new CountdownTask(seconds * 1000) {
            @Override
            public void onTicks(long millis) {
                String remainingTime = WwdzDateUtils.formatClockHms(millis / 1000);
                // An empty formatted result is shown as "00:00" so the label never goes blank.
                if (TextUtils.isEmpty(remainingTime)) {
                    remainingTime = "00:00";
                }
                countdownText.setText(remainingTime);
            }

            @Override
            public void onFinish() {
                showDefaultState();
            }
        });
    }

    public void stopCountdown() {
        WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "LiveHighGoodsView");
    }

    public void showDefaultState() {
        loadImage(defaultImgUrl);
        countdownText.setVisibility(GONE);
    }

    public void loadImage(String url) {
        if (TextUtils.isEmpty(url) || goodsImage == null) {
            return;
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
        ImageLoader.load(builder.build(), goodsImage);
    }

    public void showCountdown(long remainingSeconds) {
        // Zero or a negative value starts nothing and leaves the text's visibility as it was.
        if (remainingSeconds > 0) {
            countdownText.setVisibility(VISIBLE);
            startCountdown(remainingSeconds);
        }
    }

    public void setDefaultImgUrl(String defaultImgUrl) {
        this.defaultImgUrl = defaultImgUrl;
    }
}
