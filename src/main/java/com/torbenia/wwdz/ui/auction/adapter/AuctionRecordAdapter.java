/*
 * Binds auction records into grid cells that show an image, title, highest price, status text, a
 * tag and an optional commission rate, and opens the item detail page when a cell is tapped. The
 * constructor builds one Glide option set that every holder reuses. onAttachedToRecyclerView makes
 * the slot after the data span the whole grid row. Each bind sizes the image from the screen width
 * and picks the status colour and tag background from the auction status and record status.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

/**
 * @:describe 竞拍记录 Adapter
 */
public class AuctionRecordAdapter extends RecyclerArrayAdapter<AuctionRecordModel> {
    /**
     * Built once in the constructor and shared by every holder, so image loads do not rebuild
     * their options on each bind.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions;

    public AuctionRecordAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
        // Shows the list placeholder while loading and the error image on failure, caches the
        // decoded resource on disk, skips fade animation and crops to fill the view.
        requestOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .centerCrop();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are only adjusted when the RecyclerView already has a GridLayoutManager at
        // attach time; any other layout manager is left alone.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Data cells take one column, and the position just past the data takes the
                    // full span count. For example, with 10 items and 2 columns, positions 0 to 9
                    // take 1 column each and position 10 takes 2.
                    return isLastPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * True only for the index equal to the data count, which is one past the last data item, not
     * for the last data item itself.
     */
    private boolean isLastPosition(int position) {
        return position == mObjects.size();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuctionRecordAdapter.AuctionRecordViewHolder(parent);
    }

    class AuctionRecordViewHolder extends BaseViewHolder<AuctionRecordModel> {
        /**
         * @:describe 记录UI
         */
        private RelativeLayout recordLayout;
        /**
         * @:describe 图片
         */
        private ImageView imageView;
        /**
         * @:describe 参拍 TAG
         */
        private TextView beatStateText;
        /**
         * @:describe 标题
         */
        private TextView titleText;

        /**
         * @:describe 出价
         */
        private TextView priceText;

        private TextView stateText;

        private SearchEarnPrice scaleView;

        AuctionRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_auction_record);
            recordLayout = $(R.id.rl_auction_record);
            imageView = $(R.id.iv_auction_image);
            beatStateText = $(R.id.tv_auction_beat_state);
            titleText = $(R.id.tv_auction_title);
            priceText = $(R.id.tv_auction_price);
            stateText = $(R.id.tv_auction_state);
            scaleView=$(R.id.sep_auction_scale);
        }

        @Override
        public void setData(AuctionRecordModel data) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            Context context = imageView.getContext();
            // Height is half the screen width minus 8dp, so the cell is about square in a
            // two-column grid. For example, a 1080px screen at density 3 gives 540 - 24 = 516px.
            layoutParams.height = (int) (ScreenUtils2.getScreenWidth(context) / 2 - ScreenUtils2.dp2px(context, 8.0F));
            imageView.setLayoutParams(layoutParams);
            // 图片加载
            ImageLoader.getInstance().load(imageView.getContext(), data.getImage() + "?imageView2/1/w/400/h/400", imageView, requestOptions);

            // 标题
            titleText.setText(data.getTitle());
            // 价格
            priceText.setText(data.getMaxPrice());
            // 拍卖状态
            int auctionStatus = data.getAuctionStatus();
            // Red is the default. Status 1 keeps red, statuses 2 and 4 turn grey, and any other
            // status, such as 3, stays red.
            String stateStr = "#FFEA3131";
            if (auctionStatus == 1) {
                stateStr = "#FFEA3131";
            } else if (auctionStatus == 2) {
                stateStr = "#FF737373";
            } else if (auctionStatus == 4) {
                stateStr = "#FF737373";
            }
            stateText.setText(data.getAuctionStatusText());
            stateText.setTextColor(Color.parseColor(stateStr));
            // 标签设置
            int tagBg = R.drawable.module_auction_state_tv_bg1;
            // The tag starts from bg1 and changes only when recordStatus is true: status 2 gives
            // bg3 and status 1 gives bg2.
            if (data.isRecordStatus()) {
                if (auctionStatus == 2) {
                    tagBg = R.drawable.module_auction_state_tv_bg3;
                } else if (auctionStatus == 1) {
                    tagBg = R.drawable.module_auction_state_tv_bg2;
                }
            }
            beatStateText.setText(data.getRecordStatusText());
            beatStateText.setBackgroundResource(tagBg);
            // Reset on every bind because holders are recycled: the value shown here is a
            // commission rate, so the view is in its rate style (no currency symbol).
            scaleView.setBuyEarn(false);
            // The rate shows only for senior players with a non-empty rate. The else branch hides
            // the view so a recycled holder never keeps a rate from an earlier row.
            if(AccountUtil.getInstance().isSeniorPlayer()&&!TextUtils.isEmpty(data.getCommissionRate())){
                scaleView.setPrice(data.getCommissionRate());
                scaleView.setVisibility(View.VISIBLE);
            }else {
                scaleView.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so it holds the current row's data rather
            // than a recycled one.
            recordLayout.setOnClickListener(v -> navigateToDetail(data, v));
        }

        /**
         * 跳转到详情
         *
         * @param data 实体类
         * @param v
         */
        private void navigateToDetail(AuctionRecordModel data, View v) {
            // Opens the item detail for this record's item id, with 0 and null as the remaining
            // router arguments.
            BusinessRouter.openItemDetail(getContext(), data.getItemId(), 0, null);
        }
    }
}
