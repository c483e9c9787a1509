package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop in the "often visited" row of the follow feed; a footer entry closes the row.
 */
public class FollowOftenShopsDto implements Serializable {
    private boolean footer;
    private String logo;
    private int shopViewType;
    private String label;
    private String shopName;
    private String userJumpUrl;
    private String shopId;
    private String roomName;
    private String roomId;

    public boolean isFooter() {
        return footer;
    }

    public String getLogo() {
        return logo;
    }

    public int getShopViewType() {
        return shopViewType;
    }

    public String getLabel() {
        return label;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserJumpUrl() {
        return userJumpUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The entry that closes the row (the "more" item); only its footer flag is set.
     */
    public static FollowOftenShopsDto createFooterDto() {
        FollowOftenShopsDto dto = new FollowOftenShopsDto();
        dto.footer = true;
        return dto;
    }
}
