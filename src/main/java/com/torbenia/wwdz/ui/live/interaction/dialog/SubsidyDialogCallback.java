/*
 * Host hooks: may the subsidy dialog show, and opening shopping bag.
 */
package com.torbenia.wwdz.ui.live.interaction.dialog;

public interface SubsidyDialogCallback {
    boolean canShowSubsidyDialog();

    /**
     * 打开购物袋
     */
    void openShoppingBagFromSubsidyDialog();
}
