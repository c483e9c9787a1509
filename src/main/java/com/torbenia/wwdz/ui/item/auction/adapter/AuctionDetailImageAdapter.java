/*
 * Lays out the detail page's image and video thumbnails in a flow grid. Callers fill the model
 * list with addItems, or empty it with clearItems, and separately call classifyUrls to split the
 * media into image and video URL lists. getView inflates a cell per position, and bindItem sizes
 * it by display mode, loads the cover, shows a video badge and the image count, and forwards taps
 * to the listener.
 */
package com.torbenia.wwdz.ui.item.auction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.ui.b2b.home.view.ImageCountView;
import com.torbenia.wwdz.ui.b2b.home.view.gridlayout.FlowBaseAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionDetailImageAdapter extends FlowBaseAdapter {
    private final Context context;
    private ItemClickListener itemClickListener;
    /**
     * Computed once when the adapter is created: screen width minus 96dp, divided by three with
     * integer division before widening to float. For example, a 1080px width with 96dp at 288px
     * gives (1080 - 288) / 3 = 264.
     */
    private float itemHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96.0F)) / 3;
    /**
     * A value of 1 makes each cover fill its cell. Any other value, including the default 0, uses
     * itemHeight.
     */
    private int displayMode;
    /**
     * Filled only by classifyUrls; bindItem reads the image list's size for the count label.
     */
    private ArrayList<String> videoUrls = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private final List<ImageOrVideoModel> imageOrVideoModels = new ArrayList<>();

    public AuctionDetailImageAdapter(Context context) {
        this.context = context;
    }

    private void bindItem(View convertView, final int position) {
        RelativeLayout relativeLayout = convertView.findViewById(R.id.rl_content);
        final ImageView imageView = convertView.findViewById(R.id.iv_cover);
        ImageView ivType = convertView.findViewById(R.id.iv_type);
        ImageCountView imageCountView = convertView.findViewById(R.id.icv_image_count);
        ImageOrVideoModel item = imageOrVideoModels.get(position);
        String image = item.getImage();
        ViewUtils.setVisible(ivType, !TextUtils.isEmpty(item.getVideoUrl()));
        try {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (displayMode == 1) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) itemHeight;
            }
            imageView.setLayoutParams(params);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, image);
            // A single item requests 500 wide with MATCH_PARENT as its height; two or more items
            // request 400 by 400.
            if (imageOrVideoModels.size() == 1) {
                requestBuilder.setOverrideSize(500, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                requestBuilder.setOverrideSize(400, 400);
            }
            requestBuilder.setBlurRadius(SizeUtils.dp2px(2.0F));
            ImageLoader.load(requestBuilder.build(), imageView);
            // Counts imageUrls, not imageOrVideoModels, so classifyUrls must have run on the
            // current data for the label to match. For example, three images and one video show
            // 共3张.
            imageCountView.setCount("共" + imageUrls.size() + "张");

            if (ValueUtils.isNotEmptyCollection(imageUrls)) {
                imageUrls.size();
            }
            if (ValueUtils.isNotEmptyCollection(videoUrls)) {
                videoUrls.size();
            }
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after cells are bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, imageView);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public int getCount() {
        if (imageOrVideoModels != null && imageOrVideoModels.size() > 0) {
            return imageOrVideoModels.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // A new cell is inflated on every call; no view is reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_image, parent, false);
        bindItem(view, position);
        return view;
    }

    public void addItems(List<ImageOrVideoModel> data) {
        // Appends without clearing, so call clearItems first to replace the content. A null list
        // throws.
        imageOrVideoModels.addAll(data);
    }

    public void clearItems() {
        if (imageOrVideoModels != null) {
            imageOrVideoModels.clear();
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void classifyUrls(List<ImageOrVideoModel> imageOrVideos) {
        if (videoUrls == null) {
            videoUrls = new ArrayList<>();
        }
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // Clearing first makes repeated calls reflect only the latest list instead of
        // accumulating.
        videoUrls.clear();
        imageUrls.clear();
        for (ImageOrVideoModel imageOrVideo : imageOrVideos) {
            // Type 1 is stored in the video list by its video URL; every other type is treated as
            // an image.
            if (imageOrVideo.getType() == 1) {//视频
                videoUrls.add(imageOrVideo.getVideoUrl());
            } else {
                imageUrls.add(imageOrVideo.getImage());
            }
        }

    }
}
