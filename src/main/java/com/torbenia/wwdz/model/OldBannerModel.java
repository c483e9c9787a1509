/*
 * Generic holder of a detail list; the getter returns the list itself, possibly null.
 */
package com.torbenia.wwdz.model;

import java.io.Serializable;
import java.util.List;

public class OldBannerModel<T> implements Serializable {
    private List<T> detail;

    public List<T> getDetail() {
        return detail;
    }
}
