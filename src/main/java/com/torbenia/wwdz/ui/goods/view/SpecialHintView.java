/*
 * Inflates a hint layout into itself and binds its text, icon and content container with
 * ButterKnife. setHint then fills the text and makes the icon open a route, and compactLayout
 * makes the content wrap its width and moves a rounded dark background onto the text. Both rely on
 * initView having run, which the constructors ensure.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class SpecialHintView extends RelativeLayout {

    @BindView(R.id.tv_special_hint)
    TextView tvSpecialHint;
    @BindView(R.id.iv_special_hint)
    ImageView ivSpecialHint;
    @BindView(R.id.layout_content)
    ViewGroup layoutContent;

    public SpecialHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor; hosts may call it again, which then finds the layout already
     * inflated and does nothing.
     */
    public void initView() {
        // tvSpecialHint is only set by binding, so non-null means the layout is already inflated
        // into this view.
        if (tvSpecialHint != null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.goods_view_special_hint, this);
        // View.inflate with a root attaches the layout and returns the root, so the binding runs
        // against this view itself.
        ButterKnife.bind(view);
    }

    private void routeTo(String route, View v) {
        // A null or empty route makes a tap on the icon do nothing.
        if (TextUtils.isEmpty(route)) {
            return;
        }
        RouteUtils.route(getContext(),route);
    }

    public void setHint(String hint,String route) {
        // An empty hint keeps the text already shown; the click listener is replaced either way.
        if (!TextUtils.isEmpty(hint)) {
            tvSpecialHint.setText(hint);
        }
        // The route is captured per call, so the latest setHint decides where the icon leads.
        ivSpecialHint.setOnClickListener(v -> routeTo(route, v));
    }

    /**
     * 宽度自适应并去掉外层背景
     */
    public void compactLayout() {
        // Null only before binding has run, in which case the call does nothing.
        if (layoutContent != null) {
            layoutContent.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutContent.setLayoutParams(layoutContent.getLayoutParams());
            // A fully transparent colour drawable clears the container background.
            layoutContent.setBackground(new ColorDrawable(0));
            tvSpecialHint.setBackgroundResource(R.drawable.shape_rec_black40_cor5);
            // Padding of 5dp left and right and 4dp top and bottom, converted to px.
            tvSpecialHint.setPadding(ScreenUtils2.dpToPx(getContext(), 5.0F), ScreenUtils2.dpToPx(getContext(), 4.0F), ScreenUtils2.dpToPx(getContext(), 5.0F), ScreenUtils2.dpToPx(getContext(), 4.0F));
        }
    }

}
