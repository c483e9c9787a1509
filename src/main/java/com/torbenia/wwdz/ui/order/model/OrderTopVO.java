/*
 * Read-only data for a top area: image, title, jump URL, user id, user level and a jump type. The
 * raw jump type string has no getter and is exposed only as a ShopJumpTypeState.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.order.status.ShopJumpTypeState;

public class OrderTopVO {

    @SerializedName("jumpUrlType")
    private String jumpUrlType;

    @SerializedName("topImage")
    private String topImage;

    @SerializedName("topJumpUrl")
    private String topJumpUrl;

    @SerializedName("topTitle")
    private String topTitle;

    @SerializedName("topUserId")
    private String topUserId;

    @SerializedName("userLevel")
    private Integer userLevel;

    public ShopJumpTypeState getItemJumpUrlType() {
        // Converts on every call through ShopJumpTypeState.to, so the result follows the current
        // string.
        return ShopJumpTypeState.to(jumpUrlType);
    }

    public String getTopImage() {
        return topImage;
    }

    public String getTopJumpUrl() {
        return topJumpUrl;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getTopUserId() {
        return topUserId;
    }

    public Integer getUserLevel() {
        // Boxed and possibly null; unboxing it into an int throws NullPointerException.
        return userLevel;
    }
}
