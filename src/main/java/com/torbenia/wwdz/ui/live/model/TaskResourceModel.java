package com.torbenia.wwdz.ui.live.model;

import java.util.List;

/**
 * A task resource slot from the resource service; its details describe the task dialog to show.
 * Only the first detail is read by the callers.
 */
public class TaskResourceModel {
    private List<DetailModel> detail;

    public List<DetailModel> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailModel> detail) {
        this.detail = detail;
    }

    /**
     * One task dialog: whether it is switched on, its image and the url opened on tap.
     */
    public static class DetailModel {
        private boolean switchx;
        private ImageModel dialogImg;
        private String jumpUrl;

        public boolean isSwitchx() {
            return switchx;
        }

        public ImageModel getDialogImg() {
            return dialogImg;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Image url with its pixel size.
     */
    public static class ImageModel {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
