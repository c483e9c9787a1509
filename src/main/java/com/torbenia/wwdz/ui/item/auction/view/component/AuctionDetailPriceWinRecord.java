/*
 * Shows the first three bid records for an auction item in a list with dividers, and a link to the
 * full record list in a dialog when more exist. setData stores the item id and tracking info,
 * chooses the avatar tap listener and requests the records. The response rebuilds the adapter and
 * shows or hides the content block. Only ll_content is ever hidden; nothing here changes the
 * component's own visibility. itemId and agentTraceInfo are read by the request and click handlers
 * when they run.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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
import com.torbenia.wwdz.view.GridItemDecoration;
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
 * 竞拍详情成功价格记录
 *
 */
public class AuctionDetailPriceWinRecord extends LinearLayout {

    /**
     * The content block that each response shows or hides, and that setData hides when item data
     * is missing.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    @BindView(R.id.tv_look_more)
    TextView tv_look_more;
    /**
     * Created once in initView and reused; each successful response clears and refills it.
     */
    private WinRecordAdapter adapter;

    /**
     * Set by setData and read when the request and click handlers run; null before the first
     * setData call.
     */
    private String itemId;
    private String agentTraceInfo;

    /**
     * Both constructors build the same hierarchy through initView before the view can be used.
     */
    public AuctionDetailPriceWinRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionDetailPriceWinRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Binds the fields first, because the divider and adapter setup below use rv_record_list.
     */
    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.ll_auction_detail_price_win_record, this);
        ButterKnife.bind(this);

        // The divider uses spacing dimen_05_dp, colour color_d8d8d8 and includeEdge false; it is
        // added once at construction, so later data loads do not stack decorations.
        GridItemDecoration.Builder2 builder2 = new GridItemDecoration.Builder2(getContext());
        builder2.setSpacingRes(com.luck.picture.lib.R.dimen.dimen_05_dp);
        builder2.setColorRes(R.color.color_d8d8d8);
        builder2.setIncludeEdge(false);

        GridItemDecoration gridItemDecoration = builder2.build();
        rv_record_list.addItemDecoration(gridItemDecoration);

        adapter = new WinRecordAdapter(getContext());
        rv_record_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not take part in nested scrolling, leaving movement to an enclosing
        // scrolling parent.
        rv_record_list.setNestedScrollingEnabled(false);
        rv_record_list.setFocusableInTouchMode(false);
        rv_record_list.setAdapter(adapter);

    }

    /**
     * Asks for the first page of 20 records for itemId and shows at most three. A failure hides
     * the content block just as an empty list does.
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

                        // A null data object and an empty list both reach the else branch.
                        if (response.getData() != null && ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                            ViewUtils.setVisible(ll_content, true);
                            // Clearing first makes each response replace the rows rather than
                            // append to earlier ones.
                            adapter.clear();
                            List<AuctionRecordModel> lists = new ArrayList<>();
                            // Copies the first min(size, 3) records, e.g. 20 returned gives three
                            // rows, 1 returned gives one.
                            for (int i = 0; i < Math.min(response.getData().getDataList().size(), 3); i++) {
                                lists.add(response.getData().getDataList().get(i));
                            }
                            adapter.addAll(lists);

                            // Needs more than three records in this response and a positive total.
                            // For example, 4 records with total 9 gives 已出价9次，查看全部, while 3
                            // records hides the link whatever the total.
                            if (response.getData().getDataList().size() > 3 && response.getData().getTotal() > 0) {
                                tv_look_more.setText("已出价" + response.getData().getTotal() + "次，查看全部");
                                tv_look_more.setVisibility(VISIBLE);
                                TrackUtil.get().report().uploadElementShow(tv_look_more, "页面中部-查看全部", agentTraceInfo);
                                // Each successful response replaces the previous listener; itemId
                                // is read only at tap time.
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
                            // Only the content block is hidden; the outer view keeps its
                            // visibility.
                            ViewUtils.setVisible(ll_content, false);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<AuctionRecordModel>> response) {
                        // Any failure is handled like an empty result.
                        ViewUtils.setVisible(ll_content, false);
                    }
                });
    }

    /**
     * Missing detail or item data hides the content block and skips the request, keeping any
     * earlier itemId and listener. Otherwise it stores the ids, sets the listener and loads the
     * records.
     */
    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel pageModel, boolean isSuccess) {
        AuctionDetailModel detailVo = pageModel.getDetailModel();
        if (detailVo == null || detailVo.getItemVO() == null) {

            ViewUtils.setVisible(ll_content, false);
            return;
        }
        itemId = detailVo.getItemVO().getItemId();
        agentTraceInfo = pageModel.getAgentTraceInfo_();
        // When isMyItem() is true, avatar taps start the shield lookup; otherwise null makes taps
        // do nothing. With no buyer data, the previous listener stays.
        if (detailVo.getBuyer() != null && adapter != null) {
            adapter.setListener(detailVo.getBuyer().isMyItem() ? new OnRecordClickListener() {
                @Override
                public void onRecordClick(AuctionRecordModel recordModel) {

                    // Fetches shield data for the tapped user's id with the value 1 and opens one
                    // SeverDialog per result. The first null result ends the loop, and errors are
                    // ignored.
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
        // 请求价格记录
        loadRecords();
    }

    /**
     * Called on an avatar tap with the record bound to that row.
     */
    public interface OnRecordClickListener {

        void onRecordClick(AuctionRecordModel recordModel);
    }

    private static final class WinRecordAdapter extends BaseRecyclerArrayAdapter<AuctionRecordModel> {

        /**
         * Each holder reads this value when its avatar is tapped, so later changes reach existing
         * holders.
         */
        private OnRecordClickListener listener;

        public WinRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder's own clickListener is never null, but this wrapper checks listener on
            // each tap, so a tap does nothing while no listener is set.
            return new WinRecordViewHolder(parent, new OnRecordClickListener() {
                @Override
                public void onRecordClick(AuctionRecordModel recordModel) {
                    if (listener != null) {
                        listener.onRecordClick(recordModel);
                    }
                }
            });
        }

        public void setListener(OnRecordClickListener listener) {
            this.listener = listener;
        }

        private static class WinRecordViewHolder extends BaseViewHolder<AuctionRecordModel> {

            private final ImageView headImage;
            private final TextView nameText;
            private final UserLevelView levelView;
            private final TextView timeText;
            private final TextView priceText;
            private final ImageView flagImage;
            /**
             * Always the forwarding wrapper from OnCreateViewHolder.
             */
            private final OnRecordClickListener clickListener;

            public WinRecordViewHolder(ViewGroup parent, OnRecordClickListener listener) {
                super(parent, R.layout.item_auction_detail_price_win_record);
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
                    // created is multiplied by 1000 in long arithmetic, e.g. 1500 becomes 1500000,
                    // so a large int value cannot overflow.
                    timeText.setText(WwdzDateUtils.formatDateTime(data.getCreated() * 1000L));
                    // The price gets a ¥ prefix as text before it becomes a span; a price of 88
                    // gives ¥88.
                    priceText.setText(TextFormatUtils.toYuanSpan("¥" + data.getPrice()));
                    // Layout position 0, the first record as returned, gets full colours, the
                    // normal level and icon_ranking when maxFlag is 1, icon_ranking_agent
                    // otherwise. Every other row is grey with the default flag.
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
                    // Re-set on each bind and capturing this row's record, so a recycled holder
                    // reports the record it now shows.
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
