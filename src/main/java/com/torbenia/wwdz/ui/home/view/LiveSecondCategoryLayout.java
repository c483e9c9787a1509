/*
 * Shows a horizontally scrolling row of category labels built from a LiveHeadCategoryModel and
 * keeps one of them highlighted. setData rebuilds one TextView per entry, and each tap goes
 * through selectCategory. selectCategory moves the highlight, schedules a scroll that centres the
 * chosen label, notifies the listener and reports the click. setSelect drives the same path from
 * code. curSelectPosition is kept across setData calls. getSelectSecondCid turns that position
 * back into a category id, or sends a diagnostic report and returns "" when it cannot.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.live.utils.LiveCheckTracker;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间二级分类
 */
public class LiveSecondCategoryLayout extends LinearLayout {
    View root;
    LinearLayout categoryContainer;
    private final HorizontalScrollView scrollView;
    CategoryClickListener categoryClickListener;
    private LiveHeadCategoryModel categoryModel;

    public String getCateId() {
        // Returns "" when no model has been set or the model's id is empty, so callers never
        // receive null.
        if (categoryModel != null && !TextUtils.isEmpty(categoryModel.getCateId())) {
            return categoryModel.getCateId();
        }
        return "";
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position, LiveHeadCategoryModel.CategoryVO category);
    }

    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public CategoryClickListener getCategoryClickListener() {
        return categoryClickListener;
    }

    /**
     * Mirrors the list size from the last setData call; setSelect checks positions against it.
     */
    private int categoryCount = 0;

    public int getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    /**
     * Not reset by setData, so after a rebuild the label at this index is highlighted again.
     */
    private int curSelectPosition = 0;

    public int getCurSelectPosition() {
        return curSelectPosition;
    }

    public void setCurSelectPosition(int curSelectPosition) {
        this.curSelectPosition = curSelectPosition;
    }

    public LiveSecondCategoryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.live_second_category_layout, this, true);
        categoryContainer = root.findViewById(R.id.category_container);
        scrollView = root.findViewById(R.id.scrollView);
    }

    public void setData(LiveHeadCategoryModel model) {
        this.categoryModel = model;
        // The model itself must be non-null. A null or empty list clears the row, hides the view
        // and sets categoryCount to 0, which makes setSelect ignore every position.
        if (model.categoryVOList == null || model.categoryVOList.size() == 0) {
            categoryCount = 0;
            categoryContainer.removeAllViews();
            setVisibility(GONE);
            return;
        }
        categoryCount = model.categoryVOList.size();
        categoryContainer.removeAllViews();
        for (int i = 0; i < model.categoryVOList.size(); i++) {
            LiveHeadCategoryModel.CategoryVO category = model.categoryVOList.get(i);
            TextView view = new TextView(getContext());
            view.setText(category.categoryName);
            view.setTextSize(14);
            // The view is added before its LayoutParams are read because a TextView gets
            // container-generated LinearLayout params only once it is added; before that
            // getLayoutParams returns null.
            categoryContainer.addView(view);
            view.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = CommonUtil.dp2px(30);
            // With three labels the left margins are 12, 8 and 8 dp, and only the last gets a 12
            // dp right margin. With a single label it gets 12 dp on both sides.
            layoutParams.leftMargin = CommonUtil.dp2px(8);
            if (i == 0) {
                layoutParams.leftMargin = CommonUtil.dp2px(12);
            }
            if (i == model.categoryVOList.size() - 1) {
                layoutParams.rightMargin = CommonUtil.dp2px(12);
            }
            view.setLayoutParams(layoutParams);
            // The lambda below needs an effectively final copy of the loop index.
            int finalI = i;
            updateItemSelected(view, curSelectPosition == finalI);
            view.setBackground(getResources().getDrawable(2131231145));
            int padding = ViewUtil.dpToPx(12);
            view.setPadding(padding, 0, padding, 0);
            //点击事件
            view.setOnClickListener(v -> {
                selectCategory(finalI, category, true);
            });
        }
        setVisibility(VISIBLE);
    }

    /**
     * Positions outside 0..categoryCount-1 are ignored, including every position before the first
     * non-empty setData.
     */
    public void setSelect(int curSelectPosition) {
        if (curSelectPosition < 0 || curSelectPosition >= categoryCount) {
            return;
        }
        LiveHeadCategoryModel.CategoryVO category = categoryModel.categoryVOList.get(curSelectPosition);
        selectCategory(curSelectPosition, category, false);
    }

    private void updateItemSelected(View view, boolean isSelected) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) view;
        tv.setSelected(isSelected);
        if (isSelected) {
            tv.setTextColor(Color.parseColor("#953311"));
        } else {
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void selectCategory(int position, LiveHeadCategoryModel.CategoryVO category, boolean callBack) {
        // Clears the old highlight first. getChildAt returns null for an index with no child, and
        // updateItemSelected ignores null, so a stale position left from a longer list does no
        // harm.
        if (curSelectPosition > -1) {
            updateItemSelected(categoryContainer.getChildAt(curSelectPosition), false);
        }
        curSelectPosition = position;
        updateItemSelected(categoryContainer.getChildAt(position), true);
        // 定位子分类到中间
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The child is looked up again when the runnable runs, because setData may have
                // removed it during the delay.
                View child = categoryContainer.getChildAt(position);
                if (child == null) {
                    return;
                }
                // Scroll target is the child's centre minus half the screen width. For example,
                // x=1200 and width 120 give 1260, and on a 1080 px screen the target is 720. x=400
                // and width 100 give -90, which HorizontalScrollView clamps to 0.
                int padding = ((int) child.getX())
                        + child.getWidth() / 2;
                // 计算平移多少
                int width = ScreenUtils2.getScreenWidth(getContext());
                scrollView.smoothScrollTo(padding - width / 2, 0);
            }
        }, callBack ? 100 : 1000);
        // The listener fires for both taps and setSelect; the callBack flag only chooses the
        // scroll delay.
        if (categoryClickListener != null) {
            categoryClickListener.onCategoryClick(position, category);
        }
        TrackUtil.get().report().uploadElementClick(categoryContainer.getChildAt(position), null);
    }

    /**
     * Returns the id at curSelectPosition only when a model with a non-empty list exists and the
     * position is in range. Otherwise it falls through to the report below and returns "".
     */
    public String getSelectSecondCid() {
        if (categoryModel != null && ValueUtils.isNotEmpty(categoryModel.getCategoryVOList())) {
            if (curSelectPosition >= 0 && curSelectPosition < categoryModel.getCategoryVOList().size()) {
                LiveHeadCategoryModel.CategoryVO model = categoryModel.getCategoryVOList().get(curSelectPosition);
                String categoryId = model.categoryId;
                LiveCheckTracker.reportLiveCheck("555555", "LiveSecondCategoryLayou", getCateId(), categoryId);
                return categoryId;
            }
        }

        // The report is wrapped in a try/catch, so a failure while reporting cannot stop the
        // method from returning "".
        try {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("curModel", categoryModel);
            if (categoryModel != null) {
                stringObjectMap.put("categoryVOListSize", categoryModel.getCategoryVOList());
            }
            stringObjectMap.put("curSelectPosition", curSelectPosition);

            LiveCheckTracker.reportLiveCheckToMap(stringObjectMap, "666666", "LiveSecondCategoryLayou", getCateId(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }

}
