package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.component.AudioPlayer;
import com.torbenia.wwdz.uikit.component.face.Emoji;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.component.video.CameraActivity;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.interfaces.ReplyMessageProvider;
import com.torbenia.wwdz.uikit.modules.chat.layout.inputmore.InputMoreAction;
import com.torbenia.wwdz.util.InputMethodUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The chat input: text with send button, hold-the-mic-to-talk voice, an emoji list, the quick
 * replies (action icon) and the "more" list (album, camera, plus the entries the chat pages add).
 * Messages are built with IMMessageConverter and handed to the MessageHandler; the record
 * progress goes to the ChatInputHandler.
 */
public class InputLayout extends InputLayoutUI {

    /** Recordings shorter than this are dropped. */
    private static final int MIN_RECORD_MS = 1000;

    private MessageHandler messageHandler;
    private ChatInputHandler chatInputHandler;
    private boolean recordCanceled;
    private float recordStartY;
    private boolean fastReplyShown;
    private Disposable emojiDisposable;

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface ChatInputHandler {
        void onRecordTooShort();

        void onRecordEnd();

        void onRecordCancel();

        void onRecordFailed();

        void onRecordStart();

        void onInputAreaClick();
    }

    @Override
    protected void initExtraViews() {
        // Sending a location has no implementation in the app, so that entry is not offered.
        hideThirdMenuItem = true;
        btnSend.setVisibility(GONE);
        btnSend.setOnClickListener(v -> sendText());
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s != null && s.toString().trim().length() > 0;
                btnSend.setVisibility(hasText ? VISIBLE : GONE);
                ivMore.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        etInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && chatInputHandler != null) {
                chatInputHandler.onInputAreaClick();
            }
            return false;
        });
        ivMore.setOnClickListener(v -> showMoreMenu());
        ivFace.setOnClickListener(v -> showEmojiList());
        ivAction.setOnClickListener(v -> showFastReply());
        ivVoice.setOnTouchListener((v, event) -> onVoiceTouch(event));
        bargainInput.setChatInputHandler(new ChatInputHandler() {
            @Override
            public void onRecordTooShort() {
            }

            @Override
            public void onRecordEnd() {
            }

            @Override
            public void onRecordCancel() {
            }

            @Override
            public void onRecordFailed() {
            }

            @Override
            public void onRecordStart() {
            }

            @Override
            public void onInputAreaClick() {
                if (chatInputHandler != null) {
                    chatInputHandler.onInputAreaClick();
                }
            }
        });
        updateFastReplyState(false);
    }

    private void sendText() {
        String text = getInputMessage();
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            return;
        }
        MessageInfo info = IMMessageConverter.buildTextMessage(text);
        if (info != null && messageHandler != null) {
            messageHandler.sendMessage(info);
            etInput.setText("");
        }
    }

    /**
     * Press starts recording, sliding up more than 100px cancels, release sends (or drops a take
     * that is too short).
     */
    private boolean onVoiceTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordCanceled = false;
                recordStartY = event.getY();
                if (chatInputHandler != null) {
                    chatInputHandler.onRecordStart();
                }
                AudioPlayer.getInstance().startRecord(success -> onRecordFinished(success));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!recordCanceled && recordStartY - event.getY() > 100) {
                    recordCanceled = true;
                    if (chatInputHandler != null) {
                        chatInputHandler.onRecordCancel();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AudioPlayer.getInstance().stopRecord();
                return true;
            default:
                return false;
        }
    }

    private void onRecordFinished(Boolean success) {
        if (chatInputHandler == null) {
            return;
        }
        if (success == null || !success) {
            chatInputHandler.onRecordFailed();
            chatInputHandler.onRecordEnd();
            return;
        }
        if (recordCanceled) {
            chatInputHandler.onRecordEnd();
            return;
        }
        int duration = AudioPlayer.getInstance().getDuration();
        if (duration < MIN_RECORD_MS) {
            chatInputHandler.onRecordTooShort();
            return;
        }
        chatInputHandler.onRecordEnd();
        MessageInfo info = IMMessageConverter.buildSoundMessage(AudioPlayer.getInstance().getRecordAudioPath(), duration);
        if (info != null && messageHandler != null) {
            messageHandler.sendMessage(info);
        }
    }

    private void showMoreMenu() {
        hideSoftInput();
        buildMoreMenu();
        if (moreMenuItems.isEmpty()) {
            return;
        }
        final List<InputMoreAction> items = new ArrayList<>(moreMenuItems);
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            int titleId = items.get(i).getTitleId();
            titles[i] = titleId != 0 ? getContext().getString(titleId) : "";
        }
        new AlertDialog.Builder(getContext())
                .setItems(titles, (dialog, which) -> {
                    View.OnClickListener listener = items.get(which).getActionListener();
                    if (listener != null) {
                        listener.onClick(ivMore);
                    }
                })
                .show();
    }

    private void showEmojiList() {
        if (emojiDisposable != null) {
            emojiDisposable.dispose();
        }
        emojiDisposable = FaceComponent.loadEmojis().observeOn(AndroidSchedulers.mainThread())
                .subscribe(emojis -> {
                    if (emojis == null || emojis.isEmpty()) {
                        return;
                    }
                    final String[] names = new String[emojis.size()];
                    for (int i = 0; i < emojis.size(); i++) {
                        Emoji emoji = emojis.get(i);
                        names[i] = emoji.getFilter();
                    }
                    new AlertDialog.Builder(getContext())
                            .setItems(names, (dialog, which) -> {
                                int start = Math.max(etInput.getSelectionStart(), 0);
                                etInput.getText().insert(start, names[which]);
                                FaceComponent.setFaceText(etInput, etInput.getText().toString());
                                etInput.setSelection(Math.min(start + names[which].length(), etInput.length()));
                            })
                            .show();
                }, Throwable::printStackTrace);
    }

    private void showFastReply() {
        if (fastReplyList.isEmpty()) {
            return;
        }
        final List<ReplyMessageProvider> replies = new ArrayList<>(fastReplyList);
        String[] texts = new String[replies.size()];
        for (int i = 0; i < replies.size(); i++) {
            texts[i] = replies.get(i).getReplyMsg();
        }
        updateFastReplyState(true);
        new AlertDialog.Builder(getContext())
                .setItems(texts, (dialog, which) -> setInputMessage(texts[which]))
                .setOnDismissListener(dialog -> updateFastReplyState(false))
                .show();
    }

    /**
     * The quick-reply icon shows only when there are replies. "shown" tells whether the list is
     * open right now.
     */
    public void updateFastReplyState(boolean shown) {
        fastReplyShown = shown;
        setActionVisibility(fastReplyList.isEmpty() ? GONE : VISIBLE);
        if (ivAction != null) {
            ivAction.setSelected(shown);
        }
    }

    public void addInputMoreAction(InputMoreAction action) {
        addExtraMenuItem(action);
    }

    public void addAction(InputMoreAction action) {
        addExtraMenuItem(action);
    }

    @Override
    protected void onFirstMenuItemClick() {
        PickFragment.pick(activity, uri -> sendImage(uri));
    }

    @Override
    protected void onSecondMenuItemClick() {
        CameraActivity.mCallBack = new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof Uri) {
                    sendImage((Uri) data);
                } else if (data instanceof MessageInfo && messageHandler != null) {
                    messageHandler.sendMessage((MessageInfo) data);
                }
            }
        };
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.EXTRA_CAMERA_MODE, CameraActivity.MODE_BOTH);
        getContext().startActivity(intent);
    }

    @Override
    protected void onThirdMenuItemClick() {
        // Not offered (see initExtraViews).
    }

    private void sendImage(Uri uri) {
        if (uri == null) {
            return;
        }
        MessageInfo info = IMMessageConverter.buildImageMessage(uri);
        if (info != null && messageHandler != null) {
            messageHandler.sendMessage(info);
        }
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        this.chatInputHandler = handler;
    }

    public void setInputEnabled(boolean enabled) {
        etInput.setEnabled(enabled);
        ivVoice.setEnabled(enabled);
        ivFace.setEnabled(enabled);
        ivMore.setEnabled(enabled);
        btnSend.setEnabled(enabled);
    }

    /**
     * Locks the text input (event 1044): the field is disabled, the action icon is frozen and the
     * tip stays up until refreshInputState or setNoEditTips(null) unlocks it.
     */
    public void disableInput() {
        setActionVisibility(GONE);
        isInputLocked = true;
        setInputEnabled(false);
        setTipVisibility(VISIBLE);
    }

    /**
     * Unlocks the input and shows the parts that depend on the current state again.
     */
    public void refreshInputState() {
        isInputLocked = false;
        setInputEnabled(true);
        setTipVisibility(GONE);
        updateFastReplyState(fastReplyShown);
    }

    @Override
    public void setNoEditTips(String text) {
        if (TextUtils.isEmpty(text) && isInputLocked) {
            refreshInputState();
        }
        super.setNoEditTips(text);
    }

    public void hideSoftInput() {
        InputMethodUtil.hideKeyboardForEditText(etInput);
        etInput.clearFocus();
    }

    /**
     * Closes whatever input panel is open (keyboard included).
     */
    public void hideInputPanel() {
        hideSoftInput();
        updateFastReplyState(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (emojiDisposable != null) {
            emojiDisposable.dispose();
        }
    }

    /**
     * A window-less fragment that opens the system picker for one image and hands back its uri.
     */
    public static class PickFragment extends Fragment {
        private static final String TAG = "chat_input_pick";
        private static final int REQUEST_PICK = 2101;
        private UriCallback callback;

        interface UriCallback {
            void onUri(Uri uri);
        }

        static void pick(androidx.fragment.app.FragmentActivity activity, UriCallback callback) {
            if (activity == null) {
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment old = fm.findFragmentByTag(TAG);
            if (old != null) {
                fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
            }
            PickFragment fragment = new PickFragment();
            fragment.callback = callback;
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PICK && resultCode == android.app.Activity.RESULT_OK && data != null
                    && callback != null) {
                callback.onUri(data.getData());
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
