/*
 * Builds one row summarising the red packets a user sent or received. The row shows a blurred,
 * bordered avatar, the nickname with a sent or received label, the total amount and the packet
 * count. The view is inflated and filled once in onCreateView, and onBindView does nothing.
 */
package com.torbenia.wwdz.ui.im.redpacket.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketRecordModel;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * @Note 收发红包记录
 */
public class RedPacketRecordHolder implements RecyclerArrayAdapter.ItemView {
    private final RedPacketRecordModel record;
    /**
     * Picks the title suffix: "共发出" when true and "共收到" when false.
     */
    private final boolean isSent; // {true=发, false=收}

    // 视图
    private View rootView;
    private ImageView avatarView;
    private TextView titleView;
    private TextView priceView;
    private TextView totalView;

    public RedPacketRecordHolder(RedPacketRecordModel record, boolean isSent) {
        this.record = record;
        this.isSent = isSent;
    }

    private void bindViews() {
        avatarView = rootView.findViewById(R.id.avatar_view);
        titleView = rootView.findViewById(R.id.title_view);
        priceView = rootView.findViewById(R.id.price_view);
        totalView = rootView.findViewById(R.id.total_view);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(Context context) {
        try {
            // A null record leaves the inflated layout unfilled.
            if (record == null) {
                return;
            }

            // 头像
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, record.getAvatar());
            requestBuilder.setPlaceholderRes(R.drawable.icon_default_avatar);
            // The avatar is blurred with a 5 dp radius and drawn with a 2 dp border in a fixed
            // colour. It skips the memory cache.
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(5.0F));
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBorderWidth(ViewUtil.dpToPx(2.0F));
            requestBuilder.setBorderColor(Color.parseColor("#DFBA94"));
            ImageLoader.load(requestBuilder.build(), avatarView);
            // 标题
            titleView.setText(record.getNickName() + (isSent ? "共发出" : "共收到"));
            // 价格
            priceView.setText(StringNumberUtil.centsToYuanTwoDecimals(record.getRedPacketPrice() + ""));
            // 总数
            totalView.setText("总计" + record.getTotal() + "个红包");

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure leaves later views at their
            // layout defaults.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflate, find, then fill: bindViews depends on rootView already being set.
        rootView = ViewUtil.inflateView(parent.getContext(), R.layout.wwdz_item_redpacket_record);
        bindViews();
        bindData(parent.getContext());
        return rootView;
    }

    @Override
    public void onBindView(View holder) {

    }
}
