/*
 * Shows a bottom-sheet picker for sub-categories from a two-level category tree fetched from the
 * server. initDialog first restores earlier picks from the arguments bundle and then requests the
 * top-level list. On success, each pick gets its parent attached, the first list is filled, and
 * the children of the matching parent are shown with their selected flags. Check and uncheck
 * events from the second list change the shared selectedChildren list, which drives the count on
 * the confirm text. Confirming dismisses the dialog and hands that list to the listener, and
 * newInstance is how earlier picks are passed in.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.ui.shop.view.SelectMainTypeScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主营类目弹窗
 */
public class SelectMainTypeDialog extends BaseDialogFragment {
    @BindView(R.id.scroll_classify_one)
    SelectMainTypeScrollView scrollClassifyOne;
    @BindView(R.id.scroll_classify_two)
    SelectMainTypeScrollView scrollClassifyTwo;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;

    /**
     * Display copies of the top-level entries, in the same order as mainClassifies, so a position
     * in the first list also indexes mainClassifies.
     */
    private List<GoodsClassifyModel.ChildrenBean> mainItems;
    /**
     * Marked copies of the children of the top-level entry currently shown, rebuilt each time that
     * entry changes.
     */
    private List<GoodsClassifyModel.ChildrenBean> subItems;
    private List<GoodsClassifyModel> mainClassifies;
    /**
     * The one live selection list, read by the marking, parent lookup and count code and passed
     * as-is to the callback.
     */
    public ArrayList<GoodsClassifyModel.ChildrenBean> selectedChildren = new ArrayList<>();
    /**
     * Top-level entry currently shown; it is passed to the second list as the parent that newly
     * checked children receive.
     */
    private GoodsClassifyModel.ChildrenBean selectedMain;
    SelectedCallback listener;

    public void setListener(SelectedCallback listener) {
        this.listener = listener;
    }

    /**
     * @return 初始状态的dialog
     */
    @Override
    public Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_main_type);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }


    @Override
    public void initDialog(Bundle savedInstanceState) {
        // Restoring must come first, because bindParents, findParentIndex and markSelected all
        // read selectedChildren once the response arrives.
        restoreSelected();
        loadClassifies();
    }

    private void restoreSelected() {
        Bundle arg = getArguments();
        // The bundle key is absent when newInstance got null, and the list then stays empty.
        if (arg != null && arg.getSerializable("key_select_children") != null) {
            selectedChildren.clear();
            selectedChildren.addAll((ArrayList<GoodsClassifyModel.ChildrenBean>) arg.getSerializable("key_select_children"));
        }
        // Runs even with nothing restored, so the confirm text starts disabled and reads
        // "确认(0/3)".
        updateConfirmButton();
    }

    /**
     * 加载一级目录分类
     */
    private void loadClassifies() {
        try {
            HttpClient.getInstance().request(ApiUrls.GOODS_CLASSIFY_LIST, new ResponseCallback<ResponseData<List<GoodsClassifyModel>>>() {
                @Override
                public void onSuccess(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                    // Only code 1001 with non-null data fills the lists; any other code leaves the
                    // dialog empty with no message.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        mainClassifies = response.body().getData();
                        // bindParents has to run before setupMainList, since findParentIndex reads
                        // the parent of the first selected child.
                        bindParents();
                        setupMainList();
                    }
                }

                @Override
                public void onError(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception exception) {
            LogUtil.log(SelectMainTypeDialog.class.getSimpleName() + exception.getMessage());
        }
    }

    /**
     * Attaches a parent to each restored pick by searching every top-level entry's children with
     * isEqual, and builds the parent from that entry's name and cid. If one pick matches under
     * several entries, the last match wins, and a pick that matches nowhere keeps its old parent.
     * It does nothing when there are no picks or no data.
     */
    private void bindParents() {
        if (mainClassifies == null || selectedChildren == null || selectedChildren.size() == 0) {
            return;
        }
        for (int i = 0; i < selectedChildren.size(); i++) {
            for (int j = 0; j < mainClassifies.size(); j++) {
                List<GoodsClassifyModel.ChildrenBean> children = mainClassifies.get(j).getChildren();
                if (children == null || children.size() == 0) {
                    continue;
                }
                for (int k = 0; k < children.size(); k++) {
                    if (GoodsClassifyModel.ChildrenBean.isEqual(selectedChildren.get(i), children.get(k))) {
                        selectedChildren.get(i).setParent(GoodsClassifyModel.ChildrenBean.newInstance(mainClassifies.get(j).getName(),mainClassifies.get(j).getCid()));
                    }
                }
            }
        }
    }

    // mark whether sub items has selected
    private List<GoodsClassifyModel.ChildrenBean> markSelected(List<GoodsClassifyModel.ChildrenBean> subItems) {
        // A null input gives an empty list rather than null, so the second list always gets a
        // list.
        List<GoodsClassifyModel.ChildrenBean> subList = new ArrayList<>();
        if (subItems == null) {
            return subList;
        }

        for (int i = 0; i < subItems.size(); i++) {
            // The flag is set on a bean built by newInstance, and selectedChildren only gains the
            // beans that the second list reports back.
            GoodsClassifyModel.ChildrenBean bean = GoodsClassifyModel.ChildrenBean.newInstance(subItems.get(i));
            for (int j = 0; j < selectedChildren.size(); j++) {
                if (GoodsClassifyModel.ChildrenBean.isEqual(bean, selectedChildren.get(j))) {
                    bean.setHasSelect(true);
                }
            }
            subList.add(bean);
        }
        return subList;
    }

    private void setupMainList() {
        // One display bean per top-level classify, built from its name and cid only.
        mainItems = toChildrenBeans(mainClassifies);
        scrollClassifyOne.setData(mainItems);
        scrollClassifyOne.setClickListener(new SelectMainTypeScrollView.ItemClickListener() {
            @Override
            public void onItemClick(int pos, GoodsClassifyModel.ChildrenBean data) {
                Log.e(SelectMainTypeDialog.class.getSimpleName(), "onItemSelect: 一级类目 选中" + data);
                selectedMain = data;
                // Relies on pos matching the order of mainClassifies, which toChildrenBeans keeps.
                subItems = markSelected(mainClassifies.get(pos).getChildren());
                setupSubList();
            }
        });
        // Opens on the parent of the first pick, so a reopened dialog shows where the user left
        // off, and on index 0 otherwise.
        int f = findParentIndex();
        selectedMain = mainItems.get(f);
        scrollClassifyOne.setSelectPosition(f);
        subItems = markSelected(mainClassifies.get(f).getChildren());
        setupSubList();
    }

    //二级界面打开的时候选中一级类目和已经选择子类目为相同的正确位置
    private int findParentIndex() {
        if (selectedChildren != null && selectedChildren.size() > 0) {
            for (int i = 0; i < mainClassifies.size(); i++) {
                if (selectedChildren.get(0).getParent() != null && TextUtils.equals(selectedChildren.get(0).getParent().getCid() + "", mainClassifies.get(i).getCid() + "")) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void setupSubList() {
        // Runs on every first-list click, so the data, count, parent hint and state listener are
        // all set again for each newly shown group.
        scrollClassifyTwo.setDataWithParent(subItems, selectedMain);
        scrollClassifyTwo.setCurSelectCount(selectedChildren.size());
        if (selectedChildren.size() > 0) {
            // The second list is told the parent of the first pick, or null once nothing is
            // picked.
            scrollClassifyTwo.setHasSelectedParent(selectedChildren.get(0).getParent());
        } else {
            scrollClassifyTwo.setHasSelectedParent(null);
        }
        scrollClassifyTwo.setStateChangeListener(new SelectMainTypeScrollView.StateChangeListener() {
            @Override
            public void onStateChanged(GoodsClassifyModel.ChildrenBean parent, GoodsClassifyModel.ChildrenBean data, boolean checked) {

                // A checked child takes the parent supplied by the view and is appended with no
                // duplicate check. An unchecked one is removed by equality.
                if (checked) {
                    data.setParent(parent);
                    selectedChildren.add(data);
                } else {
                    removeSelected(data);
                }
                scrollClassifyTwo.setCurSelectCount(selectedChildren.size());
                if (selectedChildren.size() > 0) {
                    scrollClassifyTwo.setHasSelectedParent(selectedChildren.get(0).getParent());
                } else {
                    scrollClassifyTwo.setHasSelectedParent(null);
                }
                updateConfirmButton();
            }
        });
    }

    /**
     * Removes only the first entry equal to data and ignores a data value that is absent.
     */
    private void removeSelected(GoodsClassifyModel.ChildrenBean data) {
        for (int i = 0; i < selectedChildren.size(); i++) {
            if (GoodsClassifyModel.ChildrenBean.isEqual(data, selectedChildren.get(i))) {
                selectedChildren.remove(i);
                break;
            }
        }
    }

    private List<GoodsClassifyModel.ChildrenBean> toChildrenBeans(List<GoodsClassifyModel> classifies) {
        List<GoodsClassifyModel.ChildrenBean> childrenBeans = new ArrayList<>();
        for (GoodsClassifyModel classify : classifies) {
            childrenBeans.add(GoodsClassifyModel.ChildrenBean.newInstance(classify.getName(), classify.getCid()));
        }
        return childrenBeans;
    }

    /**
     * Enables the confirm text only when at least one pick exists and sets the click listener
     * again on each call. Two picks, for example, show "确认(2/3)".
     */
    private void updateConfirmButton() {
        if (selectedChildren.size() > 0) {
            tvSelectCount.setEnabled(true);
            tvSelectCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, and the callback receives
                    // the live selectedChildren list.
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onSelected(selectedChildren);
                    }
                }
            });
        } else {
            tvSelectCount.setEnabled(false);
        }
        tvSelectCount.setText(String.format("确认(%d/3)", selectedChildren.size()));
    }

    /**
     * 以已选子类目构造弹窗
     *
     * @param selectedChildren 已选子类目, 可为空
     */
    public static SelectMainTypeDialog newInstance(ArrayList<GoodsClassifyModel.ChildrenBean> selectedChildren) {
        // A null selection leaves the key out, so restoreSelected keeps the empty list.
        SelectMainTypeDialog dialog = new SelectMainTypeDialog();
        Bundle bundle = new Bundle();
        if (selectedChildren != null) {
            bundle.putSerializable("key_select_children", selectedChildren);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Receives the final picks when the user confirms.
     */
    public interface SelectedCallback {
        void onSelected(List<GoodsClassifyModel.ChildrenBean> children);
    }
}
