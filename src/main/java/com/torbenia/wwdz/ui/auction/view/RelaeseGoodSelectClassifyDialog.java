/*
 * Shows a bottom-sheet dialog for choosing a goods category in two levels and reports the chosen
 * pair to an OnClassifySelectListener. newInstance packs the category list and any earlier choice
 * into arguments. initDialog builds the level-one column from three parts: an optional recent-use
 * group, the passed categories and a fixed extra group. It then restores the earlier choice.
 * Picking a level-one row fills the level-two column from the model at the same index. Picking a
 * level-two row dismisses the dialog, notifies the listener and moves that child to the front of a
 * recent-use list kept as JSON in preferences.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelaeseGoodSelectClassifyDialog extends BaseDialogFragment {
    /**
     * The passed categories plus the fixed extra group appended by createOtherClassify;
     * findChildByCid resolves saved recent entries against this list.
     */
    List<GoodsClassifyModel> allClassifies;
    private OnClassifySelectListener listener;
    /**
     * Only entries that resolved at load time, so saving a new choice drops saved cids that no
     * longer match any category.
     */
    private List<GoodsClassifyModel.ChildrenBean> recentUseChildren = new ArrayList<>();
    private GoodsClassifyModel.ChildrenBean selectedClassifyOne;
    private GoodsClassifyModel.ChildrenBean selectedClassifyTwo;
    /**
     * Rows of the level-one column; index i here matches index i of levelOneItems, which the
     * selection callbacks rely on.
     */
    private List<GoodsClassifyModel> classifyModels;
    private List<GoodsClassifyModel.ChildrenBean> levelOneItems;
    private List<GoodsClassifyModel.ChildrenBean> levelTwoItems;

    @BindView(R.id.tips_tv)
    TextView tipsTv;

    @BindView(R.id.scroll_classify_one)
    RelaeseGoodClassifyScrollView scrollClassifyOne;

    @BindView(R.id.scroll_classify_two)
    RelaeseGoodClassifyScrollView scrollClassifyTwo;

    public void setListener(OnClassifySelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list must really be Serializable (for example an ArrayList) or the cast fails; null
     * selections are not stored, so initDialog leaves the selected fields null.
     */
    public static RelaeseGoodSelectClassifyDialog newInstance(List<GoodsClassifyModel> data
            , GoodsClassifyModel.ChildrenBean selectClassifyOne
            , GoodsClassifyModel.ChildrenBean selectClassifyTwo) {
        RelaeseGoodSelectClassifyDialog dialog = new RelaeseGoodSelectClassifyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_arr_key", (Serializable) data);
        if (selectClassifyOne != null) {
            bundle.putSerializable("list_select_one_key", selectClassifyOne);
        }
        if (selectClassifyTwo != null) {
            bundle.putSerializable("list_select_two_key", selectClassifyTwo);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog createDialog() {

        // No title, full width and anchored to the bottom of the window; a tap outside cancels it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_release_good_classify);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        return dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (classifyModels == null) {
            classifyModels = new ArrayList<>();
        }
        classifyModels.clear();

        allClassifies = new ArrayList<>();
        // loadRecentChildren resolves cids through allClassifies, so this list must be filled
        // before the recent group is built below.
        allClassifies.addAll((List<GoodsClassifyModel>) getArguments().getSerializable("list_arr_key"));
        if (allClassifies != null) {
            allClassifies.add(createOtherClassify());
        }
        //  两种类目都包留
        if (loadRecentChildren() != null && loadRecentChildren().size() > 0) {
            classifyModels.add(createRecentClassify());
        }
        if (allClassifies != null) {
            classifyModels.addAll(allClassifies);
        }

        if (getArguments().getSerializable("list_select_one_key") != null) {
            selectedClassifyOne = (GoodsClassifyModel.ChildrenBean) getArguments().getSerializable("list_select_one_key");
        }
        if (getArguments().getSerializable("list_select_two_key") != null) {
            selectedClassifyTwo = (GoodsClassifyModel.ChildrenBean) getArguments().getSerializable("list_select_two_key");
        }

        // setFlags replaces every existing paint flag, so anti-aliasing has to be switched back on
        // afterwards.
        tipsTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tipsTv.getPaint().setAntiAlias(true);//抗锯齿
        tipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a web page through the router and closes the dialog.
                BusinessRouter.openUrl(getContext(), "https://h5.mall.example/mall-web/activity/index?activityId=149");
                dismiss();
            }
        });

        setupClassifyOne();
    }

    private void setupClassifyOne() {
        levelOneItems = toChildrenList(classifyModels);

        scrollClassifyOne.setData(levelOneItems);

        scrollClassifyOne.setListener(new RelaeseGoodClassifyScrollView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, GoodsClassifyModel.ChildrenBean classifyTwo1) {
                Log.e("RelaeseGoodSelectClass", "onItemSelect: 一级类目 选中" + classifyTwo1);
                selectedClassifyOne = classifyTwo1;
                // The position is reused as an index into classifyModels to find the children; no
                // level-two item is preselected after a manual level-one change.
                levelTwoItems = classifyModels.get(position).getChildren();
                setupClassifyTwo(null);
            }
        });

        // Restoring needs both earlier selections; the level-one match is by cid and name, and
        // selectLevelOne also reselects the level-two item.
        if (selectedClassifyOne != null && selectedClassifyTwo != null) {
            for (int i = 0; i < levelOneItems.size(); i++) {
                if (isSameClassify(levelOneItems.get(i), selectedClassifyOne)) {
                    selectLevelOne(i);
                    return;
                }
            }
        }

        // classifyModels always holds at least the extra group, so index 0 exists. The row is only
        // visibly selected when the recent group is first.
        selectedClassifyOne = levelOneItems.get(0);
        if (loadRecentChildren() != null && loadRecentChildren().size() > 0) {
            selectLevelOne(0);
        }
    }

    private void selectLevelOne(int i) {
        scrollClassifyOne.setSelectPosition(i);
        // 对 clasifiertwo 的设置
        levelTwoItems = classifyModels.get(i).getChildren();
        setupClassifyTwo(selectedClassifyTwo);
    }

    private void setupClassifyTwo(final GoodsClassifyModel.ChildrenBean classifyOne) {
        // selectedClassifyOne is passed along with the items.
        scrollClassifyTwo.setClassifyData(levelTwoItems, selectedClassifyOne);

        scrollClassifyTwo.setListener(new RelaeseGoodClassifyScrollView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, GoodsClassifyModel.ChildrenBean classifyTwo1) {
                try {
                    // The dialog closes before any other check, so reselecting the current item
                    // just closes it without notifying the listener.
                    dismiss();

                    if (isSameClassify(selectedClassifyTwo, classifyTwo1)) {
                        return;
                    }

                    selectedClassifyTwo = classifyTwo1;

                    // Children of the recent group (cid -99) already carry their real parent from
                    // findChildByCid, so only children of ordinary groups get a parent copy here.
                    if (selectedClassifyOne.getCid() != -99) {
                        selectedClassifyTwo.setParent(GoodsClassifyModel.ChildrenBean.newInstance(selectedClassifyOne));
                    }

                    if (listener != null) {
                        Log.e("RelaeseGoodSelectClass", "onItemSelect: 一级类目选中" + selectedClassifyOne
                                + "   ,二级类目 " + selectedClassifyTwo);
                        listener.onClassifyGoodSuccess(selectedClassifyOne, selectedClassifyTwo);
                    }

                    // Any exception in this callback is printed and swallowed, so a failing
                    // listener also skips saving the recent entry.
                    saveRecentChild(classifyTwo1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (classifyOne != null) {
            // The loop does not stop at a match, so if several items match, the last one is
            // selected.
            for (int i = 0; i < levelTwoItems.size(); i++) {
                if (isSameClassify(classifyOne, levelTwoItems.get(i))) {
                    scrollClassifyTwo.setSelectPosition(i);
                }
            }
        }

    }

    /**
     * Two items match only when both are non-null, have equal cids and have equal non-empty names.
     * For example, cid 5 named "A" against cid 5 with an empty name gives false.
     */
    private boolean isSameClassify(GoodsClassifyModel.ChildrenBean classify1, GoodsClassifyModel.ChildrenBean classify2) {
        if (classify1 == null || classify2 == null) {
            return false;
        }

        if (classify1.getCid() != classify2.getCid()) {
            return false;
        }

        if (TextUtils.isEmpty(classify1.getName())) {
            return false;
        }

        if (TextUtils.isEmpty(classify2.getName())) {
            return false;
        }

        if (!classify1.getName().equals(classify2.getName())) {
            return false;
        }

        return true;
    }

    /**
     * A fixed extra group with one child, appended after the passed categories.
     */
    private GoodsClassifyModel createOtherClassify() {
        GoodsClassifyModel model = new GoodsClassifyModel();
        model.setCid(10005619);
        model.setName("其他");

        List<GoodsClassifyModel.ChildrenBean> items = new ArrayList<>();
        items.add(GoodsClassifyModel.ChildrenBean.newInstance("其他", 10005620));
        model.setChildren(items);

        return model;
    }

    private GoodsClassifyModel createRecentClassify() {
        GoodsClassifyModel model = new GoodsClassifyModel();
        model.setCid(-99);
        model.setName("最近使用");
        // A new list replaces the field, so saveRecentChild works from what was just loaded.
        recentUseChildren = new ArrayList<>();
        recentUseChildren.addAll(loadRecentChildren());
        model.setChildren(recentUseChildren);
        return model;
    }

    private List<GoodsClassifyModel.ChildrenBean> loadRecentChildren() {
        List<GoodsClassifyModel.ChildrenBean> children = new ArrayList<>();

        try {
            String recentList = PreferenceUtil.getInstance().getString("recent_use_classify_children");
            if (!TextUtils.isEmpty(recentList)) {
                List<GoodsClassifyModel.ChildrenBean> temp = new Gson().fromJson(recentList, new TypeToken<List<GoodsClassifyModel.ChildrenBean>>() {
                }.getType());

                // Only the first 10 saved entries are considered. Entries whose cid no longer
                // matches a category are skipped, so fewer may come back.
                for (int i = 0; i < temp.size(); i++) {
                    if (i < 10) {
                        GoodsClassifyModel.ChildrenBean child = findChildByCid(temp.get(i).getCid());
                        if (child != null) {
                            children.add(child);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("RelaeseGoodSelectClass", "getRecentUseChildrens: " + e);
        } finally {
            // Returning from finally means a JSON or preference failure yields the children
            // gathered so far, often an empty list, instead of an exception.
            return children;
        }
    }

    private GoodsClassifyModel.ChildrenBean findChildByCid(long cid) {
        GoodsClassifyModel.ChildrenBean bean = null;
        // Every child of every group is checked and the last match wins. The result is a copy with
        // a parent built from the group's name and cid.
        for (int i = 0; i < allClassifies.size(); i++) {
            if (TextUtils.isEmpty(allClassifies.get(i).getName()) || allClassifies.get(i).getName().equals("最近使用")) {
                continue;
            }

            GoodsClassifyModel parent = allClassifies.get(i);
            for (int j = 0; j < parent.getChildren().size(); j++) {
                GoodsClassifyModel.ChildrenBean child = parent.getChildren().get(j);
                if (child.getCid() == cid) {
                    bean = GoodsClassifyModel.ChildrenBean.newInstance(child);
                    bean.setParent(GoodsClassifyModel.ChildrenBean.newInstance(parent.getName(), parent.getCid()));
                }
            }
        }

        return bean;
    }

    /**
     * Move-to-front update. With a saved list [B, C, D] and D chosen, the list becomes [D, B, C];
     * the list is not capped here, because loading reads only the first 10.
     */
    private void saveRecentChild(GoodsClassifyModel.ChildrenBean child) {
        List<GoodsClassifyModel.ChildrenBean> newDatas = new ArrayList<>();

        GoodsClassifyModel.ChildrenBean newChild = GoodsClassifyModel.ChildrenBean.newInstance(child);
        newChild.setParent(child.getParent());

        newDatas.add(newChild);

        Log.e("RelaeseGoodSelectClass", "saveRecentUseChildrens: " + newChild);

        for (int i = 0; i < recentUseChildren.size(); i++) {
            GoodsClassifyModel.ChildrenBean findItem = recentUseChildren.get(i);
            if (!GoodsClassifyModel.ChildrenBean.isEqual(findItem, newChild)) {
                newDatas.add(findItem);
            }
        }

        recentUseChildren = newDatas;

        try {
            Gson gson = new Gson();
            String json = gson.toJson(recentUseChildren);
            PreferenceUtil.getInstance().putString("recent_use_classify_children", json);
        } catch (Exception e) {
            Log.e("RelaeseGoodSelectClass", "saveRecentUseChildrens: " + e.toString());
        }
    }

    /**
     * The name and cid of each model become one level-one row; children are not copied.
     */
    private List<GoodsClassifyModel.ChildrenBean> toChildrenList(List<GoodsClassifyModel> data) {
        List<GoodsClassifyModel.ChildrenBean> children = new ArrayList<>();

        for (GoodsClassifyModel temp : data) {
            children.add(GoodsClassifyModel.ChildrenBean.newInstance(temp.getName(), temp.getCid()));
        }

        return children;
    }

    public interface OnClassifySelectListener {
        void onClassifyGoodSuccess(GoodsClassifyModel.ChildrenBean classifyOne, GoodsClassifyModel.ChildrenBean classifyTwo);
    }
}
