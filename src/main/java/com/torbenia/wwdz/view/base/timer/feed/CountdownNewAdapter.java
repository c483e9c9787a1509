/*
 * Plain RecyclerView adapter that pauses countdowns on the shared WwdzCountdownTimer while its
 * list scrolls and resumes them when the list goes idle, always passing this adapter and a null
 * key. The constructor only stores the context. The lifecycle-annotated handlers run from the
 * scroll listener, and run on lifecycle events only once something adds this adapter as an
 * observer. onDestroy clears the countdowns and, for a LifecycleOwner context, removes the
 * observer.
 */
package com.torbenia.wwdz.view.base.timer.feed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

@Keep
public abstract class CountdownNewAdapter extends RecyclerView.Adapter implements LifecycleObserver {

	private static final String TAG = "CountdownAdapter";

	private final Context context;

	public CountdownNewAdapter(Context context) {
		this.context = context;
	}

	private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Same mapping as CountdownAdapter: idle resumes, and any other scroll state pauses.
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
		// Removing first keeps a repeated attach from adding the listener twice. RecyclerView
		// keeps scroll listeners in a list and would call a duplicate twice per event.
		recyclerView.removeOnScrollListener(scrollListener);
		recyclerView.addOnScrollListener(scrollListener);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		recyclerView.removeOnScrollListener(scrollListener);
		super.onDetachedFromRecyclerView(recyclerView);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	@CallSuper
	public void onDestroy() {
		WwdzCountdownTimer.getInstance().removeAllCountdowns(this, null);

		//移除监听
		if (context != null && context instanceof LifecycleOwner) {
			((LifecycleOwner) context).getLifecycle().removeObserver(this);
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	@CallSuper
	public void onPause() {
		// Class name plus identity hash tell several live adapters apart in the log.
		Log.e(TAG, getClass().getSimpleName() + "[" + hashCode() + "] onPause 暂停倒计时...");
		WwdzCountdownTimer.getInstance().pauseAllCountdowns(this, null);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	@CallSuper
	public void onResume() {
		Log.e(TAG, getClass().getSimpleName() + "[" + hashCode() + "] onResume 恢复倒计时...");
		WwdzCountdownTimer.getInstance().resumeAllCountdowns(this, null);
	}

}
