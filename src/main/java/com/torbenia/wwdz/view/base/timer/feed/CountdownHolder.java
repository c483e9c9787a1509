/*
 * Base view holder that runs one countdown per bound CountdownModel. startTimerTask fixes the
 * model's end time on first use and reports finish at once if that time has passed. Otherwise it
 * emits an immediate tick and registers a CountdownTask with WwdzCountdownTimer under listAdapter
 * and a key made from the model's hashCode as a decimal string. The task's callbacks route back to
 * the abstract onTimerTicks and onTimerFinish with that key, and cancelTimerTask removes by the
 * same key.
 */
package com.torbenia.wwdz.view.base.timer.feed;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;

@Keep
public abstract class CountdownHolder<T> extends BaseRViewHolder<T> {

	/**
	 * Group object for every timer registration and removal made here; the adapter's own pause,
	 * resume and remove calls use the adapter itself as that object.
	 */
	protected RecyclerArrayAdapter<T> listAdapter;

	public CountdownHolder(RecyclerArrayAdapter listAdapter, ViewGroup parent, int resId) {
		super(parent, resId);
		this.listAdapter = listAdapter;
	}

	/**
	 * The key must be built exactly as in startTimerTask: a model whose hashCode is 12345 is
	 * removed under "12345". Failures are printed, not thrown.
	 */
	public void cancelTimerTask(@NonNull CountdownModel countdownBean) {
		try {
			WwdzCountdownTimer
					.getInstance()
					.removeAllCountdowns(listAdapter, countdownBean.hashCode() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches a callback key against an object by the same hashCode-to-string rule; a null target
	 * throws NullPointerException.
	 */
	public boolean checkEquals(String key, Object target) {
		return TextUtils.equals(key, target.hashCode() + "");
	}

	/**
	 * 倒计时结束
	 */
	public abstract void onTimerFinish(final String compareKey);

	/**
	 * 倒计时变化
	 *
	 * @param remainMillSeconds 剩余时间
	 */
	public abstract void onTimerTicks(final String compareKey, final long remainMillSeconds);

	public void startTimerTask(@NonNull CountdownModel countdownBean) {
		startTimerTask(countdownBean, false);
	}

	/**
	 * Syncing only when unsynced keeps one end time across rebinds. With a 60000 ms duration first
	 * bound at time t, the end is t+60000, and a rebind ten seconds later starts the task at 50000
	 * ms instead of restarting.
	 */
	public void startTimerTask(@NonNull CountdownModel countdownBean, boolean fixTime) {
		try {
			if (!countdownBean.isTimeSync()) {
				countdownBean.syncCountdownTime();
			}

			// Zero or negative remaining time reports finish directly and registers no task.
			if (countdownBean.getTimeDiff() <= 0) {
				onTimerFinish(countdownBean.hashCode() + "");
			} else {
				final long defaultMillSecond = countdownBean.getTimeDiff();
				CountdownTask countdownTask =
						new CountdownTask(defaultMillSecond) {
							@Override
							public void onFinish() {
								CountdownHolder.this.onTimerFinish(getKey());
							}

							@Override
							public void onTicks(long l) {
								// Reports remaining time recomputed from the model's end time and
								// the current clock, not the value passed in as l.
								CountdownHolder.this.onTimerTicks(getKey(), countdownBean.getTimeDiff());
							}
						};
				// Set before the first tick and the registration, both of which read the key back.
				countdownTask.setKey(countdownBean.hashCode() + "");
				// Shows the starting value before the timer's first callback arrives.
				onTimerTicks(countdownTask.getKey(), defaultMillSecond);
				WwdzCountdownTimer
						.getInstance()
						.registerCountdown(listAdapter,
								countdownTask.getKey(),
								fixTime,
								countdownTask);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
