/*
 * Clickable banner that inflates its own layout and opens the login screen through
 * LoginActivity.toLogin when the container is tapped. ButterKnife.bind in init wires both the
 * container field and the click handler, and both constructors call init.
 */
package com.torbenia.wwdz.ui.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.util.ClickFilter;

/**
 * <p>登录引导视图</p>
 */
public class LoginGuideView extends ConstraintLayout {


    @BindView(R.id.cl_container)
    ConstraintLayout cl_container;

    public LoginGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_login_guide, this);
        ButterKnife.bind(this);
    }

    /**
     * Taps that ClickFilter reports as too quick are ignored, so a double tap does not open the
     * login screen twice.
     */
    @OnClick(R.id.cl_container)
    public void onViewClick(View v) {
        if(ClickFilter.isQuickClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.cl_container) {
            LoginActivity.toLogin();
        }
    }

    public LoginGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
