/*
 * Shows a banner for the progress of publishing goods. setProgressState turns a status code into
 * an icon, text, colors and visible controls, and setGoodsProgress moves the bar. The failure and
 * success states post hideRunnable so the view hides itself after a delay, while the two
 * in-progress states cancel any pending hide. Tapping the retry text hides the view and calls the
 * registered listener's onClose, while the refresh icon only hides it. initView runs from the
 * constructor, so the child views exist before any setter runs.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class LiveCreateGoodsProgressView extends RelativeLayout {
    private RelativeLayout container;
    private ProgressBar progressBar;
    private TextView goodsStatusText;
    private TextView retryText;
    private ImageView refreshIcon;
    private GoodsProgressInterface listener;

    /**
     * One shared Runnable instance, so removeCallbacks cancels exactly the callback that
     * postDelayed queued.
     */
    private final Runnable hideRunnable = this::hideDelayed;

    public interface GoodsProgressInterface {
        void onClose();
    }

    public LiveCreateGoodsProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCreateGoodsProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void hide() {
        this.setVisibility(View.GONE);
    }

    private void initView() {
        final View view = inflate(getContext(), R.layout.layout_live_publish_goodstatus, this);
        container = view.findViewById(R.id.innerContainer);
        progressBar = view.findViewById(R.id.progressNum);
        goodsStatusText = view.findViewById(R.id.tvGoodsCreate);
        retryText = view.findViewById(R.id.tvRetry);
        refreshIcon = view.findViewById(R.id.ivRefresh);
        // Retry hides the view and then notifies the listener, so the listener sees the view
        // already gone.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                notifyClose();
            }
        });
        // Unlike retry, the refresh icon only hides the view and sends no callback.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    private void hideDelayed() {
        hide();
    }

    private void notifyClose() {
        // The listener is optional; with none registered, closing is silent.
        if (listener != null) listener.onClose();
    }

    /**
     * 商品发布进度控制
     *
     * @param progress 0 - 100;
     */
    public void setGoodsProgress(int progress) {
        // Accepts 0 to 100 per the doc; the bar itself handles out-of-range values.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setOnGoodsProgressInterface(GoodsProgressInterface progressInterface) {
        this.listener = progressInterface;
    }

    /**
     * 商品进度展示
     */
    public void setProgressState(int status) {
        Drawable iconDrawable;
        String text;
        String textColor = "#17171A";
        String bgColor = "#00000000";
        // Status 0 shows 33% and status 1 shows 99%. Status 3 is failure, and any other value,
        // including 2 or a negative, takes the success branch.
        if (status == 0) {
            iconDrawable = getResources().getDrawable(R.drawable.icon_anchor_loading_progress);
            retryText.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            setGoodsProgress(33);
            // Cancels a pending hide from an earlier failure or success, so the banner stays
            // visible while publishing is in progress again.
            removeCallbacks(hideRunnable);
            text = "商品发布中(33%)，请耐心等待哦~";
        } else if (status == 1) {
            iconDrawable = getResources().getDrawable(R.drawable.icon_anchor_loading_progress);
            retryText.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            setGoodsProgress(99);
            removeCallbacks(hideRunnable);
            text = "商品发布中(99%)，请耐心等待哦~";
        } else if (status == 3) {
            iconDrawable = getResources().getDrawable(R.drawable.icon_anchor_loading_failed);
            retryText.setVisibility(View.VISIBLE);
            refreshIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Removing before posting keeps one 10-second timer that counts from the latest
            // failure call, even when failure is reported repeatedly.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 10000);
            text = "网络不佳，请稍后重试";
            textColor = "#FFFFFF";
            // Only failure replaces the transparent background; every other state keeps the
            // default.
            bgColor = "#F05754";
        } else {
            iconDrawable = getResources().getDrawable(R.drawable.icon_anchor_loading_success);
            retryText.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Success hides the banner 2000 ms after this call.
            postDelayed(hideRunnable, 2000);
            setGoodsProgress(100);
            text = "商品发布完成";
            textColor = "#FFFFFF";
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height first.
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        goodsStatusText.setCompoundDrawables(iconDrawable, null, null, null);
        goodsStatusText.setText(text);
        goodsStatusText.setTextColor(Color.parseColor(textColor));
        container.setBackgroundColor(Color.parseColor(bgColor));
    }
}
