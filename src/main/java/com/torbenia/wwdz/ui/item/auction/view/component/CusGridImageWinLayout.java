/*
 * Lays out an item's images in a grid whose shape depends on how many there are. One image gets a
 * single column sized to half the given width. Two or four images get two columns in a square
 * two-thirds of the width, and any other count gets three columns at full width, capped at nine
 * shown. Each showImages call builds a new adapter and sets it on the grid; tapping a cell opens a
 * shared-element preview over imageUrls.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.ui.b2b.home.view.gridlayout.GridLayout;
import com.torbenia.wwdz.ui.item.auction.adapter.AuctionDetailImageAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ActivityUtil;

import java.util.List;

public class CusGridImageWinLayout extends LinearLayout {
    @BindView(R.id.view_cus_grid)
    GridLayout viewCusGrid;

    public CusGridImageWinLayout(Context context) {
        super(context);
        initView();
    }

    public CusGridImageWinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CusGridImageWinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.layout_cus_grid_image_win, this));
        // Both horizontal and vertical gaps between cells are 3dp, converted to pixels.
        viewCusGrid.setHorizontalSpace(com.blankj.utilcode.util.SizeUtils.dp2px(3.0F));
        viewCusGrid.setVerticalSpace(com.blankj.utilcode.util.SizeUtils.dp2px(3.0F));
    }

    public void showImages(final List<ImageOrVideoModel> modelList, final List<String> imageUrls, int width) {
        // Resolved once and captured by the click listener for the preview.
        final Activity activity = ActivityUtil.getActivity(getContext());
        // A null or empty list returns early and leaves the grid exactly as it was.
        if (ValueUtils.isEmptyCollection(modelList)) {
            return;
        }
        AuctionDetailImageAdapter mAdapter = new AuctionDetailImageAdapter(getContext());
        List<ImageOrVideoModel> slist = modelList;
        if (modelList.size() == 1) {
            // 1列
            LayoutParams params = (LayoutParams) viewCusGrid.getLayoutParams();
            // For width 900 the single-column grid becomes a 450 by 450 square.
            params.width = width / 2;
            params.height = width / 2;
            viewCusGrid.setLayoutParams(params);
            viewCusGrid.setGridSpan(1);
            mAdapter.setDisplayMode(1);
        } else if (modelList.size() == 2 || modelList.size() == 4) {
            // 2列
            LayoutParams params = (LayoutParams) viewCusGrid.getLayoutParams();
            // The division happens before the multiplication, so width 900 gives 600, while width
            // 100 gives 33 * 2 = 66.
            params.width = width / 3 * 2;
            params.height = width / 3 * 2;
            viewCusGrid.setLayoutParams(params);
            viewCusGrid.setGridSpan(2);
            mAdapter.setDisplayMode(2);

        } else {
            // 3列，最多9张
            LayoutParams params = (LayoutParams) viewCusGrid.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            viewCusGrid.setLayoutParams(params);
            viewCusGrid.setGridSpan(3);
            mAdapter.setDisplayMode(3);
            // Twelve items show only the first nine; subList is a view onto modelList, not a copy.
            if (modelList.size() > 9) {
                slist = modelList.subList(0, 9);
            }
        }
        mAdapter.clearItems();
        mAdapter.addItems(slist);

        // classifyUrls receives the full list, not the trimmed one.
        mAdapter.classifyUrls(modelList);
        mAdapter.setItemClickListener(new AuctionDetailImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                try {
                    // pos indexes straight into imageUrls, so that list must follow the same order
                    // as the grid items; any exception is caught and reported under the given tag.
                    MediaPickUtil.previewImagesWithSharedElement(activity, TransitionHelper.createModelList(imageUrls), pos
                            , Pair.create(view, TransitionHelper.getTransitionName(imageUrls.get(pos), pos)), 0, view.getMeasuredWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                    TrackUtil.get().report().uploadTryCatch("AuctionTopUnlimitedImageBanner", e);
                }
            }
        });

        viewCusGrid.setAdapter(mAdapter);
    }
}
