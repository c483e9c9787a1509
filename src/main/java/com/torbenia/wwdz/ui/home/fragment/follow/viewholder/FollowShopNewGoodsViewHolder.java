/*
 * Binds a followed-shop row that shows new goods. It parses the item's JSON module payload into a
 * shop record kept in a field, fills the header with the shop and its snapshot date, and shows the
 * shop description above a three-column grid of goods. The same field feeds the header's follow
 * listener, the goods adapter and createTrackBean. Tracking therefore returns null until a bind
 * has stored a shop. Unfollowing through the header removes the item from the enclosing adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowShopNewAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;
import com.torbenia.wwdz.util.JsonUtils;

/**
 * The base class is used as a raw type, so setData and getTrackBean receive Object and cast it to
 * DataListBean themselves.
 */
public class FollowShopNewGoodsViewHolder extends BaseFollowHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ComUserHeadView headView;
    private TextView shopContentView;
    private RecyclerView goodsRecyclerView;
    private FollowShopNewAdapter goodsAdapter;
    /**
     * This holds the shop parsed by the most recent bind. A failed parse leaves the previous value
     * in place.
     */
    private FollowShopNewDto shopDto;

    public FollowShopNewGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_follow_shop_new);
        headView = (ComUserHeadView) $(R.id.head_view);
        shopContentView = (TextView) $(R.id.tv_shop_content);
        goodsRecyclerView = (RecyclerView) $(R.id.goods_image_recyleview);
        goodsAdapter = new FollowShopNewAdapter(getContext());
        // Goods thumbnails are laid out three per row.
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void setData(Object item) {
        bindShop((DataListBean) item);
    }

    @Override
    public ListTrackBean getTrackBean(Object item) {
        return createTrackBean((DataListBean) item);
    }

    public ListTrackBean createTrackBean(DataListBean item) {
        // When a hot patch supports this call, its result is returned in place of the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5071, new Class[]{DataListBean.class}, ListTrackBean.class);
        if (result.isSupported) {
            return (ListTrackBean) result.result;
        }
        // With no shop bound yet, no tracking record is produced.
        if (shopDto == null) {
            return null;
        }
        ListTrackBean listTrackBean = new ListTrackBean();
        // The numeric shop id becomes a string by concatenation, so an id of 42 is stored as "42".
        listTrackBean.setId(shopDto.getShopId() + "");
        // This holder uses type 3; the live-room holder uses type 4.
        listTrackBean.setType(3);
        listTrackBean.setSortIndex(getDataPosition());
        return listTrackBean;
    }

    public void bindShop(DataListBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5072, new Class[]{DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base setData runs inside the patch check but before the try block, so it is not
        // covered by the catch.
        super.setData(item);
        try {
            shopDto = JsonUtils.fromJson(item.getModuleDto(), FollowShopNewDto.class);
            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setFollowed(item.isFollow());
            headData.setShopId(shopDto.getShopId());
            headData.setAvatar(shopDto.getLogo());
            headData.setName(shopDto.getShopName());
            headData.setRoomId(shopDto.getRoomId());
            headData.setLiveFlag(shopDto.getLiveingFlag());
            // The header's description slot gets the snapshot date. The shop description goes to
            // the content text view below instead.
            headData.setDesc(shopDto.getSnapshotDateStr());
            headData.setUserId(shopDto.getUserId());
            headView.setHeadData(headData);
            headView.setOnFollowChangeListener(new ComUserHeadView.OnFollowChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFollowChanged(boolean isFollow, boolean isCallback) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5073, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener reads the shopDto field when the callback fires, not a value
                    // captured at bind time.
                    shopDto.setFollow(isFollow);
                    item.setModuleDto(shopDto);
                    item.setFollow(isFollow);
                    if (!isFollow && getChildAdapter() != null) {
                        getChildAdapter().remove(item);
                    }
                }
            });

            String description = shopDto.getDescription();
            // An empty description leaves the text view's previous text unchanged.
            if (!TextUtils.isEmpty(description)) {
                shopContentView.setText(description);
            }
            if (goodsAdapter != null) {
                goodsAdapter.setShop(shopDto);
                // The goods adapter's from-other-page flag mirrors the item's follow state.
                goodsAdapter.setFromOtherPage(item.isFollow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
