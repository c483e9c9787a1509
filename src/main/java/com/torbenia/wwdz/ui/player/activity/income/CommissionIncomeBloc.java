/*
 * Supplies the commission variant of the income page: five filter labels, a profit header with
 * cumulative, pending and completed amounts, a paged record list tagged type 1, and an identity
 * check before withdrawal. initView caches the header views, and loadBalance fills them, guarding
 * only on profitView, so initView must run before the response arrives. verifyIdentity defers
 * checkIdentity until subscription; it completes only when the server reports a signed work
 * archive, and otherwise opens the identity verification page prefilled with the returned name and
 * id number, then errors. Recharge does nothing here, and isRecordVisible returns false.
 */
package com.torbenia.wwdz.ui.player.activity.income;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.ui.player.model.SellerBalanceModel;
import com.torbenia.wwdz.ui.player.model.WorkerModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionIncomeBloc implements IncomeBlocStrategy{
    /**
     * Used for string lookups, toasts, the observer and each route jump.
     */
    private final Context context;
    /**
     * Header views cached by initView; loadBalance checks only profitView before writing into all
     * of them.
     */
    private TextView profitView;
    private View cumulativeLayout;
    private TextView cumulativeView;
    private TextView pendingView;
    private TextView completeView;
    private View dividerView;

    public CommissionIncomeBloc(Context context) {
        this.context = context;
    }

    @Override
    public void fillFilterOptions(List<String> list,int selected) {
        // Five labels, leaving out balance_filter_5, so the reachable positions are 0 to 4;
        // selected is not used.
        list.add(context.getString(R.string.balance_filter_1));
        list.add(context.getString(R.string.balance_filter_2));
        list.add(context.getString(R.string.balance_filter_3));
        list.add(context.getString(R.string.balance_filter_4));
        list.add(context.getString(R.string.balance_filter_6));
    }

    @Override
    public void goWithdraw() {
        WithdrawalApplyActivity.goWithdrawalApplication(getWithdrawRequestCode());
    }

    public int getWithdrawRequestCode(){
        // The request code 2000 separates a commission withdrawal result from the balance
        // variant's 3000.
        return 2000;
    }

    @Override
    public boolean isRecordVisible() {
        return false;
    }

    @Override
    public void loadBalance() {
        try {
            Map<String, Object> map = new HashMap<>();
            // The type string "1" matches the type used by loadIncomeList and the detail route.
            map.put("type", String.valueOf(1));
            WwdzNet.getInstance().createService(PayService.class).getSellerProfit(map).subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceModel>>(context) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceModel> response) {
                    // Only a 1001 code with a body updates the header; failures below are ignored,
                    // so old values stay visible.
                    if (response.getCode() == 1001 && response.getData() != null){
                        SellerBalanceModel model = response.getData();
                        if (profitView != null){
                            profitView.setText(StringNumberUtil.formatDecimal(model.getProfit()));
                            // Visibility is decided again on each load: an empty cumulative value
                            // hides both the divider and the cumulative block, and a non-empty one
                            // formats it and shows both.
                            if (TextUtils.isEmpty(model.getCumulative())){
                                ViewUtils.setVisible(dividerView,false);
                                ViewUtils.setVisible(cumulativeLayout,false);
                            }else{
                                cumulativeView.setText(StringNumberUtil.formatDecimal(model.getCumulative()));
                                ViewUtils.setVisible(dividerView,true);
                                ViewUtils.setVisible(cumulativeLayout,true);
                            }
                            pendingView.setText(StringNumberUtil.formatDecimal(model.getPending()));
                            completeView.setText(StringNumberUtil.formatDecimal(model.getComplete()));
                        }
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<SellerBalanceModel> response) {
                }
            });
        }catch (Exception e){
            // Catches only exceptions thrown while building or subscribing; later errors arrive
            // through onFailure.
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View header) {
        TextView message = header.findViewById(R.id.tv_message);
        message.setText(R.string.commission_message);

        TextView partnerText = header.findViewById(R.id.tv_partner);
        // This label is set from a literal string, not a resource.
        partnerText.setText("货款收益");
        // The profit amount reuses the player_balance view that the balance variant writes its
        // balance into.
        profitView = header.findViewById(R.id.player_balance);

        cumulativeLayout = header.findViewById(R.id.rl_cumulative);
        cumulativeView = header.findViewById(R.id.tv_cumulative);
        pendingView = header.findViewById(R.id.tv_pending);
        completeView = header.findViewById(R.id.tv_completed);
        dividerView = header.findViewById(com.huawei.updatesdk.R.id.divider);
    }

    @Override
    public boolean isTypeFilterVisible() {
        return true;
    }

    @Override
    public boolean isWithdrawEnabled() {
        return true;
    }

    @Override
    public void recharge() {

    }

    @Override
    public Completable verifyIdentity() {
        // Completable.create defers the work, so each subscription runs checkIdentity again and
        // sends a new request.
        return Completable.create(this::checkIdentity);
    }

    @Override
    public Single<ResponseData<ListData<IncomeListItemAdapterBo>>> loadIncomeList(int position, Map<String, Object> params) {
        // Writes type and subType into the caller's map, overwriting earlier entries under those
        // keys.
        params.put("type",String.valueOf(1));
        params.put("subType",String.valueOf(mapSubType(position)));
        return Single.create(new SingleOnSubscribe<ResponseData<ListData<IncomeListItemModel>>>() {
            @Override
            public void subscribe(SingleEmitter<ResponseData<ListData<IncomeListItemModel>>> emitter) throws Exception {
                WwdzNet.getInstance().createService(PayService.class).getSellerList(params).subscribe(new WwdzObserver<WwdzNetResponse<ListData<IncomeListItemModel>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ListData<IncomeListItemModel>> response) {
                        // Only a null message falls back to the net error title; an empty message
                        // is passed on as the error text, unlike the balance variant's isEmpty
                        // check.
                        if (response == null || response.getMessage() == null){
                            emitter.onError(new RuntimeException(context.getString(R.string.net_error_title)));
                        }else{
                            emitter.onError(new RuntimeException(response.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<IncomeListItemModel>> response) {
                        ResponseData<ListData<IncomeListItemModel>> result = new ResponseData<>();
                        result.setSuccess(response.isSuccess());
                        // The code is forced to 1001 whatever the server returned; only data and
                        // the success flag are copied.
                        result.setCode(1001);
                        result.setData(response.getData());
                        emitter.onSuccess(result);
                    }
                });
            }
        }).map(this::adaptResponse);
    }

    @Override
    public int getTitleRes() {
        return R.string.player_commission;
    }

    /**
     * Same conversion as the balance variant, except that the title adds the order number and the
     * time line has no pay method.
     */
    private ResponseData<ListData<IncomeListItemAdapterBo>> adaptResponse(ResponseData<ListData<IncomeListItemModel>> data) throws Exception {
        ResponseData<ListData<IncomeListItemAdapterBo>> listDataResponseData = new ResponseData<>();
        listDataResponseData.setCode(data.getCode());
        listDataResponseData.setMessage(data.getMessage());
        listDataResponseData.setSuccess(data.isSuccess());
        listDataResponseData.setTotal(data.getTotal());

        ListData<IncomeListItemAdapterBo> adaptData = new ListData<>();
        ListData<IncomeListItemModel> listData = data.getData();
        if (listData != null) {
            adaptData.setAllTotal(listData.getAllTotal());
            adaptData.setNext(listData.getNext());
            List<IncomeListItemModel> dataList = data.getData().getDataList();
            if (dataList != null) {
                List<IncomeListItemAdapterBo> adapterList = new ArrayList<>(dataList.size());
                for (IncomeListItemModel incomeListItemModel : dataList) {
                    IncomeListItemAdapterBo adapterModel = new IncomeListItemAdapterBo();
                    // Memo and order number are joined by a dash; memo "M" with order "123" gives
                    // "M-123".
                    adapterModel.setTitle(incomeListItemModel.getMemo()+"-"+incomeListItemModel.getOrderNo());
                    String money;
                    // Sign from isJust is prefixed to the raw money string; "8" becomes "+8" or
                    // "-8".
                    if (incomeListItemModel.isJust()){
                        money = "+"+incomeListItemModel.getMoney();
                    }else{
                        money = "-"+incomeListItemModel.getMoney();
                    }
                    adapterModel.setPrice(money);
                    adapterModel.setTime(incomeListItemModel.getTime());
                    adapterModel.setStatus(incomeListItemModel.getStatusName());
                    //1红色 2正常黑色 3灰色
                    switch (incomeListItemModel.getColor()){
                        case 1://红色
                            adapterModel.setPriceColor(Color.parseColor("#EA3131"));
                            adapterModel.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        case 2:
                            adapterModel.setPriceColor(Color.parseColor("#1E1E1E"));
                            adapterModel.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        default:
                            adapterModel.setPriceColor(Color.parseColor("#9B9B9B"));
                            adapterModel.setStatusColor(Color.parseColor("#9B9B9B"));
                            break;
                    }
                    adapterModel.setId(incomeListItemModel.getId());
                    // Each listener captures its own record.
                    adapterModel.setClickListener(v->onItemClick(incomeListItemModel,v));
                    adapterList.add(adapterModel);
                }
                adaptData.setList(adapterList);
            }
            listDataResponseData.setData(adaptData);
        }
        return listDataResponseData;
    }

    private void onItemClick(IncomeListItemModel model, View view) {
        // Opens the detail page with the record id and type 1, matching the list type.
        WWDZRouterJump.toNewIncomeItemDetail(context, model.getId(), 1);
    }

    //筛选项位置转换为接口的subType
    private int mapSubType(int position) {
        // Positions 0 to 4 pass through unchanged; any other position, which the five labels never
        // produce, sends 5.
        switch (position){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 5;
        }
    }

    /**
     * Runs once per subscription to verifyIdentity and must end by calling either onComplete or
     * onError on the emitter.
     */
    private void checkIdentity(CompletableEmitter emitter) throws Exception {
        WwdzNet.getInstance().createService(PayService.class).existWorkerAndSign().subscribe(new WwdzObserver<WwdzNetResponse<WorkerModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<WorkerModel> response) {
                // The toast and the error carry different fallback texts: the toast shows the net
                // error title, while the error says "check error".
                if (response == null || TextUtils.isEmpty(response.getMessage())){
                    ToastUtil.showToastMessage(context.getString(R.string.net_error_title));
                }else{
                    ToastUtil.showToastMessage(response.getMessage());
                }
                if (response == null || TextUtils.isEmpty(response.getMessage())){
                    emitter.onError(new RuntimeException("check error"));
                }else{
                    emitter.onError(new RuntimeException(response.getMessage()));
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<WorkerModel> verifyData) {
                // Uses the body without a null check.
                WorkerModel data = verifyData.getData();
                boolean pass = false;
                // A signed work archive is the only way to complete; every other path ends in an
                // error.
                if (data.isAddWorkAndSign()){// 添加过工作档案
                    pass = true;
                }else{
                    // The name and id number from the response are passed in the bundle so the
                    // verification page opens prefilled.
                    Bundle bundle = new Bundle();
                    bundle.putString("identity_verify_name", data.getUserName());
                    bundle.putString("identity_verify_card_num", data.getIdNumber());
                    WWDZRouterJump.toIdentityVerify(context, bundle);
                    pass = false;
                }
                if (pass){
                    emitter.onComplete();
                }else{
                    // The error is emitted after the navigation, so subscribers stop their
                    // withdrawal flow while the user verifies.
                    emitter.onError(new RuntimeException("需要校验身份"));
                }
            }
        });
    }
}
