/*
 * Shows a text bubble in a RelativeLayout with an optional left icon, a clear button, and an arrow
 * image above or below the background. XML attributes are read into fields first; the layout is
 * then inflated, the views are bound, and the fields are applied through the same public setters
 * that callers use later. The gravity field picks the top or bottom arrow, and marginSide picks
 * whether the arrow is pinned to the background's left or right edge with the matching margin.
 * Empty text, or a clear with no listener set, hides the whole view.
 */
package com.torbenia.wwdz.view.base.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtils;

public class WwdzBubbleView extends RelativeLayout {

    /**
     * Holds the text from the attribute; it is null when unset, which hides the view during
     * initialization.
     */
    String bubbleText;
    boolean clearVisible = true;
    int leftIconRes;
    /**
     * Measured in pixels. getDimension returns this default unchanged when the attribute is
     * missing, so 12 stays 12 pixels and is not scaled by density.
     */
    float leftMargin = 12.0F;
    float rightMargin = 12.0F;
    /**
     * 0 puts the arrow on top; any other value, including the default 1, puts it below.
     */
    int gravity = 1;
    /**
     * 0 pins the arrow to the left edge using leftMargin; any other value uses rightMargin.
     */
    int marginSide = 1;
    private View.OnClickListener clearClickListener;

    @BindView(2131301070)
    TextView tvBubbleContent;
    @BindView(2131297912)
    ImageView ivBubbleIcon;
    @BindView(2131297911)
    ImageView ivBubbleClear;
    @BindView(2131299946)
    RelativeLayout rlBubbleBg;
    @BindView(2131297913)
    ImageView ivBubbleTopIcon;
    @BindView(2131297910)
    ImageView ivBubbleBottomIcon;

    public WwdzBubbleView(Context context) {
        this(context, null);
    }

    public WwdzBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initViews, which applies these fields to the bound views.
        readAttributes(context, attrs);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The indexes passed to the getters below are positions in the WwdzBubbleView styleable
        // array; for an absent attribute each getter returns the current field value, which keeps
        // the declared defaults.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.WwdzBubbleView, 0, 0);
        bubbleText = ta.getString(1);
        // Returns 0 when unset, which setBubbleLeftIcon treats as no icon.
        leftIconRes = ta.getResourceId(3, 0);
        clearVisible = ta.getBoolean(0, clearVisible);
        leftMargin = ta.getDimension(4, leftMargin);
        rightMargin = ta.getDimension(5, rightMargin);
        gravity = ta.getInt(2, gravity);
        marginSide = ta.getInt(6, marginSide);
        // Recycle only after every value has been read, because the array goes back to a shared
        // pool.
        ta.recycle();
    }

    private void initViews() {
        View rootView = inflate(getContext(), 2131494746, this);
        // Binding must come after inflate, otherwise the required-view lookups cannot find the
        // children and throw.
        ButterKnife.bind(this, rootView);
        setBubbleContent(bubbleText);
        setBubbleLeftIcon(leftIconRes);
        setClearVisible(clearVisible);
        setBubbleGravity(gravity);
        // 消费点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setClearVisible(boolean isVisible) {
        ViewUtils.setVisible(ivBubbleClear, isVisible);
    }

    @OnClick(2131297911)
    public void onClick(View view) {
        // Without a clear listener the bubble hides itself; with one, hiding is left to that
        // listener.
        if (view.getId() == R.id.iv_bubble_clear) {
            if(clearClickListener != null){
                clearClickListener.onClick(view);
            }else{
                setVisibility(GONE);
            }
        }
    }

    /**
     * Replaces the arrow's params entirely, so earlier rules and margins are dropped; the arrow
     * sits below the background with left edges aligned, shifted right by margin pixels.
     */
    public void setBubbleBottomMarginLeft(int margin) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, 0, 0);
        layoutParams.addRule(BELOW, rlBubbleBg.getId());
        layoutParams.addRule(ALIGN_LEFT, rlBubbleBg.getId());
        ivBubbleBottomIcon.setLayoutParams(layoutParams);
    }

    /**
     * Mirrors the left variant: the right edges are aligned and the arrow is shifted left by
     * margin pixels.
     */
    public void setBubbleBottomMarginRight(int margin) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, margin, 0);
        layoutParams.addRule(BELOW, rlBubbleBg.getId());
        layoutParams.addRule(ALIGN_RIGHT, rlBubbleBg.getId());
        ivBubbleBottomIcon.setLayoutParams(layoutParams);
    }

    public void setBubbleContent(CharSequence bubbleContent) {
        // Null or empty text hides the whole view. A later non-empty call sets the text but leaves
        // visibility as it is, so callers must show the view again themselves.
        if (!TextUtils.isEmpty(bubbleContent)) {
            tvBubbleContent.setText(bubbleContent);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Margins come from the fields, not from parameters. Example: bubbleGravity 0, marginSide 0
     * and leftMargin 20.7 show the top arrow, hide the bottom one, and give it a left margin of
     * 20, because the cast truncates.
     */
    public void setBubbleGravity(int bubbleGravity) {
        if (bubbleGravity == 0) {
            ivBubbleTopIcon.setVisibility(VISIBLE);
            ivBubbleBottomIcon.setVisibility(GONE);
            if (marginSide == 0) {
                setBubbleTopMarginLeft((int) leftMargin);
            } else {
                setBubbleTopMarginRight((int) rightMargin);
            }
        } else {
            ivBubbleTopIcon.setVisibility(GONE);
            ivBubbleBottomIcon.setVisibility(VISIBLE);
            if (marginSide == 0) {
                setBubbleBottomMarginLeft((int) leftMargin);
            } else {
                setBubbleBottomMarginRight((int) rightMargin);
            }
        }
    }

    public void setBubbleLeftIcon(int iconRes) {
        // 0, the value for an unset attribute, hides the icon instead of loading a resource.
        if (iconRes > 0) {
            ivBubbleIcon.setImageResource(iconRes);
            ivBubbleIcon.setVisibility(VISIBLE);
        } else {
            ivBubbleIcon.setVisibility(GONE);
        }
    }

    /**
     * Only horizontal alignment is set here; unlike the bottom variants, no rule places the arrow
     * vertically relative to the background.
     */
    public void setBubbleTopMarginLeft(int margin) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, 0, 0);
        layoutParams.addRule(ALIGN_LEFT, rlBubbleBg.getId());
        ivBubbleTopIcon.setLayoutParams(layoutParams);
    }

    public void setBubbleTopMarginRight(int margin) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, margin, 0);
        layoutParams.addRule(ALIGN_RIGHT, rlBubbleBg.getId());
        ivBubbleTopIcon.setLayoutParams(layoutParams);
    }

    /**
     * Passing null restores the default of hiding the view when the clear image is tapped.
     */
    public void setClearClickListener(View.OnClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }
}
