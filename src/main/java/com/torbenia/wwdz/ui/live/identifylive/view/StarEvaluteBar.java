/*
 * Five-star rating row. initStars builds five clickable star images that all start active. Tapping
 * star i lights stars 0 through i, stores i + 1 as the selection and reports it to the listener.
 * selectedStarNum starts at 5 to match the all-active start.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;

public class StarEvaluteBar extends LinearLayout {

    private OnStarSelectedListener listener;
    private int selectedStarNum=5;

    public interface OnStarSelectedListener {
        void onSelected(int starNum);
    }

    public StarEvaluteBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStars();
    }

    private void updateStars(int position) {
        for (int i=0;i<5;i++) {
            // Guards the cast below when the bar holds fewer than five children.
            if (i>=getChildCount()) break;
            ImageView imageView=(ImageView) getChildAt(i);
            if (i<=position)
                imageView.setImageResource(R.mipmap.icon_appraiser_theme_rate_active);
            else
                imageView.setImageResource(R.mipmap.icon_appraiser_theme_rate_passive);
        }
        // Tapping the third star (index 2) gives 3.
        selectedStarNum=position+1;
        if (listener!=null)
            listener.onSelected(selectedStarNum);
    }

    public void initStars() {
        // Clears existing children so repeated calls still give exactly five stars. It resets the
        // images to active but leaves selectedStarNum as it was.
        removeAllViews();
        for (int i=0;i<5;i++) {
            ImageView imageView=new ImageView(getContext());
            final int finalIndex=i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateStars(finalIndex);
                }
            });
            // On add, LinearLayout converts the plain ViewGroup.LayoutParams into its own
            // LayoutParams, which is why the cast below succeeds and margins can be set.
            addView(imageView,new ViewGroup.LayoutParams(CommonUtil.dp2px(24),CommonUtil.dp2px(24)));
            imageView.setImageResource(R.mipmap.icon_appraiser_theme_rate_active);

            LinearLayout.LayoutParams layoutParams=(LayoutParams) imageView.getLayoutParams();
            // Every star except the last (index 4) gets an 18 dp right gap.
            if (i!=4) {
                layoutParams.rightMargin=CommonUtil.dp2px(18);
            }
            layoutParams.width=CommonUtil.dp2px(24);
            layoutParams.height=CommonUtil.dp2px(24);
            imageView.setLayoutParams(layoutParams);
        }
    }

    public OnStarSelectedListener getListener() {
        return listener;
    }

    public int getSelectedStarNum() {
        return selectedStarNum;
    }

    public void setListener(OnStarSelectedListener listener) {
        this.listener = listener;
    }
}
