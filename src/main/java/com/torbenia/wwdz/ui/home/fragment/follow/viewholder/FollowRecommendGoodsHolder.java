/*
 * Binds a feed row that shows recommended goods in a horizontal list and lets the user swap in a
 * fresh batch. setData parses the bean's moduleDto JSON into RecommendGoodsDto items and hands
 * them to showGoods. showGoods cancels countdowns on visible item holders, stamps missing system
 * times and replaces the adapter contents. The change button calls loadGoods, which requests page
 * 1 of the recommend-goods endpoint and passes at most three results back through showGoods. One
 * adapter and list view, made in the constructor, serve every bound bean, and the shown list is
 * handed back to the bean with setModuleDto.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowRecommendGoodAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendGoodsDto;
import com.torbenia.wwdz.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:首页关注feed流-推荐商品
 */
public class FollowRecommendGoodsHolder extends BaseFollowHolder<DataListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private FollowRecommendGoodAdapter adapter;
    private TextView changeGoodsView;

    /**
     * Inflates the row layout and wires a horizontal LinearLayoutManager to one adapter that lives
     * as long as this holder; later binds only swap the adapter's items.
     */
    public FollowRecommendGoodsHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_follow_recommend_goods);

        recyclerView = $(R.id.recyclerView);
        changeGoodsView = $(R.id.tv_change_goods);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //横向滚动
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        adapter = new FollowRecommendGoodAdapter(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(DataListBean bean) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns before its own body runs; the same check opens every method and listener below.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5043, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        super.setData(bean);
        try {
            // Null or empty module data goes to showGoods with a null list, which returns at once,
            // so the items and click listener from the previous bind stay in place.
            if (bean == null || TextUtils.isEmpty(bean.getModuleDto())) {
                showGoods(null, bean);
                return;
            }
            List<RecommendGoodsDto> list = JsonUtils.fromJsonList(bean.getModuleDto(), RecommendGoodsDto.class);
            // The listener captures this bean, so a batch fetched by loadGoods is handed to the
            // bean that was bound when the listener was set.
            changeGoodsView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5047, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                   loadGoods(bean);
                }
            });
            showGoods(list, bean);
    } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示商品
     */
    private void showGoods(List<RecommendGoodsDto> list, DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{list, bean}, this, changeQuickRedirect, false, 5044, new Class[]{List.class, DataListBean.class}, void.class).isSupported) {
            return;
        }
        try {
            // A null or empty list changes nothing, so an empty batch never clears goods already
            // on screen.
            if (list == null || list.size() <= 0 || adapter == null) {
                return;
            }
            // Countdowns on attached item holders are stopped before the items are removed, so no
            // timer keeps running for an item that has left the adapter.
            recycleVisibleHolders();
            adapter.removeAll();
            // An item whose systemTime is 0 takes System.currentTimeMillis() at display time,
            // while an item with any nonzero value keeps it.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSystemTime() == 0) {
                    list.get(i).setSystemTime(System.currentTimeMillis());
                }
            }
            // The list, with its stamped times, is handed back to the bean through setModuleDto
            // before the adapter is refilled.
            bean.setModuleDto(list);
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更换一批
     */
    private void loadGoods(DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5045, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        try {
            // Every request asks for page 1 with 10 items, so each tap fetches from the start
            // rather than paging forward.
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", 1);
            params.put("pageSize", 10);
            HttpClient.getInstance().requestWithParams(ApiUrls.FOLLOW_RECOMMEND_GOODS, params, new ResponseCallback<ResponseData<DataListBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<DataListBean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5048, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // Only a response code of 1001 with non-null data is handled; any other code
                    // is ignored with no message.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        DataListBean data = response.body().getData();
                        if (data == null || TextUtils.isEmpty(data.getModuleDto())) {
                            return;
                        }
                        List<RecommendGoodsDto> list = JsonUtils.fromJsonList(data.getModuleDto(), RecommendGoodsDto.class);
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        // Results are capped at three: with 10 returned, items 0, 1 and 2 are
                        // shown; with 2 returned, both are shown as they are.
                        if (list.size() > 3) {
                            List<RecommendGoodsDto> list1 = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                list1.add(list.get(i));
                            }
                            showGoods(list1, bean);
                        } else {
                            showGoods(list, bean);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<DataListBean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5049, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // After the default error handling, the server message is toasted only when
                    // the body exists and its message is non-empty.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                        ToastUtils.show(response.body().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks only the children currently attached to the layout manager, casts each view's holder
     * to RecommendHolder and cancels its countdown; holders not attached at that moment are not
     * visited. Any exception, such as a failed cast, is caught and printed.
     */
    public void recycleVisibleHolders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5046, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (recyclerView == null || adapter == null) return;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View itemView = layoutManager.getChildAt(i);
                FollowRecommendGoodAdapter.RecommendHolder holder = (FollowRecommendGoodAdapter.RecommendHolder) recyclerView.getChildViewHolder(itemView);
                if (holder != null) {
                    holder.cancelCountDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
