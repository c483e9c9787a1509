/*
 * Inflates a layout with a top action and a delete action for one session, shows only the actions
 * that session allows, and forwards taps to a SessionOperationListener. bindSession supplies both
 * the session and the listener, so taps before it is called reach no listener.
 */
package com.torbenia.wwdz.uikit.modules.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionOperationListener;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.util.ClickFilter;

/**
 * 会话列表操作菜单
 */
public class SessionMenuView extends LinearLayout {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Set only by a bindSession call with a non-null session, and passed unchanged to the
     * listener.
     */
    private SessionInfo sessionInfo;
    private SessionOperationListener listener;

    public SessionMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SessionMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates into this view itself, then binds the annotated fields and the click handler.
     */
    private void initView() {
        inflate(getContext(), R.layout.uikit_include_menu_session, this);
        ButterKnife.bind(this);
    }

    /**
     * A null session hides both actions and keeps the previous session and listener. Otherwise
     * optionBoth, optionTop and optionDelete are checked in that order. The top label switches to
     * its cancel text when the session is already on top.
     */
    public void bindSession(SessionInfo info, SessionOperationListener listener) {
        if (info == null) {
            tvTop.setVisibility(GONE);
            tvDelete.setVisibility(GONE);
            return;
        }
        sessionInfo = info;
        this.listener = listener;
        if (info.optionBoth()) {
            tvTop.setText(info.isTop() ? "取消置顶" : "置顶");
            tvTop.setVisibility(VISIBLE);
            tvDelete.setVisibility(VISIBLE);
        } else if (info.optionTop()) {
            tvTop.setText(info.isTop() ? "取消置顶" : "置顶");
            tvTop.setVisibility(VISIBLE);
            tvDelete.setVisibility(GONE);
        } else if (info.optionDelete()) {
            tvTop.setVisibility(GONE);
            tvDelete.setVisibility(VISIBLE);
        } else {
            tvTop.setVisibility(GONE);
            tvDelete.setVisibility(GONE);
        }
    }

    @OnClick({R.id.tv_top, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Quick repeat taps are dropped before dispatch.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            // The top action reports onSessionUpdated with the bound session; the flip itself is
            // left to the listener.
            case R.id.tv_top:
                if (null != listener) {
                    listener.onSessionUpdated(sessionInfo);
                }
                break;
            case R.id.tv_delete:
                if (null != listener) {
                    listener.onSessionRemoved(sessionInfo);
                }
                break;
        }
    }
}
