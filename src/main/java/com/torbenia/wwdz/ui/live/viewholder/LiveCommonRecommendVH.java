/*
 * Binds one LiveRoomModel into a list row. setData loads the blurred cover, shows or hides the
 * red-bag animation, fills the shop info, theme and live-status views, picks at most one corner
 * tag, and stores the play URL as the item view's tag. A tap on the root layout goes to
 * jumpToRoom. jumpToRoom prefers the model's routing scheme. Otherwise it builds an extra map from
 * the model and from the cateId, secondCateId and pageIndex fields. Those three fields are read at
 * tap time, so whatever the setters last stored is what gets passed on.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.ui.home.view.live.LiveInfoView;
import com.torbenia.wwdz.ui.home.view.live.LiveShopModel;
import com.torbenia.wwdz.ui.live.model.LiveItemTrackBean;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView.CommonTagModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播列表-普通直播类型
 */
public class LiveCommonRecommendVH extends LiveListBaseHolder {

    private ConstraintLayout rootLayout;
    private ImageView coverImage;
    private LiveInfoView infoView;
    private TextView themeText;
    private LiveTagView liveTagView;
    private String cateId;
    private String secondCateId;
    private String pageIndex;
    private WwdzLottieAnimationView redBagView;
    private WwdzCommonTagView commonTagView;

    /**
     * Calls the base constructor with a null parent and a zero layout id.
     */
    protected LiveCommonRecommendVH() {
        super(null, 0);
    }

    /**
     * Runs on a root-layout tap, and a tap that ClickFilter reports as fast is dropped. A
     * non-empty routing string wins: it is opened as a scheme and the extra map is never built.
     * Otherwise the room is opened through LiveRouteHelper using the room type and live flag.
     */
    private void jumpToRoom(LiveRoomModel liveModel, View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(liveModel.getRouting())) {
            SchemeUtil.openUrl(getContext(), liveModel.getRouting());
            return;
        }
        Map<String, String> extra = new HashMap<>();
        // Concatenating with an empty string turns the position into text, so a position of 3 is
        // stored as "3".
        extra.put("position", liveModel.getPosition() + "");
        // These values come from the setters and are still null if a setter was never called;
        // HashMap accepts null values.
        extra.put("cateId", cateId);
        extra.put("secondCateId", secondCateId);
        extra.put("pageIndex", pageIndex);
        extra.put("roomId", liveModel.getRoomId());
        // 跳转至直播间
        LiveRouteHelper.routeLiveNoScheme(getContext(), liveModel.getRoomType(), liveModel.getLiveingFlag(), extra);
    }


    /**
     * 列表页来源
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setData(LiveRoomModel data) {
        // A null or empty small picture becomes an empty string, so the request builder always
        // gets a non-null URL.
        String coverUrl = TextUtils.isEmpty(data.getLiveSmallPicture()) ? "" : data.getLiveSmallPicture();
        RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(coverImage.getContext(), coverUrl);
        requestBuilder.setPlaceholderRes(2131232202);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(CommonUtil.dp2px(2.0F));
        ImageLoader.load(requestBuilder.build(), coverImage);
        // The red-bag animation is shown only when the model has a red-bag object, loaded from its
        // Lottie URL with its dynamic image folder as the assets folder. The else branch hides it
        // so that a row without a red bag does not keep a view made visible by earlier data.
        if (data.getRedBag() != null) {
            redBagView.setVisibility(View.VISIBLE);
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl(data.getRedBag().getLottieImg());
            lottieLoader.setImageAssetsFolder(data.getRedBag().getDynamicImg());
            lottieLoader.applyTo(redBagView);
        } else {
            redBagView.setVisibility(View.GONE);
        }
        // Shop logo, source place and room name are copied into a fresh LiveShopModel for the info
        // view.
        LiveShopModel liveShopModel = new LiveShopModel();
        liveShopModel.setLogoUrl(data.getShopImg());
        liveShopModel.setShopAddress(data.getSourcePlace());
        liveShopModel.setRoomName(data.getRoomName());
        infoView.setData(liveShopModel);
        themeText.setText(data.getLiveTheme());

        // Tag style 1001 is passed through unchanged together with live status, fan count and
        // watch count.
        LiveTagBean liveTagBean = new LiveTagBean();
        liveTagBean.setTagStyle(1001);
        liveTagBean.setLiveStatus(data.getLiveingFlag());
        liveTagBean.setFansNumber(data.getFansNum());
        liveTagBean.setWatchNumber(data.getWatchNum());
        liveTagView.setData(liveTagBean);
        // The listener captures this call's data, so each rebind replaces it with one for the new
        // room.
        rootLayout.setOnClickListener(view -> jumpToRoom(data, view));
        // Corner tag priority is the first common tag, then the ad tag, then the first penetrate
        // tag name. Hiding it first means a row matching none stays hidden. For example, empty
        // common tags, isAd true and a penetrate list ["x"] show the ad tag, not "x".
        commonTagView.setVisibility(View.GONE);
        if (ValueUtils.isNotEmptyCollection(data.getCommonTags())) {
            // Only the first common tag is shown; any later ones are ignored.
            CommonTagModel commonTagModel = data.getCommonTags().get(0);
            commonTagView.setVisibility(View.VISIBLE);
            commonTagView.setData(commonTagModel);
        } else if (data.isAd()) {
            // 广告展示优先级
            CommonTagModel commonTagModel = new CommonTagModel();
            commonTagModel.setContent("推广");
            commonTagModel.setTextColor("#ccffffff");
            commonTagModel.setDrawableRes(2131231495);
            commonTagView.setVisibility(View.VISIBLE);
            commonTagView.setData(commonTagModel);
        } else if (data.getPenetrateTagNameList() != null && !data.getPenetrateTagNameList().isEmpty()) {
            // A null first name leaves the tag hidden, because visibility was already set to GONE
            // above.
            if (data.getPenetrateTagNameList().get(0) != null) {
                String txt = data.getPenetrateTagNameList().get(0);
                CommonTagModel commonTagModel = new CommonTagModel();
                commonTagModel.setContent(txt);
                commonTagModel.setDrawableRes(2131231141);
                commonTagModel.setTextColor("#895900");
                commonTagView.setVisibility(View.VISIBLE);
                commonTagView.setData(commonTagModel);
            }
        } else {
            commonTagView.setVisibility(View.GONE);
        }
        LiveItemTrackBean liveItemTrackBean = new LiveItemTrackBean();
        liveItemTrackBean.setId(data.getRoomId());
        liveItemTrackBean.setType("4");
        // The play URL is kept on the item view, so it can be read back from the view alone.
        itemView.setTag(data.getPlayUrl());
    }

    /**
     * Stored here and sent as pageIndex in the extra map on the next accepted tap.
     */
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 列表页的二级分类
     */
    public void setSecondCateId(String secondCateId) {
        this.secondCateId = secondCateId;
    }
}
