/*
 * Computes points on a cubic Bezier curve for a PointF animation. The animated start and end
 * values are the ends of the curve, and the two points given at construction are its fixed control
 * points, so one instance can drive many animators that share the same bend.
 */
package com.torbenia.wwdz.ui.live.view.likeview.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * @Describe 三阶贝塞尔
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF control1;
    private final PointF control2;

    public BezierEvaluator(PointF point1, PointF point2) {
        this.control1 = point1;
        this.control2 = point2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();
        // Each coordinate is the cubic Bernstein blend (1-t)^3·P0 + 3(1-t)^2·t·C1 + 3(1-t)·t^2·C2
        // + t^3·P3. At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so the midpoint
        // leans equally toward both control points.
        pointF.x = (float) Math.pow((1 - fraction), 3) * startValue.x +
                (float) Math.pow((1 - fraction), 2) * 3 * fraction * control1.x +
                (float) Math.pow(fraction, 2) * ((1 - fraction) * 3) * control2.x +
                (float) Math.pow(fraction, 3) * endValue.x;

        pointF.y = (float) Math.pow((1 - fraction), 3) * startValue.y +
                (float) Math.pow((1 - fraction), 2) * 3 * fraction * control1.y +
                ((1 - fraction) * 3) * fraction * fraction * control2.y +
                (float) Math.pow(fraction, 3) * endValue.y;
        return pointF;
    }

}
