package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.cusmsg.bean.BargainBody;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.uikit.ImLoginStatus;
import com.torbenia.wwdz.uikit.modules.chat.ChatLayout;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared part of the C2C and group chat pages. It reads the ChatInfo ("param_chat_info") and the
 * hide-title flag ("param_no_title") from the arguments, sets up the ChatLayout, binds the chat
 * once the IM SDK is signed in (or asks for the sign-in and binds on event 1103), listens to the
 * SDK's new messages for the subclasses, and sends bargain actions (event 1043).
 */
public abstract class BaseChatRoomFragment extends BaseFragment implements TIMMessageListener {

    ChatLayout mChatLayout;

    protected ChatInfo chatInfo;
    protected boolean hideTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            chatInfo = (ChatInfo) args.getSerializable("param_chat_info");
            hideTitle = args.getBoolean("param_no_title", false);
        }
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
        }
        mChatLayout.init();
        if (hideTitle) {
            mChatLayout.getTitleBarLayout().setVisibility(View.GONE);
        }
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Puts the layout back to its empty state before the page's requests run: no top tips,
     * notice, block notice or history hint.
     */
    protected void clearChatLayout() {
        mChatLayout.setTopTips(null, null);
        mChatLayout.getCusNoticeLayout().setVisibility(View.GONE);
        mChatLayout.getBlackHolderView().setVisibility(View.GONE);
        mChatLayout.getMessageEmptyView().setVisibility(View.GONE);
    }

    /**
     * Binds the chat now when the IM SDK is signed in; otherwise starts the sign-in, whose success
     * (event 1103) binds it.
     */
    protected void setupChatIfLoggedIn() {
        if (ImLoginStatus.isLogin()) {
            applyChatInfo();
        } else {
            AccountUtil.getInstance().loginIMIfLogged();
        }
    }

    /**
     * Hands the current ChatInfo to the layout, which binds the conversation and loads the first
     * page.
     */
    protected void applyChatInfo() {
        if (!isFragmentEnable() || mChatLayout == null || chatInfo == null) {
            return;
        }
        mChatLayout.setChatInfo(chatInfo);
    }

    /**
     * Sends a bargain action from a bargain card (refuse / agree / tell lowest ...), using the
     * card's message type, item and price.
     */
    protected void requestCutPrice(BargainBody body) {
        if (body == null || chatInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("isGroup", chatInfo.isGroup());
        params.put("itemId", body.getItemId());
        params.put("cutPrice", body.getCutPrice());
        params.put("toUserId", chatInfo.getId());
        params.put("msgType", body.getMsgType());
        WwdzNet.getInstance().createService(OrderService.class).c2cCutPrice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }
                });
    }

    /**
     * Messages arrive here for every conversation; subclasses filter for their chat. Returning
     * false lets the other listeners see them too.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        return false;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
    }

    @Override
    public void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        if (mChatLayout != null && getActivity() != null) {
            mChatLayout.exitChat(getActivity());
        }
        super.onDestroy();
    }
}
