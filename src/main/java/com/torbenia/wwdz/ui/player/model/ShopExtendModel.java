/*
 * Pairs a tool name with its list of PlayerExtendItemModel entries. getShopTools returns the
 * stored list itself, so a caller's edits change this model.
 */
package com.torbenia.wwdz.ui.player.model;

import java.util.List;

public class ShopExtendModel {
    String toolName;
    List<PlayerExtendItemModel> shopTools;

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public List<PlayerExtendItemModel> getShopTools() {
        return shopTools;
    }

    public void setShopTools(List<PlayerExtendItemModel> shopTools) {
        this.shopTools = shopTools;
    }
}
