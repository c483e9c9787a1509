/*
 * Compound title bar view that inflates its own layout into itself and binds the child views
 * through ButterKnife. It reads its XML attributes into fields, then applies them in initView,
 * falling back to the field defaults when an attribute is absent. The background comes from an
 * explicit color first, then a background resource, then the style's color. The back button
 * finishes the host Activity unless a caller replaces its listener, and each public setter changes
 * the bound views directly and returns this so calls can be chained.
 */
package com.torbenia.wwdz.view.base.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ViewUtil;

public class WwdzTitleBar extends ConstraintLayout {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_status_height)
    View view_status_height;
    @BindView(R.id.cons_title_bar)
    ConstraintLayout cons_title_bar;
    @BindView(R.id.title_bar_container)
    ConstraintLayout title_bar_container;
    /**
     * Field initializers run after the ConstraintLayout constructor returns, so getContext() is
     * already set when the colors are resolved. initAttrs then overwrites every one of these
     * fields.
     */
    private boolean showStatusBar = true;
    private TitleBarStyle style = TitleBarStyle.WHITE;
    /**
     * -1 means unset, but as an ARGB int it is also opaque white, so an attribute color of
     * #FFFFFFFF counts as unset and falls through to the resource or the style.
     */
    private int backgroundColor = -1;
    private int backgroundRes = -1;
    private boolean showBackButton = true;
    private int backIconRes = 2131624741;
    private String title = "";
    private float titleSize = 17.f;
    private int titleColor = ContextCompat.getColor(getContext(), 2131099965);
    private String rightText = "";
    private float rightTextSize = 14.f;
    private int rightTextColor = ContextCompat.getColor(getContext(), 2131099965);
    private int rightIconRes = -1;

    public WwdzTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs,0);
    }

    public WwdzTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs,defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Children must be inflated before bind, and bind must finish before initView touches the
        // fields, or the view lookups fail.
        ViewGroup.inflate(getContext(), 2131494757,this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.torbenia.wwdz.R.styleable.WwdzTitleBar, defStyleAttr,0);
        showStatusBar = typedArray.getBoolean(0,true);
        // With the attribute absent, the default 1 maps to WHITE.
        style = TitleBarStyle.get(typedArray.getInt(9,1));
        backgroundColor = typedArray.getColor(7,-1);
        backgroundRes = typedArray.getResourceId(8,-1);
        showBackButton = typedArray.getBoolean(5,true);
        backIconRes = typedArray.getResourceId(6,2131624741);
        // Null when the attribute is absent, which tv_title shows as empty text.
        title = typedArray.getString(12);
        // In the layout editor ViewUtil is skipped and a fixed 17 is used, applied in initView
        // as an SP size; at runtime the result is a pixel size and applied as such.
        titleSize = isInEditMode() ? 17 : typedArray.getDimension(11, ViewUtil.spToPx(17f));
        titleColor = typedArray.getColor(10,ContextCompat.getColor(getContext(),2131099965));
        // A null or empty value leaves tv_right_text with its inflated text and visibility.
        rightText = typedArray.getString(4);
        rightTextSize = isInEditMode() ? 14 : typedArray.getDimension(3, ViewUtil.spToPx(14f));
        rightTextColor = typedArray.getColor(1,ContextCompat.getColor(getContext(),2131099965));
        rightIconRes = typedArray.getResourceId(2,-1);

        // Recycled after the last read; nothing after this reads the array.
        typedArray.recycle();

        initView();

    }

    private void initView() {
        // 设置状态栏高度
        if (!showStatusBar) {
            view_status_height.setVisibility(GONE);
        } else {
            // The layout editor skips ViewUtil here, keeping the inflated height.
            if (!isInEditMode())
                ViewUtil.setViewHeightToStatusBar(view_status_height);
        }

        // 设置背景
        if (backgroundColor != -1) {
            title_bar_container.setBackgroundColor(backgroundColor);
        } else {
            if (backgroundRes != -1) {
                title_bar_container.setBackgroundResource(backgroundRes);
            } else {
                // The style applies only here, so a color or resource attribute overrides it.
                setStyle(style);
            }
        }

        iv_back.setImageResource(backIconRes);
        // Only an Activity context is finished; with any other context the default back press does
        // nothing. setBackClickListener replaces this listener.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        iv_back.setVisibility(showBackButton ? VISIBLE : GONE);
        if (tv_title.getPaint() != null) {
            tv_title.getPaint().setFakeBoldText(true);
        }
        tv_title.setText(title);
        tv_title.setTextColor(titleColor);
        tv_title.setTextSize(isInEditMode() ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, titleSize);
        tv_right_text.setTextColor(rightTextColor);
        tv_right_text.setTextSize(isInEditMode() ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        // Right text and icon are made visible only when given; otherwise they keep their inflated
        // visibility.
        if (!TextUtils.isEmpty(rightText)) {
            tv_right_text.setText(rightText);
            tv_right_text.setVisibility(VISIBLE);
        }
        if (rightIconRes != -1) {
            iv_right_icon.setImageResource(rightIconRes);
            iv_right_icon.setVisibility(VISIBLE);
        }
    }

    public ImageView getRightIcon() {
        return iv_right_icon;
    }

    /**
     * 设置左返回的监听
     */
    public WwdzTitleBar setBackClickListener(OnClickListener backClickListener) {
        iv_back.setOnClickListener(backClickListener);
        return this;
    }

    /**
     * 设置标题右侧的文字
     */
    public WwdzTitleBar setRightText(String rightText) {
        // Unlike initView, this shows the view even for empty or null text.
        tv_right_text.setText(rightText);
        tv_right_text.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右侧文字的监听
     */
    public WwdzTitleBar setRightTextClickListener(OnClickListener onClickListener) {
        tv_right_text.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置状态栏高度view的可见性
     */
    public WwdzTitleBar setStatusHeightVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE and changes only visibility, not the height set in
        // initView.
        view_status_height.setVisibility(visibility);
        return this;
    }

    /**
     * 设置样式
     * @param style 样式枚举
     */
    public WwdzTitleBar setStyle(TitleBarStyle style){
        // Any non-GRAY style sets white, and either branch replaces a background set from
        // attributes or by earlier calls.
        switch (style){
            case GRAY:
                title_bar_container.setBackgroundColor(ContextCompat.getColor(getContext(),2131099687));
                break;
            default:
                title_bar_container.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                break;
        }
        return this;
    }

    /**
     * 设置标题
     */
    public WwdzTitleBar setTitle(String title) {
        tv_title.setText(title);
        return this;
    }
}
