/*
 * Groups the resale items of one shop with the shop's chat entry text and link, its jump link,
 * name, shop id, user id, and UI flags for selection and manage mode. Selection is kept on the
 * items themselves: isAllSelect reads their flags, selectItemAll sets every flag, and
 * selectItemOnly clears all flags before setting one, so at most one item is selected afterwards.
 * The String getters and the item list getter substitute empty values for null.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 - 转卖
 */
public class ResaleShopVOListModel {
    private String imContent;
    private String imLink;
    private List<ResaleItemVOListModel> itemVOListModels;
    private String jumpUrl;
    private String name;
    private String shopId;//店铺id
    private String userId;//userid
    private boolean isSelect;
    private boolean isManageState;
    private boolean offline;

    public String getImContent() {
        String imContent = this.imContent;
        return imContent == null ? "" : imContent;
    }

    public String getImLink() {
        String imLink = this.imLink;
        return imLink == null ? "" : imLink;
    }

    /**
     * When the field is unset, this returns a fresh empty list that is not stored, so items added
     * to it are lost. Use setItemVOListModels to attach a list.
     */
    public List<ResaleItemVOListModel> getItemVOListModels() {
        List<ResaleItemVOListModel> itemVOListModels = this.itemVOListModels;
        return itemVOListModels == null ? new ArrayList<>() : itemVOListModels;
    }

    public String getJumpUrl() {
        String jumpUrl = this.jumpUrl;
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getName() {
        String name = this.name;
        return name == null ? "" : name;
    }

    public String getShopId() {
        String shopId = this.shopId;
        return shopId == null ? "" : shopId;
    }

    public String getUserId() {
        String userId = this.userId;
        return userId == null ? "" : userId;
    }

    /**
     * Starts true and turns false on any unselected item, so a null or empty item list counts as
     * all selected. Example: flags [true,false,true] give false, and [] gives true.
     */
    public boolean isAllSelect() {
        boolean isAllSelect = true;
        if (ValueUtils.isNotEmptyCollection(itemVOListModels)) {
            for (ResaleItemVOListModel resaleItemVOListModel : itemVOListModels) {
                if (!resaleItemVOListModel.isSelect()) {
                    isAllSelect = false;
                }
            }
        }
        return isAllSelect;
    }

    public boolean isManageState() {
        return isManageState;
    }

    // a shop id that parses to -1 marks the shop as offline
    public boolean isOffline() {
        return ValueUtils.parseIntSafe(shopId) == -1;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void selectItemAll(boolean isSelect) {
        if (ValueUtils.isNotEmptyCollection(itemVOListModels)) {
            for (ResaleItemVOListModel resaleItemVOListModel : itemVOListModels) {
                resaleItemVOListModel.setSelect(isSelect);
            }
        }
    }

    /**
     * Returns the index of the last item that was selected before the call, or -1 if none was or
     * the list is null or empty. An afterPosition below 0 only clears all selections; one at or
     * past the list size makes List.get throw IndexOutOfBoundsException. Example: flags
     * [false,true,true] with afterPosition 0 and isSelect true return 2 and leave
     * [true,false,false].
     */
    public int selectItemOnly(int afterPosition, boolean isSelect) {
        int beforePosition = -1;
        if (ValueUtils.isNotEmptyCollection(itemVOListModels)) {
            for (int i = 0; i < itemVOListModels.size(); i++) {
                if (itemVOListModels.get(i).isSelect()) {
                    beforePosition = i;
                }
                itemVOListModels.get(i).setSelect(false);
            }
            if (afterPosition >= 0) {
                itemVOListModels.get(afterPosition).setSelect(isSelect);
            }
        }
        return beforePosition;
    }

    public void setImContent(String imContent) {
        this.imContent = imContent;
    }

    public void setImLink(String imLink) {
        this.imLink = imLink;
    }

    public void setItemVOListModels(List<ResaleItemVOListModel> itemVOListModels) {
        this.itemVOListModels = itemVOListModels;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setManageState(boolean manageState) {
        isManageState = manageState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
