/*
 * Shows a bottom sheet with two linked wheels for picking a category and then a subcategory from
 * the list passed in the arguments bundle. Settling the first wheel refills the children list,
 * which the second wheel's adapter shares, and resets the second wheel to its first item; the
 * selected names and ids are kept in fields. Changing and scroll-finished events enlarge the
 * centered item's text. Confirm either requests the spec properties of the selected subcategory
 * for the SpecsListener, or passes the joined name and both ids to the ClassifyTextListener, and
 * then dismisses at once.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.ui.shop.model.SpecModel;
import com.torbenia.wwdz.ui.shop.service.UserItemService;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.wheelview.OnWheelScrollListener;
import com.torbenia.wwdz.view.wheelview.WheelView;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class GoodsClassifyDialog extends BaseDialogFragment {

    /**
     * Same list instance the first adapter reads; set once in initDialog.
     */
    private List<GoodsClassifyModel> categories;
    /**
     * One list object shared with secondAdapter through setChildren; selectFirstLevel refills it
     * in place, so the adapter sees the new children without being given a new list.
     */
    private List<GoodsClassifyModel.ChildrenBean> children;

    @BindView(R.id.wv_classify_one)
    WheelView mWVClassifyOne;
    @BindView(R.id.wv_classify_two)
    WheelView mWVClassifyTwo;

    /**
     * Names and ids of the settled selection; the confirm handler and the network callback read
     * them.
     */
    private String selectedFirst;
    private String selectedSecond;
    private String selectedFirstCid;
    private String selectedSecondCid;
    private ClassifyTextListener classifyTextListener;
    private FirstLevelAdapter firstAdapter;
    private SecondLevelAdapter secondAdapter;
    /**
     * Defaults to the network path on confirm; setLoadSpecs(false) switches to the
     * ClassifyTextListener path.
     */
    private boolean loadSpecs = true;
    private SpecsListener specListener;

    private class FirstLevelAdapter extends AbstractWheelTextAdapter {
        private List<GoodsClassifyModel> categories;
        /**
         * Index of the last getItemText call, not the wheel position; callers call
         * getItemText(currentItem) right before getSelectedCid or getSelectedIndex so the two
         * agree.
         */
        private int selectedIndex;

        FirstLevelAdapter(Context context, int currentItem, int maxSize, int minSize) {
            // Items use the item_choose_photo layout with their text in R.id.value; the three ints
            // go unchanged to the base adapter.
            super(context, R.layout.item_choose_photo, R.id.value, currentItem, maxSize, minSize);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View itemView = super.getItem(index, convertView, parent);
            return itemView;
        }

        @Override
        public int getItemsCount() {
            // Throws NullPointerException if setCategories has not been called yet.
            return categories.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            this.selectedIndex = index;
            return categories.get(index).getName();
        }

        public String getSelectedCid(){
            // String concatenation turns the cid into text, e.g. a cid of 305 becomes "305".
            return "" + categories.get(selectedIndex).getCid();
        }

        public void setCategories(List<GoodsClassifyModel> categories) {
            this.categories = categories;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }
    }
    /**
     * Mirror of FirstLevelAdapter for the children list, with the same selectedIndex rule.
     */
    private class SecondLevelAdapter extends AbstractWheelTextAdapter {
        private List<GoodsClassifyModel.ChildrenBean> children;
        private int selectedIndex;

        SecondLevelAdapter(Context context, int currentItem, int maxSize, int minSize) {
            super(context, R.layout.item_choose_photo, R.id.value, currentItem, maxSize, minSize);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View itemView = super.getItem(index, convertView, parent);
            return itemView;
        }

        @Override
        public int getItemsCount() {
            return children.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            this.selectedIndex = index;
            return children.get(index).getName();
        }

        public String getSelectedCid(){
            return "" + children.get(selectedIndex).getCid();
        }

        public void setChildren(List<GoodsClassifyModel.ChildrenBean> children) {
            this.children = children;
        }

    }


    /**
     * 创建实例
     *
     * @return GoodsClassifyDialog
     */
    public static GoodsClassifyDialog newInstance(List<GoodsClassifyModel> list) {
        // Carries the list in the arguments bundle so initDialog can read it back under the same
        // key.
        GoodsClassifyDialog dialogFragment = new GoodsClassifyDialog();
        Bundle bundle = new Bundle();
        // The cast needs a list type that implements Serializable, such as ArrayList; any other
        // type throws ClassCastException here.
        bundle.putSerializable("list_arr_key", (Serializable) list);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Sends the category id and, on success, forwards the specs with the current selection to
     * specListener if one is set; a failure only shows the server message when there is one.
     */
    private void loadSpecProperties(String cid) {
        Map<String,Object> param = new HashMap<>();
        param.put("categoryId",cid);
        WwdzNet.getInstance().createService(UserItemService.class).findCategoryProperties(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SpecModel>>>(App.getInstance()) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<SpecModel>> response) {
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<SpecModel>> response) {
                        // The ids and names are read when the response arrives, not when the
                        // request was made.
                        if (response != null && response.getData() != null) {
                            if (specListener != null) {
                                specListener.onSpecsLoaded(selectedFirstCid,selectedSecondCid,
                                        selectedFirst + "/" + selectedSecond, response.getData());
                            }
                        }

                    }
                });
    }

    /**
     * getItemText(currentItem) also moves firstAdapter.selectedIndex to the wheel position, so
     * getSelectedCid below reports that item; selectedIndex picks whose children fill the second
     * wheel, and both callers pass that same position.
     */
    private void selectFirstLevel(int selectedIndex, WheelView wheelView) {
        selectedFirst = (String) firstAdapter.getItemText(wheelView.getCurrentItem());
        children.clear();
        GoodsClassifyModel model = categories.get(selectedIndex);
        children.addAll(model.getChildren());
        selectedFirstCid = firstAdapter.getSelectedCid();
        // Resets the second wheel, so any earlier subcategory choice is dropped.
        setupSecondWheel();
    }

    private void selectSecondLevel(WheelView wheelView) {
        // A category with no children leaves the second name and id blank, so the joined name ends
        // in a slash, e.g. "Jade/".
        if (children.isEmpty()) {
            selectedSecond = "";
            selectedSecondCid = "";
            return;
        }
        // Reading the text first sets secondAdapter.selectedIndex, which getSelectedCid relies on.
        selectedSecond = (String) secondAdapter.getItemText(wheelView.getCurrentItem());
        selectedSecondCid = secondAdapter.getSelectedCid();
    }

    /**
     * The second wheel always restarts at item 0 and records that item, if any, as the selection.
     */
    private void setupSecondWheel() {
        secondAdapter.setChildren(children);
        mWVClassifyTwo.setVisibleItems(5);
        mWVClassifyTwo.setViewAdapter(secondAdapter);
        mWVClassifyTwo.setCurrentItem(0);
        selectSecondLevel(mWVClassifyTwo);
    }

    private void setupFirstWheel() {
        firstAdapter.setCategories(categories);
        mWVClassifyOne.setVisibleItems(5);
        mWVClassifyOne.setViewAdapter(firstAdapter);
        mWVClassifyOne.setCurrentItem(0);
        // Selecting index 0 also builds the second wheel from the first category's children.
        selectFirstLevel(0, mWVClassifyOne);
    }

    private void initWheels() {
        // 设置一级布局和二级布局
        firstAdapter = new FirstLevelAdapter(getContext(), 0,18, 14);
        secondAdapter = new SecondLevelAdapter(getContext(), 0,18, 14);
        // The adapters must exist before the wheels are set up, and listeners are attached only
        // after the first selection is in place.
        setupFirstWheel();
        bindWheelListeners();
    }

    private void bindWheelListeners() {
        // While scrolling, changing events only resize text; the selection fields change only when
        // scrolling finishes.
        mWVClassifyOne.addChangingListener((wheel, oldValue, newValue) -> onFirstWheelChanged(wheel,oldValue,newValue));
        mWVClassifyOne.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                LogConfig.logInfo("AlbumPicDialogFragment--->一级类目111");
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                LogConfig.logInfo("AlbumPicDialogFragment--->一级类目222");
                // The getItemText call inside this line also sets firstAdapter.selectedIndex to
                // the current item, which the next line reads.
                highlightSelected((String) firstAdapter.getItemText(wheel.getCurrentItem()),1);
                int selectedIndex = firstAdapter.getSelectedIndex();
                selectFirstLevel(selectedIndex,wheel);
            }
        });
        mWVClassifyTwo.addChangingListener((wheel, oldValue, newValue) -> onSecondWheelChanged(wheel,oldValue,newValue));
        mWVClassifyTwo.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                LogConfig.logInfo("AlbumPicDialogFragment--->二级类目111");
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                LogConfig.logInfo("AlbumPicDialogFragment--->二级类目222");
                selectSecondLevel(wheel);
                highlightSelected((String) secondAdapter.getItemText(wheel.getCurrentItem()),2);
            }
        });
    }

    private void onFirstWheelChanged(WheelView wheel, int oldValue, int newValue) {
        LogConfig.logInfo("AlbumPicDialogFragment--->一级类目000");
        highlightSelected((String) firstAdapter.getItemText(wheel.getCurrentItem()),1);
    }

    private void onSecondWheelChanged(WheelView wheel, int oldValue, int newValue) {
        LogConfig.logInfo("AlbumPicDialogFragment--->二级类目000");
        highlightSelected((String) secondAdapter.getItemText(wheel.getCurrentItem()),2);
    }

    public void setClassifyTextListener(ClassifyTextListener classifyTextListener) {
        this.classifyTextListener = classifyTextListener;
    }

    public static interface ClassifyTextListener {
        void getClassifyText(String classifyName, String classifyId1, String classifyId2);
    }

    public static interface SpecsListener {
        void onSpecsLoaded(String classifyId1, String classifyId2, String classifyName, List<SpecModel> specs);
    }

    /**
     * Enlarges the item of the given wheel (1 or 2) whose text matches, and resets the others.
     */
    public void highlightSelected(String selectedText,int index) {
        // Index 1 picks the first wheel; any other value picks the second.
        ArrayList<View> items = null;
        if (index==1) {
            items = firstAdapter.getItemViews();
        }else {
            items = secondAdapter.getItemViews();
        }
        // Only the views returned by getItemViews are resized, and every item whose text equals
        // selectedText is enlarged, so duplicate names grow together.
        for (int i = 0, size = items.size(); i < size; i++) {
            TextView view = (TextView) items.get(i);
            String text = view.getText().toString();
            if (TextUtils.equals(selectedText, text)) {
                // 18 and 14 match the maxSize and minSize given to both adapters in initWheels.
                view.setTextSize(18);//放大
            } else {
                view.setTextSize(14);//还原
            }
        }
    }

    /**
     * GoodsClassifyDialogUnbinder routes both views to this method.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // 确定
            if (loadSpecs) {
                // With no children the request carries an empty category id.
                loadSpecProperties(selectedSecondCid);
            }else{
                // 返回监听id数组
                if (classifyTextListener != null) {
                    classifyTextListener.getClassifyText(selectedFirst + "/" + selectedSecond,selectedFirstCid, selectedSecondCid);
                }
            }
            // Dismissal follows right after the request is started or the listener returns,
            // without waiting for any network result.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the call is skipped, so dismiss does nothing on a detached
        // fragment.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @Override
    protected Dialog createDialog() {
        // Builds a dialog with no title, pinned to the bottom edge at full screen width, that a
        // touch outside it cancels.
        final Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_choose_birth_date);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        try {
            // Unchecked cast of the bundle value; a missing bundle fails here, and a missing key
            // gives null that fails at categories.size().
            categories = (List<GoodsClassifyModel>) getArguments().getSerializable("list_arr_key");
            children = new LinkedList<>();
            // Collects the children of every category, but initWheels then replaces the list's
            // contents with those of the first category.
            for (int i = 0; i < categories.size(); i++) {
                children.addAll(categories.get(i).getChildren());
            }
            initWheels();
        } catch (Exception e) {
            // Any exception is only logged, leaving the wheels as far as setup got, possibly
            // without listeners.
            LogConfig.logInfo("AlbumPicDialogFragment--->"+e.getMessage());
        }
    }

    /**
     * Call before confirm; the flag is read only when tv_confirm is clicked.
     */
    public void setLoadSpecs(boolean loadSpecs) {
        this.loadSpecs = loadSpecs;
    }
}
