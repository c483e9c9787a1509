/*
 * Lists the goods a seller can enrol in one promotion session, and submits the ticked ones.
 * Arguments saved by newInstance are read in onViewCreated into activityId, sessionId and
 * pageType. loadGoods builds the request from these plus the page index and search keyword, then
 * fills the adapter, the count labels and the empty states. The button sends the adapter's
 * selected ids through submitApply, which shows one toast for the result and reloads from page
 * one. Search callbacks, pull-to-refresh, paging and an event-bus code all reload through
 * loadGoods.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivityApplyResultModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.Promotion212GoodsSelectActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.Promotion212GoodsSelectAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.model.PromotionGoodSelectModel;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Promotion212GoodsSelectFragment extends BaseListFragment {
    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_signed_count)
    TextView tvSignedCount;
    @BindView(R.id.tv_signed_count_title)
    TextView tvSignedCountTitle;
    @BindView(R.id.tv_registered_num)
    TextView tvRegisteredNum;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.empty_view_to_sign)
    ConstraintLayout mEmptyViewToSign;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(com.example.modelcommon.R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.siv_search)
    SearchInputView sivSearch;

    private String activityId;
    private String sessionId;
    private Promotion212GoodsSelectAdapter goodsAdapter;
    private ApplyActivity applyActivity;
    /**
     * Sent as onSaleType; 2 hides the send bar and rule text, and 1 lets an empty first load
     * switch the host activity's tab.
     */
    private int pageType;
    /**
     * Set after the first refresh response so the automatic tab switch happens at most once per
     * fragment instance.
     */
    private boolean tabSelectDone;
    /**
     * Server-provided link that, when non-empty, replaces the configured add-goods URL on item and
     * header taps.
     */
    private String jumpUrl;
    /**
     * Starts empty so the first load is unfiltered; a non-empty value is sent as the title filter.
     */
    private String searchKeyword = "";

    /**
     * The argument keys written here must match the ones onViewCreated reads back.
     */
    public static Promotion212GoodsSelectFragment newInstance(ApplyActivity applyActivity, int pageType) {
        Promotion212GoodsSelectFragment fragment = new Promotion212GoodsSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_goods_apply_activity", applyActivity);
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A refresh resets to page 1 and rebuilds the list, while a non-refresh call appends whatever
     * page listPageIndex currently holds.
     */
    private void loadGoods(boolean isRefresh) {
        if (isRefresh) {
            listPageIndex = 1;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageIndex", String.valueOf(listPageIndex));
            map.put("pageSize", String.valueOf(listPageSize));
            map.put("activityId", activityId);
            map.put("sessionId", sessionId);
            map.put("onSaleType", String.valueOf(pageType));
            // An empty keyword leaves out the title key entirely rather than sending an empty
            // filter.
            if (!TextUtils.isEmpty(searchKeyword)) {
                map.put("title", searchKeyword);
            }
            WwdzNet.getInstance().createService(PromotionService.class)
                    .getEnableEnrolmentGoodsInfo(map).subscribe(new WwdzObserver<WwdzNetResponse<PromotionGoodSelectModel>>(getActivity()) {
                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<PromotionGoodSelectModel> wwdzNetResponse) {
                    // Restores the content view before the error so the loading state does not
                    // stay on screen.
                    showContent();
                    if (null != wwdzNetResponse) {
                        showError(wwdzNetResponse.getMessage());
                    } else {
                        showError("服务器异常");
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<PromotionGoodSelectModel> wwdzNetResponse) {
                    // The response can arrive after the host activity is gone, so touching views
                    // is skipped then.
                    if (getActivity() == null || getActivity().isDestroyed()) return;

                    // A missing data body shows a retry state and leaves the list and counters
                    // unchanged.
                    if (wwdzNetResponse.getData() == null) {
                        emptyView.showError("重新加载"); // 数据为空
                        return;
                    }

                    showContent();

                    // Counters, labels, the selection cap and jumpUrl are updated only when the
                    // response code is 1001; other codes keep earlier values.
                    if (wwdzNetResponse.getCode() == 1001) {
                        PromotionGoodSelectModel data = wwdzNetResponse.getData();
                        if (data.isEveryDay()) {
                            tvRegisteredNum.setText("今日已报名商品数：");
                            tvSignedCountTitle.setText("今日剩余可报名数：");
                        } else {
                            tvRegisteredNum.setText("已报名商品数：");
                            tvSignedCountTitle.setText("剩余可报名数：");
                        }
                        tvSignCount.setText(String.valueOf(data.getRegistered()));
                        tvSignedCount.setText(String.valueOf(data.getRemaining()));
                        // Caps how many items the adapter lets the user tick, using the remaining
                        // enrolment quota.
                        goodsAdapter.setMaxSelectCount(data.getRemaining());
                        jumpUrl = data.getJumpUrl();
                    }

                    // Selection is cleared along with the rows so stale ids cannot be submitted,
                    // and the button label is reset to match.
                    if (isRefresh) {
                        goodsAdapter.clearSelectedIds();
                        goodsAdapter.clear();
                        updateSignButton();
                        // True when the item list object is null or its data list is empty,
                        // meaning there is nothing to enrol.
                        boolean showAddButton = wwdzNetResponse.getData().getEnrollGoodsItemList() == null ||
                                ValueUtils.isEmptyCollection(wwdzNetResponse.getData().getEnrollGoodsItemList().getDataList());
                        // Hidden when there are no goods, and always hidden for pageType 2.
                        llSend.setVisibility(showAddButton || pageType == 2 ? View.GONE : View.VISIBLE);
                        mEmptyViewToSign.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
                        mEmptyView.setVisibility(showAddButton ? View.GONE : View.VISIBLE);
                        // With no goods on the first refresh of a pageType 1 list, the host
                        // activity is asked to change tab.
                        if (showAddButton && pageType == 1 && !tabSelectDone) {
                            ((Promotion212GoodsSelectActivity) getActivity()).tabSelect();
                        }
                        tabSelectDone = true;
                    }

                    // A null item list ends paging via stopMore; an empty list is still passed to
                    // addAll.
                    if (wwdzNetResponse.getData().getEnrollGoodsItemList() != null) {
                        goodsAdapter.addAll(wwdzNetResponse.getData().getEnrollGoodsItemList().getDataList());
                    } else {
                        goodsAdapter.stopMore();
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsSelectFragment" + e.getMessage());
        }
    }

    /**
     * 拼接url参数
     *
     * @param baseUrl 基础链接
     * @param params  参数哈希表
     */
    public static String appendQueryParams(String baseUrl, Map<String, String> params) {
        // Keys are appended verbatim and values URL-encoded, in map iteration order. Entries with
        // a null key or value are skipped, and an empty map returns baseUrl unchanged. Example:
        // "p?x=1" with {k=v} gives "p?x=1&k=v".
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        boolean first = true;

        for (String key : params.keySet()) {
            String value = params.get(key);
            if (key == null || value == null) {
                continue;
            }

            if (first) {
                // 第一个参数，检查baseUrl是否已有查询参数
                first = false;
                // The separator is chosen only once, for the first entry that survives the null
                // check: "p" with {a=1,b=2} gives "p?a=1&b=2".
                if (baseUrl.contains("?")) {
                    urlBuilder.append("&");
                } else {
                    urlBuilder.append("?");
                }
            } else {
                urlBuilder.append("&");
            }

            // 拼接键值对
            urlBuilder.append(key)
                    .append("=")
                    .append(Uri.encode(value));
        }

        return urlBuilder.toString();
    }

    /**
     * Cancelling search drops the filter and reloads from page one.
     */
    private void clearSearch() {
        searchKeyword = "";
        loadGoods(true);
    }

    /**
     * Each submitted search replaces the keyword and reloads from page one.
     */
    private void searchGoods(String key) {
        searchKeyword = key;
        loadGoods(true);
    }

    /**
     * Clearing the box only resets the keyword; no reload happens until the next search, refresh
     * or page load.
     */
    private void onSearchTextChanged(Editable editable) {
        if (editable == null || StringUtil.isEmpty(editable.toString().trim())) searchKeyword = "";
    }

    /**
     * Sends the session and the adapter's selected ids in one request; the response lists a result
     * per item.
     */
    private void submitApply() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", activityId);

            List<String> selectedIdList = goodsAdapter.getSelectedIds();
            // The ids are copied into an array under the itemIds key, keeping the adapter's
            // selection order.
            String[] ids = new String[selectedIdList.size()];
            for (int i = 0; i < selectedIdList.size(); i++) {
                ids[i] = String.valueOf(selectedIdList.get(i));
            }
            map.put("itemIds", ids);

            map.put("sessionId", sessionId);
            WwdzNet.getInstance().createService(PromotionService.class).itemApply(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<ActivityApplyResultModel>>>(getActivity()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<ActivityApplyResultModel>> response) {
                            if (response != null && !TextUtils.isEmpty(response.getMessage()))
                                ToastUtils.showToastText(App.getInstance(), response.getMessage());
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<List<ActivityApplyResultModel>> wwdzNetResponse) {
                            if (getActivity() == null || getActivity().isDestroyed()) return;

                            // Selection is dropped before the results are read, whether or not
                            // every item succeeded.
                            goodsAdapter.clearSelectedIds();

                            if (wwdzNetResponse.getData() != null) {
                                boolean anySucceed = false;
                                List<ActivityApplyResultModel> list = wwdzNetResponse.getData();
                                StringBuilder tips = new StringBuilder();
                                // Failed item names are joined as bracketed names separated by
                                // "、"; failures A and B give "【A】、【B】". The text only decides
                                // which toast is shown.
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        ActivityApplyResultModel model = list.get(i);
                                        if (!model.isIfSuccess()) {
                                            if (TextUtils.isEmpty(tips.toString())) {
                                                tips.append("【").append(model.getItemName()).append("】");
                                            } else {
                                                tips.append("、").append("【").append(model.getItemName()).append("】");
                                            }
                                        } else {
                                            anySucceed = true;
                                        }
                                    }
                                }
                                // Event 1022 is posted if at least one item was accepted, even
                                // when others failed.
                                if (anySucceed) {
                                    EventBusUtils.postEvent(new EventMessage<>(1022));
                                }
                                // Any failure shows the retry toast; an empty or all-success list
                                // shows the success toast.
                                if (!TextUtils.isEmpty(tips.toString())) {
                                    // 存在报名失败
                                    updateSignButton();
                                    ToastUtils.showToastText(App.getInstance(), "未报名成功，若仍需报名，请重试！");
                                } else {
                                    ToastUtils.showToastText(App.getInstance(), "报名成功");
                                }
                            }

                            // After every successful response the list is reloaded from page one,
                            // which also refreshes counts and the button label.
                            if (emptyView != null) {
                                emptyView.showLoading();
                            }
                            loadGoods(true);
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsSelectFragment" + e.getMessage());
        }
    }

    /**
     * Prefixes the rule sentence with an icon drawn in place of the "$" placeholder character.
     */
    private void setRuleText(TextView textView) {
        int lineHeight = textView.getLineHeight();
        Drawable drawable = getContext().getDrawable(R.drawable.icon_zhong);
        // Height is set to the text line height and width is scaled to keep the icon's aspect
        // ratio; a 40x20 icon with a 30px line becomes 60x30.
        drawable.setBounds(0, 0, (int) ((double) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * lineHeight), lineHeight);
        PaddedImageSpan paddedImageSpan = new PaddedImageSpan(drawable, 0, ScreenUtils2.dpToPx(getContext(), 4.0F));
        SpannableString spannableString = new SpannableString("$" + "报名的活动商品将自动修改开拍时间与截拍时间；");
        // The span covers only the first character, the "$"; 0x11 is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(paddedImageSpan, 0, 1, 0x11);
        textView.setText(spannableString);
    }

    /**
     * An empty URL is returned unchanged, so a blank configured link opens nothing extra. Activity
     * fields are added when applyActivity exists and itemId when goodId is non-empty.
     */
    public String appendActivityParams(String url, String goodId) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Map<String, String> map = new ArrayMap<>();
        if (applyActivity != null) {
            map.put("activityId", String.valueOf(applyActivity.getActivityId()));
            map.put("sessionType", String.valueOf(applyActivity.getSessionType()));
            map.put("type", String.valueOf(applyActivity.getType()));
            map.put("sessionId", String.valueOf(applyActivity.getSessionId()));
            map.put("startTime", String.valueOf(applyActivity.getStartTime()));
            map.put("endTime", String.valueOf(applyActivity.getEndTime()));
            // A null activity name is dropped by appendQueryParams, which skips null values.
            map.put("activityName", applyActivity.getActivityName());
        }

        if (!TextUtils.isEmpty(goodId)) {
            map.put("itemId", goodId);
        }

        return appendQueryParams(url, map);
    }

    /**
     * Each time the load-more footer shows, the next page is requested without clearing the list.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();

        loadGoods(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        loadGoods(true);
    }

    /**
     * The label shows the selection count when there is one, e.g. three ticked items give
     * "立即报名活动(3)".
     */
    private void updateSignButton() {
        if (goodsAdapter.getSelectedIds().size() == 0) {
            btnSign.setText("立即报名活动");
        } else {
            btnSign.setText(String.format("立即报名活动(%d)", goodsAdapter.getSelectedIds().size()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ponit_status_select_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // pageType 2 gets no send bar; for other types the rule line is shown only when the
        // session type is 0.
        if (pageType == 2) {
            llSend.setVisibility(View.GONE);
        } else {
            llSend.setVisibility(View.VISIBLE);

            if (applyActivity.getSessionType() == 0) {
                setRuleText(tvRule);
                tvRule.setVisibility(View.VISIBLE);
            } else {
                tvRule.setVisibility(View.GONE);
            }
        }

        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType(), 1);
        // The adapter receives the fragment itself and the page type, and reports tick changes
        // back so the button label stays current.
        goodsAdapter = new Promotion212GoodsSelectAdapter(getActivity(), this);
        goodsAdapter.setPageType(pageType);
        goodsAdapter.setListener(new Promotion212GoodsSelectAdapter.ItemActionListener() {
            @Override
            public void onSelectionChanged() {
                updateSignButton();
            }

            @Override
            public void onItemClick(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean data) {
                // The configured URL is used only when the server gave no jumpUrl; both get the
                // activity fields and this item's id appended.
                String addActivityGoodUrl = WwdzConfigHelper.getConfig("add_212ActivityGoodUrl_425", "");
                if (TextUtils.isEmpty(jumpUrl)) {
                    SchemeUtil.openUrl(getContext(), appendActivityParams(addActivityGoodUrl, String.valueOf(data.getItemId())));
                } else {
                    SchemeUtil.openUrl(getContext(), appendActivityParams(jumpUrl, String.valueOf(data.getItemId())));
                }
            }
        });
        recyclerView.setAdapter(goodsAdapter);

        // Starts the first page load right after the adapter is attached, so the response has an
        // adapter to fill.
        onRefresh();

        // Search listeners are attached after the first load, so they only change results from
        // then on.
        sivSearch.setOnCancelListener(this::clearSearch);
        sivSearch.setOnSearchListener(this::searchGoods);
        sivSearch.setOnTextChangeListener(this::onSearchTextChanged);
    }

    /**
     * Reads the arguments stored by newInstance; activityId and sessionId stay null when no
     * activity was passed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            applyActivity = (ApplyActivity) args.getSerializable("upload_goods_apply_activity");
            pageType = args.getInt("page_type");
        }

        if (applyActivity != null) {
            activityId = String.valueOf(applyActivity.getActivityId());
            sessionId = applyActivity.getSessionId();
        }
    }

    @OnClick({R.id.btn_sign, com.example.modelcommon.R.id.tv_sign})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Submitting needs an adapter with at least one selected id; otherwise the user is
        // prompted to add goods.
        if (id == R.id.btn_sign) {
            if (goodsAdapter != null) {
                if (goodsAdapter.getSelectedIds().size() > 0) {
                    submitApply();
                } else {
                    ToastUtils.showToastText(App.getInstance(), "添加活动商品");
                }
            } else {
                ToastUtils.showToastText(App.getInstance(), "添加活动商品");
            }
        } else if (id == R.id.tv_sign) {
            // The header link follows the same URL choice as an item tap but without an itemId.
            String addActivityGoodUrl = WwdzConfigHelper.getConfig("add_212ActivityGoodUrl_425", "");
            if (TextUtils.isEmpty(jumpUrl)) {
                SchemeUtil.openUrl(getContext(), appendActivityParams(addActivityGoodUrl, null));
            } else {
                SchemeUtil.openUrl(getContext(), appendActivityParams(jumpUrl, null));
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Event code 1001 shows loading and reloads from page one; other codes are ignored.
        switch (eventMessage.getCode()) {
            case 1001:
                if (emptyView != null) {
                    emptyView.showLoading();
                }
                loadGoods(true);
                break;
        }
    }
}
