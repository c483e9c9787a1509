/*
 * Shows an item's auction rules in a bottom sheet without dimming the page behind it. initView
 * asks the auction service for the rules of the item set through setItemId, so that setter must
 * run before the view is built. The returned HTML is rendered into tv_auction_tips. The close icon
 * and the other bound view close the sheet, ignoring rapid repeat taps.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class AuctionRulesDialog extends WwdzBaseBottomDialog {
    @BindView(2131300960)
    TextView tv_auction_tips;

    private String itemId;

    public static AuctionRulesDialog getInstance() {
        return new AuctionRulesDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_rules;
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    @Override
    public void initView() {

        Map<String, Object> map = new HashMap<>();
        // itemId is the only request parameter.
        map.put("itemId", itemId);
        WwdzNet.getInstance().createService(AuctionServices.class).getAuctionRules(map).subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                // The response can arrive after the dialog has gone, so the view is touched only
                // while the fragment is still enabled and the data is non-null.
                if (isFragmentEnable() && null != response.getData()) {
                    tv_auction_tips.setText(Html.fromHtml(response.getData()));
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<String> errorResp) {

            }
        });
    }

    @Override
    public TrackDialogData makeTrackData(View itemView, boolean isExpose) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("竞拍规则");
        data.setContent("竞拍规则弹窗");
        return data;
    }

    @OnClick({R.id.iv_close, 2131296637})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == 2131296637 || id == R.id.iv_close) {
            close();
        }
    }

    public AuctionRulesDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }
}
