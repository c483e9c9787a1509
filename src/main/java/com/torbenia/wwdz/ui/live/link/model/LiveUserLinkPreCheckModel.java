/*
 * Describes the outcome of a pre-check before a user joins a link, with a title and text plus two
 * buttons. Each button has its own action type, link, label and parameter, so callers can act on
 * either button without interpreting this class. Every member is a plain getter or setter.
 */
package com.torbenia.wwdz.ui.live.link.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class LiveUserLinkPreCheckModel implements Serializable {

    /**
     * Action type codes for the two buttons are stored as given, with no range enforced here.
     */
    private int okBtnActionType;
    private int cancelBtnActionType;
    private String cancelBtnLink;
    private String okBtnLink;
    /**
     * Button parameters are kept as raw JsonElement, so an object, array or primitive can be held
     * without mapping it to a fixed type.
     */
    private JsonElement cancelBtnParam;
    /**
     * Result flag of the pre-check, separate from the button data, which can be present either
     * way.
     */
    private boolean success;
    private String okBtnText;
    private JsonElement okBtnParam;
    private String cancelBtnText;
    private String title;
    private String text;

    public int getCancelBtnActionType() {
        return cancelBtnActionType;
    }

    public String getCancelBtnLink() {
        return cancelBtnLink;
    }

    public JsonElement getCancelBtnParam() {
        return cancelBtnParam;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public int getOkBtnActionType() {
        return okBtnActionType;
    }

    public String getOkBtnLink() {
        return okBtnLink;
    }

    public JsonElement getOkBtnParam() {
        return okBtnParam;
    }

    public String getOkBtnText() {
        return okBtnText;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCancelBtnActionType(int cancelBtnActionType) {
        this.cancelBtnActionType = cancelBtnActionType;
    }

    public void setCancelBtnLink(String cancelBtnLink) {
        this.cancelBtnLink = cancelBtnLink;
    }

    public void setCancelBtnParam(JsonElement cancelBtnParam) {
        this.cancelBtnParam = cancelBtnParam;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setOkBtnActionType(int okBtnActionType) {
        this.okBtnActionType = okBtnActionType;
    }

    public void setOkBtnLink(String okBtnLink) {
        this.okBtnLink = okBtnLink;
    }

    public void setOkBtnParam(JsonElement okBtnParam) {
        this.okBtnParam = okBtnParam;
    }

    public void setOkBtnText(String okBtnText) {
        this.okBtnText = okBtnText;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
