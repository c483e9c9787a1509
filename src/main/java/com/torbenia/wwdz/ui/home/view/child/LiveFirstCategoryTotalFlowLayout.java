/*
 * A flow layout of first-level live category tabs that tracks one selected tab. setCategories
 * rebuilds every tab through addCategoryItem, which inflates the item, styles it as unselected,
 * labels it and sets its right margin so that four tabs fit per row. It then highlights the child
 * at selectedCateId. Taps go to onCategorySelected, which moves the highlight and reports the tap,
 * together with whether it hit the tab that was already selected, to the OnCategoryClickListener.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.view.FlowLayout;

import java.util.List;

public class LiveFirstCategoryTotalFlowLayout extends FlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnCategoryClickListener listener;
    /**
     * Child index of the highlighted tab, or -1 when no tab is highlighted.
     */
    private int selectedIndex = -1;

    public OnCategoryClickListener getListener() {
        return listener;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public LiveFirstCategoryTotalFlowLayout(Context context) {
        this(context, null);
    }

    public LiveFirstCategoryTotalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategories(List<LiveHeadCategoryModel> categories, int selectedCateId) {
        if(PatchProxy.proxy(new Object[]{categories, selectedCateId}, this, changeQuickRedirect, false, 5432, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A selectedCateId of -1 hides the whole layout even when categories exist.
        if (categories == null || categories.size() == 0 || selectedCateId == -1) {
            setVisibility(GONE);
            return;
        }

        removeAllViews();
        // Reset before rebuilding so the index cannot point at a removed child.
        selectedIndex = -1;

        for (int i = 0; i < categories.size(); i++) {
            addCategoryItem(i, categories.get(i));
        }

        // selectedCateId is used directly as a child position, so 2 highlights the third tab;
        // values below -1 leave no tab selected.
        if (selectedCateId > -1) {
            selectedIndex = selectedCateId;
            updateTabState(getChildAt(selectedCateId), true);
        }
        setVisibility(VISIBLE);
    }


    private void updateTabState(View itemView, boolean selected) {
        if(PatchProxy.proxy(new Object[]{itemView, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5433, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view's selected state is set too, so state-list drawables in the item layout follow
        // the selection.
        itemView.setSelected(selected);
        TextView title = itemView.findViewById(R.id.tv_tab_title);
        TextView recommend = itemView.findViewById(R.id.tv_tab_title_recommend);
        TextView follow = itemView.findViewById(R.id.tv_tab_title_follow);
        if (selected) {
            title.setTextColor(Color.parseColor("#ffea3131"));
            recommend.setTextColor(Color.parseColor("#ffea3131"));
            follow.setTextColor(Color.parseColor("#ffea3131"));
        } else {
            title.setTextColor(Color.parseColor("#ff676767"));
            recommend.setTextColor(Color.parseColor("#ff676767"));
            follow.setTextColor(Color.parseColor("#ff676767"));
        }
    }

    private void addCategoryItem(int index, LiveHeadCategoryModel category) {
        if(PatchProxy.proxy(new Object[]{index, category}, this, changeQuickRedirect, false, 5434, new Class[]{int.class, LiveHeadCategoryModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating against this layout without attaching gives the item layout params from this
        // parent, which updateItemMargin casts to MarginLayoutParams.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_total_first_category_item, this, false);
        TextView title = itemView.findViewById(R.id.tv_tab_title);
        TextView recommend = itemView.findViewById(R.id.tv_tab_title_recommend);
        TextView follow = itemView.findViewById(R.id.tv_tab_title_follow);
        updateTabState(itemView, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5437, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCategorySelected(index, category);
            }
        });

        // "-2" is the recommend tab, "-1" the follow tab
        if ("-2".equals(category.cateId)) {
            title.setVisibility(View.GONE);
            recommend.setVisibility(View.VISIBLE);
        } else if ("-1".equals(category.cateId)) {
            title.setVisibility(View.GONE);
            follow.setVisibility(View.VISIBLE);
        } else {
            // Only ordinary categories use the title view; the two special ids hide it and show
            // their own dedicated view.
            title.setText(category.title);
        }


        addView(itemView);
        updateItemMargin(itemView, index);

    }

    private void updateItemMargin(View itemView, int index) {
        if(PatchProxy.proxy(new Object[]{itemView, index}, this, changeQuickRedirect, false, 5435, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // four items per row: spread the remaining width over three gaps
        int gap = ((ScreenUtil.getScreenWidth(getContext())) - ScreenUtils2.dp2px(80.0F) * 4 - ScreenUtils2.dp2px(10.0F) * 2) / 3;
        // Worked example: with a 1080 px screen, 80 dp as 240 px and 10 dp as 30 px, gap = (1080 -
        // 960 - 60) / 3 = 20; indexes 3, 7, 11 end a row and get no right margin.
        if (index % 4 != 3) {
            params.rightMargin = gap;
        } else {
            params.rightMargin = 0;
        }
        itemView.setLayoutParams(params);
    }

    private void onCategorySelected(int index, LiveHeadCategoryModel category) {
        if(PatchProxy.proxy(new Object[]{index, category}, this, changeQuickRedirect, false, 5436, new Class[]{int.class, LiveHeadCategoryModel.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tapping the already selected tab changes no state but still reaches the listener, with
        // hasSelected true.
        boolean hasSelected = selectedIndex == index;
        if (!hasSelected) {
            // The previous tab is cleared first, so only one tab stays highlighted.
            if (selectedIndex > -1) {
                updateTabState(getChildAt(selectedIndex), false);
            }
            updateTabState(getChildAt(index), true);
            selectedIndex = index;
        }
        if (listener != null) {
            listener.onCategoryClick(index, category, hasSelected);
        }
    }


    public interface OnCategoryClickListener {
        /**
         * 直播分类点击事件回调
         *
         * @param position   点击位置
         * @param category    点击分类
         * @param hasSelected 是否已被选中
         */
        void onCategoryClick(int position, LiveHeadCategoryModel category, boolean hasSelected);
    }

}
