package com.torbenia.wwdz.ui.listener;

import android.view.View;

/**
 *
 * 类描述：View 的 item 点击事件 二次封装
 *
 */
public interface OnViewClickListener {
    /**
     * View 的 单击事件
     *
     * @param mView view
     * @param mType 类型
     */
    void onClick(View mView, String mType);
}
