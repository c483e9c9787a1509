/*
 * Holds the wall-clock end of a countdown, set on first sync from the subclass's duration, and
 * measures remaining time against the current clock.
 */
package com.torbenia.wwdz.view.base.timer.feed;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public abstract class CountdownModel implements Serializable {

	/**
	 * -1 marks unsynced; getTimeDiff then returns a negative value.
	 */
	private long endTimeMillis = -1;

	/**
	 * 获取设置的倒计时的总时长
	 */
	public abstract long getDuration();

	/**
	 * 获取倒计时剩余时间
	 */
	public long getTimeDiff(){
		return endTimeMillis - System.currentTimeMillis();
	}

	public boolean isTimeSync() {
		return endTimeMillis != -1;
	}

	public void setEndTimeMillis(long countdownTime){
		this.endTimeMillis = countdownTime;
	}

	/**
	 * 校准数据
	 */
	public void syncCountdownTime() {
		endTimeMillis = getDuration() + System.currentTimeMillis();
	}
}
