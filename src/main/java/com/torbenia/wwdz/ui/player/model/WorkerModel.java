package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * The user's work file for commission withdrawal: whether it was added and signed, and the
 * name / id number it holds (pre-filled into identity verification).
 */
public class WorkerModel implements Serializable {
    private boolean addWorkAndSign;
    private String userName;
    private String idNumber;

    public boolean isAddWorkAndSign() {
        return addWorkAndSign;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
