/*
 * Bottom grid of extra live-room actions. setRoomData and setClarity put their values into one
 * arguments bundle before the dialog is shown; initView reads them back, builds the tool list and
 * shows it in a four-column grid. Each tap is reported to the tracker and closes the dialog; the
 * tapped item's name is then compared with string resources to pick a ToolMoreListener callback or
 * to open the play settings dialog.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.LiveToolAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.model.LiveToolModel;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class LiveToolMoreDialog extends WwdzBaseBottomDialog {

    @BindView(2131300349)
    RecyclerView recyclerView;
    /**
     * May be null; every branch of the click handler checks before calling it.
     */
    private ToolMoreListener onToolMoreInterface;
    /**
     * Created lazily and shared by setRoomData and setClarity, so both values end up in the same
     * arguments bundle whatever order the setters are called in.
     */
    Bundle bundle;
    LiveToolAdapter liveToolAdapter;
    private DoPushModel doPushModel;
    private List<LiveClarity> liveClarities;
    private boolean teenModeStatus;
    /**
     * Filled by initData; its order is the order of the grid cells.
     */
    private List<LiveToolModel> list;

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_tool_dialog;
    }

    @Override
    public void initView() {
        // Arguments must exist here; in this class only setRoomData and setClarity create them.
        doPushModel = getArguments().getParcelable("key_push_model");
        liveClarities = getArguments().getParcelableArrayList("key_clarities");
        // initData must run first because initRecyclerView hands the list to the adapter.
        initData();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        list = new ArrayList<>();
        // Refresh and fan notice always come first, complain and report only when the push model
        // allows them, and record and settings always come last; a null push model gives four
        // cells, one grid row.
        list.add(new LiveToolModel(R.mipmap.ic_live_bottom_more_notif, getString(R.string.text_refresh)));
        list.add(new LiveToolModel(R.mipmap.ic_live_bottom_more_gouwu_cart, getString(R.string.text_notify_fans)));
        if (doPushModel != null) {
            if (!TextUtils.isEmpty(doPushModel.getComplainUrl())) {
                list.add(new LiveToolModel(R.mipmap.ic_live_bottom_more_comp, getString(R.string.text_complain)));
            }
            if (doPushModel.isReportButton()) {
                list.add(new LiveToolModel(R.mipmap.ic_live_bottom_more_report, getString(R.string.text_report)));
            }
        }
        list.add(new LiveToolModel(R.mipmap.ic_live_bottom_more_record, getString(R.string.text_record)));
        list.add(new LiveToolModel(R.drawable.ic_live_setting, getString(R.string.text_change_setting)));
    }

    private void initRecyclerView() {
        liveToolAdapter = new LiveToolAdapter(getContext());
        liveToolAdapter.setData(list);
        // The decoration's span count of 4 matches the GridLayoutManager, with spacing of 1dp
        // converted to pixels.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, ScreenUtils2.dpToPxInt(getContext(), 1), true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        recyclerView.setAdapter(liveToolAdapter);
        // Actions are matched by display name, so a cell's name and the matching branch must come
        // from the same string resource.
        liveToolAdapter.setClickListener((View v, int position, LiveToolModel model) -> {
            String name = model.getName();
            TrackDialogData dialogData = new TrackDialogData();
            dialogData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
            dialogData.setTitle("功能点击");
            dialogData.setButtonName(name);
            TrackUtil.get().report().uploadDialogClick(recyclerView, dialogData);
            // The dialog is closed before any action runs.
            close();
            if (getString(R.string.text_refresh).equals(name)) {
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onRefresh();
                }
            } else if (getString(R.string.text_share).equals(name)) {
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onShare();
                }
            } else if (getString(R.string.text_notify_fans).equals(name)) {   //开播通知
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onNotifyFans();
                }
            } else if (getString(R.string.text_complain).equals(name)) {   //违禁品

                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onComplain();
                }
            } else if (getString(R.string.text_report).equals(name)) {   //违规举报
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onReport();
                }
            } else if (getString(R.string.text_record).equals(name)) {   //录制
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onRecord();
                }
            } else if (getString(R.string.text_suspend_live).equals(name)) {   //直播挂起
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onSuspendLive();
                }
            } else if (getString(R.string.text_change_setting).equals(name)) {   //直播设置
                // Settings skips the listener and opens LivePlaySettingDialog directly.
                WwdzBaseDialog dialog = LivePlaySettingDialog.newInstance();
                dialog.show(getContext());
            } else if (getString(R.string.tv_gift).equals(name)) {   //礼物
                // The gift tap sends an extra element report before calling the listener.
                TrackUtil.get().report().uploadElement(v, "礼物按钮", true, getContext());
                if (onToolMoreInterface != null) {
                    onToolMoreInterface.onGift();
                }
            }
        });
    }

    public void setOnToolMoreInterface(ToolMoreListener toolMoreListener) {
        this.onToolMoreInterface = toolMoreListener;
    }

    public void setTeenModeStatus(boolean status) {
        this.teenModeStatus = status;
    }

    /**
     * setArguments gets the same shared bundle each time, so earlier keys survive a later call.
     */
    public void setRoomData(DoPushModel model) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("key_push_model", model);
        setArguments(bundle);
    }

    public void setClarity(List<LiveClarity> list) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The cast needs an ArrayList or null; any other List type throws ClassCastException.
        bundle.putParcelableArrayList("key_clarities", (ArrayList<? extends Parcelable>) list);
        setArguments(bundle);
    }

    public interface ToolMoreListener {
        /**
         * 分享
         */
        void onShare();

        /**
         * 通知粉丝
         */
        void onNotifyFans();

        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 礼物清单
         */
        void onGift();

        /**
         * 违规举报
         */
        void onReport();

        /**
         * 违禁举报
         */
        void onComplain();

        /**
         * 录制
         */
        void onRecord();


        /**
         * 挂起直播
         */
        void onSuspendLive();
    }
}
