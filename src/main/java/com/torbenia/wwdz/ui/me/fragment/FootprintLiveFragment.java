/*
 * Shows the user's live footprints in a two-column list grouped under date header rows, with
 * pull-to-refresh, paging, a back-to-top button and an edit mode for deleting entries. A refresh
 * resets the paging state and starts two requests at once. The normal list turns each page into
 * header and item rows. The lose list chains pages 1 to 3 into the loseItems buffer. That buffer
 * is appended after the normal rows only when both sides have finished; whichever finishes last
 * does the append, coordinated through the noMoreNormal and pendingLose flags. The first load
 * waits until the view is prepared and visible, and each successful delete starts a new refresh.
 */
package com.torbenia.wwdz.ui.me.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.me.listener.FootprintListener;
import com.torbenia.wwdz.ui.me.listener.FootprintSelectListener;
import com.torbenia.wwdz.ui.me.adapter.FootprintLiveAdapter;
import com.torbenia.wwdz.ui.me.adapter.FootprintLiveModel;
import com.torbenia.wwdz.ui.vipSelected.model.BottomConfigModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the base list's refresh and load-more handler (onRefresh, onMoreShow) and as the swipe
 * layout's refresh listener.
 */
public class FootprintLiveFragment extends BaseListFragment {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = FootprintGoodsFragment.class.getSimpleName();
    /**
     * 滚动的y轴距离
     */
    private int scrollY;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * Set in onAttach only when the host is a MainActivity; initViewsScrollToTop does nothing
     * while it is null.
     */
    private MainActivity mainActivity;
    /**
     * Shown only after the list has scrolled more than two screen heights; see updateTopButton.
     */
    @BindView(R.id.iv_home_top)
    ImageView ivHomeTop;

    /**
     * Kept in step with selectAll by every path that changes the flag.
     */
    @BindView(R.id.cb_select_state)
    CheckBox cbSelectAll;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Visible only in edit mode, as set by setEditMode.
     */
    @BindView(R.id.rl_bottom_delete)
    RelativeLayout rlBottomDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_delete_lose)
    TextView tvDeleteLose;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Created in initView, so methods that dereference it without a check, such as setEditMode and
     * onRefresh in edit mode, need initView to have run first.
     */
    private FootprintLiveAdapter adapter;

    /**
     * Read by onRefresh, which restores select mode on the adapter and clears select-all before
     * reloading.
     */
    private boolean editMode;

    /**
     * 标志fragment是否已懒加载过数据
     */
    protected boolean lazyLoaded = false;
    /**
     * 标志位，标志fragment界面是否初始化完成
     */
    private boolean prepared = false;

    /**
     * Toggled by the select-all checkbox and label, and cleared by setEditMode, by onRefresh in
     * edit mode and by the adapter's select-all-canceled callback. Rows loaded while it is true
     * arrive pre-selected, and it chooses delType 1 rather than 0 in deleteSelected.
     */
    private boolean selectAll = false;

    /**
     * Next lose-list page to request. onRefresh resets it to 1, each response increments it, and
     * the chain stops once it passes 3.
     */
    private int losePage = 1;

    /**
     * Set when the normal list returns an empty page or fails. If the lose chain finishes after
     * that, it appends the buffer itself and clears this flag.
     */
    private boolean noMoreNormal = false;

    /**
     * Set when the lose chain has finished its pages. If the normal list ends after that, it
     * appends the buffer and clears this flag.
     */
    private boolean pendingLose = false;

    /**
     * Set together with noMoreNormal when the normal list ends. Once true, onMoreShow stops paging
     * and no further type 10001 row is added.
     */
    private boolean noMoreLose = false;

    /**
     * Buffer of lose rows, created on the first lose response and cleared on every refresh.
     */
    private ArrayList<DoPushModel> loseItems;

    /**
     * Told about empty or non-empty first pages through dataChanged(1, …) and about completed
     * deletes through deleteFinished(1); it may be null.
     */
    private FootprintListener footprintListener;

    public void setFootprintListener(FootprintListener listener) {
        this.footprintListener = listener;
    }

    public static Fragment newInstance() {
        // When the patch redirect reports the call as supported, its result is returned and the
        // body is skipped. Most methods here begin with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9156, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        FootprintLiveFragment fragment = new FootprintLiveFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_footprint_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 9157, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh calls this fragment's onRefresh.
        this.swipeRefreshLayout.setOnRefreshListener(this);
        Point screenSize = null;
        if (getContext() != null) {
            screenSize = ScreenUtils2.getScreenSize(getContext());
        }
        // Without a context the height stays 0, so any nonzero scroll distance shows the top
        // button.
        this.screenHeight = screenSize != null ? screenSize.y : 0;
        this.easyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.adapter = new FootprintLiveAdapter(getContext(), this);
        this.adapter.addExtraMap("cur", new String[]{"直播"});
        this.easyRecyclerView.setAdapter(this.adapter);
        // When the adapter reports that select-all was cancelled, the flag and the checkbox are
        // cleared, so a later delete is sent with delType 0 and the explicit ids.
        this.adapter.setSelectListener(new FootprintSelectListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSelectAllCanceled() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9174, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                FootprintLiveFragment.this.selectAll = false;
                FootprintLiveFragment.this.cbSelectAll.setChecked(false);
            }
                });
        // scrollY accumulates each dy as a running offset. It is reset only by scrollToTop, and
        // scrolls that arrive while no activity is attached are ignored.
        this.easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, patchRedirect, false, 9175, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                if (FootprintLiveFragment.this.getActivity() != null) {
                    FootprintLiveFragment.this.scrollY = FootprintLiveFragment.this.scrollY + dy;
                    FootprintLiveFragment.this.updateTopButton();
                }
            }
                });
        // prepared must be true before lazyLoad runs, otherwise lazyLoad skips the first refresh;
        // a later visibility change can still start it.
        this.emptyView.showLoading();
        this.prepared = true;
        lazyLoad();
    }

    @OnClick({R.id.iv_home_top, R.id.cb_select_state, R.id.tv_all_select, R.id.tv_delete, R.id.tv_delete_lose})
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 9158, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.cb_select_state:
                case R.id.tv_all_select:
                    // The checkbox and its label toggle the same flag. The checkbox is then set
                    // explicitly so it matches the flag, whichever view was tapped.
                    this.selectAll = !this.selectAll;
                    this.adapter.setAllSelected(this.selectAll);
                    this.cbSelectAll.setChecked(this.selectAll);
                    return;
                case R.id.iv_home_top:
                    scrollToTop();
                    return;
                case R.id.tv_delete:
                    if (this.adapter != null) {
                        // Nothing happens when the selection is null or empty.
                        List<String> selectedIds = this.adapter.getSelectedIds();
                        if (selectedIds != null && selectedIds.size() > 0) {
                            // With 3 ids selected and select-all off, the dialog asks
                            // "确定删除这3条足迹吗？". With select-all on, the count is left out.
                            String message = this.selectAll ? "确定删除所有足迹吗？" : "确定删除这" + selectedIds.size() + "条足迹吗？";
                            // Only the right button deletes. It passes the id list captured at the
                            // time of the click.
                            CommonDialog.newInstance().setBodyText(message).setLeftButtonText("我再想想").setRightButtonText("确认").setRightClickListener(v -> deleteSelected(selectedIds, v)).show(getActivity());
                            return;
                        }
                        return;
                    }
                    return;
                case R.id.tv_delete_lose:
                    CommonDialog.newInstance().setBodyText("确定删除所有失效足迹吗？").setLeftButtonText("我再想想").setRightButtonText("确认").setRightClickListener(v -> deleteAllLose(v)).show(getActivity());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Sends delType 2 and type 2 with an empty id list, so no selection is needed.
     */
    private void deleteAllLose(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 9173, new Class[]{View.class}, Void.TYPE).isSupported) {
            deleteFootprints(2, 2, new ArrayList());
        }
    }

    /**
     * Sends delType 1 when select-all is on, otherwise 0, always with type 2 and the selected ids.
     */
    private void deleteSelected(List selectedIds, View view) {
        if (!PatchProxy.proxy(new Object[]{selectedIds, view}, this, patchRedirect, false, 9172, new Class[]{List.class, View.class}, Void.TYPE).isSupported) {
            deleteFootprints(this.selectAll ? 1 : 0, 2, selectedIds);
        }
    }

    /**
     * Worked case: with screenHeight 2000, the button is visible only while |scrollY| exceeds
     * 4000.
     */
    private void updateTopButton() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9159, new Class[0], Void.TYPE).isSupported) {
            // 滚动超过两屏时显示回到顶部按钮
            if (Math.abs(this.scrollY) > this.screenHeight * 2) {
                this.ivHomeTop.setVisibility(View.VISIBLE);
            } else {
                this.ivHomeTop.setVisibility(View.GONE);
            }
        }
    }

    private void scrollToTop() {
        // Skips quietly when the recycler view or its inner RecyclerView is not available.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9160, new Class[0], Void.TYPE).isSupported && this.easyRecyclerView != null && this.easyRecyclerView.getRecyclerView() != null) {
            this.easyRecyclerView.getRecyclerView().scrollToPosition(0);
            // Jumping to position 0 produces no scroll deltas, so the offset is zeroed here to
            // hide the button.
            this.scrollY = 0;
            updateTopButton();
        }
    }

    /**
     * Clearing both flags lets a recreated view run the first load again through initView and
     * lazyLoad.
     */
    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9161, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            this.lazyLoaded = false;
            this.prepared = false;
        }
    }

    /**
     * Loads only once per view: the fragment must be visible, initView must have finished, and no
     * load may have run yet since the last onDestroyView.
     */
    private void lazyLoad() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9162, new Class[0], Void.TYPE).isSupported) {
            LogUtil.debug("lazyLoad---" + getUserVisibleHint() + " isPrepared " + this.prepared + " isLazyLoaded: " + this.lazyLoaded);
            if (getUserVisibleHint() && this.prepared && !this.lazyLoaded) {
                refreshData();
                this.lazyLoaded = true;
            } else if (this.lazyLoaded) {
                onLazyUnload();
            }
        }
    }

    /**
     * A lazy load is just a full refresh of both lists.
     */
    private void refreshData() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9163, new Class[0], Void.TYPE).isSupported) {
            onRefresh();
        }
    }

    private void onLazyUnload() {
    }

    /**
     * Only a change to visible can start a load; hiding the fragment does nothing beyond the base
     * call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : 0)}, this, patchRedirect, false, 9164, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setUserVisibleHint(isVisibleToUser);
            LogUtil.debug("setUserVisibleHint---" + isVisibleToUser);
            if (isVisibleToUser) {
                lazyLoad();
            }
        }
    }

    /**
     * Entering or leaving edit mode always clears select-all and shows or hides the delete bar to
     * match.
     */
    public void setEditMode(boolean isEditMode) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isEditMode ? (byte) 1 : 0)}, this, patchRedirect, false, 9165, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.editMode = isEditMode;
            ViewUtils.setViewVisible(this.rlBottomDelete, isEditMode);
            this.selectAll = false;
            this.cbSelectAll.setChecked(false);
            this.adapter.setSelectMode(this.editMode);
        }
    }

    /**
     * clear=true is the refresh path and replaces the rows when the response arrives; false
     * appends the page at the current listPageIndex. Each response also decides whether the normal
     * list has ended and whether the lose buffer should now be appended.
     */
    private void loadFootprints(boolean clear) {
        if (!PatchProxy.proxy(new Object[]{new Byte(clear ? (byte) 1 : 0)}, this, patchRedirect, false, 9166, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.swipeRefreshLayout != null) {
                // The spinner is stopped as soon as the request starts, not when the response
                // arrives.
                this.swipeRefreshLayout.setRefreshing(false);
            }
            // An exception raised while the request is built or issued is logged instead of being
            // thrown.
            try {
                Map params = new HashMap<>();
                // listPageIndex and listPageSize come from BaseListFragment; this class only
                // resets the index to 1, in onRefresh.
                params.put("pageIndex", this.listPageIndex + "");
                params.put("pageSize", this.listPageSize + "");
                HttpClient.getInstance().get(ApiUrls.FOOTPRINT_LIVE_LIST, params, new ResponseCallback<ResponseData<ListData<FootprintLiveModel>>>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<ListData<FootprintLiveModel>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9176, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (FootprintLiveFragment.this.emptyView != null) {
                                FootprintLiveFragment.this.emptyView.hideLoading();
                            }
                            // Old rows stay on screen until the reply arrives and are cleared only
                            // then.
                            if (clear) {
                                FootprintLiveFragment.this.adapter.clear();
                            }
                            FootprintLiveFragment.this.adapter.setPageSize(FootprintLiveFragment.this.listPageSize);
                            // Any code other than 1001, or a missing data object, adds a single
                            // type 9999 row and stops. The lose buffer is not appended on this
                            // path.
                            if (response.body().getCode() != 1001 || response.body().getData() == null) {
                                DoPushModel pushModel = new DoPushModel();
                                pushModel.setItemType(9999);
                                FootprintLiveFragment.this.adapter.add(pushModel);
                                FootprintLiveFragment.this.adapter.notifyDataSetChanged();
                                return;
                            }
                            ListData<FootprintLiveModel> footprintListData = response.body().getData();
                            // An empty or missing list ends the normal paging.
                            if (footprintListData == null || footprintListData.getDataList() == null || footprintListData.getDataList().size() <= 0) {
                                // On a refresh an empty first page shows a type 9999 row and tells
                                // the listener the list is empty.
                                if (clear) {
                                    DoPushModel pushModel2 = new DoPushModel();
                                    pushModel2.setItemType(9999);
                                    FootprintLiveFragment.this.adapter.add(pushModel2);
                                    if (FootprintLiveFragment.this.footprintListener != null) {
                                        FootprintLiveFragment.this.footprintListener.dataChanged(1, true);
                                    }
                                } else if (!FootprintLiveFragment.this.noMoreLose) {
                                    FootprintLiveFragment.this.adapter.stopMore();
                                    DoPushModel pushModel3 = new DoPushModel();
                                    pushModel3.setItemType(10001);
                                    FootprintLiveFragment.this.adapter.add(pushModel3);
                                }
                                // Both flags are set so that onMoreShow stops and the lose chain
                                // knows it may append directly.
                                FootprintLiveFragment.this.noMoreNormal = true;
                                FootprintLiveFragment.this.noMoreLose = true;
                                // If the lose chain has already finished, its buffer goes after
                                // the normal rows now, and only once, because the flag is cleared.
                                if (FootprintLiveFragment.this.pendingLose) {
                                    FootprintLiveFragment.this.adapter.addAll(FootprintLiveFragment.this.loseItems);
                                    FootprintLiveFragment.this.pendingLose = false;
                                }
                                FootprintLiveFragment.this.adapter.notifyDataSetChanged();
                                return;
                            }
                            // Only a refresh that returns data reports the list as non-empty.
                            if (clear && FootprintLiveFragment.this.footprintListener != null) {
                                FootprintLiveFragment.this.footprintListener.dataChanged(1, false);
                            }
                            List<FootprintLiveModel> footPrintList = footprintListData.getDataList();
                            // Days with a null or empty list add nothing, not even a header.
                            for (int i = 0; i < footPrintList.size(); i++) {
                                FootprintLiveModel model = footPrintList.get(i);
                                List<DoPushModel> hourly = model.getList();
                                if (hourly != null && hourly.size() > 0) {
                                    List<DoPushModel> allData = FootprintLiveFragment.this.adapter.getAllData();
                                    // Stays false unless an earlier header row for the same day is
                                    // found and was selected.
                                    boolean select = false;
                                    // 与列表最后一项同一天时沿用已有日期的选中状态，否则插入新的日期标题
                                    if (allData != null && allData.size() > 0 && (TextUtils.isEmpty(model.getDay()) || model.getDay().equals(allData.get(allData.size() - 1).getDateTitle()))) {
                                        // Example: the previous page ended with rows for day "D"
                                        // and the user had ticked D's header. The next page starts
                                        // with day "D", so no new header is added, the search
                                        // finds D's first row, and the new D items arrive already
                                        // selected.
                                        if (!FootprintLiveFragment.this.selectAll && allData != null && allData.size() > 0) {
                                            int j = 0;
                                            while (true) {
                                                if (j >= allData.size()) {
                                                    break;
                                                } else if (TextUtils.equals(model.getDay(), allData.get(j).getDateTitle())) {
                                                    select = allData.get(j).isSelect();
                                                    break;
                                                } else {
                                                    j++;
                                                }
                                            }
                                        }
                                    } else {
                                        // A new day gets a header row whose selection follows
                                        // select-all.
                                        DoPushModel dateRow = new DoPushModel();
                                        dateRow.setDateTitle(model.getDay());
                                        dateRow.setItemType(10000);
                                        dateRow.setSelect(FootprintLiveFragment.this.selectAll);
                                        FootprintLiveFragment.this.adapter.add(dateRow);
                                    }
                                    for (int j = 0; j < hourly.size(); j++) {
                                        DoPushModel item = hourly.get(j);
                                        item.setDateTitle(model.getDay());
                                        item.setItemType(10003);
                                        // Items are selected if select-all is on or they inherit
                                        // the selected state from their day.
                                        item.setSelect(FootprintLiveFragment.this.selectAll ? true : select);
                                        if (item.isSelect()) {
                                            // Pre-selected items are also registered by id so a
                                            // delete includes them.
                                            FootprintLiveFragment.this.adapter.addSelectedId(item.getFootprintId());
                                        }
                                        FootprintLiveFragment.this.adapter.add(item);
                                    }
                                }
                            }
                            // A single notify covers all the header and item rows added in the
                            // loop.
                            FootprintLiveFragment.this.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<ListData<FootprintLiveModel>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9177, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            if (FootprintLiveFragment.this.emptyView != null) {
                                FootprintLiveFragment.this.emptyView.hideLoading();
                            }
                            // A failed refresh clears the list, adds a type 9999 row and reports
                            // the list as empty. A failed later page keeps the rows already shown.
                            if (clear) {
                                FootprintLiveFragment.this.adapter.clear();
                                DoPushModel pushModel = new DoPushModel();
                                pushModel.setItemType(9999);
                                FootprintLiveFragment.this.adapter.add(pushModel);
                                if (FootprintLiveFragment.this.footprintListener != null) {
                                    FootprintLiveFragment.this.footprintListener.dataChanged(1, true);
                                }
                            }
                            // A failure ends normal paging in the same way an empty page does,
                            // including the deferred append of the lose buffer.
                            FootprintLiveFragment.this.noMoreNormal = true;
                            FootprintLiveFragment.this.noMoreLose = true;
                            if (FootprintLiveFragment.this.pendingLose) {
                                FootprintLiveFragment.this.adapter.addAll(FootprintLiveFragment.this.loseItems);
                                FootprintLiveFragment.this.pendingLose = false;
                            }
                            FootprintLiveFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }
        }
    }

    /**
     * Loads lose pages one after another through the callbacks. refresh=true marks the first page,
     * which clears the buffer.
     */
    private void loadLoseFootprints(boolean refresh) {
        if (!PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : 0)}, this, patchRedirect, false, 9167, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            Map params = new HashMap<>();
            params.put("pageIndex", this.losePage + "");
            params.put("pageSize", this.listPageSize + "");
            HttpClient.getInstance().get(ApiUrls.FOOTPRINT_LIVE_LOSE_LIST, params, new ResponseCallback<ResponseData<ListData<DoPushModel>>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                @SuppressLint("NewApi")
                public void onSuccess(Response<ResponseData<ListData<DoPushModel>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9178, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // The page counter advances before the activity check, so the chain
                        // continues even if the screen has gone.
                        FootprintLiveFragment.this.losePage++;
                        if (FootprintLiveFragment.this.getActivity() != null && !FootprintLiveFragment.this.getActivity().isDestroyed()) {
                            // A response without a list adds nothing, and the chain goes on.
                            List<DoPushModel> loseGoods = response.body().getData() == null
                                    ? null : response.body().getData().getDataList();
                            if (FootprintLiveFragment.this.loseItems == null) {
                                FootprintLiveFragment.this.loseItems = new ArrayList<>();
                            }
                            // The buffer is cleared when the first response arrives, not when the
                            // request is sent.
                            if (refresh) {
                                FootprintLiveFragment.this.loseItems.clear();
                            }
                            if (loseGoods != null && loseGoods.size() > 0) {
                                // A type 10002 row heads the buffer only when the first page has
                                // items; if page 1 is empty, later pages are added without it.
                                if (refresh) {
                                    DoPushModel pushModel = new DoPushModel();
                                    pushModel.setItemType(10002);
                                    FootprintLiveFragment.this.loseItems.add(pushModel);
                                }
                                FootprintLiveFragment.this.loseItems.addAll(loseGoods);
                            }
                        }
                        // 最多连续加载三页
                        if (FootprintLiveFragment.this.losePage <= 3) {
                            // Trace: onRefresh sets losePage=1. Each response increments it (2, 3,
                            // 4), so pages 1, 2 and 3 are requested, and the chain ends after the
                            // third response.
                            FootprintLiveFragment.this.loadLoseFootprints(false);
                            return;
                        }
                        // Marks the buffer as ready for the normal list's end handler to append.
                        FootprintLiveFragment.this.pendingLose = true;
                        // If the normal list has already ended, the buffer is appended here and
                        // noMoreNormal is cleared so it is not appended twice.
                        if (FootprintLiveFragment.this.noMoreNormal) {
                            FootprintLiveFragment.this.adapter.stopMore();
                            FootprintLiveFragment.this.noMoreNormal = false;
                            FootprintLiveFragment.this.adapter.addAll(FootprintLiveFragment.this.loseItems);
                            FootprintLiveFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<ListData<DoPushModel>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9179, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        // A failed page still advances the counter, so the chain ends after three
                        // attempts whether they succeed or fail.
                        FootprintLiveFragment.this.losePage++;
                        if (FootprintLiveFragment.this.losePage <= 3) {
                            FootprintLiveFragment.this.loadLoseFootprints(false);
                            return;
                        }
                        // The same hand-off as on success, so the buffer built so far, which may
                        // be empty, is still appended.
                        FootprintLiveFragment.this.pendingLose = true;
                        if (FootprintLiveFragment.this.noMoreNormal) {
                            FootprintLiveFragment.this.adapter.addAll(FootprintLiveFragment.this.loseItems);
                            FootprintLiveFragment.this.noMoreNormal = false;
                            FootprintLiveFragment.this.adapter.notifyDataSetChanged();
                            FootprintLiveFragment.this.adapter.stopMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the delete and, on confirmed success, reloads both lists from page 1.
     */
    private void deleteFootprints(int delType, int type, List<String> ids) {
        if (!PatchProxy.proxy(new Object[]{new Integer(delType), new Integer(type), ids}, this, patchRedirect, false, 9168, new Class[]{Integer.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            Map params = new HashMap<>();
            params.put("delType", Integer.valueOf(delType));
            params.put("type", Integer.valueOf(type));
            // The id list is sent as is; deleteAllLose sends it empty.
            params.put("ids", ids);
            HttpClient.getInstance().post(ApiUrls.FOOTPRINT_DELETE, params, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9180, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Success needs a body, code 1001 and a data value of true. Any other
                        // reply only shows the server's message, when there is one, and leaves the
                        // list unchanged.
                        if (response.body() == null || response.body().getCode() != 1001 || response.body().getData() == null || !response.body().getData().booleanValue()) {
                            if (response.body() != null) {
                                ToastUtil.showToast(response.body().getMessage());
                                return;
                            }
                            return;
                        }
                        // The caller's id list is emptied once the server confirms the delete.
                        ids.clear();
                        ToastUtil.showToast(response.body().getMessage());
                        if (FootprintLiveFragment.this.footprintListener != null) {
                            FootprintLiveFragment.this.footprintListener.deleteFinished(1);
                        }
                        // A full refresh rebuilds both lists without the deleted rows.
                        FootprintLiveFragment.this.onRefresh();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9181, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        ToastUtil.showToast(response.getException().getMessage());
                    }
                }
            });
        }
    }

    /**
     * Has an effect only when onAttach captured a MainActivity as the host.
     */
    public void initViewsScrollToTop() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9169, new Class[0], Void.TYPE).isSupported && this.mainActivity != null) {
            // Tab 0 is the first of the main screen's tabs.
            this.mainActivity.switchFragment(BottomConfigModel.TYPE_BASHU);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only set when the list sits in the main screen; in FootprintActivity it stays null.
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }
    }

    /**
     * Resets every paging and coordination flag before the two requests start, so responses from a
     * new cycle never see state left over from the last one.
     */
    @Override
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9170, new Class[0], Void.TYPE).isSupported) {
            this.listPageIndex = 1;
            this.losePage = 1;
            this.noMoreNormal = false;
            this.pendingLose = false;
            this.noMoreLose = false;
            // Empties the lose buffer right away; the first lose response clears it again.
            if (this.loseItems != null) {
                this.loseItems.clear();
            }
            // In edit mode the adapter stays in select mode, but select-all is cleared for the new
            // data.
            if (this.editMode) {
                this.adapter.setSelectMode(true);
                this.selectAll = false;
                this.cbSelectAll.setChecked(false);
            }
            // Both requests are sent together; their callbacks decide in either order when the
            // lose buffer joins the list.
            loadFootprints(true);
            loadLoseFootprints(true);
        }
    }

    /**
     * Further normal pages are requested only until the normal list has ended; after that, the
     * load-more footer is stopped.
     */
    @Override
    public void onMoreShow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9171, new Class[0], Void.TYPE).isSupported) {
            super.onMoreShow();
            if (!this.noMoreLose) {
                loadFootprints(false);
            } else if (this.adapter != null) {
                this.adapter.stopMore();
            }
        }
    }
}
