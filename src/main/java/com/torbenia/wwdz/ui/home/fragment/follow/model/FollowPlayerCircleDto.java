package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * The player circle card in the follow feed (title, jump url and circle list).
 */
public class FollowPlayerCircleDto implements Serializable {
    private String title;
    private String jumpUrl;
    private String followCircleList;

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getFollowCircleList() {
        return followCircleList;
    }

    public static class FollowCircleListBean implements Serializable {
    }
}
