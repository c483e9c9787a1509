/*
 * Scroller that replaces the scroller inside a vertical slide pager and makes each startScroll
 * call last a set duration, 2000 milliseconds unless changed.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class SlideScroller extends Scroller {

	//该值为ViewPager切换页面时slide动画的运动时长,值越小速度越快
	private int mScrollDuration = 2000;

	public void setScrollDuration(int duration){
		this.mScrollDuration = duration;
	}

	public SlideScroller(Context context) {
		super(context);
	}

	/**
	 * The fixed duration only takes effect once this runs; if the field lookup or assignment
	 * throws, the error is printed and the pager keeps its own scroller.
	 */
	public void attachToPager(VerticalSlideViewPager viewPager){
		try {
			Class<?> viewpager = ViewPager.class;
			// replaces the pager's scroller field, looked up by its name
			Field scroller = viewpager.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument supplied by the caller is discarded in favour of mScrollDuration.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
}
