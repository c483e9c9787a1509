/*
 * Routed screen that fetches the publish configuration and either opens its direct link or shows
 * it in a bottom-sheet dialog, finishing itself when that dialog closes. A static cache holds the
 * last configuration shown as a dialog, so a new instance can display it at once while the network
 * request runs. The fresh answer then goes through the same dispatch step.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.ui.nirvana.model.NirvanaHomeService;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaPublishModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

@Route(path = "/thin/publish")
public class NirvanaPublishActivity extends BaseActivity implements DismissListener {

    private NirvanaPublishDialog publishDialog;

    /**
     * Shared by all instances; set only when a dialog is shown and cleared when a direct link is
     * opened.
     */
    public static NirvanaPublishModel lastNirvanaPublishModel;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        if (lastNirvanaPublishModel != null) {
            if (TextUtils.isEmpty(lastNirvanaPublishModel.getDirectJumpUrl())) {
                dispatchPublishModel(lastNirvanaPublishModel);
            }
        }
        WwdzNet.getInstance().createService(NirvanaHomeService.class).publishClick()
                .subscribe(new WwdzObserver<WwdzNetResponse<NirvanaPublishModel>>(this){
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<NirvanaPublishModel> data) {
                        ToastUtil.showErrorToast(type, data);
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<NirvanaPublishModel> data) {
                        // A success with no data shows nothing and leaves the activity open.
                        if (data.getData() != null) {
                            NirvanaPublishModel publishModel = data.getData();
                            dispatchPublishModel(publishModel);
                        }
                    }
                });
    }

    private void dispatchPublishModel(NirvanaPublishModel publishModel) {
        if (TextUtils.isEmpty(publishModel.getDirectJumpUrl())) {
            lastNirvanaPublishModel = publishModel;
            // When the cached model's dialog is already up, the fresh model is cached but not
            // shown, so the open dialog keeps the older buttons.
            if (this.publishDialog != null && this.publishDialog.isShowing()) {
                return;
            }
            this.publishDialog = new NirvanaPublishDialog();
            this.publishDialog.setData(publishModel);
            // Closing the dialog calls onDismiss, which finishes this activity.
            this.publishDialog.setDialogDismissListener(this);
            this.publishDialog.show(getSupportFragmentManager(), "publish");
        } else {
            SchemeUtil.openUrl(this, publishModel.getDirectJumpUrl());
            // Clearing the cache means the next instance waits for its own request before showing
            // anything.
            lastNirvanaPublishModel = null;
            finish();
        }
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public void onDismiss() {
        finish();
    }
}
