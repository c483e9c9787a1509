/*
 * Shows a lazily loaded, paged feed of appraisal items under one shared header view that gathers
 * recommendation, total-count, entrance and push data. The first time the fragment is visible,
 * either in initView or in setUserVisibleHint and guarded by hasLoaded, it loads share data and
 * calls onRefresh, which resets paging, starts the header requests and reloads the list. Later
 * pages are fetched with the server cursor kept in nextCursor. Every header callback reuses
 * headView and adds it to the adapter only when the adapter has no header yet. Scrolling adds up
 * an offset that toggles a back-to-top button and collapses the share view, and two event codes
 * open a success dialog.
 */
package com.torbenia.wwdz.ui.community.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.lib.router.business.WWDZRouterJump;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.adapter.CommunityAppraiseVideoAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.HomeEntranceModel;
import com.torbenia.wwdz.ui.community.view.AppraiseHeadView;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.lib.router.business.BusinessRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAppraiseFragment extends CommunityBaseFragment implements EventReceiver, EventListener {
    /**
     * One header view shared by the four header updaters. Whichever network callback arrives first
     * creates it, so its parts can be filled in any order.
     */
    private AppraiseHeadView headView;

    @BindView(R.id.ivHomeTop)
    ImageView ivHomeTop;
    /**
     * Screen height in pixels, or 0 when there was no context. With 0, any nonzero scroll offset
     * shows the top button.
     */
    private int screenHeight;
    /**
     * Running sum of vertical scroll deltas, set back to 0 only by scrollToTop.
     */
    private int scrollDistance;
    /**
     * Cursor returned with each list page. It stays null until the first response arrives and is
     * sent as "next" only on load-more requests.
     */
    private String nextCursor;
    /**
     * Makes sure the first load runs once, because both initView and setUserVisibleHint can start
     * it.
     */
    private boolean hasLoaded = false;

    /**
     * The scene id is stored under the "detailId" key, which initView reads back into sceneId.
     */
    public static CommunityAppraiseFragment newInstance(int sceneId) {
        CommunityAppraiseFragment fragment = new CommunityAppraiseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("detailId", sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_community_appraise;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            sceneId = getArguments().getInt("detailId");
        }

        Point point = null;
        if (getContext() != null) {
            point = ScreenUtils2.getScreenSize(getContext());
        }
        screenHeight = point != null ? point.y : 0;

        initRecyclerView(getRootView(), true, 3, 2);
        listAdapter = new CommunityAppraiseVideoAdapter(getActivity(), this);
        // The adapter observes the fragment lifecycle and is removed again in onDestroy. Both
        // casts require listAdapter to stay a CommunityAppraiseVideoAdapter.
        getLifecycle().addObserver((CommunityAppraiseVideoAdapter) listAdapter);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null) {
                    // Accumulated vertical offset decides whether the back-to-top button shows
                    scrollDistance += dy;
                    updateTopButton();
                }
            }
        });

        initTopClick();
        initShareView(getRootView());
        // Handles a fragment that is already visible when its view is built. setUserVisibleHint
        // handles visibility that arrives later. Share data is requested before the refresh.
        if (getUserVisibleHint() && !hasLoaded) {
            loadShareData();
            onRefresh();
            hasLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        // Same cast as in initView, so the observer that was added is the one removed.
        getLifecycle().removeObserver((CommunityAppraiseVideoAdapter) listAdapter);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Paging restarts at page 1 before loadList(true) builds its parameters.
        listPageIndex = 1;
        loadHeadData();
        loadList(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Appends a page. The request carries the cursor saved from the previous response.
        loadList(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same one-time guard as initView. hasLoaded is set afterwards, so showing or hiding the
        // fragment again does not reload it.
        if (isVisibleToUser && !hasLoaded) {
            loadShareData();
            onRefresh();
            hasLoaded = true;
        }
    }

    private void loadList(final boolean refresh) {
        // A refresh empties the adapter before sending the request, so rows from the old list
        // never mix with the new first page.
        if (refresh && listAdapter != null) {
            listAdapter.clear();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);
        // A refresh sends firstPage and never the cursor. Load-more sends "next" once a cursor is
        // known.
        if (refresh) {
            params.put("firstPage", true);
        }
        if (nextCursor != null && !refresh) {
            params.put("next", nextCursor);
        }

        HttpClient.getInstance().post(ApiUrls.COMMUNITY_APPRAISE_LIST,
                params, new ResponseCallback<ResponseData<ListData<CommunityRecommendListModel.DataListBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<ListData<CommunityRecommendListModel.DataListBean>>> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            // The cursor is saved before the activity checks, so it is kept even
                            // when the result is not shown.
                            nextCursor = response.body().getData().getNext();
                        }

                        if (getActivity() == null) {
                            return;
                        }

                        // Activity.isDestroyed exists only from API 17. On older versions only the
                        // null-activity check protects the views.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && getActivity().isDestroyed()) {
                            return;
                        }

                        ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), emptyView, listAdapter, listPageSize);
                        // The total is read only on refresh and is truncated to int for the
                        // header. If no header exists yet, updateCount adds one.
                        if (refresh && response.body() != null && response.body().getData() != null) {
                            updateCount((int) response.body().getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<ListData<CommunityRecommendListModel.DataListBean>>> response) {
                        super.onError(response);

                        // The exception message is shown both as a toast and in the empty view.
                        // The empty view falls back to a string resource when the message is null
                        // or empty.
                        if (response.getException() != null) {
                            ToastUtil.show(response.getException().getMessage());
                        }
                        if (emptyView != null) {
                            if (response.getException() != null && !TextUtils.isEmpty(response.getException().getMessage())) {
                                emptyView.showError(response.getException().getMessage());
                            } else {
                                emptyView.showError(R.string.empty_view_error_unknown);
                            }
                        }
                    }
                });
    }

    private void loadHeadData() {
        // The recommend-head and home-entrance requests run independently. The entrance result
        // decides whether the push list is loaded in lottery mode.
        HttpClient.getInstance().get(ApiUrls.RECOMMEND_HEAD,
                new ResponseCallback<ResponseData<List<RecommendHeadItemModel>>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && getActivity().isDestroyed()) {
                            return;
                        }
                        // A missing body makes the call throw, and that exception is printed and
                        // ignored. addHeadItems itself ignores a null or empty list.
                        try {
                            addHeadItems(response.body().getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                        super.onError(response);
                    }
                });
        HttpClient.getInstance().get(ApiUrls.HOME_ENTRANCE,
                new ResponseCallback<ResponseData<HomeEntranceModel>>() {
                    @Override
                    public void onError(Response<ResponseData<HomeEntranceModel>> response) {
                        super.onError(response);
                        // Push items still load after an entrance failure, in non-lottery mode.
                        loadPushList(false);
                    }

                    @Override
                    public void onSuccess(Response<ResponseData<HomeEntranceModel>> response) {
                        super.onSuccess(response);
                        // Unlike the other callbacks, this one checks only for a null activity,
                        // not a destroyed one.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response == null || response.body() == null) {
                            loadPushList(false);
                            return;
                        }
                        HomeEntranceModel entranceModel = response.body().getData();
                        // Lottery mode needs all three images to be non-empty. For example, an
                        // empty up image loads the push list with false, yet the entrance model,
                        // possibly null, still goes to updateEntrance.
                        if (entranceModel == null || TextUtils.isEmpty(entranceModel.getBgImage())
                                || TextUtils.isEmpty(entranceModel.getUpImage())
                                || TextUtils.isEmpty(entranceModel.getUnImage())) {
                            loadPushList(false);
                            updateEntrance(entranceModel);
                            return;
                        }
                        updateEntrance(entranceModel);
                        loadPushList(true);
                    }
                });
    }

    private void loadPushList(boolean isLottery) {
        // Always requests the first page of 30 push items, with the query string built by hand.
        StringBuilder sb = new StringBuilder(ApiUrls.DO_PUSH_LIST).append("?listPageIndex=1").append("&listPageSize=30");

        HttpClient.getInstance().get(sb.toString(),
                new ResponseCallback<ResponseData<ListData<DoPushModel>>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<ListData<DoPushModel>>> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && getActivity().isDestroyed()) {
                            return;
                        }
                        try {
                            // A null body, null data or null list throws here, and the exception
                            // is printed and ignored.
                            addPushHeader(response.body().getData().getDataList(), isLottery);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<ListData<DoPushModel>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Only the first recommended item is used. An existing header is updated directly. Otherwise
     * an ItemView is registered that fills headView when the adapter creates the header. The empty
     * view is hidden because the header now has content.
     */
    private void addHeadItems(List<RecommendHeadItemModel> items) {
        if (headView == null) {
            headView = new AppraiseHeadView(getActivity());
        }
        if (items != null && items.size() > 0) {
            // Any existing header is taken to be headView.
            if (listAdapter.getHeaderCount() > 0) {
                headView.setRecommendData(items.get(0));
            } else {
                listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        headView.setRecommendData(items.get(0));
                        return headView;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            }
            if (emptyView != null) {
                emptyView.hide();
            }
        }
    }

    /**
     * Unlike addHeadItems, this method hides the empty view only when a header already existed. It
     * adds the header even when the count is 0.
     */
    private void updateCount(final int count) {
        if (headView == null) {
            headView = new AppraiseHeadView(getActivity());
        }
        if (listAdapter.getHeaderCount() > 0) {
            headView.setCount(count);
            if (emptyView != null) {
                emptyView.hide();
            }
        } else {
            listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    headView.setCount(count);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }

    }

    private void addPushHeader(final List<DoPushModel> models, final boolean isLottery) {
        if (headView == null) {
            headView = new AppraiseHeadView(getActivity());
        }
        // A null or empty push list leaves the header untouched.
        if (models != null && models.size() > 0) {
            if (listAdapter.getHeaderCount() > 0) {
                headView.bindPushModels(models, isLottery);
            } else {
                listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        headView.bindPushModels(models, isLottery);
                        return headView;
                    }

                    @Override
                    public void onBindView(View headerView) {
                    }
                });
            }
        }
    }

    /**
     * The entrance model can be null here, coming from the failed-check branch of the entrance
     * callback. It is passed on to setAppraisal unchanged.
     */
    private void updateEntrance(HomeEntranceModel entranceModel) {
        if (headView == null) {
            headView = new AppraiseHeadView(getActivity());
        }
        if (listAdapter.getHeaderCount() > 0) {
            headView.setAppraisal(entranceModel);
        } else {
            listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    headView.setAppraisal(entranceModel);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
    }

    private void updateTopButton() {
        // The absolute value is used because the sum can turn negative. Example: with screenHeight
        // 2000 the button appears once the offset passes 4000, and the share view collapses at the
        // same point.
        if (Math.abs(scrollDistance) > screenHeight * 2) {
            ivHomeTop.setVisibility(View.VISIBLE);
            shareView.setCollapsed(true);
        } else {
            ivHomeTop.setVisibility(View.GONE);
            shareView.setCollapsed(false);
        }
    }

    private void initTopClick() {
        ivHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    @Override
    public void onShare() {
        // The dialog opens before the share config fetch starts, and the fetch runs only when the
        // config has not been fetched yet.
        showShareDialog(1010);
        if (!ShareConfigManager.getInstance().fetched) {
            ShareConfigManager.getInstance().loadShareResource();
        }
    }

    private void scrollToTop() {
        // Jumps straight to the first row, then resets the offset and refreshes the button, so the
        // top button hides and the share view expands.
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
            scrollDistance = 0;
            updateTopButton();
        }
    }

    @Override
    public void onReselected() {
        scrollToTop();
    }

    @Override
    public void receiveEvent(EventMessage message) {
        int code = message.getCode();
        // For either of these two event codes, the dialog is posted 200 ms later through a Handler
        // bound to the current thread's looper.
        if (code == 6105 || code == 8024) {
            new Handler().postDelayed(() -> showApplySuccessDialog(), 200);
        }
    }

    private void showApplySuccessDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        // The left button opens the identify-record list through the router, and the right button
        // only dismisses the dialog.
        dialog.setTitle("申请鉴别成功")
                .setContent((CharSequence) "鉴别师正在接单中，可在【我的-鉴别记录】中查看进度")
                .setLeftButtonText("查看鉴别记录")
                .setRightButtonText("我知道了")
                .setLeftClickListener((View.OnClickListener) view -> gotoAppraiseRecord(view))
                .setRightClickListener(view -> dismissDialog(dialog, view))
                .show(getContext());
    }

    private static void dismissDialog(CommonDialog dialog, View view) {
        // The view argument is unused. It exists only to match the click-listener lambda.
        dialog.dismissAllowingStateLoss();
    }

    private void gotoAppraiseRecord(View view) {
        // Navigation uses the fragment context. The clicked view is ignored.
        WWDZRouterJump.toIdentifyRecordList(getContext());
    }
}
