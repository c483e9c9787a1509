/*
 * Renders a small tag from a CommonTagModel inside an inflated layout: a text label, a standalone
 * image, or an icon beside text over a colored or drawable background. Each constructor inflates
 * the layout and binds four child views. setData then styles the text, clears earlier content and
 * picks helpers by the model's adapt type. Those helpers show the children they fill and may hide
 * the whole view when required content is empty. The nested model is a Gson-mapped, Serializable
 * holder whose color getters parse strings with fallbacks, while setData reads the raw color
 * strings itself.
 */
package com.torbenia.wwdz.view.base.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;

/**
 * 通用标签view
 * 提供公共属性设置方法
 */

public class WwdzCommonTagView extends RelativeLayout {

    /**
     * Container whose background carries the tag's fill and stroke; assigned by the ButterKnife
     * binding in initView.
     */
    @BindView(R.id.cl_common_tag)
    ConstraintLayout clCommonTag;
    /**
     * Small leading icon for the icon-plus-text layouts, resized only when iconSize is positive.
     */
    @BindView(R.id.iv_common_tag)
    ImageView ivCommonTag;
    /**
     * Label text, kept hidden until setTextTagContentView receives non-empty content.
     */
    @BindView(R.id.tv_common_tag)
    TextView tvCommonTag;
    /**
     * Standalone picture for the image-only type, resized to a fixed height once it has loaded.
     */
    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * Every constructor runs initView, so the bound fields exist before setData is called.
     */
    public WwdzCommonTagView(Context context) {
        super(context);
        initView();
    }

    public WwdzCommonTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WwdzCommonTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this RelativeLayout and
        // returns this, so the binding searches within the tag itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_label_model, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Applies a square size in dp to the icon, converted once through dpToPx and used for both
     * width and height; zero or negative keeps the layout's own size.
     */
    private void applyIconSize(float iconSize) {
        if (iconSize > 0) {
            ConstraintLayout.LayoutParams iconLp = (ConstraintLayout.LayoutParams) ivCommonTag.getLayoutParams();
            iconLp.width = ViewUtil.dpToPx(iconSize);
            iconLp.height = ViewUtil.dpToPx(iconSize);
            ivCommonTag.setLayoutParams(iconLp);
        }
    }

    /**
     * A resource id wins; otherwise a 2dp-rounded rectangle is built from the color strings, and
     * if all three inputs are empty nothing is set, leaving the background that setData cleared.
     */
    private void applyBackground(String bgColor, String stroke, int drawableRes) {
        try {
            //优先取drawable中的属性
            if (drawableRes != 0) {
                clCommonTag.setBackgroundResource(drawableRes);

            } else if (!TextUtils.isEmpty(bgColor) || !TextUtils.isEmpty(stroke)) {
                GradientDrawable defaultDrawable = new GradientDrawable();
                defaultDrawable.setShape(GradientDrawable.RECTANGLE);//形状为矩形
                defaultDrawable.setCornerRadius(ViewUtil.dpToPx(2));//设置默认圆角

                // A missing fill falls back to white; an unparseable color string makes
                // Color.parseColor throw, and the catch below absorbs it before the background is
                // set.
                defaultDrawable.setColor(Color.parseColor(ValueUtils.isStringEmpty(bgColor) ? "#FFFFFF" : bgColor));
                if (ValueUtils.isStringNotEmpty(stroke)) {
                    // The stroke is 0.5dp wide and is drawn only when a border color is given.
                    defaultDrawable.setStroke(ScreenUtils2.dpToPx(getContext(), 0.5f), Color.parseColor(stroke));
                }
                clCommonTag.setBackground(defaultDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the icon from the URL when one is set, else from the resource id; with neither it
     * hides the icon and returns. The size is applied before loading so the target already has its
     * final bounds.
     */
    private void loadIconTag(String iconUrl, int assertImageRes, float iconSize) {
        if (TextUtils.isEmpty(iconUrl)) {
            if (assertImageRes == 0) {
                ViewUtils.setVisible(ivCommonTag, false);
                return;
            }
            ViewUtils.setVisible(ivCommonTag, true);
            applyIconSize(iconSize);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), assertImageRes);
            ImageLoader.load(requestBuilder.build(), ivCommonTag);
        } else {
            ViewUtils.setVisible(ivCommonTag, true);
            applyIconSize(iconSize);
            ImageLoader.RequestBuilder loadBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), iconUrl);
            // Remote icons are requested at their original pixel size rather than being
            // downsampled to the view.
            loadBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            ImageLoader.load(loadBuilder.build(), ivCommonTag);
        }
    }

    /**
     * Image-only tag: an empty URL hides this whole view, not just the image child.
     */
    private void setImageTagView(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            setVisibility(GONE);
        } else {
            ViewUtils.setVisible(ivImage, true);
            ImageLoader.RequestBuilder loadBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
            loadBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // A custom target lets the view be resized to the loaded picture's aspect ratio before
            // the drawable is set.
            ImageLoader.loadTarget(loadBuilder.build(), new DrawableImageViewTarget(ivImage) {
                @Override
                protected void setResource(@Nullable Drawable errorDrawable) {
                    try {
                        if (errorDrawable instanceof BitmapDrawable || errorDrawable instanceof WebpDrawable) {
                            // Bitmaps and WebP images get a fixed 16dp height with width scaled by
                            // intrinsic ratio: a 48x24 image gives ratio 2, and where 16dp is 32px
                            // the view becomes 64x32px. Other drawables keep their layout params
                            // and rely on adjustViewBounds.
                            float tempWepH = 16; //w和h为原始固定值
                            float ratio = (float) errorDrawable.getIntrinsicWidth() / errorDrawable.getIntrinsicHeight();
                            //宽高动态修改
                            int pW = ViewUtil.dpToPx(tempWepH);//转成像素
                            ConstraintLayout.LayoutParams para = (ConstraintLayout.LayoutParams) ivImage.getLayoutParams();
                            para.width = (int) (pW * ratio);
                            para.height = pW;
                            ivImage.setLayoutParams(para);
                        } else {
                            ivImage.setAdjustViewBounds(true);
                        }
                        ivImage.setImageDrawable(errorDrawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Empty content hides the whole tag, so a type-3 tag with an icon but no text is not shown at
     * all.
     */
    private void setTextTagContentView(String tagContent) {
        if (TextUtils.isEmpty(tagContent)) {
            setVisibility(GONE);
        } else {
            tvCommonTag.setText(tagContent);
            ViewUtils.setVisible(tvCommonTag, true);
        }
    }

    /**
     * A null model hides the view; any exception is printed and leaves the view in whatever state
     * it had reached.
     */
    public void setData(CommonTagModel tagModel) {
        try {
            if (tagModel == null) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            String iconUrl = tagModel.getIconUrl();
            int assertImageRes = tagModel.getAssertImageRes();
            float iconSize = tagModel.getIconSize();

            String tagContent = tagModel.getContent();
            // Raw strings are read straight from the model fields, bypassing the parsing getters
            // and their fallback colors.
            String textColor = tagModel.textColor;
            int textSize = ValueUtils.parseIntSafe(tagModel.getTextSize());
            int fontSize = ValueUtils.parseIntSafe(tagModel.getFontSize());
            boolean textBold = tagModel.isTextBold();
            //设置文字颜色
            if (!TextUtils.isEmpty(textColor)) {
                try {
                    tvCommonTag.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //设置字体大小
            if (textSize != 0) {
                tvCommonTag.setTextSize(textSize);
            }
            //设置字体大小
            if (fontSize != 0) {
                tvCommonTag.setTextSize(fontSize);
            }
            // Fake bold thickens the paint's strokes without needing a bold typeface.
            tvCommonTag.getPaint().setFakeBoldText(textBold);

            String bgColor = tagModel.backgroundColor;
            String stroke = tagModel.borderColor;
            int drawableRes = tagModel.getDrawableRes();
            // Clears content left by an earlier model, as when the view is reused; the text color,
            // size and bold set above are not part of this reset.
            clCommonTag.setBackground(null);
            ivCommonTag.setImageDrawable(null);
            tvCommonTag.setText("");
            ivImage.setImageDrawable(null);
            ViewUtils.setVisible(ivCommonTag, false);
            ViewUtils.setVisible(tvCommonTag, false);
            ViewUtils.setVisible(ivImage, false);
            // Adapt type is the int field as a string, so an absent type (0) reaches the default
            // branch, which renders the same as type 3.
            switch (tagModel.getAdaptType()) {
                case "1":
                    setTextTagContentView(tagContent);
                    applyBackground(bgColor, stroke, drawableRes);
                    break;
                case "2":
                    setImageTagView(iconUrl);
                    break;
                case "3":
                    loadIconTag(iconUrl, assertImageRes, iconSize);
                    setTextTagContentView(tagContent);
                    applyBackground(bgColor, stroke, drawableRes);
                    break;
                default:
                    loadIconTag(iconUrl, assertImageRes, iconSize);
                    setTextTagContentView(tagContent);
                    applyBackground(bgColor, stroke, drawableRes);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 所需配置字段即为标签需要用到的配置
     */
    public static class CommonTagModel implements Serializable {

        /**
         * 标签类型：1、文字；2、图片；3、图加文字;
         */
        public static final String TAG_TYPE_TEXT = "1";
        /**
         * These string constants match the switch labels in setData because getAdaptType returns a
         * string.
         */
        public static final String TAG_TYPE_IMAGE = "2";
        public static final String TAG_TYPE_TEXT_AND_IMAGE = "3";

        /**
         * Each field maps to the JSON key of the same name through Gson's SerializedName.
         */
        @SerializedName("adaptType")
        private int adaptType;
        @SerializedName("assertImageRes")
        private int assertImageRes;
        @SerializedName("backgroundColor")
        private String backgroundColor;
        @SerializedName("borderColor")
        private String borderColor;
        @SerializedName("content")
        private String content;
        @SerializedName("drawableRes")
        private int drawableRes;
        @SerializedName("iconSize")
        private float iconSize;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("textColor")
        private String textColor;
        @SerializedName("textSize")
        private String textSize;
        @SerializedName("description")
        private String description;
        @SerializedName("fontSize")
        private String fontSize;
        @SerializedName("textBold")
        private boolean textBold;
        @SerializedName("jumpUrl")
        private String jumpUrl;

        /**
         * Converts the int type to a string so it compares with the string constants and switch
         * labels.
         */
        public String getAdaptType() {
            return String.valueOf(adaptType);
        }

        public int getAssertImageRes() {
            return assertImageRes;
        }

        /**
         * Returns white when backgroundColor is empty or fails to parse; catching Throwable covers
         * the parse exception.
         */
        @ColorInt
        public int getBackgroundColor() {
            try {
                if (!TextUtils.isEmpty(backgroundColor)) {
                    return Color.parseColor(backgroundColor);
                }
            } catch (Throwable e) {
            }
            return Color.parseColor("#FFFFFF");
        }

        @ColorInt
        public int getBorderColor() {
            try {
                if (!TextUtils.isEmpty(borderColor)) {
                    return Color.parseColor(borderColor);
                }
            } catch (Throwable e) {
            }
            return Color.parseColor("#994500");
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public String getFontSize() {
            return fontSize;
        }

        public float getIconSize() {
            return iconSize;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * Uses the same fallback color as getBorderColor when textColor is empty or unparseable.
         */
        @ColorInt
        public int getTextColor() {
            try {
                if (!TextUtils.isEmpty(textColor)) {
                    return Color.parseColor(textColor);
                }
            } catch (Throwable e) {
            }
            return Color.parseColor("#994500");
        }

        public String getTextSize() {
            return textSize;
        }

        public boolean isTextBold() {
            return textBold;
        }

        public void setAdaptType(int adaptType) {
            this.adaptType = adaptType;
        }

        public void setAssertImageRes(int assertImageRes) {
            this.assertImageRes = assertImageRes;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setIconSize(float iconSize) {
            this.iconSize = iconSize;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setTextBold(boolean textBold) {
            this.textBold = textBold;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTextSize(String textSize) {
            this.textSize = textSize;
        }
    }

}
