/*
 * A single tab cell shows either a remote icon or a text title, plus an optional count badge and a
 * rotatable arrow, all inflated from one layout. setData picks icon or text mode from the tab data
 * and the shared TabConfig. bind applies sizing for a given item width, and the update methods
 * restyle the cell for the selected or unselected state or blend text color and size during a
 * swipe. The config object is shared: this view writes tabMinWidth back into it after an icon
 * loads, and tabAnimated in setBadge. Most methods read config, so setData or bind must run before
 * setNum, the update methods or setIconVisible.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class TabView extends FrameLayout {

    /**
     * tab配置
     */
    private WTablayout.TabConfig config;
    /**
     * 文本
     */
    private CustomFontSizeTextView titleView;
    /**
     * 图像
     */
    private ImageView iconView;
    /**
     * 箭头
     */
    private ImageView arrowView;
    /**
     * 徽标
     */
    private TextView badgeView;
    /**
     * tab每个子view的宽度
     */
    private int itemWidth = ConstraintLayout.LayoutParams.WRAP_CONTENT;
    /**
     * 是否选中
     */
    private boolean selected = false;
    /**
     * 徽标是否展示
     */
    private boolean badgeVisible = false;
    /**
     * 徽标数量
     */
    private int num;
    /**
     * tab数据
     */
    private TabData tabData;

    /**
     * Every constructor calls initViews, so the child views exist right after construction, while
     * config stays null until setData or bind.
     */
    public TabView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 获取颜色的 ALPHA、RED、GREEN、BLUE 值
     */
    private int[] argbComponents(int color) {
        // Splits a packed color into an [alpha, red, green, blue] array of 0-255 values for
        // blendColor.
        return new int[]{
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)};
    }

    private void initViews() {
        // Turning off clipping lets child views draw outside this frame's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // Inflating with this view as root attaches the layout's views to this frame, so the
        // findViewById lookups below resolve inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.wtablayout_tab_layout, this);
        titleView = findViewById(R.id.wtablayout_title);
        iconView = findViewById(R.id.wtablayout_icon);
        arrowView = findViewById(R.id.wtablayout_iv_arrow);
        badgeView = findViewById(R.id.wtablayout_badge);
    }

    /**
     * 混合颜色
     */
    private int blendColor(int color1, int color2, float ratio) {
        int[] argb1 = argbComponents(color1);
        int[] argb2 = argbComponents(color2);
        // Each channel moves in a straight line from color1 at ratio 0 to color2 at ratio 1; for
        // example, red 0 to 255 at ratio 0.5 gives 127.5, truncated to 127.
        int a = (int) (argb1[0] - (argb1[0] - argb2[0]) * ratio);
        int r = (int) (argb1[1] - (argb1[1] - argb2[1]) * ratio);
        int g = (int) (argb1[2] - (argb1[2] - argb2[2]) * ratio);
        int b = (int) (argb1[3] - (argb1[3] - argb2[3]) * ratio);
        // A packed color is negative only when its alpha is 128 or more, so the blended alpha is
        // kept only when both inputs have that high alpha bit; otherwise the result is forced
        // opaque. For example, 0xFF000000 and 0xFFFFFFFF at 0.5 give argb(255, 127, 127, 127).
        if (color1 < 0 && color2 < 0){
            return Color.argb(a, r, g, b);
        }
        return Color.argb(255, r, g, b);
    }

    /**
     * 图标、文本布局
     */
    private void updateLayoutParams() {
        // In wrap-content mode the side padding becomes margins on whichever child is shown, the
        // icon if visible and otherwise the title, and a visible icon gets config.iconSize as its
        // height.
        if (itemWidth == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
            View visibleView = titleView;
            if (iconView.getVisibility() == View.VISIBLE) {
                visibleView = iconView;
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) visibleView.getLayoutParams();
            lp.leftMargin = config.paddingLeft;
            lp.rightMargin = config.paddingRight;
            lp.width = itemWidth;
            if (iconView.getVisibility() == View.VISIBLE) {
                lp.height = config.iconSize;
            }
            visibleView.setLayoutParams(lp);
        } else {
            // In fixed-width mode the icon keeps a wrap-content width and this whole view is sized
            // instead; the cast below requires the parent to be a LinearLayout.
            if (iconView.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                if (iconView.getVisibility() == View.VISIBLE) {
                    lp.height = config.iconSize;
                }
                iconView.setLayoutParams(lp);
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            // Width plus margins add back up to itemWidth: itemWidth 200 with 16 on each side
            // gives width 168, and 16 + 168 + 16 = 200.
            lp.width = itemWidth - config.paddingLeft - config.paddingRight;
            lp.leftMargin = config.paddingLeft;
            lp.rightMargin = config.paddingRight;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            setLayoutParams(lp);
        }
    }

    /**
     * 更新徽标
     */
    private void updateBadge() {
        if (badgeView == null) {
            return;
        }
        // Showing the badge waits 500 ms before positioning it, while hiding takes effect at once.
        if (badgeVisible) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This is checked again because setBadge may clear badgeVisible during the
                    // delay; without the check, a badge hidden in the meantime would reappear.
                    if (!badgeVisible) {
                        return;
                    }
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) badgeView.getLayoutParams();
                    // Empty badge text, which setBadge leaves when animated is false, means a 12
                    // dp dot; any text gets a wrap-content size and a larger bottom margin.
                    boolean isDot = StringUtils.isEmpty(badgeView.getText());
                    if (isDot) {
                        lp.width = ViewUtil.dpToPx(12.0F);
                        lp.height = ViewUtil.dpToPx(12.0F);
                        lp.bottomMargin = ViewUtil.dpToPx(12.0F);
                    } else {
                        lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        lp.bottomMargin = ViewUtil.dpToPx(24.0F);
                    }
                    // Wrap-content tabs pin the badge to the parent's right edge. Fixed-width tabs
                    // anchor it to the left of the visible icon or title, offset by that child's
                    // measured width minus 12 dp so it overlaps the child's right edge; the
                    // measured width is read when the delayed task runs.
                    if (itemWidth == LayoutParams.WRAP_CONTENT) {
                        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        lp.leftToLeft = -1;
                        lp.leftMargin = 0;
                    } else {
                        View targetView = iconView.getVisibility() == View.VISIBLE ? iconView : titleView;
                        lp.rightToRight = -1;
                        lp.leftToLeft = targetView.getId();
                        lp.leftMargin = targetView.getMeasuredWidth() - ViewUtil.dpToPx(12.0F);
                    }
                    badgeView.setLayoutParams(lp);
                    badgeView.setVisibility(VISIBLE);
                }
            }, 500);
        } else {
            badgeView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 箭头布局
     */
    private void updateArrowLayout() {
        // The arrow's width, height and left margin come from config.paddingBottom,
        // config.dividerWidth and config.underlineWidth.
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        lp1.width = config.paddingBottom;
        lp1.height = config.dividerWidth;
        lp1.leftMargin = config.underlineWidth;
        if (iconView.getVisibility() == VISIBLE) {
            // The right margin is half of (tabPadding - tabMinWidth), less the arrow width and
            // left margin; tabPadding 300, tabMinWidth 100, width 20 and leftMargin 10 give 100 -
            // 20 - 10 = 70.
            lp1.rightMargin = ((config.tabPadding - config.tabMinWidth) / 2) - lp1.width - lp1.leftMargin;
        } else {
            // Without an icon, the width of the badge's current text, measured with a copy of the
            // badge paint, is also subtracted, so a 15 px text turns 70 into 55.
            TextPaint textPaint = new TextPaint(badgeView.getPaint());
            int textWidth = (int) textPaint.measureText(badgeView.getText().toString());
            lp1.rightMargin = ((config.tabPadding - config.tabMinWidth) / 2) - textWidth - lp1.width - lp1.leftMargin;
        }
        arrowView.setLayoutParams(lp1);
    }

    public WTablayout.TabConfig getConfig() {
        return config;
    }

    public ImageView getImageView() {
        return iconView;
    }

    public ImageView getIvArrow() {
        return arrowView;
    }

    public int getNum() {
        return num;
    }

    public TabData getTabData() {
        return tabData;
    }

    public TextView getTextView() {
        return titleView;
    }

    /**
     * Tabview 样式配置
     */
    public void bind(WTablayout.TabConfig config, int itemWidth) {
        // Both fields are stored first because every update below reads config, and the layout
        // updates also read itemWidth.
        this.config = config;
        this.itemWidth = itemWidth;
        // Layout runs before the badge and arrow updates, and the four style updates reuse the
        // stored selected flag, so rebinding keeps the current selection state.
        updateLayoutParams();
        updateBadge();
        updateArrowLayout();
        updateIcon(selected);
        updateTextBold(selected);
        updateTextColor(selected);
        updateTextSize(selected);
    }

    /**
     * 更新 TabView 图标
     * @param selected 是否选中
     */
    public void updateIcon(boolean selected) {
        // Returns before touching selected when the icon is hidden or there is no data, so a text
        // tab never records its selection here.
        if (iconView.getVisibility() != VISIBLE || tabData == null) {
            return;
        }
        this.selected = selected;

        String selectImgUrl = tabData.getImgUrl();
        // The selected image URL is used only while selected and only if it is non-empty;
        // otherwise the normal imgUrl is loaded.
        if (selected && !TextUtils.isEmpty(tabData.getSelectImgUrl())) {
            selectImgUrl = tabData.getSelectImgUrl();
        }

        ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(getContext(), selectImgUrl);
        request.clearPlaceholderAndError();
        request.setCircleCrop(false);
        request.setCrossFade(true);
        // The height is fixed to config.iconSize while the width keeps the source's original size.
        request.setOverrideSize(Target.SIZE_ORIGINAL, config.iconSize);
        // Both callbacks return false, so Glide still puts the result into iconView; the listener
        // only observes.
        request.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // A view not yet measured has height 0, so the update is skipped instead of
                // storing a zero tabMinWidth.
                if (resource == null || iconView == null || iconView == null || iconView.getMeasuredHeight() <= 0) {
                    return false;
                }
                int vh = iconView.getMeasuredHeight();
                int rw = resource.getIntrinsicWidth();
                int rh = resource.getIntrinsicHeight();
                // This runs only after the guard above, so vh is at least 1. The width is scaled
                // to the view height. The result is written into the config object, so every
                // holder of that config sees the new tabMinWidth.
                int iw = rw * vh / rh;
                config.tabMinWidth = iw;
                // The arrow margin depends on tabMinWidth, so it is recomputed with the new icon
                // width.
                updateArrowLayout();
                return false;
            }
        });
        ImageLoader.load(request.build(), iconView);
    }

    /**
     * 更新徽标样式
     */
    public void updateBadgeStyle(boolean selected) {
        // Styling applies only while the badge is already visible, so a badge still waiting in
        // updateBadge's delay is not restyled here.
        if (badgeView == null || badgeView.getVisibility() != VISIBLE) {
            return;
        }
        this.selected = selected;
        // Only a GradientDrawable background is recolored, with its fill and a 1.5 dp stroke each
        // picked from config fields by selection state; other backgrounds keep their colors, and
        // only the text color changes.
        if (badgeView.getBackground() instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) badgeView.getBackground();
            if (gd != null) {
                gd.setColor(selected ? config.underlineColor : config.indicatorColor);
                int strokeWidth = ViewUtil.dpToPx(1.5f);
                gd.setStroke(strokeWidth, selected ? config.dividerColor : config.indicatorGradientEnd);
                badgeView.setBackground(gd);
            }
        }
        badgeView.setTextColor(selected ? config.tabBackgroundColor : config.indicatorGradientStart);
    }

    /**
     * 更新 TabView 文本加粗
     * @param selected 是否选中
     */
    public void updateTextBold(boolean selected) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }
        this.selected = selected;
        // Fake bold is on only when the tab is selected and config.boldSelected is set.
        titleView.getPaint().setFakeBoldText(selected && config.boldSelected);
    }

    /**
     * 更新 TabView 文本颜色
     * @param selected 是否选中
     */
    public void updateTextColor(boolean selected) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }
        this.selected = selected;
        titleView.setTextColor(selected ? config.selectedColor : config.unselectedColor);
    }

    /**
     * 更新 TabView 文本颜色渐变
     * @param positive 正序、逆序
     * @param positionOffset 渐变偏移量
     */
    public void updateTextColorOffset(boolean positive, float positionOffset) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }
        // The sign of the offset is dropped. When positive is true the color goes from
        // selectedColor at 0 to unselectedColor at 1, and the reverse otherwise; selected is not
        // updated.
        float ratio = Math.abs(positionOffset);
        if (positive) {
            titleView.setTextColor(blendColor(config.selectedColor, config.unselectedColor, ratio));
        } else {
            titleView.setTextColor(blendColor(config.unselectedColor, config.selectedColor, ratio));
        }
    }

    /**
     * 更新 TabView 文本大小
     * @param selected 是否选中
     */
    public void updateTextSize(boolean selected) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }
        this.selected = selected;
        titleView.setTextSize(selected ? config.selectedTextSize : config.textSize);
    }

    /**
     * 更新 TabView 文本大小渐变
     *
     * @param positive       正序、逆序
     * @param positionOffset 渐变偏移量
     */
    public void updateTextSizeOffset(boolean positive, float positionOffset) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }
        // Starts from selectedTextSize when positive is true, else from textSize, and adds the
        // size gap times the signed offset; sizes 18 and 14, positive, with offset -0.5 give 18 +
        // 4 × -0.5 = 16.
        float ratio = positive ? config.selectedTextSize : config.textSize;
        ratio += Math.abs(config.selectedTextSize - config.textSize) * positionOffset;
        titleView.setTextSize(ratio);
    }

    public void setConfig(WTablayout.TabConfig config) {
        // Rebinds with the current itemWidth, which reruns all layout and style updates.
        bind(config, itemWidth);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        if (iconView == null) {
            return;
        }
        iconView.setScaleType(scaleType);
    }

    public void setIvArrow(int resId) {
        if (arrowView == null) {
            return;
        }
        // Zero or a negative id hides the arrow completely; any other id shows it and sets the
        // resource as the background, not as the image.
        if (resId <= 0) {
            arrowView.setVisibility(GONE);
        } else {
            arrowView.setVisibility(VISIBLE);
            arrowView.setBackgroundResource(resId);
        }
    }

    public void setNum(int num) {
        // Uses the flag already in config, so the badge shows a number or a dot as it did last
        // time.
        setBadge(num, config.tabAnimated);
    }

    /**
     * 设置徽标
     *
     * @param num      徽标数量
     * @param animated 是否显示数量
     */
    public void setBadge(int num, boolean animated) {
        // Counts of zero or below hide the badge; 1 to 99 show the number, and anything above 99
        // shows "99+".
        this.badgeVisible = num > 0;
        this.num = num;
        // This writes into the shared config, so later setNum calls on any view holding that
        // config use the same flag.
        this.config.tabAnimated = animated;
        String oldText = badgeView.getText().toString();
        String newText = "";
        if (num > 0 && num <= 99) {
            newText = String.valueOf(num);
        } else if (num > 99) {
            newText = "99+";
        }
        // With animated false the text stays empty, which updateBadge turns into a dot.
        if (animated) {
            badgeView.setTypeface(ViewUtil.getDinProMediumTypeface());
            badgeView.setText(newText);
        } else {
            badgeView.setText("");
        }
        updateBadgeStyle(selected);
        // The condition reduces to: the old text is non-empty and equal to the new text, and only
        // then is repositioning skipped; any change, or a previously empty text, reruns
        // updateBadge.
        if (!TextUtils.isEmpty(oldText) && (TextUtils.isEmpty(oldText) || oldText.equals(badgeView.getText().toString()))) {
            return;
        }
        updateBadge();
    }

    /**
     * 设置Tabview 数据
     * @param tabData tab数据
     * @param config tab样式配置
     */
    public void setData(TabData tabData, WTablayout.TabConfig config) {
        this.config = config;
        this.tabData = tabData;
        // The badge starts hidden for every new data set and reappears only through the delayed
        // path in updateBadge.
        badgeView.setVisibility(GONE);
        // With null data both title and icon are hidden, but config is still read below, so config
        // must be non-null.
        if (tabData == null) {
            titleView.setVisibility(GONE);
            iconView.setVisibility(GONE);
        } else {
            String text = tabData.getText();
            String imgUrl = tabData.getImgUrl();
            // A non-empty image URL selects icon mode; only text mode sets the title, the badge
            // count and the gravity.
            if (!TextUtils.isEmpty(imgUrl)) {
                setIconVisible(true);
                updateIcon(selected);
            } else {
                setIconVisible(false);
                titleView.setText(text);
                updateTextSize(selected);
                updateTextColor(selected);
                updateTextBold(selected);
                setNum(tabData.getNum());

                // textStyle values 1 to 4 map to centered, left, right and bottom-centered
                // gravity, and any other value leaves the gravity unchanged.
                if (config.textStyle == 1) {
                    titleView.setGravity(Gravity.CENTER);
                } else if (config.textStyle == 2) {
                    titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (config.textStyle == 3) {
                    titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                } else if (config.textStyle == 4) {
                    titleView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                }
            }
        }
        // The arrow resource and font style come from config.backgroundRes and config.iconTint,
        // and the badge is restyled as unselected.
        setIvArrow(config.backgroundRes);
        titleView.setFontStyle(config.iconTint);
        updateBadgeStyle(false);
    }

    /**
     * 设置图标/文本显示
     */
    public void setIconVisible(boolean visible) {
        // After this exactly one of icon and title is visible, and the scale type from config is
        // applied either way.
        iconView.setVisibility(visible ? VISIBLE : GONE);
        setImageScaleType(config.scaleType);
        titleView.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * 箭头旋转动画
     */
    public void rotateArrow(boolean zDown) {
        // zDown rotates from 0 to 180 degrees around the arrow's center, otherwise from 180 back
        // to 0; fillAfter keeps the end angle after the 300 ms animation.
        RotateAnimation rotateAnimation = new RotateAnimation(zDown ? 0f : 180f, zDown ? 180f : 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        getIvArrow().startAnimation(rotateAnimation);
    }

    /**
     * 上报元素点击/曝光
     */
    public void reportElement(boolean isClick){
        try {
            TrackViewData trackViewData = new TrackViewData();
            // The button name falls back from buttonName to text plus groupName, then to text
            // alone.
            if (TextUtils.isEmpty(tabData.getButtonName())) {
                if (!TextUtils.isEmpty(tabData.getGroupName())) {
                    trackViewData.setButtonName(tabData.getText() + tabData.getGroupName());
                } else {
                    trackViewData.setButtonName(tabData.getText());
                }
            } else {
                trackViewData.setButtonName(tabData.getButtonName());
            }
            if (TextUtils.isEmpty(tabData.getContent())) {
                // Without content, the view id as a decimal string is reported instead.
                trackViewData.setContent("" + getId());
            } else {
                trackViewData.setContent(tabData.getContent());
            }
            trackViewData.setImage(tabData.getImgUrl());
            trackViewData.setAgentTraceInfo_(tabData.getAgentTraceInfo_());
            // isClick selects the click report; false reports an exposure instead.
            if (isClick) {
                TrackUtil.get().report().uploadElementClick(this, trackViewData);
            } else {
                TrackUtil.get().report().uploadElementShow(this, trackViewData);
            }
        } catch (Exception e) {
            // Any exception, including one from a null tabData, is caught and printed, so
            // reporting never throws to the caller.
            e.printStackTrace();
        }
    }
}
