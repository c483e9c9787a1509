/*
 * Models a coupon guide as a title over a list of sections, each with a section title and content
 * lines. Both list getters return an immutable empty list instead of null. A separate
 * GuideHandleItem holds one display entry with its text and selected and title flags.
 */
package com.torbenia.wwdz.ui.im.model;

import java.util.Collections;
import java.util.List;

public class CouponGuideModel {

    private String title;
    private List<GuideDetailListBean> guideDetailList;

    public List<GuideDetailListBean> getGuideDetailList() {
        // Substitutes Collections.emptyList for null, so adding to the result throws
        // UnsupportedOperationException.
        return guideDetailList == null ? Collections.emptyList() : guideDetailList;
    }

    public String getTitle() {
        return title;
    }

    public void setGuideDetailList(List<GuideDetailListBean> guideDetailList) {
        this.guideDetailList = guideDetailList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class GuideDetailListBean {

        private String detailTitle;
        private List<String> detailContentList;

        public List<String> getDetailContentList() {
            // Same null substitution as the section list, with the same rule that the result must
            // not be modified.
            return detailContentList == null ? Collections.emptyList() : detailContentList;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public void setDetailContentList(List<String> detailContentList) {
            this.detailContentList = detailContentList;
        }

        public void setDetailTitle(String detailTitle) {
            this.detailTitle = detailTitle;
        }
    }

    public static class GuideHandleItem{
        private String content;
        private boolean select;
        /**
         * A boolean, unlike the guide's String title: it is a flag, not text.
         */
        private boolean title;

        public String getContent() {
            return content;
        }

        public boolean isSelect() {
            return select;
        }

        public boolean isTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTitle(boolean title) {
            this.title = title;
        }
    }
}
