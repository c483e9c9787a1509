/*
 * Bottom sheet of live-stream actions for an anchor, driven by a DoPushModel passed in the
 * arguments. initDialog reads the model and sets which rows show, based on the anchor type and the
 * live and device flags. Clicks either dismiss at once or start a network call first: start-live,
 * settings-style preview and upgrade dismiss only when the server answers code 1001 with data.
 * anchorType is stored in initDialog and read later by openLiveSetting's callback to pick which
 * settings screen opens.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.activity.LiveSettingActivity;
import com.torbenia.wwdz.ui.live.goodsmanager.activity.GoodsManageNewActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveSettingActivity;
import com.torbenia.wwdz.ui.live.model.ApplyLiveModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class LiveHintDialog extends BaseDialogFragment {

    /**
     * Several rows pair a TextView with a separate View that is shown and hidden along with it.
     */
    @BindView(2131301687)
    TextView tvImmediatelyLive;
    @BindView(2131301892)
    TextView tvLivePreview;
    @BindView(2131301872)
    TextView tvLiveGoodsManage;
    @BindView(2131303154)
    View vImmediatelyLive;
    @BindView(2131303173)
    View vLivePreview;
    @BindView(2131303175)
    View vLiveRedPackage;
    @BindView(2131301901)
    TextView tvLiveRedPackageManage;
    @BindView(2131299211)
    LinearLayout llLiveUpdate;
    @BindView(2131303185)
    View vLiveUpdate;
    @BindView(2131301936)
    TextView tvLiveUpdateTips;
    /**
     * Null when the arguments hold no model. anchorType stays 0 until initDialog reads it.
     */
    private DoPushModel pushModel;
    private int anchorType;

    public static LiveHintDialog createWithModel(DoPushModel pushModel){
        // The model is stored as a Parcelable under "do_push_key", the same key initDialog reads.
        LiveHintDialog dialog=new LiveHintDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("do_push_key",pushModel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @OnClick({2131301687, 2131301892, 2131301872, 2131301901, R.id.tv_cancel, 2131299211})
    public void click(View view){
        // Start-live passes type 1 and the settings-style preview passes type 0 to the settings
        // call. Both dismiss only after a successful reply.
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case 2131301687:
                openLiveSettingByType(1);
                break;
            case 2131301892:
                if (pushModel != null && pushModel.getLiveingFlag() == 2) {
                    // liveingFlag为2时跳转到直播预览，否则跳转到直播设置页
                    WWDZRouterJump.toLivePreview(getActivity(), pushModel.getRoomId(), 9001);
                    dismiss();
                } else {
                    openLiveSettingByType(0);
                }
                break;
            case 2131301872:
            	// Goods management needs the room ID, so with no model the click does nothing and
            	// the dialog stays open.
            	if (null != pushModel) {
					GoodsManageNewActivity.toGoodsManage(pushModel.getRoomId(), 0);
					dismiss();
				}
                break;
            case 2131301901:
            	WWDZRouterJump.toLiveRedPackageManager(getActivity());
                dismiss();
                break;
            case 2131299211:
                openApplyLive();
                break;
        }
    }

    @Override
    protected Dialog createDialog() {
        // Borderless dialog pinned to the bottom at full width. It closes on an outside touch and
        // resizes when the keyboard shows.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493432);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Expects the arguments set by createWithModel. With a null model, every row keeps its
        // layout default.
        pushModel = getArguments().getParcelable("do_push_key");
        if (pushModel!=null){
            anchorType = pushModel.getAnchorType();
            // Anchor type 2 hides goods management, red packet and upgrade. Other types show them,
            // and the upgrade tip appears only when the edit tips are non-empty.
            if (anchorType == 2) {
                tvLiveGoodsManage.setVisibility(View.GONE);
                vLiveRedPackage.setVisibility(View.GONE);
                tvLiveRedPackageManage.setVisibility(View.GONE);
                llLiveUpdate.setVisibility(View.GONE);
                vLiveUpdate.setVisibility(View.GONE);
            } else {
                tvLiveGoodsManage.setVisibility(View.VISIBLE);
                vLiveRedPackage.setVisibility(View.VISIBLE);
                tvLiveRedPackageManage.setVisibility(View.VISIBLE);
                llLiveUpdate.setVisibility(View.VISIBLE);
                vLiveUpdate.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pushModel.getEditTips())) {
                    tvLiveUpdateTips.setText(pushModel.getEditTips());
                    tvLiveUpdateTips.setVisibility(View.VISIBLE);
                } else {
                    tvLiveUpdateTips.setVisibility(View.GONE);
                }
            }

            int liveingFlag = pushModel.getLiveingFlag();
            boolean livedeviceFlag = pushModel.isLivedeviceFlag();
            // Only liveingFlag 1 lets the device flag hide the start-live and preview rows; e.g.
            // flag 1 with device false hides both, while flag 0 shows them either way.
            if (liveingFlag == 1) {
                setLiveOptionsVisible(livedeviceFlag);
            } else {
                setLiveOptionsVisible(true);
            }
        }
    }

    /**
     * 打开申请升级版本
     */
    private void openApplyLive() {
        try {
            // Fetches upgrade info. Success with code 1001 and data opens the apply page and
            // dismisses; other codes leave the dialog open, and a failure toasts the server
            // message if there is one. Exceptions thrown while setting up the call are logged.
            WwdzNet.getInstance().createService(LiveService.class).getUpdateLiveInfo()
                    .subscribe(new WwdzObserver<WwdzNetResponse<ApplyLiveModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ApplyLiveModel> response) {
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ApplyLiveModel> t) {
                            int code = t.getCode();
                            if (code == 1001 && null != t.getData()) {
                                WWDZRouterJump.toApplyLive(LiveHintDialog.this.getActivity());
                                LiveHintDialog.this.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("LiveHintDialog" + e.getMessage());
        }
    }

    /**
     * 打开直播设置页接口
     */
    private void openLiveSetting(final int type) {
        try {
            // Fetches the current room. Anchor type 2 opens the identify settings screen, but only
            // while an activity is attached; other types open LiveSettingActivity. The dialog
            // dismisses in both cases.
            WwdzNet.getInstance().createService(LiveService.class).getLiveRoom()
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> t) {
                            int code = t.getCode();
                            if (code == 1001 && null != t.getData()) {
                                if(anchorType == 2) {
                                    if (LiveHintDialog.this.getActivity() != null) {
                                        IdentifyLiveSettingActivity.goIdentifyLiveSettingActivity(LiveHintDialog.this.getActivity(), type, t.getData());
                                    }
                                } else {
                                    LiveSettingActivity.goLiveSettingActivity(type, t.getData());
                                }
                                LiveHintDialog.this.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("LiveHintDialog" + e.getMessage());
        }
    }

    /**
     * 打开直播设置页
     */
    private void openLiveSettingByType(final int type) {
        // Forwards type unchanged to openLiveSetting.
        openLiveSetting(type);
    }

    /**
     * 设置直播选项的可视性功能
     */
    private void setLiveOptionsVisible(boolean livedeviceFlag) {
        // livedeviceFlag为true时显示立即直播和直播预览，否则隐藏
        if (livedeviceFlag) {
            // Each option's text and its companion view are toggled together, so the two always
            // match.
            tvImmediatelyLive.setVisibility(View.VISIBLE);
            vImmediatelyLive.setVisibility(View.VISIBLE);
            tvLivePreview.setVisibility(View.VISIBLE);
            vLivePreview.setVisibility(View.VISIBLE);
        } else {
            tvImmediatelyLive.setVisibility(View.GONE);
            vImmediatelyLive.setVisibility(View.GONE);
            tvLivePreview.setVisibility(View.GONE);
            vLivePreview.setVisibility(View.GONE);
        }
    }
}
