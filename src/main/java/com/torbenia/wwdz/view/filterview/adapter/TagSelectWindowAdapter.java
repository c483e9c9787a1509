/*
 * Renders each required attribute as a chip with a label and an arrow or image icon. A chip is
 * "active" when its dropdown is open (isOpt) or when it has a selection summary (selectAllName).
 * Inactive chips use the shape_tag background and show the attribute name. Active chips get a
 * rounded background filled with the bean's light color and outlined in its dark color, falling
 * back to fixed defaults when those are missing, and show the summary instead of the name when one
 * exists. The icon is rotated 180° while the chip is open and snaps back when it is closed.
 */
package com.torbenia.wwdz.view.filterview.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class TagSelectWindowAdapter extends BaseQuickAdapter<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean, BaseViewHolder> {

    /**
     * May be null, in which case every color and icon choice takes its default branch.
     */
    private MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean backgroundBean;

    public TagSelectWindowAdapter(@Nullable List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean> data, MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean backgroundBean) {
        super(R.layout.item_requred, data);
        this.backgroundBean = backgroundBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixtureLayoutClassifyActionBarModel.RequiredAttributesBean item) {
        boolean isOpt = item.isOpt();
        String selectAllName = item.getSelectAllName();
        // Any non-empty summary counts as a selection, whatever the open state is.
        boolean hasSelect = ValueUtils.isNotEmptyText(selectAllName);
        ImageView imageIcon = helper.getView(R.id.image_icon);
        loadIcon(hasSelect, isOpt, imageIcon);
        // The inactive branch. Only here does the chip keep the resource background instead of a
        // built drawable.
        if (!item.isOpt() && !hasSelect) {
            helper.setText(R.id.tv_property, item.getName());

            helper.setBackgroundRes(R.id.ll_main, R.drawable.shape_tag);
            helper.setTextColor(R.id.tv_property, getTextColor(isOpt, hasSelect));
        } else {
            // A new drawable is built on every bind, with 4 dp corners and a 0.5 dp stroke. The
            // stroke uses the same color as the label, so the border matches the text.
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setColor(getBackgroundColor(isOpt, hasSelect));
            shapeDrawable.setCornerRadius(ViewUtil.dpToPx(4));
            shapeDrawable.setStroke(ScreenUtils2.dp2px(mContext, 0.5f), getTextColor(isOpt, hasSelect));
            helper.setTextColor(R.id.tv_property, getTextColor(isOpt, hasSelect));
            helper.getView(R.id.ll_main).setBackground(shapeDrawable);
            // Example: name "Size" with summary "M,L" shows "M,L". With an empty summary it shows
            // "Size".
            helper.setText(R.id.tv_property, !hasSelect ? item.getName() : selectAllName);
        }
    }

    /**
     * Returns the bean's dark color only when the chip is active and that color is non-empty text;
     * every other case returns the same fixed default. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    public int getTextColor(boolean isOpt, boolean hasSelect) {
        if (isOpt || hasSelect) {
            if (backgroundBean != null && ValueUtils.isNotEmptyText(backgroundBean.getDarkColor())) {
                return Color.parseColor(backgroundBean.getDarkColor());
            } else {
                return Color.parseColor("#646A7D");
            }
        } else {
            return Color.parseColor("#646A7D");
        }
    }

    /**
     * Mirrors getTextColor, using the bean's light color with its own fixed default.
     */
    public int getBackgroundColor(boolean isOpt, boolean hasSelect) {
        if (isOpt || hasSelect) {
            if (backgroundBean != null && ValueUtils.isNotEmptyText(backgroundBean.getLightColor())) {
                return Color.parseColor(backgroundBean.getLightColor());
            } else {
                return Color.parseColor("#F6F7F8");
            }
        } else {
            return Color.parseColor("#F6F7F8");
        }
    }

    /**
     * 加载图片
     */
    public void loadIcon(boolean hasSelect, boolean isOpt, ImageView imageIcon) {
        // && binds tighter than ||, so this reads (hasSelect && bean non-null) || (isOpt && bean
        // non-null && openImg non-empty).
        if (hasSelect && backgroundBean != null || isOpt && backgroundBean != null && ValueUtils.isNotEmptyText(backgroundBean.getOpenImg())) {
            // Loads openImg at its original size with no placeholder or error image. The arrow
            // rotation is applied only after the image is ready.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext, backgroundBean.getOpenImg());
            builder.setOverrideSize(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
            builder.clearPlaceholderAndError();
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    rotateArrow(isOpt, imageIcon);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false in either callback lets Glide continue its normal handling
                    // of the target. On failure no rotation is applied.
                    return false;
                }
            });

            ImageLoader.load(builder.build(), imageIcon);
        } else {
            // With no usable remote image, the bundled down arrow is shown and rotated right away.
            imageIcon.setImageDrawable(mContext.getDrawable(R.drawable.arrow_bottom_black));
            rotateArrow(isOpt, imageIcon);
        }
    }

    /**
     * 调整arrow的旋转角度
     */
    public void rotateArrow(boolean isOpt, View iconView) {
        // Both animations pivot on the view's center. Opening turns the icon from 0° to 180° over
        // 300 ms, and closing turns it from 180° back to 0° with zero duration, so it snaps back.
        RotateAnimation rotateAnimation;
        if (isOpt) {
            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // A view animation does not change the view's own rotation, so without fillAfter the icon
        // would return to 0° when the animation ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(isOpt ? 300 : 0);
        iconView.startAnimation(rotateAnimation);
    }
}
