/*
 * Shows the detail of a single income or balance record. initView reads incomeDetailId and
 * incomeType from mParams and starts loadIncomeDetail, which calls one of two PayService detail
 * endpoints depending on whether incomeType is 3. On success bindDetail fills each row and hides
 * rows whose fields are empty. bindDetail also stores orderNo, lookOrder and redBagId, which
 * onClick reads later to open the order route or the red packet detail; onClick also copies
 * numbers to the clipboard and expands or collapses the fee and payment lists. A TextWatcher on
 * the remark field trims text that runs past two lines.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.order.model.OrderDetailRouteRequest;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.adapter.CombinationPayAdapter;
import com.torbenia.wwdz.ui.player.adapter.IncomeSubFeeListAdapter;
import com.torbenia.wwdz.ui.player.adapter.ServiceChargeAdapter;
import com.torbenia.wwdz.ui.player.model.SellerBalanceDetailModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/new_income_item_detail")
public class NewIncomeItemDetailActivity extends BaseActivity {

    @BindView(2131297182)
    EmptyView emptyView; // 空Emptyview
    @BindView(2131299988)
    RelativeLayout rlGoodName;
    @BindView(2131301563)
    TextView tvGoodName;
    @BindView(2131301691)
    TextView tvIncomePrice; // 价格

    @BindView(2131300333)
    RecyclerView rvServiceChargeDetail; // 服务费说明

    @BindView(2131300243)
    RecyclerView rvChannelFeeDetail; // 通道费说明

    @BindView(2131299950)
    RelativeLayout rlChannelFeeDetailView; // 通道费View

    @BindView(2131300137)
    RelativeLayout rlServiceChargeView; // 服务费View

    @BindView(2131300138)
    RelativeLayout rlServiceChargeDetail; // 服务费说明View

    @BindView(2131302758)
    TextView tvStatus; // 状态

    @BindView(2131301130)
    TextView tvChannelFeeTip; // 通道费说明

    @BindView(2131301129)
    TextView tvChannelFeeDetail; // 通道费

    @BindView(2131301695)
    TextView tvIncomeText; // 金额说明

    @BindView(2131302210)
    TextView tvPayMethod; // 支付方式说明

    @BindView(2131302211)
    TextView tvPayMethodValue; // 支付方式

    @BindView(2131299972)
    RelativeLayout rlDealType;
    @BindView(2131299969)
    RelativeLayout rlDealMoney; // 交易金额

    @BindView(2131301331)
    TextView tvDealTypeValue;
    @BindView(2131301322)
    TextView tvDealMoney;

    @BindView(2131299970)
    View rlDealNumber;
    @BindView(2131301325)// 交易订单号
    TextView tvDealNumberValue;

    @BindView(2131299971)
    View rlDealSerialNumber; // 交易流水号

    @BindView(2131300100)
    View rlPayMethod; // 支付方式

    @BindView(2131301327)
    TextView tvDealSerialNumberValue;


    @BindView(2131299349)
    LinearLayout llServiceChargeDetail;
    @BindView(2131301329)
    TextView tvDealTimeValue;
    @BindView(2131300120)
    View rlRedPacketView; // 红包
    @BindView(2131301970)
    TextView tvLookUpRedPacket; // 红包详情
    @BindView(2131302469)
    TextView tvRestCommission; // 失败原因/剩余佣金
    @BindView(2131302470)
    TextView tvRestCommissionValue;
    @BindView(2131300124)
    View rlRestCommission; // 剩余佣金View
    @BindView(2131302595)
    TextView tvServiceChargeDetail; // 服务费说明
    @BindView(2131300071)
    View rlMark; // 备注View
    @BindView(2131297250)
    EditText etMark; // 备注
    @BindView(2131299084)
    LinearLayout llContent; // 内容
    @BindView(2131297934)
    ImageView ivChannelFeeArrow; // 通道费箭头
    @BindView(2131298545)
    ImageView ivServiceChargeArrow; // 服务费箭头
    @BindView(2131298009)
    ImageView mIvCombinationPay;//组合付
    @BindView(2131300249)
    RecyclerView mCombinationPayInfoRecyclerview;//组合付

    /**
     * Set in initView from mParams. The value 3 picks the getBalanceDetail endpoint and relabels
     * rows, and 3 or 8 lets bindDetail hide the pay method row when no method is given.
     */
    private int incomeType;
    private String incomeDetailId;
    /**
     * Filled by bindDetail only when the record carries a red bag id; onClick opens the red packet
     * detail only when it is non-empty.
     */
    private String redBagId;
    /**
     * orderNo and lookOrder are both set by bindDetail; the status click resolves an order route
     * only when orderNo is non-empty and lookOrder is true.
     */
    private String orderNo;
    private boolean lookOrder;
    @BindView(2131298421)
    ImageView ivPayTip;

    @Override
    public int getLayoutId() {
        return 2131493021;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131820775));
    }

    @Override
    public void initView() {
        // Without params the id stays null and incomeType keeps its default 0, so the non-3
        // endpoint is used.
        if (mParams != null) {
            incomeDetailId = (String) mParams.get("incomeDetailId");
            incomeType = ValueUtils.parseIntSafe(mParams.get("incomeType"));
        }
        // The watcher is attached before any data arrives, so the remark set later in bindDetail
        // also passes through it.
        etMark.addTextChangedListener(markTextWatcher);
        etMark.setCursorVisible(false);
        // Type 3 makes the pay method row visible and swaps the labels of the pay method and
        // rest-commission rows before the request is sent.
        if (3 == incomeType) {
            ViewUtils.setVisible(rlPayMethod, true);
            tvPayMethod.setText(getString(2131821269));
            tvRestCommission.setText(getString(2131821456));
        }
        // The loading state stays until one of the request callbacks replaces it with content or
        // an empty message.
        emptyView.showLoading();
        loadIncomeDetail();
    }

    private void loadIncomeDetail() {
        // The request body carries only the detail id, as a string under "id".
        Map<String, Object> map = new HashMap<>();
        map.put("id","" + incomeDetailId);
        // Both branches handle the response the same way and differ only in the endpoint called.
        if (3 == incomeType) {
            WwdzNet.getInstance().createService(PayService.class)
                    .getBalanceDetail(map).subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceDetailModel>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<SellerBalanceDetailModel> wwdzNetResponse) {
                    // The null check keeps a failure that arrives with no bound empty view from
                    // throwing.
                    if (emptyView != null) {
                        emptyView.showEmpty(ToastUtil.getErrorMessage(wwdzNetErrorType, wwdzNetResponse));
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceDetailModel> listWwdzNetResponse) {
                    // A successful response with no data is shown as the empty state rather than
                    // bound.
                    if (listWwdzNetResponse.getData() != null) {
                        emptyView.showContent();
                        bindDetail(listWwdzNetResponse.getData());
                    } else {
                        emptyView.showEmpty(2131820825);
                    }
                }
            });
        }else{
            WwdzNet.getInstance().createService(PayService.class)
                    .getSellerBalanceDetail(map).subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceDetailModel>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<SellerBalanceDetailModel> wwdzNetResponse) {
                    if (emptyView != null) {
                        emptyView.showEmpty(ToastUtil.getErrorMessage(wwdzNetErrorType, wwdzNetResponse));
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceDetailModel> listWwdzNetResponse) {
                    if (listWwdzNetResponse.getData() != null) {
                        emptyView.showContent();
                        bindDetail(listWwdzNetResponse.getData());
                    } else {
                        emptyView.showEmpty(2131820825);
                    }
                }
            });
        }
    }

    /**
     * Opens a start-aligned tips dialog with the record's credit pay tip and a single acknowledge
     * action; it is only reachable when bindDetail found that tip non-empty.
     */
    private void showCreditPayTip(SellerBalanceDetailModel model, View v){
        WwdzNewTipsDialog.newInstance()
                .setContent(model.getCreditPayTip())
                .setGravity(Gravity.START)
                .setCommonAction("我知道了")
                .show(this);
    }

    /**
     * Rapid repeat taps are dropped by ClickFilter, and nothing opens when the record has no jump
     * url.
     */
    private void jumpToItemDetail(SellerBalanceDetailModel model, View v){
        if (ClickFilter.isQuickClick()){
            return;
        }
        if (ValueUtils.isNotEmptyText(model.getJumpUrl())){
            SchemeUtil.openUrl(this, model.getJumpUrl());
        }
    }

    /**
     * Fills the screen from one record. Each optional row follows the same pattern: shown and
     * filled when its field is non-empty, hidden otherwise, so the visible rows reflect which
     * fields the server sent.
     */
    private void bindDetail(SellerBalanceDetailModel model) {
        // Type 52 gets its own pay method label and every other type the default one, so the label
        // initView set for incomeType 3 is replaced either way.
        if(model.getType() == 52){
            tvPayMethod.setText(getString(2131821441));
        }else {
            tvPayMethod.setText(getString(2131821269));
        }
        llContent.setVisibility(View.VISIBLE);
        // Kept in fields because onClick needs them after binding.
        this.orderNo = model.getOrderNo();
        this.lookOrder = model.isLookOrder();
        String itemId = model.getItemId();

        // The sign comes from isJust: a record with isJust false and money 12.5 shows "-" followed
        // by the formatted amount, and the caption below switches between income and expense to
        // match.
        tvIncomePrice.setText((model.isJust() ? "+" : "-") + StringNumberUtil.formatDecimal(model.getMoney())); // 收入金额

        tvIncomeText.setText(model.isJust() ? "收入金额 (元)" : "支出金额 (元)");

        tvStatus.setText(model.getStatusName()); // 收入状态

        tvPayMethodValue.setText(model.getPayMethod());

        // The same condition guards the status click in onClick, so the order icon appears exactly
        // when tapping the status can open the order.
        if (lookOrder && !TextUtils.isEmpty(orderNo)) {
            // 变更查看详情的小图标为查看订单
            Drawable drawable = getResources().getDrawable(2131624437);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvStatus.setCompoundDrawables(null, null, drawable, null);
        }
        // Color values 1 and 2 each give a fixed pair of colors for status and price; any other
        // value gives both the same grey.
        if (model.getColor() == 1) { // 根据状态改变字体颜色
            tvStatus.setTextColor(Color.parseColor("#1E1E1E"));
            tvIncomePrice.setTextColor(Color.parseColor("#EA3131"));
        } else if (model.getColor() == 2) {
            tvStatus.setTextColor(Color.parseColor("#1E1E1E"));
            tvIncomePrice.setTextColor(Color.parseColor("#1E1E1E"));
        } else {
            tvStatus.setTextColor(Color.parseColor("#9B9B9B"));
            tvIncomePrice.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // The tip icon only gets a click listener when there is a tip, so the dialog never opens
        // with empty content.
        if (TextUtils.isEmpty(model.getCreditPayTip())) {
            ViewUtils.setVisible(ivPayTip,false);
        }else {
            ViewUtils.setVisible(ivPayTip,true);
            ivPayTip.setOnClickListener(v -> showCreditPayTip(model, v));
        }

        // 物品名称
        if (TextUtils.isEmpty(model.getItemName())) {
            ViewUtils.setVisible(rlGoodName, false);
        } else {
            ViewUtils.setVisible(rlGoodName, true);
            tvGoodName.setText(model.getItemName());
            // Tapping the name opens the record's jump url through jumpToItemDetail.
            rlGoodName.setOnClickListener(v -> jumpToItemDetail(model, v));
        }

        //交易金额
        if (ValueUtils.isNotEmptyText(model.getTradeMoney())) {
            ViewUtils.setVisible(rlDealMoney, true);
            tvDealMoney.setText(model.getTradeMoney() + "元");
            // 组合付信息
            List<SellerBalanceDetailModel.ItemCombinationpay> itemCombinationpays = model.getPayMethodDetail();
            // With payment parts, the list is filled and its arrow shown so the amount row can
            // toggle it; the list's starting visibility is left to the layout.
            if (itemCombinationpays != null && itemCombinationpays.size() > 0) {
                mCombinationPayInfoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                mCombinationPayInfoRecyclerview.setAdapter(new CombinationPayAdapter(2131493615, itemCombinationpays));
                mIvCombinationPay.setVisibility(View.VISIBLE);
            } else {
                // The arrow stays in the layout at 1px wide with a 6dp end margin. Because it is
                // INVISIBLE, the tv_time (交易金额) click will not toggle the list.
                mIvCombinationPay.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mIvCombinationPay.getLayoutParams();
                marginLayoutParams.width = 1;
                marginLayoutParams.setMarginEnd(ViewUtil.dpToPx(6.0F));
                mIvCombinationPay.setLayoutParams(marginLayoutParams);
            }
        } else {
            ViewUtils.setVisible(rlDealMoney, false);
        }

        // 通道费
        if (ValueUtils.isNotEmptyText(model.getChannelFee())) {
            ViewUtils.setVisible(rlChannelFeeDetailView, true);
            if (ValueUtils.isNotEmptyText(model.getChannelFeeTitle())) {
                tvChannelFeeTip.setText(model.getChannelFeeTitle());
            }
            tvChannelFeeDetail.setText(model.getChannelFee() + "元");
            //通道费详情列表
            if (ValueUtils.isNotEmptyCollection(model.getChannelFeeList())) {
                ViewUtils.setVisibleOrGone(ivChannelFeeArrow, true);
                rvChannelFeeDetail.setLayoutManager(new LinearLayoutManager(this));
                rvChannelFeeDetail.setAdapter(new IncomeSubFeeListAdapter(this, 2131493705, model.getChannelFeeList()));
            } else {
                // The hidden arrow also makes the tv_channel_fee_tip click do nothing. The 1px width
                // with a 6dp margin keeps the end gap.
                ViewUtils.setVisibleOrGone(ivChannelFeeArrow, false);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivChannelFeeArrow.getLayoutParams();
                marginLayoutParams.width = 1;
                marginLayoutParams.setMarginEnd(ViewUtil.dpToPx(6.0F));
                ivChannelFeeArrow.setLayoutParams(marginLayoutParams);
            }
        } else {
            ViewUtils.setVisible(rlChannelFeeDetailView, false);
        }
        //服务费以及服务费列表
        if(model.getFeeList() != null && model.getFeeList().size() > 0 && ValueUtils.isNotEmptyText(model.getFee())){
            ViewUtils.setVisible(rlServiceChargeView, true);
            ViewUtils.setVisible(rlServiceChargeDetail, false);
            rlServiceChargeView.setVisibility(View.VISIBLE);
            tvServiceChargeDetail.setText(model.getFee() + "元");
            rvServiceChargeDetail.setLayoutManager(new LinearLayoutManager(this));
            rvServiceChargeDetail.setAdapter(new ServiceChargeAdapter(this, 2131493704, model.getFeeList()));
        }else if(model.getFeeList() != null && model.getFeeList().size() > 0){
            //详情文字列表
            ViewUtils.setVisible(rlServiceChargeView, false);
            ViewUtils.setVisible(rlServiceChargeDetail, true);
            // Cleared first so binding again does not append a second copy of the lines.
            llServiceChargeDetail.removeAllViews();
            for(int i = 0 ; i < model.getFeeList().size(); i++){
                SellerBalanceDetailModel.FeeListBean feeListBean = model.getFeeList().get(i);
                // Entries missing a description or fee are skipped; a bean with description "A"
                // and fee "2" becomes the right-aligned line "A：2元".
                if(feeListBean != null && !TextUtils.isEmpty(feeListBean.getDescription()) && !TextUtils.isEmpty(feeListBean.getFee())){
                    TextView textView = new TextView(this);
                    textView.setTextColor(getResources().getColor(2131099747));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0F);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setText(feeListBean.getDescription() + "：" + feeListBean.getFee() + "元");
                    textView.setPadding(0, 0, 0, CommonUtil.dipToPxSafe(this, 15.0F));
                    llServiceChargeDetail.addView(textView); //动态创建
                }
            }

        }else{
            ViewUtils.setVisible(rlServiceChargeView, false);
            ViewUtils.setVisible(rlServiceChargeDetail, false);
        }
        // 交易类型
        if (ValueUtils.isNotEmptyText(model.getMemo())) {
            ViewUtils.setVisible(rlDealType, true);
            tvDealTypeValue.setText(model.getMemo());
        } else {
            ViewUtils.setVisible(rlDealType, false);
        }

        // 交易订单号
        if (TextUtils.isEmpty(model.getOrderNo())) {
            ViewUtils.setVisible(rlDealNumber, false);
        } else {
            tvDealNumberValue.setText(model.getOrderNo());
            ViewUtils.setVisible(rlDealNumber, true);
        }
        // 交易流水号
        if (TextUtils.isEmpty(model.getTradeNo())) {
            ViewUtils.setVisible(rlDealSerialNumber, false);
        }else {
            tvDealSerialNumberValue.setText(model.getTradeNo());
            ViewUtils.setVisible(rlDealSerialNumber, true);
        }
        // The time row is always filled, with no empty check.
        tvDealTimeValue.setText(model.getTime()); // 创建时间

        // 是否需要隐藏或显示出支付方式这一行
        if (3 == incomeType || 8 == incomeType) {
            if (TextUtils.isEmpty(model.getPayMethod())) {
                ViewUtils.setVisible(rlPayMethod, false);
            } else {
                tvDealSerialNumberValue.setText(model.getTradeNo()); // 交易流水号
                ViewUtils.setVisible(rlPayMethod, true);
            }
        }
        // Surplus money is formatted the same way as the main amount and suffixed with the
        // currency unit.
        if (TextUtils.isEmpty(model.getSurplusMoney())) {
            ViewUtils.setVisible(rlRestCommission, false);
        } else {
            tvRestCommissionValue.setText(StringNumberUtil.formatDecimal(model.getSurplusMoney()) + "元"); // 剩余佣金数
            ViewUtils.setVisible(rlRestCommission, true);
        }

        if (TextUtils.isEmpty(model.getRedBagId())) {
            ViewUtils.setVisible(rlRedPacketView, false);
        } else {
            ViewUtils.setVisible(rlRedPacketView, true);
            // Kept for the red packet click in onClick.
            redBagId = model.getRedBagId();
        }

        if (TextUtils.isEmpty(model.getRemarks())) {
            ViewUtils.setVisible(rlMark, false);
        } else { // 备注
            // setText runs markTextWatcher, so a remark longer than two lines is trimmed as it is
            // shown.
            etMark.setText(model.getRemarks());
            ViewUtils.setVisible(rlMark, true);
        }

    }

    /**
     * Position of the character the watcher deletes next; set in onTextChanged and used in
     * afterTextChanged.
     */
    private int cursorIndex;

    /**
     * Text the watcher last wrote back, used to recognise its own setText calls when they re-enter
     * onTextChanged.
     */
    private String lastText;

    private final TextWatcher markTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only acts once the text spans more than two lines; below that both fields are left
            // as they were.
            if (etMark.getLineCount() > 2) { // 备注超过两行时，记录要删除的字符位置
                // A change that replaces text from position 0, as setText does, is either the
                // watcher's own write-back, which moves the target one character left, or fresh
                // text, whose last character becomes the target.
                if (before > 0 && (start == 0)) {
                    // 与上次截取后设置的文字相同
                    if (s.toString().equals(lastText)) {
                        cursorIndex--;
                    } else {
                        cursorIndex = count - 1;
                    }
                } else {
                    //输入
                    cursorIndex = start + count - 1;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etMark.getLineCount() > 2) {
                // 删除记录位置的字符
                String text = s.toString();
                // Removing the target and calling setText re-enters onTextChanged with text equal
                // to lastText, which moves cursorIndex one left; while the result still spans more
                // than two lines this repeats, so after typing at 10 it deletes character 10, then
                // 9, and so on until two lines remain.
                lastText = text.substring(0, cursorIndex) + text.substring(cursorIndex + 1);
                etMark.setText(lastText);
                // Runs after the nested setText calls have returned, so the cursor lands at the
                // last deletion point.
                etMark.setSelection(cursorIndex);
                etMark.clearFocus();
            }
        }
    };

    @OnClick({2131301235, 2131301236, 2131302758, 2131301323, 2131301130, 2131302596, 2131301970})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the red packet detail only when bindDetail stored a red bag id.
            case R.id.tv_look_up_red_packet: // 红包详情
                if (ClickFilter.isQuickClick()) return;
                if(!TextUtils.isEmpty(redBagId)){
                    WWDZRouterJump.toImRedPacketDetail(redBagId, false);
                }
                break;
            case R.id.first_action_view: // 交易订单号
            case R.id.second_action_view: // 交易流水号
                if (ClickFilter.isQuickClick()) return;
                // 复制单号
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The order-number view copies the order number and the other copies the serial
                // number; both read the shown text, so they copy whatever bindDetail set.
                ClipData clipData = ClipData.newPlainText("Label", v.getId() == R.id.first_action_view ? tvDealNumberValue.getText().toString() : tvDealSerialNumberValue.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToastMessage("已复制到剪切板");
                break;
            case R.id.tv_time:
                // The icon is chosen from the list's state before flipping: an open list gets one
                // image as it closes, a closed list the other as it opens.
                if (mIvCombinationPay.getVisibility() == View.VISIBLE) {
                    mIvCombinationPay.setImageResource(mCombinationPayInfoRecyclerview.getVisibility() != View.GONE ? 2131231770 : 2131231771);
                    ViewUtils.setVisible(mCombinationPayInfoRecyclerview, mCombinationPayInfoRecyclerview.getVisibility() == View.GONE);
                }
                break;
            case R.id.tv_channel_fee_tip: // 通道费
                // Same icon choice and flip for the channel fee breakdown.
                if (ivChannelFeeArrow.getVisibility() == View.VISIBLE) {
                    ivChannelFeeArrow.setImageResource(rvChannelFeeDetail.getVisibility() != View.GONE ? 2131231770 : 2131231771);
                    ViewUtils.setVisible(rvChannelFeeDetail, rvChannelFeeDetail.getVisibility() == View.GONE);
                }
                break;
            case R.id.service_charge_action_view: // 服务费说明
                // Unlike the other two toggles this one has no arrow check, so it flips the
                // service charge list whenever its row is tapped.
                ivServiceChargeArrow.setImageResource(rvServiceChargeDetail.getVisibility() != View.GONE ? 2131231770 : 2131231771);
                ViewUtils.setVisible(rvServiceChargeDetail, rvServiceChargeDetail.getVisibility() == View.GONE);
                break;
            case R.id.tv_status_new_income_item_detail_activity: // 状态，跳转订单详情
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                // Asks the server for a route string for the order and opens it; the observer is
                // built with the TOAST notify style, onFailure does nothing itself, and an empty
                // route opens nothing.
                if(!TextUtils.isEmpty(orderNo) && lookOrder){
                    WwdzNet.getInstance().createService(OrderService.class)
                            .orderDetailRoute(new OrderDetailRouteRequest(orderNo))
                            .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this, NetNotifyStyle.TOAST) {
                                @Override
                                public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {}
                                @Override
                                public void onSuccess(WwdzNetResponse<String> response) {
                                    if (!TextUtils.isEmpty(response.getData())){
                                        SchemeUtil.openUrl(NewIncomeItemDetailActivity.this, response.getData());
                                    }
                                }
                            });
                }
                break;

        }
    }

}
