/*
 * Recycler adapter base that ties count-up tasks registered under itself to scrolling and to a
 * lifecycle. While the list scrolls or the owner is paused, every task keyed to this adapter in
 * both lists is paused, and idle scrolling or ON_RESUME resumes them. On ON_DESTROY it removes all
 * its tasks from both lists and stops observing. Holders that register tasks with this adapter as
 * target are what the prefix matching reaches.
 */
package com.torbenia.wwdz.view.base.timer.count.feed;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.view.base.timer.count.WwdzCountUpTimer;

/**
 * 滚动的时候不会去更新进度
 */
@Keep
public abstract class CountUpAdapter<T> extends BaseRecyclerArrayAdapter<T> implements LifecycleObserver {
  private static final String TAG = "CountAdapter";

  public CountUpAdapter(Context context, @NonNull LifecycleOwner lifecycleOwner) {
    super(context);
    try {
      // A failure here is only printed, leaving the adapter without lifecycle pause, resume or
      // cleanup.
      lifecycleOwner.getLifecycle().addObserver(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    public CountUpAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener, @NonNull LifecycleOwner lifecycleOwner) {
        super(context, listener);
        try {
            lifecycleOwner.getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, dragging or settling, pauses; reaching idle resumes, reusing
                // the lifecycle handlers.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CountUpAdapter.this.onResume();
                } else {
                    CountUpAdapter.this.onPause();
                }
            }
        };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing first keeps a single listener even if the adapter is attached to the same
        // RecyclerView twice.
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  @CallSuper
  public void onDestroy() {
    // A null tag with this adapter as target removes every key under its prefix from both lists.
    WwdzCountUpTimer.getInstance().removeAll(this, null);
    if (getContext() instanceof LifecycleOwner) {
      ((LifecycleOwner)getContext()).getLifecycle().removeObserver(this);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  @CallSuper
  public void onPause() {
    WwdzCountUpTimer.getInstance().pauseAll(this, null);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  @CallSuper
  public void onResume() {
    WwdzCountUpTimer.getInstance().resumeAll(this, null);
  }
}
