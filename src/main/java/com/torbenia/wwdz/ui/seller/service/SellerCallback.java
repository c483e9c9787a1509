/*
 * Single-method callback that receives an untyped result, which can be loaded data or an error
 * message string.
 */
package com.torbenia.wwdz.ui.seller.service;

public interface SellerCallback {
    void onSuccess(Object object);
}
