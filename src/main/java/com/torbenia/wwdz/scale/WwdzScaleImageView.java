package com.torbenia.wwdz.scale;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The large-image view of the media preview: SubsamplingScaleImageView (tiled decoding, pinch
 * and double-tap zoom), plus isZoomed() and resetScale() for the preview pages.
 */
public class WwdzScaleImageView extends SubsamplingScaleImageView {

    /**
     * An OnImageEventListener with empty callbacks, to override only the needed ones.
     */
    public static class SimpleOnImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    }

    public WwdzScaleImageView(Context context) {
        super(context);
    }

    public WwdzScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True once the image is shown larger than its minimum (fitted) scale.
     */
    public boolean isZoomed() {
        return isReady() && getScale() > getMinScale() + 0.001f;
    }

    /**
     * Back to the minimum scale, centred.
     */
    public void resetScale() {
        resetScaleAndCenter();
    }
}
