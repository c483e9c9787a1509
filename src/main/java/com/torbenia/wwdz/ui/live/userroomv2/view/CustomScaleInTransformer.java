/*
 * Page transformer that shrinks pages toward minScale as they move away from the centre, pivoting
 * on each page's left edge at half height.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.youth.banner.transformer.BasePageTransformer;

public class CustomScaleInTransformer extends BasePageTransformer {
    private float minScale = 0.85F;
    /**
     * With the default 1.0 every alpha formula below yields 1, so only scale changes unless
     * another value is passed.
     */
    private float minAlpha = 1.0F;

    public CustomScaleInTransformer() {
    }

    public CustomScaleInTransformer(float minScale, float minAlpha) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
    }

    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY((float)(page.getHeight() / 2));
        page.setPivotX((float)(0 / 2));
        // [-Infinity,-1)
        // 页面已被移出屏幕左侧
        if (position < -1f) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setAlpha(minAlpha);
        } else if (position <=1.0F) {
            // 进入屏幕或离开屏幕左侧
            if (position < 0) {
                // Linear in distance: position -0.5 with minScale 0.85 gives 0.5 × 0.15 + 0.85 =
                // 0.925.
                float scaleFactor = (position + 1) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                float alphaFactor = minAlpha + (position +1) * (1 - minAlpha);
                page.setAlpha(alphaFactor);
            } else {
                // 进入屏幕或离开屏幕右侧
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                float alphaFactor = minAlpha + (1 - position) * (1 - minAlpha);
                page.setAlpha(alphaFactor);
            }
        } else {
            // Pages beyond one width to the right get the same minimums as those beyond the left.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setAlpha(minAlpha);
        }

    }
}
