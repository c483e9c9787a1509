/*
 * Shows a chat-room card recommending one item: a title, a blurred image, a price, an optional
 * "more" link and a countdown. The view starts hidden, and setData hides it for null input;
 * otherwise it shows the card and fills it from the first item of the model's list. For that item
 * it reports a show event and wires three clicks. The "more" link opens its URL. The close button
 * hides the card and calls closeRecommendItemInfo. A tap on the card opens the item's jump URL and
 * reports a click. A countdown started from the item's point time switches between the tick text
 * and the finished label.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.ChatRecommendGoodsModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ChatRecommendGoodsView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(2131298101)
    ImageView iv_goods;
    @BindView(2131301620)
    TextView tv_goods_title;
    @BindView(2131302037)
    TextView tv_money_unit;
    @BindView(2131302034)
    TextView tv_money;
    @BindView(2131302038)
    TextView tv_more;
    @BindView(2131302871)
    TextView tv_time_tick;
    @BindView(2131302872)
    TextView tv_time_tick_finish;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    public ChatRecommendGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatRecommendGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates without attaching, adds the view by hand and binds the fields to it; the card stays
     * GONE until setData receives data.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_recommend_goods, this, false);
        addView(view);
        ButterKnife.bind(this, view);
        setVisibility(GONE);
    }

    /**
     * Only the first list item is rendered; when the list is null or empty, or its first entry is
     * null, the card is still shown but with just its title.
     */
    public void setData(@Nullable ChatRecommendGoodsModel data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (ValueUtils.isNotEmptyText(data.getTitle())) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(data.getTitle());
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            tv_title.setVisibility(INVISIBLE);
        }
        if (data.getItemList() != null
                && !data.getItemList().isEmpty()
                && data.getItemList().get(0) != null) {
            ChatRecommendGoodsModel.Item item = data.getItemList().get(0);
            ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getItemImage());
            // A blur of 4 dp, converted to pixels, is applied, and the memory cache is skipped for
            // this load.
            imageBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
            imageBuilder.setSkipMemoryCache(true);
            ImageLoader.load(imageBuilder.build(), iv_goods);

            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("聊天室-同类商品推荐卡片");
            trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
            // A show event is reported each time setData renders an item.
            TrackUtil.get().report().uploadElementShow(this, trackViewData);

            tv_money.setTypeface(FontLoader.getBrownRegularTypeface());
            tv_money_unit.setTypeface(FontLoader.getBrownRegularTypeface());
            tv_goods_title.setText(item.getItemTitle());
            tv_goods_title.getPaint().setFakeBoldText(true);
            // A leading half-width or full-width yen sign is split off into the unit view: "¥128"
            // shows the unit and "128", while "128" hides the unit and shows "128".
            if (item.getItemPriceValue().startsWith("¥") || item.getItemPriceValue().startsWith("￥")) {
                tv_money_unit.setVisibility(VISIBLE);
                tv_money.setText(item.getItemPriceValue().substring(1));
            } else {
                tv_money_unit.setVisibility(GONE);
                tv_money.setText(item.getItemPriceValue());
            }
            // The "more" link is shown only for a non-empty description.
            tv_more.setVisibility(!ValueUtils.isEmptyText(item.getMoreDes()) ? VISIBLE : GONE);
            tv_more.setText(item.getMoreDes());
            // Listeners are replaced on each setData call and capture the current item.
            tv_more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are dropped by ClickFilter.isQuickClick.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (ValueUtils.isNotEmptyText(item.getMoreJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), item.getMoreJumpUrl());
                    }
                }
            });
            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card hides at once; both callbacks are empty, so the server's answer is
                    // ignored and the card stays hidden either way.
                    setVisibility(GONE);
                    Map<String, Object> params = new HashMap<>();
                    // The chat id is read from ChatManagerKit at click time, not when setData ran.
                    params.put("toUserId", ChatManagerKit.getInstance().getChatId());
                    WwdzNet.getInstance().createService(IMApiService.class).closeRecommendItemInfo(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {

                        }
                    });
                }
            });
            // Tapping the card opens the item's jump URL when present, and it reports a click even
            // when the URL is empty.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (ValueUtils.isNotEmptyText(item.getJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), item.getJumpUrl());
                    }
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("聊天室-同类商品推荐卡片");
                    trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementClick(view, trackViewData);
                }
            });

            // The countdown is registered under this view. The point time must parse as a long; a
            // non-numeric value throws NumberFormatException out of setData.
            WwdzCountdownTimer.getInstance().startCountdown(this, new CountdownTask(Long.parseLong(item.getPointTime())) {
                @Override
                public void onTicks(long secondsRemaining) {
                    tv_time_tick.setVisibility(VISIBLE);
                    tv_time_tick_finish.setVisibility(INVISIBLE);
                    // The prefix is two characters, and the brown typeface goes on the fixed
                    // ranges [2,4), [5,7) and [8,10), each only when the text reaches that range's
                    // end; a 7-character text gets the first two ranges.
                    String text = "剩余" + TimeFormatter.formatChinese(secondsRemaining);
                    try {
                        // TypefaceSpan with a Typeface argument needs Android P, so older versions
                        // get plain text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            SpannableStringBuilder span = new SpannableStringBuilder(text);
                            if (text.length() >= 4) {
                                span.setSpan(new TypefaceSpan(ViewUtil.getBrownRegularTypeface()), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (text.length() >= 7) {
                                span.setSpan(new TypefaceSpan(ViewUtil.getBrownRegularTypeface()), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (text.length() >= 10) {
                                span.setSpan(new TypefaceSpan(ViewUtil.getBrownRegularTypeface()), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tv_time_tick.setText(span);
                        } else {
                            tv_time_tick.setText(text);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_time_tick.setText(text);
                    }
                }

                @Override
                public void onFinish() {
                    tv_time_tick.setVisibility(INVISIBLE);
                    tv_time_tick_finish.setVisibility(VISIBLE);
                }
            });
        }
    }
}
