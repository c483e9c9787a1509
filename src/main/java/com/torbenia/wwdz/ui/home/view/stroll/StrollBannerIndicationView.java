/*
 * A row of progress bars, one per banner image, filled to show which image the pager is on.
 * setData clears the row and posts the rebuild; buildIndicators inflates the bars and sizes them
 * from the measured width. onPageScrolled then fills, empties or partly fills bars as the pager
 * moves, remembering the last settled page in currentIndex.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class StrollBannerIndicationView extends LinearLayout {

    /**
     * Starts at -1, so the first scroll call takes the position == 0 branch or the position >
     * currentIndex branch.
     */
    int currentIndex = -1;

    public StrollBannerIndicationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    public StrollBannerIndicationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns without adding bars when ValueUtils reports the list empty.
     */
    public void buildIndicators(List<String> images) {
        try {
            if (ValueUtils.isEmptyCollection(images)) {
                return;
            }
            // The gap between bars is 6dp. For n bars the gaps total space * (n - 1), which is
            // subtracted before widths are shared out.
            int space = ViewUtil.dpToPx(6.0F);
            int length = space * (images.size() - 1);
            for (int i = 0; i < images.size(); i++) {

                View indicatorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_banner_indicator, this, false);
                ProgressBar progressView = indicatorView.findViewById(R.id.progress_image_indication);
                if (progressView == null) {
                    return;
                }
                progressView.setMax(100);
                // Only the first bar starts full, matching the first image shown.
                if (i == 0) {
                    progressView.setProgress(100);
                }else {
                    progressView.setProgress(0);
                }
                addView(progressView);
            }
            // With a measured width of 1000px, space 18px and 4 images, the gaps take 54px and
            // each bar gets (1000 - 54) / 4 = 236px.
            int childWidth = (getMeasuredWidth() - length) / images.size();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (ValueUtils.isNotEmptyObject(child) && ValueUtils.isNotEmptyObject(child.getLayoutParams())) {
                    LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    // Every bar is 2dp tall, and only bars after the first get the left gap, so
                    // the gaps add up to the length already subtracted.
                    layoutParams.height = ViewUtil.dpToPx(2.0F);
                    layoutParams.width = childWidth;
                    if (i > 0) {
                        layoutParams.leftMargin = space;
                    }
                    child.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the row keeps whatever bars were added before it.
            e.printStackTrace();
        }
    }


    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (getChildCount() == 0 && getChildCount() >= position) {
                return;
            }
            // While still on the settled page, the next bar fills in proportion to the offset;
            // offset 0.4 sets child position + 1 to 40 of 100.
            if (currentIndex == position) {
                ProgressBar progressView = (ProgressBar) getChildAt(position + 1);
                progressView.setProgress((int) (positionOffset * 100));
                return;
            }
            // Returning to the first page empties every bar except the first.
            if (position == 0) {

                for (int i = 1; i < getChildCount(); i++) {
                    ProgressBar progressView = (ProgressBar) getChildAt(i);
                    progressView.setProgress(0);
                }
                // 第一张
            } else if (position < currentIndex) {
                // Moving back fills the bar for the new page and empties the bar for the page just
                // left.
                if (ValueUtils.isNotEmptyObject(getChildAt(position))) {
                    ProgressBar progress = (ProgressBar) getChildAt(position);
                    progress.setProgress(100);
                }
                if (ValueUtils.isNotEmptyObject(getChildAt(currentIndex))) {
                    ProgressBar progress2 = (ProgressBar) getChildAt(currentIndex);
                    progress2.setProgress(0);
                }
            } else if (position > currentIndex) {
                // Moving forward fills the new page's bar; earlier bars keep their fill.
                if (ValueUtils.isNotEmptyObject(getChildAt(position))) {
                    ((ProgressBar) getChildAt(position)).setProgress(100);
                }
            }
            currentIndex = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<String> images) {
        try {
            // The first clear removes old bars at once. The clear inside the posted runnable stops
            // two queued setData calls from stacking their bars, so the last list wins.
            removeAllViews();

            // Building is deferred to a posted runnable, so that getMeasuredWidth in
            // buildIndicators is read after the view has been through layout.
            post(new Runnable() {
                @Override
                public void run() {
                    removeAllViews();
                    buildIndicators(images);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
