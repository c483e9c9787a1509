/*
 * Describes one comment: an image, the comment text, a like count, a user name and a list of label
 * icons with their pixel sizes. Every String getter except getCommentImage turns null or empty
 * into an empty string, and getLabels may return null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

import java.util.List;

public class ContentCommentVO {

    private String commentImage;

    private String comments;

    private List<LabelsList> labels;

    private String likeNum;

    private String userName;

    /**
     * One label icon. Width and height are plain ints with no setters, so they stay 0 unless
     * assigned from within this class or by reflection.
     */
    public static class LabelsList {

        private String icon;

        private int width;

        private int height;

        public String getIcon() {
            return icon;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    public String getCommentImage() {
        return commentImage;
    }

    public String getComments() {
        return TextUtils.isEmpty(comments)?"":comments;
    }

    public List<LabelsList> getLabels() {
        return labels;
    }

    public String getLikeNum() {
        return TextUtils.isEmpty(likeNum)?"":likeNum;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName)?"":userName;
    }
}
