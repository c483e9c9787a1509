/*
 * Serializable holder for a list of B2BRecommendProModel. The list is null until setList is called
 * and is stored as given.
 */
package com.torbenia.wwdz.ui.b2b.other.model;

import java.io.Serializable;
import java.util.List;

public class B2BRecommendProContainerModel implements Serializable {

    private List<B2BRecommendProModel> list;

    public List<B2BRecommendProModel> getList() {
        return list;
    }

    public void setList(List<B2BRecommendProModel> list) {
        this.list = list;
    }
}
