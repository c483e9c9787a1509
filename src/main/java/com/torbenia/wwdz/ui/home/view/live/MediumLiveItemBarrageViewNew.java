/*
 * A feed card for a live room showing a cover, tags, viewer counts, an optional animated red bag,
 * shop info, one featured item and a video surface. A click acts according to the room's live
 * status. setData rebinds every part from one feed model, and it sets the click handler and the
 * video view's tag, which holds the play URL, last. stop fades the video surface in, and release
 * cancels the fade and hides the surface. pause and resume pass this card to
 * FeedListPlayItemActions.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

import java.util.Map;

/**
 * 中等直播轮播图弹幕版
 */
public class MediumLiveItemBarrageViewNew extends FrameLayout implements IFeedListPlayItemView {

    @BindView(2131298280)
    ImageView iv_live_cover;

    @BindView(2131301828)
    CustomFontSizeTextView tv_live_room_name;

    @BindView(2131300160)
    LiveTagView v_live_tag;

    @BindView(2131297561)
    View item_holder_view;

    @BindView(2131297409)
    LiveItemInfoView v_live_item_info;

    @BindView(2131298316)
    LiveShopInfoView v_live_shop_info;

    @BindView(2131298304)
    WwdzLottieAnimationView v_live_red_bag;

    @BindView(2131298569)
    TXCloudVideoView v_tx_cloud_video;

    @BindView(2131296880)
    WwdzCommonTagView commonTagView;

    @BindView(2131296423)
    BarrageViewGroup barrage_view_group;

    public MediumLiveItemBarrageViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating without attaching still uses this view to build layout params; the fields are
        // bound against the inflated tree, which is then added as a child.
        View itemView = LayoutInflater.from(getContext()).inflate(2131493966, this, false);
        ButterKnife.bind(this, itemView);
        addView(itemView);
    }

    /**
     * 视频View渐显
     */
    @Override
    public void stop() {
        if(v_tx_cloud_video != null) {
            // The animation runs from the current alpha to 1, so a surface hidden by release fades
            // in.
            v_tx_cloud_video.animate().alpha(1).start();
        }
    }

    /**
     * 隐藏视频View
     */
    @Override
    public void release() {
        if(v_tx_cloud_video != null) {
            // Cancelling first stops a running fade-in from overwriting the zero alpha set next.
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);
        }
    }

    @Override
    public View getPlayingView() {
        return v_tx_cloud_video;
    }

    @Override
    public IFeedListPlayItemView.TYPE getViewType() {
        return IFeedListPlayItemView.TYPE.LIVE;
    }

    public void setData(VIPSelectedLiveFeedItemModel item) {
        try {
            // A null item returns at once, leaving the previous item's content showing.
            if(ValueUtils.isNull(item)) return;
            String live_img;
            // The small picture is used when non-empty; otherwise the room image is used, even if
            // it is empty too.
            if (!TextUtils.isEmpty(item.getLiveSmallPicture())) {
                live_img = item.getLiveSmallPicture();
            } else {
                live_img = item.getRoomImg();
            }
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), live_img);
            requestBuilder.setPlaceholderRes(2131232202);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(),iv_live_cover);

            // The tag is hidden first so that an item with no tags clears one left from an earlier
            // item. The common tag is applied after the penetrate tag, so when both lists have
            // entries the first common tag wins; for example, penetrate ["A"] plus common tag B
            // shows B.
            commonTagView.setVisibility(GONE);
            if (!ValueUtils.isEmptyList(item.getPenetrateTagNameList())){
                //标签
                WwdzCommonTagView.CommonTagModel item1 = new WwdzCommonTagView.CommonTagModel();
                item1.setDrawableRes(2131231141);
                item1.setContent(item.getPenetrateTagNameList().get(0));
                item1.setTextColor("#895900");
                commonTagView.setData(item1);
                commonTagView.setVisibility(VISIBLE);
            }
            if (ValueUtils.isNotEmptyList(item.getCommonTags()) && item.getCommonTags().get(0) != null){
                //标签
                commonTagView.setData(item.getCommonTags().get(0));
                commonTagView.setVisibility(VISIBLE);
            }

            // Resetting alpha on every bind keeps a reused card from showing the previous item's
            // surface, and cancelling first stops an unfinished fade from raising it again.
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);

            // The tag gets the watch count, the fan count from getViewNumbers and the live flag;
            // style 1001 is passed as is.
            LiveTagBean item1 = new LiveTagBean();
            item1.setTagStyle(1001);
            item1.setWatchNumber(item.getWatchNum());
            item1.setFansNumber(item.getViewNumbers());
            item1.setLiveStatus(item.getLiveingFlag());
            v_live_tag.setData(item1);

            // With a red bag, the Lottie animation loads from its URL, using the dynamic image as
            // the assets folder. Without one, the view is hidden so a reused card drops the old
            // animation.
            if (item.getRedBag() != null) {
                v_live_red_bag.setVisibility(View.VISIBLE);
                LottieLoader lottieLoader = LottieLoader.create();
                lottieLoader.setUrl(item.getRedBag().getLottieImg());
                lottieLoader.setImageAssetsFolder(item.getRedBag().getDynamicImg());
                lottieLoader.applyTo(v_live_red_bag);
            } else {
                v_live_red_bag.setVisibility(View.GONE);
            }

            tv_live_room_name.setText(item.getLiveTheme());

            String shop_logo;
            // The shop image is used first, falling back to the anchor's head image;
            // LiveShopInfoView then trims the location.
            if (!TextUtils.isEmpty(item.getShopImg())) {
                shop_logo = item.getShopImg();
            } else {
                shop_logo = item.getAnchorHeadImg();
            }
            v_live_shop_info.setShopInfo(shop_logo, item.getRoomName(), item.getSourcePlace());

            // The featured item is the live item when present, otherwise the first displayed item;
            // with neither, the item block is hidden.
            if (item.getLiveItem() != null) {
                v_live_item_info.setVisibility(View.VISIBLE);
                v_live_item_info.setItemInfo(item.getLiveItem().getImage(), item.getLiveItem().getTitle(), item.getLiveItem().getSalePrice());
            } else if (ValueUtils.isNotEmptyList(item.getDisplayLiveItemList())) {
                v_live_item_info.setVisibility(View.VISIBLE);
                v_live_item_info.setItemInfo(item.getDisplayLiveItemList().get(0).getImage(), item.getDisplayLiveItemList().get(0).getTitle(), item.getDisplayLiveItemList().get(0).getSalePrice());
            } else {
                v_live_item_info.setVisibility(View.GONE);
            }

            // Each bind replaces the listener with one that captures this item, so a click acts on
            // the latest bound data.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickFilter.isFastClick()) return;
                    //直播状态，0：已结束，2：预告
                    if (item.getLiveingFlag() == 0) {
                        ToastUtil.showToastMessage("该直播已结束");
                    } else if(item.getLiveingFlag() == 2) {
                        // Preview rooms open the preview page with the room id and the fixed value
                        // 9002.
                        WWDZRouterJump.toLivePreview(getContext(), item.getRoomId(), 9002);
                    } else {
                        // Live rooms open the item's routing URL when it is present; otherwise
                        // they go to the user room, with the room id passed as a string parameter.
                        if (!TextUtils.isEmpty(item.getRouting())) {
                            SchemeUtil.openUrl(getContext(), item.getRouting());
                        }  else {
                            Map<String, String> params = new ArrayMap<>();
                            params.put("roomId", String.valueOf(item.getRoomId()));
                            LiveRouteHelper.routeToUserRoom(getContext(),params);
                        }
                    }
                }
            });
            // The tag is set last, so an exception earlier in setData leaves the previous play URL
            // on it.
            v_tx_cloud_video.setTag(item.getPlayUrl());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MediumLiveItemBarrageViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void pause() {
        // pause hands this card to FeedListPlayItemActions.release, and resume hands it to start.
        FeedListPlayItemActions.release(this);
    }

    @Override
    public void resume() {
        FeedListPlayItemActions.start(this);
    }
}
