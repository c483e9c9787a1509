/*
 * Pairs a tab position with that tab's unread count; the constructor sets both, and the setters
 * can change either one later.
 */
package com.torbenia.wwdz.ui.im.model;

public class LogisticMsgUnReadBean {

    private int tabPos;//tab的位置
    private int unReadNum;//未读数量

    public LogisticMsgUnReadBean(int tabPos, int unReadNum) {
        this.tabPos = tabPos;
        this.unReadNum = unReadNum;
    }

    public int getTabPos() {
        return tabPos;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
