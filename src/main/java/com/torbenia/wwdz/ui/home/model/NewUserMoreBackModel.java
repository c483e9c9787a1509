package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * New-user 'more' entry background.
 */
public class NewUserMoreBackModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
