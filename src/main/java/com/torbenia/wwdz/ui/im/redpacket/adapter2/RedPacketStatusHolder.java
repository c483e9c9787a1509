/*
 * Builds the header view for a red packet's status. It shows the sender's avatar, title and
 * remark, then either a finished summary or a pending block. The pending block holds the count,
 * the amount and a coloured status label, and the status code chooses which part appears. The
 * model comes from the constructor, and the view is inflated and filled once in onCreateView.
 * onBindView does nothing.
 */
package com.torbenia.wwdz.ui.im.redpacket.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketModel;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class RedPacketStatusHolder implements RecyclerArrayAdapter.ItemView {
    /**
     * May be null. bindData then returns early and the layout stays unfilled.
     */
    private final RedPacketModel redPacket;

    // 视图
    private View rootView;
    private ImageView avatarView;
    private TextView titleView;
    private TextView remarkView;
    private RelativeLayout pendingLayout;
    private TextView pendingText;
    private TextView statusText;
    private LinearLayout resultLayout;
    private TextView resultText;


    public RedPacketStatusHolder(RedPacketModel redPacket) {
        this.redPacket = redPacket;
    }

    /**
     * Must run after rootView is inflated, because each lookup searches only that root.
     */
    private void bindViews() {
        avatarView = rootView.findViewById(R.id.iv_avatar);
        titleView = rootView.findViewById(R.id.tv_title);
        remarkView = rootView.findViewById(R.id.tv_remark);
        pendingLayout = rootView.findViewById(R.id.rl_receiving);
        pendingText = rootView.findViewById(R.id.tv_rp_info);
        statusText = rootView.findViewById(R.id.tv_rp_status);
        resultLayout = rootView.findViewById(R.id.ll_money);
        resultText = rootView.findViewById(R.id.tv_rp_detail);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(Context context) {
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
            titleView.setText(String.format("%s的红包", redPacket.getSenderNickName()));
            // 备注
            remarkView.setText(redPacket.getRedPacketRemark());

            // Status "2" shows only the result line. Every other value, including null, takes the
            // pending branch.
            if ("2".equals(redPacket.getRedPacketStatus())) {

                pendingLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                // The result line joins the count, "个红包共", the amount in yuan, "元，" and the status
                // text.
                resultText.setText(redPacket.getRedPacketNum() + "个红包共" +
                        StringNumberUtil.centsToYuanTwoDecimals(redPacket.getRedPacketAmount()) + "元，"
                        + redPacket.getRedPacketStatusValue());
            } else {
                // 红包数和金额
                pendingLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                // The pending line joins the count and amount with "个红包，共" and ends in "元". The
                // status text goes to its own label instead.
                pendingText.setText(redPacket.getRedPacketNum() + "个红包，共" +
                        StringNumberUtil.centsToYuanTwoDecimals(redPacket.getRedPacketAmount()) + "元");
                // 状态
                statusText.setText(redPacket.getRedPacketStatusValue());
                // Status "1" colours the label with the pending colour. Any other status that is
                // not "2" gets the grey 999999 colour.
                if ("1".equals(redPacket.getRedPacketStatus())) {
                    statusText.setTextColor(ViewUtil.getColorById(R.color.wwdz_color_redpacket_pending));
                } else {
                    statusText.setTextColor(ViewUtil.getColorById(R.color.wwdz_color_black_999999));
                }
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so views after the failing step keep their
            // layout defaults.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflate, find, then fill, in that order, since each step needs the one before it.
        rootView = ViewUtil.inflateView(parent.getContext(), R.layout.wwdz_item_redpacket_status);
        bindViews();
        bindData(parent.getContext());
        return rootView;
    }

    @Override
    public void onBindView(View holder) {

    }
}
