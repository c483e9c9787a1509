/*
 * Lists lottery draws for one tab, in pages. The tab name and user type come from the arguments.
 * The tab name is matched against string resources to get a status of -1, 0 or 1. Both values set
 * the adapter's display state and are sent as string query parameters on each paged request.
 * Successful responses go to ListResultHandler with the refresh flag and page size, and failures
 * show the exception message in the empty view.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.adapter.LotteryDrawAdapter;
import com.torbenia.wwdz.ui.player.model.LotteryDrawModel;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽奖清单
 */
public class LotteryDrawFragment extends BaseListFragment implements RecyclerArrayAdapter.OnMoreListener {
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;

    private String tabName;
    private int status;
    private int userType;

    private LotteryDrawAdapter adapter;

    /**
     * payStatus is stored as the tab name, which initArguments later maps to a status. It must
     * equal one of the un_start or in_progress strings to avoid status 1.
     */
    public static LotteryDrawFragment newInstance(String payStatus, int userType) {
        LotteryDrawFragment lotteryDrawFragment = new LotteryDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", payStatus);
        // The key "uesr_type" must stay spelled exactly as in initArguments, or the user type is
        // read as 0.
        bundle.putInt("uesr_type", userType);
        lotteryDrawFragment.setArguments(bundle);
        return lotteryDrawFragment;
    }


    @Override
    public void initView(Bundle bundle) {
        initView();
    }

    private void initView() {
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        // The adapter gets this fragment as its more listener, and that listener triggers
        // onMoreShow for the next page.
        adapter = new LotteryDrawAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Must run before setDisplayState and onRefresh, since both use status and userType,
        // which are 0 until then.
        initArguments();
        adapter.setDisplayState(status, userType);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }

    private void loadData(boolean refresh) {
        // All values are sent as strings. For example, status -1 on page index 1 sends "-1" and
        // "1".
        Map<String, String> parms = new HashMap<>();
        parms.put("status", String.valueOf(status));
        parms.put("pageIndex", String.valueOf(listPageIndex));
        parms.put("pageSize", String.valueOf(listPageSize));
        parms.put("type", String.valueOf(userType));
        HttpClient.getInstance().getWithParams(ApiUrls.LOTTERY_DRAW_LIST, parms, new ResponseCallback<ResponseData<ListData<LotteryDrawModel>>>() {
            @Override
            public void onSuccess(Response<ResponseData<ListData<LotteryDrawModel>>> response) {
                ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), emptyView, adapter, listPageSize);
            }

            @Override
            public void onError(Response<ResponseData<ListData<LotteryDrawModel>>> response) {
                // An error is shown only if the empty view exists. The text is the message of the
                // response exception.
                if (emptyView != null) {
                    emptyView.showError(response.getException().getMessage());
                }
            }
        });
    }

    private void initArguments() {
        // If no tab name was given, the in_progress string is used, so status becomes 0.
        tabName = getArguments().getString("tab_name", getString(R.string.in_progress));
        // The match is exact against localized strings. Any tab name that is neither un_start nor
        // in_progress, including an unknown one, becomes status 1.
        if (tabName.equals(getString(R.string.un_start))) {
            status = -1;
        } else if (tabName.equals(getString(R.string.in_progress))) {
            status = 0;
        } else {
            status = 1;
        }
        // A missing user type reads as 0.
        userType = getArguments().getInt("uesr_type");

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_lottery_draw;
    }
}
