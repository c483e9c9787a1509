/*
 * Defines a handle hook that takes a context, url, parameters, request code and extras, and
 * returns a boolean.
 */
package com.torbenia.wwdz.hybridflutter.container.router;

import android.content.Context;

import java.util.Map;

public class RouteHandler {

    public boolean handle(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> extras) {
        throw null;
    }

}
