/*
 * Shows a bottom sheet of actions for one comment: copy, delete, add-to-blacklist, top-comment,
 * complain and cancel. newInstance packs the video owner's id, the isParentComment flag and the
 * comment into the arguments. initDialog unpacks them and sets which actions are visible by
 * comparing the signed-in user id from AccountUtil with the video owner and the comment author.
 * Copy and cancel act locally, and complain and top-comment go to the CommentActionListener.
 * Delete and blacklist first ask for confirmation in a CommonDialog, then send a request through
 * HttpClient. Outcomes surface as toasts, or for a successful delete as onStickResult.
 */
package com.torbenia.wwdz.ui.community.dialog;

import com.torbenia.wwdz.util.InputMethodUtil;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentLongClickDialog extends BaseDialogFragment {
    // Hot-fix redirect, set by the Robust runtime when a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_add_black)
    View llAddBlack;
    @BindView(R.id.tv_delete)
    View llDelete;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.top_comment_tv)
    TextView topCommentTv;
    @BindView(R.id.top_comment_ll)
    LinearLayout topCommentLL;
    @BindView(R.id.complain_comment_ll)
    LinearLayout complainCommentLL;
    /**
     * Set in initDialog from the arguments. comment may be null; every field read below checks it,
     * but listener callbacks can still receive null.
     */
    private boolean isParentComment;
    /**
     * Optional. Without it, complain and top-comment taps do nothing, the sheet stays open, and a
     * successful delete reports nowhere.
     */
    private CommentActionListener listener;
    private String videoUserId;
    private CommentModel.DataListBean comment;

    /**
     * Callbacks to the host. Complain and top-comment taps pass the comment through as is, and
     * onStickResult is called after the delete request returns a true data flag.
     */
    public interface CommentActionListener {
        void onComplainClicked(CommentModel.DataListBean dataListBean);

        void onStickResult(boolean isParentComment, CommentModel.DataListBean dataListBean);

        void onTopCommentClicked(CommentModel.DataListBean dataListBean);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Blacklist and delete dismiss this sheet before showing the confirmation on getActivity, so
     * the prompt stays up after the sheet is gone. Its confirm callback still runs this fragment's
     * request methods, using the fields read in initDialog.
     */
    @OnClick({R.id.tv_delete, R.id.tv_copy, R.id.tv_add_black, R.id.tv_top_comment, R.id.tv_cancel, R.id.tv_complain_comment})
    public void click(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2924, new Class[]{View.class}, void.class).isSupported) {
            switch (v.getId()) {
                case R.id.tv_add_black:
                    dismiss();
                    // With a null comment or an empty user name no prompt appears, yet the sheet
                    // has already closed.
                    String userName = this.comment == null ? "" : this.comment.getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        CommonDialog.newInstance().setContent("确定要将「" + userName + "」加入黑名单？").setConfirmText("确认").setCancelText("取消").setConfirmListener(view1 -> onBlacklistConfirmed(view1)).show(getActivity());
                        return;
                    }
                    return;
                case R.id.tv_cancel:
                    dismiss();
                    return;
                case R.id.tv_complain_comment:
                    // Without a listener the tap is ignored and the sheet stays open. With one,
                    // the sheet closes before the listener is called.
                    if (this.listener != null) {
                        dismiss();
                        this.listener.onComplainClicked(this.comment);
                        return;
                    }
                    return;
                case R.id.tv_copy:
                    // Copy requires non-empty comment text; otherwise the tap is ignored and the
                    // sheet stays open. It dismisses only after the toast is shown.
                    if (!(this.comment == null || TextUtils.isEmpty(this.comment.getComments()))) {
                        InputMethodUtil.copyToClipboard(getActivity(), this.comment.getComments());
                        ToastUtils.show("复制成功");
                        dismiss();
                        return;
                    }
                    return;
                case R.id.tv_delete:
                    dismiss();
                    CommonDialog.newInstance().setContent("确定要删除该条评论吗？").setConfirmText("确认").setCancelText("取消").setConfirmListener(view1 -> onDeleteConfirmed(view1)).show(getActivity());
                    return;
                case R.id.tv_top_comment:
                    // Unlike the other actions, this one does not dismiss; closing the sheet is
                    // left to the listener.
                    if (this.listener != null) {
                        this.listener.onTopCommentClicked(this.comment);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Runs when the delete prompt is confirmed, and sends the request built by
     * requestStickComment.
     */
    private void onDeleteConfirmed(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2930, new Class[]{View.class}, void.class).isSupported) {
            requestStickComment();
        }
    }

    private void onBlacklistConfirmed(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2931, new Class[]{View.class}, void.class).isSupported) {
            requestBlacklist();
        }
    }

    public static CommentLongClickDialog newInstance(String videoUserId, boolean isParentComment, CommentModel.DataListBean dataListBean) {
        // The boolean is boxed as a Byte of 1 or 0 only for the patch proxy's argument array; the
        // arguments bundle keeps it as a boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoUserId, new Byte(isParentComment ? (byte) 1 : (byte) 0), dataListBean}, null, changeQuickRedirect, true, 2925, new Class[]{String.class, boolean.class, CommentModel.DataListBean.class}, CommentLongClickDialog.class);
        if (result.isSupported) {
            return (CommentLongClickDialog) result.result;
        }
        CommentLongClickDialog fragment = new CommentLongClickDialog();
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", videoUserId);
        bundle.putBoolean("parent_comment_key", isParentComment);
        // Stored as Serializable under the key initDialog reads, so the three keys here and there
        // must match.
        bundle.putSerializable("comment_model_key", dataListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2926, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_comment_long_click);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = 80;
        params.width = -1;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2927, new Class[]{Bundle.class}, void.class).isSupported) {
            // getArguments is used without a null check, so the fragment must be created through
            // newInstance or given the same three keys.
            this.videoUserId = getArguments().getString("user_id_key");
            this.isParentComment = getArguments().getBoolean("parent_comment_key");
            this.comment = (CommentModel.DataListBean) getArguments().getSerializable("comment_model_key");
            // The viewer counts as the video owner only when both ids are non-empty and equal.
            // Then blacklist, delete and divider show, and the top-comment row shows only for a
            // parent comment. Otherwise blacklist hides, and delete with its divider shows only
            // when the viewer wrote the comment. That path returns early, leaving the top-comment
            // row and label as the layout has them. Example: viewer "42", owner "7", comment
            // userId 42. The owner test fails and "42".equals(42 + "") holds, so delete shows and
            // blacklist hides.
            if (TextUtils.isEmpty(this.videoUserId) || TextUtils.isEmpty(AccountUtil.getInstance().getUserId2()) || !this.videoUserId.equals(AccountUtil.getInstance().getUserId2())) {
                ViewUtils.setVisible(this.llAddBlack, false);
                if (TextUtils.isEmpty(AccountUtil.getInstance().getUserId2()) || this.comment == null || !AccountUtil.getInstance().getUserId2().equals(this.comment.getUserId() + "")) {
                    ViewUtils.setVisible(this.llDelete, false);
                    ViewUtils.setVisible(this.viewDivider, false);
                    return;
                }
                ViewUtils.setVisible(this.llDelete, true);
                ViewUtils.setVisible(this.viewDivider, true);
                return;
            }
            ViewUtils.setVisible(this.llAddBlack, true);
            ViewUtils.setVisible(this.llDelete, true);
            ViewUtils.setVisible(this.viewDivider, true);
            ViewUtils.setVisible(this.topCommentLL, true);
            if (this.isParentComment) {
                ViewUtils.setVisible(this.topCommentLL, true);
            } else {
                ViewUtils.setVisible(this.topCommentLL, false);
            }
            if (this.comment != null) {
                // The label follows the stick state, one text when isStick is true and the other
                // when false. With a null comment the layout's label stays.
                this.topCommentTv.setText(this.comment.isStick() ? "取消置顶" : "置顶评论");
            }
        }
    }

    /**
     * Posts to ApiUrls.ADD_BLACK_LIST with the commenter's id as text under blackUserId (empty
     * when the comment is null), plus the video owner id. An exception thrown while building or
     * sending is caught and dropped, so the user gets no message in that case.
     */
    private void requestBlacklist() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2928, new Class[0], void.class).isSupported) {
            try {
                Map<String, Object> params = new HashMap();
                params.put("blackUserId", this.comment == null ? "" : this.comment.getUserId() + "");
                params.put("videoUserId", this.videoUserId);
                HttpClient.getInstance().post(ApiUrls.ADD_BLACK_LIST, params, new ResponseCallback<ResponseData<Boolean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<Boolean>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2932, new Class[]{Response.class}, void.class).isSupported) {
                            // Success needs both code 1001 and a true data flag; any other reply
                            // shows the server's message as the toast.
                            if (response.body().getCode() == 1001 && response.body().getData().booleanValue()) {
                                ToastUtils.show("已加入黑名单");
                            } else {
                                ToastUtils.show(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<Boolean>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2933, new Class[]{Response.class}, void.class).isSupported) {
                            // The base callback handles the error first, then the exception's
                            // message is toasted.
                            super.onError(response);
                            ToastUtils.show(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends a GET to ApiUrls.DELETE_COMMENT with commentId and parentId (each 0 when the comment
     * is null), a type and the video owner id. Exceptions while building or sending are caught and
     * dropped, as in requestBlacklist.
     */
    private void requestStickComment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2929, new Class[0], void.class).isSupported) {
            try {
                Map<String, Object> params = new HashMap();
                params.put("commentId", this.comment == null ? 0 : this.comment.getCommentId());
                params.put("parentId", this.comment == null ? 0 : this.comment.getParentId());
                // type is 0 for a parent comment and 1 otherwise, so isParentComment false gives
                // type 1.
                params.put("type", Integer.valueOf(!this.isParentComment ? 1 : 0));
                params.put("videoUserId", this.videoUserId);
                HttpClient.getInstance().get(ApiUrls.DELETE_COMMENT, params, new ResponseCallback<ResponseData<Boolean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<Boolean>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2934, new Class[]{Response.class}, void.class).isSupported) {
                            // Boolean.TRUE.equals treats a null data flag as failure instead of
                            // throwing. On success, the listener gets the same flag and comment
                            // this sheet was created with.
                            if (Boolean.TRUE.equals(response.body().getData())) {
                                if (CommentLongClickDialog.this.listener != null) {
                                    CommentLongClickDialog.this.listener.onStickResult(CommentLongClickDialog.this.isParentComment, CommentLongClickDialog.this.comment);
                                }
                            } else {
                                ToastUtils.show(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<Boolean>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2935, new Class[]{Response.class}, void.class).isSupported) {
                            // Only the base callback handles failure here; unlike
                            // requestBlacklist, no toast is shown.
                            super.onError(response);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
