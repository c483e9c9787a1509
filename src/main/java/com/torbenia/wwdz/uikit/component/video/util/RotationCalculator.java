/*
 * Picks a rotation from a drag vector by its dominant axis: horizontal beyond ±4 gives 270 or 90,
 * vertical below -7 gives 180, anything else 0.
 */
package com.torbenia.wwdz.uikit.component.video.util;

public class RotationCalculator {

    /**
     * 根据水平/垂直分量计算旋转角度（0、90、180、270）
     */
    public static int computeRotation(float deltaX, float deltaY) {
        // Ties go to the vertical branch, so (5, 5) gives 0.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            if (deltaX > 4.0F) {
                return 270;
            } else if (deltaX < -4.0F) {
                return 90;
            } else {
                return 0;
            }
        } else {
            if (deltaY > 7.0F) {
                return 0;
            } else if (deltaY < -7.0F) {
                return 180;
            } else {
                return 0;
            }
        }
    }
}
