/*
 * Holds shipping display data for an item: a cost, a display name and a display image, all
 * returned exactly as set, so unset values are null.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class ShipTemplateInfoVOBean implements Serializable {

    /**
     * The cost is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String shipCost;
    private String shipDisplayName;
    private String shipDisplayImage;

    public String getShipCost() {
        return shipCost;
    }

    public String getShipDisplayName() {
        return shipDisplayName;
    }

    public String getShipDisplayImage() {
        return shipDisplayImage;
    }

    public void setShipCost(String shipCost) {
        this.shipCost = shipCost;
    }

    public void setShipDisplayName(String shipDisplayName) {
        this.shipDisplayName = shipDisplayName;
    }

    public void setShipDisplayImage(String shipDisplayImage) {
        this.shipDisplayImage = shipDisplayImage;
    }
}
