/*
 * Corner badge in the live room that shows a red packet image and, in one mode, a temporary
 * activity image. The type value drives its behaviour: 9001 makes a tap open the seller coupon
 * manager route, and any other value opens the receive-coupon dialog for the stored userId. Type
 * 9002 also subscribes to EventBus, so a sticky event with code 8045 triggers loadActivityImage.
 * That method fetches resource data, loads the first detail image, shows it and schedules a hide
 * on mainHandler. onDetachedFromWindow cancels those callbacks, hides the image and unregisters.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.ResourceBean;
import com.torbenia.wwdz.ui.warehouse.util.CouponDialogUtil;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveActivityImageModel;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRedPackageLeftTopView extends RelativeLayout implements View.OnClickListener {
    private ImageView redPackageImage;
    private ImageView activityImage;
    /**
     * Defaults to 0 until setType is called, so early taps take the receive-coupon dialog branch
     * and no EventBus registration happens.
     */
    private int type;
    private String userId;
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread; all of its pending
     * callbacks are dropped in onDetachedFromWindow.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LiveRedPackageLeftTopView(Context context) {
        this(context, null);
    }

    public LiveRedPackageLeftTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRedPackageLeftTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.view_live_red_package_left_top, this);
        redPackageImage = rootView.findViewById(R.id.red_back_image);
        activityImage = rootView.findViewById(R.id.activity_image_view);
        // The listener is set on the whole badge, so a tap anywhere on it, not only on the images,
        // goes to onClick.
        setOnClickListener(this);
    }

    private void loadActivityImage() {
        Map requestMap = new HashMap();
        // The test build environment requests a different resource id set from every other
        // environment; the rest of the request is the same.
        if (Builder.getEnvironment() == Builder.EnvironmentState.TEST) {
            requestMap.put("resourceIds", ResourceIds.RESOURCE_IDS_371.getResourceIds());
        } else {
            requestMap.put("resourceIds", ResourceIds.RESOURCE_IDS_356.getResourceIds());
        }
        WwdzNet.getInstance().createService(ActivityService.class)
                .resourceLiveActivityImageDetail(requestMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<ResourceBean<LiveActivityImageModel>>>>(App.getInstance()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<List<ResourceBean<LiveActivityImageModel>>> data) {
                        // Each check stops at the first missing level: list, first resource, its
                        // detail list, then the image of the first detail. The surrounding catch
                        // swallows any Throwable from parsing or starting the load, leaving
                        // activityImage as it was.
                        try {
                            if (data.getData() == null) {
                                return;
                            }
                            if (data.getData().isEmpty()) {
                                return;
                            }
                            if (data.getData().size() == 0) {
                                return;
                            }
                            if (data.getData().get(0) == null) {
                                return;
                            }
                            if (data.getData().get(0).getDetail() == null) {
                                return;
                            }
                            if (data.getData().get(0).getDetail().isEmpty()) {
                                return;
                            }
                            // Only the first detail of the first resource is used; any further
                            // entries are ignored.
                            LiveActivityImageModel model = data.getData().get(0).getDetail().get(0);
                            if (model.getImage() == null) {
                                return;
                            }
                            ImageLoader.RequestBuilder rb = ImageLoader.RequestBuilder
                                    .fromContextUrl(LiveRedPackageLeftTopView.this.getContext(), model.getImage().getUrl());
                            rb.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            rb.clearPlaceholderAndError();
                            rb.setDontTransform(true);
                            // A custom target is used so that delivering the drawable also reveals
                            // the view and starts the hide timer in one place.
                            ImageLoader.loadTarget(rb.build(), new DrawableImageViewTarget(activityImage) {

                                @Override
                                protected void setResource(@Nullable Drawable drawable) {
                                    activityImage.setImageDrawable(drawable);
                                    ViewUtils.setVisible(activityImage, true);
                                    // Worked example: a durationTime of 5 posts the hide 5000 ms
                                    // later, while a negative value is clamped to 0 and hides the
                                    // image on the next main-loop pass.
                                    if (activityImage != null) {
                                        // hide the image again after the configured duration (seconds)
                                        mainHandler.postDelayed(() -> hideActivityImage(),
                                                Math.max(0, model.getDurationTime()) * 1000L);
                                    }
                                    // An animated WebP does not play until start is called on it.
                                    if (drawable instanceof WebpDrawable) {
                                        ((WebpDrawable) drawable).start();
                                    }
                                }

                                private void hideActivityImage() {
                                    ViewUtils.setVisible(activityImage, false);
                                }
                            });
                        } catch (Throwable t) {
                        }
                    }

                    // A failed request is ignored, so the activity image keeps whatever visibility
                    // it had.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<ResourceBean<LiveActivityImageModel>>> data) {
                    }
                });

    }

    /**
     * A null or empty URL falls back to the bundled live_red_package_dance mipmap instead of
     * leaving the image blank.
     */
    private void setRedPackageImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(redPackageImage.getContext(), url).build(), redPackageImage);
        } else {
            redPackageImage.setImageResource(R.mipmap.live_red_package_dance);
        }
    }

    public void setImageUrl(String url) {
        setRedPackageImage(url);
    }

    /**
     * Because the subscription is sticky, an 8045 event posted before this view registered is
     * still delivered on registration, on the main thread; other codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage messageEvent) {
        if (messageEvent.getCode() == 8045) {
            loadActivityImage();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This covers setType(9002) called before attachment; setType itself covers the case where
        // the view is already attached.
        if (type == 9002) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (type == 9001) {
            SchemeUtil.openUrl(getContext(), RouteUtils.getRouteURL("/seller/couponManager"));
        } else {
            CouponDialogUtil.showReceiveCouponDialog(ActivityUtil.getActivity(getContext()), "", userId, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending callbacks stops the delayed hide from running after detach, and hiding
        // here means a re-attached view starts without the activity image.
        mainHandler.removeCallbacksAndMessages(null);
        ViewUtils.setVisible(activityImage, false);
        EventBusUtils.unregister(this);
    }

    public void setType(int type) {
        this.type = type;
        if (isAttachedToWindow() && type == 9002) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Read only by the receive-coupon dialog branch of onClick.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
