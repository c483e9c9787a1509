package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.comment.adapter.QuickCommentAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 社区详情页（图文/视频）的评论输入框。
 * <p>
 * type 0 是评论作品本身（parentId 为作品 id），type 1 是回复 parentId 下的评论，position 是被回复评论
 * 在列表里的位置。未发出的文字按 position 存进宿主传入的 draftCache，下次在同一位置打开时恢复；
 * 评论作品（type 0）的草稿同时写入偏好 "message_content"，宿主在键盘收起后用它回填底部输入框。
 * 点快捷短语把短语插到光标处。发送只把内容交给 {@link CommentSendListener#onTextSend}，
 * 成功后由宿主调用 setText("") / setContent("") 清空。
 */
public class CommentInputDialog extends Dialog {

    private static final String DRAFT_PREF_KEY = "message_content";
    /** 可见高度变化超过这个值（px）才算键盘弹起或收起 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final Map<Integer, String> draftCache;
    private final int position;
    private EditText editText;
    private RecyclerView quickWordList;
    private QuickCommentAdapter quickWordAdapter;
    private CommentSendListener listener;
    private int type;
    private int parentId;
    private String extra = "";
    private String hint = "";
    private int lastVisibleHeight;
    private boolean keyboardShown;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public CommentInputDialog(@NonNull Context context, Map<Integer, String> draftCache, int position, int theme) {
        super(context, theme);
        this.draftCache = draftCache;
        this.position = position;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        quickWordList = new RecyclerView(context);
        quickWordList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        quickWordAdapter = new QuickCommentAdapter(context);
        quickWordList.setAdapter(quickWordAdapter);
        quickWordList.setVisibility(View.GONE);
        root.addView(quickWordList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View inputView = LayoutInflater.from(context).inflate(R.layout.layout_comment_input, root, false);
        root.addView(inputView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        editText = inputView.findViewById(R.id.edt_emoji_edit);
        TextView sendButton = inputView.findViewById(R.id.btn_send);
        if (draftCache != null && !TextUtils.isEmpty(draftCache.get(position))) {
            editText.setText(draftCache.get(position));
            editText.setSelection(editText.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                saveDraft(s.toString());
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setOnTextSendListener(CommentSendListener listener) {
        this.listener = listener;
    }

    /**
     * 默认提示文字；回复某人时 setReplyInfo 会换成 "回复 xxx"。
     */
    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        editText.setHint(this.hint);
    }

    public void setReplyInfo(int type, int parentId, String replyName, String extra) {
        this.type = type;
        this.parentId = parentId;
        this.extra = extra;
        if (!TextUtils.isEmpty(replyName)) {
            editText.setHint("回复 " + replyName);
        } else {
            editText.setHint(hint);
        }
        // 草稿偏好只跟评论作品的输入框对应，回复的草稿只留在 draftCache 里
        saveDraft(editText.getText().toString());
    }

    public void setQuickWords(List<String> words) {
        quickWordAdapter.cleanData();
        boolean hasWords = words != null && !words.isEmpty();
        quickWordList.setVisibility(hasWords ? View.VISIBLE : View.GONE);
        if (hasWords) {
            quickWordAdapter.addData(words);
            quickWordAdapter.setOnItemClickListener(this::onQuickWordSelected);
        }
    }

    public void setQuickReplies(List<String> replies) {
        setQuickWords(replies);
    }

    /**
     * 替换输入框内容（同时更新草稿），宿主发送成功后传 "" 清空。
     */
    public void setText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(editText.length());
        }
        saveDraft(text == null ? "" : text);
    }

    public void setContent(String content) {
        setText(content);
    }

    @Override
    public void show() {
        super.show();
        lastVisibleHeight = 0;
        keyboardShown = false;
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        editText.requestFocus();
    }

    @Override
    public void dismiss() {
        if (getWindow() != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        if (keyboardShown) {
            keyboardShown = false;
            if (listener != null) {
                listener.keyBoardHide();
            }
        }
        super.dismiss();
    }

    private void onQuickWordSelected(int pos) {
        String word = quickWordAdapter.getItem(pos);
        if (TextUtils.isEmpty(word)) {
            return;
        }
        int cursor = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        if (cursor >= 0 && cursor < editable.length()) {
            editable.insert(cursor, word);
        } else {
            editable.append(word);
        }
    }

    private void send() {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastMessage("请输入评论内容");
            return;
        }
        if (listener != null) {
            listener.onTextSend(type, parentId, content, extra);
        }
        dismiss();
    }

    private void saveDraft(String text) {
        if (draftCache != null) {
            draftCache.put(position, text);
        }
        if (type == 0) {
            PreferenceUtil.getInstance().putString(DRAFT_PREF_KEY, text);
        }
    }

    private void checkKeyboard() {
        View decorView = getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight;
            int screenHeight = decorView.getRootView().getHeight();
            if (screenHeight - r.bottom > MIN_KEYBOARD_HEIGHT) {
                onKeyboardChanged(true);
            }
            return;
        }
        if (lastVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            onKeyboardChanged(true);
        } else if (visibleHeight - lastVisibleHeight > MIN_KEYBOARD_HEIGHT) {
            onKeyboardChanged(false);
        }
        lastVisibleHeight = visibleHeight;
    }

    private void onKeyboardChanged(boolean shown) {
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            if (listener != null) {
                listener.keyBoardShow();
            }
        } else {
            if (listener != null) {
                listener.keyBoardHide();
            }
            // 输入框只跟着键盘出现，键盘收起就关掉（草稿已保存）
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public interface CommentSendListener {
        void onTextSend(int type, int parentId, String content, String extra);

        void keyBoardShow();

        void keyBoardHide();
    }
}
