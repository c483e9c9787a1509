package com.torbenia.wwdz.ui.player.activity.income;

import android.view.View;

import androidx.annotation.StringRes;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;

import io.reactivex.a_2;
import io.reactivex.t;

import java.util.List;
import java.util.Map;

/**
 * Per-account behaviour for the shared income page. The position given to loadIncomeList indexes
 * the list built by fillFilterOptions.
 */
public interface IncomeBlocStrategy {
    void fillFilterOptions(List<String> list, int selected);

    void goWithdraw();//提现

    boolean isRecordVisible();

    void loadBalance();

    void initView(View header);

    boolean isTypeFilterVisible();

    boolean isWithdrawEnabled();

    void recharge();

    a_2 verifyIdentity();//校验身份

    t<ResponseData<ListData<IncomeListItemAdapterBo>>> loadIncomeList(int position, Map<String, Object> params);

    @StringRes
    int getTitleRes();

}
