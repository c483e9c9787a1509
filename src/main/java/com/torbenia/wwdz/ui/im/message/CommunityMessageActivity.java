/*
 * Screen that hosts the interaction message list. It passes an optional tabType extra to a
 * CommunityMessageFragmentNew placed in fl_content, and posts an EventMessage with code 8007 when
 * it is destroyed so that subscribers are told the screen closed.
 */
package com.torbenia.wwdz.ui.im.message;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

@Route(path = "/app/community_message")
public class CommunityMessageActivity extends BaseActivity {


    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void initToolBar() {

    }

    @Override
    public String getPageTitle() {
        return "互动消息";
    }


    @Override
    public int getLayoutId() {
        return 2131492945;
    }

    @Override
    public void initView() {
        // The bundle is passed even when no extras arrived, so the fragment may find tabType
        // missing or null.
        Bundle bundle = new Bundle();
        // 获取传入的参数
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            String tabType = this.getIntent().getExtras().getString("tabType");
            bundle.putString("tabType", tabType);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace is used rather than add, so running initView again still leaves a single
        // fragment in the container.
        fragmentTransaction.replace(R.id.fl_content, CommunityMessageFragmentNew.newInstance(bundle));
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after state
        // is saved, but the transaction may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // 退出时发送事件通知
        EventBusUtils.postEvent(new EventMessage<>(8007));
        super.onDestroy();
    }
}
