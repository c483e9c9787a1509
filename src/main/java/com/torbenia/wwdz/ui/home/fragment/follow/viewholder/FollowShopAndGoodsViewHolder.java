/*
 * Binds a followed-shop row. It parses the item's module payload from JSON into a shop record,
 * fills the header view with the shop's identity, follow state, live flag and description, and
 * hands the shop to a horizontally scrolling child adapter. The header's follow listener writes
 * the new follow state back into the shop record and the list item. When the user unfollows, the
 * listener also removes the item from the enclosing adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowShopAndGoodsAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;
import com.torbenia.wwdz.util.JsonUtils;

public class FollowShopAndGoodsViewHolder extends BaseFollowHolder<DataListBean> {

    /**
     * PatchProxy.proxy checks this static hook field. When an installed patch reports the call as
     * supported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ComUserHeadView headView;
    private RecyclerView recyclerView;
    private FollowShopAndGoodsAdapter adapter;

    /**
     * The single child adapter and its horizontal layout manager are created once per holder. Each
     * bind only feeds that adapter new data and never replaces it.
     */
    public FollowShopAndGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_follow_shop_and_goods);
        headView = (ComUserHeadView) $(R.id.headView);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        adapter = new FollowShopAndGoodsAdapter(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(DataListBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5069, new Class[]{DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base setData runs before parsing, so it still runs when the payload yields no shop.
        super.setData(item);
        try {
            FollowShopDto shop = JsonUtils.fromJson(item.getModuleDto(), FollowShopDto.class);
            // A null parse result returns early, so the header and child adapter keep whatever an
            // earlier bind gave them.
            if (shop == null) {
                return;
            }
            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setFollowed(item.isFollow());
            headData.setShopId(shop.getShopId());
            headData.setUserId(shop.getUserId());
            headData.setAvatar(shop.getLogo());
            headData.setName(shop.getShopName());
            headData.setLiveFlag(shop.getLiveingFlag());
            headData.setRoomId(shop.getRoomId());
            headData.setDesc(shop.getDescription());
            headView.setHeadData(headData);
            // Each bind installs a new listener that captures that bind's shop and item.
            headView.setOnFollowChangeListener(new ComUserHeadView.OnFollowChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFollowChanged(boolean isFollow, boolean isCallback) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5070, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    shop.setFollow(isFollow);
                    // The updated shop object is stored back on the item, so its payload carries
                    // the new follow flag.
                    item.setModuleDto(shop);
                    item.setFollow(isFollow);
                    // Only an unfollow removes the row from the enclosing adapter; a follow just
                    // updates the flags.
                    if (!isFollow && getChildAdapter() != null) {
                        getChildAdapter().remove(item);
                    }
                }
            });
            if (adapter != null) {
                adapter.setShop(shop);
                // The child adapter's from-other-page flag is taken from the item's follow state.
                adapter.setFromOtherPage(item.isFollow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
