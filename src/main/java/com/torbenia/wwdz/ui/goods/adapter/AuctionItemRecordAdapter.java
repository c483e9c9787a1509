/*
 * Shows auction bid records, each with the bidder's avatar, name, member level, price, time and a
 * status tag. The record at data position 0 is styled in red as leading or closed, and every later
 * record is grayed as outbid, so the list's first record is the one marked as the top bid. Avatar
 * taps go to the listener set through setOnHeadClickListener and are ignored while none is set.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.record.Record;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class AuctionItemRecordAdapter extends RecyclerArrayAdapter<Record> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * receives taps.
     */
    private OnHeadClickListener headClickListener;
    public AuctionItemRecordAdapter(Context context) {
        super(context);
    }

    /**
     * This variant passes an OnMoreListener to the base adapter for loading further records.
     */
    public AuctionItemRecordAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3741, new Class[] { ViewGroup.class, int.class }, BaseViewHolder.class);
        if(result.isSupported){
            return(BaseViewHolder) result.result;
        }
        return new AuctionItemRecordViewHolder(parent);
    }

    class AuctionItemRecordViewHolder extends BaseViewHolder<Record> {

        private ImageView headImage;
        private MemberLevelIcon memberLevelIcon;
        private TextView nameText;
        private TextView timeText;
        private TextView symbolText;
        private TextView priceText;
        private TextView stateText;

        AuctionItemRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_auction_new_record);
            headImage = (ImageView) $(R.id.iv_auction_new_record_head);
            memberLevelIcon = (MemberLevelIcon) $(R.id.member_level);
            nameText = (TextView) $(R.id.tv_auction_new_record_name);
            timeText = (TextView) $(R.id.tv_auction_new_record_time);
            symbolText = (TextView) $(R.id.tv_auction_new_record_symbol);
            priceText = (TextView) $(R.id.tv_auction_new_record_price);
            stateText = (TextView) $(R.id.tv_auction_new_record_state);
        }

        @Override
        public void setData(Record item) {
            if(PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3742, new Class[] { Record.class }, void.class).isSupported){
                return;
            }
            ImageLoader.getInstance().load(headImage.getContext(), item.getHeadImg(), headImage);
            nameText.setText(item.getUname());
            priceText.setText(item.getPrice());

            // The level icon is set on every row; outbid rows then also get setBackgroundGray
            // below.
            memberLevelIcon.setData(item.getUserLevel());

            // When getDataPosition() returns 0 the row is drawn in red and marked "成交" if maxFlag is 1,
            // otherwise "领先". Any other value grays the row and marks it "出局".
            if (getDataPosition() == 0) {
                if (item.getMaxFlag() == 1) {
                    stateText.setText("成交");
                } else {
                    stateText.setText("领先");
                }

                // Each branch sets all three text colors and the tag background, so a recycled
                // holder keeps no colors from the position it showed before.
                nameText.setTextColor(Color.parseColor("#0F0F0F"));
                priceText.setTextColor(Color.parseColor("#EA313E"));
                symbolText.setTextColor(Color.parseColor("#EA313E"));
                stateText.setTextColor(Color.parseColor("#EA313E"));

                stateText.setBackgroundResource(R.drawable.bg_auction_manager_btn_to_share);
            } else {
                stateText.setText("出局");
                nameText.setTextColor(Color.parseColor("#999999"));
                priceText.setTextColor(Color.parseColor("#999999"));
                symbolText.setTextColor(Color.parseColor("#999999"));
                stateText.setTextColor(Color.parseColor("#999999"));

                stateText.setBackgroundResource(R.drawable.bg_evalute_label);
                memberLevelIcon.setBackgroundGray(item.getUserLevel());
            }

            // The 1000L factor converts the value to milliseconds and keeps the product in long
            // range; 1700000000 becomes the string "1700000000000". A value of 0 clears the time
            // text.
            if (item.getCreated() != 0) {
                String auctionNewRecordTimeStr = WwdzDateUtils.formatStringTimestamp((item.getCreated() * 1000L) + "", "yyyy-MM-dd HH:mm:ss");
                timeText.setText(auctionNewRecordTimeStr);
            } else {
                timeText.setText("");
            }

            // A new listener is attached on every bind and captures this bind's item, so a
            // recycled avatar reports the record it currently shows.
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3743, new Class[] { View.class }, void.class).isSupported){
                        return;
                    }
                    if (headClickListener != null) {
                        headClickListener.onHeadClick(item);
                    }
                }
            });
        }
    }

    /**
     * Receives the Record whose avatar was tapped.
     */
    public interface OnHeadClickListener {
        void onHeadClick(Record item);
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        headClickListener = listener;
    }
}
