package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Whether the user may use the appraiser entrance of a community post, and where it leads.
 */
public class AppriserEntrancePower implements Serializable {
    private int type;
    private String title;
    private String bgImage;
    private boolean enable;
    private String hints;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBgImage() {
        return bgImage;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getHints() {
        return hints;
    }
}
