/*
 * Fetches the data a dialog needs before it can be shown.
 */
package com.torbenia.wwdz.dialog.manager;

/**
 * dialog数据加载器
 */
public interface DialogLoader {
    void load(DialogLoadCallback callback);
}
