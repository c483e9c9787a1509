/*
 * Lists an item's service guarantees in a bottom sheet. getInstance copies the caller's list into
 * the fragment arguments. initView reads it back into serviceList and hands that list to a
 * vertical RecyclerView through ServiceListAdapter, whose holder fills in an icon, a content line
 * and a description for each entry. Because the data travels in the Bundle rather than in a field,
 * it is still there if the framework recreates the dialog from its arguments. The close icon and
 * the other bound view both close the sheet, ignoring rapid repeat taps.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionDetailServiceDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131300334)
    RecyclerView rv_service_list;
    @BindView(2131301810)
    TextView tv_know;

    private static final String EXTRA_LIST_DATA = "extra_list_data";


    /**
     * Filled in initView and passed to the adapter's constructor. It starts empty, so a dialog
     * created with no data shows an empty list.
     */
    private final List<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> serviceList = new ArrayList<>();

    public static AuctionDetailServiceDialog getInstance(List<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> dataList) {
        AuctionDetailServiceDialog dialog = new AuctionDetailServiceDialog();
        Bundle args = new Bundle();
        // A null or empty list leaves the key out of the Bundle, so initView gets null back and
        // adds nothing. The list is copied into an ArrayList because putParcelableArrayList takes
        // one, and its elements must be Parcelable.
        if (ValueUtils.isNotEmptyCollection(dataList)) {
            args.putParcelableArrayList(EXTRA_LIST_DATA, new ArrayList<>(dataList));
        }
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_detailservice;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (null != args) {
            ArrayList<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> dataList = args.getParcelableArrayList(EXTRA_LIST_DATA);
            if (ValueUtils.isNotEmptyCollection(dataList)) {
                serviceList.addAll(dataList);
            }
        }
        rv_service_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_service_list.setAdapter(new ServiceListAdapter(getContext(), serviceList));
    }

    @Override
    public TrackDialogData makeTrackData(View itemView, boolean isExpose) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("商品保障");
        data.setContent("商品保障弹窗");
        return data;
    }

    @OnClick({R.id.iv_close, 2131301810})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.tv_known_explain) {
            close();
        }
    }

    /**
     * Static, so it holds no reference to the dialog. It returns a ServiceViewHolder whatever the
     * view type.
     */
    private static class ServiceListAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> {

        public ServiceListAdapter(Context context, List<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> dataList) {
            super(context, dataList);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ServiceViewHolder(parent);
        }


        private static class ServiceViewHolder extends BaseViewHolder<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> {

            /**
             * These initializers run after the BaseViewHolder constructor has inflated the row
             * layout, so $ can find the views.
             */
            private final ImageView ivIcon = $(R.id.iv_pic);
            private final TextView tvContent = $(R.id.tv_content);
            private final TextView tvDescription = $(R.id.tv_description);

            public ServiceViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_item_auction_detailservice);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void setData(ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean data) {
                super.setData(data);
                // Any exception while loading the icon or setting the text, for example from a
                // null entry, is printed and swallowed, so one bad entry cannot crash the list.
                // Views not reached keep whatever a recycled row showed before.
                try {
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getIconUrl());
                    // The request is built from the icon URL, and its placeholder and error
                    // settings are cleared before loading.
                    builder.clearPlaceholderAndError();
                    ImageLoader.load(builder.build(), ivIcon);
                    tvContent.setText(data.getContent());
                    tvDescription.setText(data.getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
