/*
 * Runs a paged community recommendation feed with a header view, and controls GIF and live
 * playback from scrolling, tab visibility and lifecycle callbacks. A refresh resets the page to 1
 * and sends three requests: the list, the header items and the open-live info. A successful list
 * response goes through showRecommendList, then visible lives start after a short delay. The
 * header items create the header on the first response and update it in place later. A running
 * scroll offset decides whether the back-to-top button shows and whether the share view collapses.
 * Everything below expects initView to have created the adapter, header view and share view.
 */
package com.torbenia.wwdz.ui.community.fragment;

import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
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
import com.torbenia.wwdz.ui.community.model.OpenLiveModel;
import com.torbenia.wwdz.ui.community.view.CommunityRecommendHeadView;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.view.EmptyView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityRecommendFragment extends CommunityBaseFragment implements EventReceiver, EventListener {
    @BindView(R.id.ivHomeTop)
    ImageView ivHomeTop;
    /**
     * Running sum of vertical scroll deltas since the last scrollToTop; compared against twice
     * screenHeight.
     */
    private int scrollOffset;
    /**
     * Stays 0 when no context was available, so any nonzero offset then shows the top button.
     */
    private int screenHeight;
    /**
     * Null until initView runs, which is why callbacks that can come earlier (visibility, pause,
     * resume, destroy) check it first.
     */
    private CommunityRecommendAdapter adapter = null;
    private CommunityRecommendHeadView headView;

    /**
     * The scene id is stored under "detailId" and read back into sceneId in initView.
     */
    public static CommunityRecommendFragment newInstance(int sceneId) {
        CommunityRecommendFragment fragment = new CommunityRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("detailId", sceneId);
        fragment.setArguments(bundle);
        return fragment;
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
     * 自动刷新
     */
    public void autoRefresh() {
        // recyclerView is only set once initView has run, so an earlier call does nothing.
        if (null != recyclerView) {
            recyclerView.setRefreshing(true, true);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments, sceneId keeps whatever value the base class gave it.
        if (getArguments() != null) {
            sceneId = getArguments().getInt("detailId");
        }
        Point screenPoint = null;
        if (getContext() != null) {
            screenPoint = ScreenUtils2.getScreenSize(getContext());
        }
        screenHeight = screenPoint != null ? screenPoint.y : 0;
        initRecyclerView(getRootView(), true, 3, 2);

        headView = new CommunityRecommendHeadView(getActivity());
        adapter = new CommunityRecommendAdapter(getActivity(), CommunityRecommendFragment.this);
        adapter.addExtraMap("cur", new String[]{"推荐"});
        recyclerView.setAdapter(adapter);
        // With no item view cache, a view that scrolls off goes straight to the recycled pool, so
        // the RecyclerListener below releases its GIF at once.
        recyclerView.getRecyclerView().setItemViewCacheSize(0);
        recyclerView.getRecyclerView().setPadding((int) ScreenUtils2.dp2px(5), 0, (int) ScreenUtils2.dp2px(5), 0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() == null) {
                    return;
                }
                // The offset is accumulated before the empty-data check, so the top button follows
                // the position even while the list is empty.
                scrollOffset += dy;
                updateTopButtonVisibility();
                if (null == adapter.getAllData() || adapter.getAllData().isEmpty()) {
                    return;
                }
                // Only a playing live is checked, so scrolling with nothing playing costs no
                // visibility work.
                if (adapter.isLivePlaying()) {
                    adapter.stopLiveIfInvisible();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                // Lives start only when scrolling settles, not on every frame of a fling.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.playVisibleLives(recyclerView);
                }
            }
        });

        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
                // Only video holders own a GIF, so other holder types are ignored.
                if (viewHolder instanceof CommunityRecommendAdapter.VideoViewHolder) {
                    ((CommunityRecommendAdapter.VideoViewHolder) viewHolder).releaseGif();
                }
            }
        });

        initTopButton();
        // shareView must exist before any scroll, because updateTopButtonVisibility uses it
        // without a null check.
        initShareView(getRootView());
        loadShareData();
        // The first load is sent straight from initView rather than waiting for a pull-to-refresh
        // gesture.
        onRefresh();
    }

    /**
     * For example, with screenHeight 1920 the button shows and the share view collapses once the
     * offset exceeds 3840, in either direction because of Math.abs.
     */
    private void updateTopButtonVisibility() {
        //判断滚动距离是否大于2屏
        if (Math.abs(scrollOffset) > screenHeight * 2) {
            ivHomeTop.setVisibility(View.VISIBLE);
            shareView.setCollapsed(true);
        } else {
            ivHomeTop.setVisibility(View.GONE);
            shareView.setCollapsed(false);
        }
    }

    private void initTopButton() {
        ivHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    @Override
    public void onShare() {
        // The dialog opens first; if share config has not been fetched yet, its loading starts
        // afterwards.
        showShareDialog(1009);
        // 初始化分享
        if (!ShareConfigManager.getInstance().fetched) {
            ShareConfigManager.getInstance().loadShareResource();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible, the open-live info is refreshed and GIFs resume; when it
        // is hidden, GIFs stop and the live pauses.
        if (isVisibleToUser) {
            loadOpenLive();
            if (adapter != null) {
                adapter.startVideoGifs();
            }
        } else {
            if (adapter != null) {
                adapter.stopVideoGifs();
                adapter.pauseLive();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // GIFs stop before the list is replaced, since the refresh response clears the
            // adapter.
            adapter.stopVideoGifs();
        }
        // Page 1 is set before the request so that its parameters carry it;
        // loadRecommendList(true) then clears the old items on success.
        listPageIndex = 1;
        loadRecommendList(true);
        loadHeadItems();
        loadOpenLive();
    }

    /**
     * 滑动顶部
     */
    private void scrollToTop() {
        try {
            if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                recyclerView.getRecyclerView().scrollToPosition(0);
                // The offset is reset directly because a jump with scrollToPosition does not add
                // up the skipped dy values, so the button hides and the share view expands at
                // once.
                scrollOffset = 0;
                updateTopButtonVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Codes not listed here are handled only by the base class call above.
        switch (eventMessage.getCode()) {
            case 7003:
            case 7013:
                if (adapter != null) {
                    adapter.stopVideoGifs();
                }
                break;
            case 8002:
                loadOpenLive();
                break;
            case 5001:
            case 5005:
                loadHeadItems();
                break;
            case 6017:
                // 分享按钮
                if (shareView != null) {
                    // The data for this code is cast straight to Boolean and used as the collapsed
                    // state.
                    shareView.setCollapsed((Boolean) eventMessage.getData());
                }
                break;
        }
    }

    /**
     * 加载社区列表
     */
    private void loadRecommendList(final boolean isRefresh) {
        Map<String, Object> p = new HashMap<>();
        // listPageIndex is read when the request is built, so the base class's paging state
        // decides which page comes back.
        p.put("pageIndex", listPageIndex);
        p.put("pageSize", listPageSize);
        p.put("supportContentType", 2);
        HttpClient.getInstance().post(ApiUrls.COMMUNITY_RECOMMEND_LIST, p, new ResponseCallback<ResponseData<CommunityRecommendListModel>>() {
            @Override
            public void onSuccess(final Response<ResponseData<CommunityRecommendListModel>> response) {
                // The callback can arrive after the fragment is detached or the activity is
                // destroyed; isDestroyed exists only from API 17, so older devices skip that
                // check.
                if (getActivity() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (getActivity().isDestroyed()) {
                            return;
                        }
                    }

                    showRecommendList(isRefresh, response.body(), emptyView, adapter);
                    // The 100 ms delay gives the RecyclerView a layout pass over the new items
                    // before choosing which lives are visible.
                    recyclerView.postDelayed(() -> playVisibleItems(), 100);
                    adapter.setPageSize(listPageSize);
                }
            }


            private void playVisibleItems() {
                adapter.playVisibleLives(recyclerView.getRecyclerView());
            }

            @Override
            public void onError(Response<ResponseData<CommunityRecommendListModel>> response) {
                String errorMessage;
                // When offline, a fixed message is used; otherwise the request exception's message
                // is shown.
                if (getActivity() != null && !NetworkUtil.isNetworkConnected(getActivity())) {
                    errorMessage = "网络异常,请稍后重试";
                } else {
                    errorMessage = response.getException().getMessage();
                }

                if (emptyView != null) {
                    emptyView.showError(errorMessage);
                }

            }
        });
    }

    private void loadOpenLive() {
        Map<String, Object> p = new HashMap<>();
        p.put("source", 400);

        HttpClient.getInstance().post(ApiUrls.OPEN_LIVE, p, new ResponseCallback<ResponseData<OpenLiveModel>>() {
            @Override
            public void onSuccess(final Response<ResponseData<OpenLiveModel>> response) {
                OpenLiveModel data = response.body().getData();
                // A response without data leaves the header's open-live section unchanged.
                if (null != data) {
                    headView.setOpenLiveHead(data);
                }
            }
        });
    }

    private void loadHeadItems() {
        HttpClient.getInstance().get(ApiUrls.RECOMMEND_HEAD_ITEMS, new ResponseCallback<ResponseData<List<RecommendHeadItemModel>>>() {
            @Override
            public void onSuccess(final Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed()) {
                        return;
                    }
                }
                try {
                    // updateHead adds the header the first time and updates it on later calls;
                    // GIFs are stopped again after the header changes.
                    updateHead(response.body().getData());
                    adapter.stopVideoGifs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                super.onError(response);
                adapter.stopVideoGifs();
                // A failed request still calls updateHead with null, so the header is added even
                // without items.
                updateHead(null);
            }
        });
    }

    /**
     * 展示顶部信息
     *
     * @param headItems 顶部列表
     */
    private void updateHead(final List<RecommendHeadItemModel> headItems) {
        // When the header is already attached, its data is updated in place. Otherwise an ItemView
        // is added whose onCreateView sets the captured items when the adapter first creates the
        // header.
        if (null != headView && adapter.getHeaderCount() > 0) {
            headView.setHeadData(headItems);
        } else if (adapter.getHeaderCount() < 1) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    headView.setHeadData(headItems);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }

        // 判空
        if (emptyView != null) {
            // The empty view shows only when there are neither list items nor a header; after the
            // header has been added above, it hides.
            if (adapter.getCount() == 0 && adapter.getHeaderCount() == 0) {
                emptyView.showEmpty(R.string.empty_view_error_null);
            } else {
                emptyView.hide();
            }
        }
    }

    /**
     * 加载列表成功返回
     *
     * @param isRefresh 是否刷新
     * @param response  响应
     * @param emptyView 空布局
     * @param adapter   适配器
     */
    private void showRecommendList(boolean isRefresh, ResponseData<CommunityRecommendListModel> response, EmptyView emptyView, CommunityRecommendAdapter adapter) {
        try {
            // Code 1001 takes the success path; any other code shows the response message as an
            // error.
            if (response.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.hide();
                }
                if (isRefresh) {
                    adapter.clear();
                }
                // Null data becomes an empty list, so an empty page and a missing payload are
                // handled the same way below.
                List<CommunityRecommendListModel.DataListBean> list = response.getData() == null ? Collections.emptyList() : response.getData().getDataList();
                adapter.addAll(list);
                // An empty first page shows the empty view only when there is no header; an empty
                // later page calls stopMore to end paging.
                if (list.isEmpty()) {
                    if (isRefresh) {
                        if (adapter.getHeaderCount() == 0) {
                            if (emptyView != null) {
                                emptyView.showEmpty(R.string.empty_view_error_null);
                            }
                        }
                    } else {
                        adapter.stopMore();
                    }
                }
            } else {
                // When the response has no message, the generic unknown-error string is shown.
                String errorMessage = TextUtils.isEmpty(response.getMessage()) ? getString(R.string.empty_view_error_unknown) : response.getMessage();
                if (emptyView != null) {
                    emptyView.showError(errorMessage);
                }
            }
            // Runs for both success and error codes, so the list redraws after any response.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception while applying the response is printed and the list keeps its current
            // items.
            e.printStackTrace();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // isRefresh false means the next page is appended rather than replacing the list.
        loadRecommendList(false);
    }

    @Override
    public void onReselected() {
        // Tapping the tab again behaves like the top button.
        scrollToTop();
    }

    @Override
    public void onPause() {
        // GIFs stop before the base pause runs.
        if (adapter != null) adapter.stopVideoGifs();
        super.onPause();
    }

    @Override
    public void onResume() {
        // GIFs restart only when this tab is the visible one, so a resumed hidden tab stays quiet.
        if (adapter != null && getUserVisibleHint())
            adapter.startVideoGifs();
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // The adapter releases its playback resources before the base class tears down the
            // views.
            adapter.release();
        }
        super.onDestroyView();
    }
}
