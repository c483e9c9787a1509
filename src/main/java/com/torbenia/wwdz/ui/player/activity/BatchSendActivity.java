/*
 * Hosts the batch-send helper screen. The title comes from the title_name parameter, with a
 * built-in default when it is empty. The subtitle button opens the send records, and the body is a
 * BatchSendAuctionChildFragment built from the type and itemId parameters.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.player.fragment.BatchSendAuctionChildFragment;
import com.torbenia.wwdz.util.ClickFilter;

@Route(path = "/app/batch_send")
public class BatchSendActivity extends BaseActivity {

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @Override
    public void initToolBar() {
        String title = mParams.get("title_name");
        setTitleBarWithSubtitle(TextUtils.isEmpty(title) ? "群发助手" : title, "群发记录");
    }

    @Override
    public void initView() {
        tvRightTitle.setTextColor(Color.parseColor("#0091FF"));
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeat taps are ignored, so the record page opens once per tap burst.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                WWDZRouterJump.toBatchSendRecord(BatchSendActivity.this);
            }
        });

        // After recreation the fragment manager restores the tagged fragment itself. A new
        // fragment is added only when none is found, which avoids two stacked copies.
        if (getSupportFragmentManager().findFragmentByTag("BatchSendAuctionChildFragment") == null) {
            BatchSendAuctionChildFragment batchSendAuctionChildFragment = BatchSendAuctionChildFragment.newInstance(mParams.get("type"), mParams.get("itemId"));
            getSupportFragmentManager().beginTransaction().add(R.id.ll_root, batchSendAuctionChildFragment, "BatchSendAuctionChildFragment").commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_send;
    }

}
