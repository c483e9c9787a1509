/*
 * Binds one recommended live room into a grid card: cover, host avatar, name, theme, commission,
 * live state, place and red-packet badge. bindItem stores the model in the public goodsModel
 * field; the video view and danmu view are public for outside use. A click opens the room in one
 * of two ways, depending on the live flag.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.order.manager.LivePlayerManager;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DecimalCompareUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.glide.ImageLoader;

/**
 * 为您推荐商品\直播
 */

public class NormalRecommendLiveViewHolder extends BaseRViewHolder<GoodsDetailModel> {


    /**
     * Holds the most recent model passed to bindItem; it is null until the first bind.
     */
    public GoodsDetailModel goodsModel;

    private SearchEarnPrice commissionView = (SearchEarnPrice) $(R.id.v_commission);
    private CardView liveCard = (CardView) $(R.id.cvLive);
    private ImageView coverImage = (ImageView) $(R.id.iv_image);
    private ImageView headImage = (ImageView) $(R.id.iv_head);
    private TextView nameText = (TextView) $(R.id.tv_name);
    private TextView contentText = (TextView) $(R.id.tv_content);
    private TextView addressText = (TextView) $(R.id.tv_address);

    private SmallLiveStateStyleView liveStateView = (SmallLiveStateStyleView) $(R.id.lsv_live_state);
    // 视频播放器
    public TXCloudVideoView videoView = (TXCloudVideoView) $(R.id.video_view);
    // 直播红包
    private ImageView redPackageImage = (ImageView) $(R.id.iv_red_package);
    // 弹幕
    public BarrageViewGroup danmuView = (BarrageViewGroup) $(R.id.view_danmu);

    private TextView followLiveTip = (TextView) $(R.id.text_follow_live_tip);

    /**
     * Place icon shown at the start of the address text; its bounds are set once in the
     * constructor.
     */
    private Drawable addressDrawable;
    private final Context context;

    public NormalRecommendLiveViewHolder(ViewGroup parent, LivePlayerManager livePlayManager) {
        super(parent, R.layout.item_normal_recommend_live);
        context = parent.getContext();
        addressDrawable = context.getResources().getDrawable(R.mipmap.icon_live_address_white);
        // setCompoundDrawables draws using the drawable's own bounds, so without these bounds the
        // place icon would not appear.
        addressDrawable.setBounds(0, 0, addressDrawable.getMinimumWidth(), addressDrawable.getMinimumHeight());
        // The danmu view is made visible once per holder, not on each bind.
        danmuView.setVisibility(View.VISIBLE);
    }

    public void bindItem(GoodsDetailModel model) {
        this.goodsModel = model;

        // A followed room shows the follow tip; any other room hides it.
        if (model.isFollow()) {
            followLiveTip.setVisibility(View.VISIBLE);
        } else {
            followLiveTip.setVisibility(View.GONE);
        }

        ImageLoader.ImageLoadBuilder builder = ImageLoader.ImageLoadBuilder
                .fromContextUrl(context, model.getRoomImg());
        // The cover is cropped with rounded corners of 6 dp radius.
        ImageLoader.load(builder.setCircleCrop(true)
                .setCropRadius(ScreenUtils2.dp2px(6.0F)).build(), coverImage);

        // The avatar prefers the shop image and falls back to the live user's logo when the shop
        // image is empty; the default head image covers load errors.
        String url = "";
        if (!TextUtils.isEmpty(model.getShopImg())) {
            url = model.getShopImg();
        } else {
            url = model.getLiveUserLogo();
        }
        ImageLoader.ImageLoadBuilder userLogoBuilder = ImageLoader.ImageLoadBuilder
                .fromContextUrl(context, url).setPlaceholderAndErrorRes(R.mipmap.icon_live_default_head);
        ImageLoader.load(userLogoBuilder.setCropEnabled(true).build(), headImage);
        nameText.setText(model.getRoomName());
        contentText.setText(model.getLiveTheme());
        // INVISIBLE rather than GONE keeps the commission slot's space, so the layout does not
        // shift between items. setBuyEarn(false) clears a recycled cell's buy-earn symbol before the
        // new commission rate.
        if (AccountUtil.checkLogin()) {
            if (DecimalCompareUtil.isGreaterThan(model.getCommissionRate(), "0")) {
                commissionView.setBuyEarn(false);
                commissionView.setPrice(model.getCommissionRate());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }
        } else {
            commissionView.setVisibility(View.INVISIBLE);
        }
        int state = model.getLiveingFlag();
        // The live flag and both viewer counts go to the state badge, which decides how to show
        // them.
        liveStateView.bindStatus(state, model.getViewNumbers(), model.getWatchNum(), false);
        // 地址处理
        if (TextUtils.isEmpty(model.getSourcePlace())) {
            addressText.setCompoundDrawables(null, null, null, null);
            addressText.setText("");
        } else {
            addressText.setCompoundDrawables(addressDrawable, null, null, null);
            addressText.setText(model.getSourcePlace());
        }
        // The listener is set again on each bind so the click uses this model.
        liveCard.setOnClickListener(v -> onLiveClick(model, v));

        showRedPackage(model.getRedBag(), redPackageImage);
    }

    private void onLiveClick(GoodsDetailModel model, View v) {
        // Rapid repeat taps are dropped; a live flag of 1 opens the room with the model's extra
        // info, 2 opens the live room page, and any other flag does nothing.
        if(!ClickFilter.isFastClick()){
            if(model.getLiveingFlag() == 1){
                // 根据附加字段
                CommonUtil.openLiveRoomWithExtra(context, model.getRoomId(), "",  model.getExtraInfo());
            }else if (model.getLiveingFlag() == 2){
                BusinessRouter.openLiveRoomPage(context, model.getRoomId(),9002);
            }
        }
    }
    // 显示红包
    private void showRedPackage(LiveRedPackageModel redBag, ImageView redPackageImage) {
        // A non-null red bag shows the badge with its dynamic image; null hides it, which also
        // clears a recycled cell's badge.
        if(redBag != null){
            redPackageImage.setVisibility(View.VISIBLE);

            ImageLoader.ImageLoadBuilder builder = ImageLoader.ImageLoadBuilder
                    .fromContextUrl(context, redBag.getDynamicImg())
                    .setTransitionEnabled(true);
            ImageLoader.load(builder.build(), redPackageImage);

        }else {
            redPackageImage.setVisibility(View.GONE);
        }
    }
}
