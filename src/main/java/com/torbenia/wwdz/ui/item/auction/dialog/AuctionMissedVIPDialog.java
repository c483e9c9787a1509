/*
 * Shows a bottom sheet of similar items still being auctioned, each row with a live countdown.
 * Before the dialog builds its view, the caller passes the rows and a web page address through
 * setOnlineItemsDTOList, and optionally sets a dismiss listener. initView wires the close and
 * submit buttons, and fills the list only when rows were given. Each row is a CountdownItemHolder:
 * setData starts a timer for the item's end time, and the timer callbacks write the formatted
 * remaining time into the row until it reads as ended. Tapping a row opens that item's detail
 * page.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.SimilarBean;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedOfferNewDialog;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

import java.util.List;

public class AuctionMissedVIPDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131296676)
    Button btn_submit_price;
    @BindView(2131300296)
    RecyclerView rv_missed;

    /**
     * Null until setOnlineItemsDTOList runs. If it is still null at initView, the RecyclerView
     * gets no adapter and stays empty.
     */
    private List<SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO> onlineItemsDTOList;
    private VIPSelectedOfferNewDialog.OnDismissListener onDismissListener;
    private String h5Uel;

    public static AuctionMissedVIPDialog getInstance() {
        return new AuctionMissedVIPDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_missed_vip;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    @Override
    public void initView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener is called here, from the close button, before dismiss runs.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                dismiss();
            }
        });

        btn_submit_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address makes the submit button do nothing.
                if (ValueUtils.isNotEmptyText(h5Uel)) {
                    WWDZRouterJump.toWebH5(getContext(), h5Uel);
                }
            }
        });

        if (onlineItemsDTOList != null) {
            rv_missed.setLayoutManager(new LinearLayoutManager(getContext()));
            VipItemAdapter vipItemAdapter = new VipItemAdapter(getContext());
            vipItemAdapter.addAll(onlineItemsDTOList);
            rv_missed.setAdapter(vipItemAdapter);
        }
    }

    public AuctionMissedVIPDialog setOnDismissListener(VIPSelectedOfferNewDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Must run before initView, which reads both values. The field keeps the caller's list
     * reference.
     */
    public void setOnlineItemsDTOList(String h5Uel, List<SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO> onlineItemsDTOList) {
        this.onlineItemsDTOList = onlineItemsDTOList;
        this.h5Uel = h5Uel;
    }

    /**
     * An inner class, so the adapter and its holders keep a reference to the dialog. It creates a
     * CountdownItemHolder for every view type.
     */
    private class VipItemAdapter extends BaseRecyclerArrayAdapter<SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO> {

        public VipItemAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CountdownItemHolder(this, parent);
        }

        private class CountdownItemHolder extends CountdownHolder<SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO> {

            /**
             * Field initializers run after the CountdownHolder constructor has inflated
             * item_vip_selected_goods, so itemView is ready here.
             */
            TextView tvCountdown = itemView.findViewById(R.id.tv_countdown);
            TextView tvTitle = itemView.findViewById(R.id.tv_item_title);
            /**
             * The layout's original countdown colors, captured once so that setData can undo the
             * grey that onTimerFinish applies when the holder is reused for another item.
             */
            private final ColorStateList countdownDefaultColors = tvCountdown.getTextColors();

            TextView tvAppraisePrice;
            TextView tvAppraiseTag;
            ImageView ivImage;
            TextView tvShowPrice;

            private VIPSelectedGoodsFeedItemModel timerItemModel;

            /**
             * 剩余时间低于该阈值时显示毫秒
             */
            public long delayThresholdMillis;

            public CountdownItemHolder(RecyclerArrayAdapter adapter, ViewGroup parent) {
                super(adapter, parent, R.layout.item_vip_selected_goods);

                TextView tvTag = itemView.findViewById(R.id.tv_goods_tag);
                tvAppraisePrice = itemView.findViewById(R.id.tv_appraise_price);
                tvAppraiseTag = itemView.findViewById(R.id.tv_appraise_tag);
                ivImage = itemView.findViewById(R.id.iv_image);
                tvShowPrice = itemView.findViewById(R.id.tv_show_price);

            }

            /**
             * Returns the remaining time as hours, minutes and seconds, plus hundredths of a
             * second when millis is under delayThresholdMillis or isDelayTag is set, and resizes
             * tvCountdown to fit. Example: 3,725,450 ms gives seconds 3725, hour 1, mins 2, secs 5
             * and ms 45. The text is 01时02分05秒 and the width is 30 + 32 + 32 + 32 = 126 dp. With
             * hundredths it becomes 01时02分05秒45 at 146 dp.
             */
            public String formatCountdown(long millis, boolean isDelayTag) {
                StringBuilder timeSb = new StringBuilder();

                // Zero or negative time returns an empty string without touching the width, and
                // onTimerTicks then shows 00分00秒 instead.
                if (millis <= 0) {
                    return "";
                }

                long seconds = (millis / 1000);
                long hour = seconds / 3600;
                long mins = (seconds % 3600) / 60;
                long secs = (seconds % 3600) % 60 % 60;
                // ms holds hundredths of a second, from 0 to 99, so at most two digits are
                // appended.
                long ms = (millis % 1000) / 10;

                // 按显示内容累计倒计时控件宽度(dp)
                int countdownLayoutWidthDp = 30;

                // Hours appear only when nonzero and are padded to two digits, so 100 or more
                // prints as is. Minutes and seconds are always printed, as 00 when zero, and each
                // part adds 32 dp.
                if (hour > 0) {
                    if (hour < 10) {
                        timeSb.append("0");
                    }

                    timeSb.append(hour);
                    timeSb.append("时");
                    countdownLayoutWidthDp += 32;
                }

                if (mins > 0) {
                    if (mins < 10) {
                        timeSb.append("0");
                    }

                    timeSb.append(mins);
                    timeSb.append("分");

                } else {
                    timeSb.append("00");
                    timeSb.append("分");
                }
                countdownLayoutWidthDp += 32;

                if (secs > 0) {
                    if (secs < 10) {
                        timeSb.append("0");
                    }

                    timeSb.append(secs);
                    timeSb.append("秒");

                } else {
                    timeSb.append("00");
                    timeSb.append("秒");
                }
                countdownLayoutWidthDp += 32;

                if (millis < delayThresholdMillis || isDelayTag) {
                    if (ms >= 0) {
                        if (ms < 10) {

                            timeSb.append("0");
                        }

                        timeSb.append(ms);
                        countdownLayoutWidthDp += 20;
                    }
                }

                // The width is reassigned, and a layout requested, only when the pixel value
                // changes, so ticks that keep the same text shape cause no layout pass.
                if (tvCountdown.getLayoutParams().width != ScreenUtils2.dpToPx(getContext(), countdownLayoutWidthDp)) {
                    tvCountdown.getLayoutParams().width = ScreenUtils2.dpToPx(getContext(), countdownLayoutWidthDp);
                    tvCountdown.requestLayout();
                }

                return timeSb.toString();
            }

            public void showCountdownText(String countdownText, boolean isEnd) {
                tvCountdown.setText(countdownText);
                // Visibility is forced on because setData hides the countdown for items without
                // valid times.
                tvCountdown.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setData(SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO data) {
                super.setData(data);
                // Restores the default color first, since a reused holder may still show the grey
                // ended state.
                tvCountdown.setTextColor(countdownDefaultColors);
                // A timer runs only when both last and now are positive. last is treated as
                // seconds and multiplied by 1000L, so the end time in milliseconds is computed as
                // a long.
                if (data.getLast() > 0 && data.getNow() > 0) {
                    timerItemModel = new VIPSelectedGoodsFeedItemModel();
                    timerItemModel.setEndTimeMillis(data.getLast() * 1000L);

                    cancelTimerTask(timerItemModel);
                    startTimerTask(timerItemModel, true);
                } else {
                    tvCountdown.setVisibility(View.GONE);
                    // Clearing the model makes any late timer callback for this row return early.
                    if (timerItemModel != null) {
                        cancelTimerTask(timerItemModel);
                        timerItemModel = null;
                    }
                }

                // The image loads with a placeholder and a blur radius of 4 dp converted to
                // pixels, and it skips the memory cache.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
                builder.setPlaceholderRes(R.drawable.place_holder);
                builder.setBlurRadius(CommonUtil.dp2px(4));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivImage);

                tvTitle.setText(data.getTitle());
                tvShowPrice.setText(CommonUtil.buildPriceText(getContext(), data.getShowPriceY()));

                // With both bounds the text is start~end, for example 100~200. With only one
                // non-empty, the two values are joined so that one shows. With neither, the text
                // is cleared.
                if (ValueUtils.isNotEmptyText(data.getAppraisePriceStartY()) && ValueUtils.isNotEmptyText(data.getAppraisePriceEndY())) {
                    tvAppraisePrice.setText(data.getAppraisePriceStartY() + "~" + data.getAppraisePriceEndY());
                } else if (ValueUtils.isNotEmptyText(data.getAppraisePriceStartY()) || ValueUtils.isNotEmptyText(data.getAppraisePriceEndY())) {
                    tvAppraisePrice.setText(data.getAppraisePriceStartY() + data.getAppraisePriceEndY());
                } else {
                    tvAppraisePrice.setText("");
                }

                // The price and its tag are shown or hidden together, based on the trimmed price
                // text.
                ViewUtils.setViewVisible(tvAppraisePrice, ValueUtils.isNotEmptyText(tvAppraisePrice.getText().toString().trim()));
                ViewUtils.setViewVisible(tvAppraiseTag, ValueUtils.isNotEmptyText(tvAppraisePrice.getText().toString().trim()));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the item's detail page through its in-app scheme, using the
                        // itemId of the data bound when the listener was set.
                        String scheme = "zdwh://wwdz/detail/normal?itemId=" + data.getItemId();
                        SchemeUtil.openUrl(getContext(), scheme);
                    }
                });
            }

            @Override
            public void onTimerFinish(String tag) {
                // Callbacks carry a tag, and only a tag equal to the current model's hashCode as a
                // string is acted on. Ticks from a timer for an item this row showed earlier are
                // ignored.
                if (timerItemModel == null
                        || !TextUtils.equals(tag, timerItemModel.hashCode() + "")) {
                    return;
                }

                // Ended rows read 已截拍 in grey #989CA8 until setData resets the color.
                showCountdownText("已截拍", true);
                tvCountdown.setTextColor(Color.parseColor("#989CA8"));
            }

            @Override
            public void onTimerTicks(String tag, long millisUntilFinished) {
                if (timerItemModel == null
                        || !TextUtils.equals(tag, timerItemModel.hashCode() + "")) {
                    return;
                }

                String formatCountdown = formatCountdown(millisUntilFinished, timerItemModel.isDelayTag());
                // An empty format, meaning no time left, is shown as 00分00秒 after the 剩余 prefix.
                showCountdownText("剩余" + (TextUtils.isEmpty(formatCountdown) ? "00分00秒" : formatCountdown), false);
            }

        }
    }

}
