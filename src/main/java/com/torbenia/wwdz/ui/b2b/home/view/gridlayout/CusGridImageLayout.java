/*
 * Compound view that shows image or video models in a GridLayout. It picks the grid's size, column
 * count and adapter layout mode from how many items there are. Each bindImages call builds a fresh
 * ImageGridAdapter, fills it and hands it to the grid, which then rebuilds its cells.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class CusGridImageLayout extends LinearLayout {

    @BindView(2131303360)
    GridLayout viewCusGrid;

    public CusGridImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CusGridImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout is inflated into this view and viewCusGrid is bound before the spacing setters
     * run, because those setters need the bound grid.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.part_cus_grid_image, this);
        ButterKnife.bind(this, view);

        viewCusGrid.setHorizontalSpace(SizeUtils.dp2px(3.0F));
        viewCusGrid.setVerticalSpace(SizeUtils.dp2px(3.0F));
    }

    /**
     * An empty list leaves the grid as it was. One item gives a single cell 200dp wide. Two or
     * four items give a 2-column grid frameWidth wide. Every other count gives a full-width
     * 3-column grid.
     */
    public void bindImages(List<ImageOrVideoModel> imageUrls, float frameWidth, float itemSize, int imageUrlWidth, int imageUrlHeight) {
        if (!ValueUtils.isEmptyCollection(imageUrls)) {
            List<ImageOrVideoModel> models = imageUrls;
            ImageGridAdapter adapter = new ImageGridAdapter(getContext());
            adapter.setItemSize(itemSize);
            adapter.setWidthHint(imageUrlWidth);
            adapter.setHeightHint(imageUrlHeight);
            if (imageUrls.size() == 1) {
                // The cast requires the grid's parent to be a LinearLayout, or it throws
                // ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewCusGrid.getLayoutParams();
                // Portrait images (width less than height) get 300dp of height, square images
                // 200dp and landscape images 150dp.
                int currHeight = imageUrlWidth < imageUrlHeight ? SizeUtils.dp2px(300) : (imageUrlWidth == imageUrlHeight ? SizeUtils.dp2px(200) : SizeUtils.dp2px(150));
                params.width = SizeUtils.dp2px(200);
                params.height = currHeight;
                viewCusGrid.setLayoutParams(params);
                viewCusGrid.setGridSpan(1);
                adapter.setLayoutMode(1);
            } else if (imageUrls.size() == 2 || imageUrls.size() == 4) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewCusGrid.getLayoutParams();
                params.width = (int) frameWidth;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewCusGrid.setLayoutParams(params);
                viewCusGrid.setGridSpan(2);
                adapter.setLayoutMode(2);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewCusGrid.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewCusGrid.setLayoutParams(params);
                viewCusGrid.setGridSpan(3);
                adapter.setLayoutMode(3);
                // With 12 items only the first 9 become cells. This sublist is a view of
                // imageUrls, and addModels copies its elements into the adapter.
                if (imageUrls.size() > 9) {
                    models = imageUrls.subList(0, 9);
                } else {
                    models = imageUrls;
                }
            }
            adapter.clearModels();
            adapter.addModels(models);
            // The adapter gets the full list here, not the truncated one, so its counts cover
            // items beyond the 9 shown cells.
            adapter.splitMediaUrls(imageUrls);
            viewCusGrid.setAdapter(adapter);
        }
    }
}
