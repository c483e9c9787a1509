/*
 * Same shape as AddCommentExtraData, but userId and supCommentId are ints rather than strings.
 * newInstance copies its five arguments into a fresh instance, so the role 1 and empty userName
 * defaults apply only when the fields are set by hand.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

public class AddCommentExtraModel implements Serializable {

    public int role = 1;
    public int userId;
    public String userName = "";
    public int supCommentId;
    public String certificationIcon;

    public static AddCommentExtraModel newInstance(int userId, String userName, int supCommentId, String certificationIcon, int role) {
        AddCommentExtraModel addCommentExtraModel = new AddCommentExtraModel();
        addCommentExtraModel.userId = userId;
        addCommentExtraModel.userName = userName;
        addCommentExtraModel.supCommentId = supCommentId;
        addCommentExtraModel.certificationIcon = certificationIcon;
        addCommentExtraModel.role = role;
        return addCommentExtraModel;
    }
}
