/*
 * Drives a mixed feed where lottery rows, empty and title rows, and several kinds of live-room
 * cards share one grid. getViewType asks each model for its adapter type: types 1 to 3 pass
 * through, and type 4 room models are refined by resolveHolderType into codes such as 1001 to
 * 1008. OnCreateViewHolder maps each code to a holder and falls back to DefaultHolder. When the
 * adapter is attached to a GridLayoutManager, the span lookup uses the same codes to decide which
 * cards take one column and which fill the row.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.feed.WwdzFeedLiveViewHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.DefaultHolder;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewAdapter;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.ui.live.viewholder.LiveListBaseOldHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveNewWithGoodsHolder;
import com.torbenia.wwdz.ui.player.adapter.viewholder.LiveCommonEmptyViewHolder;
import com.torbenia.wwdz.ui.player.adapter.viewholder.LiveCommonTitleViewHolder;
import com.torbenia.wwdz.ui.player.model.LiveTypeCommonModel;
import com.torbenia.wwdz.ui.player.model.LotteryLiveModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

import java.util.HashMap;
import java.util.Map;

public class NewLotteryLiveAdapter extends CountdownAdapter<LiveTypeCommonModel> {

    /**
     * Decides each position's column width. It reads the layout manager from mRecyclerView at
     * layout time, so it works only once the adapter is attached.
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                // With no layout manager there is no span count to read, so 2 is returned.
                return 2;
            }
            // A header at position 0 always spans the full row.
            if (getHeaderCount() > 0 && position == 0) {
                return layoutManager.getSpanCount();
            }
            // Positions past the header and data items, such as footers, span the full row.
            if (position >= mObjects.size() + getHeaderCount()) {
                return layoutManager.getSpanCount();
            }
            // The header count is removed to get the item index. Example: with one header and two
            // columns, position 3 maps to item 2. If item 2 resolves to 1006, it takes one column
            // and two such cards share a row. If it resolves to 1001 or any code not listed, it
            // fills both columns.
            int viewType = getViewType(position - getHeaderCount());
            if (viewType == 1005) {
                return 1;
            }
            if (viewType == 1001) {
                return layoutManager.getSpanCount();
            }
            if (viewType == 1006 || viewType == 1002) {
                return 1;
            }
            return layoutManager.getSpanCount();
        }
    };


    public NewLotteryLiveAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 1002 and 1006 are built by the same feed holder factory. The -1 returned by
        // getViewType for unknown models ends in DefaultHolder.
        if(viewType == 1){
            return new NewLotteryLiveHolder(parent);
        }else if (viewType == 2) {
            return new LiveCommonEmptyViewHolder(parent);
        } else if (viewType == 3) {
            return new LiveCommonTitleViewHolder(parent);
        } else if (viewType == 1004) {
            return new LiveFollowEmptyHolder(parent);
        } else if (viewType == 1003) {
            return new LiveIconHolder(parent);
        } else if (viewType == 1001) {
            return new LiveRoomHolder(parent);
        } else if (viewType == 1002) {
            return WwdzFeedLiveViewHolder.create(parent);
        } else if (viewType == 1006) {
            return WwdzFeedLiveViewHolder.create(parent);
        } else if (viewType == 1008) {
            return new LiveListNewAdapter.LiveListRecommendHeaderVH(parent);
        } else if (viewType == 1005) {
            return new LiveNewWithGoodsHolder(parent);
        } else {
            return new DefaultHolder(parent);
        }
    }

    /**
     * Room card that shows a cover, shop icon, theme, room name, source, live status, an optional
     * commission price and an optional red-packet badge. Tapping the content area opens the room.
     */
    class LiveRoomHolder extends LiveListBaseOldHolder {

        private final SearchEarnPrice priceView;
        private final ImageView redPacketImage;
        private final ImageView coverImage;
        private final ImageView shopIcon;
        private final TextView titleText;
        private final TextView contentText;
        private final TextView sourceText;
        private final LiveStateStyleView liveStateView;
        private final RelativeLayout contentLayout;

        /**
         * Caches the transformed image on disk and uses one drawable for both placeholder and
         * error. It center-crops, then rounds corners by 6dp converted to pixels, and turns off
         * the load animation.
         */
        com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(2131232201)
                .error(2131232201)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(CommonUtil.dp2px(6.0f)))
                .dontAnimate();

        LiveRoomHolder(ViewGroup parent) {
            super(parent, 2131494190);
            ImageView iconView = $(2131298331);
            TextView labelText = $(2131300760);
            TextView descText = $(2131301427);
            redPacketImage = $(2131298464);
            priceView = $(2131303124);
            liveStateView = $(2131299546);
            titleText = $(R.id.tv_name);
            contentText = $(R.id.tv_content);
            sourceText = $(2131300847);
            coverImage = $(R.id.iv_image);
            shopIcon = $(2131298143);
            contentLayout = $(2131300031);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel data) {
            // A size suffix asking for width 1065 and height 720 is appended to the room image
            // URL. The shop icon below requests 50 by 50.
            GlideImageUtil.getInstance().loadSafe(getContext(), data.getRoomImg() + "?imageView2/1/w/1065/h/720", coverImage, glideOptions);

            GlideImageUtil.getInstance().loadDefault(shopIcon.getContext(),
                    data.getShopImg() + "?imageView2/1/w/50/h/50", shopIcon);

            titleText.setText(data.getLiveTheme());
            contentText.setText(data.getRoomName());


            // The commission price shows only when the account is a senior player and the rate is
            // a non-zero percent. INVISIBLE rather than GONE keeps its space, so neighbouring
            // views don't shift between rows.
            if (AccountUtil.getInstance().isSeniorPlayer() && CommonUtil.isNonZeroPercent(data.getCommissionRate1())) {
                priceView.setPrice(data.getCommissionRate1());
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.INVISIBLE);
            }

            int livingFlag = data.getLiveingFlag();

            // The status view gets the living flag together with fan and watch counts, and redraws
            // itself from them.
            liveStateView.updateStatus(livingFlag, data.getFansNum(), data.getWatchNum(), true);

            sourceText.setText(data.getSourcePlace());

            // The listener is replaced on every bind so that it captures this row's data, not a
            // recycled row's data.
            contentLayout.setOnClickListener(v -> enterLive(data, v));

            setRedPackageDate(data.getRedBag(), redPacketImage);

        }

        private void enterLive(DoPushModel data, View v) {
            // Taps that ClickFilter reports as too fast after the previous one are ignored, so a
            // double tap opens the room only once.
            if (!ClickFilter.isFastClick()) {
                jumpLive(contentLayout.getContext(), data);
            }
        }
    }

    /**
     * Static because it uses nothing from the adapter. Its icon depends only on the model's
     * category id.
     */
    static class LiveIconHolder extends LiveListBaseOldHolder {

        private final ImageView iconView;

        LiveIconHolder(ViewGroup parent) {
            super(parent, 2131493743);
            iconView = $(2131298298);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel data) {
            // Concatenating with an empty string turns any value, null included, into text, so a
            // null id becomes "null" and takes the second icon.
            if (("" + data.chooseParentOrRoomcid(false)).equals("-1001")) {
                iconView.setImageResource(2131232649);
            } else {
                iconView.setImageResource(2131624044);
            }
        }
    }

    /**
     * Ignores the model and always shows the same title and description for an empty followed-live
     * list.
     */
    class LiveFollowEmptyHolder extends LiveListBaseOldHolder {

        private final View emptyView;
        private final TextView emptyTitleText;
        private final TextView emptyDescText;

        LiveFollowEmptyHolder(ViewGroup parent) {
            super(parent, 2131494173);
            emptyTitleText = $(2131301431);
            emptyDescText = $(2131301427);
            emptyView = $(2131303428);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel data) {
            emptyTitleText.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            emptyTitleText.setVisibility(View.VISIBLE);
            emptyTitleText.setText("还没有关注的直播呢");
            emptyView.setVisibility(View.VISIBLE);
            emptyDescText.setText("您还没有关注任何直播，快去关注吧！");
        }
    }

    /**
     * Lottery row bound to this adapter, with the same behaviour as LotteryLiveHolder. It keeps
     * currentModel so that timer callbacks can be matched to the row's current item.
     */
    class NewLotteryLiveHolder extends CountdownHolder<LotteryLiveModel> {

        private final TextView countdownText;
        private final TextView statusText;
        private final ImageView prizeImage;
        private final TextView roomNameText;
        private final TextView prizeNameText;
        private final TextView prizePriceText;
        private final TextView actionButton;
        private final TextView winStatusText;

        private LotteryLiveModel currentModel;

        public NewLotteryLiveHolder(ViewGroup parent) {
            super(NewLotteryLiveAdapter.this, parent, 2131493773);
            countdownText = $(2131303088);
            statusText = $(2131303086);
            prizeImage = $(2131297616);
            roomNameText = $(2131303089);
            prizeNameText = $(2131303083);
            prizePriceText = $(2131303055);
            actionButton = $(2131303046);
            winStatusText = $(2131303075);
        }

        @Override
        public void setData(LotteryLiveModel data) {
            super.setData(data);
            currentModel = data;
            //更新倒计时描述
            cancelTimerTask(data);
            // No task starts when the time difference is zero or less, and the drawn label is set
            // directly.
            if(currentModel.getTimeDiff()>0){
                startTimerTask(currentModel);
            }else {
                countdownText.setText("已开奖");
            }

            //设置奖品图片
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getPrizeImg());
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(2131232203);
            builder.setErrorRes(2131624474);
            ImageLoader.load(builder.build(), prizeImage);

            //待开奖
            if(TextUtils.equals(data.getLotteryStatus(), "0")){
                statusText.setText("进行中");
                countdownText.setVisibility(View.VISIBLE);
                winStatusText.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("进入直播间");
                // The room route opens from the enter button. Listeners and visibilities are reset
                // in each branch because holders are recycled.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeUtil.openUrl(getContext(), data.getRoomRoute());
                    }
                });
            }else {
                statusText.setText("已开奖");
                countdownText.setVisibility(View.INVISIBLE);
                winStatusText.setVisibility(View.VISIBLE);
                // After the draw, only a win shows the details button, which opens the order
                // route.
                if(data.isWinFlag()) {
                    winStatusText.setText("已中奖");
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("查看详情");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeUtil.openUrl(getContext(), data.getOrderRoute());
                        }
                    });
                }else {
                    actionButton.setVisibility(View.INVISIBLE);
                    winStatusText.setText("未中奖");
                }
            }

            roomNameText.setText(data.getRoomName());
            prizeNameText.setText(data.getPrizeName());
            prizePriceText.setText(data.getPrizePrice());
        }

        @Override
        public void onTimerFinish(String timerTaskName) {
            // The task-name check stops a finish event for an earlier model from marking this row
            // drawn.
            if(currentModel!=null &&TextUtils.equals(timerTaskName, currentModel.hashCode()+"")){
                countdownText.setText("已开奖");
            }
        }

        @Override
        public void onTimerTicks(String timerTaskName, long timer) {
            if(currentModel!=null &&TextUtils.equals(timerTaskName, currentModel.hashCode()+"")){
                // Integer division drops the remainder, so 59,999 gives 59 before formatting. An
                // empty clock falls back to "00:00".
                String clock = WwdzDateUtils.formatClockHms(timer/1000);
                clock = TextUtils.isEmpty(clock) ? "00:00" : clock;
                countdownText.setText("开奖倒计时 " + clock);
            }
        }
    }

    /**
     * Order matters: a follow flag of 1 wins first, so a followed room with id "-999" still gets
     * 1006, not 1003. The ids "-1", "-999", "-1000" and "-1001" are then compared as strings, and
     * any other id uses the model's own holder type.
     */
    public int resolveHolderType(DoPushModel data, int position) {
        if (data.getFollowFlag() == 1) {
            return 1006;
        }
        if (("" + data.chooseParentOrRoomcid(false)).equals("-1")) {
            return 1006;
        }
        if (("" + data.chooseParentOrRoomcid(false)).equals("-999")) {
            return 1003;
        }
        if (("" + data.chooseParentOrRoomcid(false)).equals("-1000")) {
            return 1004;
        }
        if (("" + data.chooseParentOrRoomcid(false)).equals("-1001")) {
            return 1008;
        }
        return data.getItemHolderType();
    }

    @Override
    public int getViewType(int position) {
        // Only type 4 models that are DoPushModel instances are refined. Any other type, or a type
        // 4 model of another class, returns -1 and is rendered by DefaultHolder.
        LiveTypeCommonModel model = getItem(position);
        int type = model.getAdapterType(position);
        if (type == 1) {
            return type;
        } else if (type == 2) {
            return type;
        } else if (type == 3) {
            return type;
        } else if (type == 4 && model instanceof DoPushModel) {
            return resolveHolderType((DoPushModel) model, position);
        }
        return -1;
    }

    /**
     * Builds the routing extras: the position as text, a fixed cateId of "-1", an empty
     * secondCateId, and the model's extra info and room id. These are passed with room type,
     * living flag and route to LiveRouteHelper.
     */
    public void jumpLive(Context context, DoPushModel data) {
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("position", data.getPosition() + "");
        extraInfo.put("cateId", "-1");
        extraInfo.put("secondCateId", "");
        extraInfo.put("extraInfo", data.getExtraInfo());
        extraInfo.put("roomId", data.getRoomId());

        LiveRouteHelper.routeLive(context, data.getRoomType(), data.getLiveingFlag(), data.getRouting(), extraInfo);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only for a GridLayoutManager, because other layout managers
        // have no span sizes to query.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    private void setRedPackageDate(LiveRedPackageModel redPackageDate, ImageView redPackageIv) {
        // A missing red packet hides the badge with GONE so it takes no space. Otherwise the badge
        // is shown and the dynamic image is loaded into it.
        if (redPackageDate == null) {
            redPackageIv.setVisibility(View.GONE);
        } else {
            redPackageIv.setVisibility(View.VISIBLE);
            GlideImageUtil.getInstance().loadError(redPackageIv.getContext(), redPackageDate.getDynamicImg(), redPackageIv, true);
        }
    }

    public void onSelectedIndexChanged(int index) {

    }

    public void onTabChanged(String currentLable) {

    }

    public void onSearchKeyword(String key) {

    }
}
