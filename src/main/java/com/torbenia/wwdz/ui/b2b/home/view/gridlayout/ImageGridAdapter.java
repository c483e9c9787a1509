/*
 * Adapter that turns image or video models into grid cells. Each cell is inflated from
 * part_image_item and bound with a loaded image, a play icon for items with a video URL, and a
 * total-count label. The caller sets the item size and layout mode, replaces the models, then
 * passes the full list to splitMediaUrls so the label can count every item.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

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
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends FlowBaseAdapter {
    /**
     * Default cell height in px, used in the grid modes until setItemSize replaces it.
     */
    private float itemSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96.0F)) / 3;
    private ArrayList<String> videoUrls = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();

    private final List<ImageOrVideoModel> models = new ArrayList<>();
    /**
     * Mode 1 makes the image fill its cell, and only mode 3 can show the count label.
     */
    private int layoutMode;
    private final Context context;

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    private void bindItemView(View itemView, int i) {
        RelativeLayout ratioLayout = itemView.findViewById(R.id.ratio);
        ImageView imageView = itemView.findViewById(R.id.item);
        ImageView ivPlay = itemView.findViewById(R.id.iv_play);
        ImageCountView imageCountView = itemView.findViewById(R.id.image_count_view);

        ImageOrVideoModel dataObject = models.get(i);
        String url = dataObject.getImage();
        boolean videoIsEmpty = TextUtils.isEmpty(dataObject.getVideoUrl());
        ViewUtils.setVisible(ivPlay, !videoIsEmpty);
        try {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // In mode 1 the image fills the cell the grid sized. Other modes keep the column width
            // but fix the height to itemSize.
            if (layoutMode == 1) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (itemSize);
            }
            imageView.setLayoutParams(params);

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, url);
            // A single model is requested with override width 500, while several models each use
            // 400 by 400.
            if (models.size() == 1) {
                builder.setOverrideSize(500, -1);
            } else {
                builder.setOverrideSize(400, 400);
            }

            builder.setBlurRadius(SizeUtils.dp2px(2.0F));
            ImageLoader.load(builder.build(), imageView);

            // The label text uses only the image count, while its visibility below uses images
            // plus videos. Example: 10 images and 2 videos in a 3-column grid show 9 cells, and
            // cell 8 displays a label built from 10.
            imageCountView.setCount("共" + this.imageUrls.size() + "张");
            int size = 0;
            if (ValueUtils.isNotEmptyCollection(this.imageUrls)) {
                size = this.imageUrls.size();
            }

            if (ValueUtils.isNotEmptyCollection(this.videoUrls)) {
                size += this.videoUrls.size();
            }

            // the total count is shown on the last cell of a 3-column grid holding more than 9 items
            ViewUtils.setVisible(imageCountView, layoutMode == 3 && size > 9 && i == getCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size() > 0 ? models.size() : 0;
    }

    @Override
    public View getView(int i, ViewGroup viewGroup) {
        // A new view is inflated for every position, with the grid as its parent only for layout
        // parameters.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.part_image_item, viewGroup, false);
        bindItemView(itemView, i);
        return itemView;
    }

    /**
     * Appends the given elements, so call clearModels first to replace the models rather than add
     * to them.
     */
    public void addModels(List<ImageOrVideoModel> models) {
        this.models.addAll(models);
    }

    public void clearModels() {
        if (models != null) {
            models.clear();
        }


    }

    public void setHeightHint(int heightHint) {
    }

    public void setItemSize(float f) {
        this.itemSize = f;
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    public void setWidthHint(int widthHint) {
    }

    /**
     * Rebuilds both lists from scratch: type 1 models contribute their video URL, and all others
     * contribute their image URL.
     */
    public void splitMediaUrls(List<ImageOrVideoModel> mediaUrls) {
        if (this.videoUrls == null) {
            this.videoUrls = new ArrayList<>();
        }

        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        }

        this.videoUrls.clear();
        this.imageUrls.clear();

        for (ImageOrVideoModel model : mediaUrls) {

            if (model.getType() == 1) {
                this.videoUrls.add(model.getVideoUrl());
            } else {
                this.imageUrls.add(model.getImage());
            }

        }
    }


}
