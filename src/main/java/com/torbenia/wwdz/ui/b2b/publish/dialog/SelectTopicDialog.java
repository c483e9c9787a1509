/*
 * Shows a bottom-sheet topic picker that loads paged topics filtered by a search word. The user
 * either picks a listed topic or creates one from a create row, and the result goes to a
 * TopicSelectListener. Search-box changes are debounced and switch-mapped into a page-1 request,
 * while the keyboard search action and load-more call getTopic with a new subscription each time.
 * Each observer from getTopicObserver remembers the page it was built for and ignores successes
 * once pageIndex has moved on. The topic id given to newInstance travels through the fragment
 * arguments to the request and the adapter, and onDestroy disposes the text-change subscription.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import com.jakewharton.rxbinding2.widget.RxTextView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.example.modelcommon.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.publish.adapter.SelectTopicAdapter;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectTopicModel;
import com.torbenia.wwdz.ui.b2b.publish.sevice.IPublishService;
import com.torbenia.wwdz.ui.b2b.publish.view.DialogSearchView;
import com.torbenia.wwdz.ui.b2b.view.RVEmptyView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SelectTopicDialog extends WwdzBaseBottomDialog implements TextView.OnEditorActionListener, OnLoadMoreListener {
    private static final String EXTRA_SELECT_TOPIC_ID = "extra_select_topic_id";
    /**
     * Read from the arguments in initView; it is sent as selectTopicId only when non-empty, and it
     * is passed to the adapter.
     */
    private String topicId;
    /**
     * Assigned by SelectTopicDialogUnbinder's constructor, by id.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search_topic)
    DialogSearchView etSearchTopic;
    @BindView(R.id.rv_topic_list)
    RecyclerView rvTopicList;
    @BindView(R.id.view_refresh)
    WwdzRefreshLayout viewRefresh;
    private SelectTopicAdapter selectTopicAdapter;
    private int pageIndex = 1;
    /**
     * Captured through doOnSubscribe so onDestroy can stop the search stream.
     */
    private Disposable textChangesDisposable;

    private TopicSelectListener onSelectTopicResultInterface;

    /**
     * A null id leaves the key out, so initView reads null. A bundle is attached in every case.
     */
    public static SelectTopicDialog newInstance(String topicId) {
        SelectTopicDialog selectTopicDialog = new SelectTopicDialog();
        Bundle bundle = new Bundle();
        if (topicId != null) {
            bundle.putString(EXTRA_SELECT_TOPIC_ID, topicId);
        }
        selectTopicDialog.setArguments(bundle);
        return selectTopicDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_topic;
    }

    @Override
    protected int getDialogHeight() {
        // For example, a 2000 px screen gives a sheet 1320 px high.
        return (int) (ScreenUtils.getScreenHeight() * 0.66);
    }

    @Override
    public void initView() {
        // topicId must be read before the text stream subscribes, because RxTextView emits the
        // current text at once and that first request reads topicId.
        if (getArguments() != null) {
            topicId = getArguments().getString(EXTRA_SELECT_TOPIC_ID);
        }

        // Auto load-more is off, so a next page is requested only by pulling up.
        viewRefresh.setEnableAutoLoadMore(false);
        selectTopicAdapter = new SelectTopicAdapter(getContext());
        rvTopicList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTopicList.setAdapter(selectTopicAdapter);
        tvCancel.setOnClickListener(this::onCancelClick);
        etSearchTopic.setOnEditorActionListener(this);
        RxTextView.textChanges(etSearchTopic)
                .debounce(80, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .switchMap(new Function<String, ObservableSource<WwdzNetResponse<BaseListData<SelectTopicModel>>>>() {
                    @Override
                    public ObservableSource<WwdzNetResponse<BaseListData<SelectTopicModel>>> apply(String s) throws Exception {
                        // a changed query starts again from the first page
                        pageIndex = 1;
                        return getTopicObservable(s);
                    }
                })
                .doOnSubscribe(d -> textChangesDisposable = d)
                .subscribe(getTopicObserver());
        viewRefresh.setOnLoadMoreListener(this);
        selectTopicAdapter.setTopicId(topicId);
        // Row clicks and topic clicks both go through clickItem.
        selectTopicAdapter.setOnItemClickListener(this::clickItem);
        selectTopicAdapter.setOnTopicClickListener(this::clickItem);
    }

    /**
     * A create row sends its title to addTopic; any other row is reported to the listener if one
     * is set.
     */
    private void clickItem(int position) {
        SelectTopicModel selectTopicModel = selectTopicAdapter.getItem(position);
        if (selectTopicModel.isCreateTopic()) {
            addTopic(selectTopicModel.getTitle());
        } else {
            if (onSelectTopicResultInterface != null) {
                onSelectTopicResultInterface.onSelect(selectTopicAdapter.getItem(position));
            }
        }
    }

    private void onCancelClick(View view) {
        close();
    }

    /**
     * Page 1 clears the rows and re-allows load-more; later pages only stop the spinner.
     */
    private void loadFinish() {
        if (pageIndex == 1) {
            selectTopicAdapter.cleanData();
            viewRefresh.resetNoMoreData();
        } else {
            viewRefresh.finishLoadMore();
        }
    }

    /**
     * Reads pageIndex while it builds the request, and the observer made right after it captures
     * the same page.
     */
    private void getTopic() {
        getTopicObservable(etSearchTopic.getText().toString()).subscribe(getTopicObserver());
    }

    /**
     * Clears the rows and shows an empty view centred horizontally, 90 dp from the top.
     */
    private void loadEmpty() {
        BaseRAdapter adapter = selectTopicAdapter;
        if (adapter != null) {
            adapter.cleanData();
            RVEmptyView emptyView = new RVEmptyView(getActivity());
            emptyView.setContentGravity(Gravity.CENTER_HORIZONTAL);
            emptyView.setContentTopPadding(SizeUtils.dp2px(90.0F));
            selectTopicAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only acts while the search box is clickable; it resets to page 1 and consumes the
        // action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && etSearchTopic.isClickable()) {
            pageIndex = 1;
            getTopic();
            return true;
        }
        return false;
    }

    public void setOnSelectTopicResultInterface(TopicSelectListener onSelectTopicResultInterface) {
        this.onSelectTopicResultInterface = onSelectTopicResultInterface;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page first, because both the request and its observer read pageIndex.
        pageIndex = pageIndex + 1;
        getTopic();
    }

    /**
     * 获取话题列表
     */
    public Observable<WwdzNetResponse<BaseListData<SelectTopicModel>>> getTopicObservable(String word) {
        // Sends the search word with a page size of 20 and the current pageIndex.
        Map<String, Object> map = new HashMap<>();
        map.put("titleBlurry", word);
        map.put("pageSize", 20);
        map.put("pageIndex", pageIndex);
        map.put("supportFuzzy", 0);
        if (ValueUtils.isNotEmptyText(topicId)) {
            map.put("selectTopicId", topicId);
        }
        return WwdzNet.getInstance().createService(IPublishService.class).b2bTopicList(map);
    }

    public WwdzObserver<WwdzNetResponse<BaseListData<SelectTopicModel>>> getTopicObserver() {
        // A failure shows a toast. Rows are left as they are; a failed later page ends load-more
        // and steps the page index back.
        final int requestPage = pageIndex;
        return new WwdzObserver<WwdzNetResponse<BaseListData<SelectTopicModel>>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<BaseListData<SelectTopicModel>> listDataWwdzNetResponse) {
                ToastUtil.showErrorToast(errorType, listDataWwdzNetResponse);
                if (requestPage > 1) {
                    viewRefresh.finishLoadMore();
                    // The page is rolled back only if no newer request has moved pageIndex. For
                    // example, if page 3 fails while pageIndex is still 3, it drops to 2 and the
                    // next pull asks for page 3 again.
                    if (requestPage == pageIndex) {
                        pageIndex = requestPage - 1;
                    }
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BaseListData<SelectTopicModel>> listDataWwdzNetResponse) {
                // Example: page 2 is in flight and the user types; pageIndex becomes 1, so the
                // page-2 success is ignored and only stops the spinner.
                if (requestPage != pageIndex) {
                    viewRefresh.finishLoadMore();
                    return;
                }
                loadFinish();
                if (listDataWwdzNetResponse.getData() != null && listDataWwdzNetResponse.getData().getDataList() != null && listDataWwdzNetResponse.getData().getDataList().size() > 0) {//显示列表
                    selectTopicAdapter.addData(listDataWwdzNetResponse.getData().getDataList());
                    // Stops load-more once the rows shown reach the server total. For example, a
                    // total of 45 is reached after pages of 20, 20 and 5.
                    if (listDataWwdzNetResponse.getData().getTotal() <= selectTopicAdapter.getItemCount()) {
                        finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (pageIndex == 1) {
                        loadEmpty();
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            }
        };
    }

    private void finishLoadMoreWithNoMoreData() {
        ((WwdzRefreshLayout) viewRefresh).finishLoadMoreWithNoMoreData();
    }

    /**
     * Creates a topic with the given title and reports the returned model to the listener. A
     * failure only shows a toast.
     */
    private void addTopic(String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        WwdzNet.getInstance().createService(IPublishService.class).addTopic(map).subscribe(new WwdzObserver<WwdzNetResponse<SelectTopicModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<SelectTopicModel> selectTopicModelWwdzNetResponse) {
                ToastUtil.showErrorToast(errorType, selectTopicModelWwdzNetResponse);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SelectTopicModel> selectTopicModelWwdzNetResponse) {
                if (selectTopicModelWwdzNetResponse.getData() != null && onSelectTopicResultInterface != null) {
                    onSelectTopicResultInterface.onSelect(selectTopicModelWwdzNetResponse.getData());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (textChangesDisposable != null) {
            textChangesDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * 选择话题接口
     */
    public interface TopicSelectListener {
        /**
         * Receives either an existing list topic or the topic just created by addTopic.
         */
        void onSelect(SelectTopicModel selectTopicModel);
    }
}
