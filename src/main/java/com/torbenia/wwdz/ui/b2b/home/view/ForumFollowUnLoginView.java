/*
 * Inflates a fixed layout into this LinearLayout and wires its tv_login view to open the login
 * screen through LoginActivity.toLogin. It holds no state and takes no data, and both constructors
 * run the same setup.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;

public class ForumFollowUnLoginView extends LinearLayout {
    public ForumFollowUnLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumFollowUnLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    private void initViews() {
        inflate(getContext(), R.layout.fr_b2b_view_forum_follow_unlogin, this);
        // The layout must contain a tv_login view, or findViewById returns null and setting the
        // listener throws.
        findViewById(R.id.tv_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.toLogin();
            }
        });
    }
}
