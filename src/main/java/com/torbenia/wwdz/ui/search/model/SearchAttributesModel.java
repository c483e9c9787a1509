/*
 * Holds one named attribute group read from JSON and turns it into a drop-down select filter
 * through to(), with one option per attribute in list order.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.util.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAttributesModel {
  @SerializedName("name")
  private String name;
  @SerializedName("attributes")
  private List<AttributesBean> attributes;

  public List<AttributesBean> getAttributes() {
    return attributes;
  }

  public String getName() {
    return name;
  }

  public SearchFilterModel to() {
    SearchFilterModel filterModel = new SearchFilterModel();
    filterModel.setLabel(name);
    filterModel.setName(name);
    filterModel.setType("SELECT");
    filterModel.setShowDrop(true);
    filterModel.setDrop(false);

    // Replaces a missing list in the field itself, so after to() has run, getAttributes returns an
    // empty list instead of null.
    if (attributes == null) {
      attributes = Collections.emptyList();
    }

    List<SearchFilterModel.OptionModel> list = new ArrayList<>();

    for (AttributesBean item : attributes) {
      SearchFilterModel.OptionModel optionModel = new SearchFilterModel.OptionModel();

      // A primitive value yields its raw text, so 5 gives 5 and "gold" gives gold without quotes;
      // an object or array yields its JSON text, and a missing value yields the string null.
      if (item.getValue() != null && item.getValue().isJsonPrimitive()) {
        optionModel.setLabel(item.getValue().getAsString());
      } else {
        JsonElement jsonElement = item.getValue();
        optionModel.setLabel(String.valueOf(jsonElement));
      }

      // The option's value is the whole attribute (id, nv, name and value) turned into a JSON
      // tree, so choosing an option carries every field back.
      optionModel.setValue(GsonUtil.getGson().toJsonTree(item));

      list.add(optionModel);
    }

    filterModel.setOptions(list);

    return filterModel;
  }

  public static class AttributesBean {
    @SerializedName("id")
    private String id;
    @SerializedName("nv")
    private String nv;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private JsonElement value;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getNv() {
      return nv;
    }

    public JsonElement getValue() {
      return value;
    }
  }
}
