/*
 * Callbacks a view implements to show a loading indicator, optionally with text, and to dismiss
 * it.
 */
package com.torbenia.wwdz.wwdznet;

public interface LoadingView {

    void showLoading();

    void showLoadingText(String text);

    void dismissLoading();

}
