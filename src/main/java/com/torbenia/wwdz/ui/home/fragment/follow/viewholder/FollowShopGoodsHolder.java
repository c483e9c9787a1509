/*
 * Renders a followed shop's on-sale module: a header with the shop's identity and follow state, a
 * three-column grid of up to three goods, and a more row showing the count of new goods. setData
 * reads a FollowShopGoodsDto from the entry, builds a ComUserHeadView.HeadData for the header and
 * writes follow changes from the header back into the entry. The more link and the bidding display
 * then use that follow state. A manual unfollow removes the entry from the child adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowShopGoodsItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopGoodsDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 关注-店铺在售模块
 */
public class FollowShopGoodsHolder extends BaseFollowHolder<DataListBean> {

    private RelativeLayout moreLayout;
    private RecyclerView recyclerView;
    private ComUserHeadView headView;
    private FollowShopGoodsItemChildAdapter goodsAdapter;

    private TextView countView;

    /**
     * Holds the DTO of the current bind so the more-row listener reads it at tap time; the null
     * check in onClick covers a bind whose DTO was null, since setData then returns before
     * replacing the listeners.
     */
    private FollowShopGoodsDto shopGoodsDto;

    public FollowShopGoodsHolder(Fragment fragment, ViewGroup itemView) {
        super(itemView, R.layout.item_follow_shop_goods);
        try {
            headView = $(R.id.view_head);
            recyclerView = $(R.id.rv_goods);
            moreLayout = $(R.id.rl_more);
            countView = $(R.id.tv_count);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            goodsAdapter = new FollowShopGoodsItemChildAdapter(getContext(), fragment);
            recyclerView.setAdapter(goodsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean dataListBean) {
        super.setData(dataListBean);
        try {
            shopGoodsDto = (FollowShopGoodsDto) dataListBean.getModuleDtoObject();
            if (shopGoodsDto == null) {
                return;
            }

            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setAvatar(shopGoodsDto.getLogo());
            headData.setLiveFlag(shopGoodsDto.getLiveingFlag());
            headData.setRoomId(shopGoodsDto.getRoomId());
            headData.setName(shopGoodsDto.getShopName());
            headData.setLevel(shopGoodsDto.getShopLevel());
            headData.setTagText(shopGoodsDto.getShopFansCount());
            headData.setTags(shopGoodsDto.getTags());
            headData.setListType(7);
            headData.setFollowed(dataListBean.isFollow());
            headData.setShopId(shopGoodsDto.getShopId());
            headData.setScheme(shopGoodsDto.getUserJumpUrl());
            headData.setCommonTags(shopGoodsDto.getCommonTags());
            headView.setHeadData(headData);

            headView.setOnFollowChangeListener(new ComUserHeadView.OnFollowChangeListener() {
                @Override
                public void onFollowChanged(boolean isFollowed, boolean isHand) {
                    // Storing the new state on the entry keeps later binds and the more-row link
                    // in step with the header.
                    dataListBean.setFollow(isFollowed);
                    // Only a manual unfollow (isHand true, isFollowed false) drops the entry; a
                    // follow, or a change not made by hand, just updates the flag.
                    if (isHand && !isFollowed) {
                        if (null != getChildAdapter()) {
                            getChildAdapter().remove(dataListBean);
                        }
                    }
                }
            });

            // For example, a new amount of 12 shows the row with "12 件", while 0 or a negative
            // value hides it.
            if (shopGoodsDto.getNewAmount() > 0) {
                moreLayout.setVisibility(View.VISIBLE);
                countView.setText(shopGoodsDto.getNewAmount() + " 件");
            } else {
                moreLayout.setVisibility(View.GONE);
            }

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick() || shopGoodsDto == null) {
                        return;
                    }
                    // The middle argument is 1 when the entry is not followed and 0 when it is,
                    // read at click time so a follow change after binding is reflected.
                    WWDZRouterJump.toWebH5(getContext(),
                            WebUrls.getShopUrlWithSuffix(shopGoodsDto.getShopId(),
                                    !dataListBean.isFollow() ? 1 : 0, "&type=1"));
                }
            });

            // Bidding is hidden for followed shops, and the adapter is cleared before adding so
            // goods from a previous bind do not linger.
            goodsAdapter.setHideBidding(dataListBean.isFollow());
            goodsAdapter.setSourcePage(shopGoodsDto.getShopId());
            goodsAdapter.clear();
            // At most three goods are shown: a list of 5 passes items 0 to 2, a list of 2 is
            // passed whole.
            goodsAdapter.addAll(shopGoodsDto.getItemList().size() > 3 ?
                    shopGoodsDto.getItemList().subList(0, 3) : shopGoodsDto.getItemList());
            // The grid is hidden when the item list is empty.
            ViewUtils.setVisible(recyclerView, ValueUtils.isNotEmptyCollection(shopGoodsDto.getItemList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
