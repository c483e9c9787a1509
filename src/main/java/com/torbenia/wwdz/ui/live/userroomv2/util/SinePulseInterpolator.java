/*
 * Scales input by 6: on [0,2) a sine half-wave rises from 0 to 1, on [2,6) a squared sine falls
 * from 1 back to 0, and other inputs, including 1.0, give 0.
 */
package com.torbenia.wwdz.ui.live.userroomv2.util;

import android.animation.TimeInterpolator;

/**
 * 正弦脉冲插值器：前 1/3 段由 0 升到 1，后 2/3 段再回落到 0
 */
public class SinePulseInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float x = input * 6;
        if (x >= 0 && x < (1 - 0.6666666F) * 6) {
            // 上升段
            float period = 6 * 0.33333334F;
            return (float) (Math.sin(3.1416F / period * (x - period / 2 - 0)) * 0.5 + 0.5);
        } else if (x >= (1 - 0.6666666F) * 6 && x < 6) {
            // 回落段，取平方使尾部更平缓
            return (float) Math.pow(Math.sin(3.1416F / (0.6666666F * 6) * (x - 2.6666667F * 6 / 2 - 0)) * 0.5 + 0.5, 2);
        } else {
            return 0;
        }
    }
}
