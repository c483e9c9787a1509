/*
 * SmartRefreshLayout subclass that starts with refresh and load-more switched off and turns each
 * one on only when a matching listener is set, installing a default header or footer if none was
 * given. It adds a scroll-driven preload: a RecyclerView scroll listener fires OnPreloadListener
 * when the last visible item nears the end, and the shared preloadTriggered flag then holds back
 * further preloads, and the wrapped load-more callbacks, until finishLoadMore clears it. A second
 * scroll listener turns the vertical scroll offset into a 0 to 1 progress value. The remaining
 * setters pass settings through to the header or footer when it has the expected type.
 */
package com.torbenia.wwdz.view.refreshLayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torbenia.wwdz.ui.nirvana.view.RefreshFooterView;
import com.torbenia.wwdz.util.ScreenUtils2;

public class WwdzRefreshLayout extends SmartRefreshLayout {

    /**
     * Kept alongside the library's own header so the pass-through setters can check its type; null
     * until a listener setter or setRefreshHeaderView fills it.
     */
    private RefreshHeader refreshHeaderView;
    private RefreshFooter refreshFooterView;

    /**
     * A single slot shared by every RecyclerView bound through bindPreloadListener; each new
     * binding replaces it for all of them.
     */
    private OnPreloadListener preloadListener;

    // 门禁标记，防止在等待网络加载时引发连续的加载事件
    private boolean preloadTriggered = false;

    // 默认距离底部 10 个 Item 时触发加载，可通过外部自由配置
    private int preloadCount = 10;

    public WwdzRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    /**
     * 初始化一些需要覆盖的底层默认行为
     */
    private void initDefaults() {
        // Auto load-more stays off, and both features stay disabled until a listener setter
        // enables them.
        setEnableAutoLoadMore(false);
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }
    /**
     * 确保底部的 FooterView 都被初始化，方便开发时无需了解内部底层细节
     */
    private void ensureFooterView() {
        if (refreshFooterView == null) {
            // setNoMoreTipDrawable casts any non-null footer to this RefreshFooterView type, so it
            // expects this default or a subclass of it.
            setRefreshFooter(refreshFooterView = new RefreshFooterView(getContext()));
        }
        // Runs on every call, even when a footer already exists, so setting a load-more listener
        // turns load-more back on after a caller disabled it.
        setEnableLoadMore(true);
    }

    /**
     * 确保顶部的 HeaderView 都被初始化，方便开发时无需了解内部底层细节
     */
    private void ensureHeaderView() {
        if (refreshHeaderView == null) {
            setRefreshHeader(refreshHeaderView = new WwdzRefreshHeaderView(getContext()));
        }
        setEnableRefresh(true);
    }

    // === 外部初始化 Header 和 Footer 的入口，确保一定不为空 ===

    /**
     * 下拉刷新监听，会先确保 Header 已初始化
     */
    @Override
    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        // Only the header is ensured here, so load-more stays disabled when this is the only
        // listener set.
        ensureHeaderView();
        super.setOnRefreshListener(listener);

        return this;
    }


    /**
     * 刷新与加载更多监听，会先确保 Header 和 Footer 已初始化；
     * 预加载已触发时不再下发加载更多事件
     */
    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        ensureHeaderView();
        ensureFooterView();
        super.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While a preload is pending, the library's load-more event is dropped so the same
                // page is not requested twice; refresh events are always forwarded.
                if (!preloadTriggered) {
                    listener.onLoadMore(refreshLayout);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh(refreshLayout);
            }
        });

        return this;
    }

    /**
     * 多功能监听，会先确保 Header 和 Footer 已初始化
     */
    @Override
    public RefreshLayout setOnMultiListener(final OnMultiListener listener) {
        ensureHeaderView();
        ensureFooterView();
        // Passed through unwrapped, so unlike the other load-more setters it still delivers
        // load-more events while a preload is pending.
        super.setOnMultiListener(listener);

        return this;
    }

    /**
     * 加载更多监听，会先确保 Footer 已初始化；
     * 预加载已触发时不再下发加载更多事件
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        ensureFooterView();
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!preloadTriggered) {
                    listener.onLoadMore(refreshLayout);
                }
            }
        });
        return this;
    }

    /**
     * 直接定义顶部 Header 《视图》
     */
    public void setRefreshHeaderView(RefreshHeader refreshHeaderView) {
        // Stored before it is installed so the typed pass-through setters see it; setting a header
        // here before any listener setter stops ensureHeaderView from creating the default one.
        this.refreshHeaderView = refreshHeaderView;
        setRefreshHeader(refreshHeaderView);
    }

    /**
     * 直接定义底部 Footer 《视图》
     */
    public void setRefreshFooterView(RefreshFooter refreshFooterView) {
        // Stored the same way, so ensureFooterView keeps this footer and setNoMoreTipDrawable will
        // cast it.
        this.refreshFooterView = refreshFooterView;
        setRefreshFooter(refreshFooterView);
    }

    /**
     * 底部尾部滚动到了指定位置(提前几个位置 preloadCount)，可用此方法绑定
     * @param recyclerView 监听底部的 RecyclerView
     * @param preloadListener 更多页面加载事件
     */
    public void bindPreloadListener(@NonNull RecyclerView recyclerView, OnPreloadListener preloadListener) {
        // Clears the gate so a preload left pending from an earlier binding does not block the new
        // list. Each call adds one more scroll listener to the given RecyclerView.
        preloadTriggered = false;
        this.preloadListener = preloadListener;
        attachLoadMoreListener(recyclerView);
    }

    /**
     * 设置预加载提前的条目数，按传入值的 80% 计算，最少为 10
     */
    public void setPreloadCount(int count) {
        try {
            // Scaled to 80 percent, floored and kept at 10 or more: 30 gives 24, 20 gives 16, and
            // 12 gives 9.6, floored to 9 and then raised to 10.
            preloadCount = (int) Math.max(Math.floor(count * 0.8f), 10.0);
        } catch (Exception e) {
        }
    }

    /**
     * RecyclerView 正在滚动时，可监听滚动百分比，用于顶部背景色渐变
     * @param recyclerView
     * @param scrollProgressListener
     */
    public void addScrollProgressListener(@NonNull RecyclerView recyclerView, OnScrollProgressListener scrollProgressListener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int startOffset = ScreenUtils2.dpToPxInt(getContext(), 1000);
                // Progress is 0 until 1000 dp of scroll and rises linearly to 1 at 1200 dp: at 3
                // px per dp, an offset of 3300 px gives (3300 − 3000) / (3600 − 3000) = 0.5, and
                // the clamp below holds it within 0 to 1.
                float progress = 1.0f * (scrollOffset - startOffset);
                progress = progress / (ScreenUtils2.dpToPxInt(getContext(), 1200) - startOffset);
                progress = Math.max(Math.min(progress, 1), 0);

                if (scrollProgressListener != null) {
                    scrollProgressListener.onScrollProgress(progress);
                }
            }
        });
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        // 加载完毕后，清除预加载标记，允许发起下一次预加载事件
        preloadTriggered = false;
        // The flag is cleared before the possibly delayed finish, so a scroll during that delay
        // can already start the next preload.
        super.finishLoadMore(delayed, success, noMoreData);
        return this;
    }

    @Override
    @NonNull
    public RefreshLayout finishRefresh() {
        // When no refresh is running the library call is skipped, so extra finishRefresh calls do
        // nothing.
        if (isRefreshing()) {
            super.finishRefresh();
        }
        return this;
    }

    // 快捷方法：===============透传1：加载更多 Footer 相关配置=================

    /**
     * 修改底层加载更多时动画的持续时间。
     */
    public void setLoadMoreDuration(int duration) {
        // Does nothing unless the current footer is a ClassicsFooter.
        if (refreshFooterView instanceof ClassicsFooter) {
            ((ClassicsFooter) refreshFooterView).setFinishDuration(duration);
        }
    }

    /**
     * 修改底层没有更多数据时的图标。
     */
    public void setNoMoreTipDrawable(int resid) {
        // Casts any non-null footer, so a custom footer installed here must be a
        // RefreshFooterView.
        if (refreshFooterView != null) {
            ((RefreshFooterView) refreshFooterView).setNoMoreTipDrawable(resid);
        }
    }

    // 快捷方法：===============透传2：刷新 Header 相关配置=================

    /**
     * 修改顶部刷新头部的文字颜色。
     */
    public void setRefreshHeaderTextColor(@ColorInt int color) {
        // Like the other header pass-throughs, this does nothing until a WwdzRefreshHeaderView is
        // installed, so call it after a refresh listener or setRefreshHeaderView.
        if (refreshHeaderView instanceof WwdzRefreshHeaderView) {
            ((WwdzRefreshHeaderView) refreshHeaderView).setTextColor(color);
        }
    }

    /**
     * 修改顶部刷新头部的 Lottie 动画地址。
     */
    public void setRefreshHeaderLottieUrl(String lottieUrl) {
        if (TextUtils.isEmpty(lottieUrl)){
            return;
        }
        if (refreshHeaderView instanceof WwdzRefreshHeaderView) {
            ((WwdzRefreshHeaderView) refreshHeaderView).setLottieUrl(lottieUrl);
        }
    }

    /**
     * 修改顶部刷新完成后的等待时长。
     */
    public void setRefreshWaitDuration(int duration) {
        // The value becomes the delay that the header returns from onFinish.
        if (refreshHeaderView instanceof WwdzRefreshHeaderView) {
            ((WwdzRefreshHeaderView) refreshHeaderView).setRefreshWaitDuration(duration);
        }
    }

    /**
     * 快捷方法：================ 预加载更多事件 ===================
     */
    private void attachLoadMoreListener(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only staggered grids and LinearLayoutManager types are checked; with any other
                // layout manager isBottom stays false and no preload fires.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItemPos = 0;
                int totalItemCount = 0;
                boolean isBottom = false;

                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Holds one entry per span, each filled with that span's last visible
                    // position.
                    int[] lastVisibleItems = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItems);
                    // Only the first span's entry is used, both for the empty check and for the
                    // bottom test.
                    int firstVisibleItemPos = lastVisibleItems[0];
                    if (firstVisibleItemPos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    totalItemCount = staggeredGridLayoutManager.getItemCount();
                    int preloadCountOffset;
                    // With preloadCount 10, a list of 25 items gives an offset of 15, so showing
                    // position 15 or later counts as the bottom; with only 8 items the offset
                    // becomes 8 − 4 = 4 instead.
                    if (totalItemCount - preloadCount < 0) {  // 数据太少，少于预加载条目数
                        preloadCountOffset = totalItemCount - 4;
                    } else {
                        preloadCountOffset = totalItemCount - preloadCount;
                    }
                    if (firstVisibleItemPos >= preloadCountOffset) {
                        isBottom = true;
                    }
                }
                else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // GridLayoutManager extends LinearLayoutManager, so grids take this branch
                    // too.
                    lastVisibleItemPos = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    totalItemCount = linearLayoutManager.getItemCount();
                    int preloadCountOffset;
                    if (totalItemCount - preloadCount < 0) {  // 数据太少，少于预加载条目数
                        preloadCountOffset = totalItemCount - 4;
                    } else {
                        preloadCountOffset = totalItemCount - preloadCount;
                    }
                    if (lastVisibleItemPos >= preloadCountOffset) {
                        isBottom = true;
                    }
                }

                if (isBottom) {

                    // 守住这扇门，不让连续事件执行
                    if (preloadTriggered) {
                        return;
                    }

                    // 确保监听器不为空时才下发事件
                    if (preloadListener != null && !mFooterNoMoreData) {
                        // Set before calling out, so repeated scroll events during the load are
                        // held back, and a finishLoadMore called from inside onPreload can clear
                        // it again.
                        preloadTriggered = true;
                         preloadListener.onPreload();
                    }
                }
            }
        });
    }

    /**
     * 滚动全局监听器，自行绑定任意列表，自定义顶部滚动监听事件，用于实现顶部渐变。
     */
    public interface OnScrollProgressListener {
        /**
         * Receives a value already clamped to the range 0 to 1.
         */
        void onScrollProgress(float progress);
    }

    /**
     * 接口，外部自由监听预加载事件，此事件已按照相应策略下发节流事件，无需当心频繁操作。
     */
    public interface OnPreloadListener {
        /**
         * Fires at most once per pending preload; the host must call finishLoadMore, or bind
         * again, before the next one can fire.
         */
        void onPreload();
    }

}
