/*
 * Serializable holder for one box shown in the room. It holds the box id, status and sequence (as
 * an int and as a string), title texts and a subtitle template, tips, a probability text, a winner
 * map and the goods item list. It also holds two sets of button text and type, prefixed c and b.
 * The getters return stored references, so collections may be null. Accessors for the c and b
 * fields keep the prefix letter lowercase after get and set, as in getcButtonText.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

// 直播间幸运盲盒
public class MysteryBoxInfoModel implements Serializable {

    private String mysteryBoxId;
    private int mysteryBoxStatus;
    private int mysteryBoxSeq;
    /**
     * Stored separately from the int mysteryBoxSeq; nothing here keeps the two in step.
     */
    private String mysteryBoxSeqNo;
    private String tips;
    private String topTitle;
    private String topSubTitle;
    /**
     * Stored next to topSubTitle; nothing in this class fills the template into the subtitle.
     */
    private String topSubTitleTemplate;
    private String cButtonText;
    private int cButtonType;
    private String bButtonText;
    private int bButtonType;
    private String bTopSubTitle;
    private String probability;
    /**
     * Maps string keys to lists of strings. The map is stored and returned as given, so changes to
     * it show through this object.
     */
    private Map<String, List<String>> winnerList;
    private List<LiveMysteryBoxGoodsModel> itemList;

    public List<LiveMysteryBoxGoodsModel> getItemList() {
        return itemList;
    }

    public String getMysteryBoxId() {
        return mysteryBoxId;
    }

    public int getMysteryBoxSeq() {
        return mysteryBoxSeq;
    }

    public String getMysteryBoxSeqNo() {
        return mysteryBoxSeqNo;
    }

    public int getMysteryBoxStatus() {
        return mysteryBoxStatus;
    }

    public String getProbability() {
        return probability;
    }

    public String getTips() {
        return tips;
    }

    public String getTopSubTitle() {
        return topSubTitle;
    }

    public String getTopSubTitleTemplate() {
        return topSubTitleTemplate;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public Map<String, List<String>> getWinnerList() {
        return winnerList;
    }

    public String getbButtonText() {
        return bButtonText;
    }

    public int getbButtonType() {
        return bButtonType;
    }

    public String getbTopSubTitle() {
        return bTopSubTitle;
    }

    public String getcButtonText() {
        return cButtonText;
    }

    public int getcButtonType() {
        return cButtonType;
    }

    public void setItemList(List<LiveMysteryBoxGoodsModel> itemList) {
        this.itemList = itemList;
    }

    public void setMysteryBoxId(String mysteryBoxId) {
        this.mysteryBoxId = mysteryBoxId;
    }

    public void setMysteryBoxSeq(int mysteryBoxSeq) {
        this.mysteryBoxSeq = mysteryBoxSeq;
    }

    public void setMysteryBoxSeqNo(String mysteryBoxSeqNo) {
        this.mysteryBoxSeqNo = mysteryBoxSeqNo;
    }

    public void setMysteryBoxStatus(int mysteryBoxStatus) {
        this.mysteryBoxStatus = mysteryBoxStatus;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTopSubTitle(String topSubTitle) {
        this.topSubTitle = topSubTitle;
    }

    public void setTopSubTitleTemplate(String topSubTitleTemplate) {
        this.topSubTitleTemplate = topSubTitleTemplate;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public void setWinnerList(Map<String, List<String>> winnerList) {
        this.winnerList = winnerList;
    }

    public void setcButtonText(String cButtonText) {
        this.cButtonText = cButtonText;
    }

    /**
     * Returns this so calls can chain, for example model.setcButtonType(2).setcButtonText("x").
     * The chain must end with setcButtonText because that method returns void.
     */
    public MysteryBoxInfoModel setcButtonType(int cButtonType) {
        this.cButtonType = cButtonType;
        return this;
    }
}
