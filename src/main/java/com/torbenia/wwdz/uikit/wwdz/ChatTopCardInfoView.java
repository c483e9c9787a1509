/*
 * Shows where a chat came from, such as a goods item or an order, above the conversation, and lets
 * the user dismiss it. loadInfo stores the session id and type, fetches source info from the IM
 * service, and calls bindInfo only when a source title is present. Otherwise, or on error, the
 * view hides. bindInfo fills the title and, depending on the from value, a goods or order row with
 * its own tap target. The close icon calls removeInfo, which sends the stored session values and
 * hides the view once the server returns true.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.SourceInfoModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import com.example.modelcommon.R;

public class ChatTopCardInfoView extends LinearLayout {
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_source_title)
    TextView tvSourceTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Saved by loadInfo for removeInfo to send; null and 0 until loadInfo runs.
     */
    private String sessionId;
    private int sessionType;

    public ChatTopCardInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatTopCardInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates before ButterKnife binds, because the bound views must exist first.
     */
    private void initView() {
        inflate(getContext(), 2131494478, this);
        ButterKnife.bind(this);
    }

    /**
     * The view and the source title are shown before from is checked. An unknown from value still
     * shows the title, with the goods row hidden.
     */
    @SuppressLint("SetTextI18n")
    private void bindInfo(SourceInfoModel info) {
        setVisibility(View.VISIBLE);
        tvSourceTitle.setText(info.getSourceTitle());
        // The close listener is replaced on each bind and always uses the session values stored by
        // the latest loadInfo.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) { return; }
                removeInfo();
            }
        });
        // from 1: goods, 2 and 3: order
        if (info.getFrom() == 1) {
            rlGoodsInfo.setVisibility(View.VISIBLE);
            // No blur is set here, unlike the goods card; the memory cache is still skipped.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), info.getImage());
            requestBuilder.setPlaceholderRes(2131232203);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivGoodsImage);
            tvGoodsTitle.setText(info.getTitle());
            tvGoodsPrice.setVisibility(View.VISIBLE);
            // For goods, the remarks value is shown as the price: prefixed with "¥ " and styled by
            // TextFormatUtils.toYuanSpan.
            tvGoodsPrice.setText(TextFormatUtils.toYuanSpan("¥ " + info.getRemarks()));
            // Item type 0 shows a current-price label and opens the auction detail on tap. Any
            // other type hides the label and opens the goods detail.
            if (info.getItemType() == 0) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("当前价 ");
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            rlGoodsInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) { return; }
                    if (info.getItemType() == 0) {
                        WWDZRouterJump.toAuctionDetail(getContext(), info.getId(), 1, "");
                    } else {
                        WWDZRouterJump.toGoodsDetail(getContext(), info.getId(), 1, "");
                    }
                }
            });
        } else if (info.getFrom() == 2 || info.getFrom() == 3) {
            // Order source: the price is hidden and the remark line shows remarks as the order
            // status; a tap opens the order detail for this id.
            rlGoodsInfo.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), info.getImage());
            requestBuilder.setPlaceholderRes(2131232203);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivGoodsImage);
            tvGoodsTitle.setText(info.getTitle());
            tvRemark.setVisibility(View.VISIBLE);
            tvGoodsPrice.setVisibility(View.GONE);
            tvRemark.setText("订单状态：" + info.getRemarks());
            rlGoodsInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) { return; }
                    OrderJumpUtils.openOrderDetail(getContext(), info.getId());
                }
            });
        } else {
            rlGoodsInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the session values stored by loadInfo. Only a true result hides the view; false or null
     * data shows the server's message, and errors show the error toast.
     */
    private void removeInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("sessionType", sessionType);
        WwdzNet.getInstance().createService(IMApiService.class)
                .removeUserSourceInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Null check before unboxing the Boolean result.
                        if (response.getData() != null && response.getData()) {
                            ChatTopCardInfoView.this.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Stores the session values before the request so that the close action sends the same ones.
     */
    public void loadInfo(String sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("sessionType", sessionType);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getUserSourceInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<SourceInfoModel>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SourceInfoModel> response) {
                        ChatTopCardInfoView.this.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SourceInfoModel> response) {
                        // An empty source title counts as no data, so the view hides instead of
                        // binding.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getSourceTitle())) {
                            bindInfo(response.getData());
                        } else {
                            ChatTopCardInfoView.this.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
