/*
 * Base for bottom-sheet bid dialogs on an auction item. auctionDoOffer sends the bid for itemId,
 * and getAddPrice supplies the amount in fen, taken either from the yuan typed into
 * edt_price_input or from the row picked in ShouldPriceListAdapter. isCustomPrice is the shared
 * switch between those two sources. The adapter's "other price" row sets it and calls
 * changeAddPriceWay, which swaps the fixed and custom panels and the keyboard, and getAddPrice
 * reads it to choose where the amount comes from. Subclasses supply itemId, agentTraceInfo_ and
 * countdownTimer, and they subscribe to the last-price, suggested-price and appraisal Observables
 * themselves. The timer is disposed when the view is destroyed.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionShouldPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAuctionAddPriceVIPDialog extends WwdzBaseBottomDialog {
    /**
     * True when the bid is typed into edt_price_input, false when it comes from the selected list
     * row. Both changeAddPriceWay and getAddPrice branch on it, so set it before calling either of
     * them.
     */
    public boolean isCustomPrice = false;
    @BindView(R.id.edt_price_input)
    public EditText edt_price_input;
    @BindView(R.id.ll_other_view)
    RelativeLayout ll_other_view;
    @BindView(R.id.rl_other_view)
    RelativeLayout rl_other_view;
    @BindView(R.id.ll_add_price_custom)
    LinearLayout ll_add_price_custom;
    @BindView(R.id.ll_add_price_fix)
    LinearLayout ll_add_price_fix;
    /**
     * Sent as the itemId parameter by all four requests in this class, and also handed to the
     * rules dialog.
     */
    protected String itemId;
    public ShouldPriceListAdapter listAdapter;
    /**
     * Disposed in onDestroyView when a subclass has created it.
     */
    protected RxCountdownTimer countdownTimer;
    /**
     * Copied into the click-tracking data each time a price row's icon is tapped.
     */
    protected String agentTraceInfo_;

    /**
     * Posts the bid with the price in fen, platformType 3, a source tag built from the app version
     * name and the account's invitation code. With a callback, an enabled fragment and a non-null
     * body, the callback gets the result and no toast is shown. Otherwise a success with state 1
     * shows the default toast and posts event 1004 carrying itemId.
     */
    public void auctionDoOffer(String price, AddPriceCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("price", price); // 单位分
        map.put("platformType", 3);
        map.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getContext()).getVersionName());
        map.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        WwdzNet.getInstance().createService(AuctionServices.class).auctionDoOffer(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionAddPriceModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse response) {
                        // This override passes a failure on only to the callback; with no callback
                        // or a disabled fragment it goes no further here.
                        if (isFragmentEnable() && callback != null)
                            callback.onFailure2(type, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionAddPriceModel> response) {
                        // Returning here skips the default toast and event below. A null data body
                        // falls through, but the check below also needs data, so nothing more
                        // happens.
                        if (isFragmentEnable() && response.getData() != null && callback != null) {
                            callback.onSuccess4(response);
                            return;
                        }
                        // 出价成功toast
                        if (response.getData() != null && response.getData().getState() == 1) {
                            // Re-reads the amount from the current input, not from the response,
                            // and turns fen into whole yuan by integer division; for example
                            // "12345" gives 123.
                            long priceStr = ValueUtils.parseLongSafe(getAddPrice()) / 100;
                            ToastUtil.showPriceSuccessToast("" + priceStr);
                            EventBusUtils.postEvent(new EventMessage<>(1004, itemId));
                        }
                    }
                });
    }

    /**
     * Custom mode shows the input panel and opens the keyboard on edt_price_input. Fixed mode
     * shows the price list panel and hides the keyboard. Each branch sets all four views, so the
     * two panels never show at once.
     */
    public void changeAddPriceWay() {
        if (isCustomPrice) {
            ll_other_view.setVisibility(View.VISIBLE);
            rl_other_view.setVisibility(View.GONE);
            ll_add_price_fix.setVisibility(View.GONE);
            ll_add_price_custom.setVisibility(View.VISIBLE);
            InputMethodUtil.showKeyboard(edt_price_input);
        } else {
            ll_other_view.setVisibility(View.GONE);
            rl_other_view.setVisibility(View.VISIBLE);
            ll_add_price_fix.setVisibility(View.VISIBLE);
            ll_add_price_custom.setVisibility(View.GONE);
            InputMethodUtil.hideKeyboardForEditText(edt_price_input);
        }
    }

    /**
     * Returns the bid in fen as a string. In custom mode the typed yuan are multiplied by 100, so
     * typing 50 gives "5000". In list mode it returns the selected row's stored price, which stays
     * null until selectPosition has run.
     */
    public String getAddPrice() {
        if (isCustomPrice) {
            return String.valueOf(ValueUtils.parseLongSafe(EditTextUtil.getText(edt_price_input)) * 100);
        } else {
            return listAdapter.getSelectedPrice();
        }
    }

    /**
     * Renders the suggested price rows and keeps at most one row selected. The "other price" row
     * switches the owning dialog to custom input instead of being selected.
     */
    public class ShouldPriceListAdapter extends BaseQuickAdapter<AuctionShouldPriceModel.ShouldPriceBean, BaseViewHolder> {
        private String selectedPrice;
        /**
         * Owning dialog; row clicks read and change its isCustomPrice and agentTraceInfo_ and call
         * its changeAddPriceWay.
         */
        BaseAuctionAddPriceVIPDialog dialog;

        @Override
        protected void convert(BaseViewHolder helper, AuctionShouldPriceModel.ShouldPriceBean bean) {
            try {
                TextView priceView = helper.getView(R.id.tv_price);
                priceView.setText(bean.isOther() ? "其他价格" : TextFormatUtils.toYuanSpan("¥" + bean.getPriceStr()));
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.isOther() ? 15 : 22);
                priceView.setTypeface(bean.isOther() ? null : ViewUtil.getBrownRegularTypeface());
                ViewUtil.setEndDrawableRes(priceView, bean.isOther() ? 2131231657 : -1);
                priceView.setTextColor(bean.isSelect() ? ViewUtil.getColorById(2131099973) : ViewUtil.getColorById(2131099970));
                helper.setBackgroundRes(R.id.iv_item_icon, bean.isSelect() ? 2131230930 : 2131230931);
                helper.setVisible(R.id.ll_other_content_view, bean.isSelect());
                // A tap on a row's icon either switches to custom input or selects this row, then
                // reports a dialog click with the row's displayed text as the choice.
                helper.setOnClickListener(R.id.iv_item_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isOther()) {
                            dialog.isCustomPrice = true;
                            dialog.changeAddPriceWay();
                        } else {
                            // Uses the holder's current layout position rather than the position
                            // at bind time, so the tapped row is the one selected.
                            selectPosition(helper.getLayoutPosition());
                        }
                        //埋点
                        TrackDialogData trackData = new TrackDialogData();
                        trackData.setTitle("出价弹窗");
                        trackData.setContent("出价弹窗");
                        trackData.setButtonName("价格选择");
                        trackData.setChoose(priceView.getText().toString());
                        trackData.setAgentTraceInfo_(dialog.agentTraceInfo_);
                        TrackUtil.get().report().uploadDialogClick(v, trackData);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public String getSelectedPrice() {
            return selectedPrice;
        }

        /**
         * Sets the flag on the matching row and clears it on all others, stores that row's price
         * for getSelectedPrice, and refreshes the whole list so every row restyles. A position out
         * of range leaves all rows unselected but keeps the previously stored price.
         */
        public void selectPosition(int position) {
            List<AuctionShouldPriceModel.ShouldPriceBean> datas = getData();
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    datas.get(i).setSelect(true);
                    selectedPrice = datas.get(i).getPrice();
                    String msg = "¥" + datas.get(i).getPriceStr() + datas.get(i).getText();
                } else {
                    datas.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

        protected ShouldPriceListAdapter() {
            super(0);
        }
    }

    /**
     * Lets a subclass take over the bid result. When passed to auctionDoOffer, it replaces the
     * default success handling whenever the fragment is enabled and data is present.
     */
    public interface AddPriceCallback {
        void onFailure2(WwdzNetErrorType type, WwdzNetResponse response);

        void onSuccess4(@NonNull WwdzNetResponse<AuctionAddPriceModel> response);
    }

    /**
     * Opens the buyer agreement page for the given url through the app's scheme handler.
     */
    public void showBuyerProtocolPage(String buyerProtocolUrl) {
        SchemeUtil.openUrl(getContext(), WebUrls.getRelationAgreementUrl(buyerProtocolUrl));
    }

    /**
     * Shows the auction rules dialog for the current itemId.
     */
    public void showAuctionRulesDialog() {
        ((WwdzBaseDialog) AuctionRulesDialog.getInstance().setItemId(itemId)).show(getContext());
    }

    /**
     * Builds the request but does not handle the result; the caller subscribes and deals with the
     * response. The next two methods work the same way.
     */
    public io.reactivex.Observable<WwdzNetResponse<AuctionLastPriceModel>> getAuctionLastPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        return WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastprice(map);
    }

    public io.reactivex.Observable<WwdzNetResponse<AuctionShouldPriceModel>> getAuctionShouldPriceV2() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        return WwdzNet.getInstance().createService(AuctionServices.class).getAuctionShouldpriceV2(map);
    }

    public io.reactivex.Observable<WwdzNetResponse<ItemAppraisalInfoModel>> itemAppraisalInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        return WwdzNet.getInstance().createService(AuctionServices.class).itemAppraisalInfo(map);
    }

    /**
     * Stops the countdown once the view is torn down, if a subclass started one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }
}
