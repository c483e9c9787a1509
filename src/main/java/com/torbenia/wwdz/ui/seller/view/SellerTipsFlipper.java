package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.seller.model.FlipperTipsData;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * @Description: 卖家中心轮播提示
 */
public class SellerTipsFlipper extends LinearLayout {
    /**
     * Filled by ButterKnife in initViews; it is null until bind runs after inflation.
     */
    @BindView(R.id.flipperView)
    ViewsFlipper flipperView;
    private FlipperAdapter adapter;
    /**
     * Static, so every instance shares it and the value outlasts a single setData call. This class
     * only ever switches it to VIEW_TYPE_TEXT and never back to banner.
     */
    public static int flipperViewType = FlipperAdapter.VIEW_TYPE_BANNER;

    public SellerTipsFlipper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SellerTipsFlipper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflation must come before bind so that flipperView can be found in this view's own
        // children.
        inflate(getContext(), R.layout.view_personal_tips_flipper, this);
        ButterKnife.bind(this);
    }

    /**
     * 如果有新消息，则先请求新消息数量
     *
     * @param data 卖家中心配置信息
     */
    public void setData(PlayerInfoModel data) {
        // Null data or an empty banner list hides the whole view. Any exception is printed and
        // swallowed, so the view keeps its previous state.
        try {
            if (data == null || ValueUtils.isEmptyCollection(data.getHeadBanner())) {
                setVisibility(GONE);
                return;
            }
            List<FlipperTipsData> tipsList = data.getHeadBanner();
            // Only the first entry of type "1" is handled. When one is found, the view-type switch
            // below is skipped for this call.
            for (int i = 0; i < tipsList.size(); i++) {
                FlipperTipsData tipData = tipsList.get(i);
                // 微聊消息
                if (TextUtils.equals(tipData.getType(), "1")) {
                    handleTipClick(data.getHeadBanner(), tipData);
                    // This returns straight after starting the request, so showTips runs only
                    // later, from the callback.
                    return;
                }
            }
            if (data.isSellerCenterTips()) {
                flipperViewType = FlipperAdapter.VIEW_TYPE_TEXT;
            }
            showTips(data.getHeadBanner());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求未读消息数量，为0或请求失败时移除消息提示，否则展示数量
     *
     * @param tipsList 提示列表
     * @param tipData  消息数据模型
     */
    private void handleTipClick(List<FlipperTipsData> tipsList, FlipperTipsData tipData) {
        // The unread count is read for C2C conversations with this peer id. The callback runs
        // after setData has already returned.
        IMDataUtils.getUnreadCountAsync(TIMConversationType.C2C, "26511761", new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // A count of 0 drops the message tip. Any other count becomes the placeholder text
                // shown in place of {dz}.
                if ((int) data == 0) {
                    tipsList.remove(tipData);
                } else {
                    tipData.setPlaceHolder(data + "");
                }
                showTips(tipsList);
            }

            @Override
            public void onError(String errorCode, int errorType, String errorMsg) {
                // On failure the tip is removed rather than shown without a count.
                tipsList.remove(tipData);
                showTips(tipsList);
            }
        });
    }

    /**
     * A new adapter is built on every call. An empty list hides the view, a single tip stays
     * still, and two or more tips rotate.
     */
    private void showTips(List<FlipperTipsData> tipsList) {
        if (ValueUtils.isEmptyCollection(tipsList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        adapter = new FlipperAdapter(getContext(), tipsList);
        flipperView.setAdapter(adapter);
        if (tipsList.size() == 1) {
            flipperView.stopFlipping();
        } else {
            flipperView.startFlipping();
        }
    }

    static class FlipperAdapter extends RecyclerArrayAdapter<FlipperTipsData> {
        static final int VIEW_TYPE_BANNER = 1;
        static final int VIEW_TYPE_TEXT = 2;

        FlipperAdapter(Context context, List<FlipperTipsData> list) {
            super(context, list);
        }

        @Override
        public int getViewType(int position) {
            return flipperViewType;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout follows flipperViewType. Any value other than banner or text falls back
            // to the banner holder.
            switch (getViewType(viewType)) {
                case VIEW_TYPE_BANNER:
                    return new FlipperBannerViewHolder(parent);
                case VIEW_TYPE_TEXT:
                    return new FlipperTextViewHolder(parent);
                default:
                    return new FlipperBannerViewHolder(parent);
            }
        }

        static class FlipperTextViewHolder extends BaseViewHolder<FlipperTipsData> {
            TextView descView;
            TrackTextView feeTextView;
            FlipperTextViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_item_personal_flipper_text);
                descView = $(2131301503);
                feeTextView = $(2131297441);
            }

            private void openTipUrl(FlipperTipsData data, View v) {
                // Nothing happens unless StringUtils.isBlank returns false for the URL. Links
                // containing "order/pay" go to the unified pay flow; all other links are opened as
                // a scheme or URL.
                if (!StringUtils.isBlank(data.getJumpUrl())) {
                    if (data.getJumpUrl().contains("order/pay")) {
                        OrderServiceImpl.openUnifyPay(getContext(), data.getJumpUrl());
                    } else {
                        SchemeUtil.openUrl(getContext(), data.getJumpUrl());
                    }
                }
            }

            @Override
            public void setData(FlipperTipsData data) {
                descView.setText(data.getFeeDesc());
                feeTextView.setText(data.getFeeText());
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setJumpUrl(data.getJumpUrl());
                trackViewData.setContent(data.getFeeDesc());
                trackViewData.setButtonName("卖家中心轮播提示");
                feeTextView.setTrackViewData(trackViewData);
                // Only the fee text is clickable in this layout. It carries track data holding the
                // jump URL and the description.
                feeTextView.setOnClickListener(v -> openTipUrl(data, v));
            }
        }

        static class FlipperBannerViewHolder extends BaseViewHolder<FlipperTipsData> {
            private final ViewGroup container;
            private final ImageView iconView;
            private final TextView titleView, countView, suffixView, feeTextView;

            FlipperBannerViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_item_personal_flipper);
                container = $(R.id.rl_flipper_layout);
                iconView = $(R.id.iv_head);
                titleView = $(R.id.tv_desc);
                countView = $(R.id.tv_view_count);
                suffixView = $(R.id.tv_desc_2);
                feeTextView = $(2131300816);
            }

            @Override
            public void setData(FlipperTipsData data) {
                try {
                    ImageLoader.RequestBuilder loadInfo = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getIconUrl());
                    // If the icon fails to load, the default banner mipmap is shown.
                    loadInfo.setErrorRes(R.mipmap.icon_default_banner);
                    loadInfo.setPreload(true);
                    ImageLoader.load(loadInfo.build(), iconView);
                    String desc = data.getFeeDesc();
                    // {dz} 为占位符，拆分后在两段文案之间显示占位内容
                    if (desc.contains("{dz}")) {
                        // Swapping the placeholder for ";" and then splitting gives the text
                        // before and after it. For example, "A{dz}B" becomes ["A", "B"], and the
                        // count sits between them.
                        desc = desc.replace("{dz}", ";");
                        String[] descArr = desc.split(";");
                        titleView.setText(descArr[0]);
                        countView.setText(data.getPlaceHolder());
                        suffixView.setText(descArr[1]);
                        countView.setVisibility(View.VISIBLE);
                        suffixView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setText(desc);
                        countView.setVisibility(View.GONE);
                        suffixView.setVisibility(View.GONE);
                    }
                    feeTextView.setText(data.getFeeText());
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeat taps are dropped.
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            // This uses the same routing as openTipUrl, but the guard here is
                            // TextUtils.isEmpty.
                            if (!TextUtils.isEmpty(data.getJumpUrl())) {
                                if (data.getJumpUrl().contains("order/pay")) {
                                    OrderServiceImpl.openUnifyPay(getContext(), data.getJumpUrl());
                                } else {
                                    SchemeUtil.openUrl(getContext(), data.getJumpUrl());
                                }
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
