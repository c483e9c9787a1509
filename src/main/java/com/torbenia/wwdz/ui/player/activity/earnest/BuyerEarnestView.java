/*
 * Callback interface for the screen; BuyerEarnestImpl passes it the loaded balance model, which
 * may be null.
 */
package com.torbenia.wwdz.ui.player.activity.earnest;

import com.torbenia.wwdz.ui.player.model.BuyerEarnestMoneyBalanceModel;

public interface BuyerEarnestView {

    void getListData(int page,int tabType);

    void updateHeaderInfo(BuyerEarnestMoneyBalanceModel balanceModel);
}
