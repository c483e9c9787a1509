/*
 * Holds one configuration entry parsed from JSON. A single flat shape serves many layouts, so
 * which fields are filled depends on the entry's template and type, and any field may be absent.
 * The SerializedName annotations pin the keys of the public style fields, while the other fields
 * rely on the parser's default field-name mapping. Nested types carry images, corner badges,
 * agreement lines and crowd-layer keys. Most accessors return the stored value as is, so callers
 * must expect null; a few getters turn null or empty text into "", 0, -1 or a default title, and
 * numeric text into ints.
 */
package com.torbenia.wwdz.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.HomeLiveLoopHole;
import com.torbenia.wwdz.ui.home.model.HotLiveRoomInfo;
import com.torbenia.wwdz.ui.home.model.NewUserEnjoyBackModel;
import com.torbenia.wwdz.ui.home.model.NewUserEnjoyModel;
import com.torbenia.wwdz.ui.home.model.NewUserMoreBackModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Marked deprecated, so any use compiles with a deprecation warning. It implements Serializable,
 * which lets Java serialization write an instance, but only if every non-transient field's runtime
 * type is serializable too.
 */
@Deprecated
public class BannerModel implements Serializable {

    /**
     * Kept as raw text from the data. Read it through getTemplate, which converts it to an int and
     * reports -1 when it is null or empty.
     */
    private String template;

    /**
     * Set by the banner views once this page's exposure is reported, and cleared when they reset
     * tracking, so each page reports once per showing.
     */
    private boolean isTrack;

    public boolean isTrack() {
        return isTrack;
    }

    public void setTrack(boolean track) {
        isTrack = track;
    }

    /**
     * Starts at 0 and changes only through setNowTime; within this class, only getNowTime reads
     * it.
     */
    private int nowTime = 0;

    private String topicUrl;
    private String appId;

    /**
     * Stored as a String, so the count keeps whatever text the data sent; no numeric conversion is
     * done here.
     */
    private String unReadNum;

    /**
     * Raw text with no conversion or default, so compare it as a string and expect null when
     * absent.
     */
    private String type;
    private ImageBean img;
    /**
     * Each entry is a loose key-to-value map with Object values, so callers must cast each value
     * to the type they expect.
     */
    private List<Map<String, Object>> content;
    private List<GoodsDetailModel> items;
    private String bannerId;
    private String image;
    private String name;
    /**
     * The annotation pins the JSON key to popStyle whatever naming policy the parser applies; the
     * same holds for every SerializedName field below.
     */
    @SerializedName("popStyle")
    private String popStyle;

    /**
     * Public, so code reads it directly; this class has no getter or setter for it.
     */
    @SerializedName("notifyImage")
    public ImageBean notifyImage;
    private String jumpType;
    private String jumpUrl;
    private String jumpUrlTwo;
    private String weixinUrl;
    private String word;
    private String title;
    private boolean titleVisible;

    /**
     * A primitive long, so it reads 0 when the data omits it, never null.
     */
    private long newUserEndTime;


    private ImageBean shareImg;
    private ImageBean friendImg;

    public String getJumpUrlTwo() {
        return jumpUrlTwo;
    }

    public void setJumpUrlTwo(String jumpUrlTwo) {
        this.jumpUrlTwo = jumpUrlTwo;
    }

    /**
     * imgTwo is declared just below these accessors; field order in Java has no effect on access
     * or parsing.
     */
    public ImageBean getImgTwo() {
        return imgTwo;
    }

    public void setImgTwo(ImageBean imgTwo) {
        this.imgTwo = imgTwo;
    }
    private ImageBean imgTwo;
    private String param;

    private String lottieImage;

    private String lottieImg;

    private ImageBean lottieImgObj;

    private ImageBean moveImg;
    private ImageBean middleImg;
    private String desc;
    private String color;
    /**
     * extra and extras are two separate fields, each matched to its own key, and neither falls
     * back to the other.
     */
    private String extra;
    private String extras;
    private String popuporLevel;

    private String dialogState;
    private String roomId;
    private String explain;
    private boolean isNewUser;
    private String data;
    private String behindJupUrl;
    private String categoryId;

    private NewUserMoreBackModel moreImg;
    private ImageBean behindImg;
    private ImageBean liveImg;
    private HomeLiveLoopHole liveEntranceInfo;
    private ImageBean homeLiveImg;
    private String moreUrl;
    private ImageBean homeImg;
    private String leftExplain;
    private String rightExplain;
    private String subTitleText;

    /**
     * Declared as ArrayList but exposed by getProductItems as a List. The getter returns this same
     * list object, so changes made by callers show up in the model.
     */
    private ArrayList<NewUserEnjoyGoodsModel> productItems;

    private List<DoPushModel> hotLiveRooms;

    /**
     * Starts at 0 and nothing in this class computes it from img; only setImgHeight or the parsed
     * data changes it.
     */
    private int imgHeight = 0;

    private boolean newUserTag;

    private String showDesc;
    /**
     * Starts as an empty list, so getRedio returns a list even when the data has no such key. It
     * can still become null through setRedio(null) or an explicit null in the data.
     */
    private List<String> redio=new ArrayList<>();


    /**
     * These public colour and image fields are read directly, with no accessors, and each is null
     * when the data omits it.
     */
    @SerializedName("attentionDefaultColor")
    public String attentionDefaultColor;

    @SerializedName("attentionSelectColor")
    public String attentionSelectColor;

    @SerializedName("recommendDefaultColor")
    public String recommendDefaultColor;

    @SerializedName("recommendSelectColor")
    public String recommendSelectColor;

    @SerializedName("underscoreImage")
    public ImageBean underscoreImage;

    @SerializedName("dropColor")
    public String dropColor;

    @SerializedName("dropTextColor")
    public String dropTextColor;

    @SerializedName("dropImage")
    public String dropImage;

    @SerializedName("searchImage")
    public ImageBean searchImage;

    @SerializedName("searchImage2")
    public ImageBean searchImage2;

    @SerializedName("statusBarTextColor")
    public String statusBarTextColor;

    @SerializedName("topBackImage")
    public ImageBean topBackImage;

    @SerializedName("subscriptTextColor")
    public String subscriptTextColor;

    @SerializedName("subscriptBackColor")
    public String subscriptBackColor;

    @SerializedName("subscriptStrokeColor")
    public String subscriptStrokeColor;

    private List<HotLiveRoomInfo> liveRooms;
    private String wxUrl;


    private NewUserEnjoyModel youngOnlyImg;

    private ImageBean leftBigLImg;

    private ImageBean leftBigRImg;
    private List<ProtocolContentVo> protocolContent;


    /**
     * Has a getter but no setter in this class, so its value comes only from the parsed data.
     */
    private List<Integer> protocolIds;

    /**
     * Primitive flags like this one read false when the data omits them.
     */
    private boolean lauchAnimation;
    private boolean showType;
    private String fontColor;

    /**
     * preTime and endTime arrive as text and become ints only through getPreTime and getEndTime.
     */
    private String preTime;

    private String endTime;
    private ImageBean preTimeImg;

    private ImageBean endTimeImg;
    private String preTimeJupUrl;
    private String endTimeJupUrl;
    private boolean preTimeSwitch;

    private boolean endTimeSwitch;

    private String leftTemplate;
    private String leftTitle;
    private String rightTitle;

    private ImageBean leftImg;

    private ImageBean rightImg;

    private String leftJumpUrl;

    private String rightJumpUrl;

    private String leftBigTemplate;


    private String leftBigTitle;


    private String leftBigJumpUrl;

    private ImageBean leftBigIconImg;


    private String leftBigExplain;

    private String rightTopTemplate;


    private String rightTopTitle;

    private String rightTopExplain;

    private ImageBean rightTopImg;

    private String rightTopJumpUrl;


    private String rightTemplate;


    private String rightBottomTemplate;

    private String rightBottomTitle;


    private String rightBottomExplain;

    private ImageBean rightBottomImg;

    private String rightBottomJumpUrl;


    private ImageBean iconImage;

    private ImageBean titleIconImg;

    private ImageBean titleImg;

    private String protocolTitle;

    private ImageBean selectImg;

    public boolean isLauchAnimation() {
        return lauchAnimation;
    }

    public void setLauchAnimation(boolean lauchAnimation) {
        this.lauchAnimation = lauchAnimation;
    }

    public String getLeftTemplate() {
        return leftTemplate;
    }

    public void setLeftTemplate(String leftTemplate) {
        this.leftTemplate = leftTemplate;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public ImageBean getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(ImageBean leftImg) {
        this.leftImg = leftImg;
    }

    /**
     * rightImg, rightJumpUrl, iconImage, titleImg and several similar fields have getters but no
     * setters here, so they are filled only from parsed data.
     */
    public ImageBean getRightImg() {
        return rightImg;
    }

    public String getLeftJumpUrl() {
        return leftJumpUrl;
    }

    public void setLeftJumpUrl(String leftJumpUrl) {
        this.leftJumpUrl = leftJumpUrl;
    }

    public String getRightJumpUrl() {
        return rightJumpUrl;
    }

    public String getLeftBigTemplate() {
        return leftBigTemplate;
    }

    public void setLeftBigTemplate(String leftBigTemplate) {
        this.leftBigTemplate = leftBigTemplate;
    }

    public String getLeftBigTitle() {
        return leftBigTitle;
    }

    public void setLeftBigTitle(String leftBigTitle) {
        this.leftBigTitle = leftBigTitle;
    }

    public String getLeftBigJumpUrl() {
        return leftBigJumpUrl;
    }

    public void setLeftBigJumpUrl(String leftBigJumpUrl) {
        this.leftBigJumpUrl = leftBigJumpUrl;
    }

    public ImageBean getLeftBigIconImg() {
        return leftBigIconImg;
    }

    public void setLeftBigIconImg(ImageBean leftBigIconImg) {
        this.leftBigIconImg = leftBigIconImg;
    }

    public String getLeftBigExplain() {
        return leftBigExplain;
    }

    public void setLeftBigExplain(String leftBigExplain) {
        this.leftBigExplain = leftBigExplain;
    }

    public ImageBean getLeftBigLImg() {
        return leftBigLImg;
    }

    public void setLeftBigLImg(ImageBean leftBigLImg) {
        this.leftBigLImg = leftBigLImg;
    }

    public ImageBean getLeftBigRImg() {
        return leftBigRImg;
    }

    public void setLeftBigRImg(ImageBean leftBigRImg) {
        this.leftBigRImg = leftBigRImg;
    }

    public String getRightTopTemplate() {
        return rightTopTemplate;
    }

    public void setRightTopTemplate(String rightTopTemplate) {
        this.rightTopTemplate = rightTopTemplate;
    }

    public String getRightTopTitle() {
        return rightTopTitle;
    }

    public void setRightTopTitle(String rightTopTitle) {
        this.rightTopTitle = rightTopTitle;
    }

    public String getRightTopExplain() {
        return rightTopExplain;
    }

    public void setRightTopExplain(String rightTopExplain) {
        this.rightTopExplain = rightTopExplain;
    }

    public ImageBean getRightTopImg() {
        return rightTopImg;
    }

    public void setRightTopImg(ImageBean rightTopImg) {
        this.rightTopImg = rightTopImg;
    }

    public String getRightTopJumpUrl() {
        return rightTopJumpUrl;
    }

    public void setRightTopJumpUrl(String rightTopJumpUrl) {
        this.rightTopJumpUrl = rightTopJumpUrl;
    }

    public String getRightTemplate() {
        return rightTemplate;
    }

    public void setRightTemplate(String rightTemplate) {
        this.rightTemplate = rightTemplate;
    }

    public String getRightBottomTemplate() {
        return rightBottomTemplate;
    }

    public void setRightBottomTemplate(String rightBottomTemplate) {
        this.rightBottomTemplate = rightBottomTemplate;
    }

    public String getRightBottomTitle() {
        return rightBottomTitle;
    }

    public void setRightBottomTitle(String rightBottomTitle) {
        this.rightBottomTitle = rightBottomTitle;
    }

    public String getRightBottomExplain() {
        return rightBottomExplain;
    }

    public void setRightBottomExplain(String rightBottomExplain) {
        this.rightBottomExplain = rightBottomExplain;
    }

    public ImageBean getRightBottomImg() {
        return rightBottomImg;
    }

    public void setRightBottomImg(ImageBean rightBottomImg) {
        this.rightBottomImg = rightBottomImg;
    }

    public String getRightBottomJumpUrl() {
        return rightBottomJumpUrl;
    }

    public void setRightBottomJumpUrl(String rightBottomJumpUrl) {
        this.rightBottomJumpUrl = rightBottomJumpUrl;
    }
    /**
     * Returns the stored list itself, no copy, and null when the data has no protocolIds.
     */
    public List<Integer> getProtocolIds() {
        return protocolIds;
    }

    public ImageBean getIconImage() {
        return iconImage;
    }

    public ImageBean getTitleIconImg() {
        return titleIconImg;
    }

    public void setTitleIconImg(ImageBean titleIconImg) {
        this.titleIconImg = titleIconImg;
    }

    public List<ProtocolContentVo> getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(List<ProtocolContentVo> protocolContent) {
        this.protocolContent = protocolContent;
    }

    /**
     * A null or empty protocolTitle falls back to a fixed default title, so the result is never
     * null or empty. A title made only of spaces is not empty and is returned as is.
     */
    public String getProtocolTitle() {
        return TextUtils.isEmpty(protocolTitle) ? "\u534f\u8bae\u66f4\u65b0" : protocolTitle;
    }

    public String getPreTimeJupUrl() {
        return preTimeJupUrl;
    }

    public void setPreTimeJupUrl(String preTimeJupUrl) {
        this.preTimeJupUrl = preTimeJupUrl;
    }

    public String getEndTimeJupUrl() {
        return endTimeJupUrl;
    }

    public void setEndTimeJupUrl(String endTimeJupUrl) {
        this.endTimeJupUrl = endTimeJupUrl;
    }

    public boolean isPreTimeSwitch() {
        return preTimeSwitch;
    }

    public void setPreTimeSwitch(boolean preTimeSwitch) {
        this.preTimeSwitch = preTimeSwitch;
    }

    public boolean isEndTimeSwitch() {
        return endTimeSwitch;
    }

    public void setEndTimeSwitch(boolean endTimeSwitch) {
        this.endTimeSwitch = endTimeSwitch;
    }

    /**
     * Null or "" gives 0 without calling the parser; any other text goes to
     * ValueUtils.parseIntSafe. A missing value and "0" therefore both come back as 0, and callers
     * cannot tell them apart.
     */
    public int getPreTime() {
        return TextUtils.isEmpty(preTime) ? 0 : ValueUtils.parseIntSafe(preTime);
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    /**
     * Same rule as getPreTime: null or "" gives 0, and anything else is handed to
     * ValueUtils.parseIntSafe.
     */
    public int getEndTime() {
        return TextUtils.isEmpty(endTime) ? 0 : ValueUtils.parseIntSafe(endTime);
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ImageBean getPreTimeImg() {
        return preTimeImg;
    }

    public void setPreTimeImg(ImageBean preTimeImg) {
        this.preTimeImg = preTimeImg;
    }

    public ImageBean getEndTimeImg() {
        return endTimeImg;
    }

    public void setEndTimeImg(ImageBean endTimeImg) {
        this.endTimeImg = endTimeImg;
    }

    public boolean isShowType() {
        return showType;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }


    public List<HotLiveRoomInfo> getLiveRooms() {
        return liveRooms;
    }

    public void setLiveRooms(List<HotLiveRoomInfo> liveRooms) {
        this.liveRooms = liveRooms;
    }

    /**
     * isNewUser and newUserTag are separate primitive booleans, each defaulting to false, and
     * neither affects the other.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public NewUserEnjoyModel getYoungOnlyImg() {
        return youngOnlyImg;
    }

    public ImageBean getTitleImg() {
        return titleImg;
    }

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }


    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Returns the parsed list itself, or null when absent; no copy is made.
     */
    public List<DoPushModel> getHotLiveRooms() {
        return hotLiveRooms;
    }


    public NewUserMoreBackModel getMoreImg() {
        return moreImg;
    }

    public ImageBean getLiveImg() {
        return liveImg;
    }

    public HomeLiveLoopHole getLiveEntranceInfo() {
        return liveEntranceInfo;
    }

    /**
     * backImg is declared further down with the later fields; it has no setter, so only parsed
     * data fills it.
     */
    public NewUserEnjoyBackModel getBackImg() {
        return backImg;
    }

    public ImageBean getSelectImg() {
        return selectImg;
    }

    public ImageBean getHomeLiveImg() {
        return homeLiveImg;
    }

    public String getLeftExplain() {
        return leftExplain;
    }

    public void setLeftExplain(String leftExplain) {
        this.leftExplain = leftExplain;
    }

    public String getRightExplain() {
        return rightExplain;
    }

    public void setRightExplain(String rightExplain) {
        this.rightExplain = rightExplain;
    }

    public ImageBean getBehindImg() {
        return behindImg;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public void setSubTitleText(String subTitleText) {
        this.subTitleText = subTitleText;
    }

    /**
     * bannerId has no setter in this class, so its value comes only from the parsed data.
     */
    public String getBannerId() {
        return bannerId;
    }


    public long getNewUserEndTime() {
        return newUserEndTime;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * cornerInfo, imageUrl and the fields after them sit in the middle of the class; their
     * placement has no effect on parsing or serialization.
     */
    private CornerInfo cornerInfo;
    private String QRcodeUrl;//二维码图片

    private ImageBean imageUrl;
    private String imageType;

    private String quota;

    private String discount;

    private String tipsType;
    private String openType;

    /**
     * With no SerializedName, the field name itself is the key matched under the default field
     * naming. Renaming it, trailing underscore included, changes which data fills it. CornerInfo
     * has its own field of the same name, and the two are independent.
     */
    private String agentTraceInfo_;

    private NewUserEnjoyBackModel backImg;
    private CrowUserLayer crowUserLayer;

    private String itemCommonJumpUrl;

    private String itemId;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public CrowUserLayer getCrowUserLayer() {
        return crowUserLayer;
    }

    public void setCrowUserLayer(CrowUserLayer crowUserLayer) {
        this.crowUserLayer = crowUserLayer;
    }

    /**
     * Plain caller-owned state: setting it does not touch any other field or any getter result.
     */
    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public int getNowTime() {
        return nowTime;
    }

    /**
     * Returns the backing ArrayList typed as List; it is null when the data has no productItems.
     */
    public List<NewUserEnjoyGoodsModel> getProductItems() {
        return productItems;
    }

    public String getLottieImage() {
        return lottieImage;
    }

    public void setLottieImage(String lottieImage) {
        this.lottieImage = lottieImage;
    }

    public String getLottieImg() {
        return lottieImg;
    }

    public void setLottieImg(String lottieImg) {
        this.lottieImg = lottieImg;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The h5Url field is declared just below these accessors.
     */
    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    private String h5Url;



    public ImageBean getLottieImgObj() {
        return lottieImgObj;
    }

    public void setLottieImgObj(ImageBean lottieImgObj) {
        this.lottieImgObj = lottieImgObj;
    }


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCommonJumpUrl() {
        return itemCommonJumpUrl;
    }

    public String getShowDesc(){
        return showDesc;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public ImageBean getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ImageBean imageUrl) {
        this.imageUrl = imageUrl;
    }


    public ImageBean getMoveImg() {
        return moveImg;
    }

    public void setMoveImg(ImageBean moveImg) {
        this.moveImg = moveImg;
    }

    public ImageBean getMiddleImg() {
        return middleImg;
    }

    public void setMiddleImg(ImageBean middleImg) {
        this.middleImg = middleImg;
    }

    // 未配置模板时返回 -1
    public int getTemplate() {
        // Null and "" both take this branch, since TextUtils.isEmpty checks for either, so the
        // parser never sees them.
        if (TextUtils.isEmpty(template)) {
            return -1;
        }
        // Any other text, including spaces or non-digits, goes to ValueUtils.parseIntSafe, and
        // whatever that call returns is the template number.
        return ValueUtils.parseIntSafe(template);
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public ImageBean getImg() {
        return img;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    /**
     * Maps null or empty to "", so callers can use string methods without a null check. The stored
     * field itself stays null until setImage or the data fills it.
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Same rule as getImage: null or empty name gives "".
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Callers get "" rather than null when no jump target is set, so one isEmpty check on the
     * result covers both the null and the empty case.
     */
    public String getJumpUrl() {

        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * title is returned raw and may be null, unlike name and jumpUrl.
     */
    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public List<Map<String, Object>> getContent() {
        return content;
    }

    public void setContent(List<Map<String, Object>> content) {
        this.content = content;
    }

    public List<GoodsDetailModel> getItems() {
        return items;
    }

    public void setItems(List<GoodsDetailModel> items) {
        this.items = items;
    }

    public String getPopuporLevel() {

        return popuporLevel;
    }

    public void setPopuporLevel(String popuporLevel) {
        this.popuporLevel = popuporLevel;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    public String getType() {

        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Same empty fallback as getName: a null or empty roomId comes back as "".
     */
    public String getRoomId() {
        return TextUtils.isEmpty(roomId) ? "" : roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public String getBehindJupUrl() {
        return behindJupUrl;
    }

    public String getDialogState() {
        return dialogState;
    }

    public void setDialogState(String dialogState) {
        this.dialogState = dialogState;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public String getTipsType() {
        return tipsType;
    }

    public void setTipsType(String tipsType) {
        this.tipsType = tipsType;
    }

    public ImageBean getShareImg() {
        return shareImg;
    }

    public void setShareImg(ImageBean shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * A missing shareImg yields "". Otherwise ImageBean.getUrl is used, which itself maps a null
     * or empty url to "", so this method never returns null.
     */
    public String getShareImgUrl() {
        if (shareImg==null){
            return "";
        }

        return shareImg.getUrl();
    }

    /**
     * Same two-level fallback for friendImg: a null image or a null url both give "".
     */
    public String getFriendImgUrl() {
        if (friendImg==null){
            return "";
        }
        return friendImg.getUrl();
    }

    public CornerInfo getCornerInfo() {
        return cornerInfo;
    }

    public void setCornerInfo(CornerInfo cornerInfo) {
        this.cornerInfo = cornerInfo;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public boolean isNewUserTag() {
        return newUserTag;
    }

    public void setNewUserTag(boolean newUserTag) {
        this.newUserTag = newUserTag;
    }

    /**
     * Returns the list itself, so adding to it changes this model. It starts as the empty list
     * from the field initializer.
     */
    public List<String> getRedio() {
        return redio;
    }

    public void setRedio(List<String> redio) {
        this.redio = redio;
    }



    /**
     * Returns the raw value, which is null if the data omits it.
     */
    public String getQRcodeUrl() {
        return QRcodeUrl;
    }

    public void setQRcodeUrl(String QRcodeUrl) {
        this.QRcodeUrl = QRcodeUrl;
    }


    /**
     * Corner badge data, made of an image descriptor plus a message and two ids. Every field is
     * nullable, and its getters apply no defaults.
     */
    public static class CornerInfo implements Serializable{

        private CornerImageUrlDTO cornerImageUrl;
        private String message;
        private String resourceId;
        private String detailId;
        /**
         * Independent of the outer model's agentTraceInfo_; setting one does not change the other.
         */
        private String agentTraceInfo_;


        public String getAgentTraceInfo_(){
            return agentTraceInfo_;
        }
        public void setAgentTraceInfo_(String agentTraceInfo){
            this.agentTraceInfo_=agentTraceInfo;
        }
        public void setMessage(String message){
            this.message=message;
        }
        public String getMessage(){
            return message;
        }
        public void setResourceId(String resourceId){

            this.resourceId=resourceId;
        }
        public String getResourceId(){
            return resourceId;
        }
        public void setDetailId(String detailId){
            this.detailId=detailId;
        }
        public String getDetailId(){
            return detailId;
        }

        public void setCornerImageUrl(CornerImageUrlDTO cornerImageUrl){

            this.cornerImageUrl=cornerImageUrl;
        }
        public CornerImageUrlDTO getCornerImageUrl(){
            return cornerImageUrl;
        }


        /**
         * Uses boxed Integer for height and width, so both are null when absent. Callers that
         * unbox into int must check first, or they get a NullPointerException.
         */
        public static class CornerImageUrlDTO implements Serializable{
            private Integer height;
            private String url;
            private Integer width;

            public Integer getHeight() {
                return height;
            }

            /**
             * Returns url raw and possibly null, unlike ImageBean.getUrl, which maps null to "".
             */
            public String getUrl() {
                return url;
            }

            public Integer getWidth() {
                return width;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }
        }
    }



    @Override
    public String toString() {
        // Prints the raw fields, so a missing value appears as the text null. img, shareImg and
        // friendImg go through ImageBean.toString, which gives ImageBean{width=0, height=0,
        // url='null'} for an empty image, or just null when the image itself is null.
        return "BannerModel{" +
                "template='" + template + '\'' +
                ", img='" + img + '\'' +
                ", data=" + data +
                ", shareImg=" + shareImg +
                ", friendImg=" + friendImg +
                ", jumpUrl='" + jumpUrl + '\'' +
                '}';
    }

    /**
     * A shorter text form with only jumpUrl, title, img and popuporLevel, still labelled
     * BannerModel{...}. Values are printed raw, so null fields show as null.
     */
    public String getSellerString() {
        return "BannerModel{" +
                "jumpUrl='" + jumpUrl + '\'' +
                ", title='" + title + '\'' +
                ", img=" + img +
                ", popuporLevel='" + popuporLevel + '\'' +
                '}';
    }



    /**
     * One agreement entry: a line of text, an optional link and a parentId. All are nullable
     * except what getContent returns.
     */
    public static class ProtocolContentVo implements Serializable{
        //协议内容
        private String parentId;
        private String jumpUrl;
        private String content;

        public String getContent() {

            // Turns each two-character sequence of a backslash followed by n into a real line
            // break: the regex literal matches one backslash then n, and the replacement is a
            // newline character. For the text a, backslash, n, b, the result is a, a line break,
            // b. Null or empty content gives "".
            return TextUtils.isEmpty(content) ? "":content.replaceAll("\\\\n","\n");
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getParentId() {
            return parentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * A crowd id and a layer key, both plain strings with no defaults; each getter returns null
     * when the data omits the value.
     */
    public static class CrowUserLayer implements Serializable{

        private String crowId;
        private String layerKey;

        public String getCrowId() {
            return crowId;
        }

        public String getLayerKey() {
            return layerKey;
        }

        public void setCrowId(String crowId) {
            this.crowId = crowId;
        }

        public void setLayerKey(String layerKey) {
            this.layerKey = layerKey;
        }
    }

    /**
     * Image descriptor used by most image fields above. width and height are primitive ints that
     * read 0 when absent, and only the url getter applies a default.
     */
    public static class ImageBean implements Serializable{
        private int width;
        private int height;
        private String url;

        /**
         * Sets only the url, so width and height stay 0.
         */
        public ImageBean(String url) {
            this.url = url;
        }
        /**
         * Leaves url null and both sizes 0; a reflective parser can also use this constructor to
         * create an instance before filling its fields.
         */
        public ImageBean() {
        }
        public int getHeight() {
            return height;
        }

        /**
         * Never returns null: null or "" becomes "".
         */
        public String getUrl() {
            return TextUtils.isEmpty(url) ? "":url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
        @Override
        public String toString() {
            // Prints the raw url, so a missing one shows as url='null' here, while getUrl would
            // give "".
            return "ImageBean{" +
                    "width=" + width +
                    ", height=" + height +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Home skin (template 127 on the recommend head): site images 1 to 4 replace the images of the
     * first four activity entries, the site colours and background images restyle the two-picture
     * banner, and bgImg is the head's background.
     */
    private ImageBean site1Img;
    private ImageBean site2Img;
    private ImageBean site3Img;
    private ImageBean site4Img;
    private String siteLeftTitleColor;
    private String siteRightTitleColor;
    private String siteLeftDescColor;
    private String siteRightDescColor;
    /**
     * siteLeftBgImg and siteRightBgImg are plain strings, not ImageBean, so their getters return
     * null rather than "" when absent.
     */
    private String siteLeftBgImg;
    private String siteRightBgImg;
    private ImageBean bgImg;

    /**
     * Messages of the recommend head's message carousel (type 110); read from the first detail
     * entry only.
     */
    public List<com.torbenia.wwdz.ui.home.adapter.MsgCarouselAdapter.CarouselMsg> infos;

    /**
     * These skin getters have no setters and return the stored objects; each may be null when the
     * data omits that entry.
     */
    public ImageBean getSite1Img() {
        return site1Img;
    }

    public ImageBean getSite2Img() {
        return site2Img;
    }

    public ImageBean getSite3Img() {
        return site3Img;
    }

    public ImageBean getSite4Img() {
        return site4Img;
    }

    public String getSiteLeftTitleColor() {
        return siteLeftTitleColor;
    }

    public String getSiteRightTitleColor() {
        return siteRightTitleColor;
    }

    public String getSiteLeftDescColor() {
        return siteLeftDescColor;
    }

    public String getSiteRightDescColor() {
        return siteRightDescColor;
    }

    public String getSiteLeftBgImg() {
        return siteLeftBgImg;
    }

    public String getSiteRightBgImg() {
        return siteRightBgImg;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    /**
     * Returns the raw image, which may be null; getFriendImgUrl gives its url with null mapped to
     * "".
     */
    public ImageBean getFriendImg() {
        return friendImg;
    }

    public void setFriendImg(ImageBean friendImg) {
        this.friendImg = friendImg;
    }
}
