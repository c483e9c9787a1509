/*
 * A frame that shows one image loaded from a URL and, when clicked, opens a stored link as a web
 * page through the router. bind sets both the image and the link; a click before bind, or with an
 * empty link, does nothing.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

public class LiveResourcesImageView extends FrameLayout {

    private ImageView imageView;
    String linkUrl;

    public LiveResourcesImageView(Context context) {
        this(context, null);
    }

    public LiveResourcesImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveResourcesImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.live_ui_item_resources, this);
        imageView = view.findViewById(R.id.iv);
        // The listener is on the whole frame, so a click anywhere inside it, not just on the
        // image, opens the link.
        this.setOnClickListener(v -> onImageClick(v));
    }


    private void onImageClick(View v) {
        //点击跳转链接
        if (!TextUtils.isEmpty(linkUrl)) {
            WWDZRouterJump.toWebH5(getContext(), linkUrl);
        }
    }


    /**
     * The link is replaced on each call, and the image request skips the memory cache, so the
     * picture is not served from in-memory copies.
     */
    public void bind(String imgUrl, String linkUrl) {
        this.linkUrl = linkUrl;

        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imgUrl);
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), imageView);
    }

}
