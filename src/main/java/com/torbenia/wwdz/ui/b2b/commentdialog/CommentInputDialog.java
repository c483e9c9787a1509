/*
 * Shows a bottom-anchored comment input dialog that collects text, at most one uploaded image and
 * at most one @-mentioned friend, with emoji and quick-phrase shortcuts. Sending validates the
 * input, builds a JSON payload for the Flutter event "nativeCommunityComment", notifies the
 * optional host callback, clears the state and dismisses. Every dismiss saves a draft to
 * preferences under a key suffixed with bizId, and initView restores it. initView reads the fields
 * that the setters fill, so those setters only take effect if called before it runs. The keyboard
 * and the emoji panel alternate through the emojiShown flag and through keyboard detection based
 * on layout height changes.
 */
package com.torbenia.wwdz.ui.b2b.commentdialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.listener.SelectResultListener;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorRequest;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.hybridflutter.container.FlutterBridge;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.B2BFlutterDialog;
import com.torbenia.wwdz.ui.b2b.comment.adapter.QuickCommentAdapter;
import com.torbenia.wwdz.ui.b2b.comment.model.CommentSaveContentModel;
import com.torbenia.wwdz.ui.b2b.comment.view.CommentEmojiView;
import com.torbenia.wwdz.ui.b2b.publish.dialog.SelectFriendDialog;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectFriendModel;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuRequest;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadListener;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadManager;
import com.torbenia.wwdz.ui.b2b.view.richtext.DIalogREditText;
import com.torbenia.wwdz.ui.b2b.view.richtext.RichObject;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.uploadMediaView.ActivityResultListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 评论框Dialog
 */
public class CommentInputDialog extends B2BFlutterDialog implements View.OnClickListener,
        CommentEmojiView.CommentEmojiListener, DIalogREditText.OnObjectRemovedListener, ActivityResultListener {
    /****************************************内部宿主回调**********************************************/
    public interface CommentCallback {
        /**
         * sendComment passes bizId as postId, the raw input text as content, an empty string as
         * secretData, and either the uploaded image key or an empty string as picUrl.
         */
        void onCommentSubmitted(int sourceType, String postId, String content, String secretData, int replyType, String picUrl);
    }
    /****************************************控件**********************************************/
    private CheckBox autoFollowCheckBox;
    /**
     * Holds the rich @ objects; its removal callback (onObjectRemoved) clears buddyUserId.
     */
    private DIalogREditText editText; // 输入框
    private RecyclerView quickCommentList; // 快捷短语列表
    private ImageView imagePreview; // 图片预览
    private ImageView imageDeleteButton; // 删除图片按钮
    private CommentEmojiView emojiView; // 表情View
    private LinearLayout guideLayout; // 指引布局
    private TextView emojiToggle;
    private TextView sendButton;
    /****************************************变量**********************************************/
    private TextChangeWatcher textWatcher;
    /**
     * Optional; when it is null, sendComment only fires the Flutter event.
     */
    private CommentCallback callback;
    private QuickCommentAdapter quickCommentAdapter;
    /**
     * Only one mention is kept; a non-empty value makes the @ button show a toast instead of
     * opening the picker. It is cleared when the mention object is removed, when onDelete empties
     * the text, and after sending.
     */
    private String buddyUserId;
    private String buddyNick;
    /**
     * Holds the "key" returned by the upload response, not a local path; null or empty means no
     * image. It starts as null.
     */
    private String editImage;
    private String hintText = "";
    /**
     * A snapshot refreshed by saveDraft and sendComment; nothing else reads it between those
     * calls.
     */
    private String inputText;
    private String guideText = "";
    private String autoFollowTip;
    /**
     * Null or empty hides the quick phrase list in setQuickComments.
     */
    private List<String> quickComments= null; // 快捷短语
    private int sourceType;
    private int replyType; // 回复类型
    /**
     * Suffix of the draft preference key, so each business id keeps its own draft; the default ""
     * shares one key.
     */
    private String bizId = "";
    /**
     * True while the emoji panel is meant to be visible; the keyboard-hidden event reopens the
     * panel only when this is true.
     */
    private boolean emojiShown = false;

    /****************************************公开方法**********************************************/
    public CommentInputDialog(@NonNull Context context) {
        super(context);
    }
    /**
     * 设置是否显示自动关注提示
     *
     * @param autoFollowTip 自动关注提示
     */
    public void setAutoFollowTip(String autoFollowTip) {
        // A non-empty tip shows the auto-follow checkbox in initView and adds
        // "autoFollowContentUser" to the send payload.
        this.autoFollowTip = autoFollowTip;
    }

    /**
     * 设置输入框提示文字
     *
     * @param hint 提示文字
     */
    public void setHint(String hint) {
        // Applied only in initView through editText.setHint.
        hintText = hint;
    }

    /**
     * 设置指引文字
     */
    public void setGuideText(String text) {
        // Shown only when it is non-empty and the "comment_guide_key" flag has not been set by
        // dismissGuide.
        guideText = text;
    }

    /**
     * 设置快捷回复短语
     */
    public void setQuickCommentList(List<String> comments) {
        this.quickComments = comments;
    }

    public void setSourceType(int sourceType) {
        // Passed unchanged to the callback on send.
        this.sourceType = sourceType;
    }

    /**
     * 设置业务 id
     */
    public void setBizId(String bizId) {
        // Null or empty input is ignored, so the previous value (default "") stays. The value
        // selects the draft key, so it must be set before initView restores the draft.
        if (!TextUtils.isEmpty(bizId)) {
            this.bizId = bizId;
        }
    }

    /**
     * 设置回复类型
     */
    public void setReplyType(int replyType) {
        // Forwarded unchanged to onCommentSubmitted.
        this.replyType = replyType;
    }

    /**
     * 设置宿主回调
     */
    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    /**
     * @被删除 回调，清空好友信息
     */
    @Override
    public void onObjectRemoved() {
        // buddyNick is left as it is, but saveDraft and sendComment only use the mention when
        // buddyUserId is non-empty.
        buddyUserId = "";
    }

    /**
     * 表情选择回调
     */
    @Override
    public void onEmojiSelected(String emoji) {
        logDebug("选择的表情：" + emoji);
        // Inserts at the cursor, or appends when the cursor is at or past the end.
        insertAtCursor(emoji);
    }

    /**
     * Called by the emoji panel's delete button. It does nothing at cursor position 0, otherwise
     * it feeds a synthetic DEL key to the rich edit text so its own deletion handling runs,
     * including removal of an @ object.
     */
    @Override
    public void onDelete() {
        int position = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (position <= 0) {
            return;
        }

        if (editable != null) {
            //模拟删除键
            KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            // The down event goes to the rich-text handler first, then the normal down/up pair
            // follows, as a real key press would produce.
            editText.handleKeyEvent(KeyEvent.KEYCODE_DEL, keyEventDown);

            editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
            editText.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);

            //清空好友id
            Editable text = editText.getText();
            // Once all text is gone the mention cannot remain, so the friend id is dropped.
            if (text != null && text.length() <= 0) {
                buddyUserId = "";
            }
        }
    }

    /**
     * Hides the keyboard and drops the watcher reference.
     */
    @Override
    public void destroyView() {
        toggleKeyboard(false);
        this.textWatcher = null;
    }

    /**
     * Runs on every dismissal, including the one at the end of sendComment. Because sendComment
     * clears the fields first, the draft written then is empty and replaces any earlier draft for
     * this bizId.
     */
    @Override
    public void dismiss() {
        // 退出前存草稿
        saveDraft();
        super.dismiss();
    }

    /**
     * Sets up a full-width, wrap-height window pinned to the bottom with zero decor padding, wires
     * the views, then applies the fields the setters filled.
     */
    @Override
    public void initView() {
        // The layout, animation and background come from raw resource ids passed as integers.
        setContentView(2131493105);
        Window window = getWindow();
        window.setWindowAnimations(2131886321);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(2131099982);
        // 控件
        quickCommentList = findViewById(R.id.quick_comment_list);
        editText = findViewById(R.id.edit_text);
        sendButton = findViewById(R.id.send_btn);
        TextView imageSelectText = findViewById(R.id.image_select);
        emojiToggle = findViewById(R.id.emoji_toggle);
        TextView atFriendsText = findViewById(R.id.at_friends);
        emojiView = findViewById(R.id.emoji_view);
        imagePreview = findViewById(R.id.image_preview);
        imageDeleteButton = findViewById(R.id.image_delete);
        guideLayout = findViewById(R.id.guide_layout);
        autoFollowCheckBox = findViewById(R.id.auto_follow);
        TextView guideTextView = findViewById(R.id.guide_text);
        TextView guideConfirmText = findViewById(R.id.guide_confirm);
        // 发送按钮
        sendButton.setOnClickListener(this);
        // 设置图片按钮
        imageSelectText.setOnClickListener(this);
        // 设置表情按钮
        emojiToggle.setOnClickListener(this);
        // 设置删除图片按钮
        imageDeleteButton.setOnClickListener(this);
        // @ 好友
        atFriendsText.setOnClickListener(this);
        // 设置表情监听
        emojiView.setOnCommentEmojiInterface(this);
        // 监听富文本@的删除
        editText.setOnREditInterface(this);
        // 设置用户引导-我知道了按钮
        guideConfirmText.setOnClickListener(this);

        // 设置输入变化监听、绑定接口
        this.textWatcher = new TextChangeWatcher();
        // Keeps the send button's enabled state in step with the text length and whether an image
        // is present.
        editText.addTextChangedListener(this.textWatcher);
        // 键盘自动弹起
        toggleKeyboard(true);
        // 外部可点
        ((ViewGroup) findViewById(R.id.root_layout)).setOnClickListener(this);
        // The content view's layout changes drive keyboard detection through onLayoutChanged, with
        // an estimated keyboard height of 0. Any shrink of bottom between two non-zero values
        // counts as the keyboard showing, and any growth counts as it hiding. For example,
        // oldBottom 1800 and bottom 1000 give 800 > 0, so the keyboard is treated as shown.
        // Layouts where either value is 0 are ignored.
        LinearLayout contentView = findViewById(R.id.content_layout);
        // 添加布局变化监听
        contentView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(0, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        quickCommentAdapter = new QuickCommentAdapter(getContext());
        quickCommentList.setAdapter(quickCommentAdapter);
        LinearLayoutManager quickCommentLayoutManager = new LinearLayoutManager(getContext());
        quickCommentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quickCommentList.setLayoutManager(quickCommentLayoutManager);
        // 设置引导逻辑，只显示一次
        boolean guideKnown = PreferenceUtil.getInstance().getBooleanOrDefault("comment_guide_key", false);
        if (guideKnown || TextUtils.isEmpty(guideText)) {
            ViewUtils.setVisible(guideLayout, false);
        } else {
            guideTextView.setText(guideText);
            ViewUtils.setVisible(guideLayout, true);
        }
        // 设置自动关注开关
        boolean hasAutoFollowTip = !TextUtils.isEmpty(autoFollowTip);
        ViewUtils.setVisible(autoFollowCheckBox, hasAutoFollowTip);
        if (hasAutoFollowTip) {
            // The checkbox starts unchecked every time the dialog is built.
            autoFollowCheckBox.setChecked(false);
        }
        // 初始化配置参数
        editText.setHint(hintText);
        // restoreDraft runs last, so the restored text goes through the already attached watcher
        // and enables the send button.
        setQuickComments(quickComments);
        restoreDraft();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the ids registered in initView reach this method.
        int viewId = v.getId();
        if (viewId == R.id.send_btn) {
            sendComment();
        } else if (viewId == R.id.image_select) {
            pickImage();
        } else if (viewId == R.id.emoji_toggle) {
            toggleEmojiKeyboard();
        } else if (viewId == R.id.root_layout) {
            // A tap handled by the root layout dismisses the dialog, which also saves the draft.
            if (viewId != R.id.content_layout) {
                dismiss();
            }
        } else if (viewId == R.id.image_delete) {
            // Clears the image and recomputes the send button from the remaining text.
            setEditImage("");
        } else if (viewId == R.id.guide_confirm) {
            dismissGuide();
        } else if (viewId == R.id.at_friends) {
            // Only one mention per comment, tracked by buddyUserId.
            if (!TextUtils.isEmpty(buddyUserId)) {
                ToastUtil.showToastMessage("评论只能@一个好友哦");
            } else {
                // The "@" is typed into the text before the picker opens; a selection then adds
                // the friend's RichObject through editText.setObject.
                insertAtCursor("@");
                pickFriend();
            }
        }
    }
    /**
     * 处理图片选择结果
     */
    @Override
    public void handleResult(int requestCode, Intent data) {

    }
    /****************************************私有方法**********************************************/
    /**
     * 弹出键盘
     */
    private void hideKeyboard() {
        // Requests the soft keyboard for editText; toggleKeyboard(true) posts this with a 200 ms
        // delay.
        KeyboardUtils.showSoftInput(editText);
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Only non-empty parts go into the model. The mention is stored only when both id and nick
        // are present, and the rich objects only along with it. The model is always written, so an
        // empty model replaces any previous draft.
        inputText = getInputText();
        CommentSaveContentModel model = new CommentSaveContentModel();
        if (!TextUtils.isEmpty(inputText)) {
            model.setCurEditInputContent(inputText);
        }
        if (!TextUtils.isEmpty(editImage)) {
            model.setCurEditImage(editImage);
        }
        if (!TextUtils.isEmpty(buddyUserId) && !TextUtils.isEmpty(buddyNick)) {
            model.setCurBuddyUserId(buddyUserId);
            model.setCurBuddyUnick(buddyNick);
            if (editText != null && editText.getObjects() != null && editText.getObjects().size() > 0) {
                model.setCurRichObjects(editText.getObjects());
            }
        }
        logDebug("当前保存的信息：" + model.toString());
        // Stored as Gson JSON under "comment_save_content_key" plus bizId, the same key that
        // restoreDraft reads.
        PreferenceUtil.getInstance().putString("comment_save_content_key"+bizId, GsonUtil.toJson2(model));
    }

    /**
     * 键盘切换相关
     */
    private void updateEmojiToggle(boolean isEmoji) {
        // true shows the "表情" label and one icon, false shows the "键盘" label and another. The
        // label names the mode that tapping the toggle switches to.
        String emojiImg;
        Drawable emojiDrawable;
        if (isEmoji) {
            emojiImg = "表情";
            emojiDrawable = ContextCompat.getDrawable(getContext(), 2131230867);
        } else {
            emojiImg = "键盘";
            emojiDrawable = ContextCompat.getDrawable(getContext(), 2131230869);
        }
        if (emojiDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // drawable's minimum size first.
            emojiDrawable.setBounds(0, 0, emojiDrawable.getMinimumWidth(), emojiDrawable.getMinimumHeight());
            int padding = SizeUtils.dp2px(5f);
            emojiToggle.setCompoundDrawablePadding(padding);
            emojiToggle.setCompoundDrawables(emojiDrawable, null, null, null);
        }
        emojiToggle.setText(emojiImg);
    }

    /**
     * 键盘状态变化
     */
    private void onKeyboardStateChanged(boolean isShowing) {
        // When the keyboard rises, the emoji panel is hidden after 200 ms. When it falls while
        // emojiShown is true, the panel is shown, with toggleEmojiPanel adding its own 300 ms
        // delay.
        logDebug("当前键盘 --- > " + (isShowing ? "弹起" : "收起"));
        if (isShowing) {
            // 隐藏掉选择器
            emojiView.postDelayed(this::hideEmojiPanel, 200);
        } else if (emojiShown) {
            // 表情显示
            toggleEmojiPanel(true);
        }
    }
    /**
     * 上传图片
     */
    private void uploadImage(String imgPath) {
        // Uploads the file at the given path as an image. On completion, the "key" of the response
        // becomes the image when info.isOK(). Otherwise, or on any exception, a toast is shown and
        // imagePath stays "", so the finally block calls setEditImage("") and clears any earlier
        // image and its preview.
        QiNiuRequest.Builder request = new QiNiuRequest.Builder(new File(imgPath));
        request.setUploadType(QiNiuRequest.UploadType.UPLOAD_IMAGE);
        request.setListener(new QiNiuUploadListener() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject v) {
                String imagePath = "";
                try {
                    if (info.isOK()) {
                        imagePath = v.getString("key");
                        logDebug("7牛sdk上传成功：" + imagePath);
                    } else {
                        ToastUtil.showToastMessage("图片上传失败");
                    }
                } catch (Exception e) {
                    logDebug("7牛sdk上传异常了" + e);
                    ToastUtil.showToastMessage("图片上传失败，请重新选择图片上传");
                } finally {
                    setEditImage(imagePath);
                }
            }
        });
        // 开始上传
        QiNiuUploadManager.start(request.build());
    }

    /**
     * 恢复草稿
     */
    private void restoreDraft() {
        // Restores the image first, then the rich objects, then the mention fields, and the plain
        // text last, with the cursor placed at its end. An empty preference string or a null parse
        // leaves the dialog untouched.
        String savedJsonContent = PreferenceUtil.getInstance().getStringOrDefault("comment_save_content_key"+bizId, "");
        if (!TextUtils.isEmpty(savedJsonContent)) {
            CommentSaveContentModel model = GsonUtil.fromJson2(savedJsonContent, CommentSaveContentModel.class);
            if (model != null) {
                if (!TextUtils.isEmpty(model.getCurEditImage())) {
                    setEditImage(model.getCurEditImage());
                }
                if (model.getCurRichObjects() != null && model.getCurRichObjects().size() > 0) {
                    editText.setObjects(model.getCurRichObjects());
                }
                if (!TextUtils.isEmpty(model.getCurBuddyUserId())) {
                    buddyUserId = model.getCurBuddyUserId();
                }
                if (!TextUtils.isEmpty(model.getCurBuddyUnick())) {
                    buddyNick = model.getCurBuddyUnick();
                }
                if (!TextUtils.isEmpty(model.getCurEditInputContent())) {
                    editText.setText(model.getCurEditInputContent());
                    editText.setSelection(Objects.requireNonNull(editText.getText()).length());
                }
            }
        }
    }
    /****************************************工具方法*********************************************/

    private void setSendEnabled(boolean enable) {
        // Besides enabling the button, it switches the background resource and the text colour
        // between white and grey.
        sendButton.setEnabled(enable);
        // 设置发送按钮的背景图片
        sendButton.setBackgroundResource(enable ? 2131230839 : 2131230840);
        sendButton.setTextColor(Color.parseColor(enable ? "#ffffff" : "#616161"));
    }

    /**
     * 获取输入内容
     */
    private String getInputText() {
        return EditTextUtil.getText(editText);
    }
    /**
     * 键盘--->表情对应切换
     */
    private void toggleEmojiKeyboard() {
        // Example starting from emojiShown false: the toggle gets the keyboard label, the keyboard
        // is hidden, the panel is scheduled to show, and the flag becomes true. Starting from
        // true, each step is reversed and the keyboard is shown again after 200 ms.
        updateEmojiToggle(this.emojiShown);
        // 收起、弹起键盘
        toggleKeyboard(this.emojiShown);
        // 表情显示
        toggleEmojiPanel(!this.emojiShown);
        // 更新状态
        this.emojiShown = !this.emojiShown;
    }
    /**
     * 表情框显示
     */
    private void toggleEmojiPanel(boolean show) {
        // Showing is delayed by 300 ms, while hiding happens immediately.
        if (show) {
            emojiView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setVisible(emojiView, true);
                }
            }, 300);
        } else {
            ViewUtils.setVisible(emojiView, false);
        }
    }

    /**
     * 发送评论
     */
    private void sendComment() {

        // A comment needs text or an image; when both are empty a toast is shown and nothing is
        // sent.
        inputText = getInputText();
        if (TextUtils.isEmpty(inputText) && TextUtils.isEmpty(editImage)) {
            ToastUtils.showToast(getContext(), "输入不能为空");
            return;
        }

        logDebug("发送的结果：\n【输入文本】" + inputText + "\n【选择的图片】" + editImage + "\n【@的好友id】" + buddyUserId + "\n【@的好友昵称】" + buddyNick);

        // 评论相关业务参数
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(autoFollowTip)) {
            // 1-表示要同时关注；0-表示不关注
            param.put("autoFollowContentUser", autoFollowCheckBox.isChecked() ? "1" : "0");
        }
        param.put("comments", inputText);
        if (!TextUtils.isEmpty(editImage)) {
            param.put("commentImage", editImage);
        }
        // @的好友
        if (!TextUtils.isEmpty(buddyUserId)) {
            String buddyColumn = "@" + buddyNick;
            // The start is the first occurrence of "@nick" in the text, or -1 when it is absent.
            // For example, text "hi @Ann ok" with nick "Ann" gives start 3 and length 4.
            int buddyIndex = inputText.indexOf(buddyColumn);
            logDebug("@ 人的位置：" + buddyIndex);
            // 被@的用户
            Map<String, Object> buddy = new HashMap<>();
            buddy.put("id", buddyUserId);// 用户 id
            buddy.put("unick", buddyNick);// 用户昵称
            buddy.put("type", 0);// 0 用户
            buddy.put("start", buddyIndex);// 用户下标位置
            if (!TextUtils.isEmpty(buddyNick)) {
                buddy.put("length", buddyNick.length() + 1);// 用户长度 + @
            }
            // Both lists always have exactly one element, because only one friend can be
            // mentioned.
            param.put("mentionUserIds", Collections.singletonList(buddyUserId));
            param.put("commentMentionPositionVOS", Collections.singletonList(buddy));
        }
        Map<String, String> params = new HashMap<>();
        // The whole payload is serialized to a JSON string and sent as the single "commentData"
        // entry.
        params.put("commentData", GsonUtil.toJson2(param));
        logDebug("传给flutter的参数：" + GsonUtil.toJson2(param));
        // 发送给原生 - 刷新
        if (callback != null) {
            String publicId = "";
            callback.onCommentSubmitted(sourceType, bizId, inputText, publicId, replyType, editImage);
        }
        // 发送给flutter
        FlutterBridge.sendEvent2("nativeCommunityComment", params);
        // 清空UI + 数据
        editText.setText("");
        inputText = "";
        buddyNick = "";
        buddyUserId = "";
        editImage = "";
        // 关闭Dialog
        dismiss();
    }

    //退出用户引导提示
    private void dismissGuide() {
        // Persists the flag that initView checks, so the guide is not shown again.
        PreferenceUtil.getInstance().putBoolean("comment_guide_key", true);
        ViewUtils.setVisible(guideLayout, false);
    }
    /**
     * @好友
     */
    private void pickFriend() {
        // 关闭键盘
        toggleKeyboard(false);
        // 展示可选数据
        SelectFriendDialog selectFriendDialog = new SelectFriendDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        // Opens a single-select friend picker on the top activity with the keyboard closed. On
        // selection it stores the id and nick and inserts a RichObject of "@" plus the nick and a
        // space, coloured blue. The keyboard is reopened both on selection and on close.
        selectFriendDialog.setSingleSelect(true);
        selectFriendDialog.setSelectListener(new SelectFriendDialog.FriendSelectListener() {
            @Override
            public void onSelect(SelectFriendModel list) {
                // An empty model leaves the mention unchanged but still reopens the keyboard.
                if (ValueUtils.isNotEmptyObject(list)) {
                    //仅支持@一人
                    buddyUserId = list.getUserId();
                    buddyNick = list.getUnick();
                    logDebug("选择的好友：" + list.getUserId() + " / " + list.getUnick());
                    // 插入@好友文本对象
                    editText.setObject(new RichObject("@", list.getUnick() + " "));
                    editText.setForegroundColor(Color.parseColor("#1078F1"));
                }
                // 输入框激活、打开键盘
                toggleKeyboard(true);
            }

            @Override
            public void close() {
                // 输入框激活、打开键盘
                toggleKeyboard(true);
            }
        });
        selectFriendDialog.show();
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // 关闭键盘
        toggleKeyboard(false);
        // 展示可选数据
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        // Requests a single image with GIFs allowed and compression on. Example: the
        // "mediaUseWwdzCompress" switch defaults to true, so compressMode is false and 0 is
        // passed; only when the switch is off is 1 passed.
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(1);
        request.setGif(true);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        boolean compressMode = !WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true);
        request.setCompressMode(compressMode ? 1 : 0);
        request.setCompress(true);
        // 弹出选择器
        request.launchWithCallback(new SelectResultListener() {
            @Override
            public void onResult(List<LocalMedia> result) {
                logDebug("选择的图片：" + result);
                // 输入框激活、打开键盘
                toggleKeyboard(true);
                // Only the first result is used, and its compressed path is the one uploaded.
                if (result != null && result.size() > 0) {
                    // 上传文件至7牛
                    uploadImage(result.get(0).getCompressPath());
                }
            }

            @Override
            public void onCancel() {
                logDebug("用户取消选择图片");
                // 输入框激活、打开键盘
                toggleKeyboard(true);
            }

            @Override
            public void onError(String errorMsg) {
                // 输入框激活、打开键盘
                toggleKeyboard(true);
            }
        });
    }

    /**
     * 若输入内容改变则调整是否可以发布
     */
    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        /**
         * The send button is enabled when the text is non-empty or an image key is set, so an
         * image alone is enough to send.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // 发布按钮激活判断
            boolean enable = s.length() > 0 || !TextUtils.isEmpty(editImage);
            setSendEnabled(enable);
        }
    }

    //设置快捷短语
    private void setQuickComments(List<String> quickComments) {
        // Existing items are cleared on every call. A null or empty list hides the list, and the
        // click listener is attached only when there are items.
        quickCommentAdapter.cleanData();
        boolean hasQuickComments = (quickComments != null && quickComments.size() > 0);
        ViewUtils.setVisible(quickCommentList, hasQuickComments);
        if (hasQuickComments) {
            // 添加更多评论内容
            quickCommentAdapter.addData(quickComments);
            quickCommentAdapter.setOnItemClickListener(this::onQuickCommentSelected);
        }
    }

    //选择快捷短语，添加到输入框
    private void onQuickCommentSelected(int pos) {
        // The phrase is inserted at the cursor instead of replacing the text.
        String quickComment = quickCommentAdapter.getItem(pos);
        logDebug("选择的快捷短语：" + quickComment);
        insertAtCursor(quickComment);
    }

    /**
     * 添加图片预览
     */
    private void setEditImage(String editImgUrl) {
        // The field and the send button update immediately, while the preview updates after a 300
        // ms post. An empty URL clears the image and hides the preview.
        boolean hasImg = !TextUtils.isEmpty(editImgUrl);
        this.editImage = editImgUrl;
        imagePreview.postDelayed(()->loadImagePreview(hasImg,editImgUrl), 300);
        setSendEnabled(!TextUtils.isEmpty(editImgUrl) || !TextUtils.isEmpty(getInputText()));
    }

    /**
     * 显示图片
     */
    private void loadImagePreview(boolean hasImg, String editImgUrl) {
        // The loader receives the stored value exactly as given and skips the memory cache.
        // Nothing loads when hasImg is false, because the preview is hidden.
        ViewUtils.setVisible(imagePreview, hasImg);
        ViewUtils.setVisible(imageDeleteButton, hasImg);
        // 设置新图片
        if (imagePreview.getVisibility() == View.VISIBLE) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(imagePreview.getContext(), editImgUrl);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), imagePreview);
        }
    }

    /**
     * 在光标处插入文本
     */
    private void insertAtCursor(String insertText) {
        // The text is inserted only when the cursor lies inside it. A cursor at the end or at -1
        // appends instead; for example, length 5 with the cursor at 5 appends, which gives the
        // same result.
        int cursorPos = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        if (cursorPos >= 0 && cursorPos < editable.length()) {
            editable.insert(cursorPos, insertText);
        } else {
            editable.append(insertText);
        }
    }

    // 监听键盘状态
    private void onLayoutChanged(int estimateKeyboardHeight, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 通过布局高度变化检测键盘状态
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > estimateKeyboardHeight) {
            // 键盘弹起
            onKeyboardStateChanged(true);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > estimateKeyboardHeight) {
            // 键盘收起
            onKeyboardStateChanged(false);
        }
    }

    /**
     * Clearing emojiShown here keeps a later keyboard-hidden event from reopening the panel.
     */
    private void hideEmojiPanel() {
        // 表情框隐藏
        toggleEmojiPanel(false);
        // 更新表情按钮的状态
        updateEmojiToggle(true);
        // 更新表情显示状态
        emojiShown = false;
    }

    /**
     * 键盘弹起/收起
     */
    private void toggleKeyboard(boolean enable) {
        // Showing the keyboard is posted with a 200 ms delay, while hiding it happens immediately.
        logDebug("键盘 --- > " + (enable ? "弹起" : "收起"));
        if (enable) {
            // 延时弹出键盘
            editText.postDelayed(this::hideKeyboard, 200);
        } else {
            KeyboardUtils.hideSoftInput(editText);
        }
    }

    /**
     * 调试日志
     */
    private void logDebug(String message) {
    }
}
