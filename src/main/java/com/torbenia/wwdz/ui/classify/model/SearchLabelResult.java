/*
 * Serializable holder for a list of search labels, exposed both as a public field and through a
 * getter and setter.
 */
package com.torbenia.wwdz.ui.classify.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索标签数据
 */
public class SearchLabelResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Stays null until set; the getter and setter pass the list through without copying it.
     */
    public List<ClassifyHeadSelectView.ClassifyItemLabel> searchList;

    public List<ClassifyHeadSelectView.ClassifyItemLabel> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<ClassifyHeadSelectView.ClassifyItemLabel> searchList) {
        this.searchList = searchList;
    }
    
}
