/*
 * Supplies a login-prompt row for a RecyclerArrayAdapter. The icon's visibility is fixed at
 * construction, and the prompt text is wired to this object as its click listener. A tap is
 * throttled and then passed to AccountUtil.checkLogin.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 登录文案提示
 */
public class FollowLoginPromptFactory implements RecyclerArrayAdapter.ItemView, View.OnClickListener {

    /**
     * Final and read only in onCreateView, so each inflated prompt gets the same icon visibility
     * for the lifetime of this factory.
     */
    private final boolean showIcon;

    public FollowLoginPromptFactory(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View loginView = ViewUtil.inflateView(parent.getContext(), 2131493681);
        TextView tvLogin = loginView.findViewById(2131301960);
        // One listener instance serves every view this factory inflates, because onClick does not
        // depend on which view was tapped.
        tvLogin.setOnClickListener(this);
        ImageView icon = loginView.findViewById(2131298035);
        ViewUtils.setVisible(icon, showIcon);
        return loginView;
    }

    /**
     * Left empty because all setup, including the listener and the icon state, is done once in
     * onCreateView.
     */
    @Override
    public void onBindView(View loginView) {

    }

    @Override
    public void onClick(View v) {
        // Drops a tap that ClickFilter reports as too quick, so double taps do not trigger the
        // login check twice.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        AccountUtil.checkLogin();
    }
}
