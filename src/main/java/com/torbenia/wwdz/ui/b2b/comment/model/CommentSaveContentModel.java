/*
 * Mutable holder for a comment draft: the typed text, an image string, a mentioned buddy's id and
 * nick, and a list of RichObject spans, each set and read through plain accessors with no checks.
 * The setter keeps the list reference it is given, so later changes to that list show through
 * getCurRichObjects.
 */
package com.torbenia.wwdz.ui.b2b.comment.model;

import com.torbenia.wwdz.ui.b2b.view.richtext.RichObject;

import java.util.List;

/**
 * 评论 保存编辑内容
 */
public class CommentSaveContentModel {

    private String curEditInputContent; // 编辑文本

    private String curEditImage; // 编辑图片

    private String curBuddyUserId; // 好友 userId

    private String curBuddyUnick; // 好友 unick

    /**
     * Rich-text spans for the draft; this stays null until setCurRichObjects is called, and
     * toString then prints null.
     */
    private List<RichObject> curRichObjects;

    public String getCurBuddyUnick() {
        return curBuddyUnick;
    }

    public String getCurBuddyUserId() {
        return curBuddyUserId;
    }

    public String getCurEditImage() {
        return curEditImage;
    }

    public String getCurEditInputContent() {
        return curEditInputContent;
    }

    public List<RichObject> getCurRichObjects() {
        return curRichObjects;
    }

    public void setCurBuddyUnick(String curBuddyUnick) {
        this.curBuddyUnick = curBuddyUnick;
    }

    public void setCurBuddyUserId(String curBuddyUserId) {
        this.curBuddyUserId = curBuddyUserId;
    }

    public void setCurEditImage(String curEditImage) {
        this.curEditImage = curEditImage;
    }

    public void setCurEditInputContent(String curEditInputContent) {
        this.curEditInputContent = curEditInputContent;
    }

    public void setCurRichObjects(List<RichObject> curRichObjects) {
        this.curRichObjects = curRichObjects;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null'. The list is
        // printed through its own toString.
        return "CommentSaveContentModel{" +
                "curEditInputContent='" + curEditInputContent + '\'' +
                ", curEditImage='" + curEditImage + '\'' +
                ", curBuddyUserId='" + curBuddyUserId + '\'' +
                ", curBuddyUnick='" + curBuddyUnick + '\'' +
                ", curRichObjects=" + curRichObjects +
                '}';
    }
}
