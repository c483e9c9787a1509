package com.torbenia.wwdz.ui.activities.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the follow-support activity page.
 */
public class FollowSupportModel implements Serializable {
    private List<FollowSupportModel.ShopToolsBean> shopTools;
    private int type;
    private String toolName;

    public List<FollowSupportModel.ShopToolsBean> getShopTools() {
        return shopTools;
    }

    public int getType() {
        return type;
    }

    public String getToolName() {
        return toolName;
    }

    public static class ShopToolsBean implements Serializable {
    }
}
