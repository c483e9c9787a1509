/*
 * Floating column of home-page buttons: a share button in full or shrunk form, a sign-in entrance
 * icon and a back-to-top button. Taps on the top button and on both share icons are forwarded to
 * the OnShareListener given through setoOnShareInterface. bindSignEntrance decides whether the
 * sign entrance replaces the share icons, and while it is shown the signVisible flag makes
 * updateShareVisibility do nothing. The bound sign icon and jump URL also feed getTrackList for
 * exposure tracking and the click event sent when the sign icon is tapped.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBLinearLayout;
import com.torbenia.wwdz.ui.home.model.UserSignEntranceModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.Arrays;
import java.util.List;

/**
 * desc   : share 缩放 ＋ 顶部按钮
 */

public class ShareShrinkAndTopView extends PBLinearLayout implements View.OnClickListener {
    /**
     * shrinkShareView is shown by updateShareVisibility(true) and shareView by
     * updateShareVisibility(false); signView gets its click listener only in bindSignEntrance.
     */
    private ImageView shrinkShareView, shareView, signView, homeTopView;
    private OnShareListener shareListener;
    /**
     * True while a sign entrance is bound; it blocks updateShareVisibility so the share icons stay
     * hidden.
     */
    private boolean signVisible;
    private String signIcon, signJumpUrl;
    private RequestOptions requestOptions;
    /**
     * Cached exposure list, set back to null on every bind so getTrackList builds it again from
     * the new icon and URL.
     */
    private List<ViewTrackBean> trackBeans;

    public ShareShrinkAndTopView(Context context) {
        this(context, null);
    }

    public ShareShrinkAndTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareShrinkAndTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Inflates straight into this view, so the four ImageViews become descendants of it.
        View view = View.inflate(getContext(), R.layout.module_view_common_share_and_top, this);
        shrinkShareView = view.findViewById(R.id.iv_common_share_shrink);
        shareView = view.findViewById(R.id.iv_common_share);
        signView = view.findViewById(R.id.iv_my_sign);
        homeTopView = view.findViewById(R.id.iv_home_top);
        shrinkShareView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        homeTopView.setOnClickListener(this);
        requestOptions = ImageOptions.createDefault(getContext());
        // signVisible still has its default false here, so this call takes effect: the full share
        // icon is shown and the shrunk one hidden.
        updateShareVisibility(false);
    }

    @Override
    public void onClick(View v) {
        // signView has its own listener set in bindSignEntrance, so its id is not handled here;
        // taps with no listener set are dropped.
        switch (v.getId()) {
            case R.id.iv_home_top:
                if (shareListener != null) {
                    shareListener.onHomeTopClick();
                }
                break;
            case R.id.iv_common_share_shrink:
            case R.id.iv_common_share:
                if (shareListener != null) {
                    shareListener.onShareClick();
                }
                break;
        }
    }

    /**
     * true shows the shrunk icon, false shows the full icon; the call is ignored while a sign
     * entrance is shown.
     */
    public void updateShareVisibility(boolean visible) {
        if (signVisible) {
            return;
        }
        if (visible) {
            shrinkShareView.setVisibility(VISIBLE);
            shareView.setVisibility(GONE);
        } else {
            shrinkShareView.setVisibility(GONE);
            shareView.setVisibility(VISIBLE);
        }
    }

    /**
     * The model must not be null. The entrance shows only when isShowSignIn() is true and the icon
     * is non-empty. Plan "B" jumps to urlB; any other plan, null included, jumps to urlA.
     */
    public void bindSignEntrance(UserSignEntranceModel entranceModel) {
        if (entranceModel.isShowSignIn() && !TextUtils.isEmpty(entranceModel.getIcon())) {
            signVisible = true;
            // An icon URL containing ".gif" is loaded by the image loader directly into signView;
            // other icons go through loadSignIcon, which resizes the view to fit.
            if (entranceModel.getIcon().contains(".gif")) {
                ImageLoader.getInstance().loadImage(getContext(), entranceModel.getIcon(), signView, true);
            } else {
                loadSignIcon(entranceModel.getIcon());
            }
            signView.setVisibility(VISIBLE);
            shrinkShareView.setVisibility(GONE);
            shareView.setVisibility(GONE);
            signJumpUrl = entranceModel.getUrlA();
            // 方案 B 跳转 urlB
            if ("B".equals(entranceModel.getPlan())) {
                signJumpUrl = entranceModel.getUrlB();
            }
            signIcon = entranceModel.getIcon();
            // Clearing the cache before trackViews() means the next getTrackList call builds a
            // fresh entry from the new icon and URL.
            trackBeans = null;
            trackViews();
            signView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not logged in the tap does nothing: there is no routing and
                    // no click event.
                    if (!AccountUtil.isLogin()) {
                        return;
                    }
                    BusinessRouter.routeUrl(getContext(), signJumpUrl);
                    // The click event carries the same type 3, element, image and URL as the
                    // exposure entry built in getTrackList.
                    ViewTrackBean trackBean = new ViewTrackBean();
                    trackBean.setType(3);
                    trackBean.setElement(ShareShrinkAndTopView.this.getClass().getCanonicalName());
                    trackBean.setImage(signIcon);
                    trackBean.setJumpurl(signJumpUrl);
                    TrackManager.getInstance().trackClick(getContext(), trackBean);
                }
            });
        } else {
            // Clearing signIcon makes getTrackList return null. Clearing signVisible first lets
            // updateShareVisibility(false) bring back the full share icon.
            signVisible = false;
            signIcon = null;
            trackBeans = null;
            signView.setVisibility(GONE);
            updateShareVisibility(false);
        }
    }

    @Override
    public List<ViewTrackBean> getTrackList() {
        // Builds a one-element list lazily, only when both the icon and the jump URL are
        // non-empty; otherwise it returns the current value, which is null after a reset.
        if (trackBeans == null && !TextUtils.isEmpty(signIcon) && !TextUtils.isEmpty(signJumpUrl)) {
            ViewTrackBean trackBean = new ViewTrackBean();
            trackBean.setType(3);
            trackBean.setElement(getClass().getCanonicalName());
            trackBean.setImage(signIcon);
            trackBean.setJumpurl(signJumpUrl);
            trackBeans = Arrays.asList(trackBean);
        }
        return trackBeans;
    }

    private void loadSignIcon(String icon) {
        ImageLoader.getInstance().loadBitmap(getContext(), icon, requestOptions, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Keeps the bitmap's aspect ratio at a fixed 54dp height. For example, a 300x150
                // bitmap gives a proportion of 2.0; if dp2px(54f) returns 162, the width becomes
                // 324.
                float imageProportion = (float) resource.getWidth() / resource.getHeight();
                int showHeight = ScreenUtils2.dp2px(54f);
                int showWidth = (int) (showHeight * imageProportion);
                // The cast needs signView's layout params to be LinearLayout.LayoutParams, which
                // means its parent must be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signView.getLayoutParams();
                params.width = showWidth;
                params.height = showHeight;
                signView.setLayoutParams(params);
                signView.setAdjustViewBounds(true);
                signView.setImageBitmap(scaleBitmap(resource, showWidth, showHeight));
            }
        });
    }

    /**
     * Scales width and height by separate factors, so the aspect ratio is not kept unless the
     * caller keeps it. For example, 300x150 scaled to 324x162 uses 1.08 on both axes; the final
     * true turns on bitmap filtering.
     */
    public Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    public void setHomeTopVisible(boolean isTop) {
        homeTopView.setVisibility(isTop? VISIBLE : GONE);
    }

    /**
     * Replaces any earlier listener; passing null makes taps on the top and share icons do
     * nothing.
     */
    public void setoOnShareInterface(OnShareListener shareInterface) {
        shareListener = shareInterface;
    }

    public interface OnShareListener {

        void onHomeTopClick();

        void onShareClick();
    }
}
