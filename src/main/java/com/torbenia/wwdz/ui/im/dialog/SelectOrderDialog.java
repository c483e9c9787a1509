/*
 * Bottom sheet listing the orders of the current chat session. initView sends the session id and
 * type from ChatManagerKit and passes the returned model to handleDialogTitle. When the model's
 * isShowTab flag is set, the sheet shows a two-label header with two order pages and restyles the
 * labels whenever the page changes. Otherwise it shows a single buyer title with one page. Tapping
 * either label switches the pager, and tv_close dismisses the sheet. A failed request, or a
 * response with null data, shows a toast and closes the sheet.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.im.adapter.IMTabPagerAdapter;
import com.torbenia.wwdz.ui.im.fragment.OrderListFragment;
import com.torbenia.wwdz.ui.im.model.OrderListModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SimplePageChangeListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.example.modelcommon.R;

public class SelectOrderDialog extends WwdzBaseBottomDialog {
    /**
     * Filled only in handleDialogTitle: two fragments in tab mode, one otherwise. The adapter
     * reads this list directly.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.order_list_pager)
    ViewPager orderListPager;

    @BindView(R.id.tv_buyer_title)
    TextView tvBuyerTitle;

    @BindView(R.id.tv_close)
    TextView tvClose;

    @BindView(R.id.ll_seller_title)
    LinearLayout llSellerTitle;

    @BindView(R.id.tv_mine_sell)
    TextView tvMineSell;

    @BindView(R.id.tv_mine_buy)
    TextView tvMineBuy;

    @Override
    public int getLayoutId() {
        return 2131493274;
    }

    /**
     * Adds fragments without clearing the list, so it expects one call per response.
     */
    private void handleDialogTitle(OrderListModel data) {
        // Tab mode: the buyer title is hidden and the seller header row is shown.
        if (data.isShowTab()) {
            tvBuyerTitle.setVisibility(View.GONE);
            llSellerTitle.setVisibility(View.VISIBLE);
            // Page order matters. Index 0 holds newInstance(true) and pairs with tvMineSell; index
            // 1 holds newInstance(false) and pairs with tvMineBuy. onViewClicked and the page
            // listener both rely on this mapping.
            fragmentList.add(OrderListFragment.newInstance(true));
            fragmentList.add(OrderListFragment.newInstance(false));
            orderListPager.setAdapter(new IMTabPagerAdapter(getChildFragmentManager(), new IMTabPagerAdapter.PagerItemProvider() {
                @Override
                public Fragment getFragment(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public CharSequence getTabTitle(int position) {
                    // Titles are empty because the header labels, not the pager, show which page
                    // is active.
                    return "";
                }
            }));
            // Runs only when the page changes, so the starting style of the two labels comes from
            // the layout. The selected label becomes 16dp, dark and bold; the other becomes 14dp,
            // grey and normal.
            orderListPager.addOnPageChangeListener(new SimplePageChangeListener(){
                @Override
                public void onPageSelected(int i) {
                    // Index 0 styles the sell label as active. Any other index, which in tab mode
                    // can only be 1, styles the buy label as active.
                    if (i == 0){
                        tvMineSell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tvMineSell.setTextColor(Color.parseColor("#2E333B"));
                        tvMineSell.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvMineBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tvMineBuy.setTextColor(Color.parseColor("#96999D"));
                        tvMineBuy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }else {
                        tvMineSell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tvMineSell.setTextColor(Color.parseColor("#96999D"));
                        tvMineSell.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvMineBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tvMineBuy.setTextColor(Color.parseColor("#2E333B"));
                        tvMineBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            });
        } else {
            // Single-page mode: one fragment built with false, and no page listener is needed
            // because nothing switches.
            tvBuyerTitle.setVisibility(View.VISIBLE);
            llSellerTitle.setVisibility(View.GONE);
            fragmentList.add(OrderListFragment.newInstance(false));
            orderListPager.setAdapter(new IMTabPagerAdapter(getChildFragmentManager(), new IMTabPagerAdapter.PagerItemProvider() {
                @Override
                public Fragment getFragment(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public CharSequence getTabTitle(int position) {
                    return "";
                }
            }));
        }
    }

    public static SelectOrderDialog newInstance() {
        return new SelectOrderDialog();
    }

    @Override
    protected int getDialogHeight() {
        // Same sizing rule as the goods sheet: 60% of the screen width, so a 720 px wide screen
        // gives 432 px.
        return (int) (ViewUtil.getScreenWidth() * 0.6);
    }

    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        // The query is scoped to whichever chat ChatManagerKit reports as current when the sheet
        // opens.
        params.put("sessionId", ChatManagerKit.getInstance().getChatId());
        params.put("sessionType", ChatManagerKit.getInstance().getSessionType());
        WwdzNet.getInstance().createService(IMApiService.class)
                .getOrderList(params).subscribe(new WwdzObserver<WwdzNetResponse<OrderListModel>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<OrderListModel> errorResponse) {
                ToastUtil.showErrorToast(errorType, errorResponse);
                close();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<OrderListModel> response) {
                // Null data is handled like a failure: the server message is shown and the sheet
                // closes, so no empty pager remains.
                if (response.getData() != null) {
                    handleDialogTitle(response.getData());
                } else {
                    ToastUtil.showToastMessage(response.getMessage());
                    close();
                }
            }
        });
    }


    @OnClick({R.id.tv_mine_sell, R.id.tv_mine_buy, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                close();
                break;
            case R.id.tv_mine_sell:
                // Changing the current item fires onPageSelected in tab mode, which restyles the
                // labels, so clicks and swipes produce the same look.
                orderListPager.setCurrentItem(0);
                break;
            case R.id.tv_mine_buy:
                orderListPager.setCurrentItem(1);
                break;
        }
    }
}
