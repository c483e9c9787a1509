/*
 * Renders a shop summary card and opens that shop's page when the card is tapped. setData fills
 * the name, description, counts, guarantee text and logo from a ShopVo, and hides the whole card
 * when given null. updateAuthenticationView then switches between two layouts: an older one with a
 * followers line, and an authenticated one with a badge, a divider and a bottom bar.
 * infoTextDefaultTopMargin carries the layout's original margin from one bind to the next, so
 * switching between the two layouts can restore it. publicFlow is read only when the card is
 * clicked.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

public class GoShopView extends RelativeLayout {
    public static ChangeQuickRedirect a;
    private ImageView headImage;
    private TextView nameText;
    private TextView descText;
    private TextView infoText;
    private TextView followersOldText;
    private TextView followCountText;
    private TextView impressionCountText;
    private TextView guaranteeText;
    private ImageView vIcon;
    private LinearLayout bottomLayout;
    private View lineView;
    /**
     * Stays null until the first unauthenticated bind captures the inflated top margin; an Integer
     * is used so null can mean "not captured yet".
     */
    private Integer infoTextDefaultTopMargin;
    /**
     * Read inside onShopClick, so the value that counts is the one set before the tap, not the one
     * set before setData.
     */
    int publicFlow;

    public void setPublicFlow(int publicFlow) {
        this.publicFlow = publicFlow;
    }

    public GoShopView(Context context) {
        this(context, null);
    }

    public GoShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated and bound in the constructor, so setData can be called as soon as the
        // view exists.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, a, false, 1780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why bindViews must run afterwards for findViewById to find them.
        inflate(getContext(), R.layout.auction_go_shop_detail_view, this);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, a, false, 1781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.headImage = (ImageView) findViewById(R.id.iv_item_shop_head);
        this.nameText = (TextView) findViewById(R.id.tv_item_shop_name);
        this.descText = (TextView) findViewById(R.id.tv_item_shop_desc);
        this.followCountText = (TextView) findViewById(R.id.tv_item_shop_follow_counts);
        this.impressionCountText = (TextView) findViewById(R.id.tv_item_shop_impression_counts);
        this.guaranteeText = (TextView) findViewById(R.id.tv_item_shop_guarantee);
        this.infoText = (TextView) findViewById(R.id.tv_item_shop_info);
        this.vIcon = (ImageView) findViewById(R.id.iv_item_shop_v);
        this.followersOldText = (TextView) findViewById(R.id.tv_item_shop_fllowers_old);
        this.lineView = findViewById(R.id.view_item_shop_line);
        this.bottomLayout = (LinearLayout) findViewById(R.id.ll_item_shop_layout_new_bottom);
    }

    public void setData(ShopVo shopVo) {
        if (PatchProxy.proxy(new Object[]{shopVo}, this, a, false, 1782, new Class[]{ShopVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null shop hides the card and keeps the previous texts and listener in the hidden
        // views.
        if (shopVo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.nameText.setText(shopVo.getName());
        this.descText.setText(shopVo.getDescription());
        // The follower count is written to both the new counter and the older followers line;
        // updateAuthenticationView decides which one is visible.
        this.followCountText.setText(ValueUtils.formatCount(shopVo.getFollowers()));
        this.impressionCountText.setText(String.valueOf(shopVo.getShopLabelCount()));
        this.guaranteeText.setText(String.valueOf(shopVo.getGuaranteeStr()));
        this.followersOldText.setText(ValueUtils.formatCount(shopVo.getFollowers()) + "人关注");
        updateAuthenticationView(shopVo);
        // Requires the view's context to be an Activity, or the cast throws; no image is loaded
        // into a destroyed Activity.
        if (!((Activity) getContext()).isDestroyed()) {
            if (!TextUtils.isEmpty(shopVo.getLogo())) {
                ImageLoader.getInstance().loadImage(this.headImage.getContext(), shopVo.getLogo(), this.headImage, this.requestOptions);
            } else {
                // An empty logo falls back to the default head drawable, using the same
                // requestOptions so it gets the same border transformation.
                ImageLoader.getInstance().loadDrawable(this.headImage.getContext(), getContext().getResources().getDrawable(R.mipmap.icon_default_head), this.headImage, this.requestOptions);
            }
        }
        // The listener is replaced on every bind and captures this shopVo, so a tap always opens
        // the most recently bound shop.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoShopView.this.onShopClick(shopVo, view);
            }
        });
        setIconShopV(shopVo);
    }

    private void onShopClick(ShopVo shopVo, View view) {
        // A shop without an id makes the tap do nothing.
        if (PatchProxy.proxy(new Object[]{shopVo, view}, this, a, false, 1785, new Class[]{ShopVo.class, View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(shopVo.getShopId())) {
            return;
        }
        BusinessRouter.routeTo(getContext(), AppConfig.getShopPageUrl(shopVo.getShopId(), this.publicFlow));
    }

    /**
     * Shows the old followers line for unauthenticated shops and the badge and bottom bar for authenticated ones.
     */
    private void updateAuthenticationView(ShopVo shopVo) {
        if (PatchProxy.proxy(new Object[]{shopVo}, this, a, false, 1783, new Class[]{ShopVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Values other than 0 and 1 leave the visibilities and margins from the previous bind
        // unchanged.
        if (shopVo.getIsAuthentication() == 0) {
            this.bottomLayout.setVisibility(GONE);
            this.vIcon.setVisibility(GONE);
            this.followersOldText.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.infoText.getLayoutParams();
            // Saving the margin only when it is still null keeps the original value, not the 15dp
            // written below, after repeated unauthenticated binds.
            if (this.infoTextDefaultTopMargin == null) {
                this.infoTextDefaultTopMargin = layoutParams.topMargin;
            }
            layoutParams.topMargin = ScreenUtils2.dp2px(15.0f);
            this.infoText.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.descText.getLayoutParams();
            // Rule 0 is RelativeLayout.LEFT_OF, so the description is kept to the left of the info
            // block.
            layoutParams2.addRule(0, R.id.ll_item_shop_info);
            this.descText.setLayoutParams(layoutParams2);
            this.lineView.setVisibility(GONE);
        } else if (shopVo.getIsAuthentication() == 1) {
            this.followersOldText.setVisibility(GONE);
            this.vIcon.setVisibility(VISIBLE);
            this.bottomLayout.setVisibility(VISIBLE);
            this.lineView.setVisibility(VISIBLE);
            // Restores the margin only if an unauthenticated bind changed it; a card bound only as
            // authenticated still has its inflated values.
            if (this.infoTextDefaultTopMargin != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.infoText.getLayoutParams();
                layoutParams.topMargin = this.infoTextDefaultTopMargin;
                this.infoText.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.descText.getLayoutParams();
                // Anchor 0 clears the LEFT_OF rule added in the unauthenticated branch.
                layoutParams2.addRule(0, 0);
                this.descText.setLayoutParams(layoutParams2);
            }
        }
    }

    private void setIconShopV(ShopVo shopVo) {
        if (PatchProxy.proxy(new Object[]{shopVo}, this, a, false, 1784, new Class[]{ShopVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 2 gets the blue badge and type 1 the yellow one; any other type keeps whatever
        // background the icon already had.
        if (shopVo.getAuthenticationType() == 2) {
            this.vIcon.setBackground(getResources().getDrawable(R.mipmap.icon_shop_v_blue));
        } else if (shopVo.getAuthenticationType() == 1) {
            this.vIcon.setBackground(getResources().getDrawable(R.mipmap.icon_shop_v_yellow));
        }
    }

    /**
     * This initializer runs after the RelativeLayout super constructor and before initView, so it
     * is ready for the first setData. RESOURCE disk caching stores the transformed image, and
     * dontAnimate skips Glide's fade-in.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().transform(new Transformation[]{new BorderTransformation(2, -1)});
}
