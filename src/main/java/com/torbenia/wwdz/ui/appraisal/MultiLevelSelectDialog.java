/*
 * Drives a multi-level category picker built on CommonSelectDialog. One instance is kept per
 * activity or fragment in a static map keyed by the owner's hashCode, and the entry is removed
 * when that owner is destroyed. The caller binds, supplies categories (optionally with a
 * preselected path), sets callbacks and calls show. Column lists, chosen indices and chosen beans
 * are all keyed by level order. When the dialog appears, onDialogShown fills one column per known
 * level. Each tap reaches onItemSelected, which either opens the tapped item's children as the
 * next column or, for an item without children, dismisses the dialog and reports the chosen path.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.ui.appraisal.model.CategoryListBean;

import java.util.ArrayList;
import java.util.List;

public class MultiLevelSelectDialog implements LifecycleObserver {
    private static final SparseArray<MultiLevelSelectDialog> instances = new SparseArray<>();

    private boolean cancelable;

    private final int key;
    private final SparseArray<List<CategoryListBean.CategoriesBean>> levels;
    /**
     * Chosen row for each column; a missing entry means no row is chosen.
     */
    private final SparseIntArray selectedIndices = new SparseIntArray();
    private final SparseArray<CategoryListBean.CategoriesBean> selectedBeans;

    private CommonSelectDialog dialog;
    private OnCategoriesSelectedListener selectCallback;
    private OnDialogShowListener showCallback;

    private String title;

    private MultiLevelSelectDialog(int key) {
        this.key = key;

        this.levels = new SparseArray<>();
        this.selectedBeans = new SparseArray<>();
    }

    @NonNull
    private static MultiLevelSelectDialog getInstance(int key) {
        if (instances.get(key) == null) {
            instances.put(key, new MultiLevelSelectDialog(key));
        }

        return instances.get(key);
    }

    /**
     * 创建/获取一个 MultiLevelSelectDialog. 活动销毁时，内存会自释放。
     * @param activity activity of this instance, use 'this',
     *                 or 'getActivity()' if you are in a fragment
     * @return MultiLevelSelectDialog
     */
    @NonNull
    public static MultiLevelSelectDialog bindToActivity(@NonNull AppCompatActivity activity) {
        MultiLevelSelectDialog dialog = getInstance(activity.hashCode());
        activity.getLifecycle().addObserver(dialog);
        return dialog;
    }

    /**
     * 创建/获取一个 MultiLevelSelectDialog. Fragment销毁时，内存会自释放。
     * @return MultiLevelSelectDialog
     */
    @NonNull
    public static MultiLevelSelectDialog bindToFragment(@NonNull Fragment fragment) {
        MultiLevelSelectDialog dialog = getInstance(fragment.hashCode());
        fragment.getLifecycle().addObserver(dialog);
        return dialog;
    }

    /**
     * Runs once the dialog window is shown. The level count is fixed from the levels known at that
     * moment. When no index is stored, the first column defaults to row 0 and the others to no
     * selection. Beans with empty names are left out of every column.
     */
    private void onDialogShown(DialogInterface dialog) {
        this.dialog.setLevelCount(this.levels.size());

        // 初始化UI.
        for (int order = 0; order < this.levels.size(); order++) {
            List<CategoryListBean.CategoriesBean> levelData = this.levels.get(order);
            List<String> names = new ArrayList<>();
            for (CategoryListBean.CategoriesBean bean : levelData) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    names.add(bean.getName());
                }
            }
            this.dialog.updateColumn(order, names, this.selectedIndices.get(order, order == 0 ? 0 : -1));
        }

        if (showCallback != null) {
            showCallback.onReady(this);
        }
    }

    /**
     * Counts only beans with non-empty names, the same way columns are filled. For names ["", "Y",
     * "Z"] and row 1, the nameless bean is skipped without counting, Y is row 0, and Z is
     * returned. If no shown bean has that row, the bean at that raw index is used.
     */
    private static CategoryListBean.CategoriesBean shownBean(List<CategoryListBean.CategoriesBean> levelData, int row) {
        // row counts only the beans whose names are shown.
        int shown = 0;
        for (CategoryListBean.CategoriesBean bean : levelData) {
            if (!TextUtils.isEmpty(bean.getName()) && shown++ == row) {
                return bean;
            }
        }
        return levelData.get(row);
    }

    /**
     * aimOrder is the tapped row's position within the column.
     */
    private void onItemSelected(int order, int aimOrder, String column) {
        CategoryListBean.CategoriesBean selectedBean = shownBean(this.levels.get(order), aimOrder);
        // 重复选中同一个含子级的项时，不做处理。
        if (this.selectedIndices.get(order, -1) == aimOrder
                && selectedBean.getChildren() != null
                && !selectedBean.getChildren().isEmpty()) {
            return;
        }

        // The loop bound is read before any removal, so every deeper level is cleared. Deeper
        // columns are emptied, not removed.
        this.selectedBeans.put(order, selectedBean);
        this.selectedIndices.put(order, aimOrder);
        int count = this.levels.size();
        for (int i = order + 1; i < count; i++) {
            this.levels.remove(i);
            this.selectedIndices.delete(i);
            this.selectedBeans.remove(i);
            this.dialog.updateColumn(i, new ArrayList<>(), -1);
        }

        if (selectedBean.getChildren() != null && !selectedBean.getChildren().isEmpty()) {
            this.levels.put(order + 1, selectedBean.getChildren());
            List<String> names = new ArrayList<>();
            for (CategoryListBean.CategoriesBean bean : selectedBean.getChildren()) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    names.add(bean.getName());
                }
            }
            this.dialog.updateColumn(order + 1, names, -1);
        } else {
            // 最后一级已选择，则关闭对话框并提交数据。
            dialog.dismissAllowingStateLoss();
            // Collects the chosen bean of each level from 0 to this one, in level order, skipping
            // levels that have no chosen bean.
            if (this.selectCallback != null) {
                List<CategoryListBean.CategoriesBean> beans = new ArrayList<>();
                for (int i = 0; i <= order; i++) {
                    if (selectedBeans.get(i) != null) {
                        beans.add(selectedBeans.get(i));
                    }
                }
                this.selectCallback.onSelected(beans.toArray(new CategoryListBean.CategoriesBean[0]));
            }
        }
    }

    public void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Follows the first item at each level down to an item without children. Only levels not yet
     * set are filled, and the first top-level item is marked as chosen if no bean is chosen yet.
     * Every list visited must be non-empty, because get(0) is read. Example: if A is the first
     * item and its first child has no children, levels become {0: categories, 1: A's children}.
     */
    public void setCategories(@NonNull List<CategoryListBean.CategoriesBean> categories) {
        int level = 0;
        List<CategoryListBean.CategoriesBean> categoriesBeans = categories;
        while (true) {
            if (this.levels.get(level) == null) {
                this.levels.put(level, categoriesBeans);
            }
            CategoryListBean.CategoriesBean targetBean = categoriesBeans.get(0);
            if (level == 0 && this.selectedBeans.get(level) == null) {
                this.selectedBeans.put(level, targetBean);
            }
            if (targetBean.getChildren() == null || targetBean.getChildren().isEmpty()) {
                break;
            } else {
                categoriesBeans = targetBean.getChildren();
                level++;
            }
        }
    }

    /**
     * 设置数据及选中项。
     * @param selectedCategories 选中项的数据，如果没有选中项，则选中的是 categories[0][0]
     */
    public void setCategoriesWithSelection(
            @NonNull List<CategoryListBean.CategoriesBean> categories,
            @NonNull List<CategoryListBean.CategoriesBean> selectedCategories) {
        // Walks the selected path one level at a time and overwrites each level's list and chosen
        // bean. The index is set from the first cid match; if nothing matches, the old index
        // stays. The path needs one entry per level until a bean without children is reached.
        if (selectedCategories != null && !selectedCategories.isEmpty()) {
            int level = 0;
            List<CategoryListBean.CategoriesBean> beans = categories;
            while (true) {
                this.levels.put(level, beans);
                CategoryListBean.CategoriesBean aimBean = selectedCategories.get(level);
                this.selectedBeans.put(level, aimBean);

                for (int i = 0; i < beans.size(); i++) {
                    if (TextUtils.equals(selectedCategories.get(level).getCid(), beans.get(i).getCid())) {
                        this.selectedIndices.put(level, i);
                        break;
                    }
                }

                if (aimBean.getChildren() == null || aimBean.getChildren().isEmpty()) {
                    break;
                } else {
                    beans = aimBean.getChildren();
                    level++;
                }
            }
        } else {
            setCategories(categories);
        }
    }

    // 如果不设置标题，则显示默认标题。
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectCallback(@NonNull OnCategoriesSelectedListener selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Each call builds a new CommonSelectDialog, so the title, cancel flag and callbacks must be
     * set before calling it.
     */
    public void show(@NonNull FragmentManager manager) {
        this.dialog = new CommonSelectDialog();
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setTitle(title);
        this.dialog.setShowListener(dialog -> onDialogShown(dialog));
        this.dialog.setSelectionListener(
                (order, aimOrder, column) -> onItemSelected(order, aimOrder, column)
        );
        this.dialog.show(manager, "MultiLevelSelectDialog");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    /**
     * 绑定的Activity/Fragment销毁时，移除实例。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The next bind from an owner with the same hashCode then gets a fresh instance.
        instances.remove(key);
    }

    public interface OnCategoriesSelectedListener {
        /**
         * Receives the chosen beans from the top level down.
         */
        void onSelected(CategoryListBean.CategoriesBean... beans);
    }

    public interface OnDialogShowListener {
        void onReady(MultiLevelSelectDialog dialog);
    }
}
