/*
 * Result hook for ShopCouponServiceImpl: onSuccess receives the response data, and onError
 * receives a message or a response object.
 */
package com.torbenia.wwdz.ui.shop.coupon.service;

public interface ServiceCallback {
    void onSuccess(Object... objects);
    void onError(Object objects);
}
