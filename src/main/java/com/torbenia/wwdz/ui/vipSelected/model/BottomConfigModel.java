/*
 * Describes one bottom navigation tab. It holds a type key, labels for the unselected and selected
 * states, an image path, an optional guide image, a page index, lift, repeat-tap and style flags,
 * an optional map of up to four nested tab configs, and a parent domain. Static factories build a
 * default tab for each known type, and createModelByType picks among them by key. supplement lets
 * a partially filled model borrow its blank texts and image from such a default.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BottomConfigModel {
    private String type;//主页icon标识

    private String name;//未选中状态文字

    private String selectedName;//选中状态文字

    private String image;//背景图

    private String guideImage;//导流图片

    private int fragmentIndex;//页面id

    private boolean isLift;//是否抬起

    private boolean repeat;//是否可复点

    /**
     * style starts as STYLE_SMALL, so any model whose style is never set reads as small. STYLE_BIG
     * is the only other value defined here.
     */
    private String style = STYLE_SMALL;//样式

    /**
     * imageMap holds further BottomConfigModel instances, each with its own fields, so configs can
     * nest.
     */
    private ImageMap imageMap;//资源集

    private String domain;//父领域 支持按型号区分tab

    public BottomConfigModel() {
    }

    /**
     * Leaves guideImage, domain, imageMap and fragmentIndex at their defaults of null or 0.
     */
    public BottomConfigModel(String type, String name, String selectedName, String image) {
        this.type = type;
        this.name = name;
        this.selectedName = selectedName;
        this.image = image;
    }

    public BottomConfigModel(String type, String name, String selectedName, String image, String guideImage) {
        this.type = type;
        this.name = name;
        this.selectedName = selectedName;
        this.image = image;
        this.guideImage = guideImage;
    }

    /**
     * Fills only name, selectedName and image, and only where the current value is null or empty
     * by TextUtils.isEmpty; non-empty values are kept. Example: with name "", supplementing from
     * createMineModel() sets name to "我的", and image becomes "lottie/bottom_mine.json" only if it
     * was empty. Type, guideImage, style and the flags are never copied. model is read only when a
     * field is empty, so a null model throws only in that case. Returns this for chaining.
     */
    public BottomConfigModel supplement(BottomConfigModel model) {
        if (TextUtils.isEmpty(name)) {
            name = model.getName();
        }
        if (TextUtils.isEmpty(selectedName)) {
            selectedName = model.getSelectedName();
        }
        if (TextUtils.isEmpty(image)) {
            image = model.getImage();
        }
        return this;
    }

    /**
     * Style values are plain strings, so setStyle accepts any other string as well.
     */
    public static final String STYLE_SMALL = "style_small";
    public static final String STYLE_BIG = "style_big";

    /**
     * Type keys that identify tabs. All of them except TYPE_SALE have a factory and a case in
     * createModelByType.
     */
    public static final String TYPE_HOME = "home";
    public static final String TYPE_MINE = "mine";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_SALE = "sale";
    public static final String TYPE_BASHU = "baShu";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_PUBLISH = "publish";
    public static final String TYPE_COMMUNITY = "community";

    public boolean isLift() {
        return isLift;
    }

    public void setLift(boolean lift) {
        isLift = lift;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public ImageMap getImageMap() {
        return imageMap;
    }

    public void setImageMap(ImageMap imageMap) {
        this.imageMap = imageMap;
    }

    /**
     * Maps the JSON keys "1" to "4" onto four nested configs. An absent key leaves its item null,
     * and Gson ignores any other keys.
     */
    public static class ImageMap implements Serializable {
        @SerializedName("1")
        private BottomConfigModel item1;
        @SerializedName("2")
        private BottomConfigModel item2;
        @SerializedName("3")
        private BottomConfigModel item3;
        @SerializedName("4")
        private BottomConfigModel item4;

        public BottomConfigModel getItem1() {
            return item1;
        }

        public void setItem1(BottomConfigModel item1) {
            this.item1 = item1;
        }

        public BottomConfigModel getItem2() {
            return item2;
        }

        public void setItem2(BottomConfigModel item2) {
            this.item2 = item2;
        }

        public BottomConfigModel getItem3() {
            return item3;
        }

        public void setItem3(BottomConfigModel item3) {
            this.item3 = item3;
        }

        public BottomConfigModel getItem4() {
            return item4;
        }

        public void setItem4(BottomConfigModel item4) {
            this.item4 = item4;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    /**
     * The factories never set fragmentIndex, so their models report 0 until this is called.
     */
    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public String getGuideImage() {
        return guideImage;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    /*****模拟Tab数据*******/

    public static BottomConfigModel createHomeModel() {
        // Each factory uses the same text for both labels and a lottie JSON path as the image. A
        // new instance is returned on every call, so callers can modify it without affecting other
        // tabs.
        return  new BottomConfigModel(TYPE_HOME, "首页", "首页", "lottie/bottom_main.json");
    }

    public static BottomConfigModel createPublishModel() {
        // Publish passes the same file as image and guideImage, while video has a separate guide
        // file. The other factories leave guideImage null.
        return  new BottomConfigModel(TYPE_PUBLISH, "发布", "发布", "lottie/tab_publish.json","lottie/tab_publish.json");
    }

    public static BottomConfigModel createCommunityModel() {
        return  new BottomConfigModel(TYPE_COMMUNITY, "社区", "社区", "lottie/bottom_community.json");
    }

    public static BottomConfigModel createLiveModel() {
        return  new BottomConfigModel(TYPE_LIVE, "直播", "直播", "lottie/bottom_live.json");
    }

    public static BottomConfigModel createVideoModel() {
        return  new BottomConfigModel(TYPE_VIDEO, "逛逛", "逛逛", "lottie/bottom_video.json", "lottie/bottom_video_guide.json");
    }

    public static BottomConfigModel createMineModel() {
        return  new BottomConfigModel(TYPE_MINE, "我的", "我的", "lottie/bottom_mine.json");
    }

    public static BottomConfigModel createBaShuModel() {
        // Reuses the home tab's animation path, lottie/bottom_main.json, with its own type and
        // label.
        return  new BottomConfigModel(TYPE_BASHU, "商城", "商城", "lottie/bottom_main.json");
    }

    public static BottomConfigModel createCategoryModel() {
        return  new BottomConfigModel(TYPE_CATEGORY, "分类", "分类", "lottie/bottom_classify.json");
    }

    public static BottomConfigModel createMessageModel() {
        return  new BottomConfigModel(TYPE_MESSAGE, "消息", "消息", "lottie/bottom_msg.json");
    }

    //根据类型创建tabNavigator item
    public static @Nullable BottomConfigModel createModelByType(String type) {
        // Switching on a String calls type.hashCode(), so a null type throws NullPointerException.
        // Any key without a case, such as TYPE_SALE, falls through to return null, which matches
        // the @Nullable return.
        switch (type) {
            case TYPE_BASHU:
                return createBaShuModel();
            case TYPE_CATEGORY:
                return createCategoryModel();
            case TYPE_COMMUNITY:
                return createCommunityModel();
            case TYPE_HOME:
                return createHomeModel();
            case TYPE_LIVE:
                return createLiveModel();
            case TYPE_MESSAGE:
                return createMessageModel();
            case TYPE_MINE:
                return createMineModel();
            case TYPE_VIDEO:
                return createVideoModel();
            case TYPE_PUBLISH:
                return createPublishModel();
        }
        return null;
    }

}
