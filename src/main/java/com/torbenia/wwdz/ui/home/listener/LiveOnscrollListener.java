/*
 * Relays RecyclerView scroll events to a HomeAdapter and an optional ScrollCallback. While
 * scrolling, it asks the adapter to check the player window only when the adapter reports playing,
 * and it reports large vertical moves to the callback. Once scrolling settles to idle, it asks the
 * adapter to start the first visible live window. The adapter is used without null checks.
 */
package com.torbenia.wwdz.ui.home.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;

public class LiveOnscrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; it stays null until setListener is called, and the null check in onScrolled then
     * skips the callback.
     */
    private ScrollCallback listener;
    private HomeAdapter adapter;

    public void setListener(ScrollCallback listener) {
        this.listener = listener;
    }


    public LiveOnscrollListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 5129, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onScrolled(recyclerView, dx, dy);
            if (adapter.isPlayerPlaying()) {
                //判断播放窗口是否移除可视区域
                adapter.checkPlayerVisibility(recyclerView, dx, dy);
            }
            //判断列表大范围上滑下滑回调
            if (listener!=null){
                // Strict bounds: a dy of 11 fires but exactly 10 does not, and it fires on every
                // qualifying frame, so one fling can call onLargeScroll repeatedly.
                if (dy>10||dy<-10){
                    listener.onLargeScroll();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 5130, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //找出第一个可见的播放窗口并播放
                adapter.playFirstVisibleLive(recyclerView);
            }
        }
    }
    public interface ScrollCallback{
       void onLargeScroll();
   }
}
