/*
 * Shows a horizontal row of star ImageViews used as a rating. The constructor reads the count,
 * size, margin and drawables from styled attributes, then builds one child per star. Tapping star
 * i, or calling setSelectNum(n), goes through updateStars. updateStars marks stars 0..index as
 * selected, stores the 1-based count and notifies the listener. clickEnabled gates only taps;
 * setSelectNum ignores it.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

public class ServiceStarView extends LinearLayout {

    /**
     * 星星总个数
     */
    private int starCount;
    /**
     * 选中星星个数
     */
    private int selectNum;
    /**
     * 星星选中资源
     */
    private int selectedDrawableRes;

    /**
     * 星星未选中资源
     */
    private int unselectedDrawableRes;

    /**
     * 星星宽高
     */
    private float starSize;

    /**
     * 星星间距
     */
    private float starMargin;

    /**
     * 是否支持点击
     */
    private boolean clickEnabled = true;

    private OnStarClickListener starClickListener;

    public interface OnStarClickListener {
        void onStarClick(int index);
    }

    public ServiceStarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are 5 stars, a size of 28 and a margin of 20, all read as plain numbers and
        // converted from dp only when laying out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ServiceStarView, defStyleAttr, 0);
        starCount = typedArray.getInt(1, 5);
        starSize = typedArray.getFloat(3, 28);
        starMargin = typedArray.getFloat(0, 20);
        selectedDrawableRes = typedArray.getResourceId(2, 2131624144);
        unselectedDrawableRes = typedArray.getResourceId(2, 2131624145);
        typedArray.recycle();
        buildStars();
    }

    private void buildStars() {
        this.removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView (getContext());
            // Each star is a square starSize dp wide. Only stars after the first get a start
            // margin, so with the defaults the row is 5×28 + 4×20 = 220 dp wide.
            LayoutParams layoutParams = new LayoutParams(ViewUtil.dpToPx(starSize), ViewUtil.dpToPx(starSize));
            // Copied into a local so the click listener captures this star's own index.
            int starIndex = i;
            if (i > 0) {
                layoutParams.setMarginStart(ViewUtil.dpToPx(starMargin));
            }
            imageView.setImageResource(unselectedDrawableRes);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!clickEnabled) {
                        return;
                    }
                    updateStars(starIndex);
                }
            });
            this.addView(imageView, layoutParams);
        }
    }

    private void updateStars(int index) {
        // The loop is bounded by both starCount and the real child count, so a mismatch between
        // them cannot index past the children.
        for(int i = 0; i < starCount && i < getChildCount(); i++) {
            ImageView starView = (ImageView) getChildAt(i);
            // For example, index 2 selects stars 0, 1 and 2, unselects the rest, and stores
            // selectNum 3.
            if(i <= index) {
                starView.setImageResource(selectedDrawableRes);
            } else {
                starView.setImageResource(unselectedDrawableRes);
            }
        }
        selectNum = index + 1;
        if(starClickListener != null) {
            // The listener receives the 1-based count, not the index. It also fires for
            // programmatic setSelectNum calls.
            starClickListener.onStarClick(selectNum);
        }
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setClickEnable(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setOnStarClickListener(OnStarClickListener listener) {
        this.starClickListener = listener;
    }

    public void setSelectNum(int selectNum) {
        // Values above the star count are ignored. 0 maps to index -1, which unselects every star
        // and stores 0.
        if(selectNum > starCount || selectNum > getChildCount()) {
            return;
        }
        updateStars(selectNum - 1);
    }
}
