/*
 * Lays out two SingleBannerView children side by side with equal weight, and fills them from the
 * first one or two items of a list. Later items are ignored. setData and setNewData each hide the
 * whole row on a null or empty list. With one item they hide the right banner and drop the left
 * banner's gap margin; otherwise they show both. Call setButtonName before setNewData so the name
 * reaches the children; setData never passes it on.
 */
package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.NewBannerModel;

import java.util.ArrayList;

/**
 * 两个并排Banner
 */
public class TwoBannerView extends LinearLayout {

    private SingleBannerView leftBanner;
    private SingleBannerView rightBanner;
    private String buttonName;

    public TwoBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel; for example, 4dp at
     * density 2.625 is 10.5, plus 0.5 gives 11.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        leftBanner = new SingleBannerView(context);
        rightBanner = new SingleBannerView(context);

        // 设置布局参数
        LayoutParams leftParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 on both children splits the row's width evenly after margins.
        leftParams.weight = 1;
        // This 4dp right margin plus the right banner's 4dp left margin makes an 8dp gap between
        // the two.
        leftParams.rightMargin = dpToPx(context, 4);

        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        rightParams.weight = 1;
        rightParams.leftMargin = dpToPx(context, 4);

        // 添加子View
        addView(leftBanner, leftParams);
        addView(rightBanner, rightParams);
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setData(ArrayList<BannerModel> data) {
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
            // A single item makes the left banner fill the row: GONE frees the right banner's
            // space and the gap margin is cleared.
            if (data.size() == 1){
                rightBanner.setVisibility(GONE);
                // The cast holds because initView added the child with LinearLayout params.
                LinearLayout.LayoutParams params = (LayoutParams) leftBanner.getLayoutParams();
                params.rightMargin = 0;
                leftBanner.setLayoutParams(params);
                leftBanner.setData(data.get(0));
            }else {
                rightBanner.setVisibility(VISIBLE);
                // Restores the 4dp margin that an earlier single-item call may have set to 0, so a
                // reused view regains its gap.
                LinearLayout.LayoutParams params = (LayoutParams) leftBanner.getLayoutParams();
                params.rightMargin = dpToPx(getContext(), 4);
                leftBanner.setLayoutParams(params);
                leftBanner.setData(data.get(0));
                rightBanner.setData(data.get(1));
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setNewData(ArrayList<NewBannerModel> data) {
        // Any exception thrown while filling the children is caught and discarded, leaving the row
        // in whatever state it had reached.
        try{
            if (data != null && data.size() > 0) {
                setVisibility(VISIBLE);
                // Only a non-empty name is pushed to the children; otherwise they keep the name
                // they already had.
                if (!TextUtils.isEmpty(buttonName)) {
                    leftBanner.setButtonName(buttonName);
                    rightBanner.setButtonName(buttonName);
                }

                if (data.size() == 1) {
                    rightBanner.setVisibility(GONE);
                    rightBanner.setButtonName(buttonName);

                    LayoutParams params = (LayoutParams) leftBanner.getLayoutParams();
                    params.rightMargin = 0;
                    leftBanner.setLayoutParams(params);
                    leftBanner.setNewData(data.get(0));
                } else {
                    rightBanner.setVisibility(VISIBLE);

                    LayoutParams params = (LayoutParams) leftBanner.getLayoutParams();
                    params.rightMargin = dpToPx(getContext(), 4);
                    leftBanner.setLayoutParams(params);
                    leftBanner.setNewData(data.get(0));
                    rightBanner.setNewData(data.get(1));
                }
            } else {
                setVisibility(GONE);
            }
        }catch(Exception e){

        }

    }
}
