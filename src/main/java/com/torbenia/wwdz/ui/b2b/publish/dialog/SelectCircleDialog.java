/*
 * Bottom dialog, two thirds of the screen high, that lists circles 20 per page, searches them and
 * reports the one chosen. Typing feeds a debounced stream that resets to page 1. Through
 * switchMap, that stream drops any pending request for older text. The IME search action and
 * load-more go through getCircle instead, which tags each request with its page and query and
 * drops stale replies. Both paths share pageIndex and the same observer logic: page 1 clears the
 * list before adding, later pages append, and paging stops once the total is reached. setCircleId
 * must be called before initView.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import com.jakewharton.rxbinding2.widget.RxTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.publish.adapter.SelectCircleAdapter;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectCircleModel;
import com.torbenia.wwdz.ui.b2b.publish.sevice.IPublishService;
import com.torbenia.wwdz.ui.b2b.publish.view.DialogSearchView;
import com.torbenia.wwdz.ui.b2b.view.RVEmptyView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.example.modelcommon.R;

/**
 * 描述：选择动态所属圈子弹窗
 */
public class SelectCircleDialog extends WwdzBaseBottomDialog implements TextView.OnEditorActionListener, OnLoadMoreListener {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_refresh)
    WwdzRefreshLayout viewRefresh;
    @BindView(R.id.rv_circle_list)
    RecyclerView rvCircleList;
    @BindView(R.id.et_search_circle)
    DialogSearchView etSearchCircle;

    private SelectCircleAdapter selectCircleAdapter;
    private OnCircleSelectListener onSelectCircleResultInterface;

    /**
     * Page to request next, where 1 means a fresh list. The request and its observer both read
     * this field, so a change between the two alters how a reply is handled.
     */
    private int pageIndex = 1;
    /**
     * Preselected circle, handed to the adapter only in initView, so setting it afterwards does
     * not affect the list.
     */
    private String circleId;

    @Override
    protected int getDialogHeight() {
        // Example: a 2400px-high screen gives 1584px.
        return (int) (ScreenUtils.getScreenHeight() * 0.66);
    }

    @Override
    public int getLayoutId() {
        return 2131493120;
    }

    @Override
    public void initView() {
        // The next page loads only when the user pulls up at the end of the list, not
        // automatically on reaching it.
        viewRefresh.setEnableAutoLoadMore(false);
        selectCircleAdapter = new SelectCircleAdapter(getContext());
        // Set before the first bind so the preselected row shows its selected icon right away.
        selectCircleAdapter.setCircleId(circleId);
        rvCircleList.setAdapter(selectCircleAdapter);
        rvCircleList.setLayoutManager(new LinearLayoutManager(getContext()));
        tvCancel.setOnClickListener(this::onCancelClick);
        etSearchCircle.setHint("搜索圈子");
        etSearchCircle.setOnEditorActionListener(this);
        // 输入框搜索圈子
        RxTextView.textChanges(etSearchCircle)
                .debounce(80, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .switchMap(new Function<String, ObservableSource<WwdzNetResponse<BaseListData<SelectCircleModel>>>>() {
                    @Override
                    public ObservableSource<WwdzNetResponse<BaseListData<SelectCircleModel>>> apply(String s) throws Exception {
                        // RxTextView also emits the current text on subscribe, so opening the
                        // dialog loads page 1 of the unfiltered list. Each later change, 80ms
                        // after the last keystroke, restarts at page 1, and switchMap discards the
                        // reply of a request still pending for older text.
                        pageIndex = 1;
                        return getCircleObservable(s);
                    }
                }).subscribe(getCircleObserver());
        // 点击事件回调
        selectCircleAdapter.setOnCircleClickListener(new SelectCircleAdapter.OnCircleClickListener() {
            @Override
            public void onCircleItemSelected(int position) {
                // The row is marked first so its icon updates, and then the model at that position
                // is reported.
                selectCircleAdapter.setSelectedIndex(position);
                if (onSelectCircleResultInterface != null) {
                    onSelectCircleResultInterface.onCircleSelected(selectCircleAdapter.getItem(position));
                }
            }

            @Override
            public void onCircleItemClicked(SelectCircleModel model) {
                if (onSelectCircleResultInterface != null) {
                    onSelectCircleResultInterface.onCircleSelected(model);
                }
            }

            @Override
            public void onFollowClicked(int position, SelectCircleModel model) {
                // A follow tap is also reported to the owner as a selection of that circle.
                addCircle(position, model);
            }
        });
        viewRefresh.setOnLoadMoreListener(this);
    }

    private void onCancelClick(View v) {
        close();
    }

    // 搜索圈子
    private void getCircle() {
        // Query and page are captured at call time so the filter can compare them with the state
        // when the reply arrives.
        final String query = etSearchCircle.getText().toString();
        final int requestPage = pageIndex;
        getCircleObservable(query)
                .filter(response -> {
                    // a response for an older page or query is dropped and only ends load-more
                    if (requestPage == pageIndex && query.equals(String.valueOf(etSearchCircle.getText()))) {
                        return true;
                    }
                    viewRefresh.finishLoadMore();
                    return false;
                })
                .subscribe(getCircleObserver());
    }

    private void addCircle(int position, SelectCircleModel circleModel) {
        if (onSelectCircleResultInterface != null) {
            onSelectCircleResultInterface.onCircleSelected(circleModel);
        }
    }
    // 获取圈子列表
    public Observable<WwdzNetResponse<BaseListData<SelectCircleModel>>> getCircleObservable(String topicBlurry) {
        Map<String, Object> params = new HashMap<>();
        // Fixed page size of 20. With a total of 45, pages 1 to 3 bring 20, 20 and 5 rows, and the
        // third reply meets the total check.
        params.put("pageSize", 20);
        params.put("pageIndex", pageIndex);
        params.put("titleBlurry", topicBlurry);
        return WwdzNet.getInstance().createService(IPublishService.class).b2bCircleList(params);
    }
    public WwdzObserver<WwdzNetResponse<BaseListData<SelectCircleModel>>> getCircleObserver() {
        return new WwdzObserver<WwdzNetResponse<BaseListData<SelectCircleModel>>>(null) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<BaseListData<SelectCircleModel>> response) {
                // A failure on any page shows an error toast and closes the whole dialog.
                ToastUtil.showErrorToast(errorType, response);
                SelectCircleDialog.this.close();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BaseListData<SelectCircleModel>> response) {
                // Runs before the new rows are added, so page 1 first clears the old list and
                // later pages only stop the loading footer.
                loadFinish();
                if (response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                    selectCircleAdapter.addData(response.getData().getDataList());
                    // The total is compared with the adapter's item count, so paging stops once
                    // every row is shown; with a total of 45, that happens after 45 rows.
                    if (response.getData().getTotal() <= selectCircleAdapter.getItemCount()) {
                        finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page shows the empty view, while an empty later page only
                    // ends paging.
                    if (pageIndex == 1) {
                        loadEmpty();
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            }
        };
    }
    private void loadFinish() {
        if (pageIndex == 1) {
            // Clearing only on a successful reply keeps the old rows visible until the new first
            // page arrives.
            selectCircleAdapter.cleanData();
            // Re-enables load-more after an earlier no-more-data state, since a new query may have
            // more pages.
            viewRefresh.resetNoMoreData();
        } else {
            viewRefresh.finishLoadMore();
        }
    }
    private void loadEmpty() {
        if (selectCircleAdapter != null) {
            selectCircleAdapter.cleanData();
            // A fresh empty view is built each time page 1 comes back empty, with the given
            // content gravity and 90dp of top padding.
            RVEmptyView rvEmptyView = new RVEmptyView(getActivity());
            rvEmptyView.setContentGravity(1);
            rvEmptyView.setContentTopPadding(SizeUtils.dp2px(90.0f));
            selectCircleAdapter.setEmptyView(rvEmptyView);
        }
    }
    private void finishLoadMoreWithNoMoreData() {
        viewRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action on a clickable search box starts a search. Returning true
        // marks the action as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && etSearchCircle.isClickable()) {
            pageIndex = 1;
            getCircle();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so getCircle captures the new number for its
        // staleness check.
        pageIndex++;
        getCircle();
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
    public void setOnSelectCircleResultInterface(OnCircleSelectListener onSelectCircleResultInterface) {
        this.onSelectCircleResultInterface = onSelectCircleResultInterface;
    }
    public interface OnCircleSelectListener {
        void onCircleSelected(SelectCircleModel model);
    }
}
