/*
 * A bottom-anchored dialog for reporting a comment with one or more labels. newInstance packs a
 * user id and the comment into the arguments; initDialog reads the comment back, shows it, sets up
 * a three-column label grid and starts loading labels from the server, using a bundled string
 * array if that request fails. Each selection change from the adapter switches the submit button
 * between enabled and disabled looks. Submitting posts the comment id and the chosen labels, and
 * the dialog closes only when the post succeeds, so a failed report can be retried.
 */
package com.torbenia.wwdz.ui.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.ComplainComentDialogAdapter;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报评论
 */
public class ComplainCommentDialog extends BaseDialogFragment {

    /**
     * Filled in by view binding from the ids in dialog_complain_comment.
     */
    @BindView(R.id.tv_coment)
    TextView tvComent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Holds the label list and the user's selection; it stays null until initDialog runs, which
     * submitComplaint checks for.
     */
    private ComplainComentDialogAdapter adapter;
    /**
     * Read from the arguments in initDialog; when it is null the header text is left unset and
     * submitComplaint sends nothing.
     */
    private CommentModel.DataListBean comment;

    @Override
    public Dialog createDialog() {
        // The bottom-enter style plus the gravity and width set below make the dialog a full-width
        // sheet along the bottom edge.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_complain_comment); // 根据layout模板，绘制view
        dialog.setCanceledOnTouchOutside(true); // 点击外部可取消
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; // 置于底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); // 设置属性
        return dialog;
    }

    /**
     * Values go into the arguments so they survive the framework recreating the fragment; the
     * comment must be Serializable for putSerializable.
     */
    public static ComplainCommentDialog newInstance(String userId, CommentModel.DataListBean comment) {
        ComplainCommentDialog complainDialog = new ComplainCommentDialog();
        Bundle b = new Bundle();
        b.putString("user_id_key", userId);
        b.putSerializable("comment_model_key", comment);
        complainDialog.setArguments(b);
        return complainDialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        // Assumes the dialog was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        comment = (CommentModel.DataListBean) getArguments().getSerializable("comment_model_key");
        if (comment != null) {
            // For a comment by user "Ann" reading "hi", the header shows "@Ann: hi".
            tvComent.setText(String.format("@%s: %s", comment.getUserName(), comment.getComments()));
        }
        adapter = new ComplainComentDialogAdapter (getContext());
        // Three labels per row, so seven labels fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The button is clickable only while at least one label is selected, and the selected
        // background marks that state.
        adapter.setListener(new ComplainComentDialogAdapter.ComplainListener() {
            @Override
            public void onSelectionChanged() {
                List<String> selectedArray = adapter.getSelectedItems();
                if (selectedArray != null && selectedArray.size() > 0) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.tv_interest_label_select));
                    tvSubmit.setClickable(true);
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.tv_interest_label_normal));
                    tvSubmit.setClickable(false);
                }
            }
        });
        // Runs after the adapter is attached, so either callback has an adapter to fill.
        loadComplaintLabels();
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit: {
                // Taps that ClickFilter reports as too fast are dropped, so a quick double tap
                // does not post the same complaint twice.
                if (ClickFilter.isFastClick()) return;
                submitComplaint();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 提交投诉
     */
    private void submitComplaint(){
        // Returns without a request if the dialog was never initialized, has no comment or has no
        // label selected.
        if (adapter == null || comment == null) return;
        List<String> selectedArray = adapter.getSelectedItems();
        if (selectedArray == null || selectedArray.size() == 0) return;
        Map<String, Object> param = new HashMap<>();
        // The body carries type 0 for a comment, the comment id as correlationId and the selected
        // label strings as a list.
        param.put("type", 0); // 投诉类型，0：评论
        param.put("correlationId", comment.getCommentId()); // 相关id，评论id
        param.put("complaintLabels", selectedArray); // 投诉标签
        HttpClient.getInstance().post(ApiUrls.COMPLAINT_SUBMIT_URL, param, new ResponseCallback<ResponseData<Integer>>() {
            @Override
            public void onSuccess(Response<ResponseData<Integer>> response) {
                // Only success closes the dialog; on error it stays open with the same selection
                // so the user can submit again.
                dismiss();
                ToastUtils.show("投诉成功");
            }

            @Override
            public void onError(Response<ResponseData<Integer>> response) {
                super.onError(response);
                ToastUtils.show("投诉失败");
            }
        });
    }

    /**
     * 加载投诉标签
     */
    private void loadComplaintLabels() {
        HttpClient.getInstance().get(ApiUrls.COMPLAINT_LABELS_URL, new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(Response<ResponseData<List<String>>> response) {
                try {
                    // Labels are set only while the dialog is still showing; if the dialog is
                    // already gone, getDialog() may return null, and the catch keeps the callback
                    // from crashing.
                    if (getDialog().isShowing() && response.body().getData() != null && adapter != null) {
                        adapter.setItems(response.body().getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseData<List<String>>> response) {
                super.onError(response);
                try {
                    // When the label request fails, the bundled complain_array is shown instead,
                    // so the grid is not left empty. Any exception here, such as one from a
                    // detached fragment, is only logged.
                    String[] complainArray = getResources().getStringArray(R.array.complain_array);
                    List<String> items = new ArrayList<String>();
                    Collections.addAll(items, complainArray);
                    adapter.setItems(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
