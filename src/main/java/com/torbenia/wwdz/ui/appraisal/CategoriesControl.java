/*
 * Caches the category list for a category-picker dialog and registers itself as a lifecycle
 * observer of the activity passed to create. selectCategory wraps the dialog display in a
 * callback. It runs that callback at once when the cache has entries and otherwise hands it to
 * loadCategories. The fragment manager is captured at creation, so the dialog is always shown
 * through the creating activity's manager.
 */
package com.torbenia.wwdz.ui.appraisal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.ui.appraisal.model.CategoryListBean;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesControl implements LifecycleObserver {

    /**
     * The dialog is given this list on each display. An empty list is what sends selectCategory
     * through loadCategories.
     */
    private final List<CategoryListBean.CategoriesBean> categories = new ArrayList<>();
    private final FragmentManager fragmentManager;

    private CategoriesControl(AppCompatActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
        activity.getLifecycle().addObserver(this);
    }

    public static CategoriesControl create(AppCompatActivity activity) {
        return new CategoriesControl(activity);
    }

    /**
     * preSelection is passed to the dialog together with the cached categories. The dialog can be
     * cancelled, and its result goes to the caller's callback.
     */
    private void showDialog(@NonNull AppCompatActivity activity,
                            List<CategoryListBean.CategoriesBean> preSelection,
                            @NonNull MultiLevelSelectDialog.OnCategoriesSelectedListener callback) {
        MultiLevelSelectDialog dialog = MultiLevelSelectDialog.bindToActivity(activity);
        dialog.setCancelable2(true);
        dialog.setTitle("选择鉴别的品类");
        dialog.setCategoriesWithSelection(categories, preSelection);
        dialog.setSelectCallback(callback);
        dialog.show(fragmentManager);
    }

    public void selectCategory(@NonNull AppCompatActivity activity,
                               @NonNull MultiLevelSelectDialog.OnCategoriesSelectedListener callback,
                               List<CategoryListBean.CategoriesBean> preSelection) {
        SuccessCallback successCallback = () -> showDialog(activity, preSelection, callback);
        if (categories.isEmpty()) {
            loadCategories(successCallback);
        } else {
            successCallback.onSuccess();
        }
    }

    public void loadCategories(@Nullable SuccessCallback callback) {
    }

    /**
     * Invoked on the ON_DESTROY event of the activity that was passed to create, because the
     * constructor registered this object on that lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
