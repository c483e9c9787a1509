/*
 * Shows the viewer's intimacy status in one live room, in three parts (intimacy, level rights,
 * tasks) fetched by LiveMyIntimateImpl.getInfo. initView must run first: it creates the service
 * and reads roomId, and the request methods return early while the service is null. The info is
 * fetched again on each resume, reload tap, successful fans task or follow, and on events 10022
 * and 8048. Events 8046, 3012 and 10023/10024 trigger the follow task, sign-in or the fans task,
 * and a task countdown.
 */
package com.torbenia.wwdz.ui.live.fans.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fans.model.LiveMyIntimateModel;
import com.torbenia.wwdz.ui.live.fans.model.service.LiveMyIntimateImpl;
import com.torbenia.wwdz.ui.live.fans.view.LiveCurrentIntimateView;
import com.torbenia.wwdz.ui.live.fans.view.LiveIntimateDoTaskView;
import com.torbenia.wwdz.ui.live.fans.view.LiveMyLevelRightView;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.EmptyView;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * Passes itself as the callback, so every request's result lands in the Success and Error methods
 * below.
 */
public class LiveMyIntimateFragment extends BaseFragment implements LiveMyIntimateImpl.LiveMyIntimateCallback {
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.live_current_intimate_view)
    LiveCurrentIntimateView mLiveCurrentIntimateView;
    @BindView(R.id.live_intimate_do_task_view)
    LiveIntimateDoTaskView mLiveIntimateDoTaskView;
    @BindView(R.id.live_my_level_right_view)
    LiveMyLevelRightView mLiveMyLevelRightView;

    /**
     * Read in initView and put into each request map as is, null included when no arguments were
     * set.
     */
    private String roomId;
    private LiveMyIntimateImpl service;
    /**
     * Kept so showSignInDialog can skip opening a second dialog while this one is still added.
     */
    private LiveSignInDialog signInDialog;

    private void requestFollowTask() {
        if (service == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        service.doFollowTask(map, this);
    }

    /**
     * true only opens the sign-in dialog and sends nothing; false sends taskType 6, and both of
     * its callbacks close the loading dialog.
     */
    private void requestFansTask(boolean typeSign) {
        if (typeSign) {
            showSignInDialog();
        } else {
            if (service == null) {
                return;
            }
            showWaitDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", roomId);
            map.put("taskType", 6);
            service.doFansTask(map, this);
        }
    }

    public static LiveMyIntimateFragment newInstance(String roomId) {
        LiveMyIntimateFragment fragment = new LiveMyIntimateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        if (service == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        service.getInfo(map, this);
    }

    @Override
    public void doFansTaskError(String errMsg) {
        dismissLoadingDialog();
        ToastUtil.showToastMessage(errMsg);
    }

    @Override
    public void donFansTaskSuccess() {
        dismissLoadingDialog();
        // Refetches so the views show the state after the task.
        initData();
    }

    @Override
    public void followError(String errMsg) {
        ToastUtil.showToastMessage(errMsg);
    }

    @Override
    public void followSuccess(boolean isFollowed) {
        // A false result changes nothing: no refetch and no event.
        if (isFollowed) {
            initData();
            EventBusUtils.postEvent(new EventMessage(8047));
        }
    }

    @Override
    public void getInfoError(String errMsg) {
        if(emptyView == null){
            return;
        }
        emptyView.showError(errMsg);
    }

    @Override
    public void getInfoSuccess(LiveMyIntimateModel liveMyIntimateModel) {
        if(emptyView == null){
            return;
        }
        // Empty only when all three parts are null; if, say, only intimacy is present, content is
        // shown and the rights and task views each get null.
        if(liveMyIntimateModel.getFansIntimacyStatus() == null && liveMyIntimateModel.getFansRightsStatus() == null && liveMyIntimateModel.getFansTaskStatus() == null ){
            emptyView.showEmpty(2131820825);
        }else{
            emptyView.showContent();
        }
        mLiveCurrentIntimateView.setData(liveMyIntimateModel.getFansIntimacyStatus());
        mLiveMyLevelRightView.setData(liveMyIntimateModel.getFansRightsStatus());
        mLiveIntimateDoTaskView.setData(liveMyIntimateModel.getFansTaskStatus());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        service = new LiveMyIntimateImpl(getContext());
        if (getArguments() != null) {
            roomId = getArguments().getString("param_room_id");
        }
        // Stays in loading until getInfoSuccess or getInfoError replaces it; no fetch is sent
        // here, onResume sends it.
        emptyView.showLoading();
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                emptyView.showLoading();
                initData();
            }
        });
        mLiveMyLevelRightView.setRoomId(roomId);
    }

    @Override
    protected int getLayoutId() {
        return 2131493488;
    }

    /**
     * 签到弹窗
     */
    public void showSignInDialog() {
        // A dialog that is no longer added is replaced by a new instance.
        if (signInDialog != null && signInDialog.isAdded()) {
            return;
        }
        signInDialog = LiveSignInDialog.newInstance(roomId);
        signInDialog.setRoomId(roomId);
        ((WwdzBaseDialog) signInDialog).show(getContext());
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Without registration receiveEvent would get none of the codes handled below.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "我的亲密度";
    }

    @Override
    public void onDestroyView() {
        // Releases the task view before the base teardown; the null check covers a view that was
        // never bound.
        if (mLiveIntimateDoTaskView != null) {
            mLiveIntimateDoTaskView.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared while paused and set back to true in onResume.
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        setUserVisibleHint(true);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        switch (message.getCode()) {
            case 8046:
                requestFollowTask();
                break;
            case 10022:
                initData();
                break;
            case 10023:
            case 10024:
                if (mLiveIntimateDoTaskView == null) {
                    return;
                }
                // The data is cast to long, so these codes must carry a Long.
                long countTime = (long) message.getData();
                mLiveIntimateDoTaskView.updateCountdown(countTime);
                break;
            case 8048:
                initData();
                break;
            case 3012:
                // Any non-Boolean payload is ignored; true opens sign-in, false runs the fans
                // task.
                if (!(message.getData() instanceof Boolean)) {
                    return;
                }
                requestFansTask((boolean) message.getData());
                break;
            default:
                break;
        }
    }
}
