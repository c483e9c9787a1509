/*
 * Describes one goods item in a shop: prices as strings, stock, state flags, image and service
 * lists, local media, a detail map, category ids and spec properties. It moves between components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * must read them back in exactly that order. goodsDetails is encoded by hand as a count followed
 * by key/value pairs. The getters return fields as stored, so lists, the map and strings may be
 * null unless the object was read back from a parcel.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodsModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String description;
    private boolean isOffline;//商品是否下架
    private boolean isInShop;
    private String itemId;
    private String last;
    /**
     * Written to and read from the parcel as an int.
     */
    private int orderNum;
    private String recommendSalePrice;
    private String salePrice;//展示价格
    private String startPrice;//拍卖价格可能是  起拍价
    private String supplyPrice; //供货价
    /**
     * Kept as an int even though getStock and setStock use Integer.
     */
    private int stock;
    private int type;
    private String title;
    private String video;
    private String image;
    private String browseVolume;
    private String created;  //添加时间
    private List<String> detailImages;
    private List<String> serviceMetas;

    /**
     * Written with writeTypedList and read back through LocalMedia.CREATOR, so its element type
     * must stay LocalMedia.
     */
    private List<LocalMedia> mPhotoList;
    /**
     * Has no parcel method of its own; writeToParcel and the Parcel constructor encode it by hand.
     */
    private Map<String, String> goodsDetails;

    private int cid;
    /**
     * Written with writeList, which stores each Integer with its type, and read back with
     * readList.
     */
    private List<Integer> cids;

    private String code;

    /**
     * Written with writeTypedList and read back with SpecModel.CREATOR.
     */
    private ArrayList<SpecModel> properties;

    private boolean isTop; //是否置顶

    /**
     * No setter is shown; the value is carried only through the parcel.
     */
    private boolean shopItemOffline;

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public boolean isTop() {
        return isTop;
    }

    public ArrayList<SpecModel> getProperties() {
        return properties;
    }

    public void setProperties(ArrayList<SpecModel> properties) {
        this.properties = properties;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public String getCreated() {
        return created;
    }

    public boolean isShopItemOffline() {
        return shopItemOffline;
    }

    /**
     * Returns the same static CREATOR that Parcel uses.
     */
    public static Creator<ShopGoodsModel> getCREATOR() {
        return CREATOR;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public boolean isInShop() {
        return isInShop;
    }

    public void setInShop(boolean inShop) {
        isInShop = inShop;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getRecommendSalePrice() {
        return recommendSalePrice;
    }

    public void setRecommendSalePrice(String recommendSalePrice) {
        this.recommendSalePrice = recommendSalePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getStock() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12508, new Class[0], Integer.class);
        // The int field is boxed, so the result is not null unless the proxy returns null.
        return proxy.isSupported ? (Integer) proxy.result : stock;
    }

    public void setStock(Integer stock) {
        if (PatchProxy.proxy(new Object[]{stock}, this, changeQuickRedirect, false, 12509, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unboxes the argument, so stock must not be null or this throws NullPointerException.
        this.stock = stock;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public List<String> getServiceMetas() {
        return serviceMetas;
    }

    public void setServiceMetas(List<String> serviceMetas) {
        this.serviceMetas = serviceMetas;
    }

    public List<LocalMedia> getmPhotoList() {
        return mPhotoList;
    }

    public void setmPhotoList(List<LocalMedia> imgs) {
        this.mPhotoList = imgs;
    }

    public Map<String, String> getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(Map<String, String> goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public List<Integer> getCids() {
        return cids;
    }

    public void setCids(List<Integer> cids) {
        this.cids = cids;
    }

    /**
     * Leaves every field at its Java default: null for objects, 0 for ints and false for booleans.
     */
    public ShopGoodsModel() {
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12510, new Class[0], String.class);
        // Prints only some fields; isTop, shopItemOffline, created, supplyPrice, startPrice, code
        // and properties are left out.
        return proxy.isSupported ? (String) proxy.result : "ShopGoodsModel{" +
                "description='" + description + '\'' +
                ", isOffline=" + isOffline +
                ", isInShop=" + isInShop +
                ", itemId='" + itemId + '\'' +
                ", last='" + last + '\'' +
                ", orderNum=" + orderNum +
                ", recommendSalePrice='" + recommendSalePrice + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", stock=" + stock +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", video='" + video + '\'' +
                ", image='" + image + '\'' +
                ", browseVolume='" + browseVolume + '\'' +
                ", detailImages=" + detailImages +
                ", serviceMetas=" + serviceMetas +
                ", mPhotoList=" + mPhotoList +
                ", goodsDetails=" + goodsDetails +
                ", cid=" + cid +
                ", cids=" + cids +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Used by Parcel to rebuild instances; createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<ShopGoodsModel> CREATOR = new Creator<ShopGoodsModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShopGoodsModel createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 12512, new Class[]{Parcel.class}, ShopGoodsModel.class);
            return proxy.isSupported ? (ShopGoodsModel) proxy.result : new ShopGoodsModel(in);
        }

        @Override
        public ShopGoodsModel[] newArray(int size) {
            return new ShopGoodsModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12511, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each write here pairs with a read at the same position in ShopGoodsModel(Parcel).
        // Adding, removing or reordering one on either side without the other shifts every later
        // field.
        dest.writeString(description);
        // Booleans are written as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeByte((byte) (isInShop ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (shopItemOffline ? 1 : 0));
        dest.writeString(created);
        dest.writeString(itemId);
        dest.writeString(last);
        dest.writeInt(orderNum);
        dest.writeString(recommendSalePrice);
        dest.writeString(salePrice);
        dest.writeString(supplyPrice);
        dest.writeInt(stock);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(video);
        dest.writeString(image);
        dest.writeString(browseVolume);
        // Null lists are written so that createStringArrayList gives back null.
        dest.writeStringList(detailImages);
        dest.writeStringList(serviceMetas);
        dest.writeTypedList(mPhotoList);
        // The map goes out as its size followed by key/value string pairs. A null goodsDetails is
        // written as an empty map.
        Map<String, String> details = goodsDetails != null ? goodsDetails : new HashMap<String, String>();
        dest.writeInt(details.size());
        for (Map.Entry<String, String> entry : details.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // cid, then cids, then properties, then code come after the map, in the same order the
        // constructor reads them.
        dest.writeInt(cid);
        dest.writeList(cids);
        dest.writeTypedList(properties);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShopGoodsModel(Parcel in) {
        description = in.readString();
        // Any nonzero byte reads back as true.
        isOffline = in.readByte() != 0;
        isInShop = in.readByte() != 0;
        isTop = in.readByte() != 0;
        shopItemOffline = in.readByte() != 0;
        created = in.readString();
        itemId = in.readString();
        last = in.readString();
        orderNum = in.readInt();
        recommendSalePrice = in.readString();
        salePrice = in.readString();
        supplyPrice = in.readString();
        stock = in.readInt();
        type = in.readInt();
        title = in.readString();
        video = in.readString();
        image = in.readString();
        browseVolume = in.readString();
        // Returns null when a null list was written, so detailImages and serviceMetas can still be
        // null afterwards.
        detailImages = in.createStringArrayList();
        serviceMetas = in.createStringArrayList();
        mPhotoList = in.createTypedArrayList(LocalMedia.CREATOR);
        // Reads the count written by writeToParcel, then that many key/value pairs. For example,
        // {a=1, b=2} arrives as 2, "a", "1", "b", "2". A null map was written with count 0, so it
        // comes back as an empty map, not null.
        int size = in.readInt();
        goodsDetails = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String val = in.readString();
            goodsDetails.put(key, val);
        }
        cid = in.readInt();
        // readList fills the list passed to it, so cids is never null after reading.
        cids = new ArrayList<Integer>();
        in.readList(cids, Integer.class.getClassLoader());
        // Must use SpecModel.CREATOR to match the writeTypedList(properties) call.
        properties = in.createTypedArrayList(SpecModel.CREATOR);
        // code is the last field written, so it is read last.
        code = in.readString();
    }


}
