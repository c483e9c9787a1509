/*
 * Data for a home header and bottom area: a list of header items, each with display fields and a
 * list of DetailModel entries. Every getter here returns its field unchanged, so unset strings
 * come back null and callers must check. DetailModel uses two different image classes, the shared
 * ImageBean for img and BannerModel's nested ImageBean for moveImg, so values cannot be swapped
 * between them. HomeHeadAndBotModelItem exposes detail and type both as public fields and through
 * accessors, so code can change them either way.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadAndBotModel {

    public static class DetailModel {

        private ImageBean img;
        /**
         * Typed as BannerModel.ImageBean, a different class from the imported ImageBean used for
         * img, so setMoveImg accepts only that nested type.
         */
        private BannerModel.ImageBean moveImg;
        /**
         * Primitive, so it reads false when never set.
         */
        private boolean  lauchAnimation;
        private String  jumpUrl;
        private String  imageType;
        private String  appversion;

        private String  lottieImage;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        private String  agentTraceInfo_;

        public String getAppversion() {
            return appversion;
        }

        public String getImageType() {
            return imageType;
        }

        public ImageBean getImg() {
            return img;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLottieImage() {
            return lottieImage;
        }

        public BannerModel.ImageBean getMoveImg() {
            return moveImg;
        }

        public boolean isLauchAnimation() {
            return lauchAnimation;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setImg(ImageBean imageBean) {
            this.img = imageBean;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLauchAnimation(boolean lauchAnimation) {
            this.lauchAnimation = lauchAnimation;
        }

        public void setLottieImage(String lottieImage) {
            this.lottieImage = lottieImage;
        }

        public void setMoveImg(BannerModel.ImageBean imageBean) {
            this.moveImg = imageBean;
        }


    }

    public static class HomeHeadAndBotModelItem {

        private   String backgroundImg;
        private   String bannerBackgroundImg;
        private   String bannerZoom;
        private   String desc;
        /**
         * Public and also reached through getDetail and setDetail; both paths share the same list
         * reference, so a change through one is seen through the other.
         */
        public    ArrayList<DetailModel> detail;
        /**
         * An int here, while HomeHeadModel keeps nowTime as a long; it reads 0 when absent.
         */
        private   int                 nowTime;
        private   String resourceId;
        /**
         * Public like detail, so assigning it directly has the same effect as setType.
         */
        public int type;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getBannerBackgroundImg() {
            return bannerBackgroundImg;
        }

        public String getBannerZoom() {
            return bannerZoom;
        }

        public String getDesc() {
            return desc;
        }

        public ArrayList<DetailModel> getDetail() {
            return detail;
        }

        public int getNowTime() {
            return nowTime;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getType() {
            return type;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setBannerBackgroundImg(String bannerBackgroundImg) {
            this.bannerBackgroundImg = bannerBackgroundImg;
        }

        public void setBannerZoom(String bannerZoom) {
            this.bannerZoom = bannerZoom;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetail(ArrayList<DetailModel> detail) {
            this.detail = detail;
        }

        public void setNowTime(int nowTime) {
            this.nowTime = nowTime;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Null until setHeader is called. getHeader returns the same list reference, so a caller that
     * changes the list changes this model.
     */
    private List<HomeHeadAndBotModelItem> header;

    public List<HomeHeadAndBotModelItem> getHeader() {
        return header;
    }

    public void setHeader(List<HomeHeadAndBotModelItem> header) {
        this.header = header;
    }
}
