/*
 * Plain holder for one message-list row: nick name, prefix text, content, user and fans levels, a
 * behavior flag, a sequence number and a display style. Each field has a getter and setter that
 * store values with no checks.
 */
package com.torbenia.wwdz.ui.live.view.msglist.model;

public class MsgListItemInfo {
    private String nickName;
    private String prefixText;
    private String content;
    /**
     * Both levels start at -1 rather than 0 until a setter runs, so an unset level differs from
     * level 0.
     */
    private int level = -1;
    private int fansLevel = -1;
    /**
     * Starts false until setBehavior is called.
     */
    private boolean behavior = false;
    private String seqNo;
    /**
     * Starts as BLACK; a null passed to setStyle is stored as is.
     */
    private MsgItemStyle style = MsgItemStyle.BLACK;

    public String getContent() {
        return content;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrefixText() {
        return prefixText;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public MsgItemStyle getStyle() {
        return style;
    }

    public boolean isBehavior() {
        return behavior;
    }

    public void setBehavior(boolean behavior) {
        this.behavior = behavior;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setStyle(MsgItemStyle style) {
        this.style = style;
    }
}
