/*
 * Holds the shop block embedded in a feed item: identity, logo and name, follower figures, level
 * and score values, rates, and two kinds of tags. It nests AvatarInfoBean for the avatar and
 * TagsBean for personal tags, and all of these are Serializable so they can travel with the feed
 * item. There is no @SerializedName here, so any JSON mapping uses the field names as written.
 * Only the avatar getters and getFollowersName substitute defaults; every other getter returns the
 * stored value, including null.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 动态和商品信息流——商店模型
 */
public class StaticSaleShopModel implements Serializable {
   /**
    * May be null; the null-to-"" defaults apply only once an AvatarInfoBean exists.
    */
   private AvatarInfoBean avatarInfo;
   /**
    * A numeric count, kept apart from followersName, which is only the label shown with it.
    */
   private int followers;
   private String followersName;
   private String guaranteeStr;//	保障内容
   /**
    * level and shopLevel are separate fields with their own accessors; neither is computed from
    * the other here.
    */
   private int itemCount;
   private int level;
   private String logo;
   private String name;
   private String praiseRate;//	String	好评度
   private String refundRate;//	String	退款率
   private String shopFirstPageUrl;//	店铺的首页url
   private String shopId;
   /**
    * An explicit count that is not derived from shopTagModels, so the two can disagree.
    */
   private int shopLabelCount;//	int	店铺标签个数
   private int shopLevel;
   private String shopScore;//	String	店铺综合评分
   /**
    * Returned as stored; unlike the tag lists on the feed item, a missing list comes back as null
    * here.
    */
   private List<WwdzCommonTagView.CommonTagModel> shopTagModels;//	Array	店铺标签组
   private List<TagsBean> tags;
   private String userId;

   /**
    * Both getters turn null into "", but an empty string passes through as "".
    */
   public static class AvatarInfoBean implements Serializable {
      private String avatar;//	String	用户头像
      private String icon;//	String	身份标签

      public String getAvatar() {
         return avatar == null ? "" : avatar;
      }

      public String getIcon() {
         return icon == null ? "" : icon;
      }

      public void setAvatar(String avatar) {
         this.avatar = avatar;
      }

      public void setIcon(String icon) {
         this.icon = icon;
      }
   }

   /**
    * Getters return stored values unchanged, so icon and name may be null, and type is 0 when
    * absent.
    */
   public static class TagsBean implements Serializable {
      private String icon;//	String	个人标签icon
      private String name;//	String	个人标签name
      private int type;//	int	个人标签type

      public String getIcon() {
         return icon;
      }

      public String getName() {
         return name;
      }

      public int getType() {
         return type;
      }

      public void setIcon(String icon) {
         this.icon = icon;
      }

      public void setName(String name) {
         this.name = name;
      }

      public void setType(int type) {
         this.type = type;
      }
   }

   public AvatarInfoBean getAvatarInfo() {
      return avatarInfo;
   }

   public int getFollowers() {
      return followers;
   }

   /**
    * Falls back to a fixed label when ValueUtils.isStringNotEmpty rejects the stored name. For
    * example, null gives the default label, while "Fans" gives "Fans".
    */
   public String getFollowersName() {
      if (ValueUtils.isStringNotEmpty(followersName)) {
         return followersName;
      }
      return "粉丝";
   }

   public String getGuaranteeStr() {
      return guaranteeStr;
   }

   public int getItemCount() {
      return itemCount;
   }

   public int getLevel() {
      return level;
   }

   public String getLogo() {
      return logo;
   }

   public String getName() {
      return name;
   }

   public String getPraiseRate() {
      return praiseRate;
   }

   public String getRefundRate() {
      return refundRate;
   }

   public String getShopFirstPageUrl() {
      return shopFirstPageUrl;
   }

   public String getShopId() {
      return shopId;
   }

   public int getShopLabelCount() {
      return shopLabelCount;
   }

   public int getShopLevel() {
      return shopLevel;
   }

   public String getShopScore() {
      return shopScore;
   }

   public List<WwdzCommonTagView.CommonTagModel> getShopTagModels() {
      return shopTagModels;
   }

   /**
    * May be null; callers must check before iterating.
    */
   public List<TagsBean> getTags() {
      return tags;
   }

   public String getUserId() {
      return userId;
   }

   public void setAvatarInfo(AvatarInfoBean avatarInfo) {
      this.avatarInfo = avatarInfo;
   }

   public void setFollowers(int followers) {
      this.followers = followers;
   }

   public void setFollowersName(String followersName) {
      this.followersName = followersName;
   }

   public void setGuaranteeStr(String guaranteeStr) {
      this.guaranteeStr = guaranteeStr;
   }

   public void setItemCount(int itemCount) {
      this.itemCount = itemCount;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public void setLogo(String logo) {
      this.logo = logo;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setPraiseRate(String praiseRate) {
      this.praiseRate = praiseRate;
   }

   public void setRefundRate(String refundRate) {
      this.refundRate = refundRate;
   }

   public void setShopFirstPageUrl(String shopFirstPageUrl) {
      this.shopFirstPageUrl = shopFirstPageUrl;
   }

   public void setShopId(String shopId) {
      this.shopId = shopId;
   }

   public void setShopLabelCount(int shopLabelCount) {
      this.shopLabelCount = shopLabelCount;
   }

   public void setShopLevel(int shopLevel) {
      this.shopLevel = shopLevel;
   }

   public void setShopScore(String shopScore) {
      this.shopScore = shopScore;
   }

   public void setShopTagModels(List<WwdzCommonTagView.CommonTagModel> shopTagModels) {
      this.shopTagModels = shopTagModels;
   }

   public void setTags(List<TagsBean> tags) {
      this.tags = tags;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
