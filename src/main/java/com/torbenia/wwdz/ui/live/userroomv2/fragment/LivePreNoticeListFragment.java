/*
 * Shows the user's live-stream pre-notices and lets them delete one or ask to create another. The
 * list comes from the arguments when the caller already has it; otherwise it is fetched through
 * loadPreNoticeList. It is also fetched again on pull-to-refresh, on retry, after a delete and
 * when event 3024 arrives. Each load passes isCreateSuccess into showPreNoticeList, which can put
 * a placeholder row at the top. The canAdd, ruleText and ruleRoute fields are filled from the last
 * non-empty result. They decide whether the create click is passed to the host or answered with a
 * toast.
 */
package com.torbenia.wwdz.ui.live.userroomv2.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeListModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LivePreNoticeAdapter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As in the create screen, pageType 0 shows the title bar and create button and reports an empty
 * list to the host. Any other value shows an inline empty view instead.
 */
public class LivePreNoticeListFragment extends BaseFragment {

    private static final String EXTRA_RESULT = "extra_result";
    private static final String EXTRA_PAGE_TYPE = "extra_page_type";
    private static final String EXTRA_IS_CREATE_SUCCESS = "extra_is_create_success";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.csl_title)
    ConstraintLayout mCslTitle;

    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;

    @BindView(R.id.tv_create_pre_notice)
    TextView tvCreatePreNotice;

    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @BindView(R.id.wwdz_empty_view)
    WwdzEmptyView mWwdzEmptyView;

    @BindView(R.id.wwdz_refresh_layout)
    WwdzRefreshLayout mWwdzRefreshLayout;

    /**
     * canAdd stays false and ruleText and ruleRoute stay null until a non-empty list is shown. An
     * empty result leaves them at their previous values.
     */
    private LivePreNoticeAdapter adapter;
    private ListCallback callback;
    private boolean canAdd;
    private String ruleText;
    private String ruleRoute;
    private int pageType;

    /**
     * Tapping a row opens the delete dialog for that item's id, with the item's warning message as
     * the body.
     */
    private void initRecyclerView() {
        adapter = new LivePreNoticeAdapter(getContext());
        adapter.setListener(new LivePreNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                LivePreNoticeItemModel item = adapter.getItem(i);
                showDeleteDialog(item.getId(), item.getWarningMsg());
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spacing is 8dp, used both between rows and before the first row.
        CommonItemDecoration itemDecoration = new CommonItemDecoration(getContext(), 1);
        int space = ViewUtil.dpToPx(8.0F);
        itemDecoration.setSpacing(space);
        itemDecoration.setFirstOffset(space);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * On success the list is reloaded with isCreateSuccess false, so no placeholder row is shown.
     * On failure the list is left as it was and an error toast appears.
     */
    private void deletePreNotice2(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .deletePreNotice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        loadPreNoticeList(false);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Object> errorResponse) {
                        ToastUtil.showToastMessage(ToastUtil.getErrorMessage(wwdzNetErrorType, errorResponse));
                    }
                });
    }

    /**
     * Tells the host that loading started, then fetches the list. Success and failure both end any
     * pull-to-refresh, so the spinner stops either way.
     */
    private void loadPreNoticeList(boolean isCreateSuccess) {
        if (callback != null) {
            callback.onLoadStart();
        }
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getPreNoticeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<LivePreNoticeListModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LivePreNoticeListModel> response) {
                        mWwdzRefreshLayout.finishRefresh();
                        LivePreNoticeListModel result = response.getData();
                        showPreNoticeList(result, isCreateSuccess);
                        // Null data is still rendered as an empty list, but it is passed to the
                        // host only when non-null.
                        if (callback != null && response.getData() != null) {
                            callback.onListLoaded(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LivePreNoticeListModel> errorResponse) {
                        mWwdzRefreshLayout.finishRefresh();
                        // Failure replaces the content with the error message and a retry action,
                        // in every pageType.
                        mWwdzEmptyView.showEmptyWithRetry(ToastUtil.getErrorMessage(wwdzNetErrorType, errorResponse), retryListener);
                    }
                });
    }

    /**
     * Retry shows the loading state first, then reloads without the placeholder row.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mWwdzEmptyView.showLoading();
            loadPreNoticeList(false);
        }
    };

    /**
     * result may be null; initView then fetches the list itself. The model is stored with
     * putSerializable, so it must stay Serializable.
     */
    public static LivePreNoticeListFragment newInstance(LivePreNoticeListModel result, boolean isCreateSuccess, int pageType) {
        LivePreNoticeListFragment livePreNoticeListFragment = new LivePreNoticeListFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_RESULT, result);
        args.putInt(EXTRA_PAGE_TYPE, pageType);
        args.putBoolean(EXTRA_IS_CREATE_SUCCESS, isCreateSuccess);
        livePreNoticeListFragment.setArguments(args);
        return livePreNoticeListFragment;
    }

    /**
     * Renders one server result. For an empty result, pageType 0 hands the choice to the host
     * through onEmpty, and other pages show "暂无数据" (no data).
     */
    private void showPreNoticeList(LivePreNoticeListModel result, boolean isCreateSuccess) {
        if (result == null || ValueUtils.isEmptyCollection(result.getPreviewVOList())) {
            adapter.clear();
            if (pageType == 0) {
                if (callback != null) {
                    callback.onEmpty();
                }
            } else {
                mWwdzEmptyView.showEmpty("暂无数据");
            }
        } else {
            mWwdzEmptyView.showContent();
            canAdd = result.isCanAdd();
            ruleText = "仅可创建两条预告，如需创建请先删除已有预告";
            ruleRoute = result.getRuleRoute();
            // The list is copied so that adding the placeholder does not change the model's own
            // list.
            List<LivePreNoticeItemModel> preNoticeList = new ArrayList<>(result.getPreviewVOList());
            adapter.clear();
            // After a create, an empty item with adapter view type 1 is put first. For example,
            // two items from the server give three rows, with the placeholder at index 0.
            if (isCreateSuccess) {
                LivePreNoticeItemModel item = new LivePreNoticeItemModel();
                item.setAdapterViewType(1);
                preNoticeList.add(0, item);
            }
            adapter.addAll(preNoticeList);
        }
    }

    /**
     * Confirming runs the delete. Touches outside the dialog do not close it, so the user must
     * pick cancel or confirm.
     */
    private void showDeleteDialog(final String id, String content) {
        WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                .setTitle("确认删除预告？")
                .setContent(content)
                .setLeftAction("取消")
                .setCommonAction("确认删除")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        deletePreNotice2(id);
                    }
                })
                .setCanDismissOutSide(false);
        dialog.show(getContext());
    }

    @Override
    protected int getLayoutId() {
        return 2131493491;
    }

    /**
     * initRecyclerView must run before the arguments are read, because showPreNoticeList uses the
     * adapter. pageType is read before the list is shown, because the empty branch depends on it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        mWwdzRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPreNoticeList(false);
            }
        });

        if (getArguments() != null) {
            pageType = getArguments().getInt(EXTRA_PAGE_TYPE);
            boolean isCreateSuccess = getArguments().getBoolean(EXTRA_IS_CREATE_SUCCESS);
            LivePreNoticeListModel result = (LivePreNoticeListModel) getArguments().getSerializable(EXTRA_RESULT);
            if (result != null) {
                showPreNoticeList(result, isCreateSuccess);
            } else {
                mWwdzEmptyView.showLoading();
                loadPreNoticeList(isCreateSuccess);
            }
        }
        // The create button is made visible only for pageType 0; other pages keep its layout
        // visibility.
        if (pageType == 0) {
            mCslTitle.setVisibility(View.VISIBLE);
            tvCreatePreNotice.setVisibility(View.VISIBLE);
        } else {
            mCslTitle.setVisibility(View.GONE);
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("准时开播将会增加直播间人气");
        spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
        spanUtils.append(" 功能说明");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ruleRoute is null until a non-empty list has loaded, so the link does nothing
                // before then.
                if (ValueUtils.isNotEmptyText(ruleRoute)) {
                    SchemeUtil.openUrl(getContext(), ruleRoute);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2792C3"));
            }
        });
        tvBottomTips.setText(spanUtils.create());
        tvBottomTips.setMovementMethod(LinkClickMovement.getInstance());
        tvBottomTips.setHighlightColor(Color.TRANSPARENT);

        mTvTopTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * Null until a non-empty list has been shown.
     */
    public String getRuleText() {
        return ruleText;
    }

    @Override
    public void onDestroy() {
        callback = null;
        super.onDestroy();
    }

    @OnClick({R.id.tv_create_pre_notice, R.id.iv_close})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_create_pre_notice) {
            // When canAdd is false the create request is refused with ruleText. If that is still
            // empty, the same limit message is used, saying only two pre-notices may exist at
            // once.
            if (canAdd) {
                if (callback != null) {
                    callback.onCreateClick();
                }
            } else {
                if (ValueUtils.isNotEmptyText(ruleText)) {
                    ToastUtil.showToastMessage(ruleText);
                } else {
                    ToastUtil.showToastMessage("仅可创建两条预告，如需创建请先删除已有预告");
                }
            }
        } else if (id == R.id.iv_close) {
            if (callback != null) {
                callback.onClose();
            }
        }
    }

    /**
     * False until a non-empty result has said creating is allowed.
     */
    public boolean isCanAdd() {
        return canAdd;
    }

    /**
     * Returning true registers the fragment for events, which is what makes receiveEvent run.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // 3024 is posted after a pre-notice has been created
        if (3024 == eventMessage.getCode()) {
            // Reloads with isCreateSuccess true, so the fresh list starts with the placeholder
            // row.
            loadPreNoticeList(true);
        }
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    /**
     * onLoadStart fires before every fetch. onListLoaded fires only with non-null data. onEmpty
     * fires only in pageType 0.
     */
    public interface ListCallback {
        void onCreateClick();

        void onClose();

        void onLoadStart();

        void onListLoaded(LivePreNoticeListModel result);

        void onEmpty();
    }
}
