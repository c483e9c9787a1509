/*
 * Renders a live-room tag from a LiveTagBean: one of three status blocks (live, preview, stopped)
 * plus a right-hand area holding either free text or a count with its label. setData is the entry
 * point; it hides the view for null, requests the animated live icon, applies padding and text
 * size, picks block and background by liveStatus, and finally lets tagStyle 1002 override
 * backgrounds. The loaded GifDrawable is kept in animDrawable so setAnimation can start or stop it
 * later.
 */
package com.torbenia.wwdz.view.base.living;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

import java.text.DecimalFormat;

public class LiveTagView extends LinearLayout {
    @BindView(R.id.iv_live_broadcast)
    ImageView ivLiveBroadcast;
    @BindView(R.id.tv_live_broadcast)
    TextView tvLiveBroadcast;
    @BindView(R.id.ll_live_broadcast)
    LinearLayout llLiveBroadcast;
    @BindView(R.id.iv_live_preview)
    ImageView ivLivePreview;
    @BindView(R.id.tv_live_preview)
    TextView tvLivePreview;
    @BindView(R.id.ll_live_preview)
    LinearLayout llLivePreview;
    @BindView(R.id.iv_live_stop)
    ImageView ivLiveStop;
    @BindView(R.id.tv_live_stop)
    TextView tvLiveStop;
    @BindView(R.id.ll_live_stop)
    LinearLayout llLiveStop;
    @BindView(R.id.tv_visitor_number)
    TextView tvVisitorNumber;
    @BindView(R.id.tv_visitor_info)
    TextView tvVisitorInfo;
    @BindView(R.id.tv_visitor_text)
    TextView tvVisitorText;
    @BindView(R.id.ll_watch_num)
    LinearLayout llWatchNum;

    /**
     * Set only by the image target in setData; it stays null until the first gif arrives, and
     * setAnimation does nothing while it is null.
     */
    private GifDrawable animDrawable;

    public LiveTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout
        // before the annotated fields are bound; setData relies on every bound field being
        // present.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_live_tag, this, true));
        tvVisitorNumber.setTypeface(ViewUtil.getBrownRegularTypeface());
        tvVisitorText.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * 把数字换算成以万为单位，保留一位小数
     */
    private String formatCount(int count) {
        // Divides in floating point and keeps one decimal: 123456 gives 12.3456, formatted as
        // "12.3". Both callers pass only counts of 10000 or more, so a digit always comes before
        // the point.
        double tempCount = (double) count / 10000;
        return new DecimalFormat("#.0").format(tempCount);
    }

    /**
     * Stopping also clears the broadcast icon's image, so the gif stays hidden until a later
     * setData call loads it again.
     */
    public void setAnimation(boolean startAnim) {
        if (animDrawable != null) {
            if (startAnim) {
                animDrawable.start();
            } else {
                animDrawable.stop();
                ivLiveBroadcast.setImageDrawable(null);
            }
        }
    }

    /**
     * 设置直播间标签以及右侧信息
     */
    public void setData(@Nullable LiveTagBean liveTagBean) {
        // A null bean hides the whole tag and leaves every child as it was.
        if (liveTagBean == null) {
            setVisibility(GONE);
            return;
        }
        //加载gif
        ImageLoader.RequestBuilder drawable = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.icon_live_anim);
        drawable.asGif();
        ImageLoader.loadTarget(drawable.build(), new ImageViewTarget<GifDrawable>(ivLiveBroadcast) {
            @Override
            protected void setResource(@Nullable GifDrawable drawableResult) {
                animDrawable = drawableResult;
                ivLiveBroadcast.setImageDrawable(drawableResult);
            }
        });
        setVisibility(VISIBLE);
        int liveStatus = liveTagBean.getLiveStatus();
        int tagStyle = liveTagBean.getTagStyle();
        int fansNumber = liveTagBean.getFansNumber();
        int watchNumber = liveTagBean.getWatchNumber();
        String rightText = liveTagBean.getRightText();
        int textSize = liveTagBean.getTextSize();
        int paddingVertical = liveTagBean.getPaddingVertical();
        boolean drawWhiteStroke = liveTagBean.isDrawWhiteStroke();
        boolean liveBgCircleBig = liveTagBean.isLiveBgCircleBig();
        // Starting at zero means a tagStyle other than 1000, 1001 or 1002 gives no horizontal
        // padding.
        int hPadding = 0;
        int bottomPadding = 0;
        int topPadding = 0;
        //设置标签样式
        if (tagStyle == 1000) {
            hPadding = ScreenUtils2.dp2px(2);
            bottomPadding = ScreenUtils2.dp2px(1);
            topPadding = ScreenUtils2.dp2px(2);
        }
        if (tagStyle == 1001) {
            hPadding = ScreenUtils2.dp2px(4);
            bottomPadding = ScreenUtils2.dp2px(2);
            topPadding = ScreenUtils2.dp2px(4);
        }
        if (tagStyle == 1002) {
            hPadding = ScreenUtils2.dp2px(4);
            bottomPadding = ScreenUtils2.dp2px(2);
            topPadding = ScreenUtils2.dp2px(4);
        }
        //设置标签上下padding
        if (paddingVertical == -1) {
            paddingVertical = ScreenUtils2.dp2px(1);
        } else {
            paddingVertical = ScreenUtils2.dp2px(paddingVertical);
        }
        llLiveBroadcast.setPadding(bottomPadding, paddingVertical, topPadding, paddingVertical);
        llLivePreview.setPadding(bottomPadding, paddingVertical, topPadding, paddingVertical);
        llLiveStop.setPadding(bottomPadding, paddingVertical, topPadding, paddingVertical);
        llWatchNum.setPadding(hPadding, paddingVertical, hPadding, paddingVertical);
        //设置文字大小
        if (textSize != 0) {
            tvLiveBroadcast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tvLivePreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tvLiveStop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } else {
            tvLiveBroadcast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tvLivePreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tvLiveStop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // Each status branch shows one block, then either rightText alone or the count with its
        // label. When rightText is set, the branch leaves llWatchNum and the block background
        // untouched, so both keep what an earlier setData call gave them.
        if (liveStatus == 1) {
            llLiveBroadcast.setVisibility(VISIBLE);
            llLivePreview.setVisibility(GONE);
            llLiveStop.setVisibility(GONE);
            if (!TextUtils.isEmpty(rightText)) {
                tvVisitorNumber.setVisibility(GONE);
                tvVisitorInfo.setVisibility(GONE);
                tvVisitorText.setVisibility(VISIBLE);
                tvVisitorText.setText(rightText);
            } else {
                tvVisitorNumber.setVisibility(VISIBLE);
                tvVisitorInfo.setVisibility(VISIBLE);
                tvVisitorText.setVisibility(GONE);
                // -1 hides the count block and uses an oval background; with liveBgCircleBig the
                // red circle is used and drawWhiteStroke is ignored.
                if (watchNumber == -1) {
                    llWatchNum.setVisibility(GONE);
                    if (liveBgCircleBig) {
                        llLiveBroadcast.setBackgroundResource(R.drawable.shape_live_bg_circle_red);
                    } else {
                        llLiveBroadcast.setBackgroundResource(
                                drawWhiteStroke ? R.drawable.icon_oval_start_bg_white : R.drawable.icon_oval_start_bg);
                    }
                } else {
                    llWatchNum.setVisibility(VISIBLE);
                    llLiveBroadcast.setBackgroundResource(
                            drawWhiteStroke ? R.drawable.shape_live_bg_circle_white : R.drawable.shape_live_bg_circle_red);
                }
                // Example: 25000 shows "2.5" with the ten-thousand label, while 9999 shows "9999"
                // with the plain label.
                if (watchNumber >= 10000) {
                    tvVisitorNumber.setText(formatCount(watchNumber));
                    tvVisitorInfo.setText("万观看");
                } else {
                    tvVisitorNumber.setText(String.valueOf(watchNumber));
                    tvVisitorInfo.setText("观看");
                }
            }
        }
        // Preview reads fansNumber instead of watchNumber, with the same -1 and 10000 thresholds
        // and its own backgrounds.
        if (liveStatus == 2) {
            llLiveBroadcast.setVisibility(GONE);
            llLivePreview.setVisibility(VISIBLE);
            llLiveStop.setVisibility(GONE);
            if (!TextUtils.isEmpty(rightText)) {
                tvVisitorNumber.setVisibility(GONE);
                tvVisitorInfo.setVisibility(GONE);
                tvVisitorText.setVisibility(VISIBLE);
                tvVisitorText.setText(rightText);
            } else {
                tvVisitorNumber.setVisibility(VISIBLE);
                tvVisitorInfo.setVisibility(VISIBLE);
                tvVisitorText.setVisibility(GONE);
                if (fansNumber == -1) {
                    llWatchNum.setVisibility(GONE);
                    llLivePreview.setBackgroundResource(
                            drawWhiteStroke ? R.drawable.icon_will_bg_oval_gradient_white : R.drawable.icon_will_bg_oval_gradient);
                } else {
                    llWatchNum.setVisibility(VISIBLE);
                    llLivePreview.setBackgroundResource(
                            drawWhiteStroke ? R.drawable.icon_shap_live_preview_white : R.drawable.icon_live_broadcast_bg);
                }
                if (fansNumber >= 10000) {
                    tvVisitorNumber.setText(formatCount(fansNumber));
                    tvVisitorInfo.setText("万粉丝");
                } else {
                    tvVisitorNumber.setText(String.valueOf(fansNumber));
                    tvVisitorInfo.setText("粉丝");
                }
            }
        }
        // Stopped mirrors the preview branch, using fansNumber and the stop backgrounds.
        if (liveStatus == 0) {
            llLiveBroadcast.setVisibility(GONE);
            llLivePreview.setVisibility(GONE);
            llLiveStop.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(rightText)) {
                tvVisitorNumber.setVisibility(GONE);
                tvVisitorInfo.setVisibility(GONE);
                tvVisitorText.setVisibility(VISIBLE);
                tvVisitorText.setText(rightText);
            } else {
                tvVisitorNumber.setVisibility(VISIBLE);
                tvVisitorInfo.setVisibility(VISIBLE);
                tvVisitorText.setVisibility(GONE);
                if (fansNumber == -1) {
                    llWatchNum.setVisibility(GONE);
                    llLiveStop.setBackgroundResource(
                            drawWhiteStroke ? R.drawable.icon_stop_bg_oval_gradient_white : R.drawable.icon_stop_bg_oval_gradient);
                } else {
                    llWatchNum.setVisibility(VISIBLE);
                    llLiveStop.setBackgroundResource(
                            drawWhiteStroke ? R.drawable.icon_shap_live_stop_white : R.drawable.icon_live_stop_bg);
                }
                if (fansNumber >= 10000) {
                    tvVisitorNumber.setText(formatCount(fansNumber));
                    tvVisitorInfo.setText("万粉丝");
                } else {
                    tvVisitorNumber.setText(String.valueOf(fansNumber));
                    tvVisitorInfo.setText("粉丝");
                }
            }
        }
        // Runs after the status branches so style 1002 always wins: it replaces all three block
        // backgrounds and hides the count block whatever the counts were.
        if (tagStyle == 1002) {
            llLiveBroadcast.setBackgroundResource(R.drawable.icon_ground_live_bg);
            llLivePreview.setBackgroundResource(R.drawable.icon_ground_live_preview_bg);
            llLiveStop.setBackgroundResource(R.drawable.icon_ground_live_stop_bg);
            llWatchNum.setVisibility(GONE);
        }
    }
}
