/*
 * Shows a user avatar with optional frame, badge, icon and live indicator by stacking the child
 * views of one inflated layout. Callers chain setters, which only store fields, and then call
 * load(), which reads those fields, picks an image-loading scope from the object passed in, sizes
 * the avatar, chooses a badge and starts each image request. So a setter takes effect only at the
 * next load(), and calling it afterwards changes nothing on screen until load() runs again. The
 * badge type and tint color come from XML attributes, read once in the constructor.
 */
package com.torbenia.wwdz.view.base.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import butterknife.ButterKnife;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 带有头像框的头像
 */
public class DecorateUserAvatarView extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in inflateLayout, so these views are null until the constructor
     * has finished.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_middle_mask)
    ImageView mIvMiddleMask;
    @BindView(R.id.iv_special_mask)
    ImageView mIvSpecialMask;
    @BindView(R.id.iv_decorate_mask)
    ImageView mIvDecorateMask;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    // 直播相关控件
    @BindView(R.id.ll_living)
    LinearLayout llLiving;
    @BindView(R.id.iv_living_anim)
    ImageView ivLivingAnim;
    @BindView(R.id.v_living_stoke)
    View vLivingStoke;

    /**
     * Starts empty rather than null and goes to the avatar request exactly as stored.
     */
    private String avatarUrl = "";

    /**
     * 边框宽度
     */
    @Px
    private int borderWidth = 0;

    /**
     * 边框颜色
     */
    @ColorInt
    private int borderColor = 0;

    /**
     * 模糊半径
     */
    private int cropRadius = 0;

    /**
     * 模糊边框宽度
     */
    @Px
    private int cropWidth = 0;

    /**
     * 模糊边框颜色
     */
    @ColorInt
    private int cropColor = 0;

    /**
     * 是否显示中间遮罩
     */
    private boolean showMiddleMask = false;

    /**
     * 是否自定义特殊遮罩
     */
    @DrawableRes
    private int specialMaskRes = -1;

    /**
     * 0 means no custom placeholder: load() then uses the square default, or the circular one when
     * the badge type resolves to 2.
     */
    @DrawableRes
    private int placeholderRes = 0;

    /**
     * 宽度比例占总比
     */
    private float widthPercent = 0.824f;

    /**
     * 高度比例占总比
     */
    private float heightPercent = 0.824f;

    /**
     * Pixel sizes for the avatar, used only when both are non-zero. Otherwise the percentages
     * above decide the size.
     */
    private int width = 0;
    private int height = 0;

    /**
     * 1 表示正在直播
     */
    private int livingType = 0;

    /**
     * 直播标志底部补位
     */
    private int livingBottomMargin = 0;

    /**
     * 角标类型：0 特殊角标，1 自营角标，2 装饰，其他无角标
     */
    private int badgeType;

    /**
     * 着色颜色
     */
    @ColorInt
    private int tintColor;

    /**
     * 装饰地址
     */
    private String decorateUrl;

    /**图标URL**/
    private String iconUrl;

    /**
     * Stored only. A non-empty URL makes the next load() show the frame and treat the badge type
     * as 2.
     */
    public DecorateUserAvatarView setDecorateUrl(String decorateUrl) {
        this.decorateUrl = decorateUrl;
        return this;
    }

    public DecorateUserAvatarView setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
        return this;
    }

    public DecorateUserAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorateUserAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DecorateUserAvatarView, defStyleAttr, 0);
        // 3 matches none of the 0, 1 or 2 cases in load(), so an unset attribute means no badge,
        // while the blur and crop settings still apply.
        badgeType = typedArray.getInt(R.styleable.DecorateUserAvatarView_duav_badge_type, 3);
        // -1 is the "no tint" marker tested in load(). Only another value tints the special badge.
        tintColor = typedArray.getColor(R.styleable.DecorateUserAvatarView_duav_tint_color, -1);
        typedArray.recycle();
        inflateLayout();
    }

    /**
     * 视图展示及绑定
     */
    private void inflateLayout() {
        // Inflates into this view itself, so the layout's views become its children. bind must
        // come after this because it looks them up among those children.
        View.inflate(getContext(), R.layout.view_decorate_user_avatar, this);
        ButterKnife.bind(this);
    }

    /**
     * 加载图片 (生命周期)
     *
     * @param lifeObject 生命周期所绑定之对象
     *
     */
    @SuppressWarnings("all")
    public void load(Object lifeObject) {
        try {
            ImageLoader.RequestBuilder baseBuilder = null;
            ImageLoader.RequestBuilder avatarBuilder = null;
            ImageLoader.RequestBuilder decorateBuilder = null;
            ImageLoader.RequestBuilder iconBuilder = null;
            boolean isLifeObject = true;
            // 生命周期实例过滤，优先绑定生命周期
            if (lifeObject instanceof Activity) {
                Activity activity = (Activity) lifeObject;
                baseBuilder = ImageLoader.RequestBuilder.fromActivityRes(activity, R.drawable.bg_rec_whitesmoke_transparent);
                avatarBuilder = ImageLoader.RequestBuilder.fromActivityUrl((FragmentActivity) activity, avatarUrl);
                decorateBuilder = ImageLoader.RequestBuilder.fromActivityUrl((FragmentActivity) activity, decorateUrl);
                // The icon builder stays null when iconUrl is null or empty, and that null later
                // hides the icon view.
                if(ValueUtils.isNotEmptyText(iconUrl)) {
                    iconBuilder = ImageLoader.RequestBuilder.fromContextUrl(activity, iconUrl);
                }
            } else if (lifeObject instanceof Fragment) {
                Fragment fragment = (Fragment) lifeObject;
                baseBuilder = ImageLoader.RequestBuilder.fromFragmentRes(fragment, R.drawable.bg_rec_whitesmoke_transparent);
                avatarBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, avatarUrl);
                decorateBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, decorateUrl);
                if(ValueUtils.isNotEmptyText(iconUrl)) {
                    iconBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, iconUrl);
                }
            } else if (lifeObject instanceof Context) {
                Context context = (Context) lifeObject;
                baseBuilder = ImageLoader.RequestBuilder.fromContextRes(context, R.drawable.bg_rec_whitesmoke_transparent);
                avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, avatarUrl);
                decorateBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, decorateUrl);
                if(ValueUtils.isNotEmptyText(iconUrl)) {
                    iconBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, iconUrl);
                }
            } else {
                // Any other object, null included, still gets builders here. But isLifeObject
                // turns false, so load() only logs and leaves every view as it was.
                baseBuilder = ImageLoader.RequestBuilder.fromContextRes(App.getInstance(), R.drawable.bg_rec_whitesmoke_transparent);
                avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(App.getInstance(), avatarUrl);
                decorateBuilder = ImageLoader.RequestBuilder.fromContextUrl(App.getInstance(), decorateUrl);
                if(ValueUtils.isNotEmptyText(iconUrl)) {
                    iconBuilder = ImageLoader.RequestBuilder.fromContextUrl(App.getInstance(), iconUrl);
                }
                isLifeObject = false;
            }
            // 生命周期实例判断，不合法时不加载
            if (!isLifeObject) {
                Log.e("ZZZ", "load对象不合法，无法加载头像...");
            } else {
                // This square default may be replaced by the circular one in the badge-2 path
                // below.
                int placeholderId = placeholderRes == 0 ? R.drawable.ic_default_avatar : placeholderRes;

                avatarBuilder.setPlaceholderRes(placeholderId);
                avatarBuilder.setSkipMemoryCache(true);

                baseBuilder.clearPlaceholderAndError();
                baseBuilder.setSkipMemoryCache(true);

                decorateBuilder.clearPlaceholderAndError();
                decorateBuilder.setSkipMemoryCache(true);

                // 设置头像尺寸
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvAvatar.getLayoutParams();
                // An explicit size wins only when both values are non-zero. Otherwise the
                // percentages apply to match-constraint sizing, e.g. 0.824 of a 50 dp parent gives
                // about 41 dp.
                if(width != 0 && height != 0){
                    layoutParams.width = width;
                    layoutParams.height = height;
                }else{
                    layoutParams.matchConstraintPercentHeight = heightPercent;
                    layoutParams.matchConstraintPercentWidth = widthPercent;
                }
                mIvAvatar.setLayoutParams(layoutParams);

                // A non-empty decorateUrl overrides badgeType with 2 for this load() call only.
                // The configured badge type is kept for later calls.
                int badgeType = this.badgeType;
                // TextUtils.isEmpty treats null and "" alike, so decorateUrl's default null hides
                // the frame.
                if (!TextUtils.isEmpty(decorateUrl)) {
                    // 装饰
                    badgeType = 2;
                    // URL不为空，显示装饰
                    mIvDecorateMask.setVisibility(View.VISIBLE);
                    ImageLoader.load(decorateBuilder.build(), mIvDecorateMask);
                } else {
                    // 否则隐藏
                    mIvDecorateMask.setVisibility(View.GONE);
                }

                // Badge 0 picks its image in priority order: a resource given to
                // setSpecialMaskRes, then the default mask tinted with tintColor, then the
                // untinted default.
                if (badgeType == 0) {
                    // 特殊角标
                    mIvSpecialMask.setVisibility(View.VISIBLE);
                    if (specialMaskRes != -1) {
                        Glide.with(this)
                                .load(specialMaskRes)
                                .into(mIvSpecialMask);
                    } else if(tintColor != -1){
                        // The tinted drawable is set straight on the view instead of going through
                        // Glide.
                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar_special_mask);
                        if(drawable != null){
                            drawable = DrawableCompat.wrap(drawable);
                            DrawableCompat.setTint(drawable, tintColor);
                            mIvSpecialMask.setImageDrawable(drawable);
                        }
                    } else {
                        Glide.with(this)
                                .load(R.drawable.ic_avatar_special_mask)
                                .into(mIvSpecialMask);
                    }
                } else if (badgeType == 1) {
                    // 自营角标
                    mIvSpecialMask.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(R.drawable.ic_avatar_zise_mask)
                            .into(mIvSpecialMask);
                } else {
                    // Clearing the image as well as hiding it leaves no earlier badge attached to
                    // the hidden view.
                    mIvSpecialMask.setVisibility(View.GONE);
                    mIvSpecialMask.setImageDrawable(null);

                    // 装饰
                    if (badgeType == 2) {
                        // With a frame, the avatar uses the circular default placeholder and skips
                        // animation. A positive borderWidth becomes the corner radius in pixels,
                        // and a non-zero borderColor becomes the placeholder color.
                        int defaultAvatar = placeholderRes == 0 ? R.drawable.ic_default_avatar_circle : placeholderRes;
                        avatarBuilder.setPlaceholderRes(defaultAvatar);
                        baseBuilder.setDontAnimate(true);
                        avatarBuilder.setDontAnimate(true);

                        if (borderWidth > 0) {
                            baseBuilder.setRadiusPx(borderWidth);
                            avatarBuilder.setRadiusPx(borderWidth);
                        }
                        if(borderColor != 0){
                            baseBuilder.setPlaceholderColor(borderColor);
                            avatarBuilder.setPlaceholderColor(borderColor);
                        }
                    }

                    // Blur and crop-border settings apply to every badge type except 0 and 1, the
                    // default 3 included, and go to both the avatar and middle-ring requests.
                    if (cropRadius > 0) {
                        baseBuilder.setBlurRadius(cropRadius);
                        avatarBuilder.setBlurRadius(cropRadius);
                    }

                    if (cropWidth > 0) {
                        baseBuilder.setBorderWidth(cropWidth);
                        avatarBuilder.setBorderWidth(cropWidth);
                    }

                    if (cropColor != 0) {
                        baseBuilder.setBorderColor(cropColor);
                        avatarBuilder.setBorderColor(cropColor);
                    }
                }

                // 加载头像
                ImageLoader.load(avatarBuilder.build(), mIvAvatar);

                // The icon is hidden while living is on, yet its request below still runs whenever
                // an icon URL was given.
                ViewUtils.setVisible(ivIcon, iconBuilder != null && livingType != 1);
                if(iconBuilder != null) {
                    iconBuilder.clearPlaceholderAndError();
                    iconBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(iconBuilder.build(), ivIcon);
                }

                if (showMiddleMask) {
                    // 设置中圈
                    mIvMiddleMask.setVisibility(View.VISIBLE);
                    // The middle ring loads the fixed background resource through baseBuilder, so
                    // it shares the radius, blur and border settings given to the avatar above.
                    ImageLoader.load(baseBuilder.build(), mIvMiddleMask);
                } else {
                    mIvMiddleMask.setVisibility(View.GONE);
                }

                // Only livingType 1 shows the live indicator. Any other value hides both it and
                // its stroke view.
                if(livingType != 1) {
                    llLiving.setVisibility(View.GONE);
                    vLivingStoke.setVisibility(View.GONE);
                } else {
                    // 正在直播
                    ConstraintLayout.LayoutParams livingLayoutParam = (ConstraintLayout.LayoutParams) llLiving.getLayoutParams();
                    // The margin takes effect through the params set back on llLiving below.
                    livingLayoutParam.bottomMargin = livingBottomMargin;

                    llLiving.setVisibility(View.VISIBLE);
                    // A new background is built on each load(): a fixed fill color, 4 dp corners
                    // and a 1 dp stroke.
                    GradientDrawable livingBgGradient = new GradientDrawable();
                    livingBgGradient.setColor(Color.parseColor("#DB2138"));
                    livingBgGradient.setCornerRadius(ViewUtil.dpToPx(4.0f));
                    livingBgGradient.setStroke(ViewUtil.dpToPx(1.0f), Color.parseColor("#FFFFFF"));

                    llLiving.setBackground(livingBgGradient);
                    llLiving.setLayoutParams(livingLayoutParam);
                    vLivingStoke.setVisibility(View.VISIBLE);

                    // 设置播放状态
                    ImageLoader.RequestBuilder livingGifRequest = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.ic_gif_living_true);
                    // The animation is requested with this view's own context, not lifeObject, and
                    // is marked as a GIF before its request is built.
                    livingGifRequest.asGif();
                    ImageLoader.load(livingGifRequest.build(), ivLivingAnim);
                }
            }
        } catch (Exception ex) {
            // Any exception ends load() with only a printed stack trace. Views updated before the
            // failure keep their new state, while later ones keep the old.
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to setSize with equal sides. Passing 0 leaves the avatar on its percentage size.
     */
    public DecorateUserAvatarView setSquareSize(int size){
        setSize(size, size);
        return this;
    }

    /**
     * Stored only. load() uses these pixel values only when both are non-zero.
     */
    public DecorateUserAvatarView setSize(int width, int height){
        this.width = width;
        this.height = height;
        return this;
    }
    /**
     * The fraction of the constraint space the avatar's height takes, used only when setSize has
     * not given both dimensions.
     */
    public DecorateUserAvatarView setHeightPercent(float heightPercent){
        this.heightPercent = heightPercent;
        return this;
    }

    /**
     * The width fraction, used under the same condition as the height.
     */
    public DecorateUserAvatarView setWidthPercent(float widthPercent){
        this.widthPercent = widthPercent;
        return this;
    }

    /**
     * Only 1 turns on the live indicator at the next load(), and it also hides the icon.
     */
    public DecorateUserAvatarView setLivingType(int livingType){
        this.livingType = livingType;
        return this;
    }

    public DecorateUserAvatarView setShowMiddleMask(boolean showMiddleMask) {
        this.showMiddleMask = showMiddleMask;
        return this;
    }

    /**
     * A non-empty decorateUrl overrides this at load time. Values other than 0, 1 and 2 mean no
     * badge.
     */
    public DecorateUserAvatarView setBadgeType(int badgeType) {
        this.badgeType = badgeType;
        return this;
    }

    /**
     * The default -1 falls back to the built-in badge image. The value is read only when the badge
     * type is 0.
     */
    public DecorateUserAvatarView setSpecialMaskRes(@DrawableRes int specialMaskRes) {
        this.specialMaskRes = specialMaskRes;
        return this;
    }

    /**
     * Stored only. The avatar request uses it at the next load().
     */
    public DecorateUserAvatarView setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }
}
