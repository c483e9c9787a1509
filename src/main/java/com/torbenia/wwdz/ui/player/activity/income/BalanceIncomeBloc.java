/*
 * Supplies the balance variant of the income page: six filter labels, the header setup, the
 * balance fetch and a paged list of balance records. initView must run first, because it caches
 * balanceView, and loadBalance only writes the fetched balance into that view when it is non-null.
 * Tapping the balance label calls largeEntry and, whatever the outcome, asks the view's context to
 * reload if it implements IncomeRefreshCallback. loadIncomeList tags the caller's params with type
 * 3 and a mapped subType, bridges the network observer into a Single and maps each record into an
 * adapter item whose click opens the detail page with the same type 3. Identity verification
 * completes at once, and recharge jumps straight to the recharge route.
 */
package com.torbenia.wwdz.ui.player.activity.income;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.pay.model.LargeEntryModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.ui.player.model.SellerBalanceModel;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the header view cached by initView, so one instance serves one header.
 */
public class BalanceIncomeBloc implements IncomeBlocStrategy{

    /**
     * Used for string lookups, as the network observer's context and as the origin of every route
     * jump.
     */
    private final Context context;
    /**
     * Null until initView runs; the balance response and the balance click handler both read it.
     */
    private TextView balanceView;

    public BalanceIncomeBloc(Context context) {
        this.context = context;
    }

    @Override
    public void fillFilterOptions(List<String> list,int selected) {
        // Appends to the caller's list in order, so each label's index is the position later
        // passed to loadIncomeList and translated by mapSubType; the selected argument is not
        // used.
        list.add(context.getString(R.string.balance_filter_1));
        list.add(context.getString(R.string.balance_filter_2));
        list.add(context.getString(R.string.balance_filter_3));
        list.add(context.getString(R.string.balance_filter_4));
        list.add(context.getString(R.string.balance_filter_5));
        list.add(context.getString(R.string.balance_filter_6));
    }

    @Override
    public void goWithdraw() {
        // The request code 3000 lets the caller tell a balance withdrawal result apart from the
        // commission variant's 2000.
        WithdrawalApplyActivity.goWithdrawalApplication(getWithdrawRequestCode());
    }

    public int getWithdrawRequestCode(){
        return 3000;
    }

    @Override
    public boolean isRecordVisible() {
        return true;
    }

    @Override
    public void loadBalance() {
        try {
            Map<String, Object> map = new HashMap<>();
            // The type is sent as the string "3", the same tag used by loadIncomeList and the
            // detail route.
            map.put("type", String.valueOf(3));
            // Failures are ignored, so the label keeps whatever text it had before.
            WwdzNet.getInstance().createService(PayService.class).getBalance(map).subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceModel>>(context) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceModel> response) {
                    // Only a 1001 code with a body updates the label; any other code is dropped
                    // silently.
                    if (response.getCode() == 1001 && response.getData() != null){
                        SellerBalanceModel model = response.getData();
                        if (balanceView != null){
                            balanceView.setText(StringNumberUtil.formatDecimal(model.getBalance()));
                        }
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<SellerBalanceModel> response) {
                }
            });
        }catch (Exception e){
            // Catches only exceptions thrown while building or subscribing the request; errors
            // that arrive later go to onFailure instead.
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View header) {
        // The header layout must contain each looked-up id, since several results are used without
        // a null check.
        TextView message = header.findViewById(R.id.tv_message);
        message.setText(R.string.balance_message);

        View partnerIcon = header.findViewById(R.id.ll_partner);
        ViewUtils.setVisible(partnerIcon,false);

        final TextView recharge = header.findViewById(R.id.tv_recharge);
        try {
            // Recharge is shown only when the remote switch enableRecharge is on, with false as
            // its default; any Throwable from the config lookup hides the button.
            ViewUtils.setVisible(recharge, WwdzConfigHelper.switchEnable("enableRecharge", false));
        } catch (Throwable throwable) {
            ViewUtils.setVisible(recharge,false);
            throwable.printStackTrace();
        }

        final TextView withdraw = header.findViewById(R.id.withdraw_apply);
        // The withdraw text uses the same color that adaptResponse gives to price color 1.
        withdraw.setTextColor(Color.parseColor("#EA3131"));
        withdraw.setBackgroundResource(R.drawable.shape_income_withdraw);

        balanceView = header.findViewById(R.id.player_balance);
        // The icon goes on the right of the balance text; setCompoundDrawables draws using the
        // drawable's own bounds, so those bounds must be set first.
        Drawable drawable = ContextCompat.getDrawable(balanceView.getContext(), R.drawable.icon_income_balance_about);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            balanceView.setCompoundDrawables(null, null, drawable, null);
            balanceView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(balanceView.getContext(), 6.0F));
            // The click handler is attached only when the icon loaded, so without the drawable the
            // balance text is not clickable.
            balanceView.setOnClickListener(this::onLargeEntryClick);
        }
        View divider = header.findViewById(R.id.divider);
        ViewUtils.setVisible(divider,false);
    }

    @Override
    public boolean isWithdrawEnabled() {
        return true;
    }

    @Override
    public void recharge() {
        WWDZRouterJump.toRecharge(context,false,0L);
    }

    private void onLargeEntryClick(View view){
        // Repeated taps inside the filter's window are dropped, so the request is not fired twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // largeEntry takes no parameters from this page, so an empty immutable map is passed.
        Map<String,Object> params = Collections.emptyMap();
        WwdzNet.getInstance().createService(PayService.class).largeEntry(params).subscribe(new WwdzObserver<WwdzNetResponse<LargeEntryModel>>(balanceView.getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LargeEntryModel> response) {
                // Failure and success lead to the same reload, because the outcome only matters
                // through the refreshed balance; a context that does not implement the callback
                // gets nothing.
                if (balanceView.getContext() instanceof IncomeRefreshCallback){
                    ((IncomeRefreshCallback) balanceView.getContext()).autoRefresh();
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LargeEntryModel> response) {
                if (balanceView.getContext() instanceof IncomeRefreshCallback){
                    ((IncomeRefreshCallback) balanceView.getContext()).autoRefresh();
                }
            }
        });
    }

    @Override
    public Completable verifyIdentity() {
        // Nothing to verify for the balance page; the Completable finishes without any network
        // call.
        return Completable.complete();
    }

    @Override
    public Single<ResponseData<ListData<IncomeListItemAdapterBo>>> loadIncomeList(int position, Map<String, Object> params) {
        // Writes into the caller's map, so any earlier type or subType entry is overwritten and
        // the caller sees both keys afterward.
        params.put("type", String.valueOf(3));
        params.put("subType", String.valueOf(mapSubType(position)));
        // Single.create turns the observer's callbacks into one emission; each request ends in
        // either onSuccess or onError on the emitter.
        return Single.create(new SingleOnSubscribe<ResponseData<ListData<IncomeListItemModel>>>() {
            @Override
            public void subscribe(SingleEmitter<ResponseData<ListData<IncomeListItemModel>>> emitter) throws Exception {
                WwdzNet.getInstance().createService(PayService.class).getBalanceDetailList(params).subscribe(new WwdzObserver<WwdzNetResponse<ListData<IncomeListItemModel>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ListData<IncomeListItemModel>> response) {
                        // A missing response or empty message falls back to the localized net
                        // error title as the error text.
                        if (response == null || TextUtils.isEmpty(response.getMessage())){
                            emitter.onError(new RuntimeException(context.getString(R.string.net_error_title)));
                        }else{
                            emitter.onError(new RuntimeException(response.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<IncomeListItemModel>> response) {
                        ResponseData<ListData<IncomeListItemModel>> data = new ResponseData<>();
                        // The code is forced to 1001 whatever the server sent, and only data and
                        // the success flag are carried over.
                        data.setCode(1001);
                        data.setData(response.getData());
                        data.setSuccess(response.isSuccess());
                        emitter.onSuccess(data);
                    }
                });
            }
        }).map(this::adaptResponse);
    }

    @Override
    public int getTitleRes() {
        return R.string.player_balance;
    }

    @Override
    public boolean isTypeFilterVisible() {
        return false;
    }

    /**
     * With no data, the result has no list data at all; with data but no record list, it carries
     * allTotal and next but no list.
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
            // The same object as listData, read a second time.
            List<IncomeListItemModel> dataList = data.getData().getDataList();
            if (dataList != null) {
                List<IncomeListItemAdapterBo> adapterList = new ArrayList<>(dataList.size());
                for (IncomeListItemModel incomeListItemModel : dataList) {
                    IncomeListItemAdapterBo adapterModel = new IncomeListItemAdapterBo();
                    adapterModel.setTitle(incomeListItemModel.getMemo());
                    String money;
                    // The sign comes from isJust and is prefixed to the raw money string; for
                    // example, money "12.50" becomes "+12.50" when isJust is true and "-12.50"
                    // when it is false.
                    if (incomeListItemModel.isJust()){
                        money = "+"+incomeListItemModel.getMoney();
                    }else{
                        money = "-"+incomeListItemModel.getMoney();
                    }
                    adapterModel.setPrice(money);
                    // The pay method and time share one line, joined by a space; pay method "A"
                    // with time "T" gives "A T".
                    adapterModel.setTime(incomeListItemModel.getPayMethod()+" "+incomeListItemModel.getTime());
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
                    // The listener captures this record, so the tap opens the detail page for that
                    // record's id.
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
        // The clicked view is not used; the detail page gets the record id and type 3, matching
        // the list's type.
        WWDZRouterJump.toNewIncomeItemDetail(context, model.getId(), 3);
    }

    //筛选项位置转换为接口的subType
    private int mapSubType(int position) {
        // Maps positions onto server subTypes out of order; for example, position 2 sends 4,
        // position 4 sends 3 and position 5 sends 2, while positions 0 and 1 keep their value and
        // anything above 5 sends 6.
        switch (position){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 3;
            case 5:
                return 2;
            default:
                return 6;

        }
    }

}
