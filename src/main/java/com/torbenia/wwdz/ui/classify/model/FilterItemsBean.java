/*
 * Holds the filter options returned for a category, mapped from JSON by Gson through each field's
 * @SerializedName key. The list getters return an immutable empty list in place of null, so
 * callers can iterate without checks. getOfficialChoiceVO can still return null.
 */
package com.torbenia.wwdz.ui.classify.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class FilterItemsBean {

  @SerializedName("attributesList")
  private List<AttributesModel> attributesList;
  @SerializedName("cidList")
  private List<Integer> cidList;
  @SerializedName("labelList")
  private List<Integer> labelList;
  /**
   * A missing key leaves this false, the boolean default.
   */
  @SerializedName("noneBashuGoods")
  private boolean noneBashuGoods;
  @SerializedName("officialChoiceVO")
  private OfficialChoiceModel officialChoiceVO;
  @SerializedName("topAttributesList")
  private List<AttributesModel> topAttributesList;

  /**
   * Returns the stored list when it is set. Otherwise it returns the shared
   * Collections.emptyList(), which rejects add and remove.
   */
  public List<AttributesModel> getAttributesList() {
    return attributesList == null ? Collections.emptyList() : attributesList;
  }

  public List<Integer> getCidList() {
    return cidList == null ? Collections.emptyList() : cidList;
  }

  public List<Integer> getLabelList() {
    return labelList == null ? Collections.emptyList() : labelList;
  }

  /**
   * Null when the response has no officialChoiceVO entry, so check it before reading the key or
   * values.
   */
  public OfficialChoiceModel getOfficialChoiceVO() {
    return officialChoiceVO;
  }

  public List<AttributesModel> getTopAttributesList() {
    return topAttributesList == null ? Collections.emptyList() : topAttributesList;
  }

  public boolean isNoneBashuGoods() {
    return noneBashuGoods;
  }

  public void setAttributesList(List<AttributesModel> attributesList) {
    this.attributesList = attributesList;
  }

  public void setCidList(List<Integer> cidList) {
    this.cidList = cidList;
  }

  public void setLabelList(List<Integer> labelList) {
    this.labelList = labelList;
  }

  public void setNoneBashuGoods(boolean noneBashuGoods) {
    this.noneBashuGoods = noneBashuGoods;
  }

  public void setOfficialChoiceVO(OfficialChoiceModel officialChoiceVO) {
    this.officialChoiceVO = officialChoiceVO;
  }

  public void setTopAttributesList(List<AttributesModel> topAttributesList) {
    this.topAttributesList = topAttributesList;
  }
}
