/*
 * Mutable key/value pair whose getters return an empty string in place of null, so either
 * constructor argument may be null.
 */
package com.torbenia.wwdz.ui.static_sale.model;

public class RecordCurrentDeletedModel {

    private String key;
    private String value;

    public RecordCurrentDeletedModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
