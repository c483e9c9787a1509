/*
 * Holds the preview options that travel to WwdzPreviewActivity as a Serializable intent extra. The
 * private constructor means a config can only be made by the nested builder's build method. That
 * constructor copies every builder field, so the config's own field initialisers are replaced. The
 * builder supplies the defaults, and its setters return the builder for chaining, apart from
 * setNeedBackSharedElement. Options that no builder setter writes keep the builder defaults: delay
 * open, the share-element cancel flag, the global watermark, the error image and the slim size.
 */
package com.torbenia.wwdz.android.mediaselect.preview;

import androidx.annotation.DrawableRes;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览页配置，通过 {@link WwdzPreviewConfigBuilder} 创建
 */
@SuppressWarnings({"SameParameterValue", "unused", "UnusedReturnValue"})
public class WwdzPreviewConfig implements Serializable {
    // These three initial values are replaced by the builder's values in the constructor.
    private boolean needDelayOpen = true;
    private boolean needBackSharedElement = true;
    // No builder setter writes this flag, so built configs carry the builder default of true.
    // While it is true, the manager launches without the view pair and the preview uses the
    // default return.
    private boolean cancelShareElement = true;
    //预览数据
    private List<WwdzPreviewModel> previewData;
    //开始位置向前偏移的值
    private int offsetPosition;
    //开始预览的position
    private int startPosition;
    //预览图类型
    private int viewType;
    //是否显示原图
    private boolean directOriginal;
    //缩略图宽度
    private int thumbWidth;
    // 是否需要预览大图时，显示加载
    private boolean needLoading = true;
    //全局配置水印（某一项有水印配置时会优先采用其水印配置）
    private String configWaterMark;

    //加载失败图片
    @DrawableRes
    private int errorImgRes;
    // Builder default is 2000; no builder setter changes it.
    private int imageSlimMinSize;
    // The caller's choices for the page indicator, the bottom bar and item selection. The
    // preview page has none of these yet; the values only travel with the config.
    private boolean showIndicator;
    private boolean showBottomBar;
    private boolean selectEnabled;

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }

    public boolean isSelectEnabled() {
        return selectEnabled;
    }

    public String getConfigWaterMark() {
        return configWaterMark;
    }

    public int getErrorImgRes() {
        return errorImgRes;
    }

    public int getImageSlimMinSize() {
        return imageSlimMinSize;
    }

    public int getOffsetPosition() {
        return offsetPosition;
    }

    public List<WwdzPreviewModel> getPreviewData() {
        return previewData;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isCancelShareElement() {
        return cancelShareElement;
    }

    public boolean isDirectOriginal() {
        return directOriginal;
    }

    public boolean isNeedBackSharedElement() {
        return needBackSharedElement;
    }

    public boolean isNeedDelayOpen() {
        return needDelayOpen;
    }

    public boolean isNeedLoading() {
        return needLoading;
    }

    @SuppressWarnings("CopyConstructorMissesField")
    private WwdzPreviewConfig(WwdzPreviewConfigBuilder builder) {
        // The list reference is stored as given, so a config built here and its builder hold the
        // same list object.
        this.previewData = builder.previewData;
        this.offsetPosition = builder.offsetPosition;
        this.startPosition = builder.startPosition;
        this.viewType = builder.viewType;
        this.configWaterMark = builder.configWaterMark;
        this.directOriginal = builder.directOriginal;
        this.thumbWidth = builder.thumbWidth;
        this.needDelayOpen = builder.needDelayOpen;
        this.needBackSharedElement = builder.needBackSharedElement;
        this.errorImgRes = builder.errorImgRes;
        this.needLoading = builder.needLoading;
        this.cancelShareElement = builder.cancelShareElement;
        this.imageSlimMinSize = builder.imageSlimMinSize;
        this.showIndicator = builder.showIndicator;
        this.showBottomBar = builder.showBottomBar;
        this.selectEnabled = builder.selectEnabled;
    }

    // Each build makes a fresh config from the values held at that moment, so one builder can
    // produce several configs.
    public static class WwdzPreviewConfigBuilder {
        /**
         * Starts as an empty list. setPreviewData may replace it with null, and
         * WwdzPreviewActivity then shows a toast and closes.
         */
        private List<WwdzPreviewModel> previewData = new ArrayList<>();
        private int offsetPosition;
        private int startPosition;
        private int viewType;
        private boolean directOriginal;
        private int thumbWidth;
        private boolean needDelayOpen = true;
        private boolean needBackSharedElement = true;
        private boolean needLoading = true;
        private String configWaterMark;
        //加载失败图片
        private int errorImgRes = R.drawable.wwdz_ic_place_holder_square;
        private boolean cancelShareElement = true;
        private int imageSlimMinSize = 2000;
        private boolean showIndicator;
        private boolean showBottomBar;
        private boolean selectEnabled;

        public WwdzPreviewConfigBuilder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public WwdzPreviewConfigBuilder setShowBottomBar(boolean showBottomBar) {
            this.showBottomBar = showBottomBar;
            return this;
        }

        public WwdzPreviewConfigBuilder setSelectEnabled(boolean selectEnabled) {
            this.selectEnabled = selectEnabled;
            return this;
        }

        /**
         * Later setter calls do not change configs already built, except through a list object
         * they share.
         */
        public WwdzPreviewConfig build() {
            return new WwdzPreviewConfig(this);
        }

        /**
         * 设置是否显示原图
         */
        public WwdzPreviewConfigBuilder setDirectOriginal(boolean directOriginal) {
            this.directOriginal = directOriginal;
            return this;
        }

        /**
         * 设置开启回到原处转场动画 默认true
         */
        public void setNeedBackSharedElement(boolean needBackSharedElement) {
            // Returns nothing, unlike the other setters, so it cannot be chained; the manager's
            // wrapper returns itself instead.
            this.needBackSharedElement = needBackSharedElement;
        }

        /**
         * 设置预览图片时加载圈显示，默认true
         */
        public WwdzPreviewConfigBuilder setNeedLoading(boolean needLoading) {
            this.needLoading = needLoading;
            return this;
        }

        /**
         * 设置图片位置偏移量
         */
        public WwdzPreviewConfigBuilder setOffsetPosition(int offsetPosition) {
            // The preview page subtracts this offset from the start position and returns it
            // unchanged in TransitionResultData.
            this.offsetPosition = offsetPosition;
            return this;
        }

        /**
         * 设置预览图片数组
         */
        public WwdzPreviewConfigBuilder setPreviewData(List<WwdzPreviewModel> previewData) {
            this.previewData = previewData;
            return this;
        }

        /**
         * 设置初始位置
         */
        public WwdzPreviewConfigBuilder setStartPosition(int startPosition) {
            // Out-of-range results of start minus offset are clamped by the preview page to the
            // first or last item.
            this.startPosition = startPosition;
            return this;
        }

        /**
         * 设置预览大图的缩略图宽度
         */
        public WwdzPreviewConfigBuilder setThumbWidth(int thumbWidth) {
            // Stored for the preview page to read through getThumbWidth.
            this.thumbWidth = thumbWidth;
            return this;
        }

        /**
         * 设置预览图类型
         */
        public WwdzPreviewConfigBuilder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

    }
}
