/*
 * Shows the people who received a red packet as rows in a list. The adapter builds one
 * ReceivedViewHolder for every row, and setData fills that row from a
 * GetRedPacketReceiverListModel. Each row shows a blurred avatar, the user name, the amount and
 * the receive time. The amount goes through StringNumberUtil.centsToYuanTwoDecimals and then gets
 * a 元 suffix. The time comes from getTime, which has already multiplied the stored value by 1000,
 * and WwdzDateUtils.formatMinute formats it from a string.
 */
package com.torbenia.wwdz.ui.im.redpacket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.redpacket.model.GetRedPacketReceiverListModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class RedPacketDetailReceivedAdapter extends BaseRecyclerArrayAdapter<GetRedPacketReceiverListModel> {

    public RedPacketDetailReceivedAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder<GetRedPacketReceiverListModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new ReceivedViewHolder(parent);
    }

    static class ReceivedViewHolder extends BaseRViewHolder<GetRedPacketReceiverListModel> {

        private final ImageView avatarView;
        private final TextView userNameView;
        private final TextView amountView;
        private final TextView timeView;

        /**
         * The layout is inflated once for each holder, and the four views are looked up once, not
         * on every bind.
         */
        ReceivedViewHolder(ViewGroup parent) {
            super(parent, R.layout.im_item_red_packet_detail_received);
            avatarView = $(R.id.civ_red_packet_user_avatar);
            userNameView = $(R.id.tv_red_packet_user_name);
            amountView = $(R.id.tv_red_packet_amount);
            timeView = $(2131302440);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(GetRedPacketReceiverListModel data) {
            // A null row returns before any view is touched, so a recycled holder keeps showing
            // the last row bound to it.
            if (data == null) {
                return;
            }
            // Any exception thrown while binding is printed and swallowed, so a bad row can end up
            // partly filled instead of crashing the list.
            try {
                // 头像
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getUserAvatar());
                requestBuilder.setPlaceholderRes(R.mipmap.ic_mine_avatar_default);
                // The avatar is blurred with a radius of 5dp turned into pixels, and it bypasses
                // the memory cache.
                requestBuilder.setBlurRadius(CommonUtil.dp2px(5.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), avatarView);

                //用户名称
                userNameView.setText(data.getUserName());

                //红包金额
                amountView.setText(StringNumberUtil.centsToYuanTwoDecimals(data.getAmount()) + "元");

                //时间
                timeView.setText(WwdzDateUtils.formatMinute(data.getTime() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
