/*
 * Title bar whose centre shows one of three contents, chosen by a style number: 1 for the title
 * text, 2 for a resource image, 3 for the search box. setShowStyle switches instantly and records
 * the number in styleType. applyStyle switches with a fade-in but leaves styleType untouched, so
 * getStyleType reports only the last setShowStyle value. The back arrow closes the hosting
 * Activity, and getters hand out the image, right text and search views for callers to fill or
 * wire up.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ClickFilter;

public class SaleGoodsListTitleBar extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.iv_resource)
    ImageView iv_resource;
    @BindView(R.id.v_status_holder)
    View v_status_holder;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;

    /**
     * Defaults to 1, matching the title-only style; any int passed to setShowStyle is stored, even
     * one with no branch.
     */
    private int styleType = 1;

    public SaleGoodsListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_sale_goods_list_title_bar, this);
        ButterKnife.bind(this);
        // Must follow bind, since v_status_holder is null until ButterKnife has filled it.
        ViewUtil.setViewHeightToStatusBar(v_status_holder);
    }

    public void applyStyle(int type) {
        switch (type) {
            //标题
            case 1:
                //标题
                ViewUtils.setVisible(tv_title, true);
                //静态图
                ViewUtils.setVisible(iv_resource, false);
                //搜索框
                ViewUtils.setVisible(tv_search, false);

                // Zeroing the hidden views' alpha means a later switch to them fades in from
                // transparent instead of appearing at full opacity.
                iv_resource.setAlpha(0f);
                tv_search.setAlpha(0f);
                // The animator runs from the current alpha up to 1, so on a repeated call with the
                // same type the title is already opaque and no fade is seen.
                tv_title.animate().alpha(1f).start();
                break;
            //图片
            case 2:
                //标题
                ViewUtils.setVisible(tv_title, false);
                //静态图
                ViewUtils.setVisible(iv_resource, true);
                //搜索框
                ViewUtils.setVisible(tv_search, false);

                tv_title.setAlpha(0f);
                tv_search.setAlpha(0f);
                iv_resource.animate().alpha(1f).start();
                break;
            //搜索
            case 3:
                //标题
                ViewUtils.setVisible(tv_title, false);
                //静态图
                ViewUtils.setVisible(iv_resource, false);
                //搜索框
                ViewUtils.setVisible(tv_search, true);

                tv_title.setAlpha(0f);
                iv_resource.setAlpha(0f);
                tv_search.animate().alpha(1f).start();
                break;
            // Types other than 1 to 3 change neither visibility nor alpha.
            default:
                break;
        }
    }

    public ImageView getResourceView() {
        return iv_resource;
    }

    public TextView getRightTextView() {
        return tv_right_text;
    }

    public TextView getSearchView() {
        return tv_search;
    }

    public int getStyleType() {
        return styleType;
    }

    @OnClick(R.id.iv_search_back)
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search_back:
                // Only an Activity context is finished; if the view was inflated with a wrapping
                // context, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
            default:
                break;
        }
    }

    public void setResourceImage(String imageUrl) {
        ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
        builder.loadUrl(imageUrl);
        builder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder.fallback(R.drawable.iv_default);
        builder.into(iv_resource);
    }

    public void setRightText(String rightText) {
        this.tv_right_text.setText(rightText);
    }

    /**
     * Changes visibility only, never alpha: after applyStyle(1), calling setShowStyle(2) makes the
     * image visible but it keeps alpha 0 until applyStyle(2) fades it in.
     */
    public void setShowStyle(int showStyle) {
        this.styleType = showStyle;
        switch (showStyle) {
            case 1:
                ViewUtils.setVisible(tv_title, true);
                ViewUtils.setVisible(iv_resource, false);
                ViewUtils.setVisible(tv_search, false);
                break;
            case 2:
                ViewUtils.setVisible(tv_title, false);
                ViewUtils.setVisible(iv_resource, true);
                ViewUtils.setVisible(tv_search, false);
                break;
            case 3:
                ViewUtils.setVisible(tv_title, false);
                ViewUtils.setVisible(iv_resource, false);
                ViewUtils.setVisible(tv_search, true);

                break;
        }
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    public SaleGoodsListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
