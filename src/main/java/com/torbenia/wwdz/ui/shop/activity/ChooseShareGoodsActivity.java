/*
 * A picker screen for goods to share, with one tab per page of ChooseShareGoodsPageAdapter and a
 * confirm button. The selection arrives as a parcelable list extra, is held in selectAllIds, and
 * goes back as the result under the same key when confirm is tapped. Two event-bus codes drive the
 * UI: one refreshes the confirm button from selectAllIds, and the other sets the two tab titles
 * with item counts. selectAllIds is public and also returned by getSelectAllIds. The button
 * reflects changes to it only when the refresh event arrives.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.google.android.material.tabs.TabLayout;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.shop.adapter.ChooseShareGoodsPageAdapter;
import com.torbenia.wwdz.ui.shop.model.ShareGoodsCountMessage;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;

import java.util.ArrayList;
import java.util.Locale;

public class ChooseShareGoodsActivity extends BaseActivity {

    /**
     * One key serves both the launch extra and the result extra, so the caller reads the selection
     * back under the same name.
     */
    public static final String INTENT_KEY_IDS = "share_id";
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private TextView tvAuctionTab;
    private TextView tvFixedPriceTab;
    private ChooseShareGoodsPageAdapter pagerAdapter;
    public ArrayList<ShareShopItem> selectAllIds;

    /**
     * Starts the screen for a result with REQUEST_CODE; the context has to be an
     * AppCompatActivity, or the cast throws ClassCastException.
     */
    public static void newsIntance(Context context, ArrayList<ShareShopItem> selectAllIds) {
        Intent intent = new Intent(context, ChooseShareGoodsActivity.class);
        intent.putParcelableArrayListExtra(INTENT_KEY_IDS, selectAllIds);
        ((AppCompatActivity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    public ArrayList<ShareShopItem> getSelectAllIds() {
        return selectAllIds;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("选择分享商品");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_shar_goods;
    }

    @Override
    public void initView() {
        selectAllIds = getIntent().getParcelableArrayListExtra(INTENT_KEY_IDS);
        // A missing extra becomes an empty list, so confirm returns an empty list rather than
        // null.
        if (selectAllIds == null) {
            selectAllIds = new ArrayList<>();
        }
        // Runs before the tabs are built; with nothing selected, the button starts disabled and
        // reads (0/9).
        updateConfirmButton();
        pagerAdapter = new ChooseShareGoodsPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns RESULT_OK with the current selectAllIds under INTENT_KEY_IDS.
                data.putParcelableArrayListExtra(INTENT_KEY_IDS, selectAllIds);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Code 8027 only re-reads selectAllIds for the button. Code 8026 carries a
        // ShareGoodsCountMessage with the two tab counts.
        switch (event.getCode()) {
            case 8027:
                updateConfirmButton();
                break;
            case 8026:
                ShareGoodsCountMessage data = (ShareGoodsCountMessage) event.getData();
                int auctionItemCount = data.getAuctionItemCount();
                int normalItemCount = data.getNormalItemCount();
                // Writes into the title views captured in setupTabs, so it needs setupTabs to have
                // run. For example, counts 3 and 5 give titles ending in (3) and (5).
                tvAuctionTab.setText(String.format(Locale.CHINA, "拍品(%d)", auctionItemCount));
                tvFixedPriceTab.setText(String.format(Locale.CHINA, "一口价(%d)",
                        normalItemCount));
                break;
            default:
                break;
        }
    }

    private void updateConfirmButton() {
        int selectCount = selectAllIds == null ? 0 : selectAllIds.size();
        tvConfirm.setEnabled(selectCount != 0);
        // Shows the count against a fixed 9; for example, two selections read (2/9).
        tvConfirm.setText(String.format(Locale.CHINA, "确认选择 (%d/9)", selectCount));
    }


    private void setupTabs() {
        // Drops the default tabs that setupWithViewPager created, so only the custom-view tabs
        // added below remain.
        tabLayout.removeAllTabs();
        // 为TabLayout添加自定义标签布局
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView textView = customView.findViewById(R.id.tv_title);
                        // Bold type and a visible indicator mark the selected tab, and the
                        // unselected handler undoes both. An empty title keeps its typeface, but
                        // its indicator still toggles.
                        if (!TextUtils.isEmpty(textView.getText().toString())) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        customView.findViewById(R.id.v_indicates).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView textView = customView.findViewById(R.id.tv_title);
                        if (!TextUtils.isEmpty(textView.getText().toString())) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        customView.findViewById(R.id.v_indicates).setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = LayoutInflater.from(this).inflate(R.layout.tab_custom_view, null);
            TextView textView = customView.findViewById(R.id.tv_title);
            // Page 0's title view becomes tvAuctionTab and each later page's overwrites
            // tvFixedPriceTab, so with more than two pages the last one wins.
            if (i == 0) {
                tvAuctionTab = textView;
            } else {
                tvFixedPriceTab = textView;
            }
            textView.setText(pagerAdapter.getPageTitle(i));
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
    }
}
