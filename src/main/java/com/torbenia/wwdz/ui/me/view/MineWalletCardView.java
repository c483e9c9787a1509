package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * Wallet card of the mine header (resource type 39). The title is the resource title, the tips
 * come from the first content, and a tap on the card opens that content's jump url. Fields are
 * bound by MineWalletCardViewBinder.
 */
public class MineWalletCardView extends LinearLayout {
    ConstraintLayout cl_card_container;
    TextView tv_mine_wallet_title;
    TextView tv_mine_wallet_tips;

    private MineIndexModel.ResourcesBean.ContentBean content;

    public MineWalletCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MineWalletCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MineWalletCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_mine_wallet, this);
        ButterKnife.bind(this);
    }

    public void setWalletResources(MineIndexModel.ResourcesBean resource) {
        if (resource == null) {
            return;
        }
        content = ValueUtils.isNotEmptyCollection(resource.getContents()) ? resource.getContents().get(0) : null;
        String title = resource.getTitle();
        if (TextUtils.isEmpty(title) && content != null) {
            title = content.getTitle();
        }
        tv_mine_wallet_title.setText(title);
        String tips = content == null ? null : content.getText();
        tv_mine_wallet_tips.setText(tips);
        tv_mine_wallet_tips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    void onViewClicked(View view) {
        if (view.getId() != R.id.cl_card_container || content == null) {
            return;
        }
        TrackUtil.get().report().uploadElementClick(view, content.getTitle(), content.getAgentTraceInfo_());
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (!TextUtils.isEmpty(content.getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), content.getJumpUrl());
        }
    }
}
