/*
 * Shows a head image with an optional live decoration. The constructor inflates a layout holding
 * three images. Each setGifData call reloads the head picture and then shows or hides a border
 * image and a state image together.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;

public class GifHeadView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView gifImage;
    private ImageView borderImage;
    private ImageView stateImage;


    public GifHeadView(Context context) {
        this(context, null);
    }

    public GifHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the child lookups in initView happen once, before setGifData
     * can be called.
     */
    public GifHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_live_view_gif_head, this);
        borderImage = inflate.findViewById(R.id.iv_gif_head_border);
        gifImage = inflate.findViewById(R.id.iv_gif_head);
        stateImage = inflate.findViewById(R.id.iv_gif_head_state);
    }

    /**
     * Each call reloads the head image. The two decoration drawables are loaded again on every
     * call where haveLivingGif is true.
     */
    public void setGifData(String headImgUrl, boolean haveLivingGif) {
        if (PatchProxy.proxy(new Object[]{headImgUrl, new Byte(haveLivingGif ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8143, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.getInstance().loadHeadImage(getContext(), headImgUrl, gifImage);
        if(haveLivingGif) {
            ImageLoader.getInstance().loadImage(borderImage.getContext(), R.drawable.icon_gif_live_border, borderImage);
            ImageLoader.getInstance().loadImage(borderImage.getContext(), R.drawable.icon_gif_live_state, stateImage);
            borderImage.setVisibility(View.VISIBLE);
            stateImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the border and state images in the
            // layout whether or not the decoration shows.
            borderImage.setVisibility(View.INVISIBLE);
            stateImage.setVisibility(View.INVISIBLE);
        }
    }
}
