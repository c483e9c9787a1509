/*
 * Holds one auction item's detail data: prices as display strings, texts, image lists, status
 * flags, timestamps and nested brand and shop objects. Every accessor only stores or returns its
 * field, so nothing is checked, derived or copied, and a list given to a setter is the same object
 * its getter hands back. The add-price button reads auctionStatus, myItem, commissionRate, start,
 * last and itemId from it to pick its label, background and click action.
 */
package com.torbenia.wwdz.ui.auction.model.items;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailBaseModel;
import com.torbenia.wwdz.ui.auction.model.ItemShopDetailVO;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel.Properties;

import java.util.List;

public class ItemInfo implements AuctionDetailBaseModel{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Auction phase code. The add-price button treats 1 as open for bids, 2 as ended (payable when
     * the user won and the order status is 0), 4 as taken down, 5 as not yet started, and any
     * other value as ended.
     */
    private int auctionStatus;
    /**
     * Null until set, so readers must check it before calling into the brand object.
     */
    private BrandInfo brandInfo;
    private int browseVolume;
    private String buyEarnMoney;
    private int buyLimit;
    private String categoryDesc;
    private String commissionMoney;
    /**
     * For a shop user viewing someone else's item, a non-empty rate makes the button label read
     * "出个价 省" followed by this text, e.g. "5%" gives "出个价 省5%"; null and "" both count as empty.
     */
    private String commissionRate;
    private String description;
    /**
     * List fields start as null, not empty, and stay null if never set, so code that iterates them
     * must check first.
     */
    private List<String> detailImages;
    private String h5Link;
    private String image;
    private boolean inMyShop;
    /**
     * Sent by the add-price button as the "Sku" value of its click tracking event.
     */
    private long itemId;
    /**
     * End time that the button formats with pattern "MM月dd日 HH:mm:ss" for its auction-ended label;
     * the field is a long, but setLast only accepts an int.
     */
    private long last;
    /**
     * The numeric value and its text form are set separately and never synced here, so one can
     * change while the other keeps its old value; uaranteePrice and uaranteePriceStr work the same
     * way.
     */
    private int markupRange;
    private String markupRangeStr;
    private String maxPrice;
    /**
     * For a shop user, true gives the button its own-item role: clicks are ignored unless
     * auctionStatus is 5, a click while it is 1 shows a toast, and the red-packet prompt is never
     * shown.
     */
    private boolean myItem;
    private boolean online;
    private String originPrice;
    private boolean player;
    /**
     * Prices and money amounts are plain strings, so this class does no parsing, arithmetic or
     * rounding on them.
     */
    private String price;
    private List<Properties> properties;
    private boolean quickShare;
    private String salePrice;
    private String sellEarnMoney;
    private String shareDesc;
    /**
     * Start time that the button formats for its "开拍" label; this class has no setter for it.
     */
    private long start;
    private int stock;
    private String title;
    private List<String> topImages;
    private int type;
    private int uaranteePrice;
    private String uaranteePriceStr;
    private int userId;
    private String video;
    private String recommendSalePrice;
    private ItemShopDetailVO itemShopDetailVO;
    private List<String> services;
    private String startPrice;
    private boolean faved;
    private int recordTime;

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public void setBrowseVolume(int browseVolume) {
        this.browseVolume = browseVolume;
    }

    public int getBrowseVolume() {
        return browseVolume;
    }

    public void setBuyEarnMoney(String buyEarnMoney) {
        this.buyEarnMoney = buyEarnMoney;
    }

    public String getBuyEarnMoney() {
        return buyEarnMoney;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCommissionMoney(String commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public String getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public void setFaved(boolean faved) {
        this.faved = faved;
    }

    /**
     * Boolean accessors here use a get prefix rather than is, so callers write getFaved(),
     * getMyItem() and so on.
     */
    public boolean getFaved() {
        return faved;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setInMyShop(boolean inMyShop) {
        this.inMyShop = inMyShop;
    }

    public boolean getInMyShop() {
        return inMyShop;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns 0 unless start was written without a setter, since this class offers none for it.
     */
    public long getStart() {
        return start;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemShopDetailVO(ItemShopDetailVO itemShopDetailVO) {
        this.itemShopDetailVO = itemShopDetailVO;
    }

    public ItemShopDetailVO getItemShopDetailVO() {
        return itemShopDetailVO;
    }

    /**
     * Takes an int and widens it into the long field, so any value above 2,147,483,647 cannot be
     * passed in through this method, while getLast still returns a long.
     */
    public void setLast(int last) {
        this.last = last;
    }

    public long getLast() {
        return last;
    }

    public void setMarkupRange(int markupRange) {
        this.markupRange = markupRange;
    }

    public int getMarkupRange() {
        return markupRange;
    }

    public void setMarkupRangeStr(String markupRangeStr) {
        this.markupRangeStr = markupRangeStr;
    }

    public String getMarkupRangeStr() {
        return markupRangeStr;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMyItem(boolean myItem) {
        this.myItem = myItem;
    }

    public boolean getMyItem() {
        return myItem;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    public boolean getPlayer() {
        return player;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    public List<Properties> getProperties() {
        return properties;
    }

    public void setQuickShare(boolean quickShare) {
        this.quickShare = quickShare;
    }

    public boolean getQuickShare() {
        return quickShare;
    }

    public void setRecommendSalePrice(String recommendSalePrice) {
        this.recommendSalePrice = recommendSalePrice;
    }

    public String getRecommendSalePrice() {
        return recommendSalePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSellEarnMoney(String sellEarnMoney) {
        this.sellEarnMoney = sellEarnMoney;
    }

    public String getSellEarnMoney() {
        return sellEarnMoney;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public List<String> getServices() {
        return services;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTopImages(List<String> topImages) {
        this.topImages = topImages;
    }

    public List<String> getTopImages() {
        return topImages;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUaranteePrice(int uaranteePrice) {
        this.uaranteePrice = uaranteePrice;
    }

    public int getUaranteePrice() {
        return uaranteePrice;
    }

    public void setUaranteePriceStr(String uaranteePriceStr) {
        this.uaranteePriceStr = uaranteePriceStr;
    }

    public String getUaranteePriceStr() {
        return uaranteePriceStr;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }
}
