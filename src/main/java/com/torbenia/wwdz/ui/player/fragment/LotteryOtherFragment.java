/*
 * Lists lottery draws for one user type under two status tabs that are switched by the two text
 * views. Each switch updates the status and the adapter's display state, then reloads through
 * onRefresh. Requests go to drawPriceMyList with status, page, page size and type sent as strings.
 * Successful responses are wrapped in a ResponseData with code 1001 so that ListResultHandler can
 * apply them as a refresh or an append.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.order.adapter.LotteryDrawAdapter;
import com.torbenia.wwdz.ui.player.model.LotteryDrawModel;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class LotteryOtherFragment extends BaseListFragment {
  
    @BindView(R.id.txt_doing)
    TextView doingTxt;
    @BindView(R.id.txt_done)
    TextView doneTxt;

    private LotteryDrawAdapter adapter;
    private int status = 0; // 0,进行中；1,已开奖
    /**
     * Read from the "uesr_type" argument in initView and sent as the "type" parameter.
     */
    private int userType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lottery_list;
    }

    @Override
    public String getPageTitle() {
        return "\u5176\u4ed6";
    }

    @Override
    protected void initView(Bundle bundle) {
        // The first tab starts selected to match the initial status 0.
        doingTxt.setSelected(true);
        doingTxt.setFocusable(true);
        doingTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doingTxt.setSelected(true);
                doneTxt.setSelected(false);
                // Status is set before onRefresh so the new request carries it. The adapter's
                // display state follows the status on each switch.
                status = 0;
                adapter.setDisplayState(status, userType);
                onRefresh();
            }
        });

        doneTxt.setSelected(false);
        doneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneTxt.setSelected(true);
                doingTxt.setSelected(false);
                status = 1;
                adapter.setDisplayState(status, userType);
                onRefresh();
            }
        });

        // getArguments is read without a null check, so the fragment must be created through
        // newInstance, which sets the arguments.
        userType = getArguments().getInt("uesr_type");
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        adapter = new LotteryDrawAdapter(getContext(), this);
        // Whether custom messages are shown follows the "removeSpecialFans" config switch, which
        // defaults to false.
        adapter.setCustomMessageEnabled(WwdzConfigHelper.switchEnable("removeSpecialFans", false));
        recyclerView.setAdapter(adapter);
        // The display state is set before the first request so that rows render for status 0.
        adapter.setDisplayState(status, userType);
        onRefresh();
    }

    private void loadLotteryList(boolean isFefresh) {
        Map<String, Object> paramMap = new HashMap<>();
        // Every parameter, including the numbers, is sent as a string.
        paramMap.put("status", String.valueOf(status));
        paramMap.put("pageIndex", String.valueOf(listPageIndex));
        paramMap.put("pageSize", String.valueOf(listPageSize));
        paramMap.put("type", String.valueOf(userType));
        WwdzNet.getInstance().createService(ActivityService.class).drawPriceMyList(paramMap).subscribe(new WwdzObserver<WwdzNetResponse<ListData<LotteryDrawModel>>>(getActivity()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<LotteryDrawModel>> response) {
                // An error is shown only when the response carries a non-empty message. Otherwise
                // the empty view is left as it was.
                if (emptyView != null && response != null && !TextUtils.isEmpty(response.getMessage())) {
                    emptyView.showError(response.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ListData<LotteryDrawModel>> response) {
                ResponseData<ListData<LotteryDrawModel>> responseData = new ResponseData<>();
                // Code 1001 is set whatever the server response contains, so ListResultHandler
                // treats every success callback the same way.
                responseData.setCode(1001);
                responseData.setData(response.getData());
                ListResultHandler.getInstance().applyListResultSimple(isFefresh, responseData, emptyView, adapter, listPageSize);
            }
        });
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadLotteryList(false);
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then page data is requested with the refresh flag set.
        super.onRefresh();
        loadLotteryList(true);
    }

    /**
     * Stores userType under "uesr_type", the key that initView reads back.
     */
    public static LotteryOtherFragment newInstance(int userType) {
        LotteryOtherFragment fragment = new LotteryOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uesr_type", userType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
