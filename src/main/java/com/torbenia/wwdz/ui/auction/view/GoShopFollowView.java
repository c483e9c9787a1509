/*
 * Shows a shop card with the shop's logo, name, follower count, guarantee amount, a verification
 * badge and a follow button, all filled from a ShopVo. The constructor inflates the layout and
 * looks up the child views once. bind then fills those views, hides the whole card when the shop
 * is null, and makes a click on the card route to a shop page URL built from the shop id and
 * publicFlow. The follow listener is handed to the button during bind, so setOnFollowInterface
 * must come before bind. publicFlow is only read when the card is clicked.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageLoader2;
import com.torbenia.wwdz.view.BorderTransformation;

public class GoShopFollowView extends RelativeLayout{
    public static ChangeQuickRedirect redirect;
    private ImageView headImage;
    private TextView nameText;
    private ImageView vIcon;
    private TextView guaranteeText;
    private TextView followersText;
    /**
     * Keeps the decoded resource in the disk cache, skips the fade-in and adds a white border of
     * width 2; it is used only for the fallback default head image.
     */
    private RequestOptions imageOptions = new RequestOptions()
            .diskCacheStrategy( DiskCacheStrategy.RESOURCE ).dontAnimate()
            .transform( new Transformation[]{ new BorderTransformation( 2, Color.WHITE ) } );
    private ShopFollowBtn followBtn;
    private ShopFollowBtn.FollowListener followListener;
    /**
     * Passed to AppConfig.buildShopUrl when the card is clicked; it stays 0 until setPublicFlow is
     * called.
     */
    private int publicFlow;

    public GoShopFollowView(Context context) {
        this( context,null );
    }

    public GoShopFollowView(Context context, AttributeSet attrs) {
        super( context, attrs );
        initView();
    }

    public void setPublicFlow(int publicFlow) {
        this.publicFlow = publicFlow;
    }

    private void initView() {
        // Same patch redirect check as in the other methods: a handled call skips the body.
        if (PatchProxy.proxy( new Object[0], this, redirect, false, 1774, new Class[]{}, Void.TYPE ).isSupported)
            return;
        inflate( getContext(),R.layout.auction_go_shop_top_view,this );
        findViews();
    }

    private void findViews() {
        if (PatchProxy.proxy( new Object[0], this, redirect, false, 1775, new Class[]{}, Void.TYPE ).isSupported)
            return;
        headImage = (ImageView) findViewById( R.id.iv_item_shop_head );
        nameText = (TextView) findViewById( R.id.tv_item_shop_name );
        vIcon = (ImageView) findViewById( R.id.iv_item_shop_v );
        guaranteeText = (TextView) findViewById( R.id.bond_price );
        followersText = (TextView) findViewById( R.id.shop_fllowers );
        followBtn = (ShopFollowBtn) findViewById( R.id.follow_shop_btn );
    }

    public void setOnFollowInterface(ShopFollowBtn.FollowListener listener) {
        this.followListener = listener;
    }


    public void bind(ShopVo shopVo,int isFocus) {
        if (PatchProxy.proxy( new Object[]{shopVo,isFocus}, this, redirect, false, 1776, new Class[]{ShopVo.class,int.class}, Void.TYPE ).isSupported)
            return;
        // A null shop only hides the card, so the earlier texts, images and click listener stay in
        // place.
        if (shopVo == null) {
            setVisibility( GONE );
            return;
        } else {
            setVisibility( VISIBLE );
        }
        // Only the listener stored at this moment reaches the button, so a listener set after bind
        // takes effect at the next bind.
        followBtn.bind( shopVo.getShopId(),isFocus );
        followBtn.setOnFollowInterface( followListener );

        nameText.setText( shopVo.getName() );
        followersText.setText( "关注数："+ ValueUtils.formatCount(shopVo.getFollowers()));
        guaranteeText.setText( "质保金："+shopVo.getGuaranteeStr() );
        updateAuthentication( shopVo );
        // The remote logo is loaded only when a logo URL exists and the view's context is an
        // Activity that is not destroyed. In every other case, including a context that is not an
        // Activity, the bundled default head is shown using imageOptions.
        if (!TextUtils.isEmpty( shopVo.getLogo() ) && headImage.getContext() instanceof Activity
                && !((Activity) headImage.getContext()).isDestroyed()) {
            ImageLoader2.loadImage( shopVo.getLogo(),headImage, 2 );
        } else {
            ImageLoader.getInstance().loadImage( headImage.getContext(),getContext().getResources().getDrawable( R.mipmap.icon_default_head ), headImage,imageOptions );
        }
        // The lambda captures this shopVo, so each bind replaces the click target with the newest
        // shop.
        setOnClickListener( v->onShopClick( shopVo,v ) );
        setIconShopV( shopVo );
    }

    private void onShopClick(ShopVo shopVo,View v) {
        if (PatchProxy.proxy( new Object[]{shopVo,v}, this, redirect, false, 1779, new Class[]{ShopVo.class,View.class}, Void.TYPE ).isSupported)
            return;
        // A shop with no id is not routed, so clicking the card does nothing.
        if (TextUtils.isEmpty( shopVo.getShopId() )){
            return;
        }
        BusinessRouter.route( getContext(), AppConfig.buildShopUrl( shopVo.getShopId(),publicFlow ) );
    }

    private void updateAuthentication(ShopVo shopVo) {
        if (PatchProxy.proxy( new Object[]{shopVo}, this, redirect, false, 1777, new Class[]{ShopVo.class}, Void.TYPE ).isSupported)
            return;
        // Only 0 and 1 change visibility; any other value keeps the state that the badge and
        // guarantee text had from the layout or an earlier bind.
        if (shopVo.getIsAuthentication() == 0) {
            this.vIcon.setVisibility( View.GONE );
            this.guaranteeText.setVisibility( View.GONE );
        } else if (shopVo.getIsAuthentication() == 1) {
            this.vIcon.setVisibility( View.VISIBLE );
            this.guaranteeText.setVisibility( View.VISIBLE );
        }
    }

    //设置商店标尾
    private void setIconShopV(ShopVo shopVo) {
        if (PatchProxy.proxy( new Object[]{shopVo}, this, redirect, false, 1778, new Class[]{ShopVo.class}, Void.TYPE ).isSupported)
            return;
        // Type 2 gives the blue badge and type 1 the yellow one; any other value keeps the
        // previous background. Whether the badge is shown is decided separately in
        // updateAuthentication.
        if (shopVo.getAuthenticationType() == 2) {
            vIcon.setBackground( getResources().getDrawable( R.mipmap.icon_shop_v_blue ) );
        } else if (shopVo.getAuthenticationType() == 1) {
            vIcon.setBackground( getResources().getDrawable( R.mipmap.icon_shop_v_yellow ) );
        }
    }
}
