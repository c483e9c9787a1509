/*
 * Shows one tab of a paged recommendation feed with video and live items, plus a share banner and
 * a back-to-top button. initView reads the tab model and scene id from the arguments, wires the
 * list, scroll and recycle listeners, and starts the first load if the page is already visible.
 * The dataRequested flag makes that first load run once, from initView or from setUserVisibleHint,
 * whichever sees the page visible first. loadData sends the page request, and bindListData fills
 * the adapter from the response. Scroll, visibility, pause and resume callbacks start or stop the
 * adapter's GIFs and live playback.
 */
package com.torbenia.wwdz.ui.community.fragment;

import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.community.adapter.CommunityRecommendAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.CommunityTabModel;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名:CommunityDivTabFragment
 * 功能:发现-带顶部分区Tab的推荐页.
 */


public class CommunityDivTabFragment extends CommunityBaseFragment implements EventReceiver, EventListener {

    /**
     * Patch hook checked by every PatchProxy call in this class; it is a separate static field
     * from the base class's patchRedirect.
     */
    public static ChangeQuickRedirect patchRedirect3;
    private static final String TAG = "CommunityDivTabFragment";

    @BindView(R.id.ivHomeTop)
    ImageView ivHomeTop;

    /**
     * Only created in initView, so the callbacks that can run before the view exists check it for
     * null.
     */
    private CommunityRecommendAdapter adapter = null;
    private CommunityTabModel tabModel;
    /**
     * scrollDistance is the running sum of vertical scroll deltas since the last scroll to top;
     * screenHeight is the y of the screen size, or 0 when no context was available.
     */
    private int scrollDistance,screenHeight;
    /**
     * Set once and never cleared, so the first share-text load and the first page refresh happen
     * once per fragment instance.
     */
    private boolean dataRequested = false;

    /**
     * Stores the id under "detailId", which initView reads back as sceneId; callers must also add
     * the tab model under "key_tabmodel", because initView reads it and calls getDesc on it.
     */
    public static CommunityDivTabFragment newInstance(int detailId) {
        // Every method here starts with this check: when the proxy reports the call as supported,
        // the method returns at once, here with the proxy's result, and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{detailId}, null, patchRedirect3, true, 3040, new Class[]{int.class}, CommunityDivTabFragment.class);
        if (proxy.isSupported) {
            return (CommunityDivTabFragment) proxy.result;
        }
        CommunityDivTabFragment fragment = new CommunityDivTabFragment();
        Bundle args = new Bundle();
        args.putInt("detailId", detailId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect3, false, 3041, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != getArguments()) {
            // The "detailId" argument becomes the base class's sceneId, which loadShareData sends
            // with the share request.
            sceneId = getArguments().getInt("detailId");
        }
        Point point = null;
        if (getContext() != null) {
            point = ScreenUtils2.getScreenSize(getContext());
        }
        // Without a context this stays 0, and then updateHomeTopVisibility shows the back-to-top
        // button after any nonzero scroll.
        screenHeight = point != null ? point.y : 0;

        initRecyclerView(getRootView(), true, 3, 2);

        //tab model
        tabModel = getArguments().getParcelable("key_tabmodel");
        adapter = new CommunityRecommendAdapter(getActivity(), this);

        adapter.addExtraMap("cur", new String[]{tabModel.getDesc()});
        recyclerView.setAdapter(adapter);
        // With a view cache size of 0, rows that leave the screen go straight to the recycled
        // pool, so onViewRecycled below runs for a video row as soon as it scrolls off.
        recyclerView.getRecyclerView().setItemViewCacheSize(0);
        recyclerView.getRecyclerView().setPadding(((int) ViewUtil.dpToPx(5)), 0, ((int) ViewUtil.dpToPx(5)), 0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{rv, dx, dy}, this, quickRedirect, false, 3056, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(rv, dx, dy);
                if (getActivity() != null) {
                    // dy is signed, so scrolling back up lowers the total; scrollToTop resets it
                    // to 0 itself.
                    scrollDistance += dy;
                    updateHomeTopVisibility();

                    // Live checks are skipped while the list has no data.
                    if (adapter.getAllData() == null || adapter.getAllData().isEmpty()) {
                        return;
                    }

                    // The adapter is asked to stop off-screen live playback only while a live is
                    // playing.
                    if (adapter.isLivePlaying()) {
                        adapter.stopLiveIfInvisible();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (PatchProxy.proxy(new Object[]{rv, newState}, this, quickRedirect, false, 3057, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(rv, newState);
                // Visible lives start only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each scroll state change posts exactly one event: 7001 when the list goes
                    // idle, and 7002 for dragging or settling.
                    EventBus.getDefault().post(new EventMessage<>(7001));
                    adapter.playVisibleLives(rv);
                } else {
                    EventBus.getDefault().post(new EventMessage<>(7002));
                }
            }
        });
        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 3058, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only video rows are handed back to the adapter when recycled; other row types
                // get no handling here.
                if (holder instanceof CommunityRecommendAdapter.VideoViewHolder) {
                    CommunityRecommendAdapter.VideoViewHolder vh = (CommunityRecommendAdapter.VideoViewHolder) holder;
                    adapter.recycleVideoHolder(vh);
                }
            }
        });
        initHomeTop();

        // The share view is looked up inside the empty view, so the share banner lives in the
        // empty-state layout.
        initShareView(emptyView);

        // Loads here only if the page is already visible when the view is created; otherwise
        // setUserVisibleHint loads it later.
        if (getUserVisibleHint() && !dataRequested) {
            loadShareData();
            onRefresh();
            dataRequested = true;
        }

    }

    private void initHomeTop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ivHomeTop.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 3059, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                scrollToTop();
            }
        });

    }

    private void updateHomeTopVisibility() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on every onScrolled. For example, with screenHeight 1920 the threshold is 3840: a
        // total of 4000 shows the button and collapses the share view, while 3000 hides the button
        // and expands the view.
        if (Math.abs(scrollDistance) > screenHeight * 2) {
            ivHomeTop.setVisibility(View.VISIBLE);
            shareView.setCollapsed(true);
        } else {
            ivHomeTop.setVisibility(View.GONE);
            shareView.setCollapsed(false);
        }
    }

    @Override
    public void onShare() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog opens first; share resources are then requested only when the manager's
        // fetched flag is still false.
        showShareDialog(1009);
        if (!ShareConfigManager.getInstance().fetched) {
            ShareConfigManager.getInstance().loadShareResource();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, patchRedirect3, false, 3045, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tab's desc and detailId are copied into trackParams on every visibility change,
        // before the base class handles the change.
        if (getArguments() != null) {
            CommunityTabModel model = getArguments().getParcelable("key_tabmodel");
            if (model != null) {
                trackParams.put("desc", model.getDesc());
                trackParams.put("detailId", "" + model.getDetailId());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // tabModel is only assigned in initView, so a non-null value means the view is set up;
            // a hint that arrives earlier leaves the load to initView.
            if (!dataRequested && null != tabModel) {
                loadShareData();
                onRefresh();
                dataRequested = true;
            }
            if (adapter != null) {
                adapter.startVideoGifs();
                adapter.release();
            }
        } else {
            // Hidden: GIFs stop and the live pauses, to be restarted when the page becomes visible
            // again.
            if (adapter != null) {
                adapter.stopVideoGifs();
                adapter.pauseLive();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 停止播放Gif
        if (adapter != null) {
            adapter.stopVideoGifs();
        }
        // A refresh always restarts at page 1; bindListData then clears the adapter, but only when
        // the response code is 1001.
        listPageIndex = 1;
        loadData(true);
    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Returns quietly if the list is not set up yet.
            if (recyclerView == null || recyclerView.getRecyclerView() == null) {
                return;
            }
            recyclerView.getRecyclerView().scrollToPosition(0);
            // The running total is reset by hand, so the button hides and the share view expands
            // immediately.
            scrollDistance = 0;
            updateHomeTopVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveEvent(EventMessage event) {
        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect3, false, 3048, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveEvent(event);
        // super runs first for every code. 6017 carries a Boolean that sets the share view's
        // collapsed state, so its data must be a non-null Boolean; 7003 and 7013 both stop GIFs.
        switch (event.getCode()) {
            case 6017:
                if (shareView != null) {
                    shareView.setCollapsed((Boolean) event.getData());
                }
                break;
            case 7003:
            case 7013:
                // 停止播放Gif
                if (adapter != null) {
                    adapter.stopVideoGifs();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_recommend;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Builds the page request from listPageIndex and listPageSize and adds tab filters only when
     * tabModel is set; refresh is passed through to bindListData. This method only reads
     * listPageIndex; onRefresh sets it to 1.
     */
    private void loadData(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0}, this, patchRedirect3, false, 3049, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);

        if (null != tabModel) {
            params.put("tabType", tabModel.getTabType());
            params.put("detailId", tabModel.getDetailId());

            String value = tabModel.getValue();
            if (!TextUtils.isEmpty(value)) {
                // value holds JSON array text and is sent as a list of Long; for example "[3,5]"
                // becomes [3, 5]. An empty value sends no "value" key.
                params.put("value", JSON.parseArray(value , Long.class));
            }
            params.put("supportContentType", 2);
        }
        HttpClient.getInstance().request(ApiUrls.COMMUNITY_RECOMMEND_LIST, params, new ResponseCallback<ResponseData<CommunityRecommendListModel>>() {
            public static ChangeQuickRedirect quickRedirect;
            // Activity.isDestroyed below needs API 17, which this annotation covers.
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<CommunityRecommendListModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 3060, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Responses that arrive after the activity is gone or destroyed are dropped, so
                // nothing binds to dead views.
                if (null == getActivity() || getActivity().isDestroyed()) {
                    return;
                }
                // Type 0 makes an empty first page show the empty_view_error_null message.
                bindListData(refresh, response.body(), emptyView, 0, adapter, listPageSize);
                // 依次播放屏幕内的直播
                recyclerView.postDelayed(() -> playVisible(), 100);
            }

            // 播放屏幕内的直播
            private void playVisible() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3062, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                adapter.playVisibleLives(recyclerView.getRecyclerView());
            }

            @Override
            public void onError(Response<ResponseData<CommunityRecommendListModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 3061, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                String errorMsg;
                // When the device is offline, a fixed network message replaces the exception's
                // text.
                if (getActivity() != null && !NetworkUtil.isNetworkConnected(getActivity())) {
                    errorMsg = "网络异常,请稍后重试";
                } else {
                    errorMsg = response.getException().getMessage();
                }

                if (emptyView != null) {
                    emptyView.showError(errorMsg);
                }
            }
        });
    }

    /**
     * Applies one page response. Only code 1001 counts as success; any other code shows the
     * response message, or the unknown-error string when the message is empty. Any exception
     * inside is caught and printed rather than thrown to the caller.
     */
    public void bindListData(boolean refresh, ResponseData<CommunityRecommendListModel> response, EmptyView emptyView,
                             int type, RecyclerArrayAdapter adapter, int pageSize) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0, response, emptyView, type, adapter, pageSize}, this, patchRedirect3, false, 3050, new Class[]{Boolean.TYPE, ResponseData.class, EmptyView.class, Integer.TYPE, RecyclerArrayAdapter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (response.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.hide();
                }
                // Old rows are cleared only after a success code, so a failed refresh keeps the
                // current list.
                if (refresh) {
                    adapter.clear();
                }
                if (response.getData() != null) {
                    if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                        adapter.addAll(response.getData().getDataList());
                        // For example, with pageSize 20, a page of 16 items gives 19 < 20 and
                        // stops load-more; with 17 or more items load-more stays on, so a page up
                        // to three short of full still counts as full.
                        if (response.getData().getDataList().size() + 3 < pageSize) {
                            adapter.stopMore();
                        }
                    } else if (refresh) {
                        if (emptyView == null) {
                            return;
                        }
                        switch (type) {
                            case 0:
                                emptyView.showEmpty(R.string.empty_view_error_null);
                                break;
                            default:
                                emptyView.showEmpty();
                                break;
                        }
                    } else {
                        adapter.stopMore();
                    }
                }
            } else {
                if (emptyView == null) {
                    return;
                }
                if (TextUtils.isEmpty(response.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showError(response.getMessage());
                }
            }
            // Reached after every success-code response, and after an error only when an empty
            // view exists.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // Appends the next page without clearing; super.onMoreShow runs first.
        loadData(false);
    }

    @Override
    public void onReselected() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reselecting the tab jumps to the top and resets the distance and the back-to-top state.
        scrollToTop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GIFs stop before the base pause; onResume restarts them only if the page is still the
        // visible one.
        if (null != adapter) {
            adapter.stopVideoGifs();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != adapter && getUserVisibleHint()) {
            adapter.startVideoGifs();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect3, false, 3055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }
}
