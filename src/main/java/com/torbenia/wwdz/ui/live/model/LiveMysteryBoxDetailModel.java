/*
 * Serializable description of one mystery box: its sequence number, result tags, integer status,
 * tip text and the goods it may contain. Getters hand back the stored list objects themselves, so
 * edits to a returned list change this model.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class LiveMysteryBoxDetailModel implements Serializable {

    /**
     * 盲盒序号NO
     */
    private String seqNo;

    /**
     * 抽盒结果标签
     */
    private List<String> seqStrList;

    /**
     * 盲盒状态
     */
    private int status;

    /**
     * 状态标签描述
     */
    private String tips;

    /**
     * 盲盒包含商品
     */
    private List<LiveMysteryBoxGoodsModel> itemList;


    public List<LiveMysteryBoxGoodsModel> getItemList() {
        return itemList;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public List<String> getSeqStrList() {
        return seqStrList;
    }

    /**
     * Raw status code. Nothing here maps it to tips, so tips and status are set independently.
     */
    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public void setItemList(List<LiveMysteryBoxGoodsModel> itemList) {
        this.itemList = itemList;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setSeqStrList(List<String> seqStrList) {
        this.seqStrList = seqStrList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
