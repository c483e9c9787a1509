/*
 * Shows the bid history rows. Each record loads the bidder's avatar, shows the name followed by "
 * 的出价" and the bidder's message, and builds a styled price line. The self marker is visible only
 * when the record's user id equals the logged-in account's id; otherwise BaseQuickAdapter's
 * setGone hides it as GONE.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class BidHistoryAdapter extends BaseQuickAdapter<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO, BaseViewHolder> {
    public BidHistoryAdapter() {
        super(2131493796);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO item) {
        // The avatar loads without animation and bypasses the memory cache.
        ImageLoader.RequestBuilder imgBuilder = ImageLoader.RequestBuilder.fromContextUrl(this.mContext, item.getCleanAvatar());
        imgBuilder.setDontAnimate(true);
        imgBuilder.setSkipMemoryCache(true);
        ImageLoader.load(imgBuilder.build(), (ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.getCleanUnick() + " 的出价");
        helper.setText(R.id.tv_content, item.getTalk());

        // Each setFontSize or setTypeface applies to the segment appended just before it. The
        // label is 12dp, the string resource uses the brown typeface, and the price is 14dp in
        // that typeface.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("出价 ").setFontSize(ViewUtil.dpToPx(12f));
        spanUtils.append(mContext.getResources().getString(2131820740)).setTypeface(ViewUtil.getBrownRegularTypeface());
        spanUtils.append(item.getOfferPrice()).setFontSize(ViewUtil.dpToPx(14f))
                .setTypeface(ViewUtil.getBrownRegularTypeface());
        helper.setText(R.id.tv_price, spanUtils.create());

        helper.setGone(R.id.tv_self, ValueUtils.equalsSafe(AccountUtil.getInstance().getUserId2(), item.getUserId()));
    }

}
