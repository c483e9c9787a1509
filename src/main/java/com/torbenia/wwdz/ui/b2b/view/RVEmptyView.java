/*
 * An empty-state placeholder for lists. On construction it inflates layout_empty_rv into itself,
 * binds four child views, and sets a default image and a default tip text. The public setters only
 * restyle those children: the tip text and color, the container's background, its gravity and top
 * padding, and the button's label and click action. setBtnClick is setButton with a fixed retry
 * label.
 */
package com.torbenia.wwdz.ui.b2b.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class RVEmptyView extends FrameLayout{

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    @BindView(R.id.tv_click)
    TextView tvClick;

    public RVEmptyView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RVEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public RVEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_empty_rv, this);
        // Because inflate is given this as its root, it returns this, so the binding target and
        // the source are the same view.
        ButterKnife.bind(this, view);
        // The default image is applied as a background, not as the image content.
        ivEmpty.setBackgroundResource(R.drawable.img_null);
        setText("暂无内容");
    }

    /**
     * Only the text and the click listener change; the button's visibility is left as the layout
     * defines it.
     */
    public void setButton(String btnText, OnClickListener onClickListener){
        tvClick.setText(btnText);
        tvClick.setOnClickListener(onClickListener);
    }

    public void setBgColor(int color){
        llEmpty.setBackgroundColor(color);
    }

    public void setBtnClick(OnClickListener reloadClickListener) {
        setButton("刷新重试", reloadClickListener);
    }

    public void setContentGravity(int gravity) {
        llEmpty.setGravity(gravity);
    }

    public void setContentTopPadding(int padding) {
        // Replaces all four paddings, so left, right and bottom are reset to 0.
        llEmpty.setPadding(0,padding,0,0);
    }

    public void setText(CharSequence text) {
        tvEmptyTip.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        tvEmptyTip.setTextColor(color);
    }
}
