package com.torbenia.wwdz.ui.me.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InvitationInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String jumpUrl;
    private String inviterHead;
    private String inviterContent;

    /**
     * Hand-written getter so callers get "" instead of null.
     */
    public String getInviterContent() {
        return inviterContent == null ? "" : inviterContent;
    }

    // Written out (Lombok skips getters that exist), so builds without annotation processing
    // see them too.
    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getInviterHead() {
        return inviterHead;
    }
}
