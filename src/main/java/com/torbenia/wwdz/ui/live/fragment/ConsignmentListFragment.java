/*
 * Shows a paged list of trustee consignments, 20 per page, where pull-to-refresh and load-more
 * both go through loadConsignmentList and share the pageIndex field. Refresh sets the page to 1
 * and replaces the adapter data. Load-more increments the page and appends, and a failed request
 * steps the page back so the next load-more retries the same page. Tapping a row's publish button
 * fetches pre-edit data, posts it as sticky event 10019, and then either calls the host's
 * PublishCallback or routes to the consignment supplement screen. Tapping the cover opens an image
 * preview with a shared-element transition.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.adapter.ConsignmentAdapter;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.model.ConsignMentEditModel;
import com.torbenia.wwdz.ui.live.model.ConsignMentGoodsModel;
import com.torbenia.wwdz.ui.live.publish.PublishCallback;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsignmentListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.load_view)
    LoadView loadView;

    private ConsignmentAdapter adapter;
    /**
     * A 1-based page number. onRefresh sets it to 1, onLoadMore increments it before loading, and
     * both failure paths undo that increment.
     */
    private int pageIndex = 1;
    /**
     * When set, editing sends scenes 1 and publishes through this callback; when null, it sends
     * scenes 3 and navigates instead. It is cleared in onDestroyView.
     */
    private PublishCallback editCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_consignment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; page 1 fills it through setNewData in onSuccess.
        adapter = new ConsignmentAdapter(new ArrayList());
        adapter.setOnItemChildClickListener(this);
        easyRecyclerView.setAdapter(adapter);
        // The first load after the view is built always asks for page 1, whatever page the field
        // last held.
        pageIndex = 1;
        easyRecyclerView.showProgress();
        loadConsignmentList();
    }

    /**
     * Sends the page currently held in pageIndex, so the caller must set it first, as initView,
     * onRefresh and onLoadMore do.
     */
    private void loadConsignmentList() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", 20);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .listTrusteeConsignment(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<ConsignMentGoodsModel>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ConsignMentGoodsModel> errorResponse) {
                        // Both indicators are finished because this handler cannot tell whether a
                        // refresh or a load-more started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Undoes onLoadMore's increment: if page 3 fails, pageIndex returns to 2,
                        // so the next load-more asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        easyRecyclerView.showError();
                        ToastUtils.showToastText(getActivity(), errorResponse != null ? errorResponse.getMessage() : "服务器未知错误");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ConsignMentGoodsModel> response) {
                        // Only code 1001 counts as success; any other code is handled like a
                        // failure, except that the error view is not shown.
                        if (response.getCode() == 1001) {
                            ConsignMentGoodsModel model = response.getData();
                            if (pageIndex == 1) {
                                smartRefreshLayout.finishRefresh();
                                if (model != null) {
                                    List<ConsignMentGoodsModel.DataListBean> dataList = model.getDataList();
                                    adapter.setNewData(dataList);
                                }
                            } else {
                                smartRefreshLayout.finishLoadMore();
                                if (model != null) {
                                    List<ConsignMentGoodsModel.DataListBean> dataList = model.getDataList();
                                    adapter.addData(dataList);
                                }
                            }
                            // Load-more stays enabled until the adapter holds at least total
                            // items. For example, with total 45 the adapter holds 40 after page 2,
                            // so load-more stays on, and 45 after page 3, so it turns off. A null
                            // model gives total 0, which disables load-more.
                            int total = model != null ? model.getTotal() : 0;
                            List<ConsignMentGoodsModel.DataListBean> adapterData = adapter.getData();
                            smartRefreshLayout.setEnableLoadMore(!(adapterData != null && adapterData.size() >= total));
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            // Falls back to the default text when the server message is empty.
                            ToastUtils.showToastText(getActivity(), !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "服务器未知错误");
                        }
                    }
                });
    }

    /**
     * 编辑 发布
     */
    private void requestConsignmentEdit(String consignmentId) {
        // The loading overlay stays up until either callback hides it.
        loadView.showLoading();
        Map<String, Object> params = new HashMap<>();
        // scenes depends only on whether a publish callback is set, while type is always 7.
        params.put("scenes", editCallback != null ? 1 : 3);
        params.put("type", 7);
        params.put("consignmentId", consignmentId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .preEditLiveItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ConsignMentEditModel>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ConsignMentEditModel> errorResponse) {
                        loadView.hide();
                        ToastUtils.showToastText(getActivity(), errorResponse != null ? errorResponse.getMessage() : "服务器未知错误");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ConsignMentEditModel> response) {
                        loadView.hide();
                        // Posted as sticky, so subscribers that register after this call still
                        // receive it. It is posted before either branch below runs.
                        EventBusUtils.postStickyEvent(new EventMessage<>(10019, response.getData()));
                        if (editCallback != null) {
                            // 发布
                            editCallback.editAndPublish();
                        } else {
                            RouteUtils.navigation("/live/consignment_supplement");
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from the first page; onSuccess replaces rather than appends because pageIndex
        // is 1.
        pageIndex = 1;
        loadConsignmentList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments first; onFailure and non-1001 responses decrement it again.
        pageIndex++;
        loadConsignmentList();
    }

    public void setEditCallback(PublishCallback callback) {
        this.editCallback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the host's callback together with the view, so a host must call setEditCallback
        // again if the view is rebuilt.
        this.editCallback = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view != null) {
            switch (view.getId()) {
                // The row's publish button and cover image, as ConsignmentAdapter registers them.
                case R.id.icn_identify:
                    requestConsignmentEdit(((ConsignMentGoodsModel.DataListBean) adapter.getData().get(position)).getConsignmentId());
                    break;
                case R.id.im_background:
                    List<ConsignMentGoodsModel.DataListBean> list = adapter.getData();
                    // The position is checked against the list size before the item is read.
                    if (list != null && list.size() > position) {
                        ConsignMentGoodsModel.DataListBean item = list.get(position);
                        if (item != null && !TextUtils.isEmpty(item.getConsignmentCoverImgUrl())) {
                            String imageUrl = item.getConsignmentCoverImgUrl();
                            View targetView;
                            // Prefers the row's cover_cv container as the shared element. When the
                            // adapter returns no view for that position, the tapped image is used
                            // instead.
                            View coverView = adapter.getViewByPosition(position, R.id.cover_cv);
                            if (coverView == null) {
                                targetView = view;
                            } else {
                                targetView = coverView;
                            }
                            // Pairs the chosen view with a transition name built from the URL and
                            // index 0, and passes the tapped view's width.
                            MediaPickUtil.previewImageUrlWithTransition(getActivity(), imageUrl, view.getWidth(), Pair.create(targetView, TransitionHelper.getTransitionName(imageUrl, 0)));
                        }
                        break;
                    }

            }
        }
    }
}
