/*
 * Binds a DoPushModel into a room card that may feature one goods item. All of setData runs inside
 * one try block, so an exception at any step is printed and the later views keep their previous
 * contents. It loads the share image and an optional corner mark, fills the live-status tag,
 * toggles the red-bag animation, chooses one corner tag, and switches the theme layout on whether
 * goods exist. It also stores the play URL as the item view's tag. Root-layout taps go to
 * LiveRouteHelper with an extra map built from the model and from the category and page fields as
 * they stand at tap time.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.ui.home.view.live.LiveItemView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView.CommonTagModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的直播间列表，包含商品
 */
public class LiveNewWithGoodsHolder extends LiveListBaseOldHolder {
    private final ViewGroup rootLayout;
    private final ImageView shareImage;
    private final ImageView markImage;
    private final LiveTagView tagView;
    private final LiveItemView liveItemView;
    private final TextView themeText;
    private final TextView sourceText;
    private final ImageView listIcon;
    private final WwdzLottieAnimationView redBagView;
    private final TextView roomNameText;
    private String cateId;
    private String secondCateId;
    private String pageIndex;
    private final WwdzCommonTagView commonTagView;

    /**
     * Views that setData never touches, such as the video view and two title texts, are looked up
     * into locals only.
     */
    public LiveNewWithGoodsHolder(ViewGroup parent) {
        super(parent, 2131493760);
        rootLayout = $(2131297704);
        shareImage = $(2131298503);
        TXCloudVideoView videoView = $(2131303042);
        markImage = $(2131298504);
        tagView = $(2131303479);
        redBagView = $(2131303473);
        TextView sourceTitle = $(2131301846);
        liveItemView = $(2131303472);
        themeText = $(2131301930);
        sourceText = $(2131302735);
        roomNameText = $(2131302504);
        TextView liveListTitle = $(2131301905);
        listIcon = $(2131298126);
        commonTagView = $(2131296942);
    }

    @Override
    public void setData(DoPushModel model) {
        // Lets the base holder receive the model before this class binds its own views.
        super.setData(model);
        try {
            RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(getContext(), model.getShareImg());
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), shareImage);
            // 角标
            if (!TextUtils.isEmpty(model.getMarkImg())) {
                markImage.setVisibility(View.VISIBLE);
                requestBuilder = RequestBuilder.fromContextUrl(getContext(), model.getMarkImg());
                // Clearing the placeholder and error images means no default image is drawn in the
                // mark slot.
                requestBuilder.clearPlaceholderAndError();
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), markImage);
            } else {
                markImage.setVisibility(View.GONE);
            }
            // 直播状态的 view
            LiveTagBean liveTagBean = new LiveTagBean();
            liveTagBean.setTagStyle(1001);
            liveTagBean.setLiveStatus(model.getLiveingFlag());
            liveTagBean.setFansNumber(model.getFansNum());
            liveTagBean.setWatchNumber(model.getWatchNum());
            tagView.setData(liveTagBean);

            // The red bag is shown only when the model has one. The else branch hides it so that a
            // row without a red bag does not keep a view made visible by earlier data.
            if (model.getRedBag() != null) {
                redBagView.setVisibility(View.VISIBLE);
                LottieLoader lottieLoader = LottieLoader.create();
                lottieLoader.setUrl(model.getRedBag().getLottieImg());
                lottieLoader.setImageAssetsFolder(model.getRedBag().getDynamicImg());
                lottieLoader.applyTo(redBagView);
            } else {
                redBagView.setVisibility(View.GONE);
            }

            // Hiding the tag first means only a matching branch makes it visible. For example, a
            // penetrate list whose first entry is null leaves it hidden.
            commonTagView.setVisibility(View.GONE);
            // Besides the emptiness check, the first tag must be non-null. A list of [null] falls
            // through to the ad and penetrate branches.
            if (model.getCommonTags() != null && !model.getCommonTags().isEmpty()
                    && model.getCommonTags().get(0) != null) {
                CommonTagModel commonTagModel = model.getCommonTags().get(0);
                commonTagView.setData(commonTagModel);
                commonTagView.setVisibility(View.VISIBLE);
            } else if (model.isAd()) {
                // 广告展示优先级
                CommonTagModel commonTagModel = new CommonTagModel();
                commonTagModel.setContent("推广");
                commonTagModel.setTextColor("#ccffffff");
                commonTagModel.setDrawableRes(2131231495);
                commonTagView.setData(commonTagModel);
                commonTagView.setVisibility(View.VISIBLE);
            } else if (model.getPenetrateTagNameList() != null && !model.getPenetrateTagNameList().isEmpty()) {
                if (model.getPenetrateTagNameList().get(0) != null) {
                    String txt = model.getPenetrateTagNameList().get(0);
                    CommonTagModel commonTagModel = new CommonTagModel();
                    commonTagModel.setContent(txt);
                    commonTagModel.setDrawableRes(2131231141);
                    commonTagModel.setTextColor("#895900");
                    commonTagView.setData(commonTagModel);
                    commonTagView.setVisibility(View.VISIBLE);
                }
            }

            // With goods, the first display item is shown, the theme may wrap to two lines, the
            // source is hidden and the list icon is shown. Without goods, the reverse applies.
            // Both branches set every affected view, so nothing carries over from an earlier bind.
            if (ValueUtils.isNotEmptyCollection(model.getDisplayLiveItemList())) {
                liveItemView.setVisibility(View.VISIBLE);
                liveItemView.setData(model.getDisplayLiveItemList().get(0));
                themeText.setSingleLine(false);
                themeText.setMaxLines(2);
                sourceText.setVisibility(View.GONE);
                listIcon.setVisibility(View.VISIBLE);
            } else {
                themeText.setSingleLine(true);
                sourceText.setVisibility(View.VISIBLE);
                liveItemView.setVisibility(View.GONE);
                listIcon.setVisibility(View.GONE);
            }
            // The text is set after the line mode is chosen above; sourceText is filled even while
            // hidden.
            themeText.setText(model.getLiveTheme());
            sourceText.setText(model.getSourcePlace());
            roomNameText.setText(model.getRoomName());
            // There is no routing-scheme shortcut here, so every tap that passes isQuickClick goes
            // through LiveRouteHelper. The model is captured, but cateId, secondCateId and
            // pageIndex are read from the fields when tapped.
            rootLayout.setOnClickListener(view -> {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                Map<String, String> extra = new HashMap<>();
                // Concatenation turns the position into text, so a position of 5 is sent as "5".
                extra.put("position", "" + model.getPosition());
                extra.put("cateId", cateId);
                extra.put("secondCateId", secondCateId);
                extra.put("pageIndex", pageIndex);
                extra.put("roomId", model.getRoomId());
                LiveRouteHelper.routeLiveNoScheme(getContext(), model.getRoomType(), model.getLiveingFlag(), extra);
            });

            // The play URL is kept on the item view, so it can be read back from the view alone.
            itemView.setTag(model.getPlayUrl());
        } catch (Exception e) {
            // Failures are only printed; the card keeps whatever was bound before the failing
            // step.
            e.printStackTrace();
        }
    }

}
