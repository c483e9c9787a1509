/*
 * A bottom dialog fragment that edits an item's stock and sale price and saves them through
 * LiveAppraisalService.editShopItem. openDialog packs the item id, stock and price, plus
 * displayType and the full-screen flag, into arguments. onCreateView reads the flag and sizes the
 * window; onViewCreated reads the rest and pre-fills the inputs. saveChanges sends only the fields
 * that are not empty, and on success posts displayType over EventBus and dismisses.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class GoodsInfoChangeDialog extends DialogFragment {
    String price;
    EditText priceInput;
    EditText stockInput;
    String itemId;
    int stock;
    /**
     * Read in onCreateView before configureWindow, because the window height depends on it.
     */
    boolean fullScreen;
    /**
     * Sent as the EventMessage payload after a successful save; defaults to 1 when the argument is
     * missing.
     */
    int displayType;
    Button saveButton;

    /**
     * The dialog is shown only when the context is a FragmentActivity; with any other context it
     * is built and never shown.
     */
    public static void openDialog(Context context, QueryResult.ItemData itemData, int displayType, boolean fullScreen) {
        GoodsInfoChangeDialog dialog = new GoodsInfoChangeDialog();
        Bundle args = new Bundle();
        args.putString("itemId", itemData.getItemId());
        args.putInt("stock", itemData.getStock());
        args.putString("price", itemData.getSalePrice());
        args.putInt("displayType", displayType);
        args.putBoolean("isFullScreen", fullScreen);
        dialog.setArguments(args);
        if (context instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "GoodsInfoChangeDialog");
        }
    }

    /**
     * The loading dialog is shown before validation, so the early return must dismiss it. Both
     * fields empty is rejected; if only one is filled, only that one is sent.
     */
    public void saveChanges() {
        LoadingDialogManager.showWithMessage(getActivity(), "加载中");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("itemId", itemId);
        String overValue = stockInput.getText().toString();
        String priceValue = priceInput.getText().toString();
        if (TextUtils.isEmpty(overValue) && TextUtils.isEmpty(priceValue)) {
            LoadingDialogManager.dismissAll();
            ToastUtils.showToastText(getActivity(), "库存和商品价格不能同时为空");
            return;
        }
        if (!TextUtils.isEmpty(overValue)) {
            // Stock is sent as the raw input text, not parsed into a number.
            paramMap.put("stock", overValue);
        }
        if (!TextUtils.isEmpty(priceValue)) {
            // Price is converted with TextFormatUtils.yuanToFenExact before being sent as
            // salePrice.
            paramMap.put("salePrice", TextUtils.isEmpty(priceValue) ? "" : TextFormatUtils.yuanToFenExact(priceValue));
        }
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .editShopItem(paramMap).subscribe(new WwdzObserver<WwdzNetResponse>(getActivity()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse response) {
                LoadingDialogManager.dismissAll();
                // The server's message is preferred, with a default success text as fallback.
                if (!TextUtils.isEmpty(response.getMessage())){
                    ToastUtils.showToastText(getActivity(), response.getMessage());
                } else {
                    ToastUtils.showToastText(getActivity(), "保存成功！");
                }
                EventBusUtils.postEvent(new EventMessage<>(displayType));
                GoodsInfoChangeDialog.this.dismiss();
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse response) {
                LoadingDialogManager.dismissAll();
                // On failure the dialog stays open, so the user can correct the input and save
                // again.
                if (response != null) {
                    ToastUtils.showToastText(getActivity(), response.getMessage());
                } else {
                    ToastUtils.showToastText(getActivity(), "保存失败！");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogBottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be read here, before configureWindow, because the window height depends on it.
        fullScreen = getArguments().getBoolean("isFullScreen");
        configureWindow();
        return inflater.inflate(R.layout.dialog_goods_info_change, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        itemId = data.getString("itemId", "");
        stock = data.getInt("stock", 0);
        price = data.getString("price", "");
        displayType = data.getInt("displayType", 1);
        saveButton = view.findViewById(R.id.btn_save);
        priceInput = view.findViewById(R.id.priceInput);
        priceInput.setText(String.valueOf(price));
        stockInput = view.findViewById(R.id.stockInput);
        stockInput.setText(String.valueOf(stock));
        try {
            // Puts the cursor at the end of each pre-filled value; a failure here is only logged.
            priceInput.setSelection(String.valueOf(price).length());
            stockInput.setSelection(String.valueOf(stock).length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });
    }

    private void configureWindow() {
        // requestWindowFeature must run before the dialog's content is set, which is why
        // configureWindow is called from onCreateView before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // With the dim cleared, the activity behind stays fully visible. FLAG_NOT_TOUCH_MODAL lets
        // touches outside the dialog pass to the windows behind it. ADJUST_PAN keeps the focused
        // input visible above the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unless full screen is requested, the height matches GoodsEditDialog: half the real
        // screen height plus 100dp.
        params.height = !fullScreen ? ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(100.0F) : WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setAttributes(params);
    }
}
