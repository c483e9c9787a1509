/*
 * One row for MyRightAdapter. type picks the row layout. A level header row uses levelRightsDesc
 * and unlockStatusDesc, which mirror FansRightEntity's two fields. A right row uses userRight,
 * which stays null until it is set and which a right row then renders as hidden.
 */
package com.torbenia.wwdz.ui.live.fans.myright.model;

import com.torbenia.wwdz.ui.live.fans.model.FansRight;

public class UserRightWrapEntity {
    private int type;
    private String levelRightsDesc;
    private String unlockStatusDesc;
    private FansRight userRight;

    public UserRightWrapEntity(int type) {
        this.type = type;
    }

    public String getLevelRightsDesc() {
        return levelRightsDesc;
    }

    public int getType() {
        return type;
    }

    public String getUnlockStatusDesc() {
        return unlockStatusDesc;
    }

    public FansRight getUserRight() {
        return userRight;
    }

    public void setLevelRightsDesc(String levelRightsDesc) {
        this.levelRightsDesc = levelRightsDesc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlockStatusDesc(String unlockStatusDesc) {
        this.unlockStatusDesc = unlockStatusDesc;
    }

    public void setUserRight(FansRight userRight) {
        this.userRight = userRight;
    }
}
