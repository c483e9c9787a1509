/*
 * Shows a single LiveResource image in a FrameLayout. Tapping it opens the resource's URL as an H5
 * page. setLiveResource stores the resource that the click handler reads and loads its image,
 * skipping the memory cache.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;

public class NewLiveResourcesImageView extends FrameLayout {
    private ImageView imageView;
    private LiveResource resource;

    public NewLiveResourcesImageView(Context context) {
        this(context, null);
    }

    public NewLiveResourcesImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLiveResourcesImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.live_new_user_room_resource_image, this);
        this.imageView = (ImageView) rootView.findViewById(R.id.iv_resource);
        // The click listener covers the whole view, not only the inner ImageView.
        setOnClickListener(view -> onResourceClick(view));
    }

    /**
     * Taps do nothing until a resource is set or when its resource URL is empty.
     */
    private void onResourceClick(View view) {
        LiveResource liveResource = this.resource;
        if (liveResource == null) {
            return;
        }
        String jumpUrl = liveResource.getResourceUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            WWDZRouterJump.toWebH5(getContext(), jumpUrl);
        }
    }

    /**
     * The resource must be non-null, because its image URL is read here without a check. A new
     * call replaces both the image and the click target.
     */
    public void setLiveResource(LiveResource resource) {
        this.resource = resource;
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), resource.getResourceImg());
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), this.imageView);
    }
}
