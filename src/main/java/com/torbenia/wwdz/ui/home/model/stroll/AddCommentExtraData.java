/*
 * Serializable holder of public fields for a comment being added, filled in one step by
 * newInstance. The defaults of role 1 and an empty userName only survive on a bare new instance,
 * because newInstance overwrites every field with its arguments, so a null userName replaces the
 * empty default.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

public class AddCommentExtraData implements Serializable {

    public int role = 1;
    public String userId;
    public String userName = "";
    public String supCommentId;
    public String certificationIcon;

    public static AddCommentExtraData newInstance(String userId, String userName, String supCommentId, String certificationIcon, int role) {
        AddCommentExtraData addCommentExtraData = new AddCommentExtraData();
        addCommentExtraData.userId = userId;
        addCommentExtraData.userName = userName;
        addCommentExtraData.supCommentId = supCommentId;
        addCommentExtraData.certificationIcon = certificationIcon;
        addCommentExtraData.role = role;
        return addCommentExtraData;
    }
}
