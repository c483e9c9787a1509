/*
 * Network callback that pushes a fetched cart count into a CartBadgeController; badge must be set
 * before a success arrives.
 */
package com.torbenia.wwdz.ui.static_sale.manager;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class CartAmountObserver extends WwdzObserver<WwdzNetResponse<Integer>> {
    CartBadgeController badge;

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<Integer> response) {
        int count = response.getData();
        badge.setCount(count);
        // Stored after setCount so that setCount compares the new count with the previous one
        // rather than with itself.
        badge.lastCount = count;
    }

    @Override
    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Integer> response) {

    }

    protected CartAmountObserver() {
        super(null);
    }
}
