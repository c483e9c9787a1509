/*
 * A placeholder row for the follow list when signed out; its only behaviour is a button that calls
 * AccountUtil.checkLogin on click.
 */
package com.torbenia.wwdz.ui.live.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.util.AccountUtil;

/**
 * 关注未登录Holder
 *
 */
public class LiveFollowUnLoginHolder extends BaseRViewHolder<Object> {
    private TextView loginButton;
    public LiveFollowUnLoginHolder(ViewGroup parent) {
        super(parent, 2131493730);
        loginButton = $(2131301960);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean this returns is not used here.
                AccountUtil.checkLogin();
            }
        });
    }

    /**
     * Binding adds nothing beyond the base holder, since the row has no data-driven content.
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
    }
}
