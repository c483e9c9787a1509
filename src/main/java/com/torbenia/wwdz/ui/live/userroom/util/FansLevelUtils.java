/*
 * Builds fan level, grade and badge icons from three leveled drawables, each with its own accepted
 * range. Level 1 to 4 selects bg_fans_level, grade 0 to 9 selects bg_fans_grade or its small
 * variant, and badge 0 to 6 selects bg_fans_badge. The get*Drawable methods load the resource and
 * select the state with setLevel. The create*Span methods wrap those drawables in inline image
 * spans. The set*Image methods apply the same resources to an ImageView. Out-of-range input
 * returns null, or does nothing for ImageViews. getGradeName maps the same 0 to 9 grades to
 * display names.
 */
package com.torbenia.wwdz.ui.live.userroom.util;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.util.ViewUtil;

public class FansLevelUtils {

    /**
     * 自定义方法用于获取粉丝等级图标
     */
    public static Drawable getLevelDrawable(int level) {
        // Only levels 1 to 4 pass. For example, 0 or 5 returns null before any resource is loaded.
        if (level < 1 || level > 4) { // 参数校验
            return null;
        }
        Drawable drawable = ViewUtil.getDrawableById(R.drawable.bg_fans_level);
        if (drawable != null) {
            // setLevel picks the drawable's state. The bounds are then set to its intrinsic size
            // because an ImageSpan measures and draws through getBounds, and a newly loaded
            // drawable has empty bounds.
            drawable.setLevel(level);
            // 设置Drawable的自然尺寸
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 根据level创建ImageSpan
     * 允许自定义间距
     */
    public static ImageSpan createLevelSpan(int level, int marginStart, int marginEnd) {
        // The range check is repeated here, so an out-of-range level returns null rather than a
        // span built around a null drawable.
        if (level < 1 || level > 4) {
            return null;
        }
        Drawable drawable = getLevelDrawable(level);
        return new PaddedImageSpan(drawable, marginStart, marginEnd);
    }


    public static Drawable getGradeDrawable(int grade) {
        // Grades run 0 to 9, a wider range than the 1 to 4 of getLevelDrawable.
        if (grade < 0 || grade > 9) { // 参数校验
            return null;
        }
        Drawable drawable = ViewUtil.getDrawableById(R.drawable.bg_fans_grade);
        if (drawable != null) {
            drawable.setLevel(grade);
            // 设置Drawable的自然尺寸
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }


    public static ImageSpan createGradeSpan(int grade) {
        if (grade < 0 || grade > 9) {
            return null;
        }
        Drawable drawable = getGradeDrawable(grade);
        // Unlike createLevelSpan, this span takes no margins and uses the centered span type.
        return new CenteredImageSpan(drawable);
    }

    /**
     * 自定义方法用于获取奖牌图标
     */
    public static Drawable getBadgeDrawable(int level) {
        if (level < 0 || level > 6) { // 参数校验
            return null;
        }
        Drawable drawable = ViewUtil.getDrawableById(R.drawable.bg_fans_badge);
        if (drawable != null) {
            // No bounds are set here, unlike the two drawable methods above, so a caller placing
            // this in a span must set them first.
            drawable.setLevel(level);
        }
        return drawable;
    }

    /**
     * 设置等级图片
     */
    public static void setGradeImage(ImageView view, int grade) {
        ImageView imageView = view;
        // A null view, or a grade outside 0 to 9, returns silently and leaves the current image in
        // place.
        if (imageView == null || grade < 0 || grade > 9) {
            return;
        }
        imageView.setImageResource(R.drawable.bg_fans_grade);
        imageView.setImageLevel(grade);
    }

    /**
     * 设置等级图片
     */
    public static void setLevelImage(ImageView view, int grade) {
        ImageView imageView = view;
        if (imageView == null || grade < 0 || grade > 9) {
            return;
        }
        // Same 0 to 9 range and steps as setGradeImage, but uses the small grade resource.
        imageView.setImageResource(R.drawable.bg_fans_grade_small);
        imageView.setImageLevel(grade);
    }

    /**
     * 根据等级获取等级名称
     */
    public static String getGradeName(int grade) {
        String gradeName;
        // Grade 0 maps to "青铜" and grade 9 to "传奇". Any other value, such as -1 or 10, falls to
        // default and returns an empty string, never null.
        switch (grade) {
            case 0:
                gradeName = "青铜";
                break;
            case 1:
                gradeName = "白银";
                break;
            case 2:
                gradeName = "黄金";
                break;
            case 3:
                gradeName = "铂金";
                break;
            case 4:
                gradeName = "钻石";
                break;
            case 5:
                gradeName = "宗师";
                break;
            case 6:
                gradeName = "王者";
                break;
            case 7:
                gradeName = "霸主";
                break;
            case 8:
                gradeName = "至尊";
                break;
            case 9:
                gradeName = "传奇";
                break;
            default:
                gradeName = "";
                break;
        }
        return gradeName;
    }
}
