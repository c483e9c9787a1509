/*
 * Operations a host gives an embedded H5 list view: dismiss, share, shop and its parent context.
 */
package com.torbenia.wwdz.ui.webview;

public interface IH5ListWebView {
    void toDismiss();

    void toShare();

    void toShop();

    Object getParentContext();
}
