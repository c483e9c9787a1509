/*
 * Builds the header of a community appraisal feed from an inflated layout and fills it from three
 * inputs: live push models, an entrance model for the publish card, and recommend banner data.
 * bindPushModels either puts the first model into a head card and the rest into a horizontal list,
 * or, on refresh, sends the whole list to the list under a title. setAppraisal swaps the head card
 * for the publish card and starts a chain of loads: up image, then un image, then background, each
 * step passing its scaled height on. A failed load anywhere in that chain reverts to the head card
 * by rebinding the saved push models.
 */
package com.torbenia.wwdz.ui.community.view;

import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.adapter.AppriserAdapter;
import com.torbenia.wwdz.ui.community.model.HomeEntranceModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens only for the publish card; the head card and free-appraise button get their own
 * anonymous listeners on each non-refresh bind.
 */
public class AppraiseHeadView extends LinearLayout implements View.OnClickListener {

    private TextView tvFreeAppraise;

    private RelativeLayout rlHeadFirst;

    private ImageView ivState;

    private TextView tvState;

    private RelativeLayout rlAppraiseCountGroup;

    private TextView tvAppraiseCount;

    private LinearLayout llPublishAppraisal;

    private ImageView ivUnImage;

    private ImageView ivUpImage;
    private TextView tvAppraisalCount;
    private AppriserAdapter adapter;
    private RecyclerView recyclerView;
    private HomeBannerView homeBannerView;
    private TextView tvRoomTitle;
    /**
     * Copy of the last non-empty list given to bindPushModels, kept whole so a failed image load
     * can rebind the head card; while null, load failures do not fall back.
     */
    private List<DoPushModel> pushModels;
    /**
     * Read by every PatchProxy.proxy call in this class; when a call's result reports support, the
     * method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private ImageView ivRoomImg;
    private LiveStateStyleView liveStateView;

    public AppraiseHeadView(Context context) {
        this(context, null);
    }

    public AppraiseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates with attachToRoot true, so this LinearLayout becomes the parent of the layout's
     * views, then caches each child. Both constructors call it, and every bind or set method
     * depends on these fields being filled.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_apprise_headview, this, true);
        this.ivRoomImg = (ImageView) findViewById(R.id.iv_room_img);
        this.liveStateView = (LiveStateStyleView) findViewById(R.id.apprise_live_state);
        this.tvFreeAppraise = (TextView) findViewById(R.id.tv_free_apprise);
        this.recyclerView = (RecyclerView) findViewById(R.id.apprise_recyvlerview);
        this.homeBannerView = (HomeBannerView) findViewById(R.id.home_banner);
        this.rlHeadFirst = (RelativeLayout) findViewById(R.id.community_head_first);
        this.ivState = (ImageView) findViewById(R.id.iv_state);
        this.tvState = (TextView) findViewById(R.id.tv_state);
        this.rlAppraiseCountGroup = (RelativeLayout) findViewById(R.id.rl_appraise_count_group);
        this.tvAppraiseCount = (TextView) findViewById(R.id.tv_appraise_count);
        this.llPublishAppraisal = (LinearLayout) findViewById(R.id.ll_publish_appraisal);
        // Looked up under llPublishAppraisal, so the search is limited to the publish card's
        // subtree.
        this.ivUnImage = (ImageView) this.llPublishAppraisal.findViewById(R.id.iv_un_image);
        this.ivUpImage = (ImageView) this.llPublishAppraisal.findViewById(R.id.iv_up_image);
        this.tvAppraisalCount = (TextView) findViewById(R.id.tv_appraisal_count_animation);
        this.tvRoomTitle = (TextView) findViewById(R.id.tv_room_title);
        this.adapter = new AppriserAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so the push models after the head card scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.llPublishAppraisal.setOnClickListener(this);
    }

    /**
     * A null or empty list returns with no change, leaving the views and pushModels as they were.
     * On the non-refresh path the caller's list loses its first element, so it must be mutable.
     */
    public void bindPushModels(final List<DoPushModel> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 3335, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported || list == null || list.size() <= 0) {
            return;
        }
        // Copied before the remove(0) below, so the field keeps the first model. When a failed
        // load passes this field back in, the field is replaced by a fresh copy first and the
        // removal only touches the old list.
        this.pushModels = new ArrayList<>(list);
        if (!isRefresh) {
            this.tvRoomTitle.setVisibility(View.GONE);
            // Shows the head card without touching the publish card's visibility.
            this.rlHeadFirst.setVisibility(View.VISIBLE);
            // The first model fills the head card, the rest go to the list
            final DoPushModel firstModel = list.remove(0);
            String roomImg = firstModel.getRoomImg();
            if (!TextUtils.isEmpty(roomImg)) {
                // Opaque black is shown behind the room image.
                this.ivRoomImg.setBackgroundColor(Color.BLACK);
                ImageLoader.getInstance().loadImage(getContext(), roomImg, this.ivRoomImg, 6);
            }
            // Flag 1 shows the live state view, 2 shows the waiting icon, and any other value
            // shows the rest-state text; exactly one of the three is visible after this branch.
            int liveingFlag = firstModel.getLiveingFlag();
            if (liveingFlag == 1) {
                this.liveStateView.setVisibility(View.VISIBLE);
                this.tvState.setVisibility(View.GONE);
                this.ivState.setVisibility(View.GONE);
                int watchNum = firstModel.getWatchNum();
                // A watch count of zero or less leaves the live state view showing whatever status
                // it last had.
                if (watchNum > 0) {
                    this.liveStateView.updateStatus(1, 0, watchNum, true);
                }
            } else if (liveingFlag == 2) {
                this.liveStateView.setVisibility(View.GONE);
                this.tvState.setVisibility(View.GONE);
                this.ivState.setVisibility(View.VISIBLE);
                this.ivState.setImageResource(R.mipmap.community_appraiser_wait);
            } else {
                this.liveStateView.setVisibility(View.GONE);
                this.tvState.setVisibility(View.VISIBLE);
                this.ivState.setVisibility(View.GONE);
                this.tvState.setText("休息中");
            }
            // Both listeners capture firstModel, so taps open the room of the model bound at that
            // time until a later non-refresh bind replaces them.
            this.rlHeadFirst.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 3344, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppraiseHeadView.this.onLivePushClick(firstModel);
                }
            });
            this.tvFreeAppraise.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 3345, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppraiseHeadView.this.onLivePushClick(firstModel);
                }
            });
            // The adapter gets the list after removal: with three models the head card shows the
            // first and the list shows two; with one model the list becomes empty.
            AppriserAdapter appriserAdapter = this.adapter;
            if (appriserAdapter != null) {
                appriserAdapter.setData(list);
                return;
            }
            return;
        }
        // Refresh path: the head card is hidden and the list gets every model, the first included.
        this.tvRoomTitle.setVisibility(View.VISIBLE);
        this.rlHeadFirst.setVisibility(View.GONE);
        AppriserAdapter appriserAdapter2 = this.adapter;
        if (appriserAdapter2 != null) {
            appriserAdapter2.setData(list);
        }
    }

    /**
     * A null model or any empty bg, un or up image URL hides the publish card and shows the head
     * card; the failure callbacks pass null to revert this way. Otherwise the card is shown with
     * the count and the image chain starts.
     */
    public void setAppraisal(HomeEntranceModel homeEntranceModel) {
        if (PatchProxy.proxy(new Object[]{homeEntranceModel}, this, quickRedirect, false, 3336, new Class[]{HomeEntranceModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (homeEntranceModel == null || TextUtils.isEmpty(homeEntranceModel.getBgImage()) || TextUtils.isEmpty(homeEntranceModel.getUnImage()) || TextUtils.isEmpty(homeEntranceModel.getUpImage())) {
            this.llPublishAppraisal.setVisibility(View.GONE);
            this.rlHeadFirst.setVisibility(View.VISIBLE);
            return;
        }
        this.rlHeadFirst.setVisibility(View.GONE);
        this.llPublishAppraisal.setVisibility(View.VISIBLE);
        this.tvAppraisalCount.setText(String.valueOf(homeEntranceModel.getApprialNum()));
        // Only the up image starts here; the un and background loads follow from each ready
        // callback, because each needs the heights computed before it.
        loadUpImage(homeEntranceModel);
    }

    private void loadUpImage(final HomeEntranceModel entranceModel) {
        if (PatchProxy.proxy(new Object[]{entranceModel}, this, quickRedirect, false, 3337, new Class[]{HomeEntranceModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener acts only on failure; its onResourceReady returns false so Glide still
        // delivers the drawable to the target below.
        Glide.with(getContext()).load(entranceModel.getUpImage()).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{glideException, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 3347, new Class[]{GlideException.class, Object.class, com.bumptech.glide.request.target.Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Fall back to the live push head when an entrance image fails
                if (AppraiseHeadView.this.pushModels != null) {
                    // Hides the publish card and shows the head card, then refills the head card
                    // from the saved models as a non-refresh bind.
                    AppraiseHeadView.this.setAppraisal(null);
                    AppraiseHeadView appraiseHeadView = AppraiseHeadView.this;
                    appraiseHeadView.bindPushModels(appraiseHeadView.pushModels, false);
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
                    return false;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                // The raw SimpleTarget hands back Object; the cast relies on load(String) with no
                // as-call producing a Drawable.
                onDrawableReady((Drawable) resource, (com.bumptech.glide.request.transition.Transition<? super Drawable>) transition);
            }

            public void onDrawableReady(Drawable source, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{source, transition}, this, quickRedirect, false, 3346, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                int intrinsicWidth = source.getIntrinsicWidth();
                int intrinsicHeight = source.getIntrinsicHeight();
                // Scale to the available width, keeping the aspect ratio
                int imageWidth = ScreenUtil.getScreenWidth(AppraiseHeadView.this.getContext()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(200.0f);
                double height = intrinsicHeight;
                double width = intrinsicWidth;
                double targetWidth = imageWidth;
                // Example: a 1080 px screen at density 3 gives 1080 - 600 = 480 px width, and a
                // 300x150 image gets 480 * (150 / 300) = 240 px height. Working in doubles keeps
                // the ratio from truncating to 0 as integer division would.
                int imageHeight = (int) (targetWidth * (height / width));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f);
                AppraiseHeadView.this.ivUpImage.setLayoutParams(layoutParams);
                AppraiseHeadView.this.ivUpImage.setImageDrawable(source);
                // The up height is handed on so the background step can size the card from both
                // images.
                AppraiseHeadView.this.loadUnImage(entranceModel, imageHeight);
            }
        });
    }

    private void loadUnImage(final HomeEntranceModel entranceModel, final int upImageHeight) {
        if (PatchProxy.proxy(new Object[]{entranceModel, new Integer(upImageHeight)}, this, quickRedirect, false, 3338, new Class[]{HomeEntranceModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Scoped with the view itself rather than its context, so Glide ties this request to the
        // lifecycle of the view's host.
        Glide.with(this).load(entranceModel.getUnImage()).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{glideException, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 3349, new Class[]{GlideException.class, Object.class, com.bumptech.glide.request.target.Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Same fallback as the up image, so any failing image in the chain restores the
                // head card once push models exist.
                if (AppraiseHeadView.this.pushModels != null) {
                    AppraiseHeadView.this.setAppraisal(null);
                    AppraiseHeadView appraiseHeadView = AppraiseHeadView.this;
                    appraiseHeadView.bindPushModels(appraiseHeadView.pushModels, false);
                    return false;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                onDrawableReady((Drawable) resource, (com.bumptech.glide.request.transition.Transition<? super Drawable>) transition);
            }

            public void onDrawableReady(Drawable source, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{source, transition}, this, quickRedirect, false, 3348, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                int intrinsicWidth = source.getIntrinsicWidth();
                int intrinsicHeight = source.getIntrinsicHeight();
                // Narrower margin than the up image, 60 dp against 200 dp: on a 1080 px, density-3
                // screen this gives 1080 - 180 = 900 px, and a 600x200 image becomes 900 * (200 /
                // 600) = 300 px high.
                int imageWidth = ScreenUtil.getScreenWidth(AppraiseHeadView.this.getContext()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0f);
                double height = intrinsicHeight;
                double width = intrinsicWidth;
                double targetWidth = imageWidth;
                int imageHeight = (int) (targetWidth * (height / width));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.bottomMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0f);
                AppraiseHeadView.this.ivUnImage.setLayoutParams(layoutParams);
                AppraiseHeadView.this.ivUnImage.setImageDrawable(source);
                // Both heights travel into the background step, which adds fixed dp gaps between
                // them.
                AppraiseHeadView.this.loadBgImage(entranceModel, upImageHeight, imageHeight);
            }
        });
    }

    private void loadBgImage(HomeEntranceModel entranceModel, final int upImageHeight, final int unImageHeight) {
        if (PatchProxy.proxy(new Object[]{entranceModel, new Integer(upImageHeight), new Integer(unImageHeight)}, this, quickRedirect, false, 3339, new Class[]{HomeEntranceModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Glide.with(getContext()).load(entranceModel.getBgImage()).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{glideException, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 3352, new Class[]{GlideException.class, Object.class, com.bumptech.glide.request.target.Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Reverts even though the up and un images are already shown, because
                // setAppraisal(null) hides the whole publish card.
                if (AppraiseHeadView.this.pushModels != null) {
                    AppraiseHeadView.this.setAppraisal(null);
                    AppraiseHeadView appraiseHeadView = AppraiseHeadView.this;
                    appraiseHeadView.bindPushModels(appraiseHeadView.pushModels, false);
                    return false;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                onDrawableReady((Drawable) resource, (com.bumptech.glide.request.transition.Transition<? super Drawable>) transition);
            }

            // The drawable is not applied here; the final source and both heights are captured by
            // the idle handler lambda.
            public void onDrawableReady(final Drawable source, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{source, transition}, this, quickRedirect, false, 3350, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Apply the background once the layout is idle so its measured height is known
                Looper.myQueue().addIdleHandler(() -> applyBackground(source, upImageHeight, unImageHeight));
            }

            // Runs when the main queue goes idle; returning false at the end removes the idle
            // handler, so each background load applies once.
            private boolean applyBackground(Drawable source, int upHeight, int unHeight) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(upHeight), new Integer(unHeight)}, this, quickRedirect, false, 3351, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The height is read before the background is set, then pinned through layout
                // params at full width.
                int measuredHeight = AppraiseHeadView.this.llPublishAppraisal.getMeasuredHeight();
                AppraiseHeadView.this.llPublishAppraisal.setBackground(source);
                // Sum of the up image, 20 dp, 72 dp, the un image and 74 dp: with the heights
                // above at density 3, 240 + 60 + 216 + 300 + 222 = 1038 px.
                int minHeight = upHeight + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20.0f) + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(72.0f) + unHeight + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(74.0f);
                Log.e("tag", String.valueOf(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(minHeight)));
                AppraiseHeadView.this.llPublishAppraisal.setMinimumHeight(minHeight);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredHeight);
                AppraiseHeadView.this.llPublishAppraisal.setLayoutParams(layoutParams);
                return false;
            }
        });
    }

    /**
     * Positive counts show the count group with the number; zero or negative hides the whole
     * group.
     */
    public void setCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, quickRedirect, false, 3340, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (count > 0) {
            this.rlAppraiseCountGroup.setVisibility(View.VISIBLE);
            this.tvAppraiseCount.setText(String.valueOf(count));
            return;
        }
        this.rlAppraiseCountGroup.setVisibility(View.GONE);
    }

    /**
     * Dereferences the model and its detail list with no null check, so both must be non-null; an
     * empty list hides the banner but is still passed to it.
     */
    public void setRecommendData(RecommendHeadItemModel recommendHeadItemModel) {
        if (PatchProxy.proxy(new Object[]{recommendHeadItemModel}, this, quickRedirect, false, 3341, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(this.homeBannerView, !recommendHeadItemModel.getDetail().isEmpty());
        this.homeBannerView.setData(recommendHeadItemModel.getDetail());
    }

    /**
     * Uses the same flag values as bindPushModels: 1 opens the live room in full mode, 2 routes to
     * the room page, and any other value only shows a toast that the live has ended.
     */
    private void onLivePushClick(DoPushModel pushModel) {
        if (PatchProxy.proxy(new Object[]{pushModel}, this, quickRedirect, false, 3342, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
            return;
        }
        int liveingFlag = pushModel.getLiveingFlag();
        if (liveingFlag == 1) {
            // Only the room id and extra info come from the model; the empty strings, zero, "2"
            // and false are fixed arguments.
            CommonUtil.openLiveRoomFull(getContext(), pushModel.getRoomId(), "", 0, "", "", "", "", pushModel.getExtraInfo(), "2", false);
        } else if (liveingFlag == 2) {
            BusinessRouter.toRoomPage(getContext(), pushModel.getRoomId(), 9002);
        } else {
            ToastUtils.show("该直播已结束");
        }
    }

    /**
     * Only the publish card registers this listener. The publish page opens only when
     * AccountUtil.checkLogin() returns true.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 3343, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ll_publish_appraisal && AccountUtil.checkLogin()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/appraisal/publish").navigation();
        }
    }
}
