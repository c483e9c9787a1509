/*
 * A card view that shows one live room: a rounded cover image, an animated live marker, the theme
 * text, an optional red-bag image and a live status badge. The constructor inflates the child
 * views once, and each setData call with a DoPushModel rebinds them and replaces the click
 * listener. A click opens the room through CommonUtil and then sends a tracking event of type 6 to
 * TrackManager, describing the same cover image the card loaded.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * @describe 首页banner直播卡片
 */
public class HomeBannerLiveCardView extends FrameLayout {
    private ImageView imageView;
    private SmallLiveStateStyleView liveStateView;
    private TextView contentView;
    private ImageView livingGifView;
    private ImageView redPackageView;
    /**
     * Load options for the cover: the bitmap skips the memory cache and only the transformed
     * result is cached on disk. It is center-cropped before its 6 dp corners are rounded, so the
     * rounding follows the cropped frame.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.mipmap.ic_load_list_placeholder)
            .error(R.mipmap.ic_load_list_error)
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6F))});

    public HomeBannerLiveCardView(Context context) {
        this(context, null);
    }

    public HomeBannerLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Inflating with this view as the parent attaches the layout's children here, so the
        // lookups below search inside it.
        View view = View.inflate(getContext(), R.layout.home_live_banner_child_card_view, this);
        imageView = view.findViewById(R.id.iv_image);
        liveStateView = view.findViewById(R.id.lsv_live_state);
        contentView = view.findViewById(R.id.tv_content);
        livingGifView = view.findViewById(R.id.list_living_gif);
        redPackageView = view.findViewById(R.id.iv_red_package);
    }

    /**
     * A null model hides the card with INVISIBLE, which keeps its space in the row of cards, and
     * returns before any child view is touched.
     */
    public void setData(final DoPushModel model){
        if (model == null) {
            setVisibility(View.INVISIBLE);
            return;
        }
        // The cover is the small live picture when it is non-empty, else the room image; the click
        // handler repeats this choice so the tracked image matches the shown one.
        String img = model.getLiveSmallPicture();
        if(TextUtils.isEmpty(img)){
            img = "";
        }
        if(TextUtils.isEmpty(img)) {
            img = model.getRoomImg();
        }
        ImageLoader.getInstance().loadImage(getContext(), img, imageView, requestOptions);
        ImageLoader.getInstance().loadResource(getContext(), R.drawable.live_list_life,livingGifView);
        contentView.setText(model.getLiveTheme());
        // The red-bag image appears only when the model carries a red bag; otherwise the view is
        // GONE and takes no space.
        if(model.getRedBag() != null){
            redPackageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(redPackageView.getContext(), model.getRedBag().getDynamicImg(), redPackageView, true);
        } else {
            redPackageView.setVisibility(GONE);
        }
        liveStateView.bindStatus(model.getLiveingFlag(), model.getFansNum(), model.getWatchNum(), false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns before navigating or tracking whenever ClickFilter.isFastClick is true.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                CommonUtil.openLiveRoomWithExtra(getContext(), model.getRoomId(), "", model.getExtraInfo());
                // Tracking runs after navigation in its own try, so an exception while building or
                // sending the event is swallowed and the room still opens.
                try {
                    ViewTrackBean bean = new ViewTrackBean();
                    String img = model.getLiveSmallPicture();
                    if(TextUtils.isEmpty(img)){
                        img = "";
                    }
                    if(TextUtils.isEmpty(img)) {
                        img = model.getRoomImg();
                    }
                    bean.setImage(img);
                    bean.setType(6);
                    // The sequence is the model's own position value, unlike
                    // HomeBannerLiveView.getTrackList, which derives it from the page index.
                    bean.setSequence(model.getPosition());
                    bean.setJumpurl(model.getH5LiveUrl());
                    bean.setId(model.getRoomId());
                    bean.setElement(HomeBannerLiveCardView.class.getCanonicalName());
                    TrackManager.getInstance().track(getContext(), bean);
                } catch (Exception e){
                }
            }
        });
    }
}
