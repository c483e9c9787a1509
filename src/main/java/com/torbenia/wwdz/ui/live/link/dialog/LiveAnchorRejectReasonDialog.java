/*
 * Bottom dialog that lists two fixed reject reasons, the first one preselected, in a vertical
 * RecyclerView with dividers. Its height is three quarters of the screen height. initView builds
 * the adapter and list first and then fills the adapter.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import com.torbenia.wwdz.util.ScreenUtils2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.link.adapter.LiveAnchorRejectReasonAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorRejectReasonModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.LineDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LiveAnchorRejectReasonDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView; it stays null until initView runs.
     */
    private LiveAnchorRejectReasonAdapter mAdapter;

    public static LiveAnchorRejectReasonDialog newInstance() {
        return new LiveAnchorRejectReasonDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_anchor_reject_reason;
    }

    @Override
    protected int getDialogHeight() {
        // The product is truncated by the int cast, so a 2001px screen gives 1500.
        return (int) (ScreenUtils2.getScreenHeight(getContext()) * 0.75);
    }

    @Override
    public void initView() {
        // The order is required: initData adds to mAdapter, which is null until initRecyclerView
        // assigns it.
        initRecyclerView();
        initData();
    }

    private void initData() {
        List<LiveAnchorRejectReasonModel> models = new ArrayList<>();
        LiveAnchorRejectReasonModel model = new LiveAnchorRejectReasonModel();
        // Only the first reason is preselected; nothing in this dialog keeps the selection to a
        // single row.
        model.setSelect(true);
        model.setContent("用户不在线");
        models.add(model);
        model = new LiveAnchorRejectReasonModel();
        model.setSelect(false);
        model.setContent("其他用户");
        models.add(model);
        mAdapter.addAll(models);
    }

    private void initRecyclerView() {
        mAdapter = new LiveAnchorRejectReasonAdapter(getContext());
        LineDividerItemDecoration decoration = new LineDividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        // Dividers are inset by 12dp, and one is also drawn after the last row.
        decoration.setMarginCross(ViewUtil.dpToPx(12.0F));
        decoration.setNeedLastDivider(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
    }
}
