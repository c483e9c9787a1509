/*
 * Builds the header view of a red packet detail page: the sender's avatar, a title with the
 * sender's nickname, the remark, and then either the amount with a summary line or a status tip.
 * The view is inflated and filled once in onCreateView, from the model and flag passed to the
 * constructor. onBindView does nothing, so showing changed data needs a new holder. An optional
 * income link routes to the income page.
 */
package com.torbenia.wwdz.ui.im.redpacket.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * @Note 红包详情
 */
public class RedPacketDetailHolder implements RecyclerArrayAdapter.ItemView {
    private final RedPacketModel redPacket;
    /**
     * When true, and the packet status is not "3", the income link is shown and can be tapped.
     */
    private final boolean showIncome;

    private View rootView;
    private ImageView avatarView;
    private TextView senderNameView;
    private TextView remarkView;
    private LinearLayout amountLayout;
    private TextView amountText;
    private LinearLayout incomeLayout;
    private TextView incomeButton;
    private TextView detailText;
    private TextView statusText;

    /**
     * Both values are fixed at construction. The model may be null, in which case the inflated
     * layout is returned unfilled.
     */
    public RedPacketDetailHolder(RedPacketModel redPacket, boolean showIncome) {
        this.redPacket = redPacket;
        this.showIncome = showIncome;
    }

    /**
     * Requires rootView to be inflated first, because every lookup searches only that root.
     */
    private void bindViews() {
        avatarView = rootView.findViewById(R.id.iv_avatar);
        senderNameView = rootView.findViewById(R.id.tv_title);
        remarkView = rootView.findViewById(R.id.tv_remark);
        amountLayout = rootView.findViewById(R.id.ll_money);
        amountText = rootView.findViewById(R.id.tv_price);
        incomeLayout = rootView.findViewById(R.id.ll_check_income);
        incomeButton = rootView.findViewById(R.id.tv_check_income);
        detailText = rootView.findViewById(R.id.tv_rp_detail);
        statusText = rootView.findViewById(R.id.tv_rp_status_tip);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(Context context) {
        // Any exception during binding is printed and swallowed. Views after the failing step keep
        // their layout defaults.
        try {
            if (redPacket == null) {
                return;
            }

            // 头像
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, redPacket.getSenderAvatar());
            requestBuilder.setPlaceholderRes(R.drawable.icon_default_avatar);
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setDontAnimate(true);
            requestBuilder.setRadiusPx(ViewUtil.dpToPx(2.0F));
            requestBuilder.setPlaceholderColor(Color.parseColor("#DFBA94"));
            // The avatar loads with a 2 dp corner radius, no animation, no memory cache and a
            // fixed placeholder colour.
            ImageLoader.load(requestBuilder.build(), avatarView);
            // 标题
            senderNameView.setText(String.format("%s的红包", redPacket.getSenderNickName()));
            // 备注
            remarkView.setText(redPacket.getRedPacketRemark());

            // Status "3" swaps the amount block for the status tip. Any other status, including
            // null, shows the amount block.
            if ("3".equals(redPacket.getRedPacketStatus())) {

                statusText.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.GONE);

            } else {

                statusText.setVisibility(View.GONE);
                amountLayout.setVisibility(View.VISIBLE);

                // 金额
                amountText.setText(StringNumberUtil.centsToYuanTwoDecimals(redPacket.getRedPacketAmount()));

                if (showIncome) { // 查看收益
                    incomeLayout.setVisibility(View.VISIBLE);
                    incomeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            // Uses the context captured when the view was created, with a fixed
                            // argument of 3.
                            WWDZRouterJump.toNewIncome(context, 3);
                        }
                    });
                } else {
                    // INVISIBLE hides the link but keeps its space in the layout, unlike GONE.
                    incomeLayout.setVisibility(View.INVISIBLE);
                }

                // 状态描述
                detailText.setText(redPacket.getRedPacketNum() + "个红包共" +
                                StringNumberUtil.centsToYuanTwoDecimals(redPacket.getRedPacketAmount()) + "元，"
                                + redPacket.getRedPacketStatusValue());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Order matters here: the root must be inflated before bindViews finds its children, and
        // the views must be found before bindData fills them.
        rootView = ViewUtil.inflateView(parent.getContext(), R.layout.wwdz_item_redpacket_detail);
        bindViews();
        bindData(parent.getContext());
        return rootView;
    }

    @Override
    public void onBindView(View holder) {

    }
}
