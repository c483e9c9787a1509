/*
 * Shows one goods category as a paged, pull-to-refresh list and passes the item whose send button
 * is tapped to a registered listener. newInstance stores the category, initView reads it and
 * starts the first load, and both refresh and load-more go through loadData, which requests one
 * page and fills the adapter from the reply.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.uikit.model.GoodsListModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.EmptyView;

import java.util.HashMap;
import java.util.Map;

public class GoodsListFragment extends BaseListFragment {

    @BindView(R.id.empty_view)
    EmptyView emptyView;
    /**
     * Sent as the request's type parameter; it stays null if the fragment was created without
     * arguments.
     */
    private String goodsType;
    private GoodsListAdapter adapter;
    private OnGoodsSelectListener listener;

    public static GoodsListFragment newInstance(String goodsType) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initView.
        bundle.putString("param_goods_type", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnGoodsSelectListener {
        void onGoodsSelected(GoodsListModel.DataListBean model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_goods_list_fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        if (getArguments() != null) {
            goodsType = getArguments().getString("param_goods_type");
        }
        initRecyclerView(getRootView(), true, 2);
        // The fragment is passed to the adapter as its more-listener, so reaching the end of the
        // list calls onMoreShow.
        adapter = new GoodsListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Loads the first page right away instead of waiting for a pull gesture.
        onRefresh();
    }

    public GoodsListFragment setOnGoodsSelectListener(OnGoodsSelectListener listener) {
        this.listener = listener;
        return this;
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

    /**
     * isRefresh chooses between replacing the rows and appending to them; the current page index
     * and page size are sent as strings.
     */
    private void loadData(final boolean isRefresh) {
        Map params = new HashMap<>();
        params.put("type", goodsType);
        params.put("pageIndex", listPageIndex + "");
        params.put("pageSize", listPageSize + "");
        HttpClient.getInstance().sendRequest(ApiUrls.GOODS_LIST, params, new ResponseCallback<ResponseData<GoodsListModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<GoodsListModel>> response) {
                // The reply can arrive after the fragment is gone, so no view is touched unless
                // isFragmentEnable passes.
                if (!GoodsListFragment.this.isFragmentEnable()) return;
                if (response.body().dataSuccess()) {
                    if (isRefresh) {
                        emptyView.hide();
                        recyclerView.setRefreshing(false);
                        // A refresh clears the old rows before the new page is added.
                        adapter.removeAll();
                        // An empty first page shows the empty message and returns before stopMore
                        // is reached.
                        if (ValueUtils.isEmpty(response.body().getData().getDataList())) {
                            emptyView.showEmpty("暂无数据");
                            return;
                        }
                    }
                    adapter.addAll(response.body().getData().getDataList());
                    // A page shorter than 20 items is the last one
                    if (response.body().getData().getDataList().size() < 20) {
                        // For example, a load-more reply of 12 items appends them and turns
                        // further loading off, while a reply of exactly 20 leaves it on.
                        adapter.stopMore();
                    }
                } else {
                    // A failed result shows the server message on the empty view, whether the
                    // request was a refresh or a load-more.
                    recyclerView.setRefreshing(false);
                    emptyView.showError(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<ResponseData<GoodsListModel>> response) {
                super.onError(response);
                // Transport errors pass the same fragment check and then show the response
                // message.
                if (!GoodsListFragment.this.isFragmentEnable()) return;
                recyclerView.setRefreshing(false);
                emptyView.showError(response.message());
            }
        });
    }

    private class GoodsListAdapter extends RecyclerArrayAdapter<GoodsListModel.DataListBean> {

        GoodsListAdapter(Context context, OnMoreListener onMoreListener) {
            super(context, onMoreListener);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsHolder(parent);
        }

        private class GoodsHolder extends BaseViewHolder<GoodsListModel.DataListBean> {
            private ImageView imageView;
            private TextView nameView;
            private TextView priceLabelView;
            private TextView priceView;
            private TextView sendView;

            GoodsHolder(ViewGroup parent) {
                super(parent, R.layout.item_im_goods_list);
                imageView = (ImageView) $(R.id.iv_goods_image);
                nameView = (TextView) $(R.id.tv_goods_name);
                priceLabelView = (TextView) $(R.id.tv_goods_price_label);
                priceView = (TextView) $(R.id.tv_goods_price);
                sendView = (TextView) $(R.id.tv_send_goods);
            }

            @Override
            public void setData(final GoodsListModel.DataListBean data) {
                super.setData(data);
                // The image is loaded only when the item has top images, and only the first of
                // them is used.
                if (ValueUtils.isNotEmpty(data.getTopImages())) {
                    ImageLoader.getInstance().loadImage(getContext(), (String) data.getTopImages().get(0), imageView, 6);
                }
                nameView.setText(data.getTitle());
                // Type 3 items show the max price under the current-price label; every other type
                // shows the sale price under the flash-sale label.
                priceLabelView.setText(data.getType() == 3 ? "当前价" : "秒杀价");
                priceView.setText(data.getType() == 3 ? "¥ " + data.getMaxPrice() : "¥ " + data.getSalePrice());
                // Each bind of a recycled row replaces the click listener, so a tap reports this
                // row's data; the listener field is read at click time.
                sendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGoodsSelected(data);
                        }
                    }
                });
            }
        }
    }
}
