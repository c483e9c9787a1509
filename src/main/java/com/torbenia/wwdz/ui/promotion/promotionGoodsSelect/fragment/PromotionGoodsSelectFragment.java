/*
 * Lets a user pick goods from a paged, searchable list and submit them to one promotion activity,
 * taking the activity and a page type from the fragment arguments. onRefresh, onMoreShow and the
 * search listeners all go through loadGoodsList. It picks one of two list endpoints by pageType,
 * fills the count labels and the adapter's selection limit, and on refresh drops the old rows and
 * selection. A selection change either redraws the submit button or, when activityType is 2, sends
 * the first selected item on to a release goods or H5 page. The button calls submitApply, which
 * posts the selected ids and then asks the list to refresh.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivityApplyResultModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.service.PromotionGoodsService;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.PromotionGoodsSelectAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.model.PromotionGoodSelectModel;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class PromotionGoodsSelectFragment extends BaseListFragment {

    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.tv_registered_num)
    TextView tvRegisteredNum;
    @BindView(R.id.tv_signed_count_title)
    TextView tvSignedCountTitle;
    @BindView(R.id.tv_signed_count)
    TextView tvSignedCount;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.ll_count)
    LinearLayout llCount;

    @BindView(R.id.siv_search)
    SearchInputView sivSearch;
    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.btn_sign)
    Button btnSign;

    /**
     * Holds both the rows and the selected item ids. It is created in initView, so code reached
     * before then sees null, which is why onViewClicked checks it.
     */
    private PromotionGoodsSelectAdapter adapter;
    /**
     * Sent as title. Empty means no filter, and the cancel listener resets it to empty before
     * reloading.
     */
    private String searchTitle = "";

    // 活动id
    private String activityId;
    /**
     * Set from applyActivity together with activityId and activityType in onViewCreated, and sent
     * with both the list and the apply requests. initView reads these fields, so they must be set
     * before it runs.
     */
    private String sessionId;

    // 活动类型
    private int activityType;

    // 页面类型
    private int pageType;

    /**
     * Comes in through newInstance. It is passed on to the release goods screen and, when its type
     * is 2, sent in the H5 link request.
     */
    private ApplyActivity applyActivity;


    // 活动报名
    private void submitApply() {
        // Builds the request from activityId, sessionId and the selected ids copied into a String
        // array. On success it clears the selection, tallies the per-item results and asks the
        // list to refresh. Any exception thrown while building or subscribing is only logged.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", activityId);
            List<String> ids = adapter.getSelectedIds();
            // The array is sized to the selection, and onViewClicked only calls this method with
            // at least one id.
            String[] idsString = new String[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                idsString[i] = String.valueOf(ids.get(i));
            }
            map.put("itemIds", idsString);
            map.put("sessionId", sessionId);
            WwdzNet.getInstance().createService(PromotionService.class).itemApply(map).subscribe(new WwdzObserver<WwdzNetResponse<List<ActivityApplyResultModel>>>(getActivity()) {
                @Override
                public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<List<ActivityApplyResultModel>> response) {
                    // A toast appears only for a response with a non-empty message; a null
                    // response shows nothing.
                    if (response != null) {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), response.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<List<ActivityApplyResultModel>> response) {
                    // Skips all UI work once the host activity is gone, since the callback can
                    // arrive after it is destroyed.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        adapter.clearSelectedIds();
                        if (response.getData() != null) {
                            List<ActivityApplyResultModel> activityApplyResultModels = response.getData();
                            String fail = "";
                            boolean reload = false;
                            // Each failed item's name is appended in brackets, joined by 、. If
                            // items A and B fail, fail becomes 【A】、【B】, and any single success
                            // sets reload.
                            if (activityApplyResultModels.size() > 0) {
                                for (int i = 0; i < activityApplyResultModels.size(); i++) {
                                    ActivityApplyResultModel activityApplyResultModel = activityApplyResultModels.get(i);
                                    boolean ifSuccess = activityApplyResultModel.isIfSuccess();
                                    if (ifSuccess) {
                                        //添加商品成功
                                        reload = true;
                                    } else {
                                        if (TextUtils.isEmpty(fail)) {
                                            fail = fail + ("【" + activityApplyResultModel.getItemName() + "】");
                                        } else {
                                            fail = fail + ("、【" + activityApplyResultModel.getItemName() + "】");
                                        }
                                    }
                                }
                            }
                            if (reload) {
                                // Event code 1022 is posted once if at least one item succeeded,
                                // however many did.
                                EventBusUtils.postEvent(new EventMessage<String>(1022));
                            }
                            if (!TextUtils.isEmpty(fail)) {
                                // The button is redrawn only on failure. Because the selection was
                                // just cleared, it shows the plain 提交 label again.
                                updateSignButton();
                                ToastUtils.showToastText(App.getInstance(), "未报名成功，若仍需报名，请重试！");
                            } else {
                                ToastUtils.showToastText(App.getInstance(), "报名成功");
                            }
                        }
                        // Runs whenever the activity is alive, even when data is null. The second
                        // argument asks the view to also invoke its refresh listener.
                        recyclerView.setRefreshing(true, true);
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsSelectFragment" + e.getMessage());
        }

    }

    /**
     * Stores the activity as a Serializable and the page type under the keys that onViewCreated
     * reads back, so the two places must use the same keys.
     */
    public static PromotionGoodsSelectFragment newInstance(ApplyActivity applyActivity, int pageType) {
        PromotionGoodsSelectFragment promotionGoodsCheckFragment = new PromotionGoodsSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_goods_apply_activity", applyActivity);
        bundle.putInt("page_type", pageType);
        promotionGoodsCheckFragment.setArguments(bundle);
        return promotionGoodsCheckFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_goods_select;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event delivery so that receiveEvent is called.
        return true;
    }

    //获取商品列表
    private void loadGoodsList(boolean isRefresh) {
        // A refresh restarts at page 1. Otherwise listPageIndex is sent as it stands, and this
        // method never advances it.
        if (isRefresh) {
            listPageIndex = 1;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            // Paging values are sent as strings, and title is added only when a keyword is set.
            map.put("pageIndex", String.valueOf(listPageIndex));
            map.put("pageSize", String.valueOf(listPageSize));
            map.put("activityId", activityId);
            map.put("sessionId", sessionId);
            if (!TextUtils.isEmpty(searchTitle)) {
                map.put("title", searchTitle);
            }

            PromotionService promotionService = WwdzNet.getInstance().createService(PromotionService.class);
            // pageType 1 loads from getDisableEnrolmentGoodsInfo and any other value from
            // getEnableEnrolmentGoodsInfo. Both use the same request map and result model.
            Observable<WwdzNetResponse<PromotionGoodSelectModel>> observable = (pageType == 1) ? promotionService.getDisableEnrolmentGoodsInfo(map) : promotionService.getEnableEnrolmentGoodsInfo(map);

            observable.subscribe(new WwdzObserver<WwdzNetResponse<PromotionGoodSelectModel>>(getActivity()) {
                @Override
                public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<PromotionGoodSelectModel> response) {
                    // The content is shown first, then either the server message or 服务器异常 when
                    // there is no response body.
                    showContent();
                    if (response != null) {
                        showError(response.getMessage());
                    } else {
                        showError("服务器异常");
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<PromotionGoodSelectModel> response) {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        // Null data stops here and puts the empty view into its retry state,
                        // leaving the old rows and selection in place.
                        if (response.getData() == null) {
                            emptyView.showError("重新加载");
                            return;
                        }
                        showContent();
                        // Only code 1001 updates the labels and the selection limit. Other codes
                        // still fall through to the list handling below.
                        if (response.getCode() == 1001) {
                            PromotionGoodSelectModel data = response.getData();

                            // isEveryDay switches both labels to the per-day wording.
                            if (data.isEveryDay()) {
                                tvRegisteredNum.setText("今日已报名商品数：");
                                tvSignedCountTitle.setText("今日剩余可报名数：");
                            } else {
                                tvRegisteredNum.setText("已报名商品数：");
                                tvSignedCountTitle.setText("剩余可报名数：");
                            }
                            // Registered and remaining come from the same response, and remaining
                            // also caps how many items the adapter lets the user select.
                            tvSignCount.setText(data.getRegistered() + "");
                            tvSignedCount.setText(data.getRemaining() + "");

                            //设置选择的数量
                            adapter.setMaxCount(data.getRemaining());
                        }

                        // On refresh, the old rows and selection are dropped only after the new
                        // response arrives. The button is then reset to match the empty selection.
                        if (isRefresh) {
                            adapter.clearSelectedIds();
                            adapter.clear();
                            updateSignButton();
                        }
                        // 加载数据
                        if (response.getData().getEnrollGoodsItemList() != null) {
                            adapter.addAll(response.getData().getEnrollGoodsItemList().getDataList());
                        } else {
                            // A missing item-list wrapper stops load-more. When the wrapper is
                            // present, its list is appended as it is.
                            adapter.stopMore();
                        }
                    }
                }
            });

        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsSelectFragment" + e.getMessage());
        }
    }

    // 打开发布商品页面
    private void openReleaseGoods(String itemId) {
        // Exceptions from opening the release screen are only logged.
        try {
        ReleaseGoodsActivity.goReleaseGoods(itemId, applyActivity);
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsSelectFragment" + e.getMessage());
        }

    }

    /**
     * 更新报名按钮文字和背景
     */
    private void updateSignButton() {
        // With nothing selected, the label is 提交 on the _bt background. With three selected, it
        // reads 提交(3) on the other background.
        if (adapter.getSelectedIds().size() == 0) {
            btnSign.setText("提交");
        } else {
            btnSign.setText("提交(" + adapter.getSelectedIds().size() + ")");
        }
        if (adapter.getSelectedIds().size() == 0) {
            btnSign.setBackground(getResources().getDrawable(R.drawable.shape_sign_button_bt));
        } else {
            btnSign.setBackground(getResources().getDrawable(R.drawable.shape_sign_button));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // pageType 1 hides the counts, the rule text and the submit bar, so the submit button is
        // not shown.
        if (pageType == 1) {
            llCount.setVisibility(View.GONE);
            tvRule.setVisibility(View.GONE);
            llSend.setVisibility(View.GONE);
        } else {
            llCount.setVisibility(View.VISIBLE);
            // The rule text is shown only when activityType is 3 and sessionId is non-empty.
            if (activityType == 3 && !TextUtils.isEmpty(sessionId)) {
                tvRule.setVisibility(View.VISIBLE);
            } else {
                tvRule.setVisibility(View.GONE);
            }
            // activityType 2 hides the submit bar, because for that type a selection leads
            // straight on in onSelectionChanged. Every other type shows the bar.
            if (activityType == 2) {
                //隐藏提交按钮
                llSend.setVisibility(View.GONE);
            }else if(activityType == 53){
                //显示提交按钮
                llSend.setVisibility(View.VISIBLE);
            }else {
                //默认显示提交按钮
                llSend.setVisibility(View.VISIBLE);
            }
        }

        // The list is set up and the adapter attached before onRefresh is called, because
        // loadGoodsList writes into the adapter.
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new PromotionGoodsSelectAdapter(getActivity(), this);
        // The adapter gets the same activity type and page type that decide the layout above.
        adapter.setType(activityType);
        adapter.setPageType(pageType);
        adapter.setListener(new PromotionGoodsSelectAdapter.OnGoodsSelectListener() {
            @Override
            public void onItemClick(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean data) {

            }

            @Override
            public void onSelectionChanged() {
                // For activityType 2, only the first selected id is used and it leads to another
                // screen instead of a batch submission. An empty selection does nothing.
                if (activityType == 2) {
                    List<String> ids = adapter.getSelectedIds();
                    if (ids == null || ids.size() == 0) {
                        return;
                    }
                    // When the activity's type is 2, the server is first asked for an H5 link for
                    // that item. A non-empty link is opened; an empty one falls back to the
                    // release goods screen.
                    if (applyActivity.getType() == 2) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("itemId", adapter.getSelectedIds().get(0));
                        map.put("activity", applyActivity);
                        WwdzNetRequest wwdzNetRequest = new WwdzNetRequest();
                        wwdzNetRequest.setData(map);
                        WwdzNet.getInstance().createService(PromotionGoodsService.class).getAddUserItemH5(wwdzNetRequest)
                                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                                    @Override
                                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<String> response) {
                                        // Shows the error through ToastUtil.showErrorToast with
                                        // the error type and the response.
                                        ToastUtil.showErrorToast(netErrorType, response);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                                        // The adapter is redrawn on both paths.
                                        if (!TextUtils.isEmpty(response.getData())){
                                            SchemeUtil.openUrl(getContext(),response.getData());
                                            adapter.notifyDataSetChanged();
                                        }else {
                                            openReleaseGoods(adapter.getSelectedIds().get(0));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    } else {
                        openReleaseGoods(adapter.getSelectedIds().get(0));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Other types only update the button label and background for the new
                    // selection count.
                    updateSignButton();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        onRefresh();

        // 监听取消按钮
        sivSearch.setOnCancelListener(new SearchInputView.OnCancelListener() {
            @Override
            public void cancel() {
                // Clearing the search empties the keyword before reloading, so the next request
                // has no title filter.
                searchTitle = "";
                loadGoodsList(true);
            }
        });

        // 监听搜索关键字
        sivSearch.setOnSearchListener(new SearchInputView.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Each search reloads from page 1 with the new keyword.
                searchTitle = keyword;
                loadGoodsList(true);
            }
        });
    }

    @Override
    public void onMoreShow() {
        // Load-more keeps the current rows and appends the rows from the next response.
        super.onMoreShow();
        loadGoodsList(false);
    }

    @Override
    public void onRefresh() {
        // Runs the base class refresh first, then reloads page 1.
        super.onRefresh();
        loadGoodsList(true);
    }

    @OnClick(R.id.btn_sign)
    public void onViewClicked() {
        if (adapter != null) {
            // Submits only when at least one id is selected. Otherwise, and also before the
            // adapter exists, a toast prompts the user to choose goods.
            if (adapter.getSelectedIds().size() > 0) {
                //活动报名
                submitApply();
            } else {
                ToastUtils.showToastText(App.getInstance(), "选择活动商品");
            }
        } else {
            ToastUtils.showToastText(App.getInstance(), "选择活动商品");
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads back the keys written by newInstance. Without arguments or an activity,
        // applyActivity stays null and activityId and sessionId stay null, so the requests send
        // them as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            applyActivity = (ApplyActivity) bundle.getSerializable("upload_goods_apply_activity");
            pageType = bundle.getInt("page_type");
        }
        if (applyActivity != null) {
            // The numeric activity id is kept as text for the request maps.
            activityId = String.valueOf(applyActivity.getActivityId());
            sessionId=applyActivity.getSessionId();
            activityType = applyActivity.getType();
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Event code 1001 makes the view refresh and invoke its refresh listener.
        if (event.getCode() == 1001) {
            recyclerView.setRefreshing(true, true);
        }
    }

}
