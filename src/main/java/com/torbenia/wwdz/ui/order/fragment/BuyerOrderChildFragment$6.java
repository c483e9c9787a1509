/*
 * Takes the response of an order-count request and fills the horizontal count strip of a
 * BuyerOrderChildFragment. It reads and writes that fragment's package-level fields (rvTitleCount,
 * countAdapter, queryKey, queryValue), so the fragment field must be set before any callback runs.
 * The first non-empty response builds the adapter, its click listener and a horizontal
 * LinearLayoutManager. Later responses only replace the adapter's items. Tapping a count stores
 * that item's value and query key on the fragment and calls its onRefresh, which reloads the order
 * list with those filters.
 */
package com.torbenia.wwdz.ui.order.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.order.adapter.SellerOrderCountAdapter;
import com.torbenia.wwdz.ui.order.model.SellerOrderCountBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class BuyerOrderChildFragment$6 extends WwdzObserver<WwdzNetResponse<SellerOrderCountBean>> {
    /**
     * The fragment whose views and filter fields this observer updates. Nothing in this class
     * assigns it, so it must be non-null before onSuccess runs.
     */
    BuyerOrderChildFragment fragment;

    protected BuyerOrderChildFragment$6() {
        super(null);
    }

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<SellerOrderCountBean> sellerOrderCountBeanWwdzNetResponse) {

    }

    @Override
    public void onSuccess(WwdzNetResponse<SellerOrderCountBean> sellerOrderCountBeanWwdzNetResponse) {

        // A null response, null data or an empty count list each hide the strip and return. The
        // existing adapter contents are left untouched.
        if(sellerOrderCountBeanWwdzNetResponse==null||sellerOrderCountBeanWwdzNetResponse.getData()==null||ValueUtils.isEmptyCollection(sellerOrderCountBeanWwdzNetResponse.getData().getCount())){
            ViewUtils.setVisible(fragment.rvTitleCount,false);
            return;
        }
        ViewUtils.setVisible(fragment.rvTitleCount,true);
        // Only the first non-empty response creates the adapter and sets the layout manager and
        // listener. After that the same adapter is reused and only its data changes.
        if(fragment.countAdapter==null){
            fragment.countAdapter = new SellerOrderCountAdapter(fragment.getContext());
            fragment.countAdapter.addAll(sellerOrderCountBeanWwdzNetResponse.getData().getCount());
            fragment.countAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes getAllData as the adapter holds it at tap time, which
                    // the else branch below may have replaced since the listener was attached.
                    fragment.countAdapter.setSelectedPosition(position);
                    fragment.queryValue = fragment.countAdapter.getAllData().get(position).getValue();
                    fragment.queryKey =  fragment.countAdapter.getAllData().get(position).getQueryKey();
                    // onRefresh resets the page index to 1 before loading, so the filtered list
                    // starts again from the top.
                    fragment.onRefresh();
                }
            });
            fragment.rvTitleCount.setLayoutManager(new LinearLayoutManager(fragment.getContext(),LinearLayoutManager.HORIZONTAL,false));
            fragment.rvTitleCount.setAdapter(fragment.countAdapter);
        }else{
            // Clearing first keeps counts from earlier responses from piling up ahead of the new
            // ones.
            fragment.countAdapter.clear();
            fragment.countAdapter.addAll(sellerOrderCountBeanWwdzNetResponse.getData().getCount());
        }

    }
}
