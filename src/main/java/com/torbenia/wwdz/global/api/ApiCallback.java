/*
 * Empty marker interface taken as the callback argument of ApiClient.requestData; it declares no
 * methods.
 */
package com.torbenia.wwdz.global.api;

public interface ApiCallback {
}
