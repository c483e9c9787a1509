/*
 * Keeps one post draft in shared preferences under the key SaveLastPostKey, stored as GsonUtil
 * JSON of a PostDraftModel. Saving overwrites whatever was there. Clearing writes an empty string,
 * which loading treats the same as no entry and answers with null. All access goes through one
 * lazily created instance held in a nested holder class, so every caller works on the same single
 * slot.
 */
package com.torbenia.wwdz.ui.b2b.publish.draft;

import android.text.TextUtils;

import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import java.util.List;

public class PostDraftManager {
    
    /**
     * The holder class is initialized on the first call, so the instance is built once under the
     * JVM's class-initialization locking.
     */
    public static PostDraftManager getInstance() {
        return PostDraftManager.InstanceHolder.INSTANCE;
    }
    
    private PostDraftManager() {
        
    }

    /**
     * 清除上次发布信息
     */
    public void clearLastPost() {
        // Writes the empty string instead of removing the key; loadLastPost's emptiness check
        // turns it into no draft.
        PreferenceUtil.getInstance().putString("SaveLastPostKey", "");
    }

    /**
     * 读取上次发布内容
     */

    public PostDraftModel loadLastPost() {
        String json = PreferenceUtil.getInstance().getStringOrDefault("SaveLastPostKey", "");
        // Empty JSON returns null, so callers must null-check the result before reading any field.
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.fromJson2(json, PostDraftModel.class);
        }
        return null;
    }

    /**
     * 保存上次发布内容
     */
    public void saveLastPost(PostDraftModel model) {
        // A null model is ignored and any earlier draft stays in place; clearLastPost is the way
        // to drop it.
        if (model == null) {
            return;
        }
        String json = GsonUtil.toJson2(model);
        PreferenceUtil.getInstance().putString("SaveLastPostKey", json);
    }

    /**
     * Field set of the saved draft. Every field starts null or false until a setter runs, and
     * whatever remains unset stays that way after a save and load.
     */
    public static class PostDraftModel {
        private String title;
        private String content;
        private String topicId;
        private String topicName;
        private String circleId;
        private String circleName;
        private String albumId;
        private String albumName;
        private boolean albumCanUpdate;
        private boolean trading;
        /**
         * Holds a JSON list of local image ids, as written by PublishController.saveOrClearDraft,
         * not a single path; readers must parse it again.
         */
        private String localImage;
        /**
         * saveOrClearDraft sets this only for a non-empty list, so a loaded draft may have null
         * here.
         */
        private List<Integer> userIds;
        private String videoUrl;
        private String videoCover;
        private String videoLocalPath;

        public String getLocalImage() {
            return localImage;
        }


        public String getCircleName() {
            return circleName;
        }


        public String getCircleId() {
            return circleId;
        }

        public String getContent() {
            return content;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public boolean isAlbumCanUpdate() {
            return albumCanUpdate;
        }

        public boolean isTrading() {
            return trading;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTopicId() {
            return topicId;
        }

        public List<Integer> getUserIds() {
            return userIds;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoLocalPath() {
            return videoLocalPath;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setTopicCanUpdate(boolean canUpdate) {
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public void setCircleCanUpdate(boolean canUpdate) {
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setAlbumCanUpdate(boolean canUpdate) {
            this.albumCanUpdate = canUpdate;
        }

        public void setTrading(boolean trading) {
            this.trading = trading;
        }

        public void setLocalImage(String localImage) {
            this.localImage = localImage;
        }

        public void setUserIds(List<Integer> userIds) {
            this.userIds = userIds;
        }

        public void setVideoCover(String url) {
            this.videoCover = url;
        }

        public void setVideoLocalPath(String localPath) {
            this.videoLocalPath = localPath;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            return "PostSPModel{" +
                    "postTitle='" + title + '\'' +
                    ", postContent='" + content + '\'' +
                    ", postTopicId='" + topicId + '\'' +
                    ", postTopicName='" + topicName + '\'' +
                    ", postCircleId='" + circleId + '\'' +
                    ", postCircleName='" + circleName + '\'' +
                    ", postFolderId='" + albumId + '\'' +
                    ", postFolderName='" + albumName + '\'' +
                    ", postIsTrading=" + trading +
                    ", localImageMedia='" + localImage + '\'' +
                    ", userIds=" + userIds +
                    ", videoLocalPath='" + videoLocalPath + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoCover='" + videoCover + '\'' +
                    '}';
        }
    }


    /**
     * INSTANCE is created when this class is first touched, which only getInstance does.
     */
    private static class InstanceHolder {
        private static final PostDraftManager INSTANCE = new PostDraftManager();
    }
    
}
