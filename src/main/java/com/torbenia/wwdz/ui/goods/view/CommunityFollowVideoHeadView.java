/*
 * Draws the author avatar at the head of a community video item in one of two modes. When the
 * video is linked to a live room it shows the live head with a GIF and two pulsing ripple rings;
 * otherwise it shows the plain avatar with a member level badge. setData picks the mode and
 * records it in isLive; startLiveAnimation starts the ripples only in live mode, and
 * clearAnimation stops them. setData must run before startLiveAnimation, because isLive is false
 * until a live video is bound. Tapping either head opens the shop page, but only for a logged-in
 * user and a non-negative shop id.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.community.model.User;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class CommunityFollowVideoHeadView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rlLiveHead;
    private ImageView ivLiveSpread1;
    private ImageView ivLiveSpread2;
    private ImageView ivLiveAvatar;
    private ImageView ivLiveGif;
    private RelativeLayout rlNormalHead;
    private ImageView ivNormalAvatar;
    private MemberLevelIcon mliLevel;

    /**
     * Written only by setData and read by startLiveAnimation, which uses it to decide whether to
     * play the ripples.
     */
    private boolean isLive = false;       //是否正在直播

    /**
     * Posting this runs playSpreadOneAnimation, the inner ripple.
     */
    private ScaleAnimationTask scaleTask;          //第一个直播动画的task
    /**
     * Posting this plays the outer ripple and then posts scaleTask 200 ms later, the same 200 ms
     * gap that scheduleSpreadAnimations uses.
     */
    private AnimationChainTask chainTask;

    public CommunityFollowVideoHeadView(Context context) {
        this(context, null);
    }

    public CommunityFollowVideoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommunityFollowVideoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = View.inflate(getContext(), R.layout.module_view_community_video_head, this);
        //直播头像
        rlLiveHead = rootView.findViewById(R.id.rl_live_head);
        ivLiveSpread1 = rootView.findViewById(R.id.iv_live_spread1);
        ivLiveSpread2 = rootView.findViewById(R.id.iv_live_spread2);
        ivLiveAvatar =  rootView.findViewById(R.id.iv_avatar_live);
        ivLiveGif = rootView.findViewById(R.id.iv_living_gif);
        //普通头像
        rlNormalHead = rootView.findViewById(R.id.rl_normal_head);
        ivNormalAvatar = rootView.findViewById(R.id.iv_avatar_normal);
         mliLevel = rootView.findViewById(R.id.mli_user_level);
        //初始化动画
        scaleTask = new ScaleAnimationTask();
        chainTask = new AnimationChainTask();
    }

    /**
     * 设置数据
     * @param videoVo vo
     */
    public void setData(final CommunityRecommendListModel.DataListBean.VideoVoBean videoVo) {
        if (PatchProxy.proxy(new Object[]{videoVo}, this, changeQuickRedirect, false, 4293, new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the view's context resolves to no activity, or to a destroyed one, nothing is bound
        // and both heads keep their previous state.
        Activity activity = ActivityUtil.findActivity(getContext());
        if (activity != null && !activity.isDestroyed()) {
            int linkedLiveRoomId = videoVo.getLinkedLiveRoomId();
            String avatar = videoVo.getAvatar();
            User user = videoVo.getUser();
            // Any positive room id selects live mode; 0 or a negative id selects the normal head.
            if (linkedLiveRoomId > 0 ) {
                //正在直播
                rlLiveHead.setVisibility(VISIBLE);
                rlNormalHead.setVisibility(GONE);
                //头像
                if (!TextUtils.isEmpty(avatar)) {
                    // A fixed image-processing query is appended to the avatar URL; an empty
                    // avatar skips the load and leaves the previous image in place.
                    ImageLoader.getInstance().loadAvatar(getContext(), videoVo.getAvatar() + "?imageView2/1/w/100/h/100", ivLiveAvatar);
                }
                //直播动效
                isLive = true;
                //ivLiveGif
                ImageLoader.getInstance().loadImage(getContext(), R.drawable.home_item_live_gif, ivLiveGif);
                //点击事件
                rlLiveHead.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4300, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CommunityVideoDetailModel.ShopInfoVOBean shop = videoVo.getShop();
                        navigateToShop(shop.getShopId());
                    }
                });
            } else {
                //不是直播状态
                rlLiveHead.setVisibility(GONE);
                rlNormalHead.setVisibility(VISIBLE);
                //头像
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoader.getInstance().loadAvatar(getContext(), videoVo.getAvatar() + "?imageView2/1/w/100/h/100", ivNormalAvatar);
                }
                isLive = false;
                //等级
                if (user == null || user.getLevel() < 0) {
                } else {
                    mliLevel.setData(String.valueOf(user.getLevel()));
                }
                //停止动效
                clearAnimation();
                //点击事件
                rlNormalHead.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4301, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CommunityVideoDetailModel.ShopInfoVOBean shop = videoVo.getShop();
                        navigateToShop(shop.getShopId());
                    }
                });
            }
        }
    }

    /**
     * 播放头像动画
     */
    public void startLiveAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In normal mode this call does nothing.
        if (isLive) {
            scheduleSpreadAnimations();
        }
    }

    /**
     * 停止头像动画
     */
    @Override
    public void clearAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //停止动效
        if (ivLiveSpread1.getAnimation() != null) {
            ivLiveSpread1.clearAnimation();
        }
        if (ivLiveSpread2.getAnimation() != null) {
            ivLiveSpread2.clearAnimation();
        }
    }

   //确定动画播放逻辑
    private void scheduleSpreadAnimations(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Timeline from the call: the outer ring starts at 500 ms and the inner ring at 700 ms, so
        // the two pulses run offset from each other; both runnables execute on rlLiveHead's UI
        // thread.
        rlLiveHead.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4302, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                playSpreadTwoAnimation();
                rlLiveHead.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4303, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        playSpreadOneAnimation();
                    }
                },200L);
            }
        }, 500L);
    }

    /**
     * 播放位于第一层的第一个波纹的Animation
     */
    private void playSpreadOneAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inner ring grows from 1x to 1.15x around its centre while fading from full to half
        // opacity, and repeats every 800 ms cycle.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        ivLiveSpread1.startAnimation(animationSet);
    }

    /**
     * 播放位于第二层的第二个波纹的Animation
     */
    private void playSpreadTwoAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        // The outer ring starts larger (1.1x to 1.3x) and fainter (0.5 to 0.1 alpha), so it pulses
        // just outside the inner ring's 1x to 1.15x range.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1.3f, 1.1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        ivLiveSpread2.startAnimation(animationSet);
    }

    /**
     * 跳转店铺
     */
    private void navigateToShop(int shopId) {
        if (PatchProxy.proxy(new Object[]{shopId}, this, changeQuickRedirect, false, 4299, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Negative ids are ignored; 0 still goes on to navigation.
        if (shopId < 0) {
            return;
        }
        // A user who is not logged in gets no navigation and no feedback from this view.
        if (AccountUtil.isLogin()) {
            // The shop URL is built from the id as text and the fixed value 1.
            BusinessRouter.navigateTo(getContext(), AppConfig.getShopUrl(String.valueOf(shopId), 1));
        }
    }

    private class ScaleAnimationTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4304, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            playSpreadOneAnimation();
        }
    }

    private class AnimationChainTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4305, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            playSpreadTwoAnimation();
            rlLiveHead.postDelayed(scaleTask,200);
        }
    }

}
