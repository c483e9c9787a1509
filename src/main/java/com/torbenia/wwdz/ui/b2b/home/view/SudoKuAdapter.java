/*
 * Adapter for the cells of a media grid; each cell shows an image, plus a play icon when the item
 * has a video URL. SudoKuImageView sets the layout type and cell size, adds the items to show and
 * calls splitMediaUrls with the full list, so the URL lists can hold more entries than the adapter
 * shows. The layout type sets the cell size in onConvertView and decides whether the last cell
 * carries a count badge. A tap gathers both URL lists into one list for preview.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SudoKuAdapter extends BaseRAdapter<ImageOrVideoModel> {

    /**
     * SudoKuImageView sets 1 for a single fixed-size image, 2 for a two-column grid and 3 for a
     * three-column grid. The default 0 takes the grid branch in onConvertView.
     */
    private int layoutType;
    /**
     * Default cell height: the screen width minus 96dp, split into three. The operands are ints,
     * so the division truncates before the result becomes a float.
     */
    private float itemSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96.0F)) / 3;
    private ArrayList<String> videoUrls = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Rebuilds both URL lists from the given list and drops their earlier contents. A null list
     * throws in the loop.
     */
    public void splitMediaUrls(List<ImageOrVideoModel> sudokuData) {

        if (videoUrls == null) {
            videoUrls = new ArrayList<>();
        }
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        videoUrls.clear();
        imageUrls.clear();
        for (ImageOrVideoModel sudokuEntity : sudokuData) {
            // Type 1 is a video, everything else counts as an image
            if (sudokuEntity.getType() == 1) {
                videoUrls.add(sudokuEntity.getVideoUrl());
            } else {
                imageUrls.add(sudokuEntity.getImage());
            }
        }
    }

    public SudoKuAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onSetItemViewType(ImageOrVideoModel item, int position) {
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return R.layout.item_home_sudoku_view;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, ImageOrVideoModel item, int position) {
        RelativeLayout rlSudokuImageRoot = (RelativeLayout) holder.$(R.id.rl_sudoku_image_root);
        ImageView ivSudokuImage = (ImageView) holder.$(R.id.iv_sudoku_image);
        ImageView ivSudokuVideoPlayIcon = (ImageView) holder.$(R.id.iv_sudoku_video_play_icon);
        ImageCountView sudokuImageCountView = (ImageCountView) holder.$(R.id.imgCountText);

        // The cell always shows item.getImage(), for videos too. The play icon depends only on
        // whether the video URL is non-empty.
        String url = item.getImage();
        ViewUtils.setVisible(ivSudokuVideoPlayIcon, !TextUtils.isEmpty(item.getVideoUrl()));
        // position is captured when the cell is bound and passed on when the cell is tapped.
        rlSudokuImageRoot.setOnClickListener(view -> onImageClick(position, view));
        try {
            ViewGroup.LayoutParams lp = ivSudokuImage.getLayoutParams();
            if (layoutType == 1) {
                // A single item is shown at a fixed 150x200dp. Like every cell, it has a 2dp blur
                // radius and skips the memory cache.
                lp.height = SizeUtils.dp2px(200.0F);
                lp.width = SizeUtils.dp2px(150.0F);
                ivSudokuImage.setLayoutParams(lp);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl((FragmentActivity) getContext(), url);
                builder.setBlurRadius(SizeUtils.dp2px(2.0F));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivSudokuImage);
            } else {
                // The height uses itemSize, which SudoKuImageView replaces through setItemSize.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) itemSize;
                ivSudokuImage.setLayoutParams(lp);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl((FragmentActivity) getContext(), url);
                builder.setBlurRadius(SizeUtils.dp2px(2.0F));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivSudokuImage);
            }
            // The badge text counts images only, while its visibility below uses images plus
            // videos.
            sudokuImageCountView.setCount("共" + imageUrls.size() + "张");

            // Example: 10 images and 2 videos give a mediaCount of 12. The grid holds 9 cells, so
            // only position 8 shows the badge, whose text uses the image count of 10.
            int mediaCount = 0;
            if (ValueUtils.isNotEmptyCollection(imageUrls)) {
                mediaCount = imageUrls.size();
            }
            if (ValueUtils.isNotEmptyCollection(videoUrls)) {
                mediaCount += videoUrls.size();
            }
            LogUtils.d("总数量:" + mediaCount);
            // The count badge only shows on the last cell of a truncated 3-column grid
            ViewUtils.setVisible(sudokuImageCountView, (layoutType == 3 && mediaCount > 9 && position == getItemCount() - 1));

        } catch (Exception e) {
            // Any exception while sizing or loading is printed, and the cell keeps whatever was
            // bound before it.
            e.printStackTrace();
        }
    }

    /**
     * Builds the preview list with all video URLs first and then all image URLs, and passes it on
     * with the tapped grid position.
     */
    private void onImageClick(int position, View view) {
        LogUtils.e("ItemImageAdapter视频数组：" + videoUrls);
        LogUtils.e("ItemImageAdapter图片数组：" + imageUrls);
        ArrayList<String> mediaUrls = new ArrayList<>();
        if (null != videoUrls && videoUrls.size() > 0) {
            mediaUrls.addAll(videoUrls);
        }
        if (null != imageUrls && imageUrls.size() > 0) {
            mediaUrls.addAll(imageUrls);
        }
        previewImages(position, mediaUrls);
    }

    private void previewImages(int position, ArrayList<String> imageUrls) {
        ToastUtil.showToastMessage("这是查看大图");
    }

    /**
     * Only cells bound after this call use the new height.
     */
    public void setItemSize(float itemSize) {
        this.itemSize = itemSize;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
