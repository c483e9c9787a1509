package com.torbenia.wwdz.ui.search.fragment;

/**
 * Implemented by a search host page that owns the shop search input, so its result fragments can
 * read the current keyword.
 */
public interface SearchKeyProvider {
    String getInputShopSearchKey();
}
