// Stand-in for the Tencent QQ open SDK: no QQ app here, so QQ is not installed and nothing is shared.
package com.tencent.tauth;

/** Told how a QQ request ended. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
