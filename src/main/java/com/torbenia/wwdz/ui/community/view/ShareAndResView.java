/*
 * A relative layout with two modes: it shows a primary or secondary share icon, or, when the share
 * action model has a nonzero action flag, it shows a resource image that opens a jump url. setData
 * picks the mode, and setShareStyle and setCollapsed only switch between the two share icons while
 * the flag is zero. Share icon taps go to the registered ShareListener, and resource image taps go
 * to the url if the user is logged in. Attach, visibility and size changes are reported to the
 * tracker, which reads the trace info, icon and url through makeTrackData.
 */
package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.community.model.ShareActionModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;

public class ShareAndResView extends RelativeLayout implements View.OnClickListener, IViewDataTrack {

    private TrackViewData trackData;
    private String agentTraceInfo;

    private ShareListener shareListener;
    private ImageView primaryShareView;
    private ImageView secondaryShareView;
    private ImageView resImage;
    /**
     * A value of 0 selects share-icon mode. Any other value selects resource-image mode, where
     * setShareStyle returns at once and both share icons stay hidden.
     */
    private int actionFlag;

    /**
     * Both are assigned only when a model with a nonzero action flag arrives, and they feed the
     * tap jump and the tracking data.
     */
    private String jumpUrl;
    private String resIcon;

    public ShareAndResView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public ShareAndResView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        // The layout is inflated during construction, so the three child views exist before any
        // setter can run.
        initView();
    }

    public void initView() {
        // Inflating with this as the root attaches the layout directly. The three ids must be
        // present in it, since each listener call below dereferences its lookup result.
        View view = View.inflate( getContext(), R.layout.view_content_share, this );
        primaryShareView = view.findViewById( R.id.img_primary_share );
        secondaryShareView = view.findViewById( R.id.img_secondary_share );
        resImage = view.findViewById( R.id.img_top_right );
        primaryShareView.setOnClickListener( this );
        secondaryShareView.setOnClickListener( this );
        resImage.setOnClickListener( this );
    }

    public void setShareStyle( boolean isPrimary ) {
        if ( actionFlag != 0 ) {
            return;
        }
        if ( isPrimary ) {
            primaryShareView.setVisibility( VISIBLE );
            secondaryShareView.setVisibility( GONE );
        } else {
            primaryShareView.setVisibility( GONE );
            secondaryShareView.setVisibility( VISIBLE );
        }
        requestLayout();
    }

    /**
     * Collapsed while the list's back-to-top button shows: the small (secondary) share icon instead
     * of the primary one, as ShareShrinkView does on the follow tab.
     */
    public void setCollapsed( boolean collapsed ) {
        // Because the argument is inverted, setCollapsed(true) shows the secondary icon and
        // setCollapsed(false) shows the primary one, both only while the action flag is zero.
        setShareStyle( !collapsed );
    }

    /**
     * 加载资源图
     */
    private void loadResImage( String resIcon ) {
        LogConfig.logDebug("加载 " + resIcon);
        ImageLoader.RequestBuilder requestBuilder =  ImageLoader.RequestBuilder.fromContextUrl( getContext(), resIcon );
        // Original size makes the loader decode the full bitmap instead of one fitted to the view,
        // so the aspect ratio below comes from the real image.
        requestBuilder.setOverrideSize( Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL );
       ImageLoader.loadTarget( requestBuilder.build(), new DrawableImageViewTarget( resImage ) {
           @Override
           public void onResourceReady( @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition ) {
               // The parent call shows the drawable first. A drawable that is not a BitmapDrawable
               // stays as delivered, without the resizing below.
               super.onResourceReady( resource, transition );
               if ( resource instanceof BitmapDrawable ) {
                   // This is width over height as a float, so a 300 x 100 bitmap gives 3.0. If
                   // dp2px turns 55 dp into 110 px, the width becomes 330 px, and the int cast
                   // drops any fraction.
                   float percent = (float) ( ((BitmapDrawable) resource).getBitmap().getWidth()/(float)((BitmapDrawable) resource).getBitmap().getHeight() );
                   int heightPx = CommonUtil.dp2px( 55.0F );
                   int widthPx = (int) ( heightPx * percent );

                   // The view's params are cast to RelativeLayout params and set to the computed
                   // box, so resImage is sized before the scaled bitmap is applied.
                   LayoutParams layoutParams = ( LayoutParams ) resImage.getLayoutParams();
                   layoutParams.width = widthPx;
                   layoutParams.height = heightPx;
                   resImage.setLayoutParams( layoutParams );
                   resImage.setAdjustViewBounds( true );
                   // The shown drawable is then replaced by a bitmap scaled to the view's new
                   // size.
                   resImage.setImageBitmap(scaleBitmap(((BitmapDrawable)resource).getBitmap(), widthPx, heightPx));
               }
           }
       } );
    }

    /**
     * Each axis is scaled on its own to reach newWidth x newHeight. For a 600 x 200 source and a
     * 330 x 110 target, both factors are 0.55. Filtering smooths the result, and the source bitmap
     * is not recycled here.
     */
    public Bitmap scaleBitmap( Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public interface ShareListener {
        void onShareClick();
    }

    @Override
    public TrackViewData makeTrackData( View view, boolean isFinal ) {
        // One TrackViewData is created lazily and refreshed from the current fields on each call,
        // so every caller receives the same object.
        if ( this.trackData == null ) {
            this.trackData = new TrackViewData();
        }
        this.trackData.setAgentTraceInfo_( this.agentTraceInfo );
        this.trackData.setImage(  this.resIcon );
        this.trackData.setJumpUrl( this.jumpUrl );
        // Content and button name are the same fixed text in share mode and in resource mode.
        this.trackData.setContent("分享");
        this.trackData.setButtonName("分享");
        return this.trackData;
    }

    @Override
    protected void onVisibilityChanged( @NonNull View changedView, int visibility ) {
        // Each lifecycle hook below reports to the tracker's view manager before running the
        // framework's own handling.
        TrackApi.get().getViewManager().bindView( this ).onVisibilityChanged( this, visibility );
        super.onVisibilityChanged( changedView, visibility );
    }

    @Override
    protected void onAttachedToWindow() {
        TrackApi.get().getViewManager().bindView( this ).onAttachedToWindow( this );
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView( this ).onDetachedFromWindow( this );
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
        TrackApi.get().getViewManager().bindView( this ).onSizeChanged( this );
        super.onSizeChanged( w, h, oldw, oldh );
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    public void onClick( View v ) {
        int viewId = v.getId();
        // Both share icons lead to the same listener. With none registered, the tap does nothing.
        if ( viewId == R.id.img_primary_share || viewId == R.id.img_secondary_share ) {
            if ( shareListener != null ) {
                shareListener.onShareClick();
            }
        } else if ( viewId == R.id.img_top_right ) {
            jumpIfLoggedIn();
        }
    }

    private void jumpIfLoggedIn() {
        // When checkLogin reports false, nothing is opened here.
        if ( !AccountUtil.checkLogin() ) {
            return;
        }
        SchemeUtil.openUrl( getContext(), jumpUrl );
    }

    public void setData( ShareActionModel shareActionModel ) {
        // A null model resets to share mode with the secondary icon, the same as a model whose
        // flag is 0. Earlier resIcon and jumpUrl values are kept.
        if ( shareActionModel == null ) {
            actionFlag = 0;
            resImage.setVisibility( GONE );
            setShareStyle( false );
        } else {
            agentTraceInfo = shareActionModel.getAgentTraceInfo_();
            actionFlag = shareActionModel.getActionFlag();
            if ( actionFlag == 0 ) {
                resImage.setVisibility( GONE );
                setShareStyle( false );
            } else {
                // Any icon url containing ".gif" is loaded as an animation at the view's current
                // size, skipping the aspect-ratio resizing done in loadResImage.
                if (shareActionModel.getResIcon().contains(".gif")) {
                    LogConfig.logDebug("加载 gif " + shareActionModel.getResIcon());
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shareActionModel.getResIcon());
                    requestBuilder.asGif();
                    ImageLoader.load(requestBuilder.build(), resImage);
                } else {
                    loadResImage( shareActionModel.getResIcon() );
                }

                // The share icons are hidden directly here because setShareStyle returns early
                // once the flag is nonzero.
                resImage.setVisibility( VISIBLE );
                primaryShareView.setVisibility( GONE );
                secondaryShareView.setVisibility( GONE );
                resIcon = shareActionModel.getResIcon();
                jumpUrl = shareActionModel.getJumpUrl();
            }
        }
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and null disables share
     * taps.
     */
    public void setOnShareInterface( ShareListener shareListener ) {
        this.shareListener = shareListener;
    }
}
