/*
 * Shows a bottom sheet of explanation templates in an EasyRecyclerView backed by an
 * ExplainTemplateAdapter in edit mode, which receives this dialog as a constructor argument.
 * pageIndex tracks the page to load: onRefresh sets it back to 1 and each onMoreShow advances it
 * by one. Both setup and the empty view's reload action run onRefresh, and the close icon
 * dismisses the dialog.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.identifylive.adapter.ExplainTemplateAdapter;
import com.torbenia.wwdz.view.EmptyView;

public class ExplainTemplateDialog extends BaseDialogFragment implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private ExplainTemplateAdapter adapter;
    /**
     * Starts at 1; only onRefresh and onMoreShow change it.
     */
    private int pageIndex = 1;

    @Override
    public void onMoreShow() {
        pageIndex += 1;
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_explain_select);
        // Touching outside the sheet closes this dialog.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        adapter = new ExplainTemplateAdapter(getActivity(), this);
        adapter.setEditMode(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (emptyView != null) {
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    onRefresh();
                }
            });
            // The empty view is null-checked before it shows its loading state and hooks its
            // reload action to onRefresh.
            emptyView.showLoading();
        }
        onRefresh();
    }

    @OnClick({R.id.iv_close, R.id.llAddTemplate})
    public void click(View v) {
        // Both iv_close and llAddTemplate route here, but only iv_close is handled.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
    }
}
