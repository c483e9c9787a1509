/*
 * Describes one search filter: its type, label, name, two input boxes and a list of options, as
 * read from JSON or built by SearchAttributesModel.to(). Getters replace missing values with empty
 * ones so views can read them without null checks, and OptionModel compares by content so chosen
 * options can be matched against the list.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public final class SearchFilterModel {
    @SerializedName("type")
    private String type;
    @SerializedName("label")
    private String label;
    @SerializedName("labelDesc")
    private String labelDesc;
    @SerializedName("name")
    private String name;
    @SerializedName("left")
    private InputModel left;
    @SerializedName("right")
    private InputModel right;
    @SerializedName("options")
    private List<OptionModel> options;

    /**
     * Starts true when built through the constructor; to() switches it off and turns showDrop on.
     */
    private boolean drop = true;

    private boolean showDrop;

    public String getLabel() {
        return label;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public InputModel getLeft() {
        // Returns a new empty InputModel on each call when the field is absent, so changes made to
        // the result are not kept.
        return left == null ? new InputModel() : left;
    }

    public String getName() {
        return name;
    }

    public List<OptionModel> getOptions() {
        // The empty fallback is a shared immutable list, so adding to it throws
        // UnsupportedOperationException.
        return options == null ? Collections.emptyList() : options;
    }

    public InputModel getRight() {
        return right == null ? new InputModel() : right;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isDrop() {
        return drop;
    }

    public boolean isShowDrop() {
        return showDrop;
    }

    public void setDrop(boolean drop) {
        this.drop = drop;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<OptionModel> options) {
        this.options = options;
    }

    public void setShowDrop(boolean showDrop) {
        this.showDrop = showDrop;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class InputModel {
        @SerializedName("name")
        private String name;
        @SerializedName("placeholder")
        private String placeholder;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPlaceholder() {
            return placeholder == null ? "" : placeholder;
        }
    }

    public static class OptionModel {
        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private JsonElement value;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OptionModel that = (OptionModel) o;

            // Compares the raw fields, not getLabel(), so a null label and an empty label are not
            // equal even though both read back as empty.
            if (label != null ? !label.equals(that.label) : that.label != null) return false;
            // JsonElement compares by content, so two options holding {"id":"1"} that were built
            // separately still match.
            return value != null ? value.equals(that.value) : that.value == null;
        }

        public String getLabel() {
            return label == null ? "" : label;
        }

        public JsonElement getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields as equals (label hash times 31, plus value hash), so
            // equal options hash alike; changing either field while an option sits in a hash set
            // makes it unfindable.
            int result = label != null ? label.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(JsonElement value) {
            this.value = value;
        }
    }
}
