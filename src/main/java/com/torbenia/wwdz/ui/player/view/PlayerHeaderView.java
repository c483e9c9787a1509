/*
 * Header view made of two full-width square image slots, and only the first slot gets a remote
 * image. The Glide options are built before initView because initView sizes both images from the
 * screen width. It then immediately starts loading into the first image with those options. Sizing
 * happens once, at construction.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

/**
 * header
 */

public class PlayerHeaderView extends RelativeLayout {
    private Context context;
    private RequestOptions glideOptions;

    /**
     * Holds a single URL, and initView reads only index 0.
     */
    private String[] imageUrls = new String[]{
            "https://cdn.mall.example/static/web-static/image/855461f8b0a07ef8c4f3f3b3165865b5.png"
    };
    public PlayerHeaderView(Context context) {
        this(context, null);
    }

    public PlayerHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.glideOptions = ImageOptions.create(this.context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_player_header, this);
        ImageView headerImage1 = view.findViewById(R.id.iv_header_image1);
        ImageView headerImage2 = view.findViewById(R.id.iv_header_image2);
        ViewGroup.LayoutParams headerImage1ViewParams = headerImage1.getLayoutParams();
        ViewGroup.LayoutParams headerImage2ViewParams = headerImage2.getLayoutParams();
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        headerImage1ViewParams.width = screenWidth;
        // Multiplying by 1 makes the height equal to the width, e.g. 1080 x 1080 px on a 1080 px
        // wide screen.
        headerImage1ViewParams.height = screenWidth * 1;
        headerImage1.setLayoutParams(headerImage1ViewParams);


        headerImage2ViewParams.width = screenWidth;
        headerImage2ViewParams.height = screenWidth * 1;
        headerImage2.setLayoutParams(headerImage2ViewParams);

        // The second image view is sized but not loaded here, so it shows whatever the inflated
        // layout gives it.
        ImageLoader.getInstance().display(headerImage1.getContext(), imageUrls[0], headerImage1, glideOptions);

    }

}
