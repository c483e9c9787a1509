/*
 * A serializable holder for the target of a comment reply: a user id, a user name and a parent
 * comment id, built through a single static factory.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class AddCommentExtraModel implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public int userId;
    public String userName;
    public int supCommentId;

    public static AddCommentExtraModel newInstance(int userId, String userName, int supCommentId) {
        // The method is static, so null stands where an instance would go. If the patch handles
        // the call, its returned model is used and no new object is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(userId),userName,new Integer(supCommentId)}, null, changeQuickRedirect, true, 3228, new Class[]{int.class,String.class,int.class}, AddCommentExtraModel.class);
        if (result.isSupported) {
            return (AddCommentExtraModel) result.result;
        }
        AddCommentExtraModel model = new AddCommentExtraModel();
        model.userId = userId;
        model.userName = userName;
        model.supCommentId = supCommentId;
        return model;
    }
}
