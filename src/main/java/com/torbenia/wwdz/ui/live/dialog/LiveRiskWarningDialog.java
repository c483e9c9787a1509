/*
 * Shows a centred, full-width risk notice in a live room, with the notice text and room id taken
 * from newInstance arguments. initDialog registers the dialog with LiveAppDialogManager and fills
 * the text, and dismiss removes it again, so every close goes through dismiss. One button closes
 * at once; the other sends the room id to the consume-hint service and closes only after a
 * successful response. On failure the dialog stays open.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述： 直播间风险提示
 */
public class LiveRiskWarningDialog extends BaseDialogFragment {

    @BindView(2131302497)
    TextView tvConsumeHint;
    /**
     * Set in initDialog; when it is empty, the confirm button does nothing.
     */
    private String roomId;

    /**
     * The room id is sent as a string; the Boolean in a successful response is not read, and any
     * success dismisses.
     */
    private void requestConsumeHint(String roomId){
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getConsumeHint(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        LiveRiskWarningDialog.this.dismiss();
                    }
                });
    }

    /**
     * The bundle keys must match the ones read in initDialog.
     */
    public static LiveRiskWarningDialog newInstance(String roomId,String consumeHint) {

        LiveRiskWarningDialog liveRiskWarningDialog = new LiveRiskWarningDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId_key", roomId);
        bundle.putString("consumeHint_key", consumeHint);
        liveRiskWarningDialog.setArguments(bundle);
        return liveRiskWarningDialog;
    }

    @OnClick({2131298500, 2131302496})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.first_click_view) {
            dismiss();
        } else if (id == R.id.second_click_view_live_risk_warning_dialog) {
            if(!TextUtils.isEmpty(roomId)){
                requestConsumeHint(roomId);
            }
        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the dialog is not attached, so only the manager entry is
        // removed; dismissAllowingStateLoss also works after state has been saved.
        if(getFragmentManager() != null){
            super.dismissAllowingStateLoss();
        }
        // Runs even when the dialog is not attached, so the manager never keeps a closed dialog.
        LiveAppDialogManager.getInstance().removeDialog(this);
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493293);
        // Only the buttons close it; touches outside are ignored.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceStateNonNull) {
        // Registration comes first, so the manager holds the dialog even when reading the
        // arguments fails.
        try {
            LiveAppDialogManager.getInstance().addDialog(this);
            roomId = getArguments().getString("roomId_key");
            String consumeHint = getArguments().getString("consumeHint_key");
            tvConsumeHint.setText(consumeHint);
        }catch (Exception e){
            // Any exception, such as missing arguments, shows this fixed notice; a missing hint
            // key gives null and does not reach this path.
            tvConsumeHint.setText("亲爱的用户您好，您已在藏品汇平台原石消费满10万以上，郑重提醒您：翡翠原石由于商品性质特殊，不在国家规定的七天无理由范围内，切擦加工后不支持退换货，购买需理智，量力而为才能更好体验原石擦切乐趣！");
        }
    }

}
