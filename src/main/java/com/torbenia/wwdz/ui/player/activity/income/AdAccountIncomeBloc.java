/*
 * Supplies an advert-account income screen through IncomeBlocStrategy: fixed flags and title, five
 * filter labels, a balance header, recharge and withdraw navigation, and a paged record list.
 * initView binds the three amount TextViews that the asynchronous loadBalance result writes into,
 * and any result that arrives earlier is dropped. loadIncomeList adds the account type to the
 * caller's params and wraps the callback-based PayService call in a Single. It then maps each
 * AdRecordModel into an IncomeListItemAdapterBo whose click opens that record's detail screen.
 * Withdrawal is opened with a fixed limit of 5000.
 */
package com.torbenia.wwdz.ui.player.activity.income;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.pay.activity.AdAccountRechargeActivity;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.AdAccountDetailActivity;
import com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity;
import com.torbenia.wwdz.ui.player.model.AdRecordModel;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.ui.player.model.SellerBalanceModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdAccountIncomeBloc implements IncomeBlocStrategy {
    /**
     * Used for strings, network observers and launching the detail screen.
     */
    private final Context context;
    /**
     * The three balance views start as null and are bound only by initView; loadBalance writes
     * into them.
     */
    private TextView profitText;
    private TextView completeText;
    private TextView pendingText;

    public AdAccountIncomeBloc(Context context) {
        this.context = context;
    }

    @Override
    public boolean isRecordVisible() {
        return true;
    }

    @Override
    public boolean isWithdrawEnabled() {
        return true;
    }

    @Override
    public boolean isTypeFilterVisible() {
        return false;
    }

    @Override
    public int getTitleRes() {
        // The title is a fixed string resource id.
        return 2131820605;
    }

    private void openAdDetail(AdRecordModel item, View clickView) {
        // The whole record model goes to the detail screen, not just an id.
        AdAccountDetailActivity.launch(context, item);
    }

    @Override
    public void fillFilterOptions(List<String> tabTitles, int tabType) {
        tabTitles.add(context.getString(2131821048));
        tabTitles.add(context.getString(2131821060));
        tabTitles.add(context.getString(2131821064));
        tabTitles.add(context.getString(2131821057));
        tabTitles.add(context.getString(2131821055));
    }

    /**
     * Copies code, message, success and total, then converts each record. A null payload leaves
     * result without data, and a null record list leaves listData without a list.
     */
    private ResponseData<ListData<IncomeListItemAdapterBo>> toAdIncomeData(ResponseData<ListData<AdRecordModel>> data) throws Exception {
        ResponseData<ListData<IncomeListItemAdapterBo>> result = new ResponseData<>();
        result.setCode(data.getCode());
        result.setMessage(data.getMessage());
        result.setSuccess(data.isSuccess());
        result.setTotal(data.getTotal());
        ListData<IncomeListItemAdapterBo> listData = new ListData<>();
        if (data.getData() != null) {
            listData.setAllTotal(data.getData().getAllTotal());
            listData.setNext(data.getData().getNext());
            List<AdRecordModel> dataList = data.getData().getDataList();
            if (dataList != null) {
                List<IncomeListItemAdapterBo> adapterList = new ArrayList<>(dataList.size());
                for (AdRecordModel item : dataList) {
                    IncomeListItemAdapterBo adapterBo = new IncomeListItemAdapterBo();
                    adapterBo.setTitle(item.getMemo());
                    if (item.isJust()) {
                        adapterBo.setPrice("+" + item.getMoney());
                    } else {
                        adapterBo.setPrice("-" + item.getMoney());
                    }
                    // With payMethod "card" and time "10:00", the row shows "card 10:00"; an empty
                    // or null payMethod shows the time alone.
                    if (TextUtils.isEmpty(item.getPayMethod())) {
                        adapterBo.setTime(item.getTime());
                    } else {
                        adapterBo.setTime(item.getPayMethod() + " " + item.getTime());
                    }

                    adapterBo.setStatus(item.getStatusName());
                    // Colour code 1 gives a "#EA3131" amount with "#1E1E1E" status, 2 makes both
                    // "#1E1E1E", and any other value makes both "#9B9B9B".
                    switch (item.getColor()) {
                        case 1:
                            adapterBo.setPriceColor(Color.parseColor("#EA3131"));
                            adapterBo.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        case 2:
                            adapterBo.setPriceColor(Color.parseColor("#1E1E1E"));
                            adapterBo.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        default:
                            adapterBo.setPriceColor(Color.parseColor("#9B9B9B"));
                            adapterBo.setStatusColor(Color.parseColor("#9B9B9B"));
                            break;
                    }

                    // Each row's handler captures its own record.
                    adapterBo.setClickListener(v -> openAdDetail(item, v));
                    adapterList.add(adapterBo);
                }
                listData.setList(adapterList);
            }
            result.setData(listData);
        }
        return result;
    }

    @Override
    public void loadBalance() {
        // The account type is sent as the string "4", the same value recharge passes.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("type",String.valueOf(4));
            // This call only starts the request; the surrounding try catches exceptions thrown
            // while setting it up, not failures later reported to the observer.
            WwdzNet.getInstance()
                    .createService(PayService.class)
                    .getAdvertSellerBalance(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceModel>>(context) {
                        // On failure the amount views keep whatever text they already had.
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<SellerBalanceModel> wwdzNetResponse) {

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceModel> objectWwdzNetResponse) {
                            // A null payload also leaves the views unchanged.
                            if (objectWwdzNetResponse.getData() == null){
                                return;
                            }
                            SellerBalanceModel vo = objectWwdzNetResponse.getData();
                            // The text views exist only after initView, so a result arriving
                            // earlier is discarded. Checking profitText alone relies on initView
                            // assigning all three together.
                            if (profitText != null){
                                profitText.setText(vo.getProfit());
                                completeText.setText(vo.getComplete());
                                pendingText.setText(vo.getPending());
                            }
                        }
                    });
        } catch (Exception e) {
            // Setup exceptions are only printed, so loadBalance never throws to its caller.
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Must run before balance results arrive, since it assigns the three amount views that
     * loadBalance writes into.
     */
    @Override
    public void initView(View rootView) {
        ((TextView)rootView.findViewById(2131301695)).setText(2131821062);
        ((TextView)rootView.findViewById(2131300804)).setText(2131821049);
        ((TextView)rootView.findViewById(2131301114)).setText(2131821056);

        // Each view found here is used without a null check, so rootView must contain every one of
        // these ids or a NullPointerException follows.
        ViewUtils.setTextBold((TextView) rootView.findViewById(2131302371), true);
        TextView actionText = rootView.findViewById(2131301412);
        actionText.setTextColor(Color.parseColor("#EA3131"));
        actionText.setBackgroundResource(2131232939);

        // These assignments make the balance views non-null, which is what loadBalance checks
        // before writing.
        profitText = rootView.findViewById(2131301691);
        completeText = rootView.findViewById(2131300803);
        pendingText = rootView.findViewById(2131301113);
    }

    /**
     * A fixed limit, passed to the withdrawal screen by goWithdraw.
     */
    public int getWithdrawLimit() {
        return 5000;
    }

    @Override
    public void recharge() {
        AdAccountRechargeActivity.launch("4");
    }

    @Override
    public Completable verifyIdentity() {
        // No check is made; the Completable completes at once, so chained steps go ahead
        // immediately.
        return Completable.complete();
    }

    @Override
    public Single<ResponseData<ListData<IncomeListItemAdapterBo>>> loadIncomeList(int tabType, Map<String, Object> params) {
        // Writes "type" into the caller's map, replacing any earlier value; tab 2 sends "2" and an
        // unknown tab sends "0".
        params.put("type", String.valueOf(mapSubType(tabType)));
        // Each subscription sends its own request with this same params map. The map step applies
        // toAdIncomeData, and any exception it throws becomes an error of the Single.
        return Single.create(new SingleOnSubscribe<ResponseData<ListData<AdRecordModel>>>() {
            @Override
            public void subscribe(SingleEmitter<ResponseData<ListData<AdRecordModel>>> emitter) throws Exception {
                WwdzNet.getInstance()
                        .createService(PayService.class)
                        .getAdvertPageAdvert(params)
                        .subscribe(new WwdzObserver<WwdzNetResponse<ListData<AdRecordModel>>>(context) {
                            @Override
                            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ListData<AdRecordModel>> wwdzNetResponse) {
                                // A non-empty server message becomes the error text; otherwise a
                                // fixed string resource is used.
                                if (wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                                    emitter.onError(new RuntimeException(wwdzNetResponse.getMessage()));
                                } else {
                                    emitter.onError(new RuntimeException(context.getString(2131820826)));
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<ListData<AdRecordModel>> adRecordModelWwdzNetResponse) {
                                ResponseData<ListData<AdRecordModel>> resData = new ResponseData<>();
                                // Only success, the data and a code fixed at 1001 are set; the
                                // response's message is not copied.
                                resData.setSuccess(adRecordModelWwdzNetResponse.isSuccess());
                                resData.setCode(1001);
                                resData.setData(adRecordModelWwdzNetResponse.getData());
                                emitter.onSuccess(resData);
                            }
                        });
            }
        }).map(data -> toAdIncomeData(data));
    }

    @Override
    public void goWithdraw() {
        // Opens the withdrawal application with the limit from getWithdrawLimit.
        WithdrawalApplyActivity.goWithdrawalApplication(getWithdrawLimit());
    }

    /**
     * Tabs 1 to 4 map to themselves, and any other value, such as 0 or 7, maps to 0.
     */
    private int mapSubType(int tabType) {
        switch (tabType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
}
