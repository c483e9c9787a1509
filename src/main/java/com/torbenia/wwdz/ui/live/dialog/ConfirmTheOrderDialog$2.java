/*
 * Handles the reply to an address request for the confirm-order dialog. On failure it toasts the
 * server message, or a fixed text when no response arrived. On success it passes the address to
 * refreshAddress only for code 1001 with data present.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ToastUtil;

class ConfirmTheOrderDialog$2 extends WwdzObserver<WwdzNetResponse<AddressModel>> {
    ConfirmTheOrderDialog dialog;

    @Override
    public void onFailure(final WwdzNetErrorType wwdzNetErrorType, final WwdzNetResponse<AddressModel> wwdzNetResponse) {
        ToastUtil.showToastMessage((wwdzNetResponse == null) ? "服务端异常" : wwdzNetResponse.getMessage());
    }

    @Override
    public void onSuccess(final WwdzNetResponse<AddressModel> wwdzNetResponse) {
        if (wwdzNetResponse.getCode() == 1001 && wwdzNetResponse.getData() != null) {
            dialog.refreshAddress(wwdzNetResponse.getData());
        }
        else {
            // Any other code, or code 1001 without data, resets the dialog to its empty address
            // prompt and clears addressId.
            dialog.refreshAddress(null);
        }
    }

    protected ConfirmTheOrderDialog$2() {
        super(null);
    }
}
