/*
 * Connects the chat screen's views, inherited from ChatLayoutUI, to a chat manager that subclasses
 * supply through getChatManager. init must run first. It installs the listeners, creates the
 * message adapter when the list has none, and starts an emoji load whose subscription is kept in
 * disposables. Loading, sending and revoking all go through getChatManager with DataCallback
 * objects: errors map codes to toasts, and successes scroll the list to the end after 500 ms.
 * Message taps decrypt text with MessageDecryptor and open the first link found, and exitChat
 * saves the input draft, disposes pending subscriptions and hands teardown to the manager.
 */
package com.torbenia.wwdz.uikit.modules.chat.base;

import com.torbenia.wwdz.util.TextFormatUtils;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.download.MessageDecryptor;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusTextBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.dialog.NameCardDialog;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.component.face.Emoji;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.interfaces.ChatListProvider;
import com.torbenia.wwdz.uikit.modules.chat.layout.input.InputLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;
import com.torbenia.wwdz.uikit.modules.group.info.GroupMemberCache;
import com.torbenia.wwdz.uikit.modules.session.utils.SessionDataUtils;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.uikit.wwdz.CusMsgMessageRenderer;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses only supply getChatManager; the load, send and revoke calls here dereference its
 * result without a null check, so it must return a manager once init has run.
 */
public abstract class AbsChatLayout extends ChatLayoutUI {
    /**
     * Assigned by init only when the message list has no adapter yet; loadMoreMessages,
     * loadMessages and the new-message listener use it directly.
     */
    protected MessageListAdapter messageAdapter;
    /**
     * Taken from the voice icon when recording starts; the too-short and end callbacks stop it
     * only if it has been set.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Chooses the path in loadMessages: true uses loadChatMessages with code-specific toasts,
     * false uses loadHistoryFromNet, whose error toast shows errMsg as given.
     */
    protected boolean useCloudHistory = false;
    /**
     * Holds subscriptions started by init; exitChat clears it, which disposes each pending one
     * while leaving the container usable again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AbsChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String extractUrl(String text) {
        Pattern pattern = Pattern.compile("(https?|zdwh)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        // When find returns false, group throws IllegalStateException; the catch in
        // openLinkInMessage absorbs it and the tap does nothing.
        matcher.find();
        return matcher.group();
    }

    /**
     * Looks only at the first element: a text element is used as is, while a custom element is
     * used only when its JSON type string equals "20000" and its body parses as CusTextBody. Any
     * exception on the way, from a null text to a parse failure or a text without a URL, is
     * printed and the tap has no effect.
     */
    private void openLinkInMessage(View view, int pos, MessageInfo info) {
        try {
            TIMElem elem = info.getTimMessage().getElement(0);
            if (elem.getType() == TIMElemType.Text) {
                openLink(((TIMTextElem) elem).getText().trim());
            } else if (elem.getType() == TIMElemType.Custom) {
                // The custom payload bytes are decoded as UTF-8 before being parsed as IMCusMsg; a
                // null parse result skips the message.
                IMCusMsg imCusMsg = GsonUtil.fromJson2(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8),
                        IMCusMsg.class);
                if (imCusMsg != null && "20000".equals(imCusMsg.getType())) {
                    CusTextBody cusTextBody = GsonUtil.fromJson2(imCusMsg.getBody(), CusTextBody.class);
                    if (cusTextBody == null) return;
                    openLink(cusTextBody.getText().trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openLink(String content) {
        // The text is decrypted before the search, so links are looked for only in the decrypted
        // form.
        String url = extractUrl(MessageDecryptor.getInstance().decrypt(content));
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://") ||
                url.startsWith("zdwh://"))) {
            SchemeUtil.openUrl(getContext(), url);
        }
    }

    /**
     * Installs the callbacks of the message list and the input layout; init calls it before
     * creating the adapter.
     */
    private void initListeners() {
        getMessageLayout().setPopActionClickListener(new MessageLayout.OnPopActionClickListener() {
                                                         /**
                                                          * 复制
                                                          */
                                                         @Override
                                                         public void onCopyClick(int position, MessageInfo messageInfo) {
                                                             ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                                             if (cm != null && messageInfo != null) {
                                                                 TIMMessage tim = messageInfo.getTimMessage();
                                                                 // Only a first element that is a text element is
                                                                 // copied, so custom and media messages leave the
                                                                 // clipboard unchanged; the text is decrypted first
                                                                 // and stored under the label "message".
                                                                 if (tim.getElement(0) instanceof TIMTextElem) {
                                                                     TIMTextElem textElem = (TIMTextElem) tim.getElement(0);
                                                                     cm.setPrimaryClip(ClipData.newPlainText("message", MessageDecryptor.getInstance().decrypt(textElem.getText())));
                                                                 }
                                                             }
                                                         }

                                                         /**
                                                          * 重发
                                                          */
                                                         @Override
                                                         public void onSendMessageClick(MessageInfo messageInfo, boolean resend) {
                                                             sendMessage(messageInfo, resend);
                                                         }

                                                         @Override
                                                         public void onRevokeMessageClick(int position, MessageInfo messageInfo) {
                                                             // Revoke from the pop menu goes through
                                                             // handleMessageAction, which subclasses may
                                                             // override.
                                                             handleMessageAction(position, messageInfo);
                                                         }
                                                     }
        );
        // Reaching the top of the list requests older history through loadMoreMessages.
        getMessageLayout().setLoadMoreMessageHandler(new MessageLayout.OnLoadMoreHandler() {
            @Override
            public void loadMore() {
                loadMoreMessages();
            }
        });
        getMessageLayout().setEmptySpaceClickListener(new MessageLayout.OnEmptySpaceClickListener() {
            @Override
            public void onClick() {
                getInputLayout().hideSoftInput();
            }
        });
        // Watches touches that end on the list without consuming them, so input UI closes when the
        // tap lands on empty space.
        getMessageLayout().addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Only ACTION_UP is checked, so scrolls ending on the list count too. A point
                // below every row finds no child and hides the soft keyboard; a point inside a row
                // but outside all of that row's children hides the whole input panel instead.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    View cView = rv.findChildViewUnder(e.getX(), e.getY());
                    if (cView == null) {
                        getInputLayout().hideSoftInput();
                    } else if (cView instanceof ViewGroup) {
                        ViewGroup flParent = (ViewGroup) cView;
                        int count = flParent.getChildCount();
                        float x = e.getRawX();
                        float y = e.getRawY();
                        View childView = null;
                        // Children are scanned from the last index down, i.e. topmost drawn first,
                        // and the first hit wins; a child at screen x 100 with measured width 200
                        // accepts raw x from 100 to 300 inclusive.
                        for (int index = count - 1; index >= 0; index--) {
                            View view = flParent.getChildAt(index);
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            if (x >= location[0] && x <= location[0] + view.getMeasuredWidth() &&
                                    y >= location[1] && y <= location[1] + view.getMeasuredHeight()) {
                                childView = view;
                                break;
                            }
                        }
                        if (childView == null) {
                            getInputLayout().hideInputPanel();
                        }
                    }
                }
                // Returning false leaves every event to the list, so item clicks and long clicks
                // still fire.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        getInputLayout().setChatInputHandler(new InputLayout.ChatInputHandler() {
            @Override
            public void onRecordTooShort() {
                // Shows the too-short icon and hint, then hides the tips view 1000 ms later;
                // voiceAnimation is still null if onRecordStart never ran.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                        }
                        voiceIconView.setImageResource(R.drawable.icon_sound_wave);
                        voiceHintText.setText("录音时间过短");
                    }
                });
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordTipsView.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            // Stops the animation and hides the tips view 500 ms after recording ends.
            @Override
            public void onRecordEnd() {
                // 延迟隐藏
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                        }
                        recordTipsView.setVisibility(View.GONE);
                    }
                }, 500);
            }

            @Override
            public void onRecordCancel() {
                // Only switches icon and hint to the cancel state; in this class the tips view is
                // hidden only by onRecordEnd or onRecordTooShort.
                post(new Runnable() {
                    @Override
                    public void run() {
                        voiceIconView.setImageResource(R.drawable.icon_sound_cancel);
                        voiceHintText.setText("松开上滑，取消发送");
                    }
                });
            }

            @Override
            public void onRecordFailed() {

            }

            @Override
            public void onRecordStart() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Any audio being played is stopped before the recording feedback appears.
                        com.torbenia.wwdz.uikit.component.AudioPlayer.getInstance().stopPlay();

                        recordTipsView.setVisibility(View.VISIBLE);
                        voiceIconView.setImageResource(R.drawable.icon_sound_playing);
                        // The cast needs icon_sound_playing to be an AnimationDrawable; any other
                        // drawable type throws ClassCastException inside this posted runnable.
                        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
                        voiceAnimation.start();
                        voiceHintText.setText("手指松开，发送");
                    }
                });
            }

            @Override
            public void onInputAreaClick() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Tapping the input area scrolls the list to its end through
                        // setLoadingState(false).
                        setLoadingState(false);
                    }
                });
            }
        });
    }

    public abstract ChatManagerKit getChatManager();

    /**
     * The draft is saved first, while the input layout still holds the text, then subscriptions
     * are disposed, then the manager is told the activity is ending.
     */
    public void exitChat(Activity activity) {
        if (getInputLayout() != null) {
            // The draft is keyed by the ChatManagerKit singleton's session id, not by
            // getChatManager, so both must refer to the same chat for the draft to reach the right
            // session.
            SessionDataUtils.updateDraft(ChatManagerKit.getInstance().getSessionId(), getInputLayout().getInputMessage());
        }
        disposables.clear();
        if (getChatManager() != null) {
            getChatManager().onActivityDestroy(activity);
        }
    }

    /**
     * Must run once after construction and before any load or send, because it creates the adapter
     * those paths use.
     */
    public void init() {
        initListeners();

        getTitleBarLayout().setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button hides the keyboard before finishing the activity, and does
                // nothing when the context is not an Activity.
                if (getContext() instanceof Activity) {
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                    ((Activity) getContext()).finish();
                }
            }
        });
        getInputLayout().setInputEnabled(true);
        getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                AbsChatLayout.this.sendMessage(msg, false);
            }
        });
        // An adapter already set on the list is kept, and messageAdapter is then left as it was.
        if (getMessageLayout().getAdapter() == null) {
            messageAdapter = new MessageListAdapter();
            getMessageLayout().setAdapter(messageAdapter);
        }
        getMessageLayout().setOnCustomMessageDrawListener(new CusMsgMessageRenderer(getContext()));
        // The new-message tip is shown when the adapter reports a new message and hidden when the
        // list asks to hide tips.
        messageAdapter.setOnNewMessageListener(new com.torbenia.wwdz.uikit.modules.chat.layout.message.OnNewMessageListener() {
            @Override
            public void onNewMessage() {
                ViewUtils.setVisible(newMessageTipView, true);
            }
        });
        messageLayout.setHideNewMsgTipsListener(new com.torbenia.wwdz.uikit.modules.chat.layout.message.HideNewMsgTipsListener() {
            @Override
            public void onHideTips() {
                ViewUtils.setVisible(newMessageTipView, false);
            }
        });
        getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                getMessageLayout().showItemPopMenu(position, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                try {
                    if (messageInfo.isGroup()) {
                        final String chatId = getChatManager().getChatInfo().getId();
                        // In groups the name card dialog opens only if
                        // IMProfileUtils.isProfileType5 is false for the chat id, the role stored
                        // under "im_key_user_role" (default 0) passes isSuccessCode, and
                        // GroupMemberCache.isBlocked is true for the sender; otherwise the tap
                        // does nothing.
                        if (!IMProfileUtils.isProfileType5(chatId)
                                && IMProfileUtils.isSuccessCode(PreferenceUtil.getInstance().getIntOrDefault("im_key_user_role", 0))
                                && GroupMemberCache.isBlocked(messageInfo.getFromUser())) {
                            NameCardDialog dialog = new NameCardDialog();
                            dialog.configure(true, chatId, new ChatInfo(messageInfo.getFromUser()));
                            dialog.showDialog(getContext());
                        }
                    } else {
                        // In one-to-one chats the tap is reported as an element click and opens
                        // the chat's jump URL; an empty URL means nothing happens.
                        String jumpUrl = getChatManager().getChatInfo().getJumpUrl();
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            TrackViewData trackViewData = new TrackViewData();
                            trackViewData.setContent("店铺");
                            TrackUtil.get().report().uploadElementClick(view, trackViewData);
                            SchemeUtil.openUrl(getContext(), jumpUrl);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, such as from a null manager or chat info, are printed and
                    // swallowed, so the tap simply has no effect.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessageClick(View view, int position, MessageInfo info) {
                openLinkInMessage(view, position, info);
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo info) {
            }
        });
        // 表情包更新
        FaceComponent.loadEmojis().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<Emoji>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so exitChat can dispose the load if the screen closes before the emojis
                // arrive.
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<Emoji> emojis) {
                // 刷新表情包任务
                if (messageAdapter != null && emojis != null && !emojis.isEmpty()) {
                    // Redraws every row once a non-empty list arrives on the main thread; a null
                    // or empty list and any error leave the list as it is.
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void setInputText(String text) {
        getInputLayout().setInputMessage(text);
    }

    /**
     * firstMsg is null for the first load and an existing message for older pages; both success
     * callbacks install the returned ChatMessageDataSource only when firstMsg is null, so for
     * later pages the callback itself changes nothing.
     */
    public void loadMessages(MessageInfo firstMsg) {
        if (useCloudHistory) {
            getChatManager().loadChatMessages(firstMsg, new DataCallback() {
                @Override
                public void onError(String module, int code, String errMsg) {
                    // Codes are checked in order against the range helpers: network toast, then
                    // account toast plus a new IM signature request, then silence for 10007, then
                    // a generic retry toast. Each toast appends the code in brackets, e.g. 8000
                    // becomes text followed by 【8000】.
                    if (ImConversationUtils.isCodeInRange9501To9520(code)) {
                        ToastUtil.showToastMessage("请检查网络连接是否正常" + "【" + code + "】");
                    } else if (ImConversationUtils.isCodeInRange6014To7508(code)) {
                        ToastUtil.showToastMessage("账号状态异常，正在为您重试，请稍后" + "【" + code + "】");
                        AccountUtil.getInstance().requestImSign(1);
                    } else if (code != 10007) {
                        ToastUtil.showToastMessage("数据加载失败，请重新尝试" + "【" + code + "】");
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    if (firstMsg == null && data != null) {
                        setDataProvider((ChatMessageDataSource) data);
                        // When the source reports more history, messageEmptyView is made visible,
                        // and the scroll to the end waits 500 ms.
                        if (((ChatMessageDataSource) data).hasMore()) {
                            ViewUtils.setVisible(messageEmptyView, true);
                        }
                        MainThreadUtils.postDelayed(() -> setLoadingState(true), 500);
                    }
                }
            });
        } else {
            // On this path the unread tip is hidden whenever the list already holds items.
            if (messageAdapter.getItemCount() > 0) {
                getUnReadMsgTipView().setVisibility(View.GONE);
            }
            getChatManager().loadHistoryFromNet(getContext(), new DataCallback() {
                @Override
                public void onError(String module, int code, String errMsg) {
                    ToastUtils.showToastText(getContext(), errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    if (firstMsg == null && data != null) {
                        setDataProvider((ChatMessageDataSource) data);
                        if (((ChatMessageDataSource) data).hasMore()) {
                            ViewUtils.setVisible(messageEmptyView, true);
                        }
                        MainThreadUtils.postDelayed(() -> setLoadingState(true), 500);
                    }
                }
            });
        }
    }

    /**
     * Uses the adapter item at index 1 as the anchor for older history, and a null anchor, which
     * means a first load, when the adapter is empty.
     */
    public void loadMoreMessages() {
        MessageInfo msgItem = null;
        if (messageAdapter.getItemCount() > 0) {
            msgItem = (messageAdapter.getItem(1));
        }
        loadMessages(msgItem);
    }

    protected void handleMessageAction(int position, MessageInfo messageInfo) {
        getChatManager().revokeMessage(position, messageInfo);
    }

    /**
     * The flag goes to scrollToEnd unchanged; the success callbacks pass true and the input-area
     * tap passes false.
     */
    protected void setLoadingState(boolean isSend) {
        if (getMessageLayout() != null) {
            getMessageLayout().scrollToEnd(isSend);
        }
    }

    protected void setDataProvider(ChatListProvider provider) {
        if (messageAdapter != null) {
            messageAdapter.setDataSource(provider);
        }
    }

    /**
     * Hands the message to the manager and hides the empty view at once, before the send result is
     * known; exceptions thrown while starting the send are printed and swallowed.
     */
    public void sendMessage(MessageInfo message, boolean resend) {
        try {
            getChatManager().sendMessage(message, resend, new DataCallback() {
                @Override
                public void onError(String module, int code, String errMsg) {
                    // Order matters: a lost connection is reported as a network problem whatever
                    // the code, before any range is checked. Codes accepted by both
                    // isCodeInRange120001To130000 and isRevokeCode post event 1036 with the code
                    // instead of a toast.
                    if (!NetworkUtils.isConnected() || ImConversationUtils.isCodeInRange9501To9520(code)) {
                        ToastUtil.showToastMessage("网络开小差了，请稍后再试" + "【" + code + "】");
                    } else if (ImConversationUtils.isCodeInRange6014To7508(code)) {
                        ToastUtil.showToastMessage("账号状态异常，请稍后再试" + "【" + code + "】");
                        AccountUtil.getInstance().requestImSign(1);
                    } else if (ImConversationUtils.isCodeInRange120001To130000(code)) {
                        if (ImConversationUtils.isRevokeCode(code)) {
                            EventBusUtils.postEvent(new EventMessage<>(1036, code));
                        } else {
                            // The server text is shown only when it contains Chinese characters;
                            // otherwise a generic failure text with the code in brackets is used.
                            if (TextFormatUtils.containsChinese(errMsg)) {
                                ToastUtil.showToastMessage(errMsg);
                            } else {
                                ToastUtil.showToastMessage("消息发送失败，请稍后再试" + "【" + code + "】");
                            }
                        }
                    } else if (ImConversationUtils.isCodeInRange10100To10200(code)) {
                        if (TextFormatUtils.containsChinese(errMsg)) {
                            ToastUtil.showToastMessage(errMsg);
                        } else {
                            ToastUtil.showToastMessage("消息发送失败，请稍后再试" + "【" + code + "】");
                        }
                    } else {
                        ToastUtil.showToastMessage("消息发送失败，请稍后再试" + "【" + code + "】");
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // Success only schedules a scroll to the end 500 ms later.
                    MainThreadUtils.postDelayed(() -> setLoadingState(true), 500);
                }
            });
            ViewUtils.setVisible(getMessageEmptyView(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
