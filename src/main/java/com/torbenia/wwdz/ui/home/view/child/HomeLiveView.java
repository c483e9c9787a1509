/*
 * Displays one live-room card on the home page: cover image, anchor avatar, room name, anchor
 * line, source place, live state and an optional commission badge. initView inflates the live item
 * layout and prepares two Glide option sets, one sizing the cover to screen width by 200dp and one
 * adding a border to the avatar. setData fills every view from a LiveVO and makes the card open
 * the live page through BusinessRouter.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

public class HomeLiveView extends RelativeLayout {
    /**
     * Robust redirect consulted first by each method; a supporting patch makes the method return
     * early.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView bgImage;
    private RelativeLayout container;
    /**
     * Cover request sized to screen width by 200dp, built with the application context from
     * App.getInstance, with animation turned off.
     */
    private RequestOptions coverOptions;
    private SearchEarnPrice earnPriceView;
    /**
     * Avatar request applying BorderTransformation, with the default live head image as both
     * placeholder and error image.
     */
    private RequestOptions headOptions;
    private ImageView headView;
    private ImageView ivLivingGif;
    private ImageView ivPlayState;
    private LiveStateStyleView ivState;
    private TextView localView;
    private TextView titleContentView;
    private TextView titleView;

    public HomeLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeLiveView(Context context) {
        this(context, null);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = View.inflate(getContext(), R.layout.module_recycle_item_live, this);
        this.container = (RelativeLayout) rootView.findViewById(R.id.rl_live);
        this.bgImage = (ImageView) rootView.findViewById(R.id.iv_image);
        this.headView = (ImageView) rootView.findViewById(R.id.iv_head);
        this.titleView = (TextView) rootView.findViewById(R.id.tv_name);
        this.titleContentView = (TextView) rootView.findViewById(R.id.tv_content);
        this.localView = (TextView) rootView.findViewById(R.id.tv_address);
        this.earnPriceView = (SearchEarnPrice) rootView.findViewById(R.id.v_commission);
        this.ivPlayState = (ImageView) rootView.findViewById(R.id.iv_play_icon);
        this.ivLivingGif = (ImageView) rootView.findViewById(R.id.iv_living_gif);
        this.ivState = (LiveStateStyleView) rootView.findViewById(R.id.lsv_live_state);
        this.headOptions = new RequestOptions().transform(new Transformation[]{new BorderTransformation()}).placeholder(R.mipmap.icon_live_default_head).error(R.mipmap.icon_live_default_head);
        this.coverOptions = ImageOptions.create(App.getInstance(), R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error, new int[]{ScreenUtils2.getScreenWidth(getContext()), ScreenUtils2.dp2px(200.0f)}, ScreenUtils2.dp2px(2.0f)).dontAnimate();
    }

    public void setData(HomeHeadModel.LiveVO liveVO) {
        // Null data returns early and keeps whatever the card showed before.
        if (PatchProxy.proxy(new Object[]{liveVO}, this, patchRedirect, false, 5416, new Class[]{HomeHeadModel.LiveVO.class}, Void.TYPE).isSupported || liveVO == null) {
            return;
        }
        ImageLoader.getInstance().load(this.bgImage.getContext(), liveVO.getRoomImg(), this.bgImage, this.coverOptions);
        ImageLoader.getInstance().load(this.headView.getContext(), liveVO.getAnchorHeadImg(), this.headView, this.headOptions);
        this.titleView.setText(liveVO.getRoomName());
        // An empty nickname clears the line instead of leaving text from an earlier bind.
        if (!TextUtils.isEmpty(liveVO.getAnchorNick())) {
            this.titleContentView.setText("主播：" + liveVO.getAnchorNick());
        } else {
            this.titleContentView.setText("");
        }
        // Commission shows only for senior players and only when a rate string is present;
        // otherwise INVISIBLE keeps the badge's space.
        if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(liveVO.getCommissionRate())) {
            this.earnPriceView.setVisibility(View.VISIBLE);
            this.earnPriceView.setSmallStyle();
            this.earnPriceView.setPrice(liveVO.getCommissionRate());
        } else {
            this.earnPriceView.setVisibility(View.INVISIBLE);
        }
        // Hands the live flag and both audience counts to the state view, which chooses what to
        // display.
        this.ivState.updateStatus(liveVO.getLiveingFlag(), liveVO.getViewNumbers(), liveVO.getWatchNum(), true);
        this.localView.setText(liveVO.getSourcePlace());
        // A new listener is installed on every setData; BusinessRouter.openLive receives only the
        // context, so the target does not depend on liveVO.
        this.container.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 5417, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                BusinessRouter.openLive(HomeLiveView.this.getContext());
            }
        });
        // The play icon is made visible on every bind, whatever the live state.
        this.ivPlayState.setVisibility(View.VISIBLE);
    }
}
