/*
 * Forwards the scroll and over-scroll callbacks of a NestedScrollView to one optional listener,
 * after the base class has handled them. Only one listener is held: setting another replaces it,
 * and null stops forwarding.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;

// 商品详情--NestScrollView----主要用来上滑与手指拖拽的不一致
public class ItemScrollView extends NestedScrollView {
	private ItemScrollView.OnScrollListener scrollListener;

	public ItemScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the scroll position is already updated when the listener receives t
		// and oldt.
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null){
			scrollListener.onScrollChanged2(l, t,oldl, oldt);
		}
	};

	// ViewScrollView被拉伸后的相关处理
	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// clampedX and clampedY are true when the requested scroll went past the content edge and
		// was held at that limit.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if(scrollListener != null){
			scrollListener.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
		}
	}

	public interface OnScrollListener{// 商品详情--NestScrollView滚动监听
		void onScrollChanged2(int l, int t, int oldl, int oldt);// 滚动位置变化

		void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY);// 滚动越界
	}

	public void setOnScrollListener(ItemScrollView.OnScrollListener scrollListener){// 设置商品详情--NestScrollView
		this.scrollListener = scrollListener;
	}
}
