/*
 * Shows one live-room card in a VIP selected feed. init inflates the card layout into this view
 * and binds its children. setData fills the cover, tags, watch info, red bag animation, title and
 * shop row from a VIPSelectedLiveFeedItemModel, and installs the click routing. The video surface
 * is made transparent on every bind; getPlayingView exposes it with the play URL stored as its
 * tag, stop fades it in and release hides it again. refreshLayout swaps the card's aspect ratio
 * for a fixed height when the base class asks for it.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.home.view.live.LiveItemInfoView;
import com.torbenia.wwdz.ui.home.view.live.LiveShopInfoView;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

import java.util.Map;
import com.torbenia.wwdz.R;

public class VIPSelectedLiveFeedView extends WwdzFeedView implements IFeedListPlayItemView {
    /**
     * refreshLayout casts this view's layout params to ConstraintLayout.LayoutParams, so the
     * layout must keep it as a direct child of a ConstraintLayout.
     */
    @BindView(R.id.item_holder_view)
    View item_holder_view;

    @BindView(R.id.v_tx_cloud_video)
    TXCloudVideoView v_tx_cloud_video;
    @BindView(R.id.iv_live_cover)
    ImageView iv_live_cover;

    @BindView(R.id.v_live_tag)
    LiveTagView v_live_tag;

    @BindView(R.id.barrage_view_group)
    BarrageViewGroup barrage_view_group;
    @BindView(R.id.v_live_red_bag)
    WwdzLottieAnimationView v_live_red_bag;

    @BindView(R.id.tv_live_room_name)
    CustomFontSizeTextView tv_live_room_name;
    @BindView(R.id.v_live_shop_info)
    LiveShopInfoView v_live_shop_info;
    @BindView(R.id.v_live_item_info)
    LiveItemInfoView v_live_item_info;
    @BindView(R.id.commonTagView)
    WwdzCommonTagView commonTagView;


    public VIPSelectedLiveFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VIPSelectedLiveFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is false, so the inflated root is returned unattached and is added once by
        // addView below; both constructors run this, so each instance holds one child layout.
        View view = LayoutInflater.from(getContext()).inflate(2131494741, this, false);
        ButterKnife.bind(this, view);

        addView(view);
    }

    @Override
    public void pause() {
        // pause and resume hand this view to FeedListPlayItemActions as the IFeedListPlayItemView,
        // through its release and start methods.
        FeedListPlayItemActions.release(this);
    }

    @Override
    public void resume() {
        FeedListPlayItemActions.start(this);
    }

    @Override
    public void stop() {
        if (v_tx_cloud_video != null) {
            // Fades the video surface to fully opaque; release and setData set its alpha to 0, so
            // in this class this is the only step that makes it visible.
            v_tx_cloud_video.animate().alpha(1).start();
        }
    }

    @Override
    public void release() {
        if (v_tx_cloud_video != null) {
            // The running animation is cancelled first so a fade-in started by stop cannot raise
            // the alpha again after it is set to 0.
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);
        }
    }

    @Override
    protected void refreshLayout() {
        // fixedCardHeight and expandedCardHeight are inherited from WwdzFeedView.
        if (fixedCardHeight) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) item_holder_view.getLayoutParams();
            // The ratio is cleared so the explicit height is used instead of one derived from the
            // width; the float height is truncated, so 412.7 becomes 412 pixels.
            lp.dimensionRatio = null;
            lp.height = (int) expandedCardHeight;
            item_holder_view.setLayoutParams(lp);
        }
    }

    @Override
    public View getPlayingView() {
        return v_tx_cloud_video;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.LIVE;
    }

    public void setData(VIPSelectedLiveFeedItemModel item) {
        // Any exception while binding is printed and the remaining steps are skipped, so views set
        // before the failure keep the new values and the rest keep the previous item's.
        try {
            if (ValueUtils.isEmptyObject(item)) {
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so a null or empty small picture falls
            // back to the room image.
            String imageUrl = !TextUtils.isEmpty(item.getLiveSmallPicture()) ? item.getLiveSmallPicture() : item.getRoomImg();
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
            builder.setPlaceholderRes(2131232202);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), iv_live_cover);
            // The tag view is hidden first, so a recycled card shows no tag unless this item
            // supplies one. If both lists are present, the first common tag is applied after the
            // penetrate tag and wins.
            commonTagView.setVisibility(GONE);
            if (!ValueUtils.isEmptyCollection(item.getPenetrateTagNameList())) {
                WwdzCommonTagView.CommonTagModel commonTagModel = new WwdzCommonTagView.CommonTagModel();
                commonTagModel.setDrawableRes(2131231141);
                commonTagModel.setContent(item.getPenetrateTagNameList().get(0));
                commonTagModel.setTextColor("#895900");
                commonTagView.setData(commonTagModel);
                commonTagView.setVisibility(VISIBLE);
            }
            // The first common tag is checked for null separately, because a non-empty list may
            // still hold a null entry.
            if(ValueUtils.isNotEmptyCollection(item.getCommonTags())&&item.getCommonTags().get(0)!=null){
                commonTagView.setData(item.getCommonTags().get(0));
                commonTagView.setVisibility(VISIBLE);
            }
            // Resets the video surface on every bind so a recycled card does not keep showing the
            // previous item's stream until stop fades it in.
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);

            LiveTagBean liveTagBean = new LiveTagBean();
            liveTagBean.setTagStyle(1001);
            liveTagBean.setWatchNumber(item.getWatchNum());
            liveTagBean.setFansNumber(item.getViewNumbers());
            liveTagBean.setLiveStatus(item.getLiveingFlag());
            v_live_tag.setData(liveTagBean);

            // Without a red bag the animation view is hidden, so a recycled card cannot keep the
            // previous item's animation.
            if (item.getRedBag() != null) {
                v_live_red_bag.setVisibility(VISIBLE);
                LottieLoader lottieLoader = LottieLoader.create();
                lottieLoader.setUrl(item.getRedBag().getLottieImg());
                lottieLoader.setImageAssetsFolder(item.getRedBag().getDynamicImg());
                lottieLoader.applyTo(v_live_red_bag);
            } else {
                v_live_red_bag.setVisibility(GONE);
            }

            tv_live_room_name.setText(item.getLiveTheme());
            // Same fallback rule as the cover: the anchor's head image is used when the shop image
            // is null or empty.
            String shopImage = !TextUtils.isEmpty(item.getShopImg()) ? item.getShopImg() : item.getAnchorHeadImg();
            v_live_shop_info.setShopInfo(shopImage, item.getRoomName(), item.getSourcePlace());

            // A new listener replaces the old one on each bind and captures this item, so clicks
            // always act on the latest bound data.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (!AccountUtil.checkLogin()) {
                        return;
                    }
                    // Checks run in order: live flag 0 shows a toast message, 2 opens the preview
                    // screen, then a non-empty routing URL is opened, and only otherwise is the
                    // room opened by its id.
                    if (item.getLiveingFlag() == 0) {
                        ToastUtil.showToastMessage("该直播已结束");
                    } else if (item.getLiveingFlag() == 2) {
                        WWDZRouterJump.toLivePreview(getContext(), item.getRoomId(), 9002);
                    } else if (!TextUtils.isEmpty(item.getRouting())) {
                        SchemeUtil.openUrl(getContext(), item.getRouting());
                    } else {
                        // The room id is passed as a string under the key "roomId".
                        Map<String, String> arrayMap = new ArrayMap<>();
                        arrayMap.put("roomId", String.valueOf(item.getRoomId()));
                        LiveRouteHelper.routeToUserRoom(getContext(), arrayMap);
                    }
                }
            });

            // The play URL is stored on the same view that getPlayingView returns, so code holding
            // only that view can read the stream address.
            v_tx_cloud_video.setTag(item.getPlayUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
