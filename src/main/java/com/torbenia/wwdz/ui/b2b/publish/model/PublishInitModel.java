/*
 * Bundles the starting data for composing a post: InitPostOption entries for vote, topic, purchase
 * and circle, a FolderModel, an existing ForumVideoVO and a ResponseFolderVO, placeholder texts,
 * an existing title and rich-text body, and size thresholds. At the outer level only getTitle and
 * getRichTextContent turn null or empty into an empty string; every other getter returns the
 * stored value, including null. InitPostOption maps most of its null strings to an empty string
 * and starts with canAdd and canUpdate set to true.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class PublishInitModel {

    private boolean firstPublish;

    /**
     * The four InitPostOption fields are independent; any of them may be null if never set.
     */
    private InitPostOption voteOption;

    private InitPostOption topicOption;

    private InitPostOption purchaseOption;

    private FolderModel folderOption;

    private ForumVideoVO videoVo;

    private ResponseFolderVO responseFolderVO;

    private InitPostOption circleOption;

    private String titleInputTips;

    /**
     * 正文输入框占位文本
     */
    private String inputTips;

    /**
     * The outer bizId is separate from each InitPostOption's bizId and, unlike those, has no null
     * guard in its getter.
     */
    private String bizId;

    private String richTextContent;
    /**
     * Boxed Integer, so it may be null; unboxing a null getVideoSizeThreshold result into an int
     * throws NullPointerException.
     */
    private Integer videoSizeThreshold;

    /**
     * Follows the same null rule as videoSizeThreshold.
     */
    private Integer imageThreshold;
    private String title;

    public String getBizId() {
        return bizId;
    }

    public InitPostOption getCircleOption() {
        return circleOption;
    }

    public FolderModel getFolderOption() {
        return folderOption;
    }

    public Integer getImageThreshold() {
        return imageThreshold;
    }

    /**
     * May return null; unlike getTitle, there is no fallback.
     */
    public String getInputTips() {
        return inputTips;
    }

    public InitPostOption getPurchaseOption() {
        return purchaseOption;
    }

    public ResponseFolderVO getResponseFolderVO() {
        return responseFolderVO;
    }

    public String getRichTextContent() {
        return TextUtils.isEmpty(richTextContent) ? "" : richTextContent;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getTitleInputTips() {
        return titleInputTips;
    }

    public InitPostOption getTopicOption() {
        return topicOption;
    }

    public Integer getVideoSizeThreshold() {
        return videoSizeThreshold;
    }

    public ForumVideoVO getVideoVo() {
        return videoVo;
    }

    public InitPostOption getVoteOption() {
        return voteOption;
    }

    public boolean isFirstPublish() {
        return firstPublish;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCircleOption(InitPostOption circleOption) {
        this.circleOption = circleOption;
    }

    public void setFirstPublish(boolean firstPublish) {
        this.firstPublish = firstPublish;
    }

    public void setFolderOption(FolderModel folderOption) {
        this.folderOption = folderOption;
    }

    public void setImageThreshold(Integer imageThreshold) {
        this.imageThreshold = imageThreshold;
    }

    public void setInputTips(String inputTips) {
        this.inputTips = inputTips;
    }

    public void setPurchaseOption(InitPostOption purchaseOption) {
        this.purchaseOption = purchaseOption;
    }

    public void setResponseFolderVO(ResponseFolderVO responseFolderVO) {
        this.responseFolderVO = responseFolderVO;
    }

    public void setRichTextContent(String richTextContent) {
        this.richTextContent = richTextContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleInputTips(String titleInputTips) {
        this.titleInputTips = titleInputTips;
    }

    public void setTopicOption(InitPostOption topicOption) {
        this.topicOption = topicOption;
    }

    public void setVideoSizeThreshold(Integer videoSizeThreshold) {
        this.videoSizeThreshold = videoSizeThreshold;
    }

    public void setVideoVo(ForumVideoVO videoVo) {
        this.videoVo = videoVo;
    }

    /**
     * Describes one attachable feature option: id, name, icon, link, tips and an int type, plus
     * whether it may be added or changed.
     */
    public static class InitPostOption {

        private String bizId;

        private String bizName;

        private String icon;

        private String jumpUrl;

        private String name;

        private String tips;

        /**
         * The only String here whose getter has no null guard, so getNotAddToast may return null.
         */
        private String notAddToast;

        private int optionType;

        /**
         * Both flags default to true, so an option whose flags are never assigned counts as
         * addable and updatable.
         */
        private boolean canUpdate = true;

        private boolean canAdd = true;


        public String getBizId() {
            // Example: a null bizId gives an empty string, while "  " is returned as is, because
            // only null is checked.
            return bizId == null ? "" : bizId;
        }

        public String getBizName() {
            return bizName == null ? "" : bizName;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getJumpUrl() {
            return jumpUrl == null ? "" : jumpUrl;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNotAddToast() {
            return notAddToast;
        }

        /**
         * Returns 0 when never set.
         */
        public int getOptionType() {
            return optionType;
        }

        public String getTips() {
            return tips == null ? "" : tips;
        }

        public boolean isCanAdd() {
            return canAdd;
        }

        public boolean isCanUpdate() {
            return canUpdate;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public void setCanAdd(boolean canAdd) {
            this.canAdd = canAdd;
        }

        public void setCanUpdate(boolean canUpdate) {
            this.canUpdate = canUpdate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotAddToast(String notAddToast) {
            this.notAddToast = notAddToast;
        }

        public void setOptionType(int optionType) {
            this.optionType = optionType;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
