/*
 * Host callback; BalanceIncomeBloc calls autoRefresh on contexts implementing it.
 */
package com.torbenia.wwdz.ui.player.activity.income;

public interface IncomeRefreshCallback {
    void autoRefresh();

    void onRefresh(int salesCount, int carCount);
}
