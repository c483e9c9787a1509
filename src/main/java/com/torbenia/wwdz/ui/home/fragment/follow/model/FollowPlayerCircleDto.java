package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * The player circle card in the follow feed (title, jump url and circle list).
 */
public class FollowPlayerCircleDto implements Serializable {
    private String title;
    private String jumpUrl;
    private List<FollowCircleListBean> followCircleList;

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<FollowCircleListBean> getFollowCircleList() {
        return followCircleList;
    }

    /**
     * One circle tile: background, title, follower count text and the circle owner's content.
     */
    public static class FollowCircleListBean implements Serializable {
        private String bgImage;
        private String title;
        private String circleFollowedNum;
        private String jumpUrl;
        private FollowCircleContent followCircleContent;

        public String getBgImage() {
            return bgImage;
        }

        public String getTitle() {
            return title;
        }

        public String getCircleFollowedNum() {
            return circleFollowedNum;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public FollowCircleContent getFollowCircleContent() {
            return followCircleContent;
        }
    }

    /**
     * The circle owner shown on a tile: avatar and name.
     */
    public static class FollowCircleContent implements Serializable {
        private String avatar;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }
    }
}
