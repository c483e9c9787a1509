/*
 * Serializable holder for one named property and its list of name/value options. Getters turn
 * missing strings into empty strings and a missing list into an empty one.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributedFcidPropertyModel implements Serializable {
    /**
     * propertyName
     */
    private String propertyName;
    /**
     * propertyValues
     */
    private List<PropertyValuesDTO> propertyValues;

    /**
     * One option of the property, with the same empty-string defaults.
     */
    public static class PropertyValuesDTO {
        /**
         * name
         */
        private String name;
        /**
         * value
         */
        private String value;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getValue() {
            return value == null ? "": value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getPropertyName() {
        return propertyName == null ? "" : propertyName;
    }

    /**
     * When the field is null, a fresh list is returned and not stored, so items added to it are
     * lost; use setPropertyValues instead.
     */
    public List<PropertyValuesDTO> getPropertyValues() {
        return propertyValues == null ? new ArrayList<>() : propertyValues;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyValues(List<PropertyValuesDTO> propertyValues) {
        this.propertyValues = propertyValues;
    }
}
