/*
 * A serializable data holder for one community detail entry, which may describe a live room, a
 * video or a sale item, with auction, price, share and shop-card data. Most fields are private,
 * with plain getters and setters. Many String getters first offer the call to PatchProxy; if the
 * patch does not handle it, they return the field, or a fallback when the field is null or empty.
 * That fallback is usually "", but "0" for browse volume and "1" for stock. The three trace
 * strings feed a TraceQRQMBean that is built on first read and cached. Three nested types carry
 * property pairs and a bottom operations slot with its image.
 */
package com.torbenia.wwdz.ui.community.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.BannerModelSingle;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * Instances come from the no-argument constructor with every field at its Java default of null, 0
 * or false, except the three trace strings, which start as "". Setters store values as given,
 * without checks.
 */
public class CommunityDetailModel implements Serializable{
    /**
     * This is static, so one value is shared by all instances. Each routed getter hands it to
     * PatchProxy along with this and its own fixed number, and returns the patch result when the
     * call is reported as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //类型，1：直播，2：视频
    public static final int LIVE = 1;
    public static final int VIDEO = 2;

    private String last;

    private List<String> tags;

    //用户邀请码
    private String invitationCode;

    private String shopId;

    /**
     * A boxed Long, so getItemId returns null while it is unset, and unboxing that result to long
     * would throw NullPointerException.
     */
    private Long itemId;
    //分享描述
    private String shareDesc;

    private String showPlatformIdentImg;

    private String showPlatformIdentUrl;

    private boolean showPlatformIdent;
    //分享主推款图片
    private String shareImage;

    private String roomId;

    private String roomName;

    private String roomImg;

    private int viewNumbers;

    private int watchNum;

    /**
     * An int flag behind getIsFaved and setIsFaved, kept apart from the boolean faved behind
     * isFaved and setFaved; writing one leaves the other unchanged.
     */
    private int isFaved;

    /**
     * An int kept separate from the String commissionRate. getCommission returns it raw, while
     * getCommissionRate falls back to "".
     */
    private int commission;

    /**
     * These start as "" rather than null, so a bean built before any setter runs receives empty
     * strings for all three trace values.
     */
    private String trace_id = "";
    private String trace_info = "";
    private String scene_id = "";

    /**
     * Builds the bean on first use from scene_id, trace_id and trace_info, then keeps returning
     * that one instance. Example: the first call with defaults builds it with "". A later
     * setTrace_id("t1") changes only the model field, and a second call returns the same bean
     * without passing "t1" to it.
     */
    public TraceQRQMBean getmTraceQRQMBean() {
        // PatchProxy gets an empty argument array and an empty Class array because the getter
        // takes no parameters; the last argument gives the expected return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3233, new Class[0], TraceQRQMBean.class);
        if (result.isSupported) {
            return (TraceQRQMBean) result.result;
        }
        // This null check makes the build happen once. Calling setmTraceQRQMBean(null) empties the
        // cache, so the next get rebuilds from the current trace strings.
        if (mTraceQRQMBean == null) {
            mTraceQRQMBean = new TraceQRQMBean();
            mTraceQRQMBean.setScene_id(scene_id);
            mTraceQRQMBean.setTrace_id(trace_id);
            mTraceQRQMBean.setTrace_info(trace_info);
        }
        return mTraceQRQMBean;
    }

    /**
     * Null until the first getmTraceQRQMBean call, or a setmTraceQRQMBean call, assigns it.
     */
    private TraceQRQMBean mTraceQRQMBean;
    public CommunityDetailModel() {
    }

    public String getLivePlayUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3234, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty is true for both null and "", so this getter, like the others written
        // the same way, never returns null.
        return TextUtils.isEmpty(livePlayUrl)?"":livePlayUrl;
    }

    /**
     * Stores the given bean as is. Its contents are not synced with this model's three trace
     * strings, and later reads return it in place of a built one.
     */
    public void setmTraceQRQMBean(TraceQRQMBean mTraceQRQMBean) {
        this.mTraceQRQMBean = mTraceQRQMBean;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTrace_info() {
        return trace_info;
    }

    public void setTrace_info(String trace_info) {
        this.trace_info = trace_info;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getShareMarkerImg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3235, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(shareMarkerImg)?"":shareMarkerImg;
    }

    public void setShareMarkerImg(String shareMarkerImg) {
        this.shareMarkerImg = shareMarkerImg;
    }

    //分享小标
    private String shareMarkerImg;

    /**
     * This class has no setter for the list; getResourceVOList returns it as stored, possibly
     * null.
     */
    private List<RecommendHeadItemModel> resourceVOList;

    /**
     * Not cached: each call creates a fresh BannerModelSingle and passes it the current
     * resourceVOList, which may be null. It is unrelated to the bannerModel field behind
     * getBannerModel.
     */
    public BannerModel getBannerModelSingle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3236, new Class[0], BannerModel.class);
        if (result.isSupported) {
            return (BannerModel) result.result;
        }
        return new BannerModelSingle().getBannerModel(getResourceVOList());
    }

    public int getReportBtn() {
        return reportBtn;
    }

    public void setReportBtn(int reportBtn) {
        this.reportBtn = reportBtn;
    }

    //举报按钮，0：隐藏，1显示
    private int reportBtn;

    public List<RecommendHeadItemModel> getResourceVOList() {
        return resourceVOList;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * A plain boolean, false when unset; unlike the image and URL getters below, it has no
     * fallback handling.
     */
    public boolean isShowPlatformIdent() {
        return showPlatformIdent;
    }

    public String getShowPlatformIdentImg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3237, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(showPlatformIdentImg)?"":showPlatformIdentImg;
    }

    public String getShowPlatformIdentUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3238, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(showPlatformIdentUrl)?"":showPlatformIdentUrl;
    }

    public String getRoomName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(roomName)?"":roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    /**
     * itemType is a field of its own: setItemType does not change type, and setType does not
     * change itemType.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    //社区视频播放地址
    private String playUrl;

    private int itemType;

    private String description;

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public int getViewNumbers() {
        return viewNumbers;
    }

    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }

    /**
     * This class has no setter for roomId, so it is returned exactly as stored, possibly null.
     */
    public String getRoomId() {
        return roomId;
    }

    //等于1： 直播中
    public int getLiveingFlag() {
        return liveingFlag;
    }

    /**
     * Defaults to 0, so an unset model never reads as the value 1 documented on the getter above.
     */
    private int liveingFlag;
    //直播链接
    private String livePlayUrl;
    // 主播头像
    private String anchorHeadImg;

    /**
     * Backed by anchorHeadImg, not by a field with the getter's own name; null or empty gives "".
     */
    public String getLiveUserLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(anchorHeadImg)?"":anchorHeadImg;
    }

    public String getInvitationCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3241, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(invitationCode)?"":invitationCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    //拍卖开始时间
    private String start;
    //普通商品原价
    private String originPrice;
    //普通商品优惠价
    private String salePrice;
    //起拍价
    private String startPrice;

    /**
     * The start time stays the raw String it was set to; nothing here parses or formats it.
     */
    public String getStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3242, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(start)?"":start;
    }

    public String getStartPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3243, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(startPrice)?"":startPrice;
    }

    /**
     * Independent of salePrice, originPrice and startPrice. Each price has its own field and
     * getter, and each getter falls back to "" on its own.
     */
    private String price;

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3244, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(shareImage)?"":shareImage;
    }

    private String auctionShareCharacters;

    public String getAuctionShareCharacters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3245, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(auctionShareCharacters)?"":auctionShareCharacters;
    }

    public void setAuctionShareCharacters(String auctionShareCharacters) {
        this.auctionShareCharacters = auctionShareCharacters;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setOneBuy(int oneBuy) {
        this.oneBuy = oneBuy;
    }

    public void setCountAuction(int countAuction) {
        this.countAuction = countAuction;
    }

    public int getCountAuction() {
        return countAuction;
    }

    public void setMyItem(boolean myItem) {
        this.myItem = myItem;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setInMyShop(boolean inMyShop) {
        this.inMyShop = inMyShop;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public int getOneBuy() {
        return oneBuy;
    }

    private int countAuction;

    public String getCommissionRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3246, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(commissionRate)?"":commissionRate;
    }

    public String getH5Link() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3247, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(h5Link)?"":h5Link;
    }

    //分享H5链接
    private String h5Link;

    public String getShareDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3248, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(shareDesc)?"":shareDesc;
    }

    private String commissionRate;

    /**
     * Falls back to "0" instead of "", so an unset count reads as zero: null gives "0", "" gives
     * "0", and "35" comes back as "35".
     */
    public String getBrowseVolume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3249, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(browseVolume)?"0":browseVolume;
    }

    //浏览量，PV
    private String browseVolume;

    public String getLast() {
        return last;
    }

    /**
     * oneBuy, countAuction and auctionStatus are plain ints with raw getters, each 0 until set.
     */
    private int oneBuy;

    /**
     * Returns buyLimit raw, possibly null, although many other String getters here fall back to
     * "".
     */
    public String getBuyLimit() {
        return buyLimit;
    }

    public void setLast(String last) {
        this.last = last;
    }

    //限购数量
    private String buyLimit;
    /**
     * myItem and inMyShop are separate booleans with separate setters, each false until set.
     */
    private boolean myItem;
    /**
     * Set only through setBannerModel and returned as stored; getBannerModelSingle neither reads
     * nor fills it.
     */
    private BannerModel bannerModel;

    public boolean isMyItem() {
        return myItem;
    }

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    public void setBannerModel(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
    }

    /**
     * Returns the outer jumpUrl raw, possibly null; it is separate from the jumpUrl held inside
     * PageResDetailDto.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    private String jumpUrl;
    private boolean inMyShop;

    public boolean isInMyShop() {
        return inMyShop;
    }

    /**
     * Normalizes video to "", while getPlayUrl returns the separate playUrl field raw and may
     * return null.
     */
    public String getVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3250, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(video)?"":video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    //视频地址
    private String video;
    //类型，1：直播，2：视频
    private int type;
    //图片
    private String image;
    //标题
    private String title;
    //热点描述
    private String hotDesc;
    //品牌
    private String brand;
    //顶部图片
    private List<String> topImages;
    //详情图片
    private List<String> detailImages;
    private String corner;

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    //属性
    private List<Properties> properties;

    /**
     * Read by both isPlayer and getPlayer, which return the same value.
     */
    private boolean player;

    private String hotImage;

    private String sourcePlace;

    private String liveTheme;

    /**
     * Holds an inner-class instance; creating one outside this class needs an enclosing model, as
     * in model.new PageResDetailDto().
     */
    private PageResDetailDto pageResDetailDto;

    private List<String> services;

    private String stock;

    //内页最底部运营位
    public PageResDetailDto getPageResDetailDto() {
        return pageResDetailDto;
    }

    public void setPageResDetailDto(PageResDetailDto pageResDetailDto) {
        this.pageResDetailDto = pageResDetailDto;
    }

    //    商品来源
    public String getSourcePlace() {
        return sourcePlace;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHotDesc(String hotDesc) {
        this.hotDesc = hotDesc;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setTopImages(List<String> topImages) {
        this.topImages = topImages;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    public void setIsFaved(int isFaved) {
        this.isFaved = isFaved;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setFaved(boolean faved) {
        this.faved = faved;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSellEarnMoney(String sellEarnMoney) {
        this.sellEarnMoney = sellEarnMoney;
    }

    public void setBuyEarnMoney(String buyEarnMoney) {
        this.buyEarnMoney = buyEarnMoney;
    }

    public void setAdvert(BannerModel advert) {
        this.advert = advert;
    }

    //右下角店铺卡片信息
    public void setItemShopDetailVO(ShopInfoModel itemShopDetailVO) {
        this.itemShopDetailVO = itemShopDetailVO;
    }

    public ShopInfoModel getItemShopDetailVO() {
        return itemShopDetailVO;
    }

    private ShopInfoModel itemShopDetailVO;

    public boolean isPlayer() {
        return player;
    }

    public Long getItemId() {
        return itemId;
    }

    /* 售价 */

    public String getSalePrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3251, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(salePrice)?"":salePrice;
    }

    /**
     * Returns the raw int: a value other than LIVE or VIDEO passes through unchanged, and 0 means
     * unset.
     */
    public int getType() {
        return type;
    }

    public String getImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3252, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(image)?"":image;
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3253, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(title)?"":title;
    }

    /* 热点描述 */
    public String getHotDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3254, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(hotDesc)?"":hotDesc;
    }

    /**
     * Returns brand raw, possibly null, unlike title and image, whose getters fall back to "".
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * model; null when unset.
     */
    public List<String> getTopImages() {
        return topImages;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public String getPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3255, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(price)?"":price;
    }

    public String getOriginPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3256, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(originPrice)?"":originPrice;
    }

    public List<Properties> getProperties() {
        return properties;
    }

    public int getIsFaved() {
        return isFaved;
    }

    public boolean getPlayer() {
        return player;
    }

    public String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3257, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(description)?"":description;
    }

    public List<String> getServices() {
        return services;
    }

    /**
     * Falls back to "1": null gives "1" and "" gives "1", while "0" is not empty and is returned
     * as "0".
     */
    public String getStock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3258, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(stock)?"1":stock;
    }

    /**
     * Reads the boolean faved, not the int isFaved that getIsFaved returns; the two can disagree.
     */
    public boolean isFaved() {
        return faved;
    }

    public boolean isOnline() {
        return online;
    }

    public String getSellEarnMoney() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3259, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(sellEarnMoney)?"":sellEarnMoney;
    }

    public String getBuyEarnMoney() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3260, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(buyEarnMoney)?"":buyEarnMoney;
    }

    public BannerModel getAdvert() {
        return advert;
    }

    public int getCommission() {
        return commission;
    }
    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getHotImage() {
        return hotImage;
    }

    public void setHotImage(String hotImage) {
        this.hotImage = hotImage;
    }

    /**
     * A raw field, possibly null; there is no empty-string fallback here.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * A static nested pair of name and value strings. It has getters only, so this class offers no
     * way to assign either field.
     */
    public static class Properties implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        private String name;
        private String value;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * CommunityDetailModel. Its fields are package-private and set through the setters shown.
     */
    public class PageResDetailDto implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        Image image;
        String jumpUrl;

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        /**
         * Reads this nested jumpUrl field, not the outer model's jumpUrl behind getJumpUrl.
         */
        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Also a non-static inner class. width and height are plain ints that read 0 when unset, and
     * url is returned raw.
     */
    public class Image implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        String url;
        int width;
        int height;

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
    //卖家酷友分享获得金额
    private String sellEarnMoney;
    //买家酷友分享获得金额
    private String buyEarnMoney;
    /* banner广告 */
    private BannerModel advert;
    /* 是否收藏 */
    private boolean faved;
    /* 是否上架 */
    private boolean online;

    /**
     * Read and written only through getAuctionStatus and setAuctionStatus; 0 when never set.
     */
    private int auctionStatus;

}
