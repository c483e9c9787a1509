package com.torbenia.wwdz.ui.classify.model;

import java.io.Serializable;
import java.util.List;

/**
 * An attribute filter of a category (name and its values).
 */
public class AttributesModel implements Serializable {
    private String name;
    private List<AttributesModel.AttributeDetailModel> attributeDetailList;

    public String getName() {
        return name;
    }

    public List<AttributesModel.AttributeDetailModel> getAttributeDetailList() {
        return attributeDetailList;
    }

    /**
     * One value of the attribute: nv is the value sent as the filter parameter, value the label
     * shown for it.
     */
    public static class AttributeDetailModel implements Serializable {
        private String nv;
        private String value;

        public String getNv() {
            return nv;
        }

        public String getValue() {
            return value;
        }
    }
}
