/*
 * Shows order search results: the search page's whole extras bundle is passed to an
 * OrderSearchFragment, and the title is built from the "title" extra. A "批量发货" action appears only
 * for seller searches (type "0") filtered to waitSend when isCanBatchSend is true. Tapping it
 * forwards every non-empty String extra to the batch-send list, and an OK return with request code
 * 103 refreshes the fragment.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.fragment.OrderSearchFragment;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Route(path = "/order/searchResult")
public class OrderSearchResultActivity extends BaseActivity {
    private OrderSearchFragment searchFragment;
    @BindView(2131302493)
    TextView tvRightTitle;

    /**
     * 批量发货
     */
    private void openBatchSend(View view){
        // Collects every extra whose getString value is non-empty; non-String extras such as the
        // boolean isCanBatchSend read as null and are dropped.
        Map<String, String> selectionValues = new HashMap<>();
        if (null != getIntent().getExtras()) {
            Set<String> paramsName = getIntent().getExtras().keySet();
            for (String  paramName: paramsName){
                String paramValue = getIntent().getExtras().getString(paramName);
                if (!TextUtils.isEmpty(paramValue)){
                    selectionValues.put(paramName, paramValue);
                }
            }
        }

        WWDZRouterJump.toBatchSendGoodsList(this, 0, "", "1", selectionValues);
    }

    @Override
    public void initToolBar() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String title = bundle.getString("title");
            // A missing key reads as false here, unlike the sender's default of true.
            canBatchSend = bundle.getBoolean("isCanBatchSend");
            setWhiteTitleBar(TextUtils.isEmpty(title) ? "订单搜索结果" : "订单搜索结果-" + title);
            String type = bundle.getString("type");
            String orderStatus = bundle.getString("orderStatus");
            // type arrives as a string ("0" or "1"), hence the numeric string comparison.
            if (ValueUtils.isNumericEqual(type, "0")
               && "waitSend".equals(orderStatus) && canBatchSend) {
                tvRightTitle.setText("批量发货");
                tvRightTitle.setVisibility(View.VISIBLE);
            } else {
                tvRightTitle.setVisibility(View.GONE);
            }

        } else {
            // With no extras there is nothing to search for, so the screen closes.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493027;
    }

    @Override
    public void initView() {
        searchFragment = OrderSearchFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_view, searchFragment).commit();
        tvRightTitle.setOnClickListener(this::openBatchSend);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an activity started with request code 103 returns OK, the result list reloads.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            if (searchFragment != null) {
                searchFragment.onRefresh();
            }
        }
    }
    /**
     * Read only by initToolBar, which overwrites it from the bundle before any use.
     */
    private boolean canBatchSend = true; //是否可批量发货
}
