package com.torbenia.wwdz.ui.player.model.request;

import com.torbenia.wwdz.base.ListDataRequest;

/**
 * Request body of the auction list used by batch send: the paging fields, the list type, and
 * the itemId to start from (sent only when set).
 */
public class AuctionListRequest extends ListDataRequest {
    private String type;
    private String itemId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
