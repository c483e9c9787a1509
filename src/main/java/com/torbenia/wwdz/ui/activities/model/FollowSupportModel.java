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

    /**
     * One tool or image entry: its picture, title and the link it opens.
     */
    public static class ShopToolsBean implements Serializable {
        private String image;
        private String title;
        private String url;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
