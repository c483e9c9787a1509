/*
 * One-method callback interface with a no-argument onRefresh call.
 */
package com.torbenia.wwdz.ui.nirvana.listener;

public interface RefreshListener {
    /**
     * 数据是否刷新监听
     */
    void onRefresh();

}
