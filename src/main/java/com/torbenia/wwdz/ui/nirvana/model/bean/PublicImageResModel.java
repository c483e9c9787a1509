package com.torbenia.wwdz.ui.nirvana.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A public image resource of the 212 home.
 */
public class PublicImageResModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
