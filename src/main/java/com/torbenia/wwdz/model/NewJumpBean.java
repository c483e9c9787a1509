/*
 * Read-only holder of one jump URL; the getter may return null.
 */
package com.torbenia.wwdz.model;

import java.io.Serializable;

public class NewJumpBean implements Serializable {

    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }
}
