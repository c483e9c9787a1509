/*
 * A header that shows a title in a local Songti typeface, a subtitle, an image after the title, a
 * cash-back tip view and one optional right-side button. addRightButton inflates a layout, centres
 * it on the title at the parent's right, and swaps it for the button held in rightButtonView. The
 * default, gray and white setters each call it, then look up the new button's views by id to set
 * text, colours and a margin shift. Taps on the button reach the single RightButtonClickListener,
 * which is read at tap time, so it may be set before or after the button is added.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class HeaderTitleWithRightButtonView extends FrameLayout {

    @BindView(2131302794)
    TextView tvSubTitle;

    @BindView(R.id.tv_title)
    CustomFontSizeTextView tvTitle;

    @BindView(2131297823)
    ImageView ivAfterTitle;

    @BindView(2131299439)
    ActivityCashBackTip llDesc;

    @BindView(2131296861)
    ConstraintLayout clHeader;

    /**
     * While null, taps on the right button do nothing; a new value replaces the old one for the
     * next tap.
     */
    private RightButtonClickListener rightButtonListener;
    /**
     * Holds the button now in clHeader so the next addRightButton can remove it; null before the
     * first call.
     */
    private View rightButtonView;

    public HeaderTitleWithRightButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_header_title_with_right_button, this, true);
        ButterKnife.bind(this, view);
        // setTitleTextTypeface can later replace this face.
        tvTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
    }

    private void onRightButtonClicked(View view) {
        if (rightButtonListener != null) {
            rightButtonListener.onClick();
        }
    }

    /**
     * Inflated without attaching, so the constraint params below take effect on addView. The
     * button is centred vertically on tv_title and pinned to the parent's right. Every call
     * replaces the button added before.
     */
    public void addRightButton(@LayoutRes int id, String buttonName) {
        View rightButton = LayoutInflater.from(getContext()).inflate(id, clHeader, false);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = R.id.tv_title;
        params.bottomToBottom = R.id.tv_title;
        params.rightToRight = ConstraintSet.PARENT_ID;
        rightButton.setLayoutParams(params);
        // The tapped view is not passed on; the listener learns only that the button was tapped.
        rightButton.setOnClickListener(v -> onRightButtonClicked(v));
        // Tracking data is attached only when the inflated root is a TrackConstraintLayout. It
        // copies the title text as it is now, so a later setTitle leaves the recorded content
        // unchanged.
        if (rightButton instanceof TrackConstraintLayout) {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(tvTitle.getText().toString());
            trackViewData.setButtonName(buttonName);
            TrackConstraintLayout trackConstraintLayout = (TrackConstraintLayout) rightButton;
            trackConstraintLayout.setIgnoreCover(true);
            trackConstraintLayout.setTrackViewData(trackViewData);
        }

        // The old button is removed before the field is overwritten; swapping these steps would
        // leave it in the header with no reference left to remove it later.
        clHeader.removeView(rightButtonView);
        rightButtonView = rightButton;
        clHeader.addView(rightButton);
    }

    /**
     * Exposes the bound title view so callers can style it beyond the setters here.
     */
    public CustomFontSizeTextView getTvTitle() {
        return tvTitle;
    }

    public void setDefaultRightButton(@NonNull String buttonName) {
        addRightButton(R.layout.item_right_black_button, buttonName);
        // Looked up by id across the whole header, which holds only the button just added.
        CustomFontSizeTextView button = findViewById(R.id.tv_right_button);
        // An empty or null name keeps the text the button layout was inflated with.
        if (!TextUtils.isEmpty(buttonName)) {
            button.setText(buttonName);
        }

        // The same half-font-bottom margin shift as the cash-back tip. It is added once to each new
        // button.
        if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            Paint.FontMetrics fontMetrics = button.getPaint().getFontMetrics();
            if (null != fontMetrics) {
                ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin += (int) (fontMetrics.bottom / 2f);
            }
        }
    }

    public void setGrayRightButton(@NonNull String buttonName) {
        addRightButton(R.layout.item_right_black_button, buttonName);
        ConstraintLayout root = findViewById(R.id.cl_header);
        // These id lookups run after addRightButton so they can reach views of the newly inflated
        // button layout; each returns the first view with that id in this header.
        CustomFontSizeTextView button = findViewById(R.id.tv_right_button);
        ImageView ivRightArrow = findViewById(R.id.iv_right_arrow);
        button.setTextColor(getResources().getColor(R.color.color_4A494D));
        root.setBackgroundResource(R.drawable.shape_right_button_bg);
        ivRightArrow.setImageResource(R.mipmap.icon_right_arrow_black);

        if (!TextUtils.isEmpty(buttonName)) {
            button.setText(buttonName);
        }

        // Same one-time half-font-bottom shift as in setDefaultRightButton, so a bottom of 5.6px
        // adds 2px.
        if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            Paint.FontMetrics fontMetrics = button.getPaint().getFontMetrics();
            if (null != fontMetrics) {
                ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin += (int) (fontMetrics.bottom / 2f);
            }
        }
    }

    public void setImageAfterTitle(String imgUrl) {
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imgUrl);
        requestBuilder.setSkipMemoryCache(true);
        // Blur radius comes from 2.0 through DensityUtil.dp2px. The memory cache is skipped, so
        // every call loads the image again.
        requestBuilder.setBlurRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
        ImageLoader.load(requestBuilder.build(), ivAfterTitle);
    }

    public void setOnRightButtonClickListener(RightButtonClickListener rightButtonListener) {
        this.rightButtonListener = rightButtonListener;
    }

    public void setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The size is passed with COMPLEX_UNIT_DIP, so a value of 18 asks for 18dp.
     */
    public void setTitleTextSize(float titleSize) {
        if (null != tvTitle) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        }
    }

    public void setTitleTextTypeface(Typeface titleTypeface) {
        if (null != tvTitle) {
            tvTitle.setTypeface(titleTypeface);
        }
    }

    public void setTvSubTitleColor(int color) {
        tvSubTitle.setTextColor(color);
    }

    public void setTvTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Same flow as setGrayRightButton, with white text and a white arrow on the shared button
     * background.
     */
    public void setWhiteRightButton(@NonNull String buttonName) {
        addRightButton(R.layout.item_right_black_button, buttonName);
        ConstraintLayout root = findViewById(R.id.cl_header);
        CustomFontSizeTextView button = findViewById(R.id.tv_right_button);
        ImageView ivRightArrow = findViewById(R.id.iv_right_arrow);
        button.setTextColor(getResources().getColor(R.color.white));
        root.setBackgroundResource(R.drawable.shape_right_button_bg);
        ivRightArrow.setImageResource(R.mipmap.icon_right_arrow_white);

        if (!TextUtils.isEmpty(buttonName)) {
            button.setText(buttonName);
        }

        if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            Paint.FontMetrics fontMetrics = button.getPaint().getFontMetrics();
            if (null != fontMetrics) {
                ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin += (int) (fontMetrics.bottom / 2f);
            }
        }
    }

    /**
     * The callback takes no arguments. The header holds at most one button at a time, so no view
     * is needed to tell buttons apart.
     */
    public interface RightButtonClickListener {

        void onClick();
    }
}
