/*
 * Shows community content found for a search key as a cursor-paged list whose cards can play
 * videos, GIFs and live streams. The first request is lazy: initView marks the fragment ready, and
 * refreshIfVisible loads only once the page is both ready and visible, so whichever of initView
 * and setUserVisibleHint comes last starts it. onRefresh clears the cursor and calls loadData,
 * whose callback hands the body to handleResponse; that fills recommendAdapter and stores the next
 * cursor for onMoreShow. Visibility, pause, resume, scrolling and recycling start, stop or release
 * media in the adapter. Each method first asks PatchProxy and returns early when it reports the
 * call as supported.
 */
package com.torbenia.wwdz.ui.search.fragment;

import com.torbenia.wwdz.util.NetworkUtil;
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.community.adapter.CommunityRecommendAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.search.activity.SearchGoodsActivity;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.EmptyView;

import java.util.HashMap;
import java.util.Map;

public class SearchContentFragment extends BaseListFragment implements EventReceiver, EventListener {
    /**
     * Passed to each PatchProxy.proxy check in this class together with a per-method number such
     * as 11173.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommunityRecommendAdapter recommendAdapter = null;
    /**
     * Set once the first lazy load has started; refreshIfLoaded reloads only when it is true, and
     * onDestroyView clears it so a new view loads again.
     */
    protected boolean hasRequested = false;
    /**
     * True from the end of initView until onDestroyView; it keeps refreshIfVisible from loading
     * before recyclerView and the adapter are set up.
     */
    private boolean isReady = false;
    /**
     * Starts as the argument value and is replaced by the activity's input on each refresh when
     * the activity is a SearchKeyProvider; sent as key.
     */
    private String searchKey;
    /**
     * Sent as next: null for a refresh, then taken from each successful response's getNext, so
     * onMoreShow asks for the page after the last one received.
     */
    private String nextCursor;


    /**
     * Stores the key under param_search_key for initView to read back; a fragment built without
     * arguments starts with a null key.
     */
    public static SearchContentFragment newInstance(String goods_name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goods_name}, null, changeQuickRedirect, true, 11173, new Class[]{String.class}, SearchContentFragment.class);
        if (result.isSupported) {
            return (SearchContentFragment) result.result;
        }
        SearchContentFragment fragmentHome = new SearchContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_search_key", goods_name);

        fragmentHome.setArguments(bundle);
        return fragmentHome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11174, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Arguments are absent when the fragment was not built through newInstance, and the key
        // then stays null.
        if (getArguments() != null) {
            searchKey = getArguments().getString("param_search_key");
        }
        initRecyclerView(rootView, true,
                3, 2);
        recommendAdapter = new CommunityRecommendAdapter(getActivity(), this);
        recyclerView.setAdapter(recommendAdapter);
        // With a view cache of 0, holders that scroll off go straight to the recycled pool, so the
        // RecyclerListener below runs for them instead of their being kept in the cache.
        recyclerView.getRecyclerView().setItemViewCacheSize(0);
        // Adds 5 dp of padding on each side; the float pixel value is truncated to an int.
        recyclerView.getRecyclerView().setPadding((int) ScreenUtils2.dpToPxFloat(5.0f),0,(int) ScreenUtils2.dpToPxFloat(5.0f),0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 11188, new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

                // Scroll events can still arrive after the fragment has left its activity; then
                // nothing is done.
                if (getActivity() == null) {
                    return;
                }

                if (recommendAdapter.getAllData() == null || recommendAdapter.getAllData().isEmpty()) {
                    return;
                }

                // Runs on every scroll step, stopping a playing live card as soon as it is out of
                // view.
                if (recommendAdapter.isLivePlaying()) {
                    recommendAdapter.stopLiveIfInvisible();
                }

                // Only a step of more than 10 px either way hides the keyboard: dy = 12 or -12
                // hides it, while dy = 5 leaves it up.
                if (dy > 10 || dy < -10) {
                    if (getActivity() instanceof SearchGoodsActivity && KeyboardUtils.isSoftInputVisible(getActivity())) {
                        ((SearchGoodsActivity) getActivity()).hideKeyBord();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 11189, new Class[]{RecyclerView.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Playback of visible lives starts only once the list has settled, not while it is
                // still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止获取当前视野内的可播放视频
                    recommendAdapter.playVisibleLives(recyclerView);
                }
            }
        });
        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 11190, new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
                    return;
                }
                // Only video holders need teardown; other card types are recycled without it.
                if (holder instanceof CommunityRecommendAdapter.VideoViewHolder) {
                    CommunityRecommendAdapter.VideoViewHolder videoViewHolder = (
                            CommunityRecommendAdapter.VideoViewHolder) holder;
                    recommendAdapter.recycleVideoHolder(videoViewHolder);
                }
            }
        });
        // isReady must be true before this call, or a page that is already visible would not load
        // until its next visibility change.
        isReady = true;
        refreshIfVisible();
    }

    /**
     * If setUserVisibleHint(true) arrives before initView, isReady is false and nothing happens;
     * the later call from initView then loads, and any further visible hint finds hasRequested
     * true and does nothing.
     */
    private void refreshIfVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11175, new Class[0], void.class).isSupported) {
            return;
        }
        if (getUserVisibleHint() && isReady && !hasRequested) {
            if (getActivity() instanceof SearchKeyProvider) {
                // The activity's current input replaces the argument key, so the request uses what
                // is typed now.
                searchKey = ((SearchKeyProvider) getActivity()).getInputShopSearchKey();
            }
            onRefresh();
            // Set after onRefresh and whatever its outcome, so a failed first request still counts
            // as requested.
            hasRequested = true;
        } else {
            boolean b = hasRequested;
        }
    }

    /**
     * Reloads for a new key, but only after the first lazy load; before that, the lazy load reads
     * the current key itself.
     */
    public void refreshIfLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11176, new Class[0], void.class).isSupported) {
            return;
        }
        if (hasRequested) {
            if (getActivity() instanceof SearchKeyProvider) {
                searchKey = ((SearchKeyProvider) getActivity()).getInputShopSearchKey();
            }
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11177, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null when the hint arrives before initView, so the media calls are
        // guarded while the lazy-load check still runs.
        if (isVisibleToUser) {
            // 当前可见时重刷
            refreshIfVisible();
            if (recommendAdapter != null) {
                recommendAdapter.startVideoGifs();
            }
        } else {
            if (recommendAdapter != null) {
                recommendAdapter.stopVideoGifs();
                // Leaving the tab stops GIFs and pauses lives; becoming visible restarts only
                // GIFs, and lives resume through playVisibleLives on the next idle scroll or load.
                recommendAdapter.pauseLive();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_content;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11178, new Class[0], void.class).isSupported) {
            return;
        }
        super.onRefresh();
        // GIFs of the old results stop before the response replaces the list.
        if (recommendAdapter != null) {
            recommendAdapter.stopVideoGifs();
        }
        // A null cursor sends next as null, unlike a load-more request, which sends the stored
        // value.
        nextCursor = null;
        loadData(true);
    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11179, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Both the wrapper and its inner RecyclerView are checked because this can run before
            // initView or after the view is gone.
            if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                recyclerView.getRecyclerView().scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 11180, new Class[]{EventMessage.class}, void.class).isSupported) {
            return;
        }
        super.receiveEvent(eventMessage);

        int tag = eventMessage.getCode();
        // Event codes 7003 and 7013 only stop GIF playback; every event first goes to the base
        // class.
        if (tag == 7003 || tag == 7013) {
            if (recommendAdapter != null) {
                recommendAdapter.stopVideoGifs();
            }
        }
    }

    /**
     * refresh is captured by the callback and passed to handleResponse, which clears the adapter
     * only when it is true; a null key or cursor is put into the map as a null value.
     */
    private void loadData(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11181, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap();
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            params.put("next", nextCursor);
            params.put("key", searchKey);
            HttpClient.getInstance().request(ApiUrls.SEARCH_CONTENT, params, new ResponseCallback<ResponseData<CommunityRecommendListModel>>() {
                @Override
                @SuppressLint("NewApi")
                public void onSuccess(Response<ResponseData<CommunityRecommendListModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11191, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // A response arriving after the activity is gone or destroyed leaves the list
                    // untouched.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    handleResponse(refresh, response.body(), emptyView, 0, recommendAdapter, listPageSize);
                    // Runs 100 ms later on the list view, after handleResponse has called
                    // notifyDataSetChanged, so the visible-live check sees the new items.
                    recyclerView.postDelayed(() -> {
                        playVisible();
                    }, 100);
                }

                private void playVisible() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11193, new Class[0], void.class).isSupported) {
                        return;
                    }
                    recommendAdapter.playVisibleLives(recyclerView.getRecyclerView());
                }

                @Override
                public void onError(Response<ResponseData<CommunityRecommendListModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11192, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // The fixed text is kept only when an activity exists and it reports no
                    // network connection; otherwise the exception's message is shown.
                    String errorMsg = "网络异常,请稍后重试";
                    if (getActivity() == null || NetworkUtil.isNetworkConnected(getActivity())) {
                        errorMsg = response.getException().getMessage();
                    }
                    if (emptyView != null) {
                        emptyView.showError(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a code of 1001 the adapter is cleared on refresh, the cursor is taken from getNext, and
     * a non-empty list is added, with stopMore when isEnd is true. An empty list shows the empty
     * view on refresh and calls stopMore on load more. Any other code shows the body's message in
     * emptyView, or the unknown-error text when that message is empty.
     */
    public void handleResponse(boolean refresh, ResponseData<CommunityRecommendListModel> body, EmptyView emptyView, int loadModel, RecyclerArrayAdapter recyclerArrayAdapter, int listPageSize) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), body, emptyView, new Integer(loadModel), recyclerArrayAdapter, new Integer(listPageSize)}, this, changeQuickRedirect, false, 11182, new Class[]{boolean.class, ResponseData.class, EmptyView.class, int.class, RecyclerArrayAdapter.class, int.class}, void.class).isSupported) {
            return;
        }
        try {
            // A null body throws here; the catch below prints the exception and leaves the list
            // unchanged.
            if (body.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.hide();
                }
                if (refresh) {
                    recyclerArrayAdapter.clear();
                }
                if (body.getData() != null) {
                    //游标更新
                    nextCursor = body.getData().getNext();
                    // The cursor is already stored at this point, even when this page turns out
                    // empty.
                    if (body.getData().getDataList() != null && body.getData().getDataList().size() > 0) {
                        recyclerArrayAdapter.addAll(body.getData().getDataList());
                        if (body.getData().isEnd()) {
                            recyclerArrayAdapter.stopMore();
                        }
                    } else {
                        if (refresh) {
                            if (emptyView == null) {
                                // Without an emptyView the method returns before
                                // notifyDataSetChanged.
                                return;
                            }
                            // The only caller in this file passes 0, so an empty first page shows
                            // the empty_view_error_null text instead of the default.
                            if (loadModel == 0) {
                                emptyView.showEmpty(R.string.empty_view_error_null);
                            } else {
                                emptyView.showEmpty();
                            }
                        } else {
                            // An empty load-more page ends paging.
                            recyclerArrayAdapter.stopMore();
                        }
                    }
                }
            } else if (emptyView != null) {
                if (TextUtils.isEmpty(body.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showError(body.getMessage());
                }
            } else {
                // A non-1001 code with no emptyView shows nothing and skips the notify.
                return;
            }
            // Reached after the 1001 path and after an error shown in emptyView.
            recyclerArrayAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11183, new Class[0], void.class).isSupported) {
            return;
        }
        super.onMoreShow();
        // refresh false keeps the current items and sends the stored nextCursor.
        loadData(false);
    }

    /**
     * Public hook that only scrolls the list back to its first item.
     */
    public void onRecyclerReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11184, new Class[0], void.class).isSupported) {
            return;
        }
        scrollToTop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11185, new Class[0], void.class).isSupported) {
            return;
        }
        // GIFs stop before the base pause runs; lives are not paused here.
        if (recommendAdapter != null) {
            recommendAdapter.stopVideoGifs();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11186, new Class[0], void.class).isSupported) {
            return;
        }
        // GIFs restart on resume only for the tab the user sees.
        if (recommendAdapter != null && getUserVisibleHint()) {
            recommendAdapter.startVideoGifs();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11187, new Class[0], void.class).isSupported) {
            return;
        } else {
            if (recommendAdapter != null) {
                // The adapter releases its media before the base class tears down the view.
                recommendAdapter.release();
            }
            super.onDestroyView();
            // Clearing both flags lets the next initView and visible hint run the lazy load again.
            hasRequested = false;
            isReady = false;
        }
    }
}
