/*
 * Shows a live room card with the host's avatar, the room name and theme, and a live indicator
 * image, and opens the room when tapped. setData stores the room id that the click listener reads,
 * so taps do nothing until it has been given a non-empty id. Text is set on every call, but images
 * load only when the view's context resolves to an activity that is not yet destroyed.
 */
package com.torbenia.wwdz.ui.order.view;

import com.torbenia.wwdz.util.CommonUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.model.LivingInfoVo;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

/**
 * 订单直播间样式
 */

public class OrderLiveView extends RelativeLayout {
    /**
     * Static hook read by each patch-proxy check; when a patch takes the call, the method body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private RelativeLayout liveLayout;
    private ImageView headImage;
    private ImageView spreadIcon, spreadIcon1, spreadIcon2;
    private ImageView livingGif;
    private TextView titleText, themeText, stateText;
    /**
     * Built once per view and reused for every avatar load: it caches the transformed resource on
     * disk, turns off the load animation and applies a border transformation.
     */
    private RequestOptions requestOptions;
    private String roomId;
    private int roomType;

    public OrderLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The options are built before init(), and both constructors pass through here, so they
        // exist before any setData call.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().transform(new Transformation[]{new BorderTransformation(2, 0)});
        init();
    }

    public OrderLiveView(Context context) {
        this(context, null);
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,9908,new Class[0],Void.TYPE).isSupported) return;
        inflate(getContext(), R.layout.module_view_order_live, this);
        liveLayout = (RelativeLayout) findViewById(R.id.rl_order_live);
        headImage = (ImageView) findViewById(R.id.iv_order_live_head);
        livingGif = (ImageView) findViewById(R.id.iv_order_living_gif);

        spreadIcon = (ImageView) findViewById(R.id.iv_order_spread);
        spreadIcon1 = (ImageView) findViewById(R.id.iv_order_spread1);
        spreadIcon2 = (ImageView) findViewById(R.id.iv_order_spread2);

        titleText = (TextView) findViewById(R.id.tv_order_live_title);
        themeText = (TextView) findViewById(R.id.tv_order_live_theme);
        stateText = (TextView) findViewById(R.id.lssv_order_live_state);

        // The listener reads roomId at tap time rather than capturing it, so it always opens the
        // room from the latest setData.
        liveLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,9913,new Class[]{View.class},Void.TYPE).isSupported) return;
                if (!TextUtils.isEmpty(roomId)) {
                    CommonUtil.openLiveRoom(getContext(), roomId);
                }
            }
        });


    }

    /**
     * The NewApi suppression covers Activity.isDestroyed, which needs API level 17.
     */
    @SuppressLint("NewApi")
    public void setData(LivingInfoVo model) {
        if(PatchProxy.proxy(new Object[]{model},this,patchRedirect,false,9909,new Class[]{LivingInfoVo.class},Void.TYPE).isSupported) return;
        // model must not be null; a null room name or theme shows as empty text.
        titleText.setText(model.getRoomName());
        themeText.setText(model.getLiveTheme());
        roomId = model.getRoomId();
        roomType = model.getRoomType();
        // When no activity is found or it is destroyed, both images skip loading and keep whatever
        // they showed before.
        Activity activity = ActivityUtil.findActivity(getContext());
        if (null != activity && !activity.isDestroyed()) {
            ImageLoader.getInstance().loadImage(activity, model.getAnchorHeadImg(), headImage, requestOptions);
            ImageLoader.getInstance().loadDrawable(activity, R.drawable.home_item_live_gif, livingGif);
        }
    }

}
