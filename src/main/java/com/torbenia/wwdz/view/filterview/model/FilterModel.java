/*
 * Describes one selectable filter entry: a parameter key, its value, the hint text shown as a
 * placeholder or tag label, and a background drawable. A range entry nests two further FilterModel
 * objects as minLimit and maxLimit, plus optional preset tags in tagList, which
 * InputLimitViewHolder reads. Tag holders compare value with what FilterAdapter.getSelectValue
 * returns to mark a tag selected, and canCancel lets a second tap send an empty value. FilterModel
 * and Desc are Serializable, so every field type, including Desc, must stay serializable.
 */
package com.torbenia.wwdz.view.filterview.model;

import com.torbenia.wwdz.R;

import java.io.Serializable;
import java.util.List;

public class FilterModel implements Serializable {

    private String paramKey;

    /**
     * Compared with the group's stored selection to decide whether a tag is highlighted. The
     * no-argument constructor leaves it as the empty string.
     */
    private String value;

    private String hint;

    private int backgroundRes;

    /**
     * Range bounds: InputLimitViewHolder binds minLimit's hint and stored value to the minimum
     * field and reports edits against this nested model, and does the same for maxLimit.
     */
    private FilterModel minLimit;

    private FilterModel maxLimit;

    private boolean clickEnable;

    /**
     * Preset choices shown under a range input. Tapping one empties both fields and reports that
     * tag's value.
     */
    private List<FilterModel> tagList;

    private boolean checked;

    private Desc desc;

    /**
     * When true, tapping a tag in TagMultiHolder that is already selected reports an empty value
     * instead of its own, so the tap acts as a toggle.
     */
    private boolean canCancel;

    /**
     * Stays 0 unless the five-argument constructor sets it.
     */
    private int hintColor;

    public FilterModel() {
        this.value = "";
        this.clickEnable = true;
        this.backgroundRes = R.drawable.selector_filter_tag;
        this.checked = false;
    }

    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    public Desc getDesc() {
        return this.desc;
    }

    public String getHint() {
        return this.hint;
    }

    public int getHintColor() {
        return this.hintColor;
    }

    public FilterModel getMaxLimit() {
        return this.maxLimit;
    }

    public FilterModel getMinLimit() {
        return this.minLimit;
    }

    public String getParamKey() {
        return this.paramKey;
    }

    public List<FilterModel> getTagList() {
        return this.tagList;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isCanCancel() {
        return this.canCancel;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isClickEnable() {
        return this.clickEnable;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    public void setDesc(Desc desc) {
        this.desc = desc;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setMaxLimit(FilterModel maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setMinLimit(FilterModel minLimit) {
        this.minLimit = minLimit;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setTagList(List<FilterModel> tagList) {
        this.tagList = tagList;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Each constructor repeats the field defaults before applying its arguments, so clickEnable is
     * true and checked is false unless passed. Here backgroundRes replaces the default selector
     * drawable.
     */
    public FilterModel(String hint, String paramKey, String value, int backgroundRes) {
        this.value = "";
        this.clickEnable = true;
        this.backgroundRes = R.drawable.selector_filter_tag;
        this.checked = false;
        this.paramKey = paramKey;
        this.value = value;
        this.backgroundRes = backgroundRes;
        this.hint = hint;
    }

    public FilterModel(String paramKey, String value, String hint) {
        this.value = "";
        this.clickEnable = true;
        this.backgroundRes = R.drawable.selector_filter_tag;
        this.checked = false;
        this.paramKey = paramKey;
        this.value = value;
        this.hint = hint;
    }

    /**
     * The only constructor that sets hintColor and can turn clicks off.
     */
    public FilterModel(String paramKey, String value, String hint, int hintColor, boolean clickEnable) {
        this.value = "";
        this.clickEnable = true;
        this.backgroundRes = R.drawable.selector_filter_tag;
        this.checked = false;
        this.paramKey = paramKey;
        this.value = value;
        this.hint = hint;
        this.hintColor = hintColor;
        this.clickEnable = clickEnable;
    }

    /**
     * Secondary key, value and hint attached to an entry through setDesc. It is Serializable so
     * that a serialized FilterModel can carry it.
     */
    public static class Desc implements Serializable {
        private String hint;
        private String paramKey;
        private String value;

        public String getHint() {
            return this.hint;
        }

        public String getParamKey() {
            return this.paramKey;
        }

        public String getValue() {
            return this.value;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
