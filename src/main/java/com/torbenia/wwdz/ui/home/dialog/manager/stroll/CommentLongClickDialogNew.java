/*
 * Bottom-sheet menu shown on a long press of a comment, offering copy, complain, report, pin and
 * delete. createInstance packs the owner id, the top-level flag and the comment into the
 * arguments. initDialog reads them back and shows or hides the pin and delete rows by comparing
 * them with the logged-in account id. Copy and report act locally, while pin, complain and delete
 * success go to the CommentActionListener given through setListener. Delete asks for confirmation
 * first, then sends the removal request.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import com.torbenia.wwdz.util.InputMethodUtil;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class CommentLongClickDialogNew extends BaseDialogFragment {

    /**
     * True for a top-level comment; it decides whether the pin row can show and which type value
     * the delete request sends.
     */
    private boolean parentComment;
    private CommentData commentData;
    @BindView(2131299454)
    LinearLayout topCommentLL;
    @BindView(2131299111)
    View llDelete;
    @BindView(2131299080)
    LinearLayout complainCommentLL;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(2131302916)
    TextView topCommentTv;
    /**
     * Compared with the logged-in account id in initDialog to decide if the viewer owns the
     * content; also sent as videoUserId when deleting.
     */
    private String userId;

    /**
     * Receiver of pin, complain and delete-success events; while it is null those actions have no
     * effect beyond what the dialog itself does.
     */
    private CommentActionListener listener;

    /**
     * Builds the delete request from the dialog's comment and flags and sends it; a true result is
     * passed to the listener, anything else shows the server's message as a toast.
     */
    private void deleteComment() {
        try {
            Map<String, Object> stringStringHashMap = new HashMap<>();
            // A missing comment sends 0 for both ids instead of failing at this point.
            stringStringHashMap.put("commentId", commentData == null ? 0 : commentData.getCommentId());
            stringStringHashMap.put("parentId", commentData == null ? 0 : commentData.getParentId());
            // Type 1 marks a reply, type 0 a top-level comment.
            if (!parentComment) {
                stringStringHashMap.put("type", 1);
            } else {
                stringStringHashMap.put("type", 0);
            }
            stringStringHashMap.put("videoUserId", userId);
            WwdzNet.getInstance().createService(StrollService.class)
                    .delMixComment(stringStringHashMap)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                        // This override does nothing on failure.
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            if (response.getData()) {
                                if (listener != null) {
                                    // Passes on the same flag and comment the request was built
                                    // from.
                                    listener.onCommentDeleted(parentComment, commentData);
                                }
                            } else {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Runs when the confirm button of the confirmation dialog is tapped; the dialog argument is
     * not used.
     */
    private void confirmDelete(WwdzCommonDialog wwdzCommonDialog) {
        deleteComment();
    }

    /**
     * The keys written here are the ones initDialog reads, so both places must change together;
     * the comment goes in as Serializable.
     */
    public static CommentLongClickDialogNew createInstance(String userId, boolean isParent, CommentData commentData) {
        CommentLongClickDialogNew dialogFragment = new CommentLongClickDialogNew();
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", userId);
        bundle.putBoolean("parent_comment_key", isParent);
        bundle.putSerializable("comment_model_key", commentData);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @OnClick({R.id.tv_copy, R.id.tv_complain, R.id.tv_report, 2131302916, R.id.tv_delete, 2131299080, R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.top_comment_tv:
                if (listener != null) {
                    // The menu closes before the listener is called, and only when a listener
                    // exists; without one the tap leaves it open.
                    dismiss();
                    listener.onStick(commentData);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complain:
                // Unlike pin, complain leaves the menu open.
                if (listener != null) {
                    listener.onComplain(commentData);
                }
                break;
            case R.id.tv_delete:
                // The menu is dismissed before the confirmation dialog appears; the request is
                // sent only if the user taps confirm, through confirmDelete.
                dismiss();
                ((WwdzBaseDialog) WwdzCommonDialog.newInstance()
                        .setContent("确定要删除该条评论吗？")
                        .setLeftAction("取消")
                        .setCommonAction("确认")
                        .setCommonActionListener(this::confirmDelete))
                        .show(getActivity());
                break;
                case R.id.tv_copy:
                    // Copies only non-empty text; with no comment or empty text nothing is copied
                    // and the menu stays open.
                    if (commentData!=null &&!TextUtils.isEmpty(commentData.getComments())){
                        InputMethodUtil.copyToClipboard(getActivity(),commentData.getComments());
                        ToastUtil.showToastMessage("复制成功");
                        dismiss();
                    }
                    break;
                case R.id.tv_report:
                    dismiss();
                    // Report only closes the menu and, when the commenter has a name, shows a
                    // not-supported toast.
                    if (!TextUtils.isEmpty(commentData == null ? "" : commentData.getUserName())) {
                        ToastUtil.showToastMessage("暂不支持该功能");
                    }
                    break;
            default:
                break;
        }
    }

    @Override
    protected Dialog createDialog() {
        // Styles the dialog as a title-less sheet anchored to the bottom edge at full screen
        // width, closable by back or by a tap outside.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_comment_long_click_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the dialog must be created through
        // createInstance.
        userId = getArguments().getString("user_id_key");
        parentComment = getArguments().getBoolean("parent_comment_key");
        commentData = (CommentData) getArguments().getSerializable("comment_model_key");
        // Case one: the viewer's account id equals userId, so delete and the divider show, and the
        // pin row is labelled by whether the comment is already pinned.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(AccountUtil.getInstance().getUserId2()) && userId.equals(AccountUtil.getInstance().getUserId2())) {
            //登录用户是本人，显示全部内容
            ViewUtils.setVisible(llDelete, true);
            ViewUtils.setVisible(viewDivider, true);
            ViewUtils.setVisible(topCommentLL, true);

            //如果是一级评论才可以置顶
            if (parentComment) {
                // Overrides the visibility set just above, so a reply never shows the pin row even
                // for the owner.
                ViewUtils.setVisible(topCommentLL, true);
            } else {
                ViewUtils.setVisible(topCommentLL, false);
            }

            //根据是否是置顶更新文案
            if (commentData != null) {
                topCommentTv.setText(commentData.isStick() ? "取消置顶" : "置顶评论");
            }
        } else if (!TextUtils.isEmpty(AccountUtil.getInstance().getUserId2()) && commentData != null && AccountUtil.getInstance().getUserId2().equals("" + commentData.getUserId())) {
            //登录用户是当前评论的发布人，只显示删除部分
            ViewUtils.setVisible(llDelete, true);
            ViewUtils.setVisible(viewDivider, true);
        } else {
            //都不是，隐藏删除部分
            ViewUtils.setVisible(llDelete, false);
            ViewUtils.setVisible(viewDivider, false);
        }
    }

    /**
     * Must be set before the user taps an action, because the listener is read when a tap or a
     * server response arrives.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host implements to act on the chosen comment.
     */
    public interface CommentActionListener {
        /**
         * 是否置顶
         *
         * @param commentData
         */
        void onStick(CommentData commentData);

        /**
         * 投诉
         *
         * @param commentData
         */
        void onComplain(CommentData commentData);

        /**
         * 删除成功
         *
         * @param parentComment
         * @param commentData
         */
        void onCommentDeleted(boolean parentComment, CommentData commentData);
    }
}
