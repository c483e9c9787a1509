/*
 * Bottom dialog that lists records. setData stores the list, and initView gives a RecyclerView a
 * vertical LinearLayoutManager and a BidHistoryAdapter fed that list. initView then writes the
 * list's size into the title. The dialog height follows the screen width, not its content. Close
 * taps pass a quick-click filter before close runs.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.ui.onePrice.adapter.BidHistoryAdapter;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class OnePriceRecordDialog extends WwdzBaseBottomDialog {

    @BindView(2131301399)
    TextView tv_dialog_title;

    @BindView(2131300280)
    RecyclerView rv_item;
    private BidHistoryAdapter bidHistoryAdapter;

    private List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> listDTOList;

    public static OnePriceRecordDialog getInstance(){
        return new OnePriceRecordDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.filter_by_specification_dialog;
    }

    @Override
    protected int getDialogHeight() {
        // Height is 60% of the screen width, truncated to int: a 1080 px wide screen gives
        // (int)(1080 * 0.6) = 648 px.
        return (int) (ViewUtil.getScreenWidth() * 0.6);
    }

    @Override
    public void initView() {
        // All setup sits in one try block. If setData was never called, listDTOList.size() throws,
        // the title stays unset, and the exception is only printed.
        try {
            rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
            bidHistoryAdapter = new BidHistoryAdapter();
            rv_item.setAdapter(bidHistoryAdapter);

            // Any rows already in the adapter are cleared before setNewData hands it the stored
            // list.
            if(ValueUtils.isNotEmptyCollection(bidHistoryAdapter.getData())){
                bidHistoryAdapter.getData().clear();
            }
            bidHistoryAdapter.setNewData(listDTOList);

            // The count is the list's size: a list of 3 entries gives a title ending in （3）.
            tv_dialog_title.setText("议价记录（" + listDTOList.size() + "）");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.iv_ui_header_back, R.id.ivClose })
    public void onViewClicked(View view) {
        // A quick repeat tap returns before the switch, so close cannot run twice from a double
        // tap.
        if (ClickFilter.isQuickClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_dialog_close:
            // The title's close icon and the bottom bar both close the dialog.
            case R.id.bottom_close_view:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the list reference as given and returns this for chaining after getInstance. It must
     * run before initView for the adapter and title to get data.
     */
    public OnePriceRecordDialog setData(List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> listDTOList){
        this.listDTOList = listDTOList;
        return this;
    }
}
