package com.torbenia.wwdz.uikit.component.image.glide.transform;

import android.content.Context;

import com.torbenia.wwdz.uikit.component.image.loader.transform.CornerTransformation;

/**
 * Center-cropped image with rounded corners (the crop is done here, because the caller's
 * transform() replaces its earlier centerCrop()); which corners are rounded is set with
 * setCorners(leftTop, rightTop, leftBottom, rightBottom).
 */
public class RoundedCornersTransform extends CornerTransformation {

    public RoundedCornersTransform(Context context, float radius) {
        super(context, radius, true);
    }
}
