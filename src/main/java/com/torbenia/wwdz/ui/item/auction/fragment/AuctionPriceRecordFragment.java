/*
 * Shows the bid history of one auction item as a paged list with pull-to-refresh and load-more. A
 * refresh clears the cursor and asks for a first page of 20 records. The id of the last record in
 * that page becomes the cursor, and each later load-more sends it with the page index and page
 * size. Results go into RecordAdapter, whose view holder styles the first row apart from the rest.
 * A refresh shows its empty or error state in the empty view, while a failed load-more only toasts
 * and stops paging.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class AuctionPriceRecordFragment extends BaseListFragment {

    /**
     * Created once in initView and reused for every load, so clear, addAll and stopMore act on the
     * list the RecyclerView shows.
     */
    private RecordAdapter adapter;
    /**
     * Item whose records are listed, read from the arguments; it stays null when there are none
     * and is then sent as a null map value.
     */
    private String itemId;
    /**
     * Paging cursor, where empty means the next request is a first page. Only a successful,
     * non-empty refresh sets it, so every load-more page is anchored on the last record of the
     * first page.
     */
    private String recordId;

    /**
     * Stores the id under "param_item_id", the same key initView reads back.
     */
    public static AuctionPriceRecordFragment newInstance(String itemId) {
        AuctionPriceRecordFragment fragment = new AuctionPriceRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putString("param_item_id", itemId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            itemId = getArguments().getString("param_item_id");
        }
        initRecyclerView(getRootView(), true, 2);
        // This fragment is passed as the more-listener, so reaching the end of the list calls
        // onMoreShow.
        recyclerView.setAdapter(adapter = new RecordAdapter(getContext(), this));
        // Loads the first page at once, so the list fills without the user pulling to refresh.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_price_record;
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Runs after the base handler, so any paging state that handler changes is already in
        // place when the request map is built.
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        // Both are reset before loading so that the request takes the first-page branch in
        // loadRecords.
        recordId = "";
        listPageIndex = 0;
        loadRecords(true);
    }

    /**
     * The refresh flag decides whether a result replaces or appends rows, and whether a failure
     * goes to the empty view or to a toast.
     */
    protected void loadRecords(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("pageSize", listPageSize);
        // With no cursor the server gets firstPageSize 20 and no recordId; otherwise it gets the
        // cursor plus pageIndex. For example, after a refresh whose last record has id R, a
        // load-more sends itemId, pageSize, recordId R and the current pageIndex.
        if (TextUtils.isEmpty(recordId)) {
            map.put("firstPageSize", 20);
        } else {
            map.put("recordId", recordId);
            map.put("pageIndex", listPageIndex);
        }
        WwdzNet.getInstance().createService(AuctionServices.class).queryAuctionRecord(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<AuctionRecordModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<AuctionRecordModel>> response) {
                        if (null != response.getData()) {
                            // Hidden first so that an empty or error state left by an earlier load
                            // does not cover the new rows.
                            emptyView.hide();
                            if (refresh) {
                                // Old rows are dropped only after a new first page has arrived, so
                                // a failed refresh leaves the previous rows in the adapter.
                                adapter.clear();
                                if (ValueUtils.isEmpty(response.getData().getDataList())) {
                                    emptyView.showEmpty("暂无数据");
                                    return;
                                }
                                // The cursor comes from the last record of the first page; a
                                // 20-record page, for example, takes it from index 19.
                                recordId = response.getData().getDataList().get(response.getData().getDataList().size() - 1).getRecordId();
                            }
                            adapter.addAll(response.getData().getDataList());
                            // An empty load-more page ends paging once the (empty) addAll is done;
                            // a non-empty page leaves load-more enabled.
                            if (ValueUtils.isEmpty(response.getData().getDataList())) adapter.stopMore();
                        } else {
                            // Null data on a refresh shows the empty message, and on a load-more
                            // it stops paging.
                            if (refresh) {
                                emptyView.showEmpty("暂无数据");
                            } else {
                                adapter.stopMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<AuctionRecordModel>> errorResponse) {
                        // A refresh failure puts the error text into the empty view; a load-more
                        // failure toasts it and stops paging.
                        if (refresh) {
                            emptyView.showError(ToastUtil.getErrorMessage(errorType, errorResponse));
                        } else {
                            ToastUtil.showErrorToast(errorType, errorResponse);
                            adapter.stopMore();
                        }
                    }
                });
    }

    /**
     * Adapter for bid records; it returns a RecordViewHolder for every view type.
     */
    private static final class RecordAdapter extends BaseRecyclerArrayAdapter<AuctionRecordModel> {

        public RecordAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
            super(context, listener);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordViewHolder(parent);
        }

        private static class RecordViewHolder extends BaseViewHolder<AuctionRecordModel> {

            /**
             * Looked up once in the constructor and reused each time the holder is bound to a new
             * record.
             */
            private final ImageView avatarView, flagView, levelView;
            private final TextView nameView, timeView, priceView;

            public RecordViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_record);

                this.avatarView = $(R.id.iv_item_auction_url);
                this.nameView = $(R.id.tv_item_auction_name);
                this.timeView = $(R.id.tv_item_auction_time);
                this.priceView = $(R.id.tv_item_auction_price);
                this.flagView = $(R.id.iv_item_auction_icon);
                this.levelView = $(R.id.iv_item_auction_level);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setData(AuctionRecordModel data) {
                super.setData(data);
                // Binding runs inside try, so an exception from any step is printed and swallowed,
                // and the row keeps whatever was set before the failing step.
                try {
                    timeView.setTypeface(ViewUtil.getBrownRegularTypeface());
                    priceView.setTypeface(ViewUtil.getBrownRegularTypeface());
                    // The avatar skips the memory cache and is blurred with a radius of 2 dp
                    // converted to pixels.
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getHeadImg());
                    builder.setSkipMemoryCache(true);
                    builder.setBlurRadius(ScreenUtils2.dp2px(getContext(), 2.0F));
                    ImageLoader.load(builder.build(), avatarView);
                    nameView.setText(data.getUname());
                    // getCreated is in seconds. Multiplying by 1000L gives milliseconds as a long;
                    // for example, 1000 s becomes 1,000,000 ms.
                    timeView.setText(WwdzDateUtils.formatDateTime(data.getCreated() * 1000L));
                    // The currency sign is prepended before formatting, so formatPrice gets the
                    // whole label; a price of 88, for example, passes "¥88".
                    priceView.setText(TextFormatUtils.formatPrice("¥" + data.getPrice()));
                    // The first row uses the grade image, its own colors and a flag chosen by
                    // maxFlag (1 selects the last-price icon, any other value the first-record
                    // icon). Other rows use the level image, a second color set and the normal
                    // icon. Both branches set every style because holders are recycled, and a row
                    // must not keep another row's look.
                    if (getLayoutPosition() == 0) {
                        FansLevelUtils.setGradeImage(levelView, data.getUserLevel());
                        nameView.setTextColor(Color.parseColor("#373C43"));
                        timeView.setTextColor(Color.parseColor("#979BA8"));
                        priceView.setTextColor(Color.parseColor("#CF142B"));
                        flagView.setImageResource(data.getMaxFlag() == 1 ? R.drawable.ic_last_price_icon : R.drawable.ic_record_first_icon);
                    } else {
                        FansLevelUtils.setLevelImage(levelView, data.getUserLevel());
                        nameView.setTextColor(Color.parseColor("#2E333B"));
                        timeView.setTextColor(Color.parseColor("#CBCDD3"));
                        priceView.setTextColor(Color.parseColor("#CBCDD3"));
                        flagView.setImageResource(R.drawable.ic_record_normal_icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
