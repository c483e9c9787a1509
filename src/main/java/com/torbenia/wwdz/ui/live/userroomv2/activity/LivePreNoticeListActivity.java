/*
 * Shows the list of live preview notices. It loads the list from LiveService, embeds
 * LivePreNoticeListFragment with the result, and controls a create action through three fields:
 * canAddNotice, unableAddReason and ruleRoute. These fields are first filled from the network
 * response, and the fragment's callbacks later update the first two. A failed load shows an error
 * with a retry that repeats the same request. When creation is allowed, the action navigates to
 * the create route and passes ruleRoute as an extra.
 */
package com.torbenia.wwdz.ui.live.userroomv2.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeListModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroomv2.fragment.LivePreNoticeListFragment;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

@Route(path = "/live/previewList")
public class LivePreNoticeListActivity extends BaseActivity {

    /**
     * Assigned by LivePreNoticeListActivityUnbinder; the lookup is required, so the field is not
     * null once binding has succeeded.
     */
    @BindView(R.id.wwdz_empty_view)
    WwdzEmptyView mWwdzEmptyView;
    // 规则
    private String ruleRoute;
    // 是否可创建
    private boolean canAddNotice;
    // 不可创建原因
    private String unableAddReason;

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("直播预告", "创建预告");
    }

    @Override
    public void initView() {
        // Starts in the loading state; the request's callbacks then switch to content, or to an
        // error with retry.
        mWwdzEmptyView.showLoading();
        loadPreNoticeList();
    }

    @OnClick(R.id.tv_live_pre_notice_another_view)
    public void onViewClicked() {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Only a successful load sets ruleRoute, so until then a tap does nothing, not even the
        // reason toast.
        if (ValueUtils.isEmptyText(ruleRoute)) {
            return;
        }
        // canAddNotice starts false and the fragment's onLoadStart clears it again, so the toast
        // appears until a load allows creation; an empty reason falls back to a fixed message
        // about the two-notice limit.
        if (!canAddNotice) {
            if (ValueUtils.isNotEmptyText(unableAddReason)) {
                ToastUtil.showToastMessage(unableAddReason);
            } else {
                ToastUtil.showToastMessage("仅可创建两条预告，如需创建请先删除已有预告");
            }
            return;
        }
        Bundle bundle = new Bundle();
        // A String is Serializable, so LivePreNoticeCreateActivity can read this key back with
        // getStringExtra.
        bundle.putSerializable("extra_bottom_route_h5", ruleRoute);
        RouteUtils.navigation("/live/previewListCreate", bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_pre_notice_list;
    }

    // 加载预告列表
    private void loadPreNoticeList() {
        WwdzNet.getInstance().createService(LiveService.class).getPreNoticeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<LivePreNoticeListModel>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LivePreNoticeListModel> livePreNoticeListModelWwdzNetResponse) {
                        // The message is built from the error type and the response, which may be
                        // null; retry goes through retryClickListener.
                        mWwdzEmptyView.showEmptyWithRetry(ToastUtil.getErrorMessage(wwdzNetErrorType, livePreNoticeListModelWwdzNetResponse), retryClickListener);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LivePreNoticeListModel> livePreNoticeListModelWwdzNetResponse) {
                        mWwdzEmptyView.showContent();
                        LivePreNoticeListModel livePreNoticeListModel = livePreNoticeListModelWwdzNetResponse.getData();
                        // If the data is null, the content is still shown and the create fields
                        // keep their previous values.
                        if (livePreNoticeListModel != null) {
                            livePreNoticeListModel.getPreviewVOList();
                            mWwdzEmptyView.showContent();
                            // Embedding the fragment first sets the fields from the fragment's own
                            // getters; the three assignments below then overwrite canAddNotice and
                            // unableAddReason with the model's values and set ruleRoute.
                            showPreNoticeFragment(livePreNoticeListModel);
                            canAddNotice = livePreNoticeListModel.isCanAdd();
                            unableAddReason = livePreNoticeListModel.getUnableAddReason();
                            ruleRoute = livePreNoticeListModel.getRuleRoute();
                        }
                    }
                });
    }

    /**
     * A single listener instance is reused by every failed load; a tap restarts the same loading
     * cycle.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mWwdzEmptyView.showLoading();
            loadPreNoticeList();
        }
    };

    // 展示列表
    private void showPreNoticeFragment(LivePreNoticeListModel livePreNoticeListModel) {

        String tag = LivePreNoticeListFragment.class.getSimpleName() + "tag";
        // On a later load, or after the activity is restored, the fragment already exists, so it
        // is shown and rewired to the callback rather than added again; it does not receive the
        // new model here.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            LivePreNoticeListFragment preNoticeListFragment = LivePreNoticeListFragment.newInstance(livePreNoticeListModel, false, 1);
            // These values come from the new fragment before it is attached, and the caller
            // replaces them right afterwards.
            canAddNotice = preNoticeListFragment.isCanAdd();
            unableAddReason = preNoticeListFragment.getRuleText();
            preNoticeListFragment.setCallback(fragmentListener);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_pre_notice_layout, preNoticeListFragment, tag).commitNowAllowingStateLoss();
        } else {
            if (fragment instanceof LivePreNoticeListFragment) {
                LivePreNoticeListFragment preNoticeListFragment = (LivePreNoticeListFragment) fragment;
                canAddNotice = preNoticeListFragment.isCanAdd();
                unableAddReason = preNoticeListFragment.getRuleText();
                preNoticeListFragment.setCallback(fragmentListener);
            }
            getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Keeps the create fields in step with loads the fragment runs itself: they are cleared when a
     * load starts and refreshed when it finishes, while ruleRoute is left as it was.
     */
    private LivePreNoticeListFragment.ListCallback fragmentListener = new LivePreNoticeListFragment.ListCallback() {

        @Override
        public void onEmpty() {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onLoadStart() {
            // Creation is blocked for the duration of a load, so a tap cannot navigate using an
            // allowance that may be out of date.
            canAddNotice = false;
            unableAddReason = null;
        }

        @Override
        public void onListLoaded(LivePreNoticeListModel livePreNoticeListModel) {
            canAddNotice = livePreNoticeListModel.isCanAdd();
            unableAddReason = livePreNoticeListModel.getUnableAddReason();
        }

        @Override
        public void onCreateClick() {

        }
    };
}
