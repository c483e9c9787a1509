/*
 * Stacks gift banners from the bottom up, shows at most maxCount at once and queues the rest.
 * Incoming gifts go into pendingGifts, with the current user's own gifts placed ahead of other
 * users' gifts. fillFromQueue takes gifts from the front and attaches a free GiftView from a fixed
 * pool for each empty slot. A pooled view is free while it has no parent. When a banner removes
 * itself, its callback calls fillFromQueue again, so the queue drains as banners expire. onLayout
 * keeps each banner at the vertical slot it first got by storing that offset in a view tag.
 */
package com.torbenia.wwdz.ui.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftViewGroup extends ViewGroup {
    //待显示礼物缓存
    private final List<LiveGiftModel> pendingGifts = new ArrayList<>();
    //View池
    private final List<GiftView> viewPool = new ArrayList<>();
    //当前我刚赠送的礼物
    private LiveGiftModel lastInsertedGift;
    /**
     * Sets both the number of visible slots and the pool size; changing it through setMaxCount
     * rebuilds the pool.
     */
    private int maxCount = 2;

    public GiftViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPool();
    }

    public GiftViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPool();
    }

    /**
     * 插入我礼物的后一位
     *
     * @param gift
     */
    private void insertAfterLastGift(LiveGiftModel gift) {
        if (null != lastInsertedGift) {
            // If lastInsertedGift is no longer queued, indexOf gives -1 and the new gift goes to
            // index 0. Otherwise it goes right after the previous own gift, so own gifts keep
            // arrival order ahead of the rest: queue [A, mine1, B] becomes [A, mine1, mine2, B].
            int index = pendingGifts.indexOf(lastInsertedGift) + 1;
            pendingGifts.add(index, gift);
        } else {
            // The first own gift goes to the front; addGiftAt already fills, and enqueueGift fills
            // again afterwards.
            addGiftAt(0, gift);
        }
        lastInsertedGift = gift;
    }

    /**
     * 填充
     */
    private void fillFromQueue() {
        // Runs once per empty slot: with maxCount 2 and one child, at most one gift is taken. A
        // null entry is discarded and uses up its iteration.
        for (int i = getChildCount(); i < maxCount; i++) {
            if (pendingGifts.size() > 0) {
                LiveGiftModel model = pendingGifts.remove(0);
                if (null != model) {
                    GiftView cacheViewList = getCacheViewList();
                    if (null == cacheViewList) {
                        // Stops when every pooled view is still attached.
                        break;
                    }
                    cacheViewList.setData(model);
                    // addView attaches the view, and its onAttachedToWindow starts the slide-in.
                    addView(cacheViewList);
                }
            }
        }
    }

    /**
     * 根据位置获取布局偏移量
     *
     * @param view view
     * @return 偏移量
     */
    private int getOffsetTag(View view) {
        if (null == view) {
            return -1;
        }
        Object tag = view.getTag(R.id.tag_value);
        if (null == tag) {
            return -1;
        }
        // The tag holds the bottom offset in pixels set by onLayout; -1 means the view has not
        // been placed yet.
        return (int) tag;
    }

    /**
     * 获取view
     *
     * @return 空闲的GiftView，没有则为null
     */
    private GiftView getCacheViewList() {
        for (int i = 0; i < viewPool.size(); i++) {
            GiftView toastView = viewPool.get(i);
            // A view without a parent is idle: either never added, or already removed by
            // fadeOutAndRemove or recycle.
            if (null == toastView.getParent()) {
                return toastView;
            }
        }
        return null;
    }

    /**
     * 初始化View池
     */
    private void initPool() {
        // Lets banners draw outside the group's bounds, as they do while sliding in from one width
        // to the left.
        setClipChildren(false);
        viewPool.clear();
        for (int i = 0; i < maxCount; i++) {
            GiftView toastView = new GiftView(getContext());
            //添加删除的监听
            toastView.setOnMoveCallback(new GiftView.OnMoveCallback() {
                @Override
                public void onGiftRemoved(View view) {
                    //从缓存队列里面尝试填充
                    fillFromQueue();
                }
            });
            viewPool.add(toastView);
        }
    }

    /**
     * 指定位置插入礼物
     *
     * @param model
     */
    public void addGiftAt(int index, LiveGiftModel model) {
        // Out-of-range indexes are clamped: an index past the end appends, and a negative index
        // inserts at the front.
        if (index >= pendingGifts.size()) {
            pendingGifts.add(model);
        } else {
            if (index < 0) {
                pendingGifts.add(0, model);
            } else {
                pendingGifts.add(index, model);
            }
        }
        fillFromQueue();
    }

    /**
     * 压入礼物队列
     *
     * @param model 礼物
     */
    public void enqueueGift(LiveGiftModel model) {
        //如果是我自己的礼物就立即显示
        if (AccountUtil.getInstance().getUserId2().equals(model.getUserId())) {
            // An own gift, matched by user id against the logged-in account, is placed ahead of
            // other users' queued gifts.
            insertAfterLastGift(model);
        } else {
            pendingGifts.add(model);
        }
        fillFromQueue();
    }

    /**
     * 清空所有礼物
     */
    public void clearAll() {
        if (null != pendingGifts) {
            pendingGifts.clear();
        }
        int childCount = getChildCount();
        // 从后往前移除，避免移除时下标错位
        for (int i = childCount - 1; i >= 0; i--) {
            // recycle removes each child without the removal callback, so the emptied queue is not
            // consulted again.
            GiftView childView = (GiftView) getChildAt(i);
            childView.recycle();
        }
        // Drops every pending post on the main handler, which stops the timed slide, pulse, fade
        // and removal steps of all banners.
        AppContextHolder.getMainHandler().removeCallbacksAndMessages(null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Running sum of child heights; it gives the bottom offset for the next child that has no
        // tag yet.
        int offset = 0;
        //内容布局位置
        for (int i = 0; i < getChildCount(); ++i) {
            View childAt = getChildAt(i);
            if (null != childAt) {
                //父的高度
                int parentHeight = b - t;
                int offsetTag = getOffsetTag(childAt);
                // A tagged child keeps its first slot even if children below it were removed, so a
                // surviving banner does not jump. Example: with a 500 px parent, two 100 px
                // banners get tags 0 and 100 and span 400–500 and 300–400.
                if (offsetTag > -1) {
                    int bottom = parentHeight - offsetTag;
                    //父view垂底布局
                    childAt.layout(0, bottom - childAt.getMeasuredHeight(), r - l, bottom);
                } else {
                    //父view垂底布局
                    childAt.setTag(R.id.tag_value, offset);
                    int bottom = parentHeight - offset;
                    childAt.layout(0, bottom - childAt.getMeasuredHeight(), r - l, bottom);
                }
                // The running offset grows for every child, tagged or not.
                offset += childAt.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that getMeasuredHeight is ready for onLayout; super then
        // sizes this group from the specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 配置可用view数量
     *
     * @param maxCount 可用view数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Rebuilds the pool with the new number of views.
        initPool();
    }
}
