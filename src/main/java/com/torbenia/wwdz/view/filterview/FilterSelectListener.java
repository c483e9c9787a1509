/*
 * Callback for reporting the value chosen for a filter model.
 */
package com.torbenia.wwdz.view.filterview;

import com.torbenia.wwdz.view.filterview.model.FilterModel;

public interface FilterSelectListener {

    void onSelect(FilterModel model, String selectValue);
}
