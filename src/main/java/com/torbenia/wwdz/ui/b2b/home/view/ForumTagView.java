/*
 * Renders one top tag in one of two forms: text with an optional icon and background colour, or an
 * image scaled to a fixed height. setData picks the form from the tag's adapt type. Types 1 and 3
 * use the text form, type 2 uses the image form, and any other value leaves the view as it was.
 * Both forms toggle the same two child views so that only one shows. Each form wraps its work in a
 * catch that prints and drops any exception, so a bad value stops the styling partway through
 * without crashing.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class ForumTagView extends LinearLayout {

    /**
     * Container for the text form; it is hidden while an image tag shows.
     */
    @BindView(2131299433)
    LinearLayout llTextTag;
    @BindView(2131298183)
    ImageView ivImageTag;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    public ForumTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public ForumTagView( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }


    /**
     * Inflates the tag layout into this view and binds the annotated fields. Every setter reads
     * those fields, so this must run before setData.
     */
    private void inflateView() {
        inflate( getContext(), R.layout.layout_top_tag_view, this);
        ButterKnife.bind(this);
    }


    public void setData(ForumVideoVO.TopTagBean topTag) {
        // There is no shared reset before the switch. On an unknown type the previous tag's
        // content stays on screen.
        switch (topTag.getAdaptType()) {
            case 1:
            case 3:
                setTextTag(topTag);
                break;

            case 2:
                setImageTag(topTag);
                break;

            default:
        }
    }


    /** 文字类型标签 */
    private void setTextTag(ForumVideoVO.TopTagBean topTag) {
        try {
            ViewUtils.setVisible(llTextTag, true);
            ViewUtils.setVisible(ivImageTag, false);
            tvContent.setText(topTag.getContent());
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // below takes it, and the icon and background steps after it are then skipped.
            if (!TextUtils.isEmpty(topTag.getTextColor())) {
                tvContent.setTextColor(Color.parseColor(topTag.getTextColor()));
            }

            // Without an icon URL the icon is GONE, so it takes no space beside the text.
            if (!TextUtils.isEmpty(topTag.getIconUrl())) {
                ivIcon.setVisibility(VISIBLE);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), topTag.getIconUrl());
              requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), ivIcon);
            } else {
                ivIcon.setVisibility(GONE);
            }

            // A new rectangle with 2dp corners is built on each call. With no background colour,
            // the previous background of the container is kept.
            if (!TextUtils.isEmpty(topTag.getBackgroundColor())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(2f));
                gradientDrawable.setColor(Color.parseColor(topTag.getBackgroundColor()));
                llTextTag.setBackground(gradientDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 图片类型标签 */
    private void setImageTag(ForumVideoVO.TopTagBean topTag) {
        try {
            ViewUtils.setVisible(llTextTag, false);
            ViewUtils.setVisible(ivImageTag, true);

            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), topTag.getIconUrl());
        // Integer.MIN_VALUE on both sides is the value Glide uses as Target.SIZE_ORIGINAL.
        requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.loadTarget(requestBuilder.build(), new DrawableImageViewTarget(ivImageTag) {
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    // Only bitmap and animated WebP results are applied. Any other drawable type,
                    // or null, leaves the image view unchanged.
                    if (resource instanceof BitmapDrawable || resource instanceof WebpDrawable) {
                        // The width follows the image's aspect ratio at a fixed 24dp height. For a
                        // 300x100 image the ratio is 3, so at density 2 the view is 48px tall and
                        // 144px wide.
                        float ratio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        final int h = ViewUtil.dpToPx(24f);
                        ViewGroup.LayoutParams lp = ivImageTag.getLayoutParams();
                        lp.width = (int) (h * ratio);
                        lp.height = h;
                        ivImageTag.setLayoutParams(lp);
                        ivImageTag.setImageDrawable(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
