/*
 * Deprecated horizontal row of star icons: the constructors fix the orientation, and
 * setEvaluateStar rebuilds the row with one 9.2dp star image per point.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;

@Deprecated
public class AppraisalEvaluateStarView extends LinearLayout {

    public AppraisalEvaluateStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public AppraisalEvaluateStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    private void initOrientation() {
        setOrientation(HORIZONTAL);
    }

    public void setEvaluateStar(int star) {
        // Values below 1 return before removeAllViews, so 0 or -2 leave the previous stars on
        // screen instead of clearing them.
        if (star < 1) {
            return;
        }
        removeAllViews();
        for (int index = 1; index <= star; index++) {
            ImageView imageView = new ImageView(getContext());
            // LinearLayout converts the plain ViewGroup.LayoutParams into its own type on addView,
            // which is why the cast below succeeds; e.g. star 3 gives three images, each followed
            // by a 2dp right margin, the last included.
            addView(imageView, new ViewGroup.LayoutParams(CommonUtil.dp2px(9.2f), CommonUtil.dp2px(9.2f)));
            imageView.setImageResource(R.drawable.appraisal_star);
            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.rightMargin = CommonUtil.dp2px(2.0f);
            layoutParams.width = CommonUtil.dp2px(9.2f);
            layoutParams.height = CommonUtil.dp2px(9.2f);
            imageView.setLayoutParams(layoutParams);
        }
    }
}
