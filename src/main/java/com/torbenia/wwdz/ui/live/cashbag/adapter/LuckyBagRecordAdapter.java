/*
 * Binds draw and grab records into rows that show an avatar, name, amount, time and a best-luck
 * badge. displayType decides whose picture and name appear: 0 uses the shop logo and shop name,
 * and any other value uses the user's head image and nickname. The owner sets it before rows are
 * bound. The constructor that takes an OnMoreListener passes a load-more listener to the base
 * adapter for paged lists.
 */
package com.torbenia.wwdz.ui.live.cashbag.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagDrawRecordModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;

/**
 * 用来展示我中奖纪录 聊天中奖记录 和 聊天红包领取记录 的弹窗记录
 */
public class LuckyBagRecordAdapter extends RecyclerArrayAdapter<LuckyBagDrawRecordModel> {
    /**
     * Read on every bind; changing it does not refresh rows already shown.
     */
    int displayType;
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public LuckyBagRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Use this form when the list pages in more records as it scrolls.
     */
    public LuckyBagRecordAdapter(Context context, OnMoreListener giceAdapter) {
        super(context, giceAdapter);
    }

    class RecordViewHolder extends BaseViewHolder<LuckyBagDrawRecordModel> {
        // 头像
        private final ImageView imageView;
        // 名称
        private final TextView nameText;
        // 金额
        private final TextView amountText;
        // 日期时间
        private final TextView timeText;
        // 手气最佳
        private final TextView bestLuckBadge;

        RecordViewHolder(ViewGroup root) {
            super(root, R.layout.item_lucky_bag_record);

            imageView = $(R.id.iv_item_lucky_bag_record);

            nameText = $(R.id.tv_item_lucky_bag_record_name);

            amountText = $(R.id.tv_item_lucky_bag_record_amount);

            timeText = $(R.id.tv_item_lucky_bag_record_time);

            bestLuckBadge = $(R.id.tv_item_lucky_bag_best_luck);
        }

        @Override
        public void setData(LuckyBagDrawRecordModel record) {
            String imageUrl;
            if (displayType == 0) {
                imageUrl = record.getShopLog();
            } else {
                imageUrl = record.getHeadImg();
            }
            // 图片
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(imageView.getContext(), imageUrl + "?imageView2/1/w/400/h/400");
            // A fixed resize query is appended to whichever URL was chosen, so a null URL still
            // yields a string that begins with "null".
            requestBuilder.setDontAnimate(true);
            requestBuilder.setRadiusPx(1);
            requestBuilder.setPlaceholderColor(ContextCompat.getColor(imageView.getContext(), R.color.base_translucent_color));
            // The placeholder colour fills the view while the image loads, with animation off and
            // a 1 px corner radius.
            ImageLoader.load(requestBuilder.build(), imageView);

            // 名称
            nameText.setText(displayType == 0 ? record.getShopName() : record.getUnick());

            // 金额
            amountText.setText(record.getDrawAmount());

            // 时间
            long time = ValueUtils.parseLongSafe(record.getDrawTime());
            // The draw time arrives as a string, so parseLongSafe converts it before it is
            // formatted as month.day hour:minute.
            String timeStr = WwdzDateUtils.formatTimestamp(time, "MM.dd HH:mm");
            timeText.setText(timeStr);

            // The badge shows only when getBestLuck() returns 0; any other value hides it.
            ViewUtils.setVisible(bestLuckBadge, record.getBestLuck() == 0);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent);
    }
}
