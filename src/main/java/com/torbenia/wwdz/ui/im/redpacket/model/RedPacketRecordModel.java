/*
 * Holds one page of a user's red packet records, as returned from a paged query. It has paging
 * fields (pageIndex, pageSize, total), a total price given both as a string and as a long, the
 * user's avatar and nickname, the records and a list of select options. Both lists come back empty
 * instead of null. DataListBean is the row type that RedPacketRecordListAdapter binds. Its send
 * time is multiplied by 1000 when read.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

import java.util.Collections;
import java.util.List;

public class RedPacketRecordModel {

    private int pageIndex;
    private int pageSize;
    private int total;
    /**
     * The price is kept in two forms, as text and as a long. Nothing here keeps the two in step.
     */
    private String redPacketPriceStr;
    private long redPacketPrice;
    private String avatar;
    private String nickName;
    private List<DataListBean> dataList;
    private List<SelectListBean> selectList;

    public String getAvatar() {
        return avatar;
    }

    public List<DataListBean> getDataList() {
        // A null list becomes Collections.emptyList(), which cannot be changed, so callers must
        // not add to what this returns.
        return dataList == null ? Collections.emptyList() : dataList;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getRedPacketPrice() {
        return redPacketPrice;
    }

    public String getRedPacketPriceStr() {
        return redPacketPriceStr;
    }

    public List<SelectListBean> getSelectList() {
        // The same rule applies: a null list becomes an empty list that cannot be changed.
        return selectList == null ? Collections.emptyList() : selectList;
    }

    public int getTotal() {
        return total;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRedPacketPrice(long redPacketPrice) {
        this.redPacketPrice = redPacketPrice;
    }

    public void setRedPacketPriceStr(String redPacketPriceStr) {
        this.redPacketPriceStr = redPacketPriceStr;
    }

    public void setSelectList(List<SelectListBean> selectList) {
        this.selectList = selectList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One record row. The adapter reads every field here, and the id is passed on when a row is
     * tapped.
     */
    public static class DataListBean {

        private String redPacketId;
        private String avatar;
        private String nickName;
        private String redPacketAmount;
        /**
         * The adapter treats "1" as a special status for colouring. Any other value gets the
         * default colour.
         */
        private String redPacketStatus;
        private String redPacketStatusValue;
        private long redPacketSendTime;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRedPacketAmount() {
            return redPacketAmount;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        /**
         * Returns the stored time times 1000, for example 1600 becomes 1600000, and the adapter
         * formats that value to the minute.
         */
        public long getRedPacketSendTime() {
            return redPacketSendTime * 1000;
        }

        public String getRedPacketStatus() {
            return redPacketStatus;
        }

        public String getRedPacketStatusValue() {
            return redPacketStatusValue;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRedPacketAmount(String redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public void setRedPacketSendTime(long redPacketSendTime) {
            this.redPacketSendTime = redPacketSendTime;
        }

        public void setRedPacketStatus(String redPacketStatus) {
            this.redPacketStatus = redPacketStatus;
        }

        public void setRedPacketStatusValue(String redPacketStatusValue) {
            this.redPacketStatusValue = redPacketStatusValue;
        }
    }

    /**
     * One select option, a name paired with an id, filled from the selectList data.
     */
    public static class SelectListBean {

        private String selectName;
        private String selectUseId;

        public String getSelectName() {
            return selectName;
        }

        public String getSelectUseId() {
            return selectUseId;
        }

        public void setSelectName(String selectName) {
            this.selectName = selectName;
        }

        public void setSelectUseId(String selectUseId) {
            this.selectUseId = selectUseId;
        }
    }
}
