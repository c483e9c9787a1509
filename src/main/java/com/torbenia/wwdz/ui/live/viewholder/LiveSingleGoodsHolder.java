/*
 * Renders one live room as a list card with a goods preview and opens that room when the card is
 * tapped. setData fills the blurred share image, optional mark image, status tag, red-bag
 * animation, one promotion tag and either a goods row or a source-place line. Every optional part
 * has its visibility set on each bind, because recycled holders would otherwise keep the previous
 * room's state. The category ids and page index are read only when the card is clicked, so the
 * setters can be called before or after binding.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.live.LiveItemView;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.HashMap;
import java.util.Map;

public class LiveSingleGoodsHolder extends LiveListBaseHolder {

    private final ViewGroup container;
    private final ImageView shareImage;
    private final ImageView markImage;
    private final LiveTagView tagView;
    private final WwdzLottieAnimationView redBagAnimation;
    private final LiveItemView liveItemView;
    private final TextView themeText;
    private final TextView sourcePlaceText;
    private final TextView roomNameText;
    private final ImageView arrowImage;
    private final WwdzCommonTagView commonTagView;
    /**
     * Sent as "cateId" in the route data when the room is opened without a routing URL; null until
     * setCateId is called.
     */
    private String cateId;
    private String secondCateId;
    private String pageIndex;

    public LiveSingleGoodsHolder(ViewGroup container) {
        super(container, R.layout.holder_live_single_goods);
        this.container = (ViewGroup) $(R.id.v_container);
        shareImage = (ImageView) $(R.id.iv_share);
        TXCloudVideoView videoView = (TXCloudVideoView) $(R.id.tc_video_view);
        markImage = (ImageView) $(R.id.iv_mark);
        // --------- 【状态标识】start
        tagView = (LiveTagView) $(R.id.tag_icon);
        redBagAnimation = (WwdzLottieAnimationView) $(R.id.live_red_bag_animation);
        // --------- 【状态标识】end

        TextView titleText = (TextView) $(R.id.tv_title);
        liveItemView = (LiveItemView) $(R.id.goods_live_holder_view);
        themeText = (TextView) $(R.id.tv_theme);
        sourcePlaceText = (TextView) $(R.id.tv_live_place);
        roomNameText = (TextView) $(R.id.tv_room_name);
        TextView btnChatText = (TextView) $(R.id.btn_chat);
        arrowImage = (ImageView) $(R.id.iv_arrow);
        commonTagView = (WwdzCommonTagView) $(R.id.common_tag_view);
    }

    /**
     * Used only in the click handler, so a value set after setData still takes effect on the next
     * tap.
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    @Override
    public void setData(LiveRoomModel model) {
        super.setData(model);
        try {
            // The share image is blurred with a 2 dp radius and skips the memory cache.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getShareImg());
            builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
            builder.setSkipMemoryCache(true);

            ImageLoader.load(builder.build(), shareImage);
            // A non-empty mark URL shows the mark image with placeholder and error images cleared;
            // an empty or null one hides it.
            if (!TextUtils.isEmpty(model.getMarkImg())) {
                markImage.setVisibility(View.VISIBLE);
                builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getMarkImg());
                builder.clearPlaceholderAndError();
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), markImage);
            } else {
                markImage.setVisibility(View.GONE);

            }

            // 直播间状态标识
            LiveTagBean liveTagBean = new LiveTagBean();
            liveTagBean.setTagStyle(1001);
            liveTagBean.setLiveStatus(model.getLiveingFlag());
            liveTagBean.setFansNumber(model.getViewNumbers());
            liveTagBean.setWatchNumber(model.getWatchNum());
            tagView.setData(liveTagBean);

            // 红包动画
            if (model.getRedBag() != null) {
                redBagAnimation.setVisibility(View.VISIBLE);
                LottieLoader lottieLoader = LottieLoader.create();
                lottieLoader.setUrl(model.getRedBag().getLottieImg());
                lottieLoader.setImageAssetsFolder(model.getRedBag().getDynamicImg());
                lottieLoader.applyTo(redBagAnimation);
            } else {
                redBagAnimation.setVisibility(View.GONE);
            }

            // 推广标签
            commonTagView.setVisibility(View.GONE);
            // Priority: the first common tag, when present and non-null, wins over the ad label,
            // which wins over the first penetrate tag name.
            if (model.getCommonTags() != null && !model.getCommonTags().isEmpty() && model.getCommonTags().get(0) != null) {
                commonTagView.setData(model.getCommonTags().get(0));
                commonTagView.setVisibility(View.VISIBLE);
            } else if (model.isAd()) {
                WwdzCommonTagView.CommonTagModel tagModel = new WwdzCommonTagView.CommonTagModel();
                tagModel.setContent("推广");
                tagModel.setTextColor("#ccffffff");
                tagModel.setDrawableRes(R.drawable.bg_tag_popularize_small);
                commonTagView.setData(tagModel);
                commonTagView.setVisibility(View.VISIBLE);
            } else if (model.getPenetrateTagNameList() != null && !model.getPenetrateTagNameList().isEmpty() && model.getPenetrateTagNameList().get(0) != null) {
                String penetrateTagName = model.getPenetrateTagNameList().get(0);
                WwdzCommonTagView.CommonTagModel tagModel = new WwdzCommonTagView.CommonTagModel();
                tagModel.setContent(penetrateTagName);
                tagModel.setDrawableRes(R.drawable.bg_tag_grade);
                tagModel.setTextColor("#895900");
                commonTagView.setData(tagModel);
                commonTagView.setVisibility(View.VISIBLE);
            }

            // 商品信息
            if (ValueUtils.isNotEmptyCollection(model.getDisplayLiveItemList())) {
                liveItemView.setVisibility(View.VISIBLE);
                liveItemView.setData(model.getDisplayLiveItemList().get(0));
                themeText.setSingleLine(false);
                themeText.setMaxLines(2);
                sourcePlaceText.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
            } else {
                themeText.setSingleLine(true);
                sourcePlaceText.setVisibility(View.VISIBLE);
                liveItemView.setVisibility(View.GONE);
                arrowImage.setVisibility(View.GONE);
            }
            themeText.setText(model.getLiveTheme());
            // Set in both branches even when hidden, so the text is already current when the view
            // is shown again.
            sourcePlaceText.setText(model.getSourcePlace());
            roomNameText.setText(model.getRoomName());

            // Replaced on every bind, so the click handler always uses the model most recently
            // bound.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before any navigation happens.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // A non-empty routing URL takes priority; otherwise the room is opened
                    // directly from its type and live flag.
                    if (!TextUtils.isEmpty(model.getRouting())) { // 跳转路由
                        SchemeUtil.openUrl(getContext(), model.getRouting());
                    } else { // 直接跳转直播间
                        Map<String, String> dataRecordMap = new HashMap<>();
                        // Appending an empty string turns the position into text; for position 3
                        // the map holds "3".
                        dataRecordMap.put("position", model.getPosition() + "");
                        dataRecordMap.put("cateId", cateId);
                        dataRecordMap.put("secondCateId", secondCateId);
                        dataRecordMap.put("pageIndex", pageIndex);
                        dataRecordMap.put("roomId", model.getRoomId());
                        LiveRouteHelper.routeLiveNoScheme(getContext(), model.getRoomType(), model.getLiveingFlag(), dataRecordMap);
                    }
                }
            });

            // Each rebind overwrites the tag with this room's play URL.
            itemView.setTag(model.getPlayUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSecondCateId(String secondCateId) {
        this.secondCateId = secondCateId;
    }
}
