/*
 * Handles "enterIntoPayDeposit" by routing to the "/pay/unify_pay" page with the order number and
 * operate type that Flutter sends. result is never answered, so the Dart call receives no reply.
 */
package com.torbenia.wwdz.flutter.common;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.ValueUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * 录入预付成功信息页面保证金支付
 */
public class FlutterEnterInfoPayDepositPlugin extends TypedMethodPlugin<FlutterEnterInfoPayDepositPlugin.EnterInfoPayDepositResult> {


    @Override
    public void handleCall(@NonNull FlutterEnterInfoPayDepositPlugin.EnterInfoPayDepositResult result,
                                 @NonNull MethodChannel.Result result1) {
        try {
            // Navigation happens only when orderNo passes ValueUtils.isNotEmptyText. operateType
            // is not checked and may go into the bundle as null.
            if (result != null && ValueUtils.isNotEmptyText(result.orderNo)) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", result.orderNo);
                bundle.putString("operateType", result.operateType);
                RouteUtils.navigation("/pay/unify_pay", bundle);

            }
        } catch (Exception e) {
            // Any exception from building the bundle or routing is only printed, so Flutter learns
            // nothing about the failure.
            e.printStackTrace();
        }
    }

    @Override
    public String getMethodName() {
        return "enterIntoPayDeposit";
    }

    public static final class EnterInfoPayDepositResult implements Serializable{
        @SerializedName("operateType")
        public String operateType;
        @SerializedName("orderNo")
        public String orderNo;
    }

}
