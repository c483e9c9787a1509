/*
 * Shows one clickable image with an optional divider under it. Construction inflates a layout into
 * this LinearLayout and keeps the image and divider views. bind then sets the divider, loads the
 * image and makes a click open the link. Every constructor chains to the three-argument one, which
 * calls initView, so those views are found before bind can run.
 */
package com.torbenia.wwdz.ui.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;

public class FollowSupportOneImageView extends LinearLayout {
    /**
     * Kept from the constructor so the click handler opens links with the same context that
     * inflated the view.
     */
    private final Context context;
    private ImageView image;
    private View divider;

    public FollowSupportOneImageView(Context context) {
        this(context, null);
    }

    public FollowSupportOneImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowSupportOneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout as children, so the lookups below
        // search the inflated content.
        View root = inflate(context, 2131494116, this);
        image = root.findViewById(R.id.image_pic);
        divider = root.findViewById(R.id.view_divider);
    }

    public void bind(String imageUrl, String jumpUrl, boolean isHiddenBottomLine) {
        if (isHiddenBottomLine) {
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
        builder.setPlaceholderRes(2131232203);
        builder.setErrorRes(2131624474);
        // The in-memory cache is bypassed for this request, so each bind asks the loader again
        // instead of reusing a bitmap held in memory.
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(),image);
        // A new listener replaces the previous one on every bind, so a reused view opens the most
        // recently bound jumpUrl.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter judges too fast are dropped before any link opens.
                if (ClickFilter.isFastClick()) return;
                SchemeUtil.openUrl(context, jumpUrl);
            }
        });
    }
}
