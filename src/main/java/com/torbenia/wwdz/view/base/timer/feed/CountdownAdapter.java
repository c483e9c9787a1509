/*
 * Ties a list adapter's countdowns to its host's lifecycle and to scrolling. The adapter registers
 * itself as a lifecycle observer when its context is a LifecycleOwner, and adds a scroll listener
 * while it is attached to a RecyclerView. Pause and resume events, and scroll state changes,
 * become pause and resume calls on the shared WwdzCountdownTimer, each passing this adapter and a
 * null key. Destroy removes the countdowns and unregisters the observer. CountdownHolder passes
 * its listAdapter as that same first argument when it registers tasks.
 */
package com.torbenia.wwdz.view.base.timer.feed;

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
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

@Keep
public abstract class CountdownAdapter<T> extends BaseRecyclerArrayAdapter<T> implements LifecycleObserver {

	private static final String TAG = "CountdownAdapter";

	public CountdownAdapter(Context context) {
		super(context);
		// Only a LifecycleOwner context gets lifecycle callbacks; with any other context the
		// adapter is driven by scrolling alone. Any exception during registration is printed and
		// ignored, so construction still succeeds.
		try {
			if (context instanceof LifecycleOwner) {
				((LifecycleOwner) context).getLifecycle().addObserver(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers with the lifecycle exactly as the one-argument constructor does; the listener is
	 * only forwarded to the base adapter.
	 */
	public CountdownAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
		super(context, listener);
		try {
			if (context instanceof LifecycleOwner) {
				((LifecycleOwner) context).getLifecycle().addObserver(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Idle resumes, while dragging or settling pauses, so countdowns stand still while the list
	 * moves. These are the same overridable handlers the lifecycle calls, so subclass overrides
	 * also run on every scroll state change.
	 */
	private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				onResume();
			} else {
				onPause();
			}
		}
	};

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Paired with the removal in onDetachedFromRecyclerView, so a RecyclerView that drops this
		// adapter stops sending it scroll events.
		recyclerView.addOnScrollListener(mScrollListener);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		recyclerView.removeOnScrollListener(mScrollListener);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	@CallSuper
	public void onDestroy() {
		WwdzCountdownTimer.getInstance().removeAllCountdowns(this, null);

		//移除监听
		if (getContext() instanceof LifecycleOwner) {
			((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	@CallSuper
	public void onPause() {
		WwdzCountdownTimer.getInstance().pauseAllCountdowns(this, null);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	@CallSuper
	public void onResume() {
		WwdzCountdownTimer.getInstance().resumeAllCountdowns(this, null);
	}
}
