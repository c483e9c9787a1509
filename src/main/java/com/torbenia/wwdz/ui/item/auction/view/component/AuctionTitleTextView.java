/*
 * A title TextView that can show a remote icon in front of its text. setIconText shows the plain
 * title at once. When an icon URL is given, it loads the icon through ImageLoader at the height
 * stored by setIconImageHeight. When the image arrives it is scaled to that height, keeping its
 * aspect ratio, and the text becomes the icon followed by the title. setBold toggles fake bold on
 * the paint.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.image.ImageLoader;

public class AuctionTitleTextView extends AppCompatTextView{

    /**
     * Icon height in pixels as used by setBounds. It stays 0 until setIconImageHeight is called,
     * and it must be set before setIconText because both the load and the scaling read it.
     */
    private int iconImageHeight;



    public AuctionTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AuctionTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The plain title is set first, so the view shows text while the icon loads; onLoadFailed
     * leaves that text in place.
     */
    private void setTextWithIcon(String iconURL, String title){
        setText(title);
        if(!TextUtils.isEmpty(iconURL)){
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), iconURL);
            // Width -1 is passed together with the stored height. The width actually shown is
            // computed on arrival from the drawable's own ratio.
            requestBuilder.setOverrideSize(-1, iconImageHeight);
            ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<View, Drawable>(AuctionTitleTextView.this) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    try {
                        SpanUtils spanUtils = new SpanUtils();
                        // Example: a 60x20 drawable with iconImageHeight 40 gives a ratio of 3.0
                        // and bounds of 120x40.
                        float scaleRatio = resource.getIntrinsicWidth() * 1.f / resource.getIntrinsicHeight();
                        resource.setBounds(0, 0, (int) (iconImageHeight * scaleRatio), iconImageHeight);
                        spanUtils.appendImage(resource, 2);
                        spanUtils.append(title);
                        // Replaces the plain title set earlier with the icon followed by the
                        // title.
                        setText(spanUtils.create());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * An empty URL, or any exception while starting the load, falls back to the plain title.
     */
    public void setIconText(String iconURL, String title) {
        try {
            if(TextUtils.isEmpty(iconURL)){
                setText(title);
                return;
            }
            setTextWithIcon(iconURL, title);
        }catch (Exception e){
            e.printStackTrace();
            setText(title);
        }
    }

    /**
     * Fake bold thickens the strokes of the current typeface instead of switching to a bold font.
     */
    public void setBold(boolean isBold){
        try {
            if(getPaint() != null){
                getPaint().setFakeBoldText(isBold);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置icon的高度,宽度等比放缩
     */
    public void setIconImageHeight(int iconImageHeight) {
        this.iconImageHeight = iconImageHeight;
    }
}
