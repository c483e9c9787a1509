/*
 * Shows a paged list of red packet records, each row handled by a RecordViewHolder. setData fills
 * a row from RedPacketRecordModel.DataListBean: the avatar, the nickname, the amount in yuan with
 * a 元 suffix, the send time to the minute, and a status text. A status of "1" colours that text
 * with main_color, and every other status uses color_first_txt. Tapping the row opens the red
 * packet detail page for that record's id, with the flag set to true. Quick repeat taps are
 * filtered out.
 */
package com.torbenia.wwdz.ui.im.redpacket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketRecordModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class RedPacketRecordListAdapter extends BaseRecyclerArrayAdapter<RedPacketRecordModel.DataListBean> {

    public RedPacketRecordListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder<RedPacketRecordModel.DataListBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new RecordViewHolder(parent);
    }

    private static class RecordViewHolder extends BaseRViewHolder<RedPacketRecordModel.DataListBean> {

        /**
         * The row's root container carries the click listener, so a tap anywhere on the row opens
         * the detail page.
         */
        private final ViewGroup container;

        private final ImageView avatarView;
        private final TextView nickNameView;
        private final TextView amountView;
        private final TextView timeView;
        private final TextView statusView;

        RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.im_item_red_packet_record);

            container = $(R.id.layout_item_container);

            avatarView = $(R.id.iv_user_avatar);
            nickNameView = $(R.id.tv_nick_name);
            amountView = $(R.id.tv_red_packet_amount);
            timeView = $(R.id.tv_red_packet_time);
            statusView = $(R.id.tv_red_packet_status);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(RedPacketRecordModel.DataListBean data) {
            // A null row returns early, so a recycled holder keeps the text, colour and click
            // listener of its previous row.
            if (data == null) {
                return;
            }
            // Any exception during binding is printed and swallowed, so a bad row can be left
            // partly filled.
            try {
                // 头像
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAvatar());
                requestBuilder.setPlaceholderRes(R.mipmap.ic_mine_avatar_default);
                // The avatar is blurred with a 5dp radius turned into pixels and bypasses the
                // memory cache, the same as the receiver list rows.
                requestBuilder.setBlurRadius(CommonUtil.dp2px(5.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), avatarView);
                //昵称
                nickNameView.setText(data.getNickName());

                //红包金额
                amountView.setText(StringNumberUtil.centsToYuanTwoDecimals(data.getRedPacketAmount()) + "元");

                //时间
                timeView.setText(WwdzDateUtils.formatMinute(data.getRedPacketSendTime() + ""));

                //状态
                statusView.setText(data.getRedPacketStatusValue());

                // 状态颜色
                if ("1".equals(data.getRedPacketStatus())) {
                    statusView.setTextColor(ViewUtil.getColorById(R.color.main_color));
                } else {
                    statusView.setTextColor(ViewUtil.getColorById(R.color.color_first_txt));
                }

                // A new listener replaces the old one on every bind, so a tap always uses this
                // row's data.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ClickFilter.isQuickClick drops taps that come too soon after the last
                        // one, which keeps a double tap from opening the page twice.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        WWDZRouterJump.toImRedPacketDetail(data.getRedPacketId(), true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
