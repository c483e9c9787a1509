/*
 * Bottom sheet for complaining about a comment. newInstance packs the comment into the arguments.
 * initDialog reads it back, shows "@user: text", builds a three-column label grid whose selection
 * listener updates the submit button, and then calls loadLabels, which fills the grid from the
 * server or, on failure, from a local string array. Submit sends the selected labels with the
 * comment id and dismisses only on success. The adapter is the shared state that loadLabels, the
 * selection listener and submitComplaint all use.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.home.adapter.stroll.ComplainComentDialogAdapter;
import com.torbenia.wwdz.ui.home.model.stroll.CommentModel;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 评论投诉
 */
public class ComplainCommentDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131299851)
    RecyclerView recyclerView;
    @BindView(2131301169)
    TextView tvComent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created in initDialog. It holds the label data and the current selection that
     * submitComplaint reads.
     */
    private ComplainComentDialogAdapter adapter;
    /**
     * The comment under complaint, restored from the arguments. Its id is sent as correlationId.
     */
    private CommentModel.DataListBean commentData;

    /**
     * 从服务器加载投诉标签
     */
    private void loadLabels() {
        WwdzNet.getInstance().createService(StrollService.class)
                .getLabelList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
                        try {
                            // Skips the update when the dialog was closed before the response
                            // arrived. If getDialog() is null, the resulting exception is caught
                            // below.
                            if (!ComplainCommentDialog.this.getDialog().isShowing())
                                return;
                            if (response.getData() != null) {
                                if (adapter != null) {
                                    adapter.setData(response.getData());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<String>> response) {
                        try {
                            // Falls back to a local string-array resource so the grid is not left
                            // empty when the request fails. Errors here are only printed.
                            String[] labels = ComplainCommentDialog.this.getResources().getStringArray(2130903040);
                            List<String> list = new ArrayList<>();
                            Collections.addAll(list, labels);
                            adapter.setData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The data goes into the arguments Bundle rather than into fields, so it survives fragment
     * recreation.
     */
    public static ComplainCommentDialog newInstance(String owerId, CommentModel.DataListBean commentModel) {
        ComplainCommentDialog dialog = new ComplainCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", owerId);
        bundle.putSerializable("comment_model_key", commentModel);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 提交投诉
     */
    private void submitComplaint() {
        // Returns silently when initDialog has not run, when the arguments held no comment, or
        // when no label is selected, so an empty complaint is never sent.
        if (adapter == null || commentData == null)
            return;
        List<String> labels = adapter.getSelectedItems();
        if (labels == null || labels.size() == 0)
            return;
        Map<String, Object> params = new HashMap<>();
        // Example body: {type: 0, correlationId: the comment's id, complaintLabels: the selected
        // labels}.
        params.put("type", 0);
        params.put("correlationId", commentData.getCommentId());
        params.put("complaintLabels", labels);

        WwdzNet.getInstance().createService(StrollService.class)
                .complaintComment(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // The sheet is dismissed only on success. On failure it stays open with
                        // the selection intact, so the user can submit again.
                        ComplainCommentDialog.this.dismiss();
                        ToastUtil.showToastMessage("投诉成功");
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> response) {
                        ToastUtil.showToastMessage("投诉失败");
                    }
                });
    }

    @OnClick({R.id.tv_submit, R.id.iv_close})
    public void click(View v) {
        int id = v.getId();
        // Close dismisses at once. Submit first passes ClickFilter.isFastClick, which drops taps
        // it reports as too fast. Any other id is ignored.
        if (id != R.id.iv_close) {
            if (id == R.id.tv_submit) {
                //防抖动
                if (ClickFilter.isFastClick()){
                    return;
                }
                submitComplaint();
            }
        } else {
            dismiss();
        }
    }

    @Override
    protected Dialog createDialog() {
        // Builds a title-less, cancelable dialog pinned to the bottom at full width. The
        // attributes are read, changed and written back with setAttributes so the new gravity and
        // width take effect.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493250);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        ViewGroup.LayoutParams params = window.getAttributes();
        ((WindowManager.LayoutParams) params).gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        commentData = (CommentModel.DataListBean) getArguments().getSerializable("comment_model_key");
        if (commentData != null)
            tvComent.setText(String.format("@%s: %s", commentData.getUserName(), commentData.getComments()));

        adapter = new ComplainComentDialogAdapter(getContext());

        // With three columns, seven labels would lay out as rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setSelectionListener(new ComplainComentDialogAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                List<String> selectedLabels = adapter.getSelectedItems();
                // At least one selected label gives the active background and makes the button
                // clickable. No selection gives the other background and turns clickability off.
                if (selectedLabels != null && selectedLabels.size() > 0) {
                    tvSubmit.setBackground(getResources().getDrawable(2131232983));
                    tvSubmit.setClickable(true);
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(2131232982));
                    tvSubmit.setClickable(false);
                }
            }
        });

        // Runs last, so the adapter and its listener exist before the callbacks of loadLabels call
        // setData.
        loadLabels();
    }
}
