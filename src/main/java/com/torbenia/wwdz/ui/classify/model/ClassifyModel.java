/*
 * Describes a two-level category tree plus a banner. The root holds a list of L1FacadeCategoryTree
 * entries. Each L1 entry holds its L2FacadeCategoryTree children and an optional
 * CategoryResourceVO, and each L2 entry may carry an ExtraBean. Most String getters turn null into
 * an empty string and the list getters turn null into an empty list, so callers can walk the tree
 * without null checks on those. Object-valued getters such as getBanner, getCategoryResource and
 * getExtra still return null when unset. All five nested types are static and implement
 * Serializable, as the root does.
 */
package com.torbenia.wwdz.ui.classify.model;

import com.torbenia.wwdz.model.NewBannerModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ClassifyModel implements Serializable {
  private List<L1FacadeCategoryTree> facadeCategoryTreeVOList;
  private BannerBean banner;

  public static class BannerBean implements Serializable {
    private String image;
    private String jumpUrl;
    /**
     * A primitive int, so an unset template reads as 0.
     */
    private int template;

    public String getImage() {
      return image == null ? "" : image;
    }

    public String getJumpUrl() {
      return jumpUrl == null ? "" : jumpUrl;
    }

    public int getTemplate() {
      return template;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
      this.jumpUrl = jumpUrl;
    }

    public void setTemplate(int template) {
      this.template = template;
    }
  }

  public static class ExtraBean implements Serializable {
    private String jumpUrl;
    private String shareImg;
    /**
     * Starts at 1, so an ExtraBean whose value is never set reports 1 rather than the int default
     * 0.
     */
    private int isShowAuctionFirst = 1;

    public int getIsShowAuctionFirst() {
      return isShowAuctionFirst;
    }

    public String getJumpUrl() {
      return jumpUrl == null ? "" : jumpUrl;
    }

    public String getShareImg() {
      return shareImg == null ? "" : shareImg;
    }

    public void setIsShowAuctionFirst(int isShowAuctionFirst) {
      this.isShowAuctionFirst = isShowAuctionFirst;
    }

    public void setJumpUrl(String jumpUrl) {
      this.jumpUrl = jumpUrl;
    }

    public void setShareImg(String shareImg) {
      this.shareImg = shareImg;
    }
  }

  public static class L1FacadeCategoryTree extends SelectedBean implements Serializable {
    private String facadeCategoryId;
    private String image;
    private String name;
    private List<L2FacadeCategoryTree> childs;
    private CategoryResourceVO categoryResource;

    public CategoryResourceVO getCategoryResource() {
      return categoryResource;
    }

    /**
     * When childs is null this returns the shared immutable Collections.emptyList(), so adding to
     * the result would throw UnsupportedOperationException. When childs is set, the same list
     * passed to setChilds comes back, not a copy.
     */
    public List<L2FacadeCategoryTree> getChilds() {
      return childs == null ? Collections.emptyList() : childs;
    }

    public String getFacadeCategoryId() {
      return facadeCategoryId == null ? "" : facadeCategoryId;
    }

    public String getImage() {
      return image == null ? "" : image;
    }

    public String getName() {
      return name == null ? "" : name;
    }

    public void setCategoryResource(CategoryResourceVO categoryResource) {
      this.categoryResource = categoryResource;
    }

    public void setChilds(List<L2FacadeCategoryTree> childs) {
      this.childs = childs;
    }

    public void setFacadeCategoryId(String facadeCategoryId) {
      this.facadeCategoryId = facadeCategoryId;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  public static class CategoryResourceVO implements Serializable {
    private String agentTraceInfo_;
    private String cid;
    private NewBannerModel.ImageBean imageUrl;
    private String jumpUrl;

    /**
     * Unlike the other String getters in this file, this returns the raw value, which may be null.
     */
    public String getAgentTraceInfo_() {
      return agentTraceInfo_;
    }

    public String getCid() {
      return cid == null ? "" : cid;
    }

    /**
     * May return null, because the image has no default.
     */
    public NewBannerModel.ImageBean getImageUrl() {
      return imageUrl;
    }

    public String getJumpUrl() {
      return jumpUrl == null ? "" : jumpUrl;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
      this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCid(String cid) {
      this.cid = cid;
    }

    public void setImageUrl(NewBannerModel.ImageBean imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
      this.jumpUrl = jumpUrl;
    }
  }

  public static class L2FacadeCategoryTree implements Serializable {
    private String facadeCategoryId;
    private String image;
    private String name;
    private ExtraBean extra;

    /**
     * Returns null when the entry has no extra settings, so check it before reading
     * isShowAuctionFirst, jumpUrl or shareImg.
     */
    public ExtraBean getExtra() {
      return extra;
    }

    public String getFacadeCategoryId() {
      return facadeCategoryId == null ? "" : facadeCategoryId;
    }

    public String getImage() {
      return image == null ? "" : image;
    }

    public String getName() {
      return name == null ? "" : name;
    }

    public void setExtra(ExtraBean extra) {
      this.extra = extra;
    }

    public void setFacadeCategoryId(String facadeCategoryId) {
      this.facadeCategoryId = facadeCategoryId;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * May be null, since this getter has no default, unlike the list getter.
   */
  public BannerBean getBanner() {
    return banner;
  }

  /**
   * When the list was never set, an immutable empty list comes back. A loop over it then runs zero
   * times, and adding to it would throw UnsupportedOperationException.
   */
  public List<L1FacadeCategoryTree> getFacadeCategoryTreeVOList() {
    return facadeCategoryTreeVOList == null ? Collections.emptyList() : facadeCategoryTreeVOList;
  }

  public void setBanner(BannerBean banner) {
    this.banner = banner;
  }

  /**
   * Stores the given reference as is, so later changes to that list show through the getter.
   */
  public void setFacadeCategoryTreeVOList(List<L1FacadeCategoryTree> facadeCategoryTreeVOList) {
    this.facadeCategoryTreeVOList = facadeCategoryTreeVOList;
  }
}
