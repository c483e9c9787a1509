package com.torbenia.wwdz.ui.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.fragment.C2CChatRoomFragment;
import com.torbenia.wwdz.ui.im.model.IMChatExtra;
import com.torbenia.wwdz.uikit.component.AudioPlayer;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.component.video.CameraActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.download2.DownloadManager;

/**
 * Chat page opened by route. It builds its ChatInfo from a serialized extra under BUNDLE_KEY, or
 * from router params when that extra is absent.
 */
@Route(path = "/ext/conversationService")
public class ChatServiceActivity extends BaseActivity {

    public static final String BUNDLE_KEY = "bundle_key";
    @BindView(2131301451)
    TextView tvExclusiveServiceTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The face panel is resumed here and paused again in onDestroy, so keep the two calls
        // paired.
        FaceComponent.setPaused(false);
        FileNameUtils.initCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All teardown shares one try block. An exception in an early step skips the later steps,
        // but it never escapes onDestroy.
        try {
            FaceComponent.setPaused(true);
            CameraActivity.mCallBack = null;
            AudioPlayer.getInstance().stopPlay();
            AudioPlayer.getInstance().release();
            // Cancels only the downloads whose key starts with "IMDownload".
            DownloadManager.getInstance().cancelByPrefix("IMDownload");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        switch (message.getCode()) {
            // Event code 1052 closes this page. Every other code is ignored here.
            case 1052:
              finish();
              break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492936;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is anchored to the bottom, full width, with its height wrapping the content,
        // so the page does not fill the screen.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initView() {
        // Without extras no ChatInfo can be read, so the page closes before touching any view.
        if (getIntent() == null || getIntent().getExtras() == null) {
            this.finish();
            return;
        }

        ChatInfo chatInfo = (ChatInfo) getIntent().getExtras().getSerializable(BUNDLE_KEY);
        if (chatInfo == null) {
            // Fallback used when no ChatInfo was bundled: the chat is rebuilt from router params.
            String userId = mParams.get("selToID");
            String title = mParams.get("chatName");
            String from = mParams.get("from");
            String extraJson = mParams.get("extra");

            // An empty id and the literal string "null" both count as missing.
            if (TextUtils.isEmpty(userId) || "null".equals(userId)) {
                ToastUtil.showToastMessage("未获取到聊天信息");
                finish();
                return;
            }
            chatInfo = new ChatInfo(userId);
            chatInfo.setGroup(false);
            chatInfo.setChatName(title);
            chatInfo.setFrom(from);
            //将拓展参数带入
            if (!TextUtils.isEmpty(extraJson) && !"null".equals(extraJson)) {
                // Extra fields are copied only when the JSON parses. If it does not, the chat
                // opens without extra data instead of failing.
                IMChatExtra imChatExtra = GsonUtil.fromJson2(extraJson, IMChatExtra.class);
                if (imChatExtra != null) {
                    chatInfo.setExtraJson(extraJson);
                    chatInfo.setExtraType(imChatExtra.getType());
                    chatInfo.setExtraId(imChatExtra.getId());
                }
            }
        }

        // Default title. setServiceTitle may replace it later.
        tvExclusiveServiceTitle.setText("专属顾问");

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, C2CChatRoomFragment.newInstanceWithTitle(chatInfo, true));
        // Allows the replace even after state was saved. The fragment may then not survive a state
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @OnClick({R.id.v_close, R.id.tv_wformation, R.id.tv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.v_close:
                finish();
                break;
            case R.id.tv_wformation:
                CustomerServiceUtil.openService(this);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores empty titles, and calls made after the title view is gone.
     */
    public void setServiceTitle(String title) {
        if (!TextUtils.isEmpty(title) && tvExclusiveServiceTitle != null) {
            tvExclusiveServiceTitle.setText(title);
        }
    }

    @Override
    public String getPageTitle() {
        return "专属顾问";
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }
}
