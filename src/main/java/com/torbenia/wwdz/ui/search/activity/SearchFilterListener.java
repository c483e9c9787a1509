/*
 * Callback with a single openFilter method, through which a caller asks for the search filter to
 * be opened.
 */
package com.torbenia.wwdz.ui.search.activity;

public interface SearchFilterListener {
    void openFilter();
}
