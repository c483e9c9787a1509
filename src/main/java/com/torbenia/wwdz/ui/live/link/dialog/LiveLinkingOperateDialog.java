/*
 * Shows a bottom-sheet action list for an active link session and forwards the chosen action to a
 * listener. `newInstance` packs four flags into the arguments bundle. `initView` reads them back,
 * limits the list height, builds the adapter and then fills it. Each row carries a type code: 2
 * swaps the main window, 1 flips the camera, 0 disconnects and -1 cancels. A click closes the
 * dialog and then calls the matching `OnOperateListener` method, if a listener is set.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.link.adapter.LiveLinkingOperateAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkingOperateModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 连麦操作
 */
public class LiveLinkingOperateDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in `initRecyclerView`, so `initData`, which calls `addAll` on it, must run after
     * that method.
     */
    private LiveLinkingOperateAdapter mAdapter;

    /**
     * Bundle keys shared by `newInstance` and `initView`; each key must match on both sides or the
     * value reads back as its default.
     */
    private static String EXTRA_NEED_SWITCH_CAMERA_ITEM = "extra_need_switch_camera_item";
    private static String EXTRA_LINK_APPLY_TYPE = "extra_link_apply_type";
    private static String EXTRA_SELF_MAIN = "extra_self_main_view";
    private static String EXTRA_USER_TYPE = "extra_user_type";
    /**
     * These four fields keep their defaults (false or 0) when the dialog has no arguments, which
     * hides the swap and camera rows.
     */
    private boolean mNeedSwitchCameraItem;
    private int mLinkApplyType;
    private boolean mIsAnchorViewMain;
    private int mCurrentUserType;

    public static LiveLinkingOperateDialog newInstance(boolean needSwitchCameraItem,
                                                       int linkApplyType,
                                                       boolean selfMain, int userType) {
        LiveLinkingOperateDialog dialog = new LiveLinkingOperateDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_NEED_SWITCH_CAMERA_ITEM, needSwitchCameraItem);
        bundle.putInt(EXTRA_LINK_APPLY_TYPE, linkApplyType);
        bundle.putBoolean(EXTRA_SELF_MAIN, selfMain);
        bundle.putInt(EXTRA_USER_TYPE, userType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mLinkApplyType = getArguments().getInt(EXTRA_LINK_APPLY_TYPE);
            mIsAnchorViewMain = getArguments().getBoolean(EXTRA_SELF_MAIN);
            mNeedSwitchCameraItem = getArguments().getBoolean(EXTRA_NEED_SWITCH_CAMERA_ITEM);
            mCurrentUserType = getArguments().getInt(EXTRA_USER_TYPE);
        }
        ConstraintLayout.LayoutParams layoutParams
                = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Sets the maximum height to three quarters of the screen width, for example 1080 px wide
        // gives 810 px.
        layoutParams.matchConstraintMaxHeight = (int) (ViewUtil.getScreenWidth() * 0.75);
        mRecyclerView.setLayoutParams(layoutParams);
        initRecyclerView();
        initData();
    }

    private void initData() {
        List<LiveUserLinkingOperateModel> data = new ArrayList<>();
        // The swap-window row appears only when the apply type is 1.
        if (mLinkApplyType == 1) {
            String stringExchange = "切换自己为大窗";
            // User types 2 and 1 read the same main-window flag in opposite ways: with the flag
            // true, type 2 is offered "switch self" and type 1 "switch other". Any other user type
            // gets the bare "切换" label.
            if (mCurrentUserType == 2) {
                if (mIsAnchorViewMain) {
                    stringExchange = "切换自己为大窗";
                } else {
                    stringExchange = "切换对方为大窗";
                }
            } else if (mCurrentUserType == 1) {
                if (mIsAnchorViewMain) {
                    stringExchange = "切换对方为大窗";
                } else {
                    stringExchange = "切换自己为大窗";
                }
            } else {
                stringExchange = "切换";
            }
            LiveUserLinkingOperateModel swapWindowItem = new LiveUserLinkingOperateModel();
            swapWindowItem.setContent(stringExchange);
            swapWindowItem.setType(2);
            data.add(swapWindowItem);
        }

        if (mNeedSwitchCameraItem) {
            LiveUserLinkingOperateModel switchCameraItem = new LiveUserLinkingOperateModel();
            switchCameraItem.setContent("翻转摄像头");
            switchCameraItem.setType(1);
            data.add(switchCameraItem);
        }

        // Disconnect and cancel are always appended, so the list holds two to four rows in the
        // order swap, camera, disconnect, cancel.
        LiveUserLinkingOperateModel disConnectItem = new LiveUserLinkingOperateModel();
        disConnectItem.setContent("断开连麦");
        disConnectItem.setType(0);
        data.add(disConnectItem);

        LiveUserLinkingOperateModel cancelItem = new LiveUserLinkingOperateModel();
        cancelItem.setContent("取消");
        cancelItem.setType(-1);
        data.add(cancelItem);
        mAdapter.addAll(data);
    }

    private void initRecyclerView() {
        mAdapter = new LiveLinkingOperateAdapter(getContext());
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                LiveUserLinkingOperateModel item = mAdapter.getItem(position);
                // Every branch closes the dialog first; cancel does nothing more, and the other
                // branches skip the callback when no listener is set.
                if (item.getType() == -1) {
                    close();
                } else if (item.getType() == 0) {
                    close();
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onDisconnect();
                    }
                } else if (item.getType() == 1) {
                    close();
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onSwitchCamera();
                    }
                } else if (item.getType() == 2) {
                    close();
                    if (mOnOperateListener != null) {
                        // Requests the opposite of the state captured at creation, for example
                        // true gives `onSwitchMainView(false)`.
                        mOnOperateListener.onSwitchMainView(!mIsAnchorViewMain);
                    }
                }
            }

        });

        //设置item分割线
        CommonItemDecoration decoration = new CommonItemDecoration(getContext(), 1);
        decoration.setSpacing(ViewUtil.dpToPx(4.0F));
        // Draws the 4 dp spacing after the last row too.
        decoration.setShowLast(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_link_operate;
    }


    /**
     * Returns this so the call can be chained after `newInstance`.
     */
    public LiveLinkingOperateDialog setOnOperateListener(OnOperateListener onOperateListener) {
        this.mOnOperateListener = onOperateListener;
        return this;
    }

    /**
     * May stay null; the click handler checks it before each callback.
     */
    public OnOperateListener mOnOperateListener;

    public interface OnOperateListener {
        void onDisconnect();

        void onSwitchMainView(boolean isAnchorViewMain);

        void onSwitchCamera();
    }
}
