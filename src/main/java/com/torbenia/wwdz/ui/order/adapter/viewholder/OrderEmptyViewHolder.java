/*
 * Builds the empty-state row for a staggered grid. A full-span FrameLayout holds an ImageView that
 * shows a fixed drawable and carries the R.id.empty id. The frame is the item view, so it gets the
 * grid layout params. The image gets FrameLayout params that center it with vertical margins.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.util.CommonUtil;

public class OrderEmptyViewHolder extends BaseViewHolder {
    private OrderEmptyViewHolder(View v){
        super(v);
    }

    public static OrderEmptyViewHolder create(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setId(R.id.empty);
        imageView.setImageResource(2131232470);

        // WRAP_CONTENT keeps the image at its drawable's own size. Its gravity then centers it
        // inside the match-parent frame, and the 30 dp margins add space above and below it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = CommonUtil.dp2px(30.0F);
        layoutParams.bottomMargin = CommonUtil.dp2px(30.0F);

        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        // Only the item view receives StaggeredGridLayoutManager params, and setFullSpan makes it
        // stretch across every column.
        StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams  =
                new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        staggeredLayoutParams.setFullSpan(true);
        frameLayout.setLayoutParams(staggeredLayoutParams);


        // Passing the params to addView applies the centering and the margins to the image as a
        // child of the frame.
        frameLayout.addView(imageView, layoutParams);
        return new OrderEmptyViewHolder(frameLayout);
    }
}
