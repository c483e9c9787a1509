package com.torbenia.wwdz.ui.b2b.home.contact;

/**
 * Callbacks from ForumChildContact$Present, made only after setView.
 */
public interface ForumChildView {
    /**
     * 展示内容
     *
     * @param data 返回数据
     */
    void showData(boolean b, Object data);

    /**
     * 请求成功
     */
    void showContent();


    /**
     * 展示错误提示
     *
     * @param errorMessage 错误提示
     */
    void showError(String errorMessage);
}
