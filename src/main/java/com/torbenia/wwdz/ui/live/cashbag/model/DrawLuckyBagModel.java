/*
 * Gson-parsed outcome of one draw: a success flag, the amount won as text, and a failure reason,
 * with a fixed serialVersionUID for Java serialization.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrawLuckyBagModel implements Serializable {
    private static final long serialVersionUID= -7531015054924567608L;
    /**
     * drawAmount : string //抽到的红包金额(已抽取)
     * drawResult : boolean //抽取结果(true 成功 false否)
     * failReason : string //失败原因
     */

    @SerializedName("drawAmount")
    private String drawAmount;
    @SerializedName("drawResult")
    private boolean drawResult;
    @SerializedName("failReason")
    private String failReason;

    public String getDrawAmount() {
        // Null or empty amounts become "", while failReason has no such fallback and may return
        // null.
        return TextUtils.isEmpty(drawAmount)? "" : drawAmount;
    }

    public String getFailReason() {
        return failReason;
    }

    public boolean isDrawResult() {
        return drawResult;
    }
}
