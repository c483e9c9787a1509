/*
 * Callback that receives one SourceWarehouseResponse.SubWarehouseListBean through
 * onSubWarehouseSelected whenever its caller invokes it.
 */
package com.torbenia.wwdz.ui.warehouse;

import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;

public interface SubWarehouseCallback {
    void onSubWarehouseSelected(SourceWarehouseResponse.SubWarehouseListBean subWarehouseListBean);
}
