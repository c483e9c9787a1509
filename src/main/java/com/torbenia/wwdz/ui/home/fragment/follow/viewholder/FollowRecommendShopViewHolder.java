/*
 * Binds a feed row listing recommended shops vertically, with a button that replaces them with a
 * new set. setData keeps the bean in the data field and parses moduleDto into FollowShopNewDto
 * items for the adapter. It also registers a listener that copies the adapter's shop list back to
 * the bean when a follow state changes. The change button runs loadShops, which skips fast repeat
 * taps, requests the recommend-shop endpoint with no parameters and sends the returned list to
 * showShops. showShops refreshes the adapter and writes the list into whichever bean the data
 * field holds when the response arrives.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.RecommendShopAdater;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.JsonUtils;

import java.util.List;

/**
 * description:推荐更多店铺
 */
public class FollowRecommendShopViewHolder extends BaseFollowHolder<DataListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecommendShopAdater adapter;
    private RecyclerView recyclerView;
    private ConstraintLayout rootView;
    private TextView changeUsersView;
    /**
     * Bean from the latest setData; showShops runs from a network callback with no bean argument
     * and writes new lists into this one.
     */
    private DataListBean data;

    public FollowRecommendShopViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_follow_recommend_shop);

        recyclerView = $(R.id.recyclerView);
        rootView = $(R.id.recommend_rootView);
        changeUsersView = $(R.id.tv_change_users);

        adapter = new RecommendShopAdater(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //纵向滚动
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5056, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        super.setData(bean);
        try {
            data = bean;
            // There is no null or empty check here: a null bean ends in the catch below after data
            // has been set, leaving the earlier shops and listeners in place.
            List<FollowShopNewDto> list = JsonUtils.fromJsonList(bean.getModuleDto(), FollowShopNewDto.class);
            if (adapter != null) {
                adapter.setShopList(list);
                // Replaced on every bind and capturing this bean, so follow toggles in the list
                // update the module data of the bean bound here.
                adapter.setListener(new RecommendShopAdater.OnFollowChangedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5059, new Class[0], void.class).isSupported) {
                            return;
                        }
                        List<FollowShopNewDto> list = adapter.getShopList();
                        bean.setModuleDto(list);
                    }
                });
            }
            changeUsersView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5060, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    loadShops();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载店铺列表
     */
    private void loadShops() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5057, new Class[0], void.class).isSupported) {
            return;
        }
        //点击频率过快跳过
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Sent without parameters, and with no onError override, so failures get only
        // ResponseCallback's default handling.
        HttpClient.getInstance().request(ApiUrls.FOLLOW_RECOMMEND_SHOP, new ResponseCallback<ResponseData<List<FollowShopNewDto>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<List<FollowShopNewDto>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5061, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                // No response code is checked. A body whose data is null is skipped.
                if (response.body() != null && response.body().getData() != null) {
                    showShops(response.body().getData());
                }
            }
        });
    }

    /**
     * 显示店铺
     */
    private void showShops(List<FollowShopNewDto> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5058, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // The adapter check guards both steps, so the bean is updated only when the adapter is
        // refreshed as well.
        if (adapter != null) {
            adapter.setShopList(list);
            data.setModuleDto(list);
        }
    }
}
