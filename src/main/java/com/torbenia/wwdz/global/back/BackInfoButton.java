/*
 * Concrete back button that inflates a full-size overlay into the given parent and fills in a
 * title and an optional thumbnail. It reports a show event to tracking. Tapping the draggable area
 * calls finish() and reports a click.
 */
package com.torbenia.wwdz.global.back;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;

public class BackInfoButton extends BackButton {

    private String title;
    private final String imageUrl;

    public BackInfoButton(String contentId, String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        // A null or empty title falls back to a fixed default text.
        if (TextUtils.isEmpty(this.title)) {
            this.title = "返回商品";
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.layout_global_back_info, parent, false);
        // The view is attached to the parent here, at match-parent in both directions. Callers
        // receive a view that already has a parent, and adding it again would throw.
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setTag("Global_Info");
        DragLinearLayout dragView = view.findViewById(R.id.back_btn);
        TextView backTitle = view.findViewById(R.id.back_title);
        ImageView backImage = view.findViewById(R.id.back_icon);
        backTitle.setText(title);

        // Without an image URL the icon is hidden. Otherwise it loads without animation, with a 1
        // dp corner radius and a white placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(parent.getContext(), imageUrl);
            builder.setDontAnimate(true);
            builder.setRadiusPx(SizeUtils.dp2px(1.0F));
            builder.setPlaceholderColor(Color.WHITE);
            ImageLoader.load(builder.build(), backImage);
        }

        TrackViewData trackData = new TrackViewData();
        trackData.setButtonName("商品全局返回");
        TrackUtil.get().report().uploadElementShow(view, trackData);
        // The click handler reuses the same trackData as the show report, so both events carry the
        // same button name.
        dragView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                TrackUtil.get().report().uploadElementClick(view, trackData);
            }
        });
        return view;
    }
}
