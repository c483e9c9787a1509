package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ToastUtil;

/**
 * 直播间聊天输入框：底部的一行输入框 + 发送按钮，随软键盘弹出。
 * <p>
 * 发送（按钮或键盘的发送键）时把去掉首尾空白的文字交给 {@link OnTextSendListener#onTextSend}，
 * 清空输入框并关闭。空内容不发送，只提示。软键盘弹起/收起通过窗口可见区域的变化检测，
 * 分别回调 keyBoardShow/keyBoardHide；键盘收起后对话框随之关闭。
 */
public class InputTextDialog extends Dialog {

    /** 可见高度变化超过这个值（px）才算键盘弹起或收起 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private EditText messageText;
    private TextView sendButton;
    private OnTextSendListener listener;
    private int lastVisibleHeight;
    private boolean keyboardShown;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public InputTextDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.layout_comment_input);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        messageText = findViewById(R.id.edt_emoji_edit);
        sendButton = findViewById(R.id.btn_send);
        messageText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageText.setSingleLine(true);
        messageText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    send();
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        lastVisibleHeight = 0;
        keyboardShown = false;
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        messageText.requestFocus();
    }

    @Override
    public void dismiss() {
        if (getWindow() != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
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

    private void send() {
        String msg = messageText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastMessage("请输入内容");
            return;
        }
        if (listener != null) {
            listener.onTextSend(msg, false);
        }
        messageText.setText("");
        dismiss();
    }

    private void checkKeyboard() {
        View decorView = getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight;
            // 键盘可能随对话框一起弹出：可见区域比屏幕矮出一截就算已弹起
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
            // 输入框只跟着键盘出现，键盘收起就关掉
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public interface OnTextSendListener {
        /**
         * @param msg      去掉首尾空白、非空的输入
         * @param canceled 此对话框总是传 false
         */
        void onTextSend(String msg, boolean canceled);

        void keyBoardShow();

        void keyBoardHide();
    }
}
