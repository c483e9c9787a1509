package com.torbenia.wwdz.ui.live.liveredpackage.model;

/**
 * Resource detail of the activity image shown at the top left of the room: the image and how
 * many seconds it stays (0 or less hides it at once).
 */
public class LiveActivityImageModel {
    private ImageBean image;
    private long durationTime;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public long getDurationTime() {
        return durationTime;
    }

    /**
     * The image url with its size; width and height are null when absent.
     */
    public static class ImageBean {
        private String url;
        private Integer width;
        private Integer height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }
    }
}
