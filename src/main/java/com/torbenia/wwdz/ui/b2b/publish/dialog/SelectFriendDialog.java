/*
 * Shows a bottom-anchored friend picker that loads a paged friend list, filters it by a search box
 * and reports the chosen friends to two optional listeners. Text changes are debounced and
 * switch-mapped into a page-1 request; the keyboard search action and load-more go through
 * search(), which drops responses that no longer match the current page or query. Both paths feed
 * observers from createFriendObserver, which clears or appends rows by pageIndex, marks
 * pre-selected ids and relabels the confirm button. pageIndex, selectedIds and the adapter's
 * selected map are state shared across these paths. setSingleSelect must be called before initView
 * reads it.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import com.jakewharton.rxbinding2.widget.RxTextView;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.example.modelcommon.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.wwdz.ui.b2b.base.B2BFlutterDialog;
import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.publish.adapter.SelectFriendAdapter;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectFriendModel;
import com.torbenia.wwdz.ui.b2b.publish.sevice.IPublishService;
import com.torbenia.wwdz.ui.b2b.publish.view.DialogSearchView;
import com.torbenia.wwdz.ui.b2b.view.RVEmptyView;
import com.torbenia.wwdz.util.ViewUtils;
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
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SelectFriendDialog extends B2BFlutterDialog implements TextView.OnEditorActionListener, OnLoadMoreListener {
    private SelectFriendAdapter selectFriendAdapter;
    /**
     * One-based page of the latest request; requestFriendList reads it, so callers set it before
     * they build a request.
     */
    private int pageIndex;
    /**
     * Used only as the adapter's selection cap; each request asks for 20 rows.
     */
    private int pageSize;
    /**
     * In single mode a tap on a row reports and closes, and the confirm button is disabled.
     */
    private boolean singleSelect = false;
    private FriendIdsListener friendIdsListener;
    private FriendSelectListener selectListener;
    private WwdzRefreshLayout refreshLayout;

    private DialogSearchView searchView;
    private TextView confirmButton;

    /**
     * Ids to pre-select. The first page-1 response that finds them non-empty uses them for its
     * count and then clears them.
     */
    private final List<Integer> selectedIds;
    private boolean responded;

    public SelectFriendDialog(@NonNull Context context) {
        super( context);
        pageSize = 10;
        selectedIds = new ArrayList<>();
        pageIndex = 1;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setSelectListener(FriendSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setFriendIdsListener(FriendIdsListener friendIdsListener) {
        this.friendIdsListener = friendIdsListener;
    }

    /**
     * A null list keeps the current ids. Otherwise the elements are copied into the final list.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        if (selectedIds != null) {
            this.selectedIds.clear();
            this.selectedIds.addAll(selectedIds);
        }
    }

    /**
     * Calls the select listener's close once and drops the reference, so a second destroy does not
     * call it again.
     */
    @Override
    public void destroyView() {
        if (selectListener != null) {
            selectListener.close();
            selectListener = null;
        }
    }

    /**
     * Makes a full-screen window with no dim behind it, and a bottom panel that takes up part of
     * the screen's height.
     */
    @Override
    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_friend);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(2131099982);
        ConstraintLayout clContent = findViewById(R.id.cl_content);
        ViewGroup.LayoutParams clParams = clContent.getLayoutParams();
        clParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 2000 px screen gives a panel 1320 px high.
        clParams.height = (int) (ScreenUtils.getScreenHeight() * 0.66);
        clContent.setLayoutParams(clParams);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.btn_sure);
        searchView = findViewById(R.id.et_search_f);
        refreshLayout = findViewById(R.id.view_refresh);
        RecyclerView rvFriendList = findViewById(R.id.rv_friend_list);
        // With auto load-more off, the next page is requested only when the user pulls up past the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        selectFriendAdapter = new SelectFriendAdapter(getContext());
        // Caps multi-selection at pageSize, which is 10.
        selectFriendAdapter.setMaxSelectCount(pageSize);
        selectFriendAdapter.setSingleSelect(singleSelect);
        rvFriendList.setAdapter(selectFriendAdapter);
        rvFriendList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A click on the panel that no child view consumes closes the dialog.
        clContent.setOnClickListener(this::onGroupClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        searchView.setHint("搜索联系人");
        // RxTextView emits the current text on subscribe, so this also loads the first page right
        // away. switchMap drops any in-flight request when a newer query arrives, so only the
        // latest query's results reach the observer.
        RxTextView.textChanges(searchView)
                .debounce(80, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .switchMap(new Function<String, ObservableSource<WwdzNetResponse<BaseListData<SelectFriendModel>>>>() {
                    @Override
                    public ObservableSource<WwdzNetResponse<BaseListData<SelectFriendModel>>> apply(String s) throws Exception {
                        // a changed query starts again from the first page
                        pageIndex = 1;
                        return requestFriendList(s);
                    }
                })
                .subscribe(createFriendObserver());
        searchView.setOnEditorActionListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Passes the pre-selection to the adapter before any rows exist.
        List<Integer> ids = selectedIds;
        if (ids != null && ids.size() > 0) {
            selectFriendAdapter.setSelectedIds(ids);
        }
        selectFriendAdapter.setOnFriendSelectListener(this::onItemClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Confirm is enabled only in multi-select mode.
        ViewUtils.setViewEnabled(confirmButton, !singleSelect);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the action only while the search view is clickable, and returns true to consume
        // it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && searchView.isClickable()) {
            pageIndex = 1;
            search();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before search() runs, because the request and its stale-check both
        // read pageIndex. For example, after page 1 a pull asks for page 2.
        pageIndex = pageIndex + 1;
        search();
    }

    /**
     * Records the query and page at request time, so the filter can compare them with the current
     * state when the response comes back.
     */
    private void search() {
        // Throws if the search view has no text object.
        final String query = Objects.requireNonNull(searchView.getText()).toString();
        final int requestPage = pageIndex;
        requestFriendList(query)
                .filter(response -> {
                    // a response for an older page or query is dropped and only ends load-more
                    if (requestPage == pageIndex && query.equals(String.valueOf(searchView.getText()))) {
                        return true;
                    }
                    refreshLayout.finishLoadMore();
                    return false;
                })
                .subscribe(createFriendObserver());
    }

    /**
     * Builds the request from the current pageIndex with a fixed page size of 20.
     */
    public Observable<WwdzNetResponse<BaseListData<SelectFriendModel>>> requestFriendList(String search) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("pageIndex", pageIndex);
        map.put("queryString", search);
        return WwdzNet.getInstance().createService(IPublishService.class).b2bFriendList(map);
    }

    public WwdzObserver<WwdzNetResponse<BaseListData<SelectFriendModel>>> createFriendObserver() {
        // Makes a new observer for each subscription; it is given no context.
        return new WwdzObserver<WwdzNetResponse<BaseListData<SelectFriendModel>>>(null) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<BaseListData<SelectFriendModel>> response) {
                responded = true;
                ToastUtil.showErrorToast(errorType, response);
                // Any failed load closes the dialog.
                closeDialog();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BaseListData<SelectFriendModel>> listDataWwdzNetResponse) {
                responded = true;
                // Page 1 clears the old rows and re-allows load-more; later pages only stop the
                // load-more spinner.
                finishLoad();
                if (listDataWwdzNetResponse.getData() != null && listDataWwdzNetResponse.getData().getDataList() != null && listDataWwdzNetResponse.getData().getDataList().size() > 0) {//显示列表
                    // Uses the pending pre-selection if there is one, otherwise the adapter's
                    // current ids, so selections last across pages and new searches.
                    List<Integer> temp = selectedIds != null && selectedIds.size() > 0 ? selectedIds : selectFriendAdapter.getSelectedIds();
                    for (SelectFriendModel selectFriendModel : listDataWwdzNetResponse.getData().getDataList()) {
                        // User ids are strings, so each one is parsed to an int before it is
                        // compared with the Integer ids.
                        if (temp.contains(ValueUtils.parseIntSafe(selectFriendModel.getUserId()))) {
                            selectFriendModel.setSelect(true);
                            // The map is keyed by the user id string, so the same friend on a
                            // later page replaces its entry instead of being counted twice.
                            selectFriendAdapter.getSelectedMap().put(selectFriendModel.getUserId(), selectFriendModel);
                        } else {
                            selectFriendModel.setSelect(false);
                        }
                    }
                    selectFriendAdapter.addData(listDataWwdzNetResponse.getData().getDataList());
                    // Only page 1 relabels the button. For example, after setSelectedIds([3, 7])
                    // the first page shows 完成(2/10) even if only one of those ids appears, and the
                    // list is then emptied.
                    if (pageIndex == 1) {
                        int count;
                        if (selectedIds != null && selectedIds.size() > 0) {
                            count = selectedIds.size();
                            selectedIds.clear();
                        } else {
                            count = selectFriendAdapter.getSelectedMap().size();
                        }
                        updateConfirmButton(count);
                    }

                    // The server's end flag stops further load-more.
                    if (listDataWwdzNetResponse.getData().isEnd()) {
                        finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page shows the empty view; an empty later page means there is
                    // nothing more to load.
                    if (pageIndex == 1) {
                        showEmpty();
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            }
        };
    }


    private void onCancelClick(View view) {
        closeDialog();
    }

    private void onGroupClick(View view) {
        closeDialog();
    }

    /**
     * Clears the rows and shows an empty view centred horizontally, 90 dp from the top.
     */
    private void showEmpty() {
        BaseRAdapter adapter = selectFriendAdapter;
        if (adapter != null) {
            adapter.cleanData();
            RVEmptyView emptyView = new RVEmptyView(getContext());
            emptyView.setContentGravity(Gravity.CENTER_HORIZONTAL);
            emptyView.setContentTopPadding(SizeUtils.dp2px(90.0F));
            selectFriendAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Must run before new rows are added, or page 1 would keep the previous query's rows.
     */
    private void finishLoad() {
        if (pageIndex == 1) {
            selectFriendAdapter.cleanData();
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void onConfirmClick(View view) {
        notifySelection();
        closeDialog();
    }

    /**
     * Single mode reports the tapped selection at once and closes; multi mode only recounts the
     * selected map for the label.
     */
    private void onItemClick(SelectFriendModel friend) {
        if (singleSelect) {
            notifySelection();
            closeDialog();
        } else {
            updateConfirmButton(selectFriendAdapter.getSelectedMap().size());
        }
    }

    /**
     * The ids listener gets the full selected id list, while the select listener gets only the
     * first entry the selected map iterates, because the loop breaks after one.
     */
    private void notifySelection() {
        if (friendIdsListener != null) {
            friendIdsListener.onIdsChanged(selectFriendAdapter.getSelectedIds());
        }
        if (selectListener != null && selectFriendAdapter != null && selectFriendAdapter.getSelectedMap() != null && selectFriendAdapter.getSelectedMap().size() > 0) {
            for (Map.Entry<String, SelectFriendModel> stringSelectFriendModelEntry : selectFriendAdapter.getSelectedMap().entrySet()) {
                SelectFriendModel model = stringSelectFriendModelEntry.getValue();
                selectListener.onSelect(model);
                break;
            }
        }
    }


    /**
     * A count above zero shows done with count and cap, for example 完成(3/10), in the solid colour.
     * Zero shows plain 完成 in the same colour with alpha 0x80, so it looks faded. The cap falls
     * back to 12 when there is no adapter.
     */
    private void updateConfirmButton(int count) {
        String content;
        int color;
        if (count > 0) {
            content = "完成(" + count + "/" + (selectFriendAdapter != null ? selectFriendAdapter.maxSelectCount : 12) + ")";
            color = Color.parseColor("#CE832E");
        } else {
            content = "完成";
            color = Color.parseColor("#80CE832E");
        }
        confirmButton.setText(content);
        confirmButton.setTextColor(color);
    }

    private void finishLoadMoreWithNoMoreData() {
        ((WwdzRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        dismiss();
    }

    /**
     * onSelect receives one friend on confirm or on a single-mode tap; close is called from
     * destroyView.
     */
    public interface FriendSelectListener {
        void onSelect(SelectFriendModel selectFriendModel);

        void close();
    }

    /**
     * Receives the adapter's selected ids whenever the selection is reported.
     */
    public interface FriendIdsListener {
        void onIdsChanged(List<Integer> ids);
    }
}
