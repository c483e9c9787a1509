package com.torbenia.wwdz.ui.im.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.adapter.CommonMessageListAdapter;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.helper.ComMsgDataHelper;
import com.torbenia.wwdz.ui.im.model.IMComMsgModel;
import com.torbenia.wwdz.ui.im.view.MessageLookUpView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.nio.charset.StandardCharsets;
import java.util.List;
import com.example.modelcommon.R;

/**
 * Shows one conversation picked by chatId. The newest message sits at position 0 and live messages
 * arrive through the IM listener.
 */
@Route(path = "/app/common_message")
public class CommonMessageActivity extends BaseListActivity implements TIMMessageListener {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    private String chatId;
    private String paginationKey;
    private String paginationToken;
    private String paginationTime;
    private CommonMessageListAdapter messageAdapter;
    private String title;
    private int scrollOffset;
    private MessageLookUpView newMessageTipView;
    private int unreadCount;
    private boolean userScrolledAway;
    /**
     * 100 dp in pixels. Scrolling at least this far from the top counts as the user having left
     * the newest messages.
     */
    private final int scrollThreshold = ViewUtil.dpToPx(100f);

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        int code = eventMessage.getCode();
        switch (code) {
            // 1103 reloads the list from the first page, and 1104 shows a timeout error.
            case 1103:
                onRefresh();
                break;
            case 1104:
                emptyView.showError("网络连接超时，请稍后再试");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        chatId = mParams.get("chatId");
        title = mParams.get("title");
    }

    @Override
    public String getPageTitle() {
        // Reads the title straight from the intent extras, falling back to a fixed title when it
        // is absent or empty.
        return (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("title"))) ? "IM通用消息页" : getIntent().getStringExtra("title");
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(title);
    }

    @Override
    public void initView() {
        // Returns before the message listener is added, so onNewMessages never runs with an empty
        // chatId.
        if (TextUtils.isEmpty(chatId)) {
            ToastUtil.showToastMessage("未获取到会话id");
            finish();
            return;
        }
        //添加系统消息监听
        TIMManager.getInstance().addMessageListener(this);
        newMessageTipView = new MessageLookUpView(mContext);
        newMessageTipView.setOnClickListener(this::onNewMessageTipClick);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ViewUtil.dpToPx(10f), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlContainer.addView(newMessageTipView, params);
        initRecyclerView(true, 2);
        messageAdapter = new CommonMessageListAdapter(mContext, this);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is a running sum of dy. It stays accurate only because
                // resetScrollState zeroes it whenever the list jumps to the top.
                scrollOffset += dy;
                userScrolledAway = scrollOffset >= scrollThreshold;

                // 滑动距离小于阈值时清空未读提示并告知已读
                if (ViewUtils.isViewValid(newMessageTipView) && scrollOffset < scrollThreshold) {
                    // Sets unreadCount to 0 and passes that 0 to the tip in one step.
                    newMessageTipView.setNewMessageNum(unreadCount = 0);
                    ComMsgDataHelper.markConversationRead(chatId, null);
                }
            }
        });
        onRefresh();
        ComMsgDataHelper.markConversationRead(chatId, null);
    }

    private void onNewMessageTipClick(View view) {
        resetUnreadTip();
    }

    private void resetUnreadTip() {
        try {
            resetScrollState();
            newMessageTipView.setNewMessageNum(unreadCount = 0);
            ComMsgDataHelper.markConversationRead(chatId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetScrollState() {
        // New messages are inserted at position 0, so this brings the newest one into view.
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        userScrolledAway = false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMessages(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadMessages(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除系统消息监听
        TIMManager.getInstance().removeMessageListener(this);
    }

    private void loadMessages(boolean isRefresh) {
        // A refresh clears the page cursor so loading starts from the newest page. onPageInfo
        // fills it in again for the next page.
        if (isRefresh) {
            paginationKey = "";
            paginationToken = "";
            paginationTime = "";
        }
        ComMsgDataHelper.loadHistoryMessages(chatId,
                paginationKey,
                paginationToken,
                paginationTime,
                new ComMsgDataHelper.ComMsgHistoryCallback() {
                    @Override
                    public void onMessagesLoaded(List<IMComMsgModel> messages, boolean hasMore) {
                        try {
                            emptyView.showContent();
                            if (isRefresh) {
                                messageAdapter.clear();
                                if (!hasMore) {
                                    emptyView.showEmpty("暂无数据");
                                    return;
                                }
                            }
                            messageAdapter.addAll(messages);
                            if (!hasMore) {
                                messageAdapter.stopMore();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadError(WwdzNetErrorType errorType, WwdzNetResponse response) {
                        try {
                            if (isRefresh) {
                                // A refresh error replaces the list with the error view. A
                                // load-more error only shows a toast and stops paging.
                                emptyView.showError(ToastUtil.getErrorMessage(errorType, response));
                            } else {
                                ToastUtil.showErrorToast(errorType, response);
                                messageAdapter.stopMore();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPageInfo(String key, String token, long time) {
                        paginationKey = key;
                        paginationToken = token;
                        // Stored as a decimal string, e.g. time 42 becomes "42".
                        paginationTime = "" + time;
                    }
                });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        try {
            TIMMessage msg = list.get(0);
            TIMElem element = msg.getElement(0);
            if (!msg.isSelf() && element.getType() == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) element;
                // The custom payload is read as UTF-8 JSON. A payload that does not parse gives
                // null and is ignored.
                String data = new String(customElem.getData(), StandardCharsets.UTF_8);
                IMCusMsg imCusMsg = GsonUtil.fromJson2(data, IMCusMsg.class);
                if (imCusMsg == null) {
                    return false;
                }
                // Messages from any sender other than chatId are dropped.
                if (!chatId.equals(msg.getSender())) {
                    return false;
                }
                IMComMsgModel cusMsg = ComMsgDataHelper.buildComMsgModel(msg, imCusMsg);
                if (cusMsg != null) {
                    messageAdapter.insertAtTop(cusMsg);
                }
                // When scrolled away, the message only raises the unread badge. Otherwise the list
                // jumps to the top and the conversation is marked read up to this message.
                if (userScrolledAway) {
                    unreadCount += 1;
                    newMessageTipView.setNewMessageNum(unreadCount);
                } else {
                    // 列表未离开底部时直接告知已读
                    resetScrollState();
                    ComMsgDataHelper.markConversationRead(chatId, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
