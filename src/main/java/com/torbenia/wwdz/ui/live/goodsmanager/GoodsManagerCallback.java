package com.torbenia.wwdz.ui.live.goodsmanager;

/**
 * Result of an anchor goods-manager request (e.g. putting goods on the shelf in AnchorNetEngine):
 * 0 reports success.
 */
public interface GoodsManagerCallback {
    void onResult(int code);
}
