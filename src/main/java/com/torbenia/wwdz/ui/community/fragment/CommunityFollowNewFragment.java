/*
 * Shows a paged community feed in one list whose adapter is picked from the data. loadData posts
 * the page request. handleResponse reads the first item's type and, when needed, rebuilds the list
 * with the follow adapter (type 4) or the video adapter, then passes the page to handleFollowData
 * or handleVideoData. The first load is lazy: it waits until the views are bound and the fragment
 * is visible. Later loads come from pull-to-refresh, the empty view's reload button and some event
 * codes. Scroll distance drives the back-to-top button and the share view, and video-adapter GIFs
 * follow pause, resume and visibility.
 */
package com.torbenia.wwdz.ui.community.fragment;

import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowAdapter;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowVideoAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityFollowLiveModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.view.CommunityFollowHeaderView;
import com.torbenia.wwdz.ui.community.view.RecommendLiveListView;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.ShareShrinkView;
import com.torbenia.wwdz.ui.manager.FollowLayoutManager;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注
 */
@Deprecated
public class CommunityFollowNewFragment extends BaseListFragment implements EventReceiver, EventListener {
    /**
     * Checked at the start of most methods here. When PatchProxy reports a call as supported, that
     * method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set after the first load so loadIfVisible fetches only once per view. onDestroyView clears
     * it so a recreated view loads again.
     */
    protected boolean hasLoaded = false;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.ssv_shrink)
    ShareShrinkView ssvShrink;
    @BindView(R.id.iv_home_top)
    ImageView ivHomeTop;
    private List<CommunityRecommendListModel.DataListBean> recommendList;
    /**
     * Each setup method sets both adapters to null before creating its own. handleResponse treats
     * a null adapter as the sign that the list must be rebuilt for that item type.
     */
    private CommunityFollowAdapter followAdapter = null;
    private CommunityFollowVideoAdapter videoAdapter = null;
    /**
     * One header instance is kept for the fragment's whole life. handleVideoData re-adds it only
     * when the video adapter currently has no header.
     */
    private RecommendLiveListView liveListView = new RecommendLiveListView();
    /**
     * Running sum of vertical scroll deltas since the last scrollToTop. Its absolute value is
     * compared with twice screenHeight.
     */
    private int scrollDistance;
    /**
     * True between initView and onDestroyView. loadIfVisible needs it because setUserVisibleHint
     * can arrive before the views are bound.
     */
    private boolean isViewReady = false;
    /**
     * Screen height in pixels, written by every OnScrollListener constructor. It stays 0 when no
     * context was available.
     */
    private int screenHeight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_follow;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 3066, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        recommendList = new ArrayList<>();

        // Reload shows the spinner and goes through onRefresh, so GIFs stop, page 1 is requested,
        // event 8008 is posted and the list jumps to the top.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void reloadListener() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3085, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                emptyView.showLoading();
                CommunityFollowNewFragment.this.onRefresh();
            }
        });
        // Must be set before loadIfVisible, or the first load would wait for the next visibility
        // change.
        isViewReady = true;
        loadIfVisible();
        EventBusUtils.postEvent(new EventMessage(8008));
    }


    /**
     * 做个简单的懒加载
     */
    private void loadIfVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initView and setUserVisibleHint(true) both call this. Whichever arrives second finds
        // both conditions true and starts the single first load.
        if (getUserVisibleHint() && isViewReady && !hasLoaded) {
            loadData(true);
            hasLoaded = true;
        } else {
            boolean loaded = hasLoaded;
        }
    }

    /**
     * Rebuilds the list for type-4 items. It releases the old list, drops both adapters, lets
     * initRecyclerView create a new list from rootView, then installs a CommunityFollowAdapter
     * with two headers, a grey background and a new scroll listener.
     */
    private void setupFollowAdapter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != recyclerView) {
            recyclerView.release();
        }
        videoAdapter = null;
        recyclerView = null;
        followAdapter = null;
        // setupListView must assign a new recyclerView, because recyclerView was just set to null and the
        // lines below use it.
        initRecyclerView(rootView, true, 2, 1);
        followAdapter = new CommunityFollowAdapter(getContext(), this);
        // Stable ids let the list match item views across the notifyDataSetChanged calls made
        // after each page.
        followAdapter.setHasStableIds(true);
        followAdapter.addExtraMap("cur", new String[]{"关注"});
        followAdapter.addHeader(new CommunityFollowHeaderView());
        recyclerView.setAdapter(followAdapter);
        recyclerView.setBackgroundColor(Color.parseColor("#fff7f7f7"));
        recyclerView.addOnScrollListener(new OnScrollListener());
        // The second header is inflated from header_community_follow. onBindView is empty because
        // nothing in it is data-bound.
        followAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public View onCreateView(ViewGroup parent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{(Object) parent}, this, changeRedirect, false, 3086, new Class[]{ViewGroup.class}, View.class);
                if (proxy.isSupported) {
                    return (View) proxy.result;
                }
                return LayoutInflater.from(getContext()).inflate(R.layout.header_community_follow, parent, false);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Listeners are set again after each rebuild. ivHomeTop and ssvShrink survive the rebuild,
        // so this replaces their previous listeners.
        initListeners();
    }

    /**
     * Same rebuild for non-type-4 items, using CommunityFollowVideoAdapter, FollowLayoutManager
     * and no headers. The live-list header is added later by handleVideoData.
     */
    private void setupVideoAdapter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != recyclerView) {
            recyclerView.release();
        }
        followAdapter = null;
        recyclerView = null;
        videoAdapter = null;
        initRecyclerView(rootView, true, 2, 1);
        videoAdapter = new CommunityFollowVideoAdapter(this, this);
        videoAdapter.addExtraMap("cur", new String[]{"推荐"});
        recyclerView.setLayoutManager(new FollowLayoutManager(getActivity()));
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setBackgroundColor(Color.parseColor("#fff7f7f7"));
        recyclerView.addOnScrollListener(new OnScrollListener());
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ivHomeTop.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 3087, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                scrollToTop();
            }
        });
        ssvShrink.setOnShareInterface(new ShareShrinkView.ShareListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void toShare() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3088, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The share dialog opens at once with code 1009. Share resources are requested
                // only if the manager has not fetched them yet.
                showShareDialog(1009);
                if (!ShareConfigManager.getInstance().fetched) {
                    ShareConfigManager.getInstance().loadShareResource();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GIFs are stopped first so none keep playing while the adapter is cleared. Then page 1 is
        // reloaded, event 8008 is posted and the list scrolls up.
        if (videoAdapter != null) {
            videoAdapter.stopAllGifs();
        }
        DensityUtil.setRefreshing(true);
        loadData(true);
        EventBusUtils.postEvent(new EventMessage(8008));
        scrollToTop();
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base handler runs before the request. loadData(false) sends the current
        // listPageIndex, which this class only ever resets and never increments itself.
        super.onMoreShow();
        loadData(false);
    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // scrollDistance is reset together with the jump, so updateTopButton hides the button and
        // expands the share view. Any exception from the list is printed and ignored.
        try {
            if (null != recyclerView && null != recyclerView.getRecyclerView()) {
                recyclerView.getRecyclerView().scrollToPosition(0);
                scrollDistance = 0;
                updateTopButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveEvent(EventMessage events) {
        if (PatchProxy.proxy(new Object[]{events}, this, patchRedirect, false, 3074, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handler runs first. Codes 5001, 5005 and 6100 reload page 1 without the spinner
        // and scroll up. Codes 7003 and 7014 only stop GIFs. Code 6016 carries a Boolean, and the
        // share view expands when it is false.
        super.receiveEvent(events);
        switch (events.getCode()) {
            case 5001:
            case 5005:
            case 6100:
                loadData(true);
                scrollToTop();
                break;

            case 7003:
            case 7014:
                if (null != videoAdapter) {
                    videoAdapter.stopAllGifs();
                }
                break;

            case 6006:
                GoodsDetailModel goodsDetailModel = (GoodsDetailModel) events.getData();
                break;

            case 6016:
                if (null != ssvShrink) {
                    ssvShrink.setExpanded(!(Boolean) events.getData());
                }
                break;

            default:
                break;
        }
    }

    private void loadData(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 3075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a refresh resets the page index; a load-more sends whatever listPageIndex holds.
        // The result goes to handleResponse with pageIndex 0, so an empty first page shows the
        // empty_view_error_null text.
        if (isRefresh) {
            listPageIndex = 1;
        }
        Map<String, Object> param2 = new HashMap<>();
        param2.put("pageIndex", listPageIndex);
        param2.put("pageSize", listPageSize);
        HttpClient.getInstance().post(ApiUrls.COMMUNITY_RECOMMEND, param2, new ResponseCallback<ResponseData<CommunityRecommendListModel>>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onSuccess(Response<ResponseData<CommunityRecommendListModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 3089, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Callbacks can arrive after the activity is gone. The result is then dropped so
                // no view of a destroyed screen is touched.
                if (null == getActivity() || getActivity().isDestroyed()) {
                    return;
                }
                finishLoading();
                handleResponse(isRefresh, response.body(), emptyView, 0, listPageSize);
            }

            @Override
            public void onError(Response<ResponseData<CommunityRecommendListModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 3090, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                if (null == getActivity() || getActivity().isDestroyed()) {
                    return;
                }
                finishLoading();
                String message;
                // Without a connection a fixed network message is shown; otherwise the request
                // exception's own message is shown.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    message = "网络异常,请稍后重试";
                } else {
                    message = response.getException().getMessage();
                }
                if (null != emptyView) {
                    emptyView.showError(message);
                }
            }
        });
    }

    /**
     * Only code 1001 counts as success; any other code shows the server message, or a generic
     * error when it is empty. On success a refresh clears whichever adapter exists, and the first
     * item's type picks and, if needed, rebuilds the adapter before the page is passed on. An
     * empty list shows the empty state on refresh and stops load-more otherwise. Exceptions are
     * printed and swallowed.
     */
    public void handleResponse(boolean isRefresh, ResponseData<CommunityRecommendListModel> responseData,
                               EmptyView emptyView, int pageIndex, int pageSize) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), responseData, emptyView, new Integer(pageIndex), new Integer(pageSize)}, this, patchRedirect, false, 3076, new Class[]{Boolean.TYPE, ResponseData.class, EmptyView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int code = responseData.getCode();
            if (code == 1001) {
                if (isRefresh) {
                    if (null != followAdapter) {
                        followAdapter.clear();
                    }
                    if (null != videoAdapter) {
                        videoAdapter.clear();
                    }
                }
                if (null != responseData.getData() && responseData.getData().getDataList() != null && responseData.getData().getDataList().size() > 0) {
                    // Only the first item is checked, so a whole page follows it. A page whose
                    // first item has type 4 goes entirely to the follow adapter, even if later
                    // items have other types.
                    int type = responseData.getData().getDataList().get(0).getType();
                    if (type == 4) {
                        if (null == followAdapter) {
                            //切换类型
                            setupFollowAdapter();
                        }
                    } else {
                        if (null == videoAdapter) {
                            //切换类型
                            setupVideoAdapter();
                        }
                    }
                    if (null != emptyView) {
                        emptyView.hideLoading();
                    }
                    if (type == 4) {
                        handleFollowData(isRefresh, pageIndex, responseData);
                    } else {
                        handleVideoData(isRefresh, pageIndex, responseData);
                    }
                } else {
                    if (isRefresh) {
                        if (null == emptyView) {
                            return;
                        }
                        // loadData always passes 0 here, so a refresh with no items takes the
                        // first branch.
                        if (pageIndex == 0) {
                            emptyView.showEmpty(R.string.empty_view_error_null);
                        } else {
                            emptyView.showEmpty();
                        }
                    } else {
                        if (null != followAdapter) {
                            followAdapter.stopMore();
                            followAdapter.notifyDataSetChanged();
                        }
                        if (null != videoAdapter) {
                            videoAdapter.stopMore();
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (null == emptyView) {
                    return;
                }
                if (TextUtils.isEmpty(responseData.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showError(responseData.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a page to the video adapter. While listPageIndex is 1 it also fetches the followed-live
     * list for the header.
     */
    private void handleVideoData(boolean isRefresh, int pageIndex, ResponseData<CommunityRecommendListModel> responseData) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), new Integer(pageIndex), responseData}, this, patchRedirect, false, 3077, new Class[]{Boolean.TYPE, Integer.TYPE, ResponseData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isRefresh) {
            videoAdapter.clear();
        }
        if (responseData.getData() != null && responseData.getData().getDataList() != null && responseData.getData().getDataList().size() > 0) {
            videoAdapter.addAll(responseData.getData().getDataList());
            // Load-more stops once a page holds more than three items fewer than listPageSize.
            // With listPageSize 20, 16 items gives 19 < 20 and stops; 17 items gives 20 and keeps
            // loading.
            if (responseData.getData().getDataList().size() + 3 < listPageSize) {
                videoAdapter.stopMore();
            }
        } else {
            if (isRefresh) {
                if (null == emptyView) {
                    return;
                }
                if (pageIndex == 0) {
                    emptyView.showEmpty(R.string.empty_view_video_null);
                } else {
                    emptyView.showEmpty();
                }
            } else {
                videoAdapter.stopMore();
            }
        }

        videoAdapter.setPageSize(listPageSize);
        videoAdapter.notifyDataSetChanged();
        // listPageIndex is read when the response arrives, not when the request was sent.
        if (this.listPageIndex == 1) {
            HttpClient.getInstance().post(ApiUrls.COMMUNITY_FOLLOW_LIVE, new ResponseCallback<ResponseData<CommunityFollowLiveModel>>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onSuccess(Response<ResponseData<CommunityFollowLiveModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 3091, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (response != null) {
                        ResponseData<CommunityFollowLiveModel> body = response.body();
                        if (body != null) {
                            CommunityFollowLiveModel data = body.getData();
                            if (data != null && videoAdapter != null) {
                                List<CommunityFollowLiveModel.LivingDetailBean> list = data.getLivingDetail();
                                // The header is added before the list is checked, so an empty live
                                // list removes every header and no live section stays visible.
                                if (videoAdapter.getHeaderCount() == 0) {
                                    videoAdapter.addHeader(liveListView);
                                }
                                if (list == null || list.isEmpty()) {
                                    videoAdapter.removeAllHeader();
                                    return;
                                }
                                liveListView.setLivingDetails(list);

                                videoAdapter.notifyDataSetChanged();
                                // onLiveListChanged scrolls to the top, so a first page with live
                                // entries always ends at position 0.
                                onLiveListChanged();
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Same page handling for the follow adapter, but load-more stops as soon as a page has fewer
     * than listPageSize items, e.g. 19 of 20.
     */
    private void handleFollowData(boolean isRefresh, int pageIndex, ResponseData<CommunityRecommendListModel> responseData) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), new Integer(pageIndex), responseData}, this, patchRedirect, false, 3078, new Class[]{Boolean.TYPE, Integer.TYPE, ResponseData.class}, Void.TYPE).isSupported) {
            return;
        }
        videoAdapter = null;
        if (isRefresh) {
            followAdapter.clear();
        } else {
            followAdapter.stopMore();
        }

        if (responseData.getData() != null && responseData.getData().getDataList() != null && responseData.getData().getDataList().size() > 0) {
            followAdapter.addAll(responseData.getData().getDataList());
            if (responseData.getData().getDataList().size() < listPageSize) {
                followAdapter.stopMore();
            }
        } else {
            if (isRefresh) {
                if (null == emptyView) {
                    return;
                }
                if (pageIndex == 0) {
                    emptyView.showEmpty(R.string.empty_view_video_null);
                } else {
                    emptyView.showEmpty();
                }
            } else {
                followAdapter.stopMore();
            }
        }
        followAdapter.setPageSize(listPageSize);
        followAdapter.notifyDataSetChanged();
    }

    public void onLiveListChanged() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToTop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoAdapter != null) {
            videoAdapter.stopAllGifs();
        }
        // GIFs are stopped before the base pause runs.
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GIFs restart only while the fragment is visible, so a hidden page stays still.
        if (videoAdapter != null && getUserVisibleHint()) {
            videoAdapter.playAllGifs();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : 0)}, this, patchRedirect, false, 3082, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding stops GIFs. Showing may start the lazy first load and then restarts GIFs.
        if (!isVisibleToUser) {
            if (videoAdapter != null) {
                videoAdapter.stopAllGifs();
            }
        } else {
            loadIfVisible();
            if (videoAdapter != null) {
                videoAdapter.playAllGifs();
            }
        }
    }

    /**
     * A new instance is attached on every list rebuild, and each constructor refreshes
     * screenHeight.
     */
    private class OnScrollListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect changeRedirect;

        OnScrollListener() {
            Point screenSize = null;
            if (null != getContext()) {
                screenSize = ScreenUtils2.getScreenSize(getContext());
            }
            // With no context the height is 0, so the threshold in updateTopButton becomes 0 and
            // any nonzero scroll shows the top button.
            screenHeight = (null != screenSize) ? screenSize.y : 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeRedirect, false, 3092, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                boolean isVideoAdapter = recyclerView.getAdapter() instanceof CommunityFollowVideoAdapter;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeRedirect, false, 3093, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrolled(recyclerView, dx, dy);
            // Deltas are ignored while the fragment has no activity.
            if (null == getActivity()) {
                return;
            }
            // dy is positive when scrolling down, so the sum tracks the offset from the top; only
            // scrollToTop resets it.
            scrollDistance += dy;
            updateTopButton();
        }
    }

    /**
     * Shows the top button and collapses the share view once the summed scroll exceeds two screen
     * heights. With screenHeight 1920, a distance of 3841 shows it and 3840 hides it.
     */
    private void updateTopButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Math.abs(scrollDistance) > (screenHeight * 2)) {
            ivHomeTop.setVisibility(View.VISIBLE);
            ssvShrink.setExpanded(false);
        } else {
            ivHomeTop.setVisibility(View.GONE);
            ssvShrink.setExpanded(true);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flags are reset so a recreated view runs the lazy first load again. The adapters are
        // dropped so handleResponse rebuilds the list.
        super.onDestroyView();
        hasLoaded = false;
        isViewReady = false;
        followAdapter = null;
        videoAdapter = null;
    }
}
