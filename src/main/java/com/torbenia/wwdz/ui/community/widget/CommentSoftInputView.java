/*
 * Comment input bar whose send button is enabled only while the text holds non-blank content, and
 * which is shown or hidden depending on whether the soft keyboard appears to be open. The
 * constructor inflates layout_comment_input and wires the text watcher and the click handlers.
 * onFinishInflate picks the view to measure and builds a global layout listener, which
 * onAttachedToWindow registers and onDetachedFromWindow removes. On each layout pass
 * updateKeyboardState compares the window's visible frame with that view's height to set
 * keyboardVisible and panelState, which both the listener and onClick read. A tap on send hands
 * the trimmed text to OnCommentSendListener, and the caller reports the outcome back through
 * setCommentSuccess.
 */
package com.torbenia.wwdz.ui.community.widget;

import com.torbenia.wwdz.util.InputMethodUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.AccountUtil;

/**
 * 描述：评论的输入框
 */
@Deprecated
public class CommentSoftInputView extends LinearLayout implements TextWatcher, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Notified only from onClick, and only while the user is logged in.
     */
    private OnCommentSendListener listener;

    private View emojiButton;

    private TextView sendButton;

    private EditText editText;

    private View rootView;

    /**
     * Window decor view when the context is an Activity, otherwise this view; its height is what
     * the visible frame is compared against to detect the keyboard.
     */
    private View decorView;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Holds 400 until a visible frame shorter than decorView is seen; from then on it holds that
     * height difference in pixels.
     */
    private int keyboardHeight = 400;
    /**
     * Bottom edge of the last visible frame in pixels; 0 means nothing has been measured yet.
     */
    private int lastVisibleHeight;
    private boolean keyboardVisible;
    private boolean initialized = true;
    /**
     * Only 0 and 1 are assigned: 1 after a keyboard-open frame is detected or the emoji branch
     * opens the keyboard, and 0 when the keyboard closes or that branch closes it; the send button
     * is shown only while it is 1.
     */
    private int panelState;

    private Animation fadeInAnimation;

    private Animation fadeOutAnimation;

    public void setListener(OnCommentSendListener listener) {
        this.listener = listener;
    }

    public CommentSoftInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 填充view
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_comment_input, this);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3474, new Class[0], void.class).isSupported) {
            return;
        }
        // 加载动画
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        editText = rootView.findViewById(R.id.edt_emoji_edit);
        sendButton = rootView.findViewById(R.id.btn_send);
        // 添加文字监听
        editText.addTextChangedListener(this);
        // 设置发送按钮点击
        sendButton.setOnClickListener(this);
        // Focus is requested at construction; the click handler below also makes the cursor
        // visible and opens the keyboard on every tap of the field.
        editText.requestFocusFromTouch();
        editText.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3481, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                editText.setCursorVisible(true);
                editText.requestFocus();
                InputMethodUtil.showKeyboard(editText);
            }
        });
        // Starts disabled because the field is empty; afterTextChanged enables it once non-blank
        // text appears.
        sendButton.setEnabled(false);
    }

    /**
     * 评论完成后的处理，成功时清空输入内容
     *
     * @param isSuccess 评论是否成功
     */
    public void setCommentSuccess(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3475,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Clearing the text triggers afterTextChanged, which disables the send button again; on
        // failure the text is kept, but the keyboard is hidden in both cases.
        if (isSuccess) {
            editText.setText("");
        }
        InputMethodUtil.hideKeyboardForEditText(editText);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3477, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        Context ctx = getContext();
        // With a non-Activity context the fallback is this view, so the height compared against
        // the visible frame is then this view's own height.
        if (ctx instanceof Activity) {
            decorView = ((Activity) ctx).getWindow().getDecorView();
        } else {
            decorView = this;
        }
        globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGlobalLayout() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3482, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Worked case: on the first pass lastVisibleHeight is 0, so
                        // updateKeyboardState records the frame and returns true without touching
                        // keyboardVisible; since keyboardVisible is still false, the send button
                        // is hidden.
                        boolean uiShow = updateKeyboardState();
                        if (keyboardVisible) {// 键盘可见
                            // The send button appears only when the frame changed on this pass and
                            // the keyboard was detected as open.
                            if (panelState == 1) {
                                if (uiShow) {
                                    InputMethodUtil.showKeyboard(editText);
                                    // 显示发送按钮
                                    sendButton.setVisibility(VISIBLE);
                                    sendButton.setAnimation(fadeInAnimation);
                                }
                            }
                        } else {
                            // 隐藏发送按钮
                            sendButton.setVisibility(GONE);
                            sendButton.setAnimation(fadeOutAnimation);
                            if (panelState == 1) {
                                panelState = 0;
                            }
                        }
                    }
                };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both fields are set only in onFinishInflate, which Android calls after inflating this
        // view from XML; an instance created in code never registers the listener.
        if (decorView != null && globalLayoutListener != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null && globalLayoutListener != null) {
            ViewTreeObserver observer = decorView.getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, hence the check.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * 根据可见区域高度更新键盘状态
     *
     * @return 可见区域高度有变化时返回true
     */
    private boolean updateKeyboardState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3478, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        // Top plus height equals the bottom edge of the visible frame.
        int newVisibleHeight = r.height() + r.top;
        // The first measurement only sets the baseline, and an unchanged height returns false, so
        // onGlobalLayout does nothing on repeated identical passes.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = newVisibleHeight;
            return true;
        } else if (lastVisibleHeight == newVisibleHeight) {
            return false;
        } else {
            lastVisibleHeight = newVisibleHeight;
        }
        // Worked case: a decorView 2000px high with a visible bottom of 1200px means an 800px
        // keyboard, keyboardVisible true and panelState 1; a bottom of 2000px or more counts as
        // closed.
        if (newVisibleHeight < decorView.getHeight()) {
            int curKeyboardHeight = decorView.getHeight() - newVisibleHeight;
            if (keyboardHeight != curKeyboardHeight) {
                keyboardHeight = curKeyboardHeight;
            }
            keyboardVisible = true;
            panelState = 1;
        } else {
            keyboardVisible = false;
            if (panelState == 1) {
                panelState = 0;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3479, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Toggles the keyboard: panelState 1 hides it and sets 0, and any other value shows it and
        // sets 1.
        if (v == emojiButton) { // 表情按钮点击
            if (panelState == 1) {
                panelState = 0;
                InputMethodUtil.hideKeyboardForEditText(editText);
            } else if (panelState == 0) {
                panelState = 1;
                InputMethodUtil.showKeyboard(editText);
            } else {
                panelState = 1;
                InputMethodUtil.showKeyboard(editText);
            }
        } else if ((v == sendButton) && AccountUtil.isLogin()) {
            if (listener != null) {
                listener.onCommentSend(editText.getText().toString().trim());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3480, new Class[]{Editable.class}, void.class).isSupported) {
            return;
        }
        // Whitespace-only input counts as empty, so it cannot be sent; the background resource
        // changes together with the enabled state.
        if (TextUtils.isEmpty(s.toString().trim())) {
            sendButton.setBackgroundResource(R.drawable.bg_send_comment_not);
            sendButton.setEnabled(false);
        } else {
            sendButton.setBackgroundResource(R.drawable.bg_send_comment);
            sendButton.setEnabled(true);
        }
    }

    /**
     * 评论发送回调
     */
    public interface OnCommentSendListener {
        void onCommentSend(String commentString);
    }
}
