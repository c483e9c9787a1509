/*
 * Chat screen that hosts a group or one-to-one chat fragment in fl_content for a single
 * conversation. The ChatInfo comes from the intent extras under BUNDLE_KEY, or is built from the
 * route parameters in mParams when those extras lack it. onCreate turns off FaceComponent's
 * auto-release and initialises file names; onDestroy turns auto-release back on and stops the
 * camera callback, the ignored-id cache, the audio player and the IM downloads. getTrackDataMap
 * builds its tracking data once, from the same ChatInfo.
 */
package com.torbenia.wwdz.ui.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.fragment.C2CChatRoomFragment;
import com.torbenia.wwdz.ui.im.fragment.GroupChatRoomFragment;
import com.torbenia.wwdz.ui.im.model.IMChatExtra;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.uikit.component.AudioPlayer;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.component.video.CameraActivity;
import com.torbenia.wwdz.uikit.model.IMGroupModel;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话会话 聊天消息
 */
@Route(path = "/ext/conversation")
public class ChatRoomActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * C2CMessageCenterActivity puts the ChatInfo under this key before opening the chat.
     */
    public static final String BUNDLE_KEY = "bundle_key";
    /**
     * Cached tracking data; it stays null until a ChatInfo is found in the extras.
     */
    private Map<String, Object> trackDataMap = null;

    @Override
    public Map<String, Object> getTrackDataMap() {
        // The map is built only once. If the extras hold no ChatInfo, null is returned and the
        // next call tries again. A group chat gives groupId and groupName; a one-to-one chat gives
        // toUserId and toUnick.
        if (trackDataMap == null && getIntent() != null && getIntent().getExtras() != null) {
            ChatInfo chatInfo = (ChatInfo) getIntent().getExtras().getSerializable(BUNDLE_KEY);
            if (chatInfo == null) {
                return null;
            }
            trackDataMap = new HashMap<>();
            trackDataMap.put(chatInfo.isGroup() ? "groupId" : "toUserId", chatInfo.getId());
            if (chatInfo.isGroup()) {
                IMGroupModel groupModel = IMProfileUtils.buildGroupModel(chatInfo.getId());
                trackDataMap.put("groupName", groupModel.getGroupName());
            } else {
                IMUserModel userModel = IMProfileUtils.buildUserModel(chatInfo.getId());
                trackDataMap.put("toUnick", userModel.getNickName());
            }
        }
        return trackDataMap;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark text; reset clears earlier settings before these are applied.
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.reset();
        statusBarHelper.setStatusBarDarkFont(true);
        statusBarHelper.setStatusBarColor(R.color.white);
        statusBarHelper.apply();
    }

    @Override
    public void initView() {
        // Without any extras the screen ends, even before the route parameters are consulted.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        ChatInfo chatInfo = (ChatInfo) getIntent().getExtras().getSerializable(BUNDLE_KEY);
        if (chatInfo == null) {
            // Fallback: build the ChatInfo from the route parameters when the extras carry none.
            String selToId = mParams.get("selToID");
            String chatType = mParams.get("chatType");
            String chatName = mParams.get("chatName");
            String fastInput = mParams.get("fastInput");
            String itemId = mParams.get("itemId");
            String from = mParams.get("from");
            String extraJson = mParams.get("extra");
            // A missing selToID, or the literal text "null", shows a toast and ends the screen.
            if (TextUtils.isEmpty(selToId) || "null".equals(selToId)) {
                ToastUtil.showToastMessage("未获取到聊天信息");
                finish();
                return;
            }
            chatInfo = new ChatInfo(selToId);
            // Only chatType "2" marks a group chat; any other value, or none, gives a one-to-one
            // chat.
            chatInfo.setGroup("2".equals(chatType));
            chatInfo.setChatName(chatName);
            chatInfo.setFastInput(fastInput);
            chatInfo.setItemId(itemId);
            chatInfo.setFrom(from);
            // The extra JSON is parsed into IMChatExtra. Only when parsing yields an object are
            // the raw JSON, its type and its id copied onto the ChatInfo.
            if (!TextUtils.isEmpty(extraJson) && !"null".equals(extraJson)) {
                IMChatExtra chatExtra = GsonUtil.fromJson2(extraJson, IMChatExtra.class);
                if (chatExtra != null) {
                    chatInfo.setExtraJson(extraJson);
                    chatInfo.setExtraType(chatExtra.getType());
                    chatInfo.setExtraId(chatExtra.getId());
                }
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (chatInfo.isGroup()) {
            transaction.replace(R.id.fl_content, GroupChatRoomFragment.newInstance(chatInfo));
        } else {
            transaction.replace(R.id.fl_content, C2CChatRoomFragment.newInstance(chatInfo));
        }
        transaction.commitAllowingStateLoss();
        // Event code 1052 is posted after the chat fragment has been committed.
        EventBusUtils.postEvent(new EventMessage<>(1052));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Auto-release stays off while the chat is open; onDestroy switches it back on.
        FaceComponent.setAutoRelease(false);
        FileNameUtils.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An exception in any cleanup step skips the steps after it and is only printed.
        try {
            FaceComponent.setAutoRelease(true);
            CameraActivity.mCallBack = null;
            ImCacheUtils.clearIgnoredIds();
            AudioPlayer.getInstance().stopPlay();
            AudioPlayer.getInstance().stopRecord();
            AudioPlayer.getInstance().release();
            // Cancels the downloads registered under the IMDownload prefix.
            DownloadManager.getInstance().cancelByPrefix("IMDownload");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    public String getPageTitle() {
        return "IM消息";
    }
}
