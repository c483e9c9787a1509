/*
 * Request body shared by the receive record and send record calls. It adds the selected user's
 * identifier to the inherited list request fields.
 */
package com.torbenia.wwdz.ui.im.redpacket.model.request;

import com.torbenia.wwdz.base.ListDataRequest;

public class RedPacketRecordRequest extends ListDataRequest {
    /**
     * 用户标识，用户列表搜索后的结果用户
     */
    private String selectUserId;

    public String getSelectUserId() {
        return selectUserId;
    }

    public void setSelectUserId(String selectUserId) {
        this.selectUserId = selectUserId;
    }
}
