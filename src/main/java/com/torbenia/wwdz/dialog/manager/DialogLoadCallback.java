package com.torbenia.wwdz.dialog.manager;

/**
 * dialog数据加载状态通知
 */
public interface DialogLoadCallback {
}
