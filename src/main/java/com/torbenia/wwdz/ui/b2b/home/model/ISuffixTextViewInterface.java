/*
 * Receives title clicks, and subtitle clicks that carry an id.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

public interface ISuffixTextViewInterface {

    void subTitleClick(String id);

    void titleClick();
}
