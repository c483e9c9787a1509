package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * New-user benefit banner background.
 */
public class NewUserEnjoyBackModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
