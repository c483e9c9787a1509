package com.torbenia.wwdz.android.mediaselect.preview.model;

import java.io.Serializable;

/**
 * One page of the media preview: the image or video url, the transition name its thumbnail was
 * tagged with (so the shared-element transition finds it again) and an optional watermark config
 * used when the image is shown or saved. Passed to the preview fragments as "extra_model".
 */
public class WwdzPreviewModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String transitionName;
    private String configWaterMark;

    public WwdzPreviewModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    public String getConfigWaterMark() {
        return configWaterMark;
    }

    public void setConfigWaterMark(String configWaterMark) {
        this.configWaterMark = configWaterMark;
    }

    public static class Builder {
        private final WwdzPreviewModel model = new WwdzPreviewModel();

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setUrl(String url) {
            model.url = url;
            return this;
        }

        public Builder setTransitionName(String transitionName) {
            model.transitionName = transitionName;
            return this;
        }

        public Builder setConfigWaterMark(String configWaterMark) {
            model.configWaterMark = configWaterMark;
            return this;
        }

        public WwdzPreviewModel build() {
            return model;
        }
    }
}
