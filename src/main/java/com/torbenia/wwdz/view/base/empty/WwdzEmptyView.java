/*
 * A RelativeLayout container that lays a status panel over its own children and switches between
 * content, loading, empty and empty-with-retry states. The constructor reads XML attributes into
 * fields. onFinishInflate then inflates the panel, binds its views with ButterKnife and applies
 * those fields through the public setters. Each child that is visible when added, apart from one
 * tagged "WwdzEmptyView", is recorded in childViews, so the state methods can hide or show the
 * host's own content together. Most setters check the bound views for null and skip their work
 * before inflation has finished.
 */
package com.torbenia.wwdz.view.base.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.example.modelcommon.R2;
import com.torbenia.wwdz.R.styleable;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.loading.WwdzLoadingView;

import java.util.ArrayList;

public class WwdzEmptyView extends RelativeLayout {

    @BindView(R2.id.rl_new_empty)
    RelativeLayout rlNewEmpty;
    @BindView(R2.id.iv_empty_loading)
    WwdzLoadingView ivEmptyLoading;
    @BindView(R2.id.iv_empty_image)
    ImageView ivEmptyImage;
    @BindView(R2.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R2.id.fl_empty_custom)
    FrameLayout flEmptyCustom;
    @BindView(R2.id.tv_loading_text)
    TextView tvLoadingText;



    /**
     * These are fallbacks used when an attribute is absent; getDimension returns pixels and the
     * fallback passes through unchanged, so these values count as raw pixels.
     */
    float imageWidth = 100;
    float imageHeight = 100;
    float imageMarginTop = 100;
    /**
     * Stays 0 unless empty_image_src is set, and is handed to setImageResource as is.
     */
    int emptyImageRes;
    String emptyText = "暂无内容";
    int emptyTextColor = Color.parseColor("#23230f");
    /**
     * Passed to TextView.setTextSize(float), so it is read in sp: 14 gives 14sp.
     */
    int emptyTextSize = 14;
    float textMarginTop = 0;
    float textMarginBottom = 0;
    float textMarginLeft = 0;
    float textMarginRight = 0;


    public WwdzEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        // With 0 for both the default style attribute and the default style resource, values come
        // only from the XML attributes and the theme; the array must be recycled once read.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, styleable.WwdzEmptyView, 0, 0);
        imageWidth = arr.getDimension(styleable.WwdzEmptyView_empty_image_width, imageWidth);
        imageHeight = arr.getDimension(styleable.WwdzEmptyView_empty_image_height, imageHeight);
        imageMarginTop = arr.getDimension(styleable.WwdzEmptyView_empty_image_margin_top, imageMarginTop);
        emptyImageRes = arr.getResourceId(styleable.WwdzEmptyView_empty_image_src, emptyImageRes);
        emptyText = arr.getString(styleable.WwdzEmptyView_empty_text_text);
        emptyTextColor = arr.getColor(styleable.WwdzEmptyView_empty_text_color, emptyTextColor);
        emptyTextSize = arr.getInteger(styleable.WwdzEmptyView_empty_text_size, emptyTextSize);
        textMarginTop = arr.getDimension(styleable.WwdzEmptyView_empty_text_margin_top, textMarginTop);
        textMarginBottom = arr.getDimension(styleable.WwdzEmptyView_empty_text_margin_bottom, textMarginBottom);
        textMarginLeft = arr.getDimension(styleable.WwdzEmptyView_empty_text_margin_left, textMarginLeft);
        textMarginRight = arr.getDimension(styleable.WwdzEmptyView_empty_text_margin_right, textMarginRight);
        arr.recycle();
    }

    private void initView(){
        View view = View.inflate(getContext(), R.layout.layout_empty_view, this);
        ButterKnife.bind(this, view);

        // The margin setter replaces the image's layout params with new WRAP_CONTENT ones, so it
        // must run before setEmptyImageSize; in the reverse order the size would fall back to wrap
        // content.
        setEmptyImageMargin(0, (int) imageMarginTop, 0, 0);
        setEmptyImageSize((int) imageWidth, (int) imageHeight);
        setEmptyImage(emptyImageRes);

        setEmptyText(emptyText);
        setEmptyTextColor(emptyTextColor);
        setEmptyTextSize(emptyTextSize);
        // The fields are reordered into the left, top, right, bottom order that the setter
        // expects.
        setEmptyTextMargin((int) textMarginLeft, (int) textMarginTop, (int) textMarginRight, (int) textMarginBottom);
    }

    private void setLoadingTextVisible(boolean visible) {
        if(tvLoadingText != null) {
            tvLoadingText.setVisibility(visible ? VISIBLE : GONE);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        //给其加个标记，addview时，可以重置其他child的展示状态
        if(rlNewEmpty != null) {
            rlNewEmpty.setTag("WwdzEmptyView");
        }
    }

    public void setEmptyCustomView(View view) {
        // Any earlier custom view, such as a previous retry button, is dropped so only one is
        // shown; unlike the other setters, this one needs flEmptyCustom to be bound.
        flEmptyCustom.removeAllViews();
        flEmptyCustom.addView(view);
        ViewUtils.setVisible(flEmptyCustom, true);
    }

    public void setEmptyImage(int resource) {
        if(ivEmptyImage != null) {
            ivEmptyImage.setImageResource(resource);
        }
    }

    public void setEmptyImageMargin(int left, int top, int right, int bottom) {
        if(ivEmptyImage != null) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(left, top, right, bottom);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ivEmptyImage.setLayoutParams(params2);
        }
    }

    public void setEmptyImageSize(int width, int height) {
        if(ivEmptyImage != null) {
            // Edits the params already on the image, which keeps the margins and the centering
            // that setEmptyImageMargin set.
            ViewGroup.LayoutParams layoutParams = ivEmptyImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ivEmptyImage.setLayoutParams(layoutParams);
        }
    }

    public void setEmptyText(CharSequence text) {
        if(tvEmptyText != null) {
            tvEmptyText.setText(text);
        }
    }

    public void setEmptyTextColor(@ColorInt int color) {
        if(tvEmptyText != null) {
            tvEmptyText.setTextColor(color);
        }
    }

    public void setEmptyTextSize(int textSize) {
        if(tvEmptyText != null) {
            tvEmptyText.setTextSize(textSize);
        }
    }

    public void setEmptyTextMargin(int left, int top, int right, int bottom) {
        if(tvEmptyText != null) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(left, top, right, bottom);
            // Fresh params replace every rule the text view had, so the rule placing it below the
            // image has to be added again here.
            params2.addRule(RelativeLayout.BELOW, R.id.iv_empty_image);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvEmptyText.setLayoutParams(params2);
        }
    }

    public void setLoadingColor(int color) {
        if (null != ivEmptyLoading) {
            ivEmptyLoading.setLoadingColor(color);
        }
    }

    public void setLoadingText(String string) {
        if(null != tvLoadingText) {
            tvLoadingText.setText(string);
        }
    }

    /**
     * Restores the recorded children and hides the panel; a child that was not visible when added
     * was never recorded and keeps its own visibility.
     */
    public void showContent() {
        setChildVisibility(VISIBLE);
        ViewUtils.setVisible(rlNewEmpty, false);
    }

    public void showEmpty() {
        showEmpty("暂无内容");
    }

    /**
     * Acts only on the children recorded by addView, not on every child of this layout.
     */
    private void setChildVisibility(int visibility) {
        for (View childView : childViews) {
            childView.setVisibility(visibility);
        }
    }

    /**
     * Entries are added in addView, and nothing in this class removes them.
     */
    private final ArrayList<View> childViews = new ArrayList<>();
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The tag is checked at the moment of adding, so a child qualifies only if it is visible
        // then and does not yet carry the "WwdzEmptyView" tag.
        if (child.getVisibility() == VISIBLE && (child.getTag() == null || !child.getTag().equals("WwdzEmptyView"))) {//添加布局时，默认显示原布局
            childViews.add(child);
        }
    }


    public void showLoadingState(boolean loadingText) {
        // Loading hides the host's content completely, while the empty states leave it visible
        // alongside the panel.
        setChildVisibility(GONE);//先隐藏child
        ViewUtils.setVisible(rlNewEmpty, true);
        ViewUtils.setVisible(ivEmptyLoading, true);
        ViewUtils.setVisible(ivEmptyImage, false);
        ViewUtils.setVisible(tvEmptyText, false);
        setLoadingTextVisible(loadingText);
        // Clears any retry button so that it does not stay on screen during loading.
        if (flEmptyCustom != null) {
            flEmptyCustom.removeAllViews();
        }
    }

    public void showLoading() {
        showLoadingState(false);
    }


    /**
     * Shows the image and the text and makes the recorded children visible; the custom frame is
     * left as it is.
     */
    public void showEmpty(String text) {
        ViewUtils.setVisible(rlNewEmpty, true);
        ViewUtils.setVisible(ivEmptyLoading, false);
        setLoadingTextVisible(false);
        ViewUtils.setVisible(ivEmptyImage, true);
        ViewUtils.setVisible(tvEmptyText, true);
        setChildVisibility(VISIBLE);
        setEmptyText(text);
    }

    public void showEmptyWithRetry(String text, @Nullable final OnClickListener listener) {
        ViewUtils.setVisible(rlNewEmpty, true);
        ViewUtils.setVisible(ivEmptyLoading, false);
        setLoadingTextVisible(false);
        ViewUtils.setVisible(ivEmptyImage, true);
        ViewUtils.setVisible(tvEmptyText, true);
        setChildVisibility(VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils2.dpToPx(getContext(), 120),
                ScreenUtils2.dpToPx(getContext(), 40));
        params.setMargins(0, ScreenUtils2.dpToPx(getContext(), 20), 0, 0);
        params.addRule(RelativeLayout.BELOW, R.id.tv_empty_text);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        TextView textView = new TextView(getContext());
        textView.setText("点击重试");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#ffffff"));
        // A null listener leaves the button without click handling.
        textView.setOnClickListener(listener);
        textView.setBackgroundResource(R.drawable.module_empty_btn_style);
        textView.setLayoutParams(params);

        // Replaces any earlier custom view, so calling this again does not stack buttons.
        setEmptyCustomView(textView);
        setEmptyText(text);
    }
}
