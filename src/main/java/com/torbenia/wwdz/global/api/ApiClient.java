/*
 * Both methods execute throw null, so every call throws a NullPointerException at once.
 */
package com.torbenia.wwdz.global.api;

import java.util.List;

public class ApiClient {

    public void requestData(String plugin, String method, ApiCallback callback) {
        throw null;
    }

    public void setItems(List<Object> list) {
        throw null;
    }
}
