/*
 * Plain holder for a dialog's title, body and button labels. Every field may be null, and nothing
 * here checks them.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

public class DialogContentEx {
    private String title;
    private String content;
    private String button;
    //带左右两个按钮选择
    private String leftButton;

    /**
     * Leaves every field null until the setters run.
     */
    public DialogContentEx() {
    }

    /**
     * Sets only the body and the main button label; title and leftButton stay null.
     */
    public DialogContentEx(String content, String button) {
        this.content = content;
        this.button = button;
    }

    public String getButton() {
        return button;
    }

    public String getContent() {
        return content;
    }

    public String getLeftButton() {
        return leftButton;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftButton(String leftButton) {
        this.leftButton = leftButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
