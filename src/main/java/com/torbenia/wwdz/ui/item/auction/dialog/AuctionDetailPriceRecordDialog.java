/*
 * Shows an item's bid history in a bottom sheet by nesting AuctionPriceRecordFragment inside it.
 * Callers create it with getInstance, pass the item through setItemId and then show it. initView
 * reads that id when it builds the fragment, so the setter must run first. Tapping the close icon
 * or the other bound view closes the sheet.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.item.auction.fragment.AuctionPriceRecordFragment;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

public class AuctionDetailPriceRecordDialog extends WwdzBaseBottomDialog {


    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131301810)
    TextView tv_know;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private String itemId;


    public static AuctionDetailPriceRecordDialog getInstance() {
        return new AuctionDetailPriceRecordDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_detailpricerecord;
    }

    @Override
    protected int getDialogHeight() {
        return (int)(ViewUtil.getScreenWidth()*0.7);
    }

    @Override
    public void initView() {
        // The child fragment manager ties the nested fragment to this dialog's lifecycle.
        // commitAllowingStateLoss commits even when state was already saved, instead of throwing.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, AuctionPriceRecordFragment.newInstance(itemId));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public TrackDialogData makeTrackData(View itemView, boolean isExpose) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("竞拍记录");
        data.setContent("出价记录弹窗");
        return data;
    }

    @OnClick({R.id.iv_close, 2131301810})
    public void onViewClicked(View view) {
        // Taps that ClickFilter flags as too quick are dropped, so a rapid second tap does
        // nothing.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.tv_known_explain) {
            close();
        }
    }

    public AuctionDetailPriceRecordDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }
}
