/*
 * Manages a list of quick-reply phrases through IMApiService. The list can be loaded, and phrases
 * can be added, edited and deleted. The toolbar add button opens an input dialog, and tapping a
 * row opens an edit dialog whose buttons either save or delete. Add, edit and delete each send a
 * params map. They count only a non-null true result as success, and after success they reload the
 * whole list rather than patching the adapter. A failed load shows its error in the empty view,
 * whose reload button retries.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonInputDialog;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.subaccount.adapter.ShortcutListItemAdapter;
import com.torbenia.wwdz.ui.im.subaccount.model.ShortcutModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.torbenia.wwdz.R;

@Route(path = "/app/shortcut_set")
public class ShortcutSetActivity extends BaseActivity {
    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    private ShortcutListItemAdapter adapter;

    /**
     * Sends the text as "content". A false or null result toasts the server message and leaves the
     * list unchanged.
     */
    private void addShortcut2(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        WwdzNet.getInstance().createService(IMApiService.class).addShortcut(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> t) {
                ToastUtil.showErrorToast(wwdzNetErrorType, t);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()) {
                    ToastUtil.showToastMessage("保存成功");
                    loadShortcuts();
                } else {
                    ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                }
            }
        });
    }

    /**
     * Deletes by "id". It handles the result the same way as addShortcut2, so after a true result
     * the list matches server state.
     */
    private void deleteShortcut2(int ID) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", ID);
        WwdzNet.getInstance().createService(IMApiService.class).deleteShortcut(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> t) {
                ToastUtil.showErrorToast(wwdzNetErrorType, t);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()) {
                    ToastUtil.showToastMessage("删除成功");
                    loadShortcuts();
                } else {
                    ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                }
            }
        });
    }

    /**
     * Sends both "id" and the new "content"; the row shows the new text only after the reload that
     * follows success.
     */
    private void editShortcut2(int ID, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", ID);
        params.put("content", content);
        WwdzNet.getInstance().createService(IMApiService.class).editShortcut(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> t) {
                ToastUtil.showErrorToast(wwdzNetErrorType, t);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()) {
                    ToastUtil.showToastMessage("保存成功");
                    loadShortcuts();
                } else {
                    ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                }
            }
        });
    }

    /**
     * Clears the adapter before adding, so each load replaces the rows instead of appending. Null
     * or empty data leaves the adapter cleared under the empty message. A failure leaves the
     * existing rows in place and shows the error text.
     */
    private void loadShortcuts() {
        WwdzNet.getInstance().createService(IMApiService.class).getShortcut().subscribe(new WwdzObserver<WwdzNetResponse<List<ShortcutModel>>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<List<ShortcutModel>> t) {
                if (emptyView != null){
                    emptyView.showError(ToastUtil.getErrorMessage(wwdzNetErrorType, t));
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<ShortcutModel>> listWwdzNetResponse) {
                if (emptyView != null){
                    // Content is shown first; the empty branch below overrides it when there is no
                    // data.
                    emptyView.showContent();
                }
                if (adapter != null){
                    adapter.clear();
                }
                if (ValueUtils.isEmptyCollection(listWwdzNetResponse.getData())) {
                    if (emptyView != null){
                        emptyView.showEmpty("还没有添加快捷回复哦\n点击右上角开始添加");
                    }
                } else {
                    if (adapter != null){
                        adapter.addAll(listWwdzNetResponse.getData());
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_right_text)
    public void click(View v) {
        // toolbar add button
        if (v.getId() == R.id.tv_right_text) {
            // Skips the tap when ClickFilter flags it as too fast, so repeated taps do not stack
            // dialogs.
            if (ClickFilter.isFastClick()) {
                return;
            }
            CommonInputDialog commonInputDialog = CommonInputDialog.newInstance();
            commonInputDialog.setTitle("添加快捷回复语");
            commonInputDialog.setBodyHint("例：亲，本店商品都是现货，拍下48小时内即可发货，请放心拍吧。");
            // Input is capped at 100 characters, the same limit the edit dialog uses.
            commonInputDialog.setMaxLength(100);
            commonInputDialog.setLeftButtonText("取消");
            commonInputDialog.setRightButtonText("保存");
            commonInputDialog.setCanQuit(true);
            commonInputDialog.setInputListener(new CommonInputDialog.CommonInputListener() {
                @Override
                public void onInput(int nWhichButton, CharSequence text) {
                    // Only button index 1 saves. Any other index, such as the cancel button's,
                    // just closes the dialog.
                    if (nWhichButton == 1) {
                        addShortcut2(text.toString());
                    }
                }
            });
            commonInputDialog.showDialog(this);
        }
    }

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("快捷回复语设置", "添加");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inline, so the field is already set when the click listener is
        // registered below.
        recyclerView.setAdapter(adapter = new ShortcutListItemAdapter(this));
        adapter.setOnShortcutClickListener(new ShortcutListItemAdapter.OnShortcutClickListener() {
            @Override
            public void onShortcutClick(ShortcutModel model) {
                if (model != null) {
                    CommonInputDialog commonInputDialog = CommonInputDialog.newInstance();
                    commonInputDialog.setTitle("编辑快捷回复语");
                    // Pre-fills the dialog with the phrase's current content so the user edits it
                    // in place.
                    commonInputDialog.setBodyText(model.getContent());
                    commonInputDialog.setBodyHint("例：亲，本店商品都是现货，拍下48小时内即可发货，请放心拍吧。");
                    commonInputDialog.setMaxLength(100);
                    commonInputDialog.setLeftButtonText("删除");
                    commonInputDialog.setRightButtonText("保存");
                    commonInputDialog.setCanQuit(true);
                    commonInputDialog.setInputListener(new CommonInputDialog.CommonInputListener() {
                        @Override
                        public void onInput(int nWhichButton, CharSequence text) {
                            // Index 1 saves the dialog text under the captured model's id. Index 0
                            // deletes by that id and ignores the text.
                            if (nWhichButton == 1) {
                                editShortcut2(model.getId(),text.toString());
                            } else if(nWhichButton == 0){
                                deleteShortcut2(model.getId());
                            }
                        }
                    });
                    commonInputDialog.showDialog(ShortcutSetActivity.this);
                }
            }
        });
        if (null != emptyView) {
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    // Returns to the loading state before retrying; otherwise the error view would
                    // stay up until the callback arrives.
                    emptyView.showLoading();
                    loadShortcuts();
                }
            });
            emptyView.showLoading();
        }
        // The list loads once here. Later changes appear only through the reloads that add, edit
        // and delete trigger.
        loadShortcuts();
    }

    @Override
    public int getLayoutId() {
        return 2131492988;
    }
}
