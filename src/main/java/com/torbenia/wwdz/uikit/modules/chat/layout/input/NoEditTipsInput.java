/*
 * Panel shown when the user cannot type a message. It displays a tip text and can also show a link
 * that opens the chat transfer list with a force-transfer flag. Both text views are bound by
 * ButterKnife in initView, so the setters work only after construction has finished.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.IMBaseInfoModel;
import com.torbenia.wwdz.util.ClickFilter;

public class NoEditTipsInput extends LinearLayout {
    @BindView(R.id.tvNoEditTips)
    TextView tvNoEditTips;
    @BindView(R.id.tvForceTransfer)
    TextView tvForceTransfer;
    public NoEditTipsInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoEditTipsInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.no_edit_tips_input, this);
        // Fills the @BindView fields; tvNoEditTips and tvForceTransfer are null until this runs.
        ButterKnife.bind(this);
    }
    public void setNoEditTips(String txt) {
        // Empty or null text falls back to a default "cannot send messages for now" message.
        if (TextUtils.isEmpty(txt)) {
            txt = "暂时无法发送消息";
        }
        tvNoEditTips.setText(txt);
    }

    public void setForceTransfer(boolean isForceTransfer) {
        if (isForceTransfer) {
            tvForceTransfer.setVisibility(View.VISIBLE);
            // Each call with true installs a new listener that replaces the previous one.
            tvForceTransfer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped by ClickFilter before any navigation
                    // happens.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // 跳转强制 会话列表页
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_force_transfer", true);
                    RouteUtils.navigation("/app/ChatTurnList", bundle);
                }
            });
        } else {
            tvForceTransfer.setVisibility(View.GONE);
        }
    }

    public void setData(IMBaseInfoModel infoModel) {
    }
}
