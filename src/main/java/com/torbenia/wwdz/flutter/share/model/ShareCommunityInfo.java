/*
 * Holds a vote title and its option texts for ShareCommunityInfoView; getters return the fields as
 * stored, possibly null.
 */
package com.torbenia.wwdz.flutter.share.model;

import java.util.List;

/**
 * @fileName: ShareCommunityInfo
 */
public class ShareCommunityInfo {
    private List<String> voteOptions;
    private String voteTitle;

    public List<String> getVoteOptions() {
        return voteOptions;
    }

    public String getVoteTitle() {
        return voteTitle;
    }
}
