package com.torbenia.wwdz.ui.player.activity.income;

import android.view.View;

import androidx.annotation.StringRes;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * Per-account behaviour for the shared income page. The position given to loadIncomeList indexes
 * the list built by fillFilterOptions.
 */
public interface IncomeBlocStrategy {
    void fillFilterOptions(List<String> list, int selected);

    void goWithdraw();//提现

    /**
     * Whether the page offers recharge; NewIncomeActivity calls recharge only when true.
     */
    boolean isRecordVisible();

    void loadBalance();

    void initView(View header);

    /**
     * Passed as RealNameAuthActivity's realType: true sends a finished real-name check on to
     * identity verification.
     */
    boolean isTypeFilterVisible();

    boolean isWithdrawEnabled();

    void recharge();

    Completable verifyIdentity();//校验身份

    Single<ResponseData<ListData<IncomeListItemAdapterBo>>> loadIncomeList(int position, Map<String, Object> params);

    @StringRes
    int getTitleRes();

}
