package com.torbenia.wwdz.ui.b2b.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Browse history block of the forum feed: the accounts browsed and the link to manage follows.
 */
public class BrowseVO implements Serializable {
    private List<BrowsesArr> browses;
    private String followManagerJumpUrl;

    public List<BrowsesArr> getBrowses() {
        return browses;
    }

    public String getFollowManagerJumpUrl() {
        return followManagerJumpUrl;
    }

    /** One browsed account: avatar, name, unread count (cleared when opened) and link. */
    public static class BrowsesArr implements Serializable {
        private String image;
        private String name;
        private int num;
        private String jumpUrl;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
