package com.torbenia.wwdz.ui.player.listener;

/**
 * Called by the batch-send adapters (AuctionGroupSendAdapter, BatchSendVideoAdapter) whenever the
 * selection changes, so the page can refresh its send button.
 */
public interface RefreshCallback {

    void onRefresh();
}
