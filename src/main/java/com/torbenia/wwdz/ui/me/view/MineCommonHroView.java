/*
 * Builds one list row from XML attributes: a title, an optional subtitle, an end arrow, a switch,
 * an image, and top and bottom divider lines. The three-argument constructor reads each attribute
 * into a field, using the field's initial value as the fallback. Only then does it call initView,
 * which inflates the row, binds the child views and applies every field in one pass. After
 * construction the public setters change single children directly and do not update the fields, so
 * the fields only reflect the state at inflation.
 */
package com.torbenia.wwdz.ui.me.view;

import com.torbenia.wwdz.util.EditTextUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class MineCommonHroView extends RelativeLayout {
    @BindView(R.id.cb_common_switch)
    CheckBox cbCommonSwitch;
    @BindView(R.id.iv_common_arrow)
    ImageView ivCommonArrow;
    @BindView(R.id.iv_common_image)
    ImageView ivCommonImage;
    @BindView(R.id.rl_common_layout)
    RelativeLayout rlCommonLayout;
    @BindView(R.id.tv_common_subtitle)
    TextView tvCommonSubtitle;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.v_common_bottom_line)
    View vCommonBottomLine;
    @BindView(R.id.v_common_top_line)
    View vCommonTopLine;
    /**
     * These visibility flags are applied once, by initView. Afterwards this class offers setters
     * only for the arrow and the bottom line.
     */
    boolean showTopLine = false;
    boolean showBottomLine = true;
    boolean showArrow = true;
    boolean showSubtitle = false;
    boolean showSwitch = false;
    /**
     * Java runs field initializers after the RelativeLayout super constructor, so getContext() is
     * already usable here. The height fallback is 45dp converted to pixels, and the two zero-dp
     * values stay 0 pixels.
     */
    float layoutHeight = ScreenUtils2.dpToPx(getContext(), 45.0f);
    float subtitlePaddingEnd = ScreenUtils2.dpToPx(getContext(), 0.0f);
    int subtitleColor = Color.parseColor("#C8C8C8");
    /**
     * Text sizes are plain integers read with getInteger and passed to TextView.setTextSize, which
     * treats them as sp. The title defaults to 13 and the subtitle to 12.
     */
    int subtitleTextSize = 12;
    int titleColor = Color.parseColor("#373C43");
    int titleTextSize = 13;
    boolean showImage = false;
    /**
     * These image size fallbacks are raw pixels, not dp. An XML dimension replaces them with its
     * pixel value from getDimension.
     */
    float imageWidth = 50.0f;
    float imageHeight = 50.0f;
    float imageMarginEnd = ScreenUtils2.dpToPx(getContext(), 0.0f);
    String title;
    String subtitle;

    public MineCommonHroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyImageLayout() {
        // Replaces the image's layout params outright with ones built from the size fields. The
        // sizes are truncated to int, so 50.7f becomes 50.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams((int) this.imageWidth, (int) this.imageHeight);
        imageLayoutParams.setMargins(0, 0, (int) this.imageMarginEnd, 0);
        // RelativeLayout rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL. The image
        // therefore sits at the right edge, vertically centred, inset by imageMarginEnd.
        imageLayoutParams.addRule(11);
        imageLayoutParams.addRule(15);
        this.ivCommonImage.setLayoutParams(imageLayoutParams);
    }

    private void applySubtitleStyle() {
        // Only the end padding comes from the field; start, top and bottom padding are forced to
        // zero.
        this.tvCommonSubtitle.setPadding(0, 0, (int) this.subtitlePaddingEnd, 0);
        this.tvCommonSubtitle.setTextColor(this.subtitleColor);
        this.tvCommonSubtitle.setTextSize(this.subtitleTextSize);
    }

    private void applyTitleStyle() {
        this.tvCommonTitle.setTextColor(this.titleColor);
        this.tvCommonTitle.setTextSize(this.titleTextSize);
    }

    private void initView() {
        // View.inflate with this as root attaches the layout to this view and returns this, so
        // ButterKnife searches the row itself. Every child field used below depends on this
        // binding having run first.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.common_item_my_view, this));
        // Only the inner layout's height is overridden; its width stays as the layout file
        // declares it.
        ViewGroup.LayoutParams layoutParams = this.rlCommonLayout.getLayoutParams();
        layoutParams.height = (int) this.layoutHeight;
        this.rlCommonLayout.setLayoutParams(layoutParams);
        ViewUtils.setVisible(this.ivCommonArrow, this.showArrow);
        ViewUtils.setVisible(this.tvCommonSubtitle, this.showSubtitle);
        ViewUtils.setVisible(this.vCommonTopLine, this.showTopLine);
        ViewUtils.setVisible(this.vCommonBottomLine, this.showBottomLine);
        ViewUtils.setVisible(this.cbCommonSwitch, this.showSwitch);
        ViewUtils.setVisible(this.ivCommonImage, this.showImage);
        // When the attribute was absent, the title or subtitle is null, and setText(null) simply
        // shows empty text.
        setTvCommonTitle(this.title);
        setTvCommonSubtitle(this.subtitle);
        applyTitleStyle();
        applySubtitleStyle();
        applyImageLayout();
    }

    public void boldTitle() {
        this.tvCommonTitle.getPaint().setFakeBoldText(true);
    }

    public ImageView getHroImageView() {
        return this.ivCommonImage;
    }

    /**
     * Returns the subtitle's text when ValueUtils sees it as non-empty, otherwise an empty string.
     */
    public String getTvCommonSubtitle() {
        if (ValueUtils.isNotEmptyText(EditTextUtil.getText(this.tvCommonSubtitle))) {
            return EditTextUtil.getText(this.tvCommonSubtitle);
        }
        return "";
    }

    public void setCheckBoxImage(int resId) {
        this.cbCommonSwitch.setBackground(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setChecked(boolean checked) {
        this.cbCommonSwitch.setChecked(checked);
    }

    /**
     * The listener is attached to the switch only, not to the whole row.
     */
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.cbCommonSwitch.setOnClickListener(onClickListener);
    }

    /**
     * Overrides View.setEnabled but only toggles the switch. super.setEnabled is not called, so
     * the row's own enabled state is unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.cbCommonSwitch.setEnabled(enabled);
    }

    /**
     * Hiding the arrow also zeroes the subtitle's padding. Showing the arrow again does not
     * restore subtitlePaddingEnd.
     */
    public void setIvCommonArrow(boolean visible) {
        ViewUtils.setVisible(this.ivCommonArrow, visible);
        if (!visible) {
            this.tvCommonSubtitle.setPadding(0, 0, 0, 0);
        }
    }

    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.cbCommonSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setShowBottomLine(boolean visible) {
        ViewUtils.setVisible(this.vCommonBottomLine, visible);
    }

    public void setTvCommonSubHint(CharSequence charSequence) {
        this.tvCommonSubtitle.setHint(charSequence);
    }

    public void setTvCommonSubtitle(CharSequence charSequence) {
        this.tvCommonSubtitle.setText(charSequence);
    }

    public void setTvCommonSubtitleColor(@ColorInt int color) {
        this.tvCommonSubtitle.setTextColor(color);
    }

    public void setTvCommonTitle(CharSequence charSequence) {
        this.tvCommonTitle.setText(charSequence);
    }

    public MineCommonHroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numbers passed below are positions in the R.styleable.MineCommonHroView array. Each
        // getter returns the current field value when its attribute is absent.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MineCommonHroView, 0, 0);
        this.showArrow = obtainStyledAttributes.getBoolean(4, this.showArrow);
        this.showTopLine = obtainStyledAttributes.getBoolean(9, this.showTopLine);
        this.showBottomLine = obtainStyledAttributes.getBoolean(5, this.showBottomLine);
        this.showSubtitle = obtainStyledAttributes.getBoolean(7, this.showSubtitle);
        this.showSwitch = obtainStyledAttributes.getBoolean(8, this.showSwitch);
        this.title = obtainStyledAttributes.getString(14);
        this.subtitle = obtainStyledAttributes.getString(10);
        this.subtitle = obtainStyledAttributes.getString(10);
        // getDimension converts dp or sp values from XML into pixels, matching the pixel
        // fallbacks.
        this.layoutHeight = obtainStyledAttributes.getDimension(0, this.layoutHeight);
        this.subtitlePaddingEnd = obtainStyledAttributes.getDimension(13, this.subtitlePaddingEnd);
        this.subtitleColor = obtainStyledAttributes.getColor(11, this.subtitleColor);
        this.subtitleTextSize = obtainStyledAttributes.getInteger(12, this.subtitleTextSize);
        this.titleColor = obtainStyledAttributes.getColor(15, this.titleColor);
        this.titleTextSize = obtainStyledAttributes.getInteger(16, this.titleTextSize);
        this.showImage = obtainStyledAttributes.getBoolean(6, this.showImage);
        this.imageWidth = obtainStyledAttributes.getDimension(3, this.imageWidth);
        this.imageHeight = obtainStyledAttributes.getDimension(1, this.imageHeight);
        this.imageMarginEnd = obtainStyledAttributes.getDimension(2, this.imageMarginEnd);
        // The TypedArray is recycled once every value has been copied into a field, because
        // initView reads only the fields.
        obtainStyledAttributes.recycle();
        initView();
    }
}
