/*
 * Message centre screen that hosts one of two conversation-list fragments in fl_content, chosen by
 * IMConfigHelper's server-session flag. onPreInit reads an optional IMShareModel from the intent
 * before initView creates the fragment, so the chosen fragment is built with that model.
 * onNewIntent re-reads the model and pushes it into whichever fragment field was set. Only the
 * chosen fragment's field is assigned.
 */
package com.torbenia.wwdz.ui.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.im.fragment.ConversionListFragment;
import com.torbenia.wwdz.ui.im.fragment.SessionListFragment;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.IMShareModel;
import com.torbenia.wwdz.util.AccountUtil;

/**
 * 消息中心
 */
@Route(path = "/mine/messageCenter")
public class ChatManagerActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private ConversionListFragment conversionListFragment;
    private SessionListFragment sessionListFragment;

    /**
     * Intent extra key for the optional IMShareModel; goChatManager(IMShareModel) writes it, and
     * onPreInit and onNewIntent read it.
     */
    public static final String PARAM_SHARE_MODEL = "param_share_model";
    private IMShareModel shareModel;

    public static void goChatManager() {
        RouteUtils.navigation("/mine/messageCenter");
    }

    public static void goChatManager(IMShareModel shareModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_SHARE_MODEL, shareModel);
        RouteUtils.navigation("/mine/messageCenter", bundle);
    }

    @Override
    public void initView() {
        // A logged-out user ends the screen before any fragment is created.
        if (!AccountUtil.checkLogin()) {
            finish();
            return;
        }
        // With server sessions enabled, SessionListFragment is used; otherwise
        // ConversionListFragment is used, and both receive the share model.
        if (IMConfigHelper.getInstance().isServerSessionEnabled()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            sessionListFragment = SessionListFragment.newShareInstance(shareModel);
            transaction.replace(R.id.fl_content, sessionListFragment);
            // commitAllowingStateLoss lets the transaction go through even if the state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            conversionListFragment = ConversionListFragment.newInstance(shareModel);
            transaction.replace(R.id.fl_content, conversionListFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onPreInit() {
        // Runs before initView; the model is null when the intent carries no share extra.
        shareModel = (IMShareModel) getIntent().getSerializableExtra(PARAM_SHARE_MODEL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the launching
        // one.
        setIntent(intent);
        shareModel = (IMShareModel) getIntent().getSerializableExtra(PARAM_SHARE_MODEL);
        // Only the fragment that initView actually created is non-null and receives the new model.
        if (null != sessionListFragment) {
            sessionListFragment.setShareModel(shareModel);
        }
        if (null != conversionListFragment) {
            conversionListFragment.setShareModel(shareModel);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_manager;
    }

    @Override
    public void initToolBar() {

    }
}
