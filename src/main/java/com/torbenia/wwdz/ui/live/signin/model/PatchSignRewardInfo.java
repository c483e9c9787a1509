/*
 * Wraps one SignRewardDialogInfo behind a read-only getter; nothing here sets the field.
 */
package com.torbenia.wwdz.ui.live.signin.model;

public class PatchSignRewardInfo {

    public SignRewardDialogInfo getRewardDialog() {
        return signRewardDialog;
    }

    private SignRewardDialogInfo signRewardDialog;
}
