/*
 * Shows a paged list of bill entries for one stream type, chosen by the balance value. newInstance
 * stores that value in the arguments, onViewCreated reads it back and loads page 1, and onRefresh
 * and onMoreShow both go through loadBills, whose GET results ListResultHandler applies together
 * with the fragment's empty view.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.BillDetailsAdapter;
import com.torbenia.wwdz.ui.player.model.BillDetailsModel;
import com.torbenia.wwdz.util.ListResultHandler;

public class BillListFragment extends BaseListFragment {
    private BillDetailsAdapter billAdapter;
    /**
     * Starts at 1 but is overwritten from the arguments in onViewCreated; Bundle.getInt gives 0 if
     * the key is absent.
     */
    private int balance = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // balance is read before the first load so the request carries the stream type passed to
        // newInstance.
        balance = getArguments().getInt("balance");
        onRefresh();
    }

    public static BillListFragment newInstance(int balance) {
        BillListFragment fragment = new BillListFragment();
        Bundle b = new Bundle();
        b.putInt("balance", balance);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType(),1);
        billAdapter = new BillDetailsAdapter(getContext(),balance,this);
        recyclerView.setAdapter(billAdapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadBills(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadBills(false);
    }

    private void loadBills(final boolean refresh)
    {
        // listPageIndex and listPageSize come from BaseListFragment; streamType carries balance,
        // so newInstance(2) gives streamType=2.
        String url = ApiUrls.COMMUNITY_CONTENT_PAGE + "?pageIndex="+listPageIndex+"&pageSize=" +
                listPageSize + "&streamType=" + balance;
        HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<ListData<BillDetailsModel>>>() {
            @Override
            public void onSuccess(Response<ResponseData<ListData<BillDetailsModel>>> response) {
                // Passing emptyView lets the handler show the empty or error state itself.
                ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), emptyView, billAdapter, listPageSize);
            }

            @Override
            public void onError(Response response) {
                // A network failure shows the exception's message in the empty view and leaves the
                // list unchanged.
                emptyView.showError(response.getException().getMessage());
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_list;
    }
}
