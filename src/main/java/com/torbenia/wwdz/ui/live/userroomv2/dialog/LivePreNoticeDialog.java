/*
 * Loads the viewer's live preview list when the view is set up and shows it in fl_container
 * through showPage, either as a list page or as a create page. A failed request shows an empty
 * view whose retry reloads. Missing data or an empty preview list opens the create page.
 * mLastPageStep holds the last page shown. The back key and the create page's callbacks read it to
 * choose between sliding the create page off to uncover the list and closing the dialog.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeListModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroomv2.fragment.LivePreNoticeCreateFragment;
import com.torbenia.wwdz.ui.live.userroomv2.fragment.LivePreNoticeListFragment;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 直播预告
 * 用户看到的预约直播列表
 */
public class LivePreNoticeDialog extends WwdzBaseBottomDialog {

    /**
     * Built on the first list page; set to null when page 4 replaces it, so the next list page
     * creates a new one.
     */
    private LivePreNoticeListFragment mLivePreNoticeListFragment;
    /**
     * Rebuilt on every page 0, 2 or 4, and set to null once it is removed or a list page replaces
     * it.
     */
    private LivePreNoticeCreateFragment mLivePreNoticeCreateFragment;
    /**
     * Rule route from the last response that carried data, handed to each new create fragment;
     * null until such a response arrives.
     */
    private String bottomRouteH5;
    /**
     * Last page value: 0, 2 or 4 for a create page, 1 or 3 for the list. Only 2 makes the back key
     * and the create page's close uncover the list.
     */
    private int mLastPageStep;
    @BindView(R.id.wwdz_empty_view)
    WwdzEmptyView mWwdzEmptyView;

    /**
     * 获取列表数据
     */
    private void getPreNoticeList() {
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getPreNoticeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<LivePreNoticeListModel>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LivePreNoticeListModel> wwdzNetResponse) {
                        // Content is shown before the null check, so a response with no data
                        // opens the create page directly.
                        mWwdzEmptyView.showContent();
                        LivePreNoticeListModel result = wwdzNetResponse.getData();
                        if (result == null) {
                            showPage(0, null);
                            return;
                        }
                        // Stored before showPage so the create fragment built there receives this
                        // response's route.
                        bottomRouteH5 = result.getRuleRoute();
                        if (ValueUtils.isNotEmptyCollection(result.getPreviewVOList())) {
                            // 显示列表页面
                            showPage(1, result);
                        } else {
                            // 显示创建直播
                            showPage(0, result);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LivePreNoticeListModel> wwdzNetResponse) {
                        // The message is built from the error type and the response; the retry
                        // listener reruns this request.
                        mWwdzEmptyView.showEmptyWithRetry(ToastUtil.getErrorMessage(wwdzNetErrorType, wwdzNetResponse), mOnRetryListener);
                    }
                });
    }

    public static LivePreNoticeDialog newInstance() {
        LivePreNoticeDialog dialog = new LivePreNoticeDialog();
        return dialog;
    }

    @Override
    protected int getDialogHeight() {
        // Takes the larger of three quarters of the real screen height and 587dp: at density 3 a
        // 2000 px screen gives 1500, so the 1761 px floor wins.
        return Math.max(ScreenUtils2.getRealScreenHeight(getContext()) * 3 / 4, ViewUtil.dpToPx(587.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pre_notice;
    }

    @Override
    public void initView() {
        getPreNoticeList();
        mWwdzEmptyView.showLoading();
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // The key listener is set on the Dialog itself before super runs; with no Dialog the back
        // key keeps its default behaviour.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key's down event is consumed, and only while the create page is stacked
                    // over the list (step 2). Every other case returns false so the dialog's
                    // default key handling runs.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mLastPageStep == 2) {
                            // Same undo as the create page's onClose: slide the create page out,
                            // show the list, record step 1 and drop the create reference.
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(0, R.anim.slide_out_to_right);
                            transaction.remove(mLivePreNoticeCreateFragment);
                            transaction.show(mLivePreNoticeListFragment);
                            transaction.commitAllowingStateLoss();
                            mLastPageStep = 1;
                            mLivePreNoticeCreateFragment = null;
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            });
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 显示下一页
     * @param nextPage 0 创建新的直播 1列表 2如果有直播就跳到列表页+创建页面
     */
    public void showPage(int nextPage, LivePreNoticeListModel listModel) {
        // Pages 0, 2 and 4 each build a new create fragment and differ only in how it enters the
        // container. Pages 1 and 3 show the list, and any other value only changes mLastPageStep.
        if (nextPage == 0 || 2 == nextPage || 4 == nextPage) {
            String tag = LivePreNoticeCreateFragment.class.getSimpleName() + "tag";
            mLivePreNoticeCreateFragment = LivePreNoticeCreateFragment.newInstance(bottomRouteH5,0);
            mLivePreNoticeCreateFragment.setCallback(new LivePreNoticeCreateFragment.CreateCallback() {
                @Override
                public void onClose() {
                    // The list is uncovered only when the create page is stacked over it (step 2);
                    // from any other create page, closing closes the whole dialog.
                    if (mLastPageStep == 2) {
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(0, R.anim.slide_out_to_right);
                        transaction.remove(mLivePreNoticeCreateFragment);
                        transaction.show(mLivePreNoticeListFragment);
                        transaction.commitAllowingStateLoss();
                        mLastPageStep = 1;
                        mLivePreNoticeCreateFragment = null;
                    } else {
                        close();
                    }
                }

                @Override
                public void onCreated() {
                    if (mLastPageStep == 2) {
                        // Page 2 is the only page added to the back stack, so popping removes the
                        // create fragment before the list page is shown again. An empty back stack
                        // closes the dialog.
                        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                            getChildFragmentManager().popBackStackImmediate();
                            showPage(3, null);
                        } else {
                            close();
                        }
                        mLastPageStep = 3;
                    } else {
                        // Leaving page 0 or 4 goes straight to a list page, whose replace removes
                        // the create page from the container.
                        showPage(3, null);
                    }
                    mLivePreNoticeCreateFragment = null;
                }
            });
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Page 2 slides the create page in on top of the list without hiding it and adds it to
            // the back stack, which onCreated later pops.
            if (nextPage == 2) {
                transaction.setCustomAnimations(R.anim.slide_in_from_right, 0);
                transaction.add(R.id.fl_container, mLivePreNoticeCreateFragment, tag);
                transaction.addToBackStack(tag);
                transaction.commitAllowingStateLoss();
            } else if (nextPage == 4) {
                // Page 4 swaps out the list for the create page at once and drops the list
                // reference, so a later list page builds a fresh fragment.
                transaction.replace(R.id.fl_container, mLivePreNoticeCreateFragment, tag);
                transaction.commitNowAllowingStateLoss();
                mLivePreNoticeListFragment = null;
            } else {
                // Page 0 adds the create page unless a fragment with this tag is already present,
                // then hides any list.
                if (!mLivePreNoticeCreateFragment.isAdded() && getChildFragmentManager().findFragmentByTag(tag) == null) {
                    transaction.add(R.id.fl_container, mLivePreNoticeCreateFragment, tag);
                } else {
                    transaction.show(mLivePreNoticeCreateFragment);
                }
                if (mLivePreNoticeListFragment != null) {
                    transaction.hide(mLivePreNoticeListFragment);
                }
                transaction.commitNowAllowingStateLoss();
            }
        } else if (nextPage == 1 || nextPage == 3) {
            // 显示直播列表
            String tag = LivePreNoticeListFragment.class.getSimpleName() + "tag";
            // An existing list fragment is reused, so listModel and the nextPage == 3 flag matter
            // only when a new one is built here.
            if (mLivePreNoticeListFragment == null) {
                mLivePreNoticeListFragment = LivePreNoticeListFragment.newInstance(listModel, nextPage == 3,0);
                mLivePreNoticeListFragment.setCallback(new LivePreNoticeListFragment.ListCallback() {

                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onEmpty() {
                        // When the list reports it is empty, page 4 replaces it with the create
                        // page.
                        showPage(4, null);
                    }

                    @Override
                    public void onListLoaded(LivePreNoticeListModel listModel) {
                    }

                    @Override
                    public void onClose() {
                        close();
                    }

                    @Override
                    public void onCreateClick() {
                        showPage(2, null);
                    }
                });
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Replace removes whatever create page sits in the container, which is why its
            // reference is cleared.
            transaction.replace(R.id.fl_container, mLivePreNoticeListFragment, tag);
            mLivePreNoticeCreateFragment = null;
            transaction.commitNowAllowingStateLoss();
        }
        mLastPageStep = nextPage;
    }

    /**
     * Shared by every failure: it shows loading again and repeats the list request.
     */
    private View.OnClickListener mOnRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mWwdzEmptyView.showLoading();
            getPreNoticeList();
        }
    };
}
