/*
 * Holds a jump URL and the list of users who praised the content; both getters may return null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import java.util.List;

public class ContentPraiseUserVO {
    private String jumpUrl;

    private List<UserVO> userInfoVOs;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<UserVO> getUserInfoVOs() {
        return userInfoVOs;
    }
}
