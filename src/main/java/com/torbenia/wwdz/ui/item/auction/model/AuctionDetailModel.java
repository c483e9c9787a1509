/*
 * Gathers the parts of an auction item detail response as nested beans, and answers shop questions
 * by choosing between two shop sources. isSwitchBC scans switchVOList for a shopType entry to
 * decide between the two sides. The shop accessors call it first, then read or write shopVo on one
 * side or cShopInfoVO on the other; isFollowShop reads buyer instead of shopVo on the first side.
 * When the chosen bean is missing they fall back to an empty string, 0, null, false or a new empty
 * list. Because the choice is recomputed from switchVOList on every call, changing that list
 * changes which bean later calls use.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.AppraisalVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.AuctionMindImageBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.AuctionTradeBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ButtonVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.BuyerBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.CSellerInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.CShopInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemGuideVO;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.LiveBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ResourceBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShipTemplateInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShopDescSignBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShopVoBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.SimilarBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.StallStatusBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.SwitchVOListBean;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuctionDetailModel implements Serializable {
    private ItemVOBean itemVO;

    private ActivityBean activity;

    private BuyerBean buyer;

    private ResourceBean resource;

    private SimilarBean similar;

    private ShopVoBean shopVo;

    private CShopInfoVOBean cShopInfoVO;

    private CSellerInfoVOBean cSellerInfoVO;

    private AuctionTradeBean auctionTrade;

    private AgreedPriceInfoVOBean agreedPriceInfoVO;

    private LiveBean live;

    /**
     * Switch entries that isSwitchBC reads; a null list is kept as null here, though
     * getSwitchVOList hides it behind an empty list.
     */
    private List<SwitchVOListBean> switchVOList;

    private ItemGuideVO itemGuideVO;

    private ShipTemplateInfoVOBean shipTemplateInfoVO;

    private ButtonVOBean buttonVO;

    private List<AuctionMindImageBean> appraisalMindConfig;

    public ActivityBean getActivity() {
        return activity;
    }

    /**
     * Delegates to itemVO and yields an empty string when itemVO is null, so callers need no null
     * check.
     */
    public String getAgentTraceInfo_() {
        return itemVO != null ? itemVO.getAgentTraceInfo_() : "";
    }

    public AgreedPriceInfoVOBean getAgreedPriceInfoVOBean() {
        return agreedPriceInfoVO;
    }

    /**
     * Returns the shared immutable empty list when unset, so callers may read it but adding to it
     * throws.
     */
    public List<AuctionMindImageBean> getAppraisalMindConfig() {
        return appraisalMindConfig == null ? Collections.emptyList() : appraisalMindConfig;
    }

    public AppraisalVOBean getAppraisalVO() {
        return null;
    }

    public AuctionTradeBean getAuctionTrade() {
        return auctionTrade;
    }

    public ButtonVOBean getButtonVO() {
        return buttonVO;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public ItemGuideVO getItemGuideVO() {
        return itemGuideVO;
    }

    public ItemVOBean getItemVO() {
        return itemVO;
    }

    public LiveBean getLive() {
        return live;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public ShipTemplateInfoVOBean getShipTemplateInfoVO() {
        return shipTemplateInfoVO;
    }

    /**
     * Descriptive sign of whichever shop source isSwitchBC picks; null when that source is
     * missing.
     */
    public ShopDescSignBean getShopDescSign() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getShopDescSignVO(): null;
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getShopDescSignVO() : null;
        }
    }

    /**
     * Follower count from the chosen source, 0 when it is missing; setShopFollowers writes to the
     * same side, so a value set there reads back here.
     */
    public int getShopFollowers() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getFollowers() : 0;
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getFollowers() : 0;
        }
    }

    /**
     * On one side this is the shop first-page URL, on the other the personal home jump URL; empty
     * when the chosen bean is null.
     */
    public String getShopHomeUrl() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getShopFirstPageUrl() : "";
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getPersonalHomeJumpUrl() : "";
        }
    }

    /**
     * On the cShopInfoVO side the shop id is that bean's user id, so getShopId and getUserId
     * return the same value there.
     */
    public String getShopId() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getShopId() : "";
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getUserId(): "";
        }
    }

    public int getShopLevel() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getShopLevel() : 0;
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getLevel() : 0;
        }
    }

    public String getShopLogo() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getLogo() : "";
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getAvatar() : "";
        }
    }

    /**
     * The name comes from getName on shopVo and from getUnick on cShopInfoVO.
     */
    public String getShopName() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getName() : "";
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getUnick() : "";
        }
    }

    /**
     * Falls back to a new mutable list when the chosen bean is null, unlike
     * getAppraisalMindConfig, which returns the immutable empty list.
     */
    public List<ShopVoBean.ShopTagModelsBean> getShopTagModelsBeans() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getShopTagModels(): new ArrayList<>();
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getShopTagModels() : new ArrayList<>();
        }
    }

    public ShopVoBean getShopVo() {
        return shopVo;
    }

    public SimilarBean getSimilar() {
        return similar;
    }

    public StallStatusBean getStallStatus() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getStallStatus() : null;
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getStallStatus() : null;
        }
    }

    /**
     * A fresh list is built on each call while the field is null, and it is not stored, so
     * anything added to the returned list is lost.
     */
    public List<SwitchVOListBean> getSwitchVOList() {
        return switchVOList == null ? new ArrayList<>() : switchVOList;
    }

    public String getUserId() {
        if (isSwitchBC()) {
            return getShopVo() != null ? getShopVo().getUserId() : "";
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().getUserId() : "";
        }
    }

    public CSellerInfoVOBean getcSellerInfoVO() {
        return cSellerInfoVO;
    }

    public CShopInfoVOBean getcShopInfoVO() {
        return cShopInfoVO;
    }

    /**
     * On the shopVo side the follow state comes from the buyer's collect-shop flag; on the other
     * side it comes from cShopInfoVO.
     */
    public boolean isFollowShop() {
        if (isSwitchBC()) {
            return getBuyer() != null ? getBuyer().isCollectShopFlag(): false;
        } else {
            return getcShopInfoVO() != null ? getcShopInfoVO().isWhetherFollow() : false;
        }
    }

    /**
     * True only when buyer exists and its isMyItem is true; buyer.isMyItem is then called a second
     * time to supply that true.
     */
    public boolean isMyItem() {
        return getBuyer() != null && getBuyer().isMyItem() ? getBuyer().isMyItem() : false;
    }

    /**
     * The first shopType entry whose value is "1" or "2" decides the result, and later entries are
     * ignored. Example: for [{shopType,"3"}, {shopType,"1"}] the first entry matches neither value
     * and is skipped, then the second returns false.
     */
    public boolean isSwitchBC() {//是否走B端
        if (switchVOList == null) {
            return true;
        } else {
            // Entries with another key, or a shopType value other than "1" or "2", let the scan go
            // on; comparisons go through ValueUtils.equalsSafe.
            for (int i = 0; i < switchVOList.size(); i++) {
                if (ValueUtils.equalsSafe(switchVOList.get(i).getSwitchKey(), "shopType")) {
                    if (ValueUtils.equalsSafe(switchVOList.get(i).getSwitchValue(), "1")) {
                        return false;
                    } else if (ValueUtils.equalsSafe(switchVOList.get(i).getSwitchValue(), "2")) {
                        return true;
                    }
                }
            }
        }
        // Reached for an empty list or when no entry decided, so the shopVo side is also the
        // default for a null list.
        return true;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setAgreedPriceInfoVOBean(AgreedPriceInfoVOBean agreedPriceInfoVO) {
        this.agreedPriceInfoVO = agreedPriceInfoVO;
    }

    public void setAppraisalMindConfig(List<AuctionMindImageBean> appraisalMindConfig) {
        this.appraisalMindConfig = appraisalMindConfig;
    }

    public void setAuctionTrade(AuctionTradeBean auctionTrade) {
        this.auctionTrade = auctionTrade;
    }

    public void setButtonVO(ButtonVOBean buttonVO) {
        this.buttonVO = buttonVO;
    }

    public void setBuyer(BuyerBean buyer) {
        this.buyer = buyer;
    }

    public void setItemGuideVO(ItemGuideVO itemGuideVO) {
        this.itemGuideVO = itemGuideVO;
    }

    public void setItemVO(ItemVOBean itemVO) {
        this.itemVO = itemVO;
    }

    public void setLive(LiveBean live) {
        this. live = live;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public void setShipTemplateInfoVO(ShipTemplateInfoVOBean shipTemplateInfoVO) {
        this.shipTemplateInfoVO = shipTemplateInfoVO;
    }

    /**
     * Does nothing when the bean for the chosen side is null, so getShopFollowers still returns 0
     * afterwards.
     */
    public void setShopFollowers(int mFollowNum) {
        if (isSwitchBC()) {
            if (getShopVo() != null) {
                getShopVo().setFollowers(mFollowNum);
            }
        } else {
            if (getcShopInfoVO() != null) {
                getcShopInfoVO().setFollowers(mFollowNum);
            }
        }
    }

    public void setShopVo(ShopVoBean shopVo) {
        this.shopVo = shopVo;
    }

    public void setSimilar(SimilarBean similar) {
        this.similar = similar;
    }

    /**
     * Replacing this list can flip isSwitchBC, so the shop accessors may read the other bean
     * afterwards.
     */
    public void setSwitchVOList(List<SwitchVOListBean> switchVOList) {
        this.switchVOList = switchVOList;
    }

    public void setcSellerInfoVO(CSellerInfoVOBean cSellerInfoVO) {
        this.cSellerInfoVO = cSellerInfoVO;
    }

    /**
     * Read by the shop accessors only while isSwitchBC returns false.
     */
    public void setcShopInfoVO(CShopInfoVOBean cShopInfoVO) {
        this.cShopInfoVO = cShopInfoVO;
    }

}
