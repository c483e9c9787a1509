/*
 * Bottom chat-input dialog for a live room. Sent text and quick-reply taps go to a
 * LiveInputListener, then the dialog closes. A layout listener on the quick-reply container reads
 * the window's visible frame to infer keyboard height, reporting it while the keyboard is up and
 * dismissing once it drops. Unsent text is saved in preferences under one key and restored when
 * the dialog is constructed.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewChatQuickParseView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class QuickReplyDialog extends Dialog {
    private final Context mContext;
    /**
     * 键盘默认是收起状态,mInitSize初始视图高度
     */
    private int mInitSize = 0;
    /**
     * 前一次layout高度
     */
    private int mLastSize = 0;
    // 外层的容器
    private final RelativeLayout mOutsideLayout;
    /**
     * Tapping it sets mCloseLive, so dismiss also asks the listener to close the live room.
     */
    private final RelativeLayout mCloseLiveLayout;
    private final LinearLayout mQuickReplyContainer;
    // 快捷发送
    private final NewChatQuickParseView mQuickParseView;
    // 聊天输入框
    private final EditText mInputEdit;
    private final TextView mSendButton;
    private final InputMethodManager mInputMethodManager;
    private LiveInputListener mListener;
    private boolean mCloseLive = false;
    // 可视区域高度变化超过该值时认为键盘已弹起
    private static final int KEYBOARD_THRESHOLD = ViewUtil.spToPx(100);
    /**
     * Chips shown when setQuickReplies parses to a null or empty list.
     */
    private final String[] mDefaultReplies = new String[] {"恭喜發財💰红包拿来", "玩物666", "点个赞"};

    public QuickReplyDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(2131493308);

        mOutsideLayout = (RelativeLayout) findViewById(R.id.layout_outside);
        mCloseLiveLayout = (RelativeLayout) findViewById(R.id.layout_close_live);
        mQuickReplyContainer = (LinearLayout) findViewById(R.id.layout_btns);
        mQuickParseView = findViewById(R.id.parse_view);
        mInputEdit = (EditText) findViewById(R.id.et_sendmessage);
        mSendButton = (TextView) findViewById(R.id.btn_send);

        String msg = getCachedMessage();
        if (!TextUtils.isEmpty(msg)) {
            mInputEdit.setText(msg);
            if (!TextUtils.isEmpty(mInputEdit.getText())) {
                mInputEdit.setSelection(mInputEdit.getText().length());
            }
        }
        mInputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 点击输入框外边的布局，输入框消失
        ClickFilter.setSafeClickListener(mOutsideLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ClickFilter.setSafeClickListener(mCloseLiveLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseLive = true;
                dismiss();
            }
        });

        // 输入框发送事件
        ClickFilter.setSafeClickListener(mSendButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On empty input the dialog stays open and only a toast appears; in both cases the
                // box is cleared afterwards.
                String content = EditTextUtil.getText(mInputEdit);
                if (!TextUtils.isEmpty(content)) {
                    sendText(content);
                } else {
                    ToastUtil.showToastMessage("内容不能为空");
                }
                mInputEdit.setText(null);
            }
        });

        // A chip sends its own text straight away; sendText then clears whatever was typed, so
        // that text is not saved as a draft.
        mQuickParseView.setOnFastReplyClickListener(new NewChatQuickParseView.OnFastReplyClickListener() {
            @Override
            public void onReplyClick(String content) {
                sendText(content);
            }
        }); mQuickReplyContainer.addOnLayoutChangeListener((view, left, top, right, bottomEdge, oldLeft, oldTop,
                oldRight, oldBottom) -> {
            onKeyboardLayoutChanged(view, left, top, right, bottomEdge, oldLeft, oldTop, oldRight, oldBottom);});
    }

    /**
     * Writes an empty string instead of removing the key, which getCachedMessage's caller treats
     * as no draft.
     */
    public static void clearCachedMessage() {
        PreferenceUtil.getInstance().putString("msg", "");
    }

    private String getCachedMessage() {
        return PreferenceUtil.getInstance().getStringOrDefault("msg", "");
    }

    /**
     * Compares the visible frame's bottom with two baselines: mInitSize from the first layout
     * change and mLastSize from the previous one. Keyboard height is measured from mInitSize. A
     * shrinking bottom, or a height above KEYBOARD_THRESHOLD, reports container height plus
     * keyboard height; any other change dismisses the dialog.
     */
    private void onKeyboardLayoutChanged(View v, int left, int top, int right, int bottomEdge, int oldLeft, int oldTop,
                                         int oldRight, int oldBottom) {
        Rect r = new Rect();
        // 获取当前界面可视部分
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.e("InputNewTextMsgDialog", "size: " + r.bottom + " , mLastSize = " + mLastSize + " , mInitSize = "
                + mInitSize);
        int defaultBtnsInputHeight;
        defaultBtnsInputHeight = ViewUtil.dpToPx(110);
        // Falls back to 110dp until the container has been measured.
        if (mQuickReplyContainer != null && mQuickReplyContainer.getMeasuredHeight() > 0) {
            defaultBtnsInputHeight = mQuickReplyContainer.getMeasuredHeight();
        }
        // 判断当前键盘是否弹起
        if (r.bottom != mLastSize && mLastSize != 0) {
            // Example: baseline 2000, previous 2000, now 1200 gives 800, and the bottom shrank, so
            // keyBoardShow gets 800 plus the container height. If the bottom returns to 2000, the
            // height is 0 and the bottom grew, so the dialog dismisses.
            int actualKeyboardHeight = Math.abs(mInitSize - r.bottom);
            boolean isKeyboardShow = actualKeyboardHeight > KEYBOARD_THRESHOLD ? true : false;
            if (r.bottom < mLastSize || isKeyboardShow) {
                int totalHeight = defaultBtnsInputHeight + actualKeyboardHeight;
                if (mListener != null) {
                    mListener.keyBoardShow(totalHeight);
                }
                Log.e("InputNewTextMsgDialog", "键盘出来了: ... " + actualKeyboardHeight + " , " + totalHeight);
            }else {
                dismiss();
                Log.e("InputNewTextMsgDialog", "键盘收起了: ... ");
            }
        }
        if (mInitSize == 0) {
            mInitSize = r.bottom;
        }
        mLastSize = r.bottom;
    }

    private void cacheMessage(String msg) {
        PreferenceUtil.getInstance().putString("msg", msg);
    }

    /**
     * The listener gets the text first; then the box and the saved draft are cleared before
     * dismiss, which therefore finds the box empty and saves nothing.
     */
    private void sendText(String content) {
        if (mListener != null) {
            mListener.onTextSend(content, true);
        }
        mInputMethodManager.showSoftInput(mInputEdit, InputMethodManager.SHOW_FORCED);
        mInputMethodManager.hideSoftInputFromWindow(mInputEdit.getWindowToken(), 0);
        mInputEdit.setText(null);
        cacheMessage("");
        dismiss();
    }

    @Override
    public void dismiss() {
        // Saves a non-empty draft for the next dialog, then reports keyboard hide even if a show
        // was never reported.
        super.dismiss();
        if (!EditTextUtil.isEmpty(mInputEdit)) {
            cacheMessage(EditTextUtil.getText(mInputEdit));
        }
        if (mListener != null) {
            mListener.keyBoardHide();
            if (mCloseLive){
                mListener.onCloseLive();
            }
        }
        // Resetting both baselines makes the next showing learn a fresh baseline from its first
        // layout change.
        mInitSize = 0;
        mLastSize = 0;
    }

    /**
     * Expects a JSON array of strings. A parse exception is only printed, leaving the chips as
     * they were.
     */
    public void setQuickReplies(String quickReplies) {
        try {
            List<String> stringList = GsonUtil.fromJsonTypedList(quickReplies, new TypeToken<List<String>>(){}.getType());
            if (ValueUtils.isNotEmptyCollection(stringList)){
                mQuickParseView.setData(stringList);
            }else {
                mQuickParseView.setData(Arrays.asList(mDefaultReplies));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May be null; every callback site checks it first, so with no listener all input is simply
     * dropped.
     */
    public void setListener(LiveInputListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        if (mInputEdit != null) {
            mInputEdit.requestFocus();
        }
        super.show();
    }

}
