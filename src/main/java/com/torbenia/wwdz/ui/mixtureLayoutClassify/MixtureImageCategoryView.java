/*
 * Shows a horizontal strip of image category tiles and reports the chosen category id to a
 * listener. setCategories replaces the tiles, applies background colours, falling back to a
 * default pair when none is given, and at once reports the first category or an empty id when
 * there is none. A tap on a different tile records its position, reports that tile's id and passes
 * the position to the adapter for highlighting; a tap on the already selected tile does nothing.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.adapter.MixtureCategoryImageItemAdapter;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class MixtureImageCategoryView extends LinearLayout {
    private RecyclerView listView;
    private MixtureCategoryImageItemAdapter imageAdapter;
    /**
     * Optional; when null, taps still update selectedIndex and the highlight but nothing is
     * reported.
     */
    private CategoryItemClickListener categoryClickListener;
    /**
     * -1 means no tile has been tapped yet; setCategories does not reset it, so the value carries
     * across reloads.
     */
    private int selectedIndex = -1;

    public MixtureImageCategoryView(Context context) {
        super(context);

        initViews();
    }

    public MixtureImageCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MixtureImageCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_mixture_layout_image_category, this);

        listView = (RecyclerView) findViewById(R.id.mixture_image_category_recycler);
        imageAdapter = new MixtureCategoryImageItemAdapter(getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(imageAdapter);


        imageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Repeated taps on the selected tile stop here, before any callback or highlight
                // change.
                if (selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                if (categoryClickListener != null) {
                    // The bounds check skips the callback for a position past the adapter's count,
                    // while selectedIndex and the highlight are still updated.
                    if (imageAdapter.getCount() > position) {
                        // The adapter holds the FacadeCategoryExtVOListBean items added by
                        // setCategories, which this cast relies on.
                        MixtureCategoryModel.FacadeCategoryExtVOListBean listBean = (MixtureCategoryModel.FacadeCategoryExtVOListBean) imageAdapter.getItem(position);
                        categoryClickListener.onItemClick(listBean.getFacadeCategoryId());
                    }
                }

                // The highlight is set after the listener has run.
                imageAdapter.setSelectedPosition(selectedIndex);
            }
        });
    }

    /**
     * 加载分类数据
     */
    public void setCategories(List<MixtureCategoryModel.FacadeCategoryExtVOListBean> categoryList, MixtureCategoryModel.BackGroundVOBean backGroundVOBean) {
        try {
            // Old tiles are cleared first, so a null or empty list leaves the strip empty rather
            // than showing the previous categories.
            imageAdapter.clear();

            if (backGroundVOBean == null) {
                // Default colour pair, given as hex strings, used when the model sends no
                // background.
                backGroundVOBean = new MixtureCategoryModel.BackGroundVOBean("#9E8378", "#F5F1EF");
            }

            imageAdapter.setBackGround(backGroundVOBean);
            if (categoryList != null && !categoryList.isEmpty()) {
                imageAdapter.addAll(categoryList);
            }

            imageAdapter.notifyDataSetChanged();

            // The first category is reported without a tap so the listener has a category as soon
            // as data is set; selectedIndex and the adapter's selected position are left as they
            // were.
            if (categoryClickListener != null) {
                // 默认回调第一个分类，无数据时回调空Id
                if (ValueUtils.isNotEmptyCollection(categoryList)) {
                    categoryClickListener.onItemClick(categoryList.get(0).getFacadeCategoryId());
                } else {
                    categoryClickListener.onItemClick("");
                }
            }
        } catch (Exception e) {
        }
    }

    public void setCategoryItemClickListener(CategoryItemClickListener listener) {
        this.categoryClickListener = listener;
    }

    /**
     * Receives the facade category id of the tapped tile, or of the first tile after
     * setCategories.
     */
    public interface CategoryItemClickListener {
        void onItemClick(String facadeCategoryId);
    }
}
