/*
 * Shows the first three bid records for an auction item below a tips view, with a row that reloads
 * them and a link that opens the full record list in a dialog. setData stores the item id and
 * tracking info, decides whether tapping a bidder's avatar does anything, passes the page model to
 * the tips view and then requests the records. The refresh row calls the same request. Each
 * response rebuilds the adapter from at most three records and shows or hides the record block,
 * after which updateVisibility may reveal the whole component. itemId and agentTraceInfo are
 * shared by setData, the request and the click handlers, which read them at the moment they run.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailPriceRecordDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.SeverDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.view.base.user.UserLevelView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞拍详情价格记录
 *
 */
public class AuctionDetailPriceRecord extends LinearLayout {
    /**
     * The fields below are filled by ButterKnife.bind in initView, so they are null until the
     * constructor has finished; ll_bid_record is the block each records response shows or hides.
     */
    @BindView(R.id.ll_bid_record)
    LinearLayout ll_bid_record;
    @BindView(R.id.tv_record_title)
    FakeBoldTextView tv_record_title;
    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    @BindView(R.id.tv_look_more)
    TextView tv_look_more;

    /**
     * Its visibility, together with that of ll_bid_record, decides whether updateVisibility
     * reveals the component; it receives its data in setData.
     */
    @BindView(R.id.auction_tips_info_view)
    AuctionTipsInfoVIP auction_tips_info_view;

    @BindView(R.id.iv_refresh_icon)
    ImageView iv_refresh_icon;

    /**
     * Tapping this row spins iv_refresh_icon and requests the records again.
     */
    @BindView(R.id.ll_refresh_record)
    LinearLayout ll_refresh_record;

    /**
     * Created once in initView and reused; each successful response clears and refills it.
     */
    private RecordAdapter adapter;

    /**
     * Set by setData and read by the request and click handlers when they run, so they always use
     * the value from the latest setData call; null before the first call.
     */
    private String itemId;
    private String agentTraceInfo;

    /**
     * Both constructors build the same hierarchy through initView, so inflation and binding are
     * done before any caller can reach the view.
     */
    public AuctionDetailPriceRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionDetailPriceRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and binds the fields before any of them is used, then
     * wires the list and the refresh row.
     */
    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.ll_auction_detail_price_record, this);
        ButterKnife.bind(this);
        adapter = new RecordAdapter(getContext());
        rv_record_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not take part in nested scrolling, so an enclosing scrolling parent
        // handles the movement.
        rv_record_list.setNestedScrollingEnabled(false);
        rv_record_list.setFocusableInTouchMode(false);
        rv_record_list.setAdapter(adapter);
        TrackUtil.get().report().uploadElementShow(ll_refresh_record, "页面中部-更新出价", agentTraceInfo);

        ll_refresh_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter reports a quick click, the tap is ignored entirely: no
                // tracking, no animation, no event and no request.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                TrackUtil.get().report().uploadElementClick(ll_refresh_record, "页面中部-更新出价", agentTraceInfo);
                iv_refresh_icon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wwdz_rotating));
                // The bus post comes before the reload, so it goes out even if the request then
                // fails.
                EventBusUtils.postEvent(new EventMessage<>(8063));
                //刷新价格记录列表
                loadRecords();
            }
        });

    }

    /**
     * Asks for the first page of 20 records for itemId and shows at most three. No loading state
     * is shown, and a failure hides the record block just as an empty list does.
     */
    private void loadRecords() {
        Map<String, Object> data = new HashMap<>();
        data.put("itemId", itemId);
        data.put("firstPageSize", 20);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .queryAuctionRecord(data)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<AuctionRecordModel>>>(null) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<AuctionRecordModel>> response) {
                        // A null data object and an empty list both fall to the else branch and
                        // hide the record block.
                        if (response.getData() != null && ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                            ViewUtils.setVisible(ll_bid_record, true);
                            // Called after the block is made visible, so the whole component shows
                            // even if it was hidden before.
                            updateVisibility();
                            // Clearing first makes each response replace the rows rather than
                            // append to those from an earlier request.
                            adapter.clear();
                            List<AuctionRecordModel> lists = new ArrayList<>();
                            // Copies the first min(size, 3) records: 20 returned gives rows 0 to
                            // 2, 2 returned gives both.
                            for (int i = 0; i < Math.min(response.getData().getDataList().size(), 3); i++) {
                                lists.add(response.getData().getDataList().get(i));
                            }
                            adapter.addAll(lists);

                            // The link needs more than three records in this response and a
                            // positive total. For example, 5 records with total 12 gives
                            // 已出价12次，查看全部, while exactly 3 records hides it whatever the total.
                            if (response.getData().getDataList().size() > 3 && response.getData().getTotal() > 0) {
                                tv_look_more.setText("已出价" + response.getData().getTotal() + "次，查看全部");
                                tv_look_more.setVisibility(VISIBLE);
                                TrackUtil.get().report().uploadElementShow(tv_look_more, "页面中部-查看全部", agentTraceInfo);
                                // Each successful response installs a new listener in place of the
                                // old one; it reads itemId only when tapped.
                                tv_look_more.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ClickFilter.isQuickClick()) {
                                            return;
                                        }
                                        TrackUtil.get().report().uploadElementClick(view, "页面中部-查看全部", agentTraceInfo);
                                        ((WwdzBaseDialog) AuctionDetailPriceRecordDialog.getInstance().setItemId(itemId)).show(getContext());
                                    }
                                });
                            } else {
                                tv_look_more.setVisibility(GONE);
                            }
                        } else {
                            // The component itself is not hidden here, so a visible tips view
                            // keeps it on screen.
                            ViewUtils.setVisible(ll_bid_record, false);
                            updateVisibility();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<AuctionRecordModel>> response) {
                        // Any failure is handled the same way as an empty result.
                        ViewUtils.setVisible(ll_bid_record, false);
                        updateVisibility();
                    }
                });
    }

    /**
     * Shows the component when the tips view or the record block is visible. It never hides it:
     * when both are hidden, whatever visibility was set earlier, such as GONE from setData, stays.
     */
    public void updateVisibility() {
        if (ViewUtils.isVisible(auction_tips_info_view) || ViewUtils.isVisible(ll_bid_record)) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Missing detail or item data hides the whole component and skips the request, leaving itemId
     * and the listener from any earlier call in place. Otherwise it stores the ids, sets the
     * avatar listener, updates the tips view and loads the records.
     */
    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        AuctionDetailModel detailVo = pageModel.getDetailModel();
        if (detailVo == null || detailVo.getItemVO() == null) {
            setVisibility(GONE);
            return;
        }
        itemId = detailVo.getItemVO().getItemId();
        agentTraceInfo = pageModel.getAgentTraceInfo_();
        // The listener changes only when buyer data exists. When isMyItem() is true, avatar taps
        // start the shield lookup; otherwise null makes taps do nothing. With no buyer, the
        // previous listener stays.
        if (detailVo.getBuyer() != null && adapter != null) {
            adapter.setListener(detailVo.getBuyer().isMyItem() ? new OnRecordClickListener() {
                @Override
                public void onRecordClick(AuctionRecordModel recordModel) {
                    // Fetches shield data for the tapped user's id with the value 1, then opens
                    // one SeverDialog per result. The first null result ends the loop, and errors
                    // are ignored.
                    CommonUtil.requestShieldingTimes(getContext(), recordModel.getUserId(), 1, new RequestCallback() {
                        @Override
                        public void onSuccess(Object... results) {
                            for (Object result : results) {
                                LiveBlackShieldModel model = (LiveBlackShieldModel) result;
                                if (model == null) {
                                    return;
                                }
                                ((WwdzBaseDialog) SeverDialog.newInstance().setData(model, recordModel)).show(getContext());
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }
            } : null);

        }
        // The tips view is updated before loadRecords, so any visibility it sets from this model
        // is already in place when the response handler calls updateVisibility.
        auction_tips_info_view.setData(pageModel);

        // 请求价格记录
        loadRecords();
    }

    /**
     * Called on an avatar tap with the record bound to that row.
     */
    public interface OnRecordClickListener {

        void onRecordClick(AuctionRecordModel recordModel);
    }

    /**
     * The listener is handed to each holder when the holder is created, so a holder keeps
     * whichever listener was current then; later setListener calls reach only new holders.
     */
    private static final class RecordAdapter extends BaseRecyclerArrayAdapter<AuctionRecordModel> {

        private OnRecordClickListener listener;

        public RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordViewHolder(parent, listener);
        }

        public void setListener(OnRecordClickListener listener) {
            this.listener = listener;
        }

        private static class RecordViewHolder extends BaseViewHolder<AuctionRecordModel> {

            private final ImageView headImage;
            private final TextView nameText;
            private final UserLevelView levelView;
            private final TextView timeText;
            private final TextView priceText;
            private final ImageView flagImage;
            /**
             * Fixed at construction; a null value means avatar taps are ignored.
             */
            private final OnRecordClickListener clickListener;

            public RecordViewHolder(ViewGroup parent, OnRecordClickListener listener) {
                super(parent, R.layout.item_auction_detail_price_record);
                clickListener = listener;
                headImage = $(R.id.iv_head_image);
                nameText = $(R.id.tv_name_text);
                levelView = $(R.id.uiv_user_level);
                timeText = $(R.id.tv_time_text);
                priceText = $(R.id.tv_price_text);
                flagImage = $(R.id.iv_proxy);
            }

            /**
             * All binding runs inside try, so an exception at any step is printed and the row
             * keeps what it showed before that step.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public void setData(AuctionRecordModel data) {
                super.setData(data);
                try {
                    timeText.setTypeface(ViewUtil.getBrownRegularTypeface());
                    priceText.setTypeface(ViewUtil.getBrownRegularTypeface());
                    // The avatar loads with a blur of 2dp converted to pixels and bypasses the
                    // memory cache.
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getHeadImg());
                    builder.setBlurRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), headImage);
                    nameText.setText(data.getUname());
                    // created is multiplied by 1000 in long arithmetic before formatting, e.g.
                    // 1500 becomes 1500000, so a large int value cannot overflow.
                    timeText.setText(WwdzDateUtils.formatDateTime(data.getCreated() * 1000L));
                    // The price is prefixed with ¥ as plain text before TextFormatUtils turns it
                    // into a span; a price of 88 gives ¥88.
                    priceText.setText(TextFormatUtils.toYuanSpan("¥" + data.getPrice()));
                    // The row at layout position 0, the first record as returned, gets full
                    // colours and the normal level view, with icon_ranking when maxFlag is 1 and
                    // icon_ranking_agent otherwise. Every other row gets the grey level, one grey
                    // colour and the default flag.
                    if (getLayoutPosition() == 0) {
                        levelView.setLevel(data.getUserLevel());
                        nameText.setTextColor(Color.parseColor("#373C43"));
                        timeText.setTextColor(Color.parseColor("#979BA8"));
                        priceText.setTextColor(Color.parseColor("#CF142B"));
                        flagImage.setImageResource(data.getMaxFlag() == 1 ? R.drawable.icon_ranking : R.drawable.icon_ranking_agent);
                    } else {
                        levelView.setLevelGray(data.getUserLevel());
                        nameText.setTextColor(Color.parseColor("#CBCDD3"));
                        timeText.setTextColor(Color.parseColor("#CBCDD3"));
                        priceText.setTextColor(Color.parseColor("#CBCDD3"));
                        flagImage.setImageResource(R.drawable.icon_ranking_agent_default);
                    }
                    // A new click listener is set on each bind and captures this row's record, so
                    // a recycled holder reports the record it now shows.
                    headImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onRecordClick(data);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
