package com.torbenia.wwdz.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MessageUtil;
import com.torbenia.wwdz.util.ViewUtils;

@Route(path = "/WwHomeMain/home/follow")
public class HomeFollowNewActivity extends BaseActivity {


    @BindView(R.id.iv_bottom_message_unread)
    ImageView ivBottomMessageUnread;

    @BindView(R.id.tv_bottom_message_unread)
    TextView tvBottomMessageUnread;

    @BindView(R.id.top_container_message)
    ConstraintLayout topContainerMessage;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private void initMessage() {
        // When the bound view is absent, no unread count or click handling is set up.
        if (topContainerMessage == null) {
            return;
        }

        setUnreadCount();
        topContainerMessage.setOnClickListener(v -> {
            // Drops rapid repeated taps so the chat manager opens only once.
            if (ClickFilter.isQuickClick()) {
                return;
            }
            ChatManagerActivity.goChatManager();
        });
    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, HomeFollowFragmentNew.newInstance(6));
        ft.commitAllowingStateLoss();
        initMessage();
    }

    @Override
    public void initToolBar() {

    }

    @OnClick(value = {
            R.id.iv_back,
    })
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }

    public void setUnreadCount() {
        // Above 99 only the icon shows. From 1 to 99 the number shows, so 5 shows "5". Zero or a
        // negative count hides both.
        int unrepliedCount = MessageUtil.getBadgeCount();
        if (unrepliedCount > 99) {
            //有大于99条消息不显示具体数字
            ViewUtils.setVisible(ivBottomMessageUnread, true);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        } else if (unrepliedCount > 0) {
            tvBottomMessageUnread.setText(String.valueOf(unrepliedCount));
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, true);
        }else
        {
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
         }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_follow_new;
    }

    @Override
    public String getPageTitle() {
        return "我的关注";
    }
}
