package com.torbenia.wwdz.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.onePrice.model.ItemNormalVOS;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bargain (议价) sheet of the one-price item page. getBargainItems loads the item's bargain
 * data (/item/shareitem/getBargainItems) and shows the sheet: the price, the buyer's last bargain
 * and the suggested prices, a tap on which fills the input. The button sends the bargain through
 * addAgreedPrice with the same parameters as IMSaleBargainView, for one piece; success posts 1035
 * and closes the sheet. Views are bound by IMBargainDialogBinding.
 */
public class IMBargainDialog extends WwdzBaseBottomDialog {

    /** Marker for the owner that opens the sheet (OnePriceBottomDialogListener). */
    public interface OnReportOptClickListener {
    }

    /** Marker for the bargain owner; every bargain owner can also be handed on as the report one. */
    public interface BargainListener extends OnReportOptClickListener {
    }

    EditText mInputPrice;
    TextView mTvBargainPrice;
    RecyclerView mRvList;
    TextView mTvDialogProtocol;
    TextView mTvDialogChina;
    TextView tvLastBargainPrice;
    TextView tvLastBargainPriceStr;

    private String itemId;
    private String skuId;
    private String traceId;
    private ItemNormalVOS.ItemNormalVOSBean item;

    public static IMBargainDialog newInstance() {
        return new IMBargainDialog();
    }

    /**
     * Loads the bargain data of the item (and sku) and shows the sheet on success; a failure only
     * shows the server message.
     */
    public void getBargainItems(Context context, String itemId, String skuId, String traceId) {
        this.itemId = itemId;
        this.skuId = skuId;
        this.traceId = traceId;
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("skuId", skuId);
        params.put("traceId", traceId);
        WwdzNet.getInstance().createService(OnePriceServices.class).getBargainItems(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ItemNormalVOS>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ItemNormalVOS> response) {
                        item = pickItem(response.getData());
                        if (item == null) {
                            ToastUtil.showToastMessage(response.getMessage());
                            return;
                        }
                        show(context);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ItemNormalVOS> response) {
                        ToastUtil.showErrorToast(type, response);
                    }
                });
    }

    /** The entry of the requested sku, else the first one. */
    private ItemNormalVOS.ItemNormalVOSBean pickItem(ItemNormalVOS data) {
        if (data == null || ValueUtils.isEmptyCollection(data.getItemNormalVOS())) {
            return null;
        }
        for (ItemNormalVOS.ItemNormalVOSBean bean : data.getItemNormalVOS()) {
            if (bean != null && TextUtils.equals(bean.getSkuId(), skuId)) {
                return bean;
            }
        }
        return data.getItemNormalVOS().get(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_im_bargain;
    }

    @Override
    public void initView() {
        if (item == null) {
            return;
        }
        if (ValueUtils.isNotEmptyText(item.getSkuId())) {
            skuId = item.getSkuId();
        }
        mTvDialogChina.setText("¥");
        mTvBargainPrice.setText(ValueUtils.isNotEmptyText(item.getPrice()) ? "¥" + item.getPrice() : "");
        String last = item.getLastBargainPriceStr();
        tvLastBargainPrice.setVisibility(TextUtils.isEmpty(last) ? View.GONE : View.VISIBLE);
        tvLastBargainPriceStr.setVisibility(TextUtils.isEmpty(last) ? View.GONE : View.VISIBLE);
        tvLastBargainPrice.setText("上次议价");
        tvLastBargainPriceStr.setText(last);
        mInputPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
        mInputPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextFormatUtils.limitDecimalInput(s, mInputPrice);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTvDialogProtocol.setText("出价即表示同意《买家协议》");
        mRvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvList.setAdapter(new ReferenceAdapter(item.getBargainReferenceValues()));
    }

    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view == mTvDialogProtocol) {
            SchemeUtil.openUrl(getContext(), WebUrls.getRelationAgreementUrl(itemId));
        } else {
            submitBargain();
        }
    }

    private void submitBargain() {
        if (EditTextUtil.isEmpty(mInputPrice)) {
            ToastUtil.showToastMessage("请输入心里价格");
            return;
        }
        // Yuan to fen, sent as a double, as IMSaleBargainView does.
        double curPrice = ValueUtils.parseDoubleSafe(EditTextUtil.getText(mInputPrice)) * 100D;
        if (curPrice <= 0) {
            ToastUtil.showToastMessage("输入价格需大于0元");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("agreedType", 1);
        params.put("skuId", skuId);
        params.put("traceId", traceId);
        params.put("agreeingPrice", curPrice);
        params.put("itemNum", 1);
        params.put("platformType", 3);
        params.put("source", "android_mall");
        params.put("invitedCode", "");
        WwdzNet.getInstance().createService(OnePriceServices.class).addAgreedPrice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() != null && response.getData()) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                            dismiss();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /** The suggested prices; a tap puts the price (yuan text) into the input. */
    private class ReferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ItemNormalVOS.BargainReferenceValuesBean> list;

        ReferenceAdapter(List<ItemNormalVOS.BargainReferenceValuesBean> list) {
            this.list = list == null ? new ArrayList<>() : list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = ViewUtil.dpToPx(8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemNormalVOS.BargainReferenceValuesBean bean = list.get(position);
            TextView textView = (TextView) holder.itemView;
            String text = "¥" + bean.getPriceY();
            if (ValueUtils.isNotEmptyText(bean.getDescribeText())) {
                text = text + "\n" + bean.getDescribeText();
            }
            textView.setText(text);
            textView.setTextColor(bean.isRecommend() ? Color.parseColor("#CF142B") : Color.parseColor("#373C43"));
            textView.setOnClickListener(v -> {
                mInputPrice.setText(bean.getPriceY());
                mInputPrice.setSelection(mInputPrice.getText().length());
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
