package com.torbenia.wwdz.ui.me.model;

import com.meituan.robust.ChangeQuickRedirect;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates getters and setters; counts default to 0.
 */
@Getter
@Setter
public class AuctionRecordModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int auctionNum;
    private int overNum;
    private int totalNum;
    private String jumpUrl;

    // Written out (Lombok skips getters that exist), so builds without annotation processing
    // see them too.
    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
