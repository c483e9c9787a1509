/*
 * Shows a two-level category picker: a horizontal first-level list, a horizontal second-level list
 * for the chosen parent, and a drop-down popup that lists the same second-level items. setData
 * stores the tree and builds both lists. After a 200 ms delay it silently preselects the items
 * matching the ids given to setCurrentIds, so setCurrentIds must be called first. User taps go
 * through selectFirstCategory or selectSecondCategory, which update the highlights and report the
 * new selection to the listener via notifyCategoryChanged. currentPid and currentCid hold the
 * shared selection state, which the tap guards and the popup read.
 */
package com.torbenia.wwdz.ui.mixturev2.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.ui.community.view.HorizontalLinearLayout;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.CenterLayoutManager;
import com.torbenia.wwdz.ui.mixturev2.adapter.V2MixtureFirstCategoryAdapter;
import com.torbenia.wwdz.ui.mixturev2.adapter.V2MixtureSecondCategoryAdapter;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.List;
import com.torbenia.wwdz.R;

/**
 * 分类筛选顶部视图，包含一级和二级分类列表
 */
public class V2MixtureFilterTopView extends HorizontalLinearLayout {

    @BindView(R.id.cl_first_view)
    LinearLayout cl_first_view;
    @BindView(R.id.cl_second_content)
    ConstraintLayout cl_second_content;
    @BindView(R.id.second_tv_title)
    TextView second_tv_title;
    @BindView(R.id.include_tv_down)
    TextView include_tv_down;
    @BindView(R.id.first_list_view)
    RecyclerView first_list_view;
    @BindView(R.id.second_list_view)
    RecyclerView second_list_view;
    @BindView(R.id.include_iv_down)
    ImageView include_iv_down;
    @BindView(R.id.include_sale_filter_split)
    ImageView include_sale_filter_split;
    @BindView(R.id.include_ll_park_click)
    LinearLayout include_ll_park_click;
    /**
     * Id of the selected first-level category. It is set by setCurrentIds before setData or by
     * notifyCategoryChanged, and the first-level tap guard compares against it.
     */
    private String currentPid;

    private V2MixtureFirstCategoryAdapter firstCategoryAdapter;
    private V2MixtureSecondCategoryAdapter secondCategoryAdapter;

    private CategorySelectListener categoryListener;
    private List<ClassifyModel.L1FacadeCategoryTree> categories;

    /**
     * Created anew each time togglePopup opens it, and null until the first open.
     */
    private V2MixtureTopSecondPopupWindow categoryPopup;

    /**
     * Id of the selected second-level category. notifyCategoryChanged sets it to null whenever a
     * first-level item is chosen, and it stays null until a second-level item is picked.
     */
    private String currentCid;

    /**
     * Index in categories that matches currentPid, found in setData; it stays 0 when no id
     * matches.
     */
    private int selectedFirstIndex = 0;
    private String selectedName;
    private CenterLayoutManager firstLayoutManager;
    private CenterLayoutManager secondLayoutManager;


    public V2MixtureFilterTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public V2MixtureFilterTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), 2131494628, this);
        ButterKnife.bind(this);
    }

    /**
     * Receives the pid and cid of the new selection plus seCid. For a first-level choice, cid is
     * null and seCid is the first child's id, or null when there are no children. For a
     * second-level choice, cid and seCid are both the child's id.
     */
    public interface CategorySelectListener {
        void onCategorySelected(String currentPid, String currentCid, String cid);
    }

    /**
     * Rotates the arrow about its centre from 0 to 180 degrees to open, and back to close, over
     * 300 ms. fillAfter keeps the end angle, because a view animation does not change the view's
     * own rotation.
     */
    private void rotateArrow(boolean expand) {

        RotateAnimation ra = new RotateAnimation(
                expand ? 0 : 180,
                expand ? 180 : 0,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );

        ra.setFillAfter(true);
        ra.setDuration(300);

        include_iv_down.startAnimation(ra);
    }

    public String getCurrentCid() {
        return currentCid;
    }

    public String getCurrentPid() {
        return currentPid;
    }

    /**
     * Can be called before any popup exists.
     */
    public void dismissPopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
    }

    /**
     * With isInitialSelect true, only the visuals change: the listener is not called, and the
     * second-level highlight and scroll position are left alone. Otherwise currentPid becomes this
     * category's id and currentCid becomes null.
     */
    public void selectFirstCategory(int position, boolean isInitialSelect) {
        if (firstLayoutManager != null && first_list_view != null) {
            firstLayoutManager.smoothScrollToPosition(first_list_view, new RecyclerView.State(), position);
        }
        String seCid = null;
        if (!isInitialSelect) {
            if (ValueUtils.isNotEmptyCollection(categories.get(position).getChilds())) {
                // seCid is the first child's id, so the listener learns which child the second
                // list starts at; it stays null when the category has no children.
                seCid = categories.get(position).getChilds().get(0).getFacadeCategoryId();
            }
            notifyCategoryChanged(categories.get(position).getFacadeCategoryId(), null, seCid);  // 初始选中时不触发事件
        }
        selectedName = categories.get(position).getName();
        second_tv_title.setText(selectedName);
        firstCategoryAdapter.setSelectedPosition(position);
        if (categoryPopup != null && categoryPopup.isShowing()) {
            if(ValueUtils.isNotEmptyCollection(categories.get(position).getChilds())){
                // bottomY is the screen y of this view's bottom edge. For example, a top at 300 px
                // with a height of 120 px gives 420, and the open popup is refilled below that
                // point with the new children.
                int[] location = new int[2];
                getLocationOnScreen(location);
                int bottomY = location[1] + getMeasuredHeight();
                categoryPopup.updateData(categories.get(position).getChilds(), bottomY);
                if (!isInitialSelect) {
                    categoryPopup.setSelectedId(null);  // 清除二级选中状态
                }
            }else {
                // An open popup is closed when the new category has no children, since there would
                // be nothing to list in it.
                categoryPopup.dismiss();
            }
        }

        // 更新二级分类
        if (ValueUtils.isNotEmptyCollection(categories.get(position).getChilds())) {
            // The second-level row is hidden when the category has no children; in that case its
            // adapter keeps the previous data.
            ViewUtils.setVisible(cl_second_content, true);
            secondCategoryAdapter.setNewData(categories.get(position).getChilds());
            if (!isInitialSelect) {
                secondCategoryAdapter.setSelectedPosition(-1);  // 清除二级选中状态
            }
        } else {
            ViewUtils.setVisible(cl_second_content, false);
        }
        // 二级列表滚回开头
        if (!isInitialSelect) {
            if (secondLayoutManager != null) {
                secondLayoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * position indexes the second adapter's current data, which is the same list the popup is
     * built from, so popup positions can be passed straight in. Non-initial calls keep currentPid
     * and set currentCid to the child's id.
     */
    public void selectSecondCategory(int position, boolean isInitialSelect) {
        if (secondLayoutManager != null && second_list_view != null) {
            secondLayoutManager.smoothScrollToPosition(second_list_view, new RecyclerView.State(), position);
        }
        if (!isInitialSelect) {
            String cid = secondCategoryAdapter.getData().get(position).getFacadeCategoryId();
            notifyCategoryChanged(currentPid, cid, cid);  // 初始选中时不触发事件
        }
        String childrenName = secondCategoryAdapter.getData().get(position).getName();
        secondCategoryAdapter.setSelectedPosition(position);
    }

    /**
     * The stored ids are updated before the listener is called, so getCurrentPid and getCurrentCid
     * already return the new values inside the callback.
     */
    public void notifyCategoryChanged(String pid, String cid, String seCid) {
        this.currentPid = pid;
        this.currentCid = cid;
        if (categoryListener != null) {
            categoryListener.onCategorySelected(pid, cid, seCid);
        }
    }

    /**
     * Reads categories, so it must only run after setData has stored a non-empty list.
     */
    public void initFirstList() {
        // The decoration is added only once, so a later setData reuses it instead of stacking
        // extra spacing. The layout manager and adapter, by contrast, are rebuilt on every call.
        if (first_list_view.getItemDecorationCount() == 0) {
            CommonItemDecoration decoration = new CommonItemDecoration(getContext(), 0);
            decoration.setSpacing(ViewUtil.dpToPx(4.0F));
            int dp = ViewUtil.dpToPx(12.0F);
            decoration.setFirstOffset(dp);
            decoration.setShowLast(true);
            decoration.setLastSpacing(dp);
            first_list_view.addItemDecoration(decoration);
        }
        firstLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        first_list_view.setLayoutManager(firstLayoutManager);
        firstCategoryAdapter = new V2MixtureFirstCategoryAdapter();
        firstCategoryAdapter.setNewData(categories);
        first_list_view.setAdapter(firstCategoryAdapter);
        firstCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the category that is already current is ignored, so the listener is not
                // called again for it. Exceptions, such as an out-of-range position, are caught
                // and printed.
                try {
                    String pid = categories.get(position).getFacadeCategoryId();
                    if (TextUtils.equals(currentPid, pid)) {
                        return;
                    }
                    selectFirstCategory(position, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setCurrentIds(String currentPid, String currentCid) {
        this.currentPid = currentPid;
        this.currentCid = currentCid;
    }

    public void initSecondList() {
        if (second_list_view.getItemDecorationCount() == 0) {
            CommonItemDecoration decoration = new CommonItemDecoration(getContext(), 0);
            decoration.setSpacing(ViewUtil.dpToPx(18.0F));
            int dp = ViewUtil.dpToPx(12.0F);
            decoration.setFirstOffset(dp);
            decoration.setShowLast(true);
            decoration.setLastSpacing(dp);
            second_list_view.addItemDecoration(decoration);
        }
        secondLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        second_list_view.setLayoutManager(secondLayoutManager);
        secondCategoryAdapter = new V2MixtureSecondCategoryAdapter();
        second_list_view.setAdapter(secondCategoryAdapter);

        // 初始化二级分类
        if (ValueUtils.isNotEmptyCollection(categories.get(selectedFirstIndex).getChilds())) {
            ViewUtils.setVisible(cl_second_content, true);
            secondCategoryAdapter.setNewData(categories.get(selectedFirstIndex).getChilds());
        } else {
            ViewUtils.setVisible(cl_second_content, false);
        }

        secondCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String pid = secondCategoryAdapter.getData().get(position).getFacadeCategoryId();
                    // Compares against currentCid, so tapping the child that is already chosen
                    // does nothing.
                    if (TextUtils.equals(currentCid, pid)) {
                        return;
                    }
                    selectSecondCategory(position, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the popup if it is open. Otherwise it switches to expanded mode and opens a new popup
     * with the current second-level data.
     */
    public void togglePopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            onExpandChanged(false);
            categoryPopup.dismiss();
            return;
        }
        onExpandChanged(true);
        include_tv_down.setText("收起");
        rotateArrow(true);
        ViewUtils.showOrHide(second_list_view, false);
        ViewUtils.showOrHide(include_sale_filter_split, false);
        ViewUtils.setVisible(second_tv_title, true);
        // The popup is built in a posted message, after the visibility changes above, and placed
        // using the bottom of this view's visible rectangle. It highlights currentCid and feeds
        // picks back through selectSecondCategory as user choices.
        post(() -> {
            Rect itemViewRect = new Rect();
            getGlobalVisibleRect(itemViewRect);
            // 使用返回的二级分类数据创建popup
            categoryPopup = new V2MixtureTopSecondPopupWindow(getContext(), secondCategoryAdapter.getData(), itemViewRect.bottom);
            categoryPopup.setSelectedId(currentCid);
            categoryPopup.showAsDropDown(second_list_view, 0, 0, Gravity.BOTTOM);
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the collapsed state: the label, arrow, split line and second list
                    // are shown again and the title is hidden, undoing what togglePopup changed on
                    // open.
                    onExpandChanged(false);
                    include_tv_down.setText("展开");
                    rotateArrow(false);
                    ViewUtils.showOrHide(include_sale_filter_split, true);
                    ViewUtils.showOrHide(second_list_view, true);
                    ViewUtils.setVisible(second_tv_title, false);
                }
            });
            categoryPopup.setSelectListener(new V2MixtureTopSecondPopupWindow.SecondItemSelectListener() {
                @Override
                public void onItemSelected(int secondPosition) {
                    selectSecondCategory(secondPosition, false);
                }
            });
        });
    }

    /**
     * Empty here. An override receives true when the popup opens and false when it closes. On
     * togglePopup's close path it is called with false directly, and the dismiss listener also
     * calls it with false.
     */
    public void onExpandChanged(boolean expand) {
    }

    /**
     * An empty list hides the whole view and leaves the earlier categories and lists untouched.
     */
    public void setData(List<ClassifyModel.L1FacadeCategoryTree> categories) {
        if (ValueUtils.isEmptyCollection(categories)) {
            setVisibility(GONE);
            return;
        }
        this.categories = categories;
        setVisibility(VISIBLE);
        // 根据 currentPid 确定默认选中的位置
        selectedFirstIndex = 0;
        if (ValueUtils.isNotEmptyText(currentPid) && ValueUtils.isNotEmptyCollection(categories)) {
            for (int i = 0; i < categories.size(); i++) {
                if (TextUtils.equals(categories.get(i).getFacadeCategoryId(), currentPid)) {
                    selectedFirstIndex = i;
                    break;
                }
            }
        }
        initFirstList();
        initSecondList();
        // 延迟执行初始选中事件
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectFirstCategory(selectedFirstIndex, true);
                int secondPosition = -1;
                if (ValueUtils.isNotEmptyText(currentPid) && ValueUtils.isNotEmptyCollection(categories)) {
                    for (int i = 0; i < categories.size(); i++) {
                        if (TextUtils.equals(categories.get(i).getFacadeCategoryId(), currentPid)) {
                            List<ClassifyModel.L2FacadeCategoryTree> childs = categories.get(i).getChilds();
                            if (ValueUtils.isNotEmptyText(currentCid) && ValueUtils.isNotEmptyCollection(childs)) {
                                for (int j = 0; j < childs.size(); j++) {
                                    if (TextUtils.equals(childs.get(j).getFacadeCategoryId(), currentCid)) {
                                        secondPosition = j;
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                if (secondPosition != -1) {
                    selectSecondCategory(secondPosition, true);
                }
            }
        }, 200L);
        // The click listener is replaced on each setData, so one tap opens or closes the popup
        // once.
        include_ll_park_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
            }
        });
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setSelectInterface(CategorySelectListener listener) {
        this.categoryListener = listener;
    }
}
