/*
 * Runs the buyer deposit screen's data. The constructor builds five tab titles once. loadBalance
 * fetches the balance, pushes it to a BuyerEarnestView and keeps it in bailTotal. getIncomeList
 * wraps the callback-based PayService list call in a Single. It turns failures into errors
 * carrying a message, then maps each record into an IncomeListItemAdapterBo with a signed amount,
 * colours and a click handler that opens the record's detail page. Recharge and withdraw only
 * launch their activities, and the header and footer flags are constants.
 */
package com.torbenia.wwdz.ui.player.activity.earnest;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.EarnestMoneyRechargeActivity;
import com.torbenia.wwdz.ui.player.activity.EarnestMoneyWithdrawActivity;
import com.torbenia.wwdz.ui.player.model.BuyerEarnestMoneyBalanceModel;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.util.ToastUtil;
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

public class BuyerEarnestImpl {

    /**
     * Filled by the constructor; getTabTitles hands out this same list object, so a caller that
     * changes it changes this instance's titles.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final Context context;
    private final BuyerEarnestView view;
    /**
     * Balance text from the last loadBalance result. It is null until one arrives, then either the
     * server's value or "0.00" when the request fails, the data is null or there is no view.
     */
    private String bailTotal;

    public BuyerEarnestImpl(Context context, BuyerEarnestView view) {
        this.context = context;
        this.view = view;
        initTabTitles();
    }

    private void initTabTitles() {
        // Clearing first keeps the list at exactly five entries even if this runs again.
        tabTitles.clear();
        tabTitles.add(context.getString(2131820665));
        tabTitles.add(this.context.getString(2131820668));
        tabTitles.add(this.context.getString(2131820666));
        tabTitles.add(this.context.getString(2131820667));
        tabTitles.add(this.context.getString(2131820669));
    }

    /**
     * 将{@link ResponseData<ListData<IncomeListItemModel>>}
     * 转换为适合{@link RecyclerView.Adapter}中添加的数据，即{@link IncomeListItemAdapterBo}
     *
     * @param data 接口原始数据，{@link ResponseData<ListData<IncomeListItemModel>>}
     * @return 适合{@link RecyclerView.Adapter}中添加的数据
     */
    private ResponseData<ListData<IncomeListItemAdapterBo>> toAdapterData(ResponseData<ListData<IncomeListItemModel>> data) throws Exception {
        // The wrapper's code, message, success flag and total are copied as they are; only the
        // list payload is converted.
        ResponseData<ListData<IncomeListItemAdapterBo>> result = new ResponseData<>();
        result.setCode(data.getCode());
        result.setMessage(data.getMessage());
        result.setSuccess(data.isSuccess());
        result.setTotal(data.getTotal());
        ListData<IncomeListItemAdapterBo> listData = new ListData<>();
        // With a null payload, setData is never called on result, so callers must cope with a
        // result that has no converted ListData.
        if (data.getData() != null) {
            listData.setAllTotal(data.getData().getAllTotal());
            listData.setNext(data.getData().getNext());
            List<IncomeListItemModel> dataList = data.getData().getDataList();
            // A null record list leaves listData without a list, though allTotal and next are
            // still copied.
            if (dataList != null) {
                List<IncomeListItemAdapterBo> adapterList = new ArrayList<>(dataList.size());
                for (IncomeListItemModel item : dataList) {
                    IncomeListItemAdapterBo adapterBo = new IncomeListItemAdapterBo();
                    adapterBo.setTitle(item.getMemo());
                    // isJust picks the sign: a money value of 12.50 shows "+12.50" when isJust is
                    // true and "-12.50" otherwise.
                    if (item.isJust()) {
                        adapterBo.setPrice("+" + item.getMoney());
                    } else {
                        adapterBo.setPrice("-" + item.getMoney());
                    }
                    adapterBo.setTime(item.getTime());
                    adapterBo.setStatus(item.getStatusName());
                    // Colour code 1 gives a "#EA3131" amount with "#1E1E1E" status, 2 makes both
                    // "#1E1E1E", and any other value, including 0, makes both "#9B9B9B".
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

                    adapterBo.setId(item.getId());
                    // Each row's handler captures its own item, so a click opens that record's
                    // detail by id.
                    adapterBo.setClickListener(v -> openIncomeDetail(item, v));
                    adapterList.add(adapterBo);
                }
                listData.setList(adapterList);
            }
            result.setData(listData);
        }
        return result;
    }

    private void openIncomeDetail(IncomeListItemModel item, View v) {
        // The record id and the constant 8 are passed to the router as they are.
        WWDZRouterJump.toNewIncomeItemDetail(context,item.getId(),8);
    }

    /**
     * 根据页码、页面大小、tab类型，请求对应类型数据。
     *
     * @param page     页码
     * @param pageSize 页面大小
     * @param tabType  tab类型
     * @return 当前请求的数据
     */
    public Single<ResponseData<ListData<IncomeListItemAdapterBo>>> getIncomeList(final int page, final int pageSize, int tabType, int subType) {
        // The request keys differ from the parameter names: "subType" carries the mapped tabType,
        // and "type" carries the subType argument unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        params.put("subType", mapSubType(tabType));
        params.put("type", subType);
        // Nothing is sent until the Single is subscribed, and each subscription sends its own
        // request. The map step runs toAdapterData on the emitted value, and any exception it
        // throws becomes an error of the returned Single.
        return Single.create(new SingleOnSubscribe<ResponseData<ListData<IncomeListItemModel>>>() {
            @Override
            public void subscribe(SingleEmitter<ResponseData<ListData<IncomeListItemModel>>> emitter) throws Exception {
                WwdzNet.getInstance().createService(PayService.class)
                        .buyerEarnestMoneyList(params)
                        .subscribe(new WwdzObserver<WwdzNetResponse<ListData<IncomeListItemModel>>>(context) {
                            @Override
                            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ListData<IncomeListItemModel>> wwdzNetResponse) {
                                // A non-empty server message becomes the error text; otherwise
                                // ToastUtil builds one from the error type and the possibly null
                                // response.
                                if (wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                                    emitter.onError(new RuntimeException(wwdzNetResponse.getMessage()));
                                } else {
                                    emitter.onError(new RuntimeException(ToastUtil.getErrorMessage(wwdzNetErrorType, wwdzNetResponse)));
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<ListData<IncomeListItemModel>> wwdzNetResponse) {
                                ResponseData<ListData<IncomeListItemModel>> resData = new ResponseData<>();
                                // Only code, data and success are set here, with code fixed at
                                // 1001 rather than taken from the response.
                                resData.setCode(1001);
                                resData.setData(wwdzNetResponse.getData());
                                resData.setSuccess(wwdzNetResponse.isSuccess());
                                emitter.onSuccess(resData);
                            }
                        });
            }
        }).map(data -> toAdapterData(data));
    }


    public List<String> getTabTitles() {
        return tabTitles;
    }

    /**
     * The header is always shown and the footer never.
     */
    public boolean isHeaderShown() {
        return true;
    }

    public boolean isFooterShown() {
        return false;
    }

    public void openRecharge() {
        // The recharge screen receives this fixed title text.
        EarnestMoneyRechargeActivity.launch("充值买家保证金");
    }

    /**
     * Starts the request and returns at once; the observer later updates the header and bailTotal.
     */
    public void loadBalance() {
        WwdzNet.getInstance()
                .createService(PayService.class)
                .buyerEarnestMoneyBalance()
                .subscribe(new WwdzObserver<WwdzNetResponse<BuyerEarnestMoneyBalanceModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<BuyerEarnestMoneyBalanceModel> wwdzNetResponse) {
                        // On failure, a generic retry toast is shown and bailTotal is reset, but
                        // the header is left as it was.
                        ToastUtil.showToastMessage("请稍后再试~");
                        bailTotal = "0.00";
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BuyerEarnestMoneyBalanceModel> buyerEarnestMoneyBalanceModelWwdzNetResponse) {
                        BuyerEarnestMoneyBalanceModel data = buyerEarnestMoneyBalanceModelWwdzNetResponse.getData();
                        if (view != null) {
                            // updateHeaderInfo is called even when data is null, so
                            // implementations must accept null; bailTotal is read only from a
                            // non-null model.
                            view.updateHeaderInfo(data);
                            if (data != null) {
                                bailTotal = data.getBuyerBailTotal();
                            } else {
                                bailTotal = "0.00";
                            }
                        } else {
                            bailTotal = "0.00";
                        }
                    }
                });
    }

    public void openWithdraw() {
        EarnestMoneyWithdrawActivity.launch();
    }

    /**
     * Completes at once, so anything chained after it runs without waiting.
     */
    public Completable getEmptyPlaceholder() {
        return Completable.complete();
    }

    /**
     * Tabs 1 to 3 map to themselves, tab 4 maps to 5, and any other value, including 0 or a
     * negative number, maps to 0.
     */
    public int mapSubType(int tabType) {
        switch (tabType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 5;
            default:
                return 0;
        }
    }
}
