/*
 * Serializable holder that pairs a message key with a list of agreed-price status entries. Each
 * entry is an id with an integer status, and the nested bean is serializable too, so the whole
 * model serializes together.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AgreedPriceStatusModel implements Serializable {

    private List<AgreedStatusBean> agreedPriceStatusVOList;
    private String msgKey;

    public List<AgreedStatusBean> getAgreedPriceStatusVOList() {
        // Returns an immutable empty list when none was set, so callers can iterate without a null
        // check but must not add to the result.
        return agreedPriceStatusVOList == null ? Collections.emptyList() : agreedPriceStatusVOList;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setAgreedPriceStatusVOList(List<AgreedStatusBean> agreedPriceStatusVOList) {
        this.agreedPriceStatusVOList = agreedPriceStatusVOList;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    /**
     * Serializable, like the enclosing class.
     */
    public static class AgreedStatusBean implements Serializable {
        /**
         * agreedStatus : 0 待考虑  1 接受  2 取消  3 订单移除
         */
        private String agreedId;
        /**
         * An unset status reads as 0, the first code listed above.
         */
        private int agreedStatus;

        public String getAgreedId() {
            return agreedId;
        }

        public int getAgreedStatus() {
            return agreedStatus;
        }

        public void setAgreedId(String agreedId) {
            this.agreedId = agreedId;
        }

        public void setAgreedStatus(int agreedStatus) {
            this.agreedStatus = agreedStatus;
        }
    }
}
