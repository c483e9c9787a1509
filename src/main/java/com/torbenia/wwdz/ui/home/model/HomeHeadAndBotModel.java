package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * No getter in this file substitutes defaults, so every field can come back null. The header is
 * null until it is set.
 */
public class HomeHeadAndBotModel {

    /**
     * img and moveImg use two different ImageBean types, model.ImageBean and
     * BannerModel.ImageBean, which cannot be assigned to each other.
     */
    public static class DetailModel {

        private ImageBean img;
        private BannerModel.ImageBean moveImg;
        /**
         * Defaults to false when it is never set.
         */
        private boolean  lauchAnimation;
        private String  jumpUrl;
        private String  imageType;
        private String  appversion;

        private String  lottieImage;

        /**
         * Returned as stored. Unlike BannerBean, an empty value is not mapped to "".
         */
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

        public void setAppversion(String str) {
            this.appversion = str;
        }

        public void setImageType(String str) {
            this.imageType = str;
        }

        public void setImg(ImageBean imageBean) {
            this.img = imageBean;
        }

        public void setJumpUrl(String str) {
            this.jumpUrl = str;
        }

        public void setLauchAnimation(boolean str) {
            this.lauchAnimation = str;
        }

        public void setLottieImage(String str) {
            this.lottieImage = str;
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
         * detail and type are public, so callers can change them without going through the
         * setters.
         */
        public    ArrayList<DetailModel> detail;
        /**
         * Held as int, while HomeHeadModel keeps nowTime as long. Values outside the int range
         * cannot be stored here.
         */
        private   int                 nowTime;
        private   String resourceId;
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

        public void setBackgroundImg(String str) {
            this.backgroundImg = str;
        }

        public void setBannerBackgroundImg(String str) {
            this.bannerBackgroundImg = str;
        }

        public void setBannerZoom(String str) {
            this.bannerZoom = str;
        }

        public void setDesc(String str) {
            this.desc = str;
        }

        public void setDetail(ArrayList<DetailModel> arrayList) {
            this.detail = arrayList;
        }

        public void setNowTime(int j) {
            this.nowTime = j;
        }

        public void setResourceId(String str) {
            this.resourceId = str;
        }

        public void setType(int i) {
            this.type = i;
        }
    }

    private List<HomeHeadAndBotModelItem> header;

    public List<HomeHeadAndBotModelItem> getHeader() {
        return header;
    }

    public void setHeader(List<HomeHeadAndBotModelItem> list) {
        this.header = list;
    }
}
