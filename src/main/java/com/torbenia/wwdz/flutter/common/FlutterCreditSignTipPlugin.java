/*
 * Handles "showEarnestMoneyAlertView" by showing a DepositRuleDialog over the top activity, filled
 * with the rule text that Flutter sends. No path calls result, so the Flutter side never receives
 * a reply.
 */
package com.torbenia.wwdz.flutter.common;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.player.dialog.DepositRuleDialog;
import com.torbenia.wwdz.util.ValueUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * 信用签约
 */
public class FlutterCreditSignTipPlugin extends TypedMethodPlugin<FlutterCreditSignTipPlugin.DialogContentBean> {


    @Override
    public void handleCall(@NonNull FlutterCreditSignTipPlugin.DialogContentBean dialogContentBean,
                                 @NonNull MethodChannel.Result result) {
        // With no activity from ActivityUtils.getTopActivity() the call returns at once and no
        // dialog is shown.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // The dialog is built only when ValueUtils.isNotEmptyText accepts ruleString; otherwise
        // the call does nothing visible.
        if (ValueUtils.isNotEmptyText(dialogContentBean.ruleString)) {
            // 弹出框展示
            DepositRuleDialog depositRuleDialog = new DepositRuleDialog(activity);
            depositRuleDialog.setContent(dialogContentBean.ruleString);
            depositRuleDialog.show();
        }
    }

    @Override
    public String getMethodName() {
        return "showEarnestMoneyAlertView";
    }

    /**
     * ruleString is the text that setContent places in the dialog.
     */
    public static final class DialogContentBean implements Serializable{
        @SerializedName("ruleString")
        public String ruleString;
    }
}
