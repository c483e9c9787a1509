// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A token result, as carried by the JSON text that TokenResultListener receives. */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    /** Reads {"code","msg","token"}; null when the text is not such JSON. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
