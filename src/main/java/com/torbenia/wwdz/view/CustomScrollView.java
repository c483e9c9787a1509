/*
 * A ScrollView that reports its vertical offset after each scroll change to one optional listener
 * set through setOnScrollListener. A new listener replaces the old one, and null stops the
 * reports. onScrollChanged first defers to a PatchProxy redirect for its method id.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义 ScrollView，滑动时回调当前纵向滚动位置
 */
public class CustomScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 滑动监听
     */
    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }

    private OnScrollListener scrollListener = null;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect,
                false, 15577, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The superclass handling runs before the listener is told. The listener gets only the
        // current offset from getScrollY(); horizontal and previous offsets are not passed on.
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScrolled(getScrollY());
        }
    }

    /**
     * 设置滑动监听器
     */
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
