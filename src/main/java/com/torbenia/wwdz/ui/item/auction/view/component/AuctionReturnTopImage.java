/*
 * A back-to-top button that fades in once the attached RecyclerView has been scrolled more than
 * 1000dp, counted from the last reset, and fades out when that running count falls back below it.
 * attachToRecyclerView adds a scroll listener that adds each dy to scrollY and decides whether to
 * fade. It also adds a click listener that calls scrollToTop. scrollToTop jumps the list to
 * position 0, resets the shared scrollY and animating state, hides the image at once, and then
 * passes the click on to the listener set through setOnTopClickListener.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class AuctionReturnTopImage extends AppCompatImageView{

    /**
     * Sum of every dy seen since construction, the last scrollToTop or the last setRvScrollY. It
     * is not read back from the RecyclerView, and it is compared against 1000dp to choose between
     * fading in and fading out.
     */
    private int scrollY = 0;
    /**
     * True while a fade is running. Both branches of onScrolled return early while it is set, so
     * scrolling during a fade starts no second animation.
     */
    private boolean animating = false;
    /**
     * Extra callback fired at the end of scrollToTop. It is kept apart from the view's own click
     * listener because attachToRecyclerView takes that one over.
     */
    private OnClickListener topClickListener;


    public AuctionReturnTopImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionReturnTopImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts GONE and fully transparent, so the first fade-in animates alpha from 0 to 1.
     */
    private void init(){
        setImageResource(R.drawable.icon_act_return_top_button_new);
        setVisibility(GONE);
        setAlpha(0.f);
    }

    /**
     * Each call adds one more scroll listener. The click listener set here replaces any earlier
     * one, so clicks always scroll the list passed in last.
     */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView, dx, dy);
                // Example: three downward scrolls of 400px give scrollY 1200, which shows the
                // button only if that exceeds the pixel value ViewUtil.dpToPx returns for 1000dp.
                scrollY += dy;
                if(scrollY > ViewUtil.dpToPx(1000.0F)){
                    // A running fade is left to finish; the next onScrolled call checks the state
                    // again.
                    if(animating) return;
                    // Fades in only while the view is not visible, so repeated scroll events past
                    // the threshold don't restart the animation.
                    if(!ViewUtils.isViewVisible(AuctionReturnTopImage.this)){
                        animate()
                                .alpha(1.0f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        animating = false;
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        animating = true;
                                        // Visibility switches to VISIBLE only when the animation
                                        // starts, because until then the view is GONE at alpha 0.
                                        setVisibility(VISIBLE);
                                    }
                                })
                                .start();
                    }

                }else {
                    if(animating) return;
                    // Fades out only while the view is visible, so scroll events below the
                    // threshold do nothing once it is hidden.
                    if(ViewUtils.isViewVisible(AuctionReturnTopImage.this)){
                        animate()
                                .alpha(0.0f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        animating = false;
                                        // GONE is set only at the end so that the alpha fade stays
                                        // on screen while it runs.
                                        setVisibility(GONE);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        animating = true;
                                    }
                                })
                                .start();
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop(recyclerView);
            }
        });
    }

    /**
     * scrollToPosition(0) only brings the item into view. So when position 0 was already the first
     * visible item, scrollToPositionWithOffset(0, 0) also pins its top edge to the list's top.
     * Layout managers of other types only get scrollToPosition.
     */
    public void scrollToTop(RecyclerView recyclerView){
        if(recyclerView != null){
            if(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null lets the manager create an array with one entry per span; only span
                // 0's first visible position is checked.
                int[] spanStartViews = layoutManager.findFirstVisibleItemPositions(null);
                recyclerView.scrollToPosition(0);
                if(spanStartViews != null && spanStartViews.length > 0){
                    if(spanStartViews[0] == 0){
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }else if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                recyclerView.scrollToPosition(0);
                if(firstVisibleItemPosition == 0){
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }

            }else if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                recyclerView.scrollToPosition(0);
                if(firstVisibleItemPosition == 0){
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }else {
                recyclerView.scrollToPosition(0);
            }
        }
        // The reset happens even when recyclerView is null. The button is hidden at once with no
        // fade-out.
        scrollY = 0;
        animating = false;
        setVisibility(GONE);
        // Runs after the scroll and the reset, so the listener sees scrollY already back at 0.
        if(topClickListener != null){
            topClickListener.onClick(this);
        }
    }

    public void setOnTopClickListener(OnClickListener onTopClickListener){
        this.topClickListener = onTopClickListener;
    }

    /**
     * Replaces the running offset that is tested against 1000dp. Visibility is only re-evaluated
     * on the next onScrolled call, not here.
     */
    public void setRvScrollY(int scrollY){
        this.scrollY = scrollY;
    }
}
