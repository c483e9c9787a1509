/*
 * Shows an item's bid record in a bottom dialog, with a child fragment for the bids and a text
 * view for the markup step. getNewPrice stores the item id and fetches the latest price. Its first
 * success shows the dialog, whose initView builds the fragment from that id and fills the text.
 * Later successes, such as those after a refresh click, reload both in place.
 */
package com.torbenia.wwdz.ui.item.immerse.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.item.auction.fragment.AuctionPriceRecordFragment;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：沉浸式详情查看出价记录
 **/
public class ImmersivePriceRecordDialog extends WwdzBaseBottomDialog {
    /**
     * Stays null until initView runs; getNewPrice uses that to choose between showing the dialog
     * and refreshing it.
     */
    private AuctionPriceRecordFragment priceRecordFragment;
    @BindView(R.id.tv_markup)
    TextView tv_markup;
    @BindView(R.id.iv_animation_refresh)
    ImageView iv_animation_refresh;
    private String itemId;
    private AuctionLastPriceModel lastPriceModel;

    public static ImmersivePriceRecordDialog getInstance() {
        return new ImmersivePriceRecordDialog();
    }

    @Override
    protected int getDialogHeight() {
        // Height follows screen width, not height: a 1080 px wide screen gives 756 px, with the
        // fraction dropped by the cast.
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    /**
     * Stores the id before the request so initView and the refresh click use it. No request is
     * sent unless the config switch is on.
     */
    public void getNewPrice(String itemId, Context context){
        this.itemId = itemId;
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        if(WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)){
            WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastpriceV2(map).subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<AuctionLastPriceModel> wwdzNetResponse) {
                    // Both outcomes close every loading dialog; a toast appears only when the
                    // failure still carries a response body.
                    LoadingDialogManager.dismissAll();
                    if(wwdzNetResponse != null){
                        ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                    LoadingDialogManager.dismissAll();
                    // Empty data keeps the previous model and leaves the UI as it was.
                    if(response.getData() != null){
                        lastPriceModel = response.getData();
                        // No fragment means initView has not run on this instance, so the dialog
                        // is shown with the caller's context.
                        if(priceRecordFragment == null){
                            show(context);
                        }else {
                            priceRecordFragment.onRefresh();
                            setMarkupRangeStr();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493277;
    }

    @Override
    public void initView() {
        priceRecordFragment = AuctionPriceRecordFragment.newInstance(itemId);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, priceRecordFragment);
        // commitAllowingStateLoss lets the add go through even after the host saved its state,
        // where commit would throw; the fragment may then be missing after a restore.
        transaction.commitAllowingStateLoss();

        setMarkupRangeStr();
    }

    @OnClick({R.id.iv_close, 2131299315})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case 2131299315:
                // The animation starts before the request; since the fragment exists by now, a
                // successful fetch refreshes in place rather than showing again.
                iv_animation_refresh.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.immersive_price_record_dialog_anim));
                getNewPrice(itemId, getContext());
                break;
            default:
                break;
        }

    }

    /**
     * Changes the text only with a model and a non-empty step, e.g. a step of "10" shows "
     * (加价幅度￥10）"; otherwise the previous text stays.
     */
    public void setMarkupRangeStr(){
        if(lastPriceModel != null && ValueUtils.isNotEmptyText(lastPriceModel.getMarkupRangeStr())){
            tv_markup.setText(" (加价幅度￥" + lastPriceModel.getMarkupRangeStr() + "）");
        }
    }
}
