package com.torbenia.wwdz.ui.im.message;

import java.io.Serializable;
import java.util.List;

/**
 * Interaction messages (comments, likes) page: pageData holds the page index, the total count and
 * the rows. A row names the operators (names, avatars, personal page urls), the text, the cover of
 * the post, a jump url, the time text, status (0 unread) and whether the target was deleted ("1").
 */
public class CommunityMessageModel implements Serializable {

    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public static class PageDataBean implements Serializable {
        private int pageIndex;
        private int total;
        private List<DataListBean> dataList;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean implements Serializable {
        private String content;
        private String coverURL;
        private String isDeleted;
        private String jumpUrl;
        private String personalUrl;
        private int status;
        private String timeDesc;
        private String title;
        private List<String> avatars;
        private List<String> operatorNames;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPersonalUrl() {
            return personalUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public List<String> getOperatorNames() {
            return operatorNames;
        }
        }
    }
}
