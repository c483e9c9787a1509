package com.torbenia.wwdz.flutter.biz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The floating anchor (竞拍记录 / 专属服务 / 资源图) of the auction detail pages. It hosts a
 * UserAnchorFloatView at the bottom end, loads the anchor data of its scene page on every resume,
 * applies the 8045 results meant for that page, hides on 8044, and reloads after a bid (8066),
 * as the other pages with a float view do. The list it is attached to folds it while scrolling.
 */
public class AuctionRecordWindow extends FrameLayout implements LifecycleObserver {

    private final UserAnchorFloatView floatView;
    private Lifecycle lifecycle;
    private int scenePage = -1;

    public AuctionRecordWindow(Context context) {
        this(context, null);
    }

    public AuctionRecordWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatView = new UserAnchorFloatView(context, null);
        floatView.setVisibility(GONE);
        addView(floatView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        floatView.attachToRecyclerView(recyclerView);
    }

    /**
     * Binds the window to the page's lifecycle; scenePage is the page code sent with the anchor
     * request and matched against the 8045 results.
     */
    public void attach(Lifecycle lifecycle, int scenePage) {
        this.scenePage = scenePage;
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        EventBusUtils.register(this);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * Lifts the anchor by the given pixels above the bottom, e.g. over a tips bar.
     */
    public void setBottomOffset(int offset) {
        LayoutParams params = (LayoutParams) floatView.getLayoutParams();
        params.bottomMargin = offset;
        floatView.setLayoutParams(params);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        FloatViewUtil.fetchFloatViewAnchor(getContext(), scenePage);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBusUtils.unregister(this);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getCode()) {
            case 8045:
                FloatViewUtil.applyFloatChange(message, floatView, scenePage);
                break;
            case 8044:
                FloatViewUtil.hideFloatView(floatView);
                break;
            case 8066:
                FloatViewUtil.fetchFloatViewAnchor(getContext(), scenePage);
                break;
            default:
                break;
        }
    }
}
