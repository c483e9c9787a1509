package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one item of a RecyclerView adapter at a time and slides to the next one every flip
 * interval, wrapping round to the first item after the last. Orientation 1 slides items up
 * (vertical carousel), 0 slides them to the left.
 * <p>
 * With auto control on (the default) flipping pauses while the view is detached or hidden and
 * resumes afterwards; callers that turn it off start and stop flipping themselves.
 */
public class ViewsFlipper extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final long DEFAULT_INTERVAL = 3000L;
    private static final long ANIM_DURATION = 500L;

    /**
     * Receives the position that is about to slide in (onFlipStart) and the position that is now
     * fully shown (onFlipped).
     */
    public interface FlipperListener {
        void onFlipStart(int position);

        void onFlipped(int position);
    }

    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder currentHolder;
    private RecyclerView.ViewHolder nextHolder;
    private int currentPosition;
    private int orientation = VERTICAL;
    private long flipInterval = DEFAULT_INTERVAL;
    private boolean flipping;
    private boolean running;
    private boolean autoControl = true;
    private boolean attached;
    private FlipperListener flipperListener;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }
    };

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                showNext();
                postDelayed(this, flipInterval);
            }
        }
    };

    public ViewsFlipper(@NonNull Context context) {
        super(context);
    }

    public ViewsFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewsFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the adapter and shows its first item. The two item views are created from view
     * type of position 0, so every item of one adapter must share a layout type per position.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            try {
                this.adapter.unregisterAdapterDataObserver(dataObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        currentPosition = 0;
        removeAllViews();
        currentHolder = null;
        nextHolder = null;
        refreshItems();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Rebinds the shown view from the adapter's first item, for callers that drop already shown
     * items from the adapter.
     */
    public void refreshItems() {
        clearAnimations();
        if (adapter == null || adapter.getItemCount() == 0) {
            removeAllViews();
            currentHolder = null;
            nextHolder = null;
            currentPosition = 0;
            return;
        }
        currentPosition = 0;
        currentHolder = bindHolder(currentHolder, currentPosition);
        if (currentHolder.itemView.getParent() == null) {
            addView(currentHolder.itemView);
        }
        currentHolder.itemView.setVisibility(VISIBLE);
        if (nextHolder != null) {
            nextHolder.itemView.setVisibility(GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder bindHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = adapter.getItemViewType(position);
        if (holder == null || holder.getItemViewType() != viewType) {
            if (holder != null) {
                removeView(holder.itemView);
            }
            holder = adapter.createViewHolder(this, viewType);
        }
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setFlipInterval(long flipInterval) {
        if (flipInterval > 0) {
            this.flipInterval = flipInterval;
        }
        if (running) {
            removeCallbacks(flipRunnable);
            postDelayed(flipRunnable, this.flipInterval);
        }
    }

    public void setFlipperListener(FlipperListener flipperListener) {
        this.flipperListener = flipperListener;
    }

    public void setAutoControl(boolean autoControl) {
        this.autoControl = autoControl;
        updateRunning();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void startFlipping() {
        flipping = true;
        updateRunning();
    }

    public void stopFlipping() {
        flipping = false;
        updateRunning();
    }

    /**
     * Slides the next item in. With a single item nothing moves.
     */
    public void showNext() {
        if (adapter == null || adapter.getItemCount() < 2 || currentHolder == null) {
            return;
        }
        clearAnimations();
        final int nextPosition = (currentPosition + 1) % adapter.getItemCount();
        if (flipperListener != null) {
            flipperListener.onFlipStart(nextPosition);
        }
        nextHolder = bindHolder(nextHolder, nextPosition);
        if (nextHolder.itemView.getParent() == null) {
            addView(nextHolder.itemView);
        }
        nextHolder.itemView.setVisibility(VISIBLE);
        final RecyclerView.ViewHolder outHolder = currentHolder;
        Animation outAnim = orientation == VERTICAL
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        Animation inAnim = orientation == VERTICAL
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        outAnim.setDuration(ANIM_DURATION);
        inAnim.setDuration(ANIM_DURATION);
        // The holders swap roles at once, so a second flip during the animation starts from the
        // new item.
        currentHolder = nextHolder;
        nextHolder = outHolder;
        currentPosition = nextPosition;
        outHolder.itemView.startAnimation(outAnim);
        currentHolder.itemView.startAnimation(inAnim);
        outHolder.itemView.setVisibility(GONE);
        if (flipperListener != null) {
            flipperListener.onFlipped(nextPosition);
        }
    }

    private void clearAnimations() {
        if (currentHolder != null) {
            currentHolder.itemView.clearAnimation();
        }
        if (nextHolder != null) {
            nextHolder.itemView.clearAnimation();
        }
    }

    private void updateRunning() {
        boolean shouldRun = flipping && (!autoControl || (attached && getWindowVisibility() == VISIBLE && getVisibility() == VISIBLE));
        if (shouldRun != running) {
            running = shouldRun;
            removeCallbacks(flipRunnable);
            if (running) {
                postDelayed(flipRunnable, flipInterval);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRunning();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }
}
