/*
 * Immersive item list. initView sets up the adapter and float view and loads the first page, and
 * onMoreShow loads each further page. loadData picks one of the base class queries by
 * isOnePriceItem and adds the results to the adapter. Page 1 drives the empty view and starts the
 * play visibility check. Later pages stop load-more when a page comes back empty or fails.
 * receiveEvent updates the float view for two event codes.
 */
package com.torbenia.wwdz.ui.item.immerse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.immerse.adapter.ImmersiveAdapter;
import com.torbenia.wwdz.ui.item.immerse.adapter.manager.ImmerseListPlayManagerNew;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.List;

public class ImmersiveFragment extends BaseImmerseFragment {

    private ImmersiveAdapter adapter;

    public static ImmersiveFragment newInstance(Bundle bundle) {
        ImmersiveFragment fragmentNew = new ImmersiveFragment();
        // A null bundle leaves the fragment without arguments, so every field read in
        // BaseImmerseFragment.initView stays null.
        if (bundle != null) {
            fragmentNew.setArguments(bundle);
        }
        return fragmentNew;
    }

    public void refreshFloatView() {
        floatWindowView.attachToRecyclerView(recyclerView.getRecyclerView());
        FloatViewUtil.fetchFloatViewAnchor(getContext(), 13);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Super runs first so the argument fields are set before loadData puts them into the
        // request.
        super.initView(savedInstanceState);
        // Top padding equals the status bar height, so the first items start below it.
        recyclerView.setListPadding(0, ViewUtil.getStatusBarHeight(), 0, 0);
        adapter = new ImmersiveAdapter(getContext(), this, getLifecycle());
        recyclerView.setAdapter(adapter);
        refreshFloatView();
        loadData();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return 2131493478;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 8045:
                if (floatWindowView != null) {
                    FloatViewUtil.applyFloatChange(event, floatWindowView, 13);
                }
                break;
            case 8066:
                // Refetches only when this fragment's context is the top activity, so instances on
                // screens behind it skip the request.
                if (getContext() == com.blankj.utilcode.util.ActivityUtils.getTopActivity() && floatWindowView != null) {
                    FloatViewUtil.fetchFloatViewAnchor(getContext(), 13);
                }
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "212\u6c89\u6d78\u5f0f";
    }

    public void loadData() {
        // Only the exact string "1" selects the distribute query; null or any other value selects
        // the BaShu query.
        Observable<WwdzNetResponse<List<ImmersiveItemModel>>> observable1 = "1".equals(isOnePriceItem) ? queryDistributeWaterfall() : queryBaShuWaterfall();
        observable1.subscribe(new WwdzObserver<WwdzNetResponse<List<ImmersiveItemModel>>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<ImmersiveItemModel>> response) {
                // Results that arrive after the fragment is no longer enabled are dropped.
                if (isFragmentEnable()) {
                    emptyView.hide();
                    if (ValueUtils.isNotEmptyCollection(response.getData())) {
                        // 初始化倒计时中心
                        WwdzCountdownTimer.getInstance().syncCountdownModels(response.getData());
                        adapter.addAll(response.getData());
                        // Only the first page schedules the visible check. With listPageIndex 1
                        // and three items, the items are added and the check is scheduled; a later
                        // page only appends.
                        if (listPageIndex == 1) {
                            ImmerseListPlayManagerNew.getInstance().scheduleVisibleCheck();
                        }
                    } else {
                        // An empty result on page 1 shows the empty view; on a later page, say
                        // page 3, it stops load-more instead.
                        if (listPageIndex == 1) {
                            emptyView.showEmpty("\u6682\u65e0\u6570\u636e");
                        } else {
                            adapter.stopMore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<ImmersiveItemModel>> errorResponse) {
                if (isFragmentEnable()) {
                    // Failures follow the same split: page 1 shows the error text in the empty
                    // view, and later pages show a toast and stop load-more.
                    if (listPageIndex == 1) {
                        emptyView.showEmpty(ToastUtil.getErrorMessage(type, errorResponse));
                    } else {
                        ToastUtil.showErrorToast(type, errorResponse);
                        adapter.stopMore();
                    }
                }
            }
        });
    }
}
