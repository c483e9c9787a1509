/*
 * Builds a live block: a blurred background banner with a left image and three square room tiles
 * from layout_new_home_head_live. The constructors inflate and bind the views and size the tiles
 * from the screen width. setLiveModelData fills the banner and tiles from a NewHomeLiveModel,
 * reports a show event for the banner and for each bound room, and installs click listeners.
 * Clicks open the matching URL through SchemeUtil and report a click through the same left or
 * right tracking helper.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.nirvana.model.bean.NewHomeLiveModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class NewHomeHeadLiveModelView extends ConstraintLayout{
    @BindView(R.id.live_bg)
    ImageView liveBg;
    @BindView(R.id.live_child_1)
    View liveChild1;
    @BindView(R.id.live_child_2)
    View liveChild2;
    @BindView(R.id.live_child_3)
    View liveChild3;
    @BindView(R.id.live_left_image)
    ImageView liveLeftImage;

    /**
     * These are looked up per tile in initView, because all three tiles reuse the same child ids;
     * ButterKnife binds only the tile roots.
     */
    private ImageView liveChild1Image;
    private ImageView liveChild2Image;
    private ImageView liveChild3Image;

    private TextView liveChild1Title;
    private TextView liveChild2Title;
    private TextView liveChild3Title;

    private WwdzLottieAnimationView liveChild1Lottie;
    private WwdzLottieAnimationView liveChild2Lottie;
    private WwdzLottieAnimationView liveChild3Lottie;

    public NewHomeHeadLiveModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewHomeHeadLiveModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sends one banner tracking event under a fixed button name: a click upload when isClick is
     * true, otherwise a show upload, carrying the trace info and jump URL.
     */
    private void reportLeftTrack(View v,boolean isClick,String agentTraceInfo,String jumpUrl){
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        trackViewData.setButtonName("首页直播资源位_左侧");
        trackViewData.setJumpUrl(jumpUrl);
        if(isClick){
            TrackUtil.get().report().uploadElementClick(v, trackViewData);
        }else{
            TrackUtil.get().report().uploadElementShow(v, trackViewData);
        }
    }

    /**
     * Mirrors reportLeftTrack with the room tiles' button name; callers pass the tile root, not
     * the tapped image.
     */
    private void reportRightTrack(View v,boolean isClick,String agentTraceInfo,String jumpUrl){
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        trackViewData.setButtonName("首页直播资源位_右侧");
        trackViewData.setJumpUrl(jumpUrl);
        if(isClick){
            TrackUtil.get().report().uploadElementClick(v, trackViewData);
        }else{
            TrackUtil.get().report().uploadElementShow(v, trackViewData);
        }
    }

    private void initView(){
        // With this as root, View.inflate attaches the layout and returns this, so ButterKnife
        // binds the annotated fields from the new children; the tile lookups below need those
        // fields already set.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.layout_new_home_head_live,this));
        liveChild1Image = liveChild1.findViewById(R.id.iv_room_bg);
        liveChild2Image = liveChild2.findViewById(R.id.iv_room_bg);
        liveChild3Image = liveChild3.findViewById(R.id.iv_room_bg);

        liveChild1Title = liveChild1.findViewById(R.id.tv_room_name);
        liveChild2Title = liveChild2.findViewById(R.id.tv_room_name);
        liveChild3Title = liveChild3.findViewById(R.id.tv_room_name);

        liveChild1Lottie = liveChild1.findViewById(R.id.wwdz_lottie_view);
        liveChild2Lottie = liveChild2.findViewById(R.id.wwdz_lottie_view);
        liveChild3Lottie = liveChild3.findViewById(R.id.wwdz_lottie_view);

        // Square side for each room image. At 1080px screen width and density 3: (1080 - 441) / 3
        // = 213px.
        int itemSize = (getResources().getDisplayMetrics().widthPixels - ViewUtil.dpToPx(147.0F))/3;
        // The same itemSize overwrites width and height on all three images, which keeps the tiles
        // square and equal.
        ViewGroup.LayoutParams layoutParams = liveChild1Image.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        liveChild1Image.setLayoutParams(layoutParams);

        layoutParams = liveChild2Image.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        liveChild2Image.setLayoutParams(layoutParams);

        layoutParams = liveChild3Image.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        liveChild3Image.setLayoutParams(layoutParams);
    }

    /**
     * Fills one tile: reports a show event, loads the room image with a 4dp blur while skipping
     * the memory cache, wires the image click, shows the animation only when an icon URL exists,
     * and sets the title. A null room returns early and leaves the tile's earlier content, while
     * the caller still makes the tile visible.
     */
    private void bindRoomItem(View view,ImageView image, TextView title, WwdzLottieAnimationView lottieAnimationView,NewHomeLiveModel.RoomListModel room){
        if (room == null) {
            return;
        }
        reportRightTrack(view,false,room.getAgentTraceInfo_(),room.getPickRouteUrl());
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), room.getRoomImage());
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(CommonUtil.dp2px(4.0F));
        ImageLoader.load(requestBuilder.build(), image);
        // The lambda captures this room and tile root, so a later bind replaces it with the new
        // room's listener.
        image.setOnClickListener(v -> onRoomClick(room, view, v));
        // lottie
        if (room.getIcon() != null && !TextUtils.isEmpty(room.getIcon().getUrl())) {
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl(room.getIcon().getUrl());
            lottieLoader.applyTo(lottieAnimationView);
            lottieAnimationView.setVisibility(VISIBLE);
        } else {
            lottieAnimationView.setVisibility(GONE);
        }
        title.setText(room.getRoomName());
    }

    /**
     * The URL opens only when it is non-empty, but the click is reported either way, against
     * liveBg.
     */
    private void onBgClick(NewHomeLiveModel data,String agentTraceInfo,View v){
        if (!TextUtils.isEmpty(data.getJumpUrl())) {
            SchemeUtil.openUrl(getContext(),data.getJumpUrl());
        }
        reportLeftTrack(liveBg,true,agentTraceInfo,data.getJumpUrl());
    }

    /**
     * When AccountUtil.checkLogin() returns false, nothing opens and no click is reported;
     * otherwise a non-empty room URL opens and the click is reported against the tile root.
     */
    private void onRoomClick(NewHomeLiveModel.RoomListModel room, View view, View v) {
        if (!AccountUtil.checkLogin()){
            return;
        }
        if (!TextUtils.isEmpty(room.getPickRouteUrl())) {
            SchemeUtil.openUrl(getContext(),room.getPickRouteUrl());
        }
        reportRightTrack(view,true,room.getAgentTraceInfo_(),room.getPickRouteUrl());
    }

    /**
     * Empty data skips everything, so the banner and tiles keep their previous state. Each
     * non-empty call reports a banner show event, and through bindRoomItem one show event per
     * bound room.
     */
    public void setLiveModelData(NewHomeLiveModel data){
        if (ValueUtils.isNotEmptyObject(data)) {
            String agentTraceInfo = data.getAgentTraceInfo_();
            reportLeftTrack(liveBg,false,agentTraceInfo,data.getJumpUrl());
            liveBg.setOnClickListener(v -> onBgClick(data,agentTraceInfo,v));
            if(data.getLeftImg() != null && !TextUtils.isEmpty(data.getLeftImg().getUrl())){
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder
                        .fromContextUrl(getContext(),data.getLeftImg().getUrl());
                requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                ImageLoader.loadTarget(requestBuilder.build(), new com.bumptech.glide.request.target.DrawableImageViewTarget(liveLeftImage) {
                    @Override
                    protected void setResource(@Nullable Drawable placeholder) {
                        if(placeholder instanceof BitmapDrawable || placeholder instanceof WebpDrawable){
                            float scale =placeholder.getIntrinsicWidth()/(float) placeholder.getIntrinsicHeight();
                            int dp = ScreenUtils2.dpToPxInt(getContext(), 44);
                            ViewGroup.LayoutParams layoutParams = liveLeftImage.getLayoutParams();
                            layoutParams.width = (int)( dp * scale);
                            layoutParams.height = dp;
                            liveLeftImage.setLayoutParams(layoutParams);
                            liveLeftImage.setAdjustViewBounds(true);
                        }
                        liveLeftImage.setImageDrawable(placeholder);
                    }
                });
            }

            if(data.getBgImg() != null && !TextUtils.isEmpty(data.getBgImg().getUrl())){
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getBgImg().getUrl());
                requestBuilder.setBlurRadius(CommonUtil.dp2px(4.0F));
                ImageLoader.load(requestBuilder.build(), liveBg);
            }

            // The tiles appear only for three or more rooms, and only the first three are used;
            // otherwise all three become INVISIBLE, which still keeps their space in the layout.
            if(data.getRoomList() != null && data.getRoomList().size() >= 3){
                bindRoomItem(liveChild1,liveChild1Image,liveChild1Title,liveChild1Lottie,data.getRoomList().get(0));
                bindRoomItem(liveChild2,liveChild2Image,liveChild2Title,liveChild2Lottie,data.getRoomList().get(1));
                bindRoomItem(liveChild3,liveChild3Image,liveChild3Title,liveChild3Lottie,data.getRoomList().get(2));
                liveChild1.setVisibility(VISIBLE);
                liveChild2.setVisibility(VISIBLE);
                liveChild3.setVisibility(VISIBLE);
            }else{
                liveChild1.setVisibility(INVISIBLE);
                liveChild2.setVisibility(INVISIBLE);
                liveChild3.setVisibility(INVISIBLE);
            }
        }
    }
}
