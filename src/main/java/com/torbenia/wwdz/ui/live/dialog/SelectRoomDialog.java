/*
 * Bottom dialog that lists the rooms the user can push a live stream to, with the given roomId
 * marked as selected. createDialog builds a full-width window at the bottom, and initDialog sets
 * up the adapter and loads the rooms from LiveService. Tapping a room updates the selection,
 * reports it to the listener and dismisses. dismiss also drops the listener and the adapter's row
 * callback.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.adapter.SelectRoomAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

public class SelectRoomDialog extends BaseDialogFragment {

    @BindView(2131300326)
    RecyclerView rvRoom;

    private SelectRoomAdapter adapter;
    private String roomId;
    private OnRoomSelectedListener roomSelectedListener;

    public static SelectRoomDialog newInstance(String roomId) {
        SelectRoomDialog dialog = new SelectRoomDialog();
        Bundle args = new Bundle();
        args.putString("select_room_id_key", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Dialog createDialog() {
        // No title bar, cancelable by touching outside, anchored to the bottom at full width.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493436);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        roomId = getArguments().getString("select_room_id_key");
        adapter = new SelectRoomAdapter(getActivity());
        rvRoom.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRoom.setAdapter(adapter);
        // The preselected id is given to the adapter before the rows load.
        adapter.setSelectedRoomId(roomId);
        loadUsableRooms();
    }

    private void loadUsableRooms() {
        try {
            WwdzNet.getInstance()
                    .createService(LiveService.class)
                    .getQueryUsableLiveRoom()
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<DoPushModel>>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<DoPushModel>> bean) {
                            // A failure shows the server message only when it is present and not
                            // empty.
                            if (bean != null && ValueUtils.isNotEmptyText(bean.getMessage())) {
                                ToastUtil.showToastMessage(bean.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<List<DoPushModel>> ret) {
                            // Only code 1001 with a non-empty list fills the rows; any other
                            // outcome leaves the list empty with no message. The row listener is
                            // registered only here, so no row can be selected before a successful
                            // load.
                            if (ret.getCode() == 1001) {
                                if (ret.getData() != null && ret.getData().size() > 0) {
                                    List<DoPushModel> models = ret.getData();
                                    adapter.addAll(models);
                                    adapter.setOnRoomSelectListener((position, roomId, roomName) -> {
                                        adapter.setSelectedRoomId(roomId);
                                        if (roomSelectedListener != null) {
                                            roomSelectedListener.onRoomSelected(roomId, roomName);
                                        }
                                        dismiss();
                                    });
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request are logged, not
            // rethrown.
            LogConfig.logInfo("SelectRoomDialog" + e.getMessage());
        }
    }

    @OnClick(R.id.iv_close)
    public void click(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss avoids the state-loss exception after onSaveInstanceState, and
        // the check skips a dialog that is not attached.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        // Clearing both callbacks stops any selection from reaching the host after dismissal.
        if (roomSelectedListener != null) {
            roomSelectedListener = null;
        }

        if (adapter != null) {
            adapter.clearOnRoomSelectListener();
        }
    }

    /**
     * Must be set before a row is tapped; dismiss sets it back to null.
     */
    public void setOnRoomSelectedListener(OnRoomSelectedListener listener) {
        roomSelectedListener = listener;
    }

    public interface OnRoomSelectedListener {
        void onRoomSelected(String roomId, String roomName);
    }
}
