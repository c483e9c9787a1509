/*
 * Shows a full-width bottom dialog for picking a goods category in two levels: a group on the left
 * and a child on the right. newInstance packs the category list and any earlier picks into
 * arguments. initDialog rebuilds the group list and puts a synthetic recently-used group (cid -99)
 * in front when stored picks still resolve against the current categories. Picking a group loads
 * its children into the right list. Picking a new child dismisses the dialog, tells the listener
 * the group and child, and moves that child to the front of the recent list kept in preferences.
 */
package com.torbenia.wwdz.ui.community.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoGoodSelectClassifyDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.scroll_classify_one)
    VideoGoodClassifyScrollView scrollClassifyOne;

    @BindView(R.id.scroll_classify_two)
    VideoGoodClassifyScrollView scrollClassifyTwo;
    /**
     * categories holds the groups passed in; allCategories holds the same groups plus the
     * recently-used group at index 0 when it exists.
     */
    private OnSelectionListener selectionListener;
    List<GoodsClassifyModel> categories;
    private List<GoodsClassifyModel> allCategories;
    /**
     * Built from allCategories in the same order, so an index into the left list is also an index
     * into allCategories.
     */
    private List<GoodsClassifyModel.ChildrenBean> levelOneItems;
    private List<GoodsClassifyModel.ChildrenBean> levelTwoItems;
    private GoodsClassifyModel.ChildrenBean selectedFirst;
    private GoodsClassifyModel.ChildrenBean selectedSecond;
    /**
     * In-memory recent list: createRecentCategory reloads it and saveRecentChild replaces it
     * before writing it back to preferences.
     */
    private List<GoodsClassifyModel.ChildrenBean> recentChildren = new ArrayList();

    public void setSelectionListener(OnSelectionListener selectListener) {
        this.selectionListener = selectListener;
    }

    public static VideoGoodSelectClassifyDialog newInstance(List<GoodsClassifyModel> mList,
                                                            GoodsClassifyModel.ChildrenBean mSelectOne, GoodsClassifyModel.ChildrenBean mSelectTwo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mList, mSelectOne, mSelectTwo}, null, patchRedirect, true, 3451, new Class[]{List.class, GoodsClassifyModel.ChildrenBean.class, GoodsClassifyModel.ChildrenBean.class}, VideoGoodSelectClassifyDialog.class);
        if (proxy.isSupported) {
            return (VideoGoodSelectClassifyDialog) proxy.result;
        }
        VideoGoodSelectClassifyDialog newDialog = new VideoGoodSelectClassifyDialog();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the list passed in is Serializable; a null
        // selection is left out, so initDialog finds no value for it.
        bundle.putSerializable("list_arr_key", (Serializable) mList);
        if (mSelectOne != null) {
            bundle.putSerializable("list_select_one_key", mSelectOne);
        }
        if (mSelectTwo != null) {
            bundle.putSerializable("list_select_two_key", mSelectTwo);
        }
        newDialog.setArguments(bundle);
        return newDialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3452, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // The dialog has no title, is anchored to the bottom, spans the full width and closes when
        // touched outside.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upload_video_classify);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 3453, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.allCategories == null) {
            this.allCategories = new ArrayList();
        }
        // Cleared so that running initDialog again does not add the groups twice.
        this.allCategories.clear();
        this.categories = new ArrayList();
        // categories must be filled before loadRecentChildren runs, since findChildByCid looks up
        // stored cids in it; stored picks that no longer resolve give no recent group.
        this.categories.addAll((List) getArguments().getSerializable("list_arr_key"));
        if (!(loadRecentChildren() == null || loadRecentChildren().size() <= 0)) {
            this.allCategories.add(createRecentCategory());
        }
        if (this.categories != null) {
            this.allCategories.addAll(this.categories);
        }
        if (getArguments().getSerializable("list_select_one_key") != null) {
            this.selectedFirst = (GoodsClassifyModel.ChildrenBean) getArguments().getSerializable("list_select_one_key");
        }
        if (getArguments().getSerializable("list_select_two_key") != null) {
            this.selectedSecond = (GoodsClassifyModel.ChildrenBean) getArguments().getSerializable("list_select_two_key");
        }
        // Both selections have to be read before this call, since setupScrollViews uses them to
        // choose the starting rows.
        setupScrollViews();
    }

    private void setupScrollViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // buildLevelOneItems may swap selectedFirst for a fresh bean holding the group's current
        // name and cid.
        this.levelOneItems = buildLevelOneItems(this.allCategories);
        this.scrollClassifyOne.setData(this.levelOneItems);
        this.scrollClassifyOne.setListener(new VideoGoodClassifyScrollView.OnItemSelectedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemSelected(int position, GoodsClassifyModel.ChildrenBean item) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), item}, this, patchRedirect, false, 3464, new Class[]{Integer.TYPE, GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                VideoGoodSelectClassifyDialog.this.selectedFirst = item;
                // The left list's entry index is used directly on allCategories because the two
                // lists are parallel.
                VideoGoodSelectClassifyDialog.this.levelTwoItems = ((GoodsClassifyModel) VideoGoodSelectClassifyDialog.this.allCategories.get(position)).getChildren();
                // A newly picked group opens with no child highlighted.
                VideoGoodSelectClassifyDialog.this.selectLevelTwo(null);
            }
        });
        GoodsClassifyModel.ChildrenBean childrenBean = this.selectedFirst;
        if (childrenBean != null) {
            int i = 0;
            // Looks for the earlier group by cid; the first match is selected and the method
            // returns.
            while (i < this.levelOneItems.size()) {
                if (!isSameCategory(this.levelOneItems.get(i), this.selectedFirst)) {
                    i++;
                } else {
                    selectLevelOne(i);
                    return;
                }
            }
        }
        // Without a match the first group is used; an empty category list makes get(0) throw
        // IndexOutOfBoundsException.
        this.selectedFirst = this.levelOneItems.get(0);
        selectLevelOne(0);
    }

    private void selectLevelOne(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3455, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Highlights and scrolls the left list, loads that group's children, then re-applies
        // selectedSecond, which is highlighted only if a child with its cid is in this group.
        this.scrollClassifyOne.setSelectPosition(position);
        this.levelTwoItems = this.allCategories.get(position).getChildren();
        selectLevelTwo(this.selectedSecond);
    }

    private void selectLevelTwo(GoodsClassifyModel.ChildrenBean selecteds) {
        if (PatchProxy.proxy(new Object[]{selecteds}, this, patchRedirect, false, 3456, new Class[]{GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-null selectedFirst puts the right list into plain text rows, and isRecentSelection
        // reads it to label recent picks with their parent.
        this.scrollClassifyTwo.setItems(this.levelTwoItems, this.selectedFirst);
        this.scrollClassifyTwo.setListener(new VideoGoodClassifyScrollView.OnItemSelectedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemSelected(int position, GoodsClassifyModel.ChildrenBean item) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), item}, this, patchRedirect, false, 3465, new Class[]{Integer.TYPE, GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog closes even when the same child is picked again; in that case nothing
                // is reported or saved.
                VideoGoodSelectClassifyDialog.this.dismiss();
                if (!VideoGoodSelectClassifyDialog.this.isSameCategory(VideoGoodSelectClassifyDialog.this.selectedSecond, item)) {
                    VideoGoodSelectClassifyDialog.this.selectedSecond = item;
                    // -99 marks the "recently used" group, whose items already carry their parent
                    if (VideoGoodSelectClassifyDialog.this.selectedFirst.getCid() != -99) {
                        VideoGoodSelectClassifyDialog.this.selectedSecond.setParent(GoodsClassifyModel.ChildrenBean.newInstance(VideoGoodSelectClassifyDialog.this.selectedFirst));
                    }
                    if (VideoGoodSelectClassifyDialog.this.selectionListener != null) {
                        VideoGoodSelectClassifyDialog.this.selectionListener.onSelected(VideoGoodSelectClassifyDialog.this.selectedFirst, VideoGoodSelectClassifyDialog.this.selectedSecond);
                    }
                    // Saved after the listener runs; item carries the parent set just above, so
                    // the stored entry keeps its group.
                    VideoGoodSelectClassifyDialog.this.saveRecentChild(item);
                }
            }
        });
        if (selecteds != null) {
            // No break: when several children share the cid, the last one ends up highlighted and
            // scrolled to.
            for (int i = 0; i < this.levelTwoItems.size(); i++) {
                if (isSameCategory(selecteds, this.levelTwoItems.get(i))) {
                    this.scrollClassifyTwo.setSelectPosition(i);
                }
            }
        }
    }

    private GoodsClassifyModel createRecentCategory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3457, new Class[0], GoodsClassifyModel.class);
        if (proxy.isSupported) {
            return (GoodsClassifyModel) proxy.result;
        }
        GoodsClassifyModel mGoodsClassifyModel = new GoodsClassifyModel();
        // The -99 cid and this name are what selectLevelTwo, findChildByCid and the scroll view's
        // isRecentSelection check for.
        mGoodsClassifyModel.setCid(-99);
        mGoodsClassifyModel.setName("最近使用");
        this.recentChildren = new ArrayList();
        List<GoodsClassifyModel.ChildrenBean> loadRecentChildren = loadRecentChildren();
        this.recentChildren.addAll(loadRecentChildren);
        // The same list object becomes the group's children, so the group and recentChildren start
        // out sharing it.
        mGoodsClassifyModel.setChildren(this.recentChildren);
        return mGoodsClassifyModel;
    }

    private boolean isSameCategory(GoodsClassifyModel.ChildrenBean childrenBean, GoodsClassifyModel.ChildrenBean other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{childrenBean, other}, this, patchRedirect, false, 3458, new Class[]{GoodsClassifyModel.ChildrenBean.class, GoodsClassifyModel.ChildrenBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Either side null gives false; otherwise only the cids are compared.
        return childrenBean != null && other != null && childrenBean.getCid() == other.getCid();
    }

    /**
     * Reads the stored list, keeps the first 10, and resolves each cid against the current
     * categories so names and parents come from fresh data. A cid no longer found is skipped.
     * A parse error is logged and returns the entries gathered so far; any other Throwable
     * returns quietly.
     */
    private List<GoodsClassifyModel.ChildrenBean> loadRecentChildren() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3459, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<GoodsClassifyModel.ChildrenBean> childs = new ArrayList<>();
        try {
            // An empty default means nothing has been stored yet, which gives an empty list.
            String jsonFav = PreferenceUtil.getInstance().getStringOrDefault("recent_use_classify_children", "");
            if (!TextUtils.isEmpty(jsonFav)) {
                List<GoodsClassifyModel.ChildrenBean> tempChildrens = new Gson().fromJson(jsonFav, new TypeToken<List<GoodsClassifyModel.ChildrenBean>>() {
                }.getType());
                for (int i = 0; i < tempChildrens.size() && i < 10; i++) {
                    GoodsClassifyModel.ChildrenBean mChildrenBean = findChildByCid((int) tempChildrens.get(i).getCid());
                    if (mChildrenBean != null) {
                        childs.add(mChildrenBean);
                    }
                }
            }
        } catch (Exception e2) {
            Log.e("RelaeseGoodSelectClass", "getRecentUseChildrens: " + e2);
        } catch (Throwable th) {
        }
        return childs;
    }

    /**
     * Searches every group except the recently-used one; there is no break, so if a cid appears in
     * two groups the last one wins. Returns a copy whose parent is a new bean holding the group's
     * name and cid, or null when nothing matches.
     */
    private GoodsClassifyModel.ChildrenBean findChildByCid(int cid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(cid)}, this, patchRedirect, false, 3460, new Class[]{Integer.TYPE}, GoodsClassifyModel.ChildrenBean.class);
        if (proxy.isSupported) {
            return (GoodsClassifyModel.ChildrenBean) proxy.result;
        }
        GoodsClassifyModel.ChildrenBean child = null;
        for (int i = 0; i < this.categories.size(); i++) {
            if (!TextUtils.isEmpty(this.categories.get(i).getName()) && !this.categories.get(i).getName().equals("最近使用")) {
                GoodsClassifyModel model = this.categories.get(i);
                for (int j = 0; j < model.getChildren().size(); j++) {
                    GoodsClassifyModel.ChildrenBean childrenBean = (GoodsClassifyModel.ChildrenBean) model.getChildren().get(j);
                    if (childrenBean.getCid() == cid) {
                        child = GoodsClassifyModel.ChildrenBean.newInstance(childrenBean);
                        child.setParent(GoodsClassifyModel.ChildrenBean.newInstance(model.getName(), model.getCid()));
                    }
                }
            }
        }
        return child;
    }

    private void saveRecentChild(GoodsClassifyModel.ChildrenBean mChildrenBean) {
        if (PatchProxy.proxy(new Object[]{mChildrenBean}, this, patchRedirect, false, 3461, new Class[]{GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Puts the new pick first, then the old entries that ChildrenBean.isEqual does not match,
        // so a repeated pick moves to the front without a duplicate; recent [B, A, C] with A
        // picked becomes [A, B, C].
        List<GoodsClassifyModel.ChildrenBean> temps = new ArrayList();
        GoodsClassifyModel.ChildrenBean tempNewChild = GoodsClassifyModel.ChildrenBean.newInstance(mChildrenBean);
        tempNewChild.setParent(mChildrenBean.getParent());
        temps.add(tempNewChild);
        Log.e("RelaeseGoodSelectClass", "saveRecentUseChildrens: " + tempNewChild);
        for (int i = 0; i < this.recentChildren.size(); i++) {
            GoodsClassifyModel.ChildrenBean mOldChildrenBean = this.recentChildren.get(i);
            if (!GoodsClassifyModel.ChildrenBean.isEqual(mOldChildrenBean, tempNewChild)) {
                temps.add(mOldChildrenBean);
            }
        }
        // No cap is applied here; loadRecentChildren reads back only the first 10.
        this.recentChildren = temps;
        try {
            String json = new Gson().toJson(this.recentChildren);
            PreferenceUtil.getInstance().putString("recent_use_classify_children", json);
        } catch (Exception e) {
            Log.e("RelaeseGoodSelectClass", "saveRecentUseChildrens: " + e.toString());
        }
    }

    /**
     * Makes one name-and-cid bean for each group, in list order, so indexes match allCategories.
     */
    private List<GoodsClassifyModel.ChildrenBean> buildLevelOneItems(List<GoodsClassifyModel> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 3462, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<GoodsClassifyModel.ChildrenBean> items = new ArrayList<>();
        for (GoodsClassifyModel category : list) {
            items.add(GoodsClassifyModel.ChildrenBean.newInstance(category.getName(), category.getCid()));
            GoodsClassifyModel.ChildrenBean childrenBean = this.selectedFirst;
            // A selectedFirst with this group's cid is replaced by a new bean holding only the
            // current cid and name.
            if (childrenBean != null && childrenBean.getCid() == category.getCid()) {
                GoodsClassifyModel.ChildrenBean childrenBean2 = new GoodsClassifyModel.ChildrenBean();
                this.selectedFirst = childrenBean2;
                childrenBean2.setCid(category.getCid());
                this.selectedFirst.setName(category.getName());
            }
        }
        return items;
    }

    /**
     * Receives the group and the child; unless the group is the recently-used one, the child's
     * parent is set to a copy of the group just before this call.
     */
    public interface OnSelectionListener {
        void onSelected(GoodsClassifyModel.ChildrenBean childrenBean, GoodsClassifyModel.ChildrenBean childrenBean2);
    }
}
