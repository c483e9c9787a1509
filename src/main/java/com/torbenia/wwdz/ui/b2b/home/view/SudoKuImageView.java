/*
 * Lays out a post's images and videos in a RecyclerView grid whose shape depends on the item
 * count. setImagesData works out a cell width and a two-column width from the screen. bindImages
 * picks one of three layouts and creates a fresh SudoKuAdapter. It gives the adapter the items to
 * show, plus the full list for its URL lists, and attaches it.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class SudoKuImageView extends LinearLayout{

    @BindView(2131300276)
    RecyclerView rvImageOrVideo;

    public SudoKuImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SudoKuImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.item_home_sudoku_view_list, this));
        // Tells RecyclerView that changes to the adapter's content do not change its own size.
        rvImageOrVideo.setHasFixedSize(true);
    }

    /**
     * A null or empty list returns at once and leaves any earlier adapter and layout in place.
     * Each branch casts the RecyclerView's params to LinearLayout.LayoutParams, which requires its
     * parent to be a LinearLayout.
     */
    public void bindImages(List<ImageOrVideoModel> imageOrVideoModelList,float parentWidth,float itemWidth) {
        if (ValueUtils.isEmptyCollection(imageOrVideoModelList)) {
            return;
        }

        SudoKuAdapter adapter = new SudoKuAdapter(getContext());
        adapter.setItemSize(itemWidth);
        List<ImageOrVideoModel> newList;

        if (imageOrVideoModelList.size() == 1) {
            //单张图片宽高
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvImageOrVideo.getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.WRAP_CONTENT;
            rvImageOrVideo.setLayoutParams(params);
            // One item uses a linear manager, and the view wraps the adapter's fixed 150x200dp
            // cell.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvImageOrVideo.setLayoutManager(layoutManager);
            adapter.setLayoutType(1);
            newList = imageOrVideoModelList;
        } else if (imageOrVideoModelList.size() == 2 || imageOrVideoModelList.size() == 4) {
            //2或者4张图片的宽高
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvImageOrVideo.getLayoutParams();
            params.width = (int) parentWidth;
            params.height = LayoutParams.WRAP_CONTENT;
            rvImageOrVideo.setLayoutParams(params);
            // Two or four items use two columns inside parentWidth, so four items form a 2x2
            // block.
            GridLayoutManager decoration = new GridLayoutManager(getContext(), 2);
            rvImageOrVideo.setLayoutManager(decoration);
            adapter.setLayoutType(2);
            newList = imageOrVideoModelList;
        } else {
            //100%充满 图片宽高 每行3张  WRAP_CONTENT
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvImageOrVideo.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            rvImageOrVideo.setLayoutParams(params);
            GridLayoutManager decoration = new GridLayoutManager(getContext(), 3);
            rvImageOrVideo.setLayoutManager(decoration);
            adapter.setLayoutType(3);
            // Three items, or five and more, use three columns capped at nine cells, and subList
            // is a view over the caller's list. With 12 items, 9 cells show while splitMediaUrls
            // still sees all 12.
            if (imageOrVideoModelList.size() > 9) {
                newList = imageOrVideoModelList.subList(0, 9);
            } else {
                newList = imageOrVideoModelList;
            }
        }
        adapter.cleanData();
        adapter.addData(newList);
        adapter.splitMediaUrls(imageOrVideoModelList);
        rvImageOrVideo.setAdapter(adapter);
    }

    public void setImagesData(List<ImageOrVideoModel> imageOrVideoModelList) {
        // Example: a 1080px screen at density 3 gives (1080 - 288) / 3 = 264px per cell. The
        // two-column block is then 264 * 2 + 48 = 576px.
        float itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96.0F)) / 3.0F;
        float parentWidth = itemWidth * 2 + SizeUtils.dp2px(16.0F);
        bindImages(imageOrVideoModelList,parentWidth, itemWidth);
    }
}
