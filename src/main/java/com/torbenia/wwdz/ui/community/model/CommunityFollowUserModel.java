package com.torbenia.wwdz.ui.community.model;

/**
 * 圈子关注用户信息
 */
public class CommunityFollowUserModel {
}
