package com.torbenia.wwdz.ui.classify.model;

import java.io.Serializable;
import java.util.List;

/**
 * A selected filter value.
 */
public class SelectedBean implements Serializable {
    /**
     * Whether this entry is the highlighted one; false until set.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
