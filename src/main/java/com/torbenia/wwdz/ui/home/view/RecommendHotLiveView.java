/*
 * Shows a home-page block with a background banner image and a row of up to three live-room anchor
 * avatars that rotate in groups. setData loads the image, copies the room list and restarts the
 * cycle. updateCycleState then posts cycleRunnable once the window is visible. Each run animates
 * the current HotLiveCycleRoomView out, removes it, adds a fresh one bound to the next three rooms
 * and animates it in. Rotation continues only while the window is visible and data has been set,
 * and only when there are more than three rooms.
 */
package com.torbenia.wwdz.ui.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.model.HotLiveRoomInfo;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐-热销直播间view
 */
public class RecommendHotLiveView extends LinearLayout {
    /**
     * Every method body in these classes runs only when PatchProxy.proxy(...).isSupported is
     * false, so a redirect registered here can take over any call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView bgImage;
    private LinearLayout cycleRoomWrap;

    // 轮播的直播间，cycleRoomView会被反复add和remove
    private HotLiveCycleRoomView cycleRoomView;
    /**
     * The rooms currently on screen. showCycleRooms overwrites them on each switch and passes them
     * to bindAndAnimateIn, where a null slot loads no avatar and shortens the entrance animation.
     */
    HotLiveRoomInfo roomOne = null;
    HotLiveRoomInfo roomTwo = null;
    HotLiveRoomInfo roomThree = null;
    /**
     * Kept from the last setData call; only its URL is used, to load bgImage.
     */
    private BannerModel.ImageBean liveImage;

    // 控制直播间
    private int switchInterval = 5000;
    /**
     * Position of the first room in the next group. showCycleRooms reads it modulo rooms.size()
     * and adds 3 after each group when there are more than three rooms, so it only grows until
     * restartCycle sets it back to 0.
     */
    private int roomIndex;
    /**
     * This class's own list, cleared and refilled on every setData, so later adds or removes on
     * the model's list do not change what is shown.
     */
    private List<HotLiveRoomInfo> rooms = new ArrayList<>();

    // 缓存options
    private RequestOptions placeholderOptions = new RequestOptions().placeholder(R.mipmap.ic_load_banner_placeholder)
            .error(R.mipmap.ic_load_banner_placeholder).centerCrop();

    // 是否加载了数据
    private boolean dataLoaded = false;

    // 视图是否显示在窗口上
    private boolean attached = false;

    // 控制是否循环
    private boolean cycling = false;

    // 直播间数目不足
    private boolean cycleLocked = false;

    /**
     * 控制轮播
     */
    private final Runnable cycleRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5321,
                    new Class[]{}, Void.TYPE).isSupported
            ) {
                // The flag is checked again at run time, so a post that fires after
                // updateCycleState has turned cycling off does nothing.
                if (cycling) {
                    switchRoomCycle();
                }
            }
        }
    };

    /**
     * This is the only constructor, so the view is created from a layout; child views are looked
     * up once here.
     */
    public RecommendHotLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5310, new Class[0], Void.TYPE).isSupported) {
            // attachToRoot is true, so the inflated children are added to this LinearLayout and
            // the returned view is this one; the lookups below search those children.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_hot_live, this,true);
            bgImage = view.findViewById(R.id.img_bg_hot_live);
            cycleRoomWrap = view.findViewById(R.id.layout_cycle_room_wrap);
        }
    }

    /**
     * Throws from bannerModel.getLiveImg() if bannerModel is null.
     */
    public void setData(BannerModel bannerModel) {
        if (!PatchProxy.proxy(new Object[]{bannerModel}, this, changeQuickRedirect, false, 5312,
                new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            liveImage = bannerModel.getLiveImg();
            // When getLiveImg() is null the load is skipped, and bgImage keeps whatever it showed
            // before.
            if (liveImage != null) {
                ImageLoader.getInstance().loadImage(getContext(), liveImage.getUrl(), bgImage, placeholderOptions);
            }
            // The group already on screen stays until the next cycleRunnable run animates it out;
            // clearing here only changes which rooms that run picks.
            rooms.clear();
            rooms.addAll(bannerModel.getLiveRooms());
            // This resets to the first group. restartCycle turns cycling off first, so
            // updateCycleState schedules a new first switch whenever the view is visible.
            restartCycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5313, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            // Only sets the flag and does not call updateCycleState; rotation is started from
            // onWindowVisibilityChanged or setData.
            attached = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5314, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            attached = false;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (!PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 5315, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.onWindowVisibilityChanged(visibility);
            // Only VISIBLE counts as attached; any other visibility stops the rotation, and
            // becoming VISIBLE again schedules a new run.
            attached = visibility == View.VISIBLE;
            updateCycleState();
        }
    }

    /**
     * 控制跑马灯的开启和关闭
     */
    private void updateCycleState() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5316, new Class[]{}, Void.TYPE).isSupported) {
            // Rotation needs both a visible window and a prior setData. The branch below acts only
            // when this value differs from cycling, so repeated calls with the same state post
            // nothing.
            boolean shouldCycle = attached && dataLoaded;
            if (shouldCycle != cycling) {
                if (shouldCycle) {
                    // Any pending post is dropped first so only one run is queued. The first
                    // switch comes after 1 second, and later ones after switchInterval.
                    removeCallbacks(cycleRunnable);
                    postDelayed(cycleRunnable, 1000L);
                } else {
                    removeCallbacks(cycleRunnable);
                }
                cycling = shouldCycle;
            }
        }
    }

    /**
     * 重启跑马灯
     */
    private void restartCycle() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5317, new Class[]{}, Void.TYPE).isSupported) {
            // dataLoaded is only ever set to true, here, so once setData has run, rotation depends
            // on visibility alone.
            roomIndex = 0;
            dataLoaded = true;
            cycling = false;
            updateCycleState();
        }
    }

    /**
     * 添加view到{@link #cycleRoomWrap}中并播放进场动画
     */
    public void showCycleRooms() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5319, new Class[]{}, Void.TYPE).isSupported) {
            // With no rooms nothing is added, and the wrap stays empty after switchRoomCycle has
            // removed the old group.
            if (rooms.size() == 0) {
                return;
            }
            // 少于3，不轮播
            if (rooms.size() < 3) {
                if (cycleLocked) {
                    return;
                }
                // With one room, roomOne is rooms[0] and the other two slots are null. With two
                // rooms, roomTwo is rooms[1]. Such lists are shown once and never rotated, because
                // the repost below needs more than three rooms.
                if (rooms.size() > 0) {
                    roomOne = rooms.get(0);
                }
                roomTwo = null;
                roomThree = null;
                if (rooms.size() > 1) {
                    roomTwo = rooms.get(1);
                }
            } else {
                // Indices wrap modulo the list size. With 5 rooms, roomIndex 0 gives rooms 0,1,2;
                // then 3 gives 3,4,0; then 6 gives 1,2,3. With exactly 3 rooms this shows 0,1,2.
                roomOne = rooms.get(roomIndex % rooms.size());
                roomTwo = rooms.get((roomIndex + 1) % rooms.size());
                roomThree = rooms.get((roomIndex + 2) % rooms.size());
            }
            // A new child is created for each group. The previous one was removed in
            // switchRoomCycle's end callback, so the wrap holds one group at a time.
            cycleRoomView = new HotLiveCycleRoomView(getContext());

            cycleRoomWrap.addView(cycleRoomView);
            cycleRoomView.bindAndAnimateIn(roomOne, roomTwo, roomThree);

            // With three or fewer rooms nothing is posted, so the group stays until setData or a
            // hide-and-show of the window starts the cycle again.
            if (rooms.size() > 3) {
                roomIndex += 3;
                removeCallbacks(cycleRunnable);
                // The next switch comes after switchInterval (5000 ms). Any queued run is removed
                // first, so this method leaves only one in the queue.
                postDelayed(cycleRunnable, switchInterval);
            }
        }
    }

    /**
     * 显示一组新的房间
     */
    public void switchRoomCycle() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5320, new Class[]{}, Void.TYPE).isSupported) {
            // On the first run there is no group yet, so the new group shows at once. Otherwise
            // the next group appears only after the old avatars finish their exit animation.
            if (cycleRoomView != null) {
                cycleRoomView.animateOut(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5322, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            // The old group is removed before showCycleRooms adds the new one,
                            // keeping a single child in the wrap.
                            cycleRoomWrap.removeAllViews();
                            showCycleRooms();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                showCycleRooms();
            }
        }
    }

    /**
     * 轮播直播间头像的动画view
     */
    public static class HotLiveCycleRoomView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Length of each avatar's animation. The animations play one after another, so three
         * avatars take 600 ms to enter or leave.
         */
        private int animDuration = 200;
        private ImageView roomOneImage;
        private ImageView roomTwoImage;
        private ImageView roomThreeImage;
        /**
         * All three avatars share these options: the transformed resource is cached on disk,
         * Glide's load animation is turned off, and each image goes through
         * BorderTransformation(2, Color.WHITE).
         */
        private RequestOptions imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate().transform(new Transformation[]{new BorderTransformation(2, Color.WHITE)});

        public HotLiveCycleRoomView(Context context) {
            this(context, null);
        }

        public HotLiveCycleRoomView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public void initView() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5323, new Class[0], Void.TYPE).isSupported) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.view_recommend_hot_live_cycle_rooms, this,true);
                // These three slots come from the inflated layout; animateOut later checks their
                // visibility to decide how many to animate.
                roomOneImage = view.findViewById(R.id.img_hot_live_room_one);
                roomTwoImage = view.findViewById(R.id.img_hot_live_room_two);
                roomThreeImage = view.findViewById(R.id.img_hot_live_room_three);
            }
        }

        public void bindAndAnimateIn(HotLiveRoomInfo roomOne, HotLiveRoomInfo roomTwo,
                HotLiveRoomInfo roomThree) {
            if (!PatchProxy.proxy(new Object[]{roomOne, roomTwo, roomThree}, this, changeQuickRedirect, false,
                    5324, new Class[]{HotLiveRoomInfo.class, HotLiveRoomInfo.class, HotLiveRoomInfo.class}, Void.TYPE).isSupported) {
                Log.e("HotLiveCycleRoomView", "doAnimationIn: ");

                // 缩放从0.5到1，透明度从0到1
                PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f);
                PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f);
                PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

                // The same holder objects go to all three animators, and each animator targets its
                // own image.
                ObjectAnimator animatorRoomOne = ObjectAnimator.ofPropertyValuesHolder(roomOneImage,
                        holderScaleX, holderScaleY, holderAlpha)
                        .setDuration(animDuration);
                ObjectAnimator animatorRoomTwo = ObjectAnimator.ofPropertyValuesHolder(roomTwoImage,
                        holderScaleX, holderScaleY, holderAlpha)
                        .setDuration(animDuration);
                ObjectAnimator animatorRoomThree = ObjectAnimator.ofPropertyValuesHolder(roomThreeImage,
                        holderScaleX, holderScaleY, holderAlpha)
                        .setDuration(animDuration);
                AnimatorSet animatorSet = new AnimatorSet();

                Context context = getContext();
                // A null room leaves its slot unloaded, so the slot keeps what the freshly
                // inflated layout gives it.
                if (context != null && roomOne != null) {
                    ImageLoader.getInstance().loadImage(
                            getContext(),
                            roomOne.anchorHeadImg,
                            roomOneImage,
                            imageOptions
                    );
                }
                if (context != null && roomTwo != null) {
                    ImageLoader.getInstance().loadImage(
                            getContext(),
                            roomTwo.anchorHeadImg,
                            roomTwoImage,
                            imageOptions
                    );
                }
                if (context != null && roomThree != null) {
                    ImageLoader.getInstance().loadImage(
                            getContext(),
                            roomThree.anchorHeadImg,
                            roomThreeImage,
                            imageOptions
                    );
                }

                // 添加动画
                if (roomThree != null) {
                    // The entrance length follows the rooms given. With roomThree set, all three
                    // play in order; otherwise it plays two if roomTwo is set, else only the
                    // first, and unused slots get no animation.
                    animatorSet.playSequentially(animatorRoomOne, animatorRoomTwo, animatorRoomThree);
                } else if (roomTwo != null) {
                    animatorSet.playSequentially(animatorRoomOne, animatorRoomTwo);
                } else {
                    animatorSet.playSequentially(animatorRoomOne);
                }
                animatorSet.start();
            }
        }

        /**
         * Plays the exit in order over the visible images, then forwards only onAnimationEnd to
         * listener; start, cancel and repeat events are not forwarded.
         */
        public void animateOut(final Animator.AnimatorListener listener) {
            if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false,
                    5325,
                    new Class[]{Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
                Log.e("HotLiveCycleRoomView", "doAnimationOut: ");

                // 缩放从1到0.5，透明度从1到0
                PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f);
                PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f);
                PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

                ObjectAnimator animatorRoomOne = ObjectAnimator.ofPropertyValuesHolder(roomOneImage,
                        holderScaleX, holderScaleY, holderAlpha)
                        .setDuration(animDuration);
                ObjectAnimator animatorRoomTwo = ObjectAnimator.ofPropertyValuesHolder(roomTwoImage,
                        holderScaleX, holderScaleY, holderAlpha)
                        .setDuration(animDuration);
                ObjectAnimator animatorRoomThree = ObjectAnimator.ofPropertyValuesHolder(roomThreeImage,
                        holderScaleX, holderScaleY, holderAlpha)
                        .setDuration(animDuration);

                AnimatorSet animatorSet = new AnimatorSet();
                // The count comes from the image views' visibility, not from which rooms were
                // bound, so a slot left VISIBLE is animated even if no room was bound to it.
                if (roomThreeImage.getVisibility() == View.VISIBLE) {
                    animatorSet.playSequentially(animatorRoomOne, animatorRoomTwo, animatorRoomThree);
                } else if (roomTwoImage.getVisibility() == View.VISIBLE) {
                    animatorSet.playSequentially(animatorRoomOne, animatorRoomTwo);
                } else {
                    animatorSet.playSequentially(animatorRoomOne);
                }

                // 动画结束时回调
                animatorSet.addListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                                5326, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            // A null listener is allowed; the exit then ends with nothing called.
                            if (listener != null) {
                                listener.onAnimationEnd(animation);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            }
        }
    }

}
