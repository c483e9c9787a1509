/*
 * Decides whether a logged-in user should see a teen-mode protection dialog and, if so, queues it
 * with the host's dialog manager. checkJuvenileDialog fetches the popup info and either builds a
 * dialog carrying the content, the Flutter route and the callback, or reports false at once. Once
 * the dialog is shown, initView fills the tips text, the two buttons set isJumpToFlutter and
 * dismiss, and onDismiss passes that flag to the callback.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.DialogTask;
import com.torbenia.wwdz.juvenile.model.JuvenileDialogInfo;
import com.torbenia.wwdz.juvenile.service.JuvenileService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.apache.commons.lang3.StringUtils;

public class HomeJuvenileProtectionDialog extends WwdzBaseTipsDialog {
    /**
     * Tag under which the dialog task is registered with the dialog manager.
     */
    private static final String TAG = "JuvenileDialog";
    private String mContentTips; // 弹窗内容
    private String mJumpUrl;
    /**
     * Receives the result on dismissal, or directly from checkJuvenileDialog when no dialog is
     * queued.
     */
    private DismissCallback mDismissInterface;

    /**
     * Stays false unless the first button is pressed, so any other dismissal reports false.
     */
    private boolean isJumpToFlutter = false;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(2131299819)
    TextView mTips;
    public interface DismissCallback {
        void onResult(boolean isJumpToFlutter);
    }
    /**
     * Logged-out users get false without a network call. The context must implement
     * DialogManagerOwner, because a dialog that is built gets added to its manager.
     */
    public static void checkJuvenileDialog(Context context, DismissCallback callback) {
        if (!AccountUtil.isLogin()) {
            callback.onResult(false);
            return;
        }
        WwdzNet.getInstance().createService(JuvenileService.class).getJuvenileDialogInfo().subscribe(new WwdzObserver<WwdzNetResponse<JuvenileDialogInfo>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<JuvenileDialogInfo> data) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<JuvenileDialogInfo> data) {
                // A missing response body counts as no dialog.
                if (data == null || data.getData() == null){
                    if (callback != null){
                        callback.onResult(false);
                    }
                    return;
                }
                JuvenileDialogInfo result = data.getData();
                // The dialog is queued only when teen-mode popup is on and StringUtils.isNotBlank
                // accepts the content. Otherwise the result is false.
                if (result.isPopUpTeenMode() && StringUtils.isNotBlank(result.getPopUpContent())){
                    HomeJuvenileProtectionDialog homeJuvenileDialog = new HomeJuvenileProtectionDialog();
                    homeJuvenileDialog.mContentTips = result.getPopUpContent();
                    homeJuvenileDialog.mJumpUrl = result.getClientFlutterRoute();
                    homeJuvenileDialog.mDismissInterface = callback;
                    DialogTask.DialogTaskBuilder builder = DialogTask.newBuilder(homeJuvenileDialog);
                    // Priority 222 and the tag define this task's place in the manager's queue;
                    // startShowDialog runs right after it is added.
                    builder.setPriority(222);
                    builder.setTag(TAG);
                    DialogTask dialogTask = builder.build();
                    DialogManager dialogManager = ((DialogManagerOwner) context).getDialogManager();
                    dialogManager.addDialog(dialogTask);
                    dialogManager.startShowDialog();
                }else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    @Override
    protected boolean canDismissOutSide() {
        // Touches outside the dialog do not dismiss it.
        return false;
    }

    @Override
    public int getLayoutId(){
        return R.layout.juvenile_protection_dialog;
    }
    @Override
    public void initView() {
        // mContentTips is assigned before the dialog is queued, so it is set by the time the view
        // is built.
        mTitle.getPaint().setFakeBoldText(true);
        mTips.setText(mContentTips);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissInterface != null) {
            mDismissInterface.onResult(isJumpToFlutter);
        }
    }

    /**
     * Each branch sets the flag before dismissAllowingStateLoss, because onDismiss reads it to
     * build the callback result.
     */
    @OnClick({2131301668, 2131297191})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.first_button) {
            //跳转flutter页面
            SchemeUtil.openUrl(getContext(), mJumpUrl);
            isJumpToFlutter = true;
            // dismissAllowingStateLoss avoids a state-loss exception if the host has already saved
            // its state.
            dismissAllowingStateLoss();
        } else if (id == R.id.second_button) {
            isJumpToFlutter = false;
            dismissAllowingStateLoss();
        }
    }
}
