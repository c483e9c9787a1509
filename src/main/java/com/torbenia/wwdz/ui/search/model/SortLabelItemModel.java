package com.torbenia.wwdz.ui.search.model;

import java.io.Serializable;

/**
 * A sort option of the search result header: its sort type code (sent with the search) and the
 * label shown.
 */
public class SortLabelItemModel implements Serializable {
    private String labelId;
    private String labelName;

    public static SortLabelItemModel newInstance(int sortType, String labelName) {
        SortLabelItemModel model = new SortLabelItemModel();
        model.labelId = String.valueOf(sortType);
        model.labelName = labelName;
        return model;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
