/*
 * Renders a followed shop's news module: a header for the shop, a description, and a three-column
 * grid filled through FollowShopNewsItemChildAdapter. setData reads a FollowShopNewsDto from the
 * entry and builds the header data. It writes follow changes back to the entry and hands the shop
 * id and item list to the adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowShopNewsItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewsDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;

public class FollowShopNewsHolder extends BaseFollowHolder<DataListBean> {

    private ComUserHeadView headView;
    private TextView descriptionView;
    private RecyclerView recyclerView;
    private FollowShopNewsItemChildAdapter newsAdapter;

    /**
     * Set on every bind; a null DTO makes setData return early, leaving the header, text and grid
     * as the previous entry left them.
     */
    private FollowShopNewsDto newsDto;

    public FollowShopNewsHolder(Fragment fragment, ViewGroup itemView) {
        super(itemView, R.layout.item_follow_shop_news);
        try {
            headView = $(R.id.view_head);
            descriptionView = $(R.id.tv_title);
            recyclerView = $(R.id.rv_new);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            // The adapter gets the fragment's context rather than getContext(); if construction
            // fails here the field stays null, which the check in setData allows for.
            newsAdapter = new FollowShopNewsItemChildAdapter(fragment.getContext());
            recyclerView.setAdapter(newsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean dataListBean) {
        super.setData(dataListBean);
        try {
            newsDto = (FollowShopNewsDto) dataListBean.getModuleDtoObject();
            if (newsDto == null) {
                return;
            }

            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setAvatar(newsDto.getLogo());
            headData.setLiveFlag(newsDto.getLiveingFlag());
            headData.setRoomId(newsDto.getRoomId());
            headData.setName(newsDto.getShopName());
            headData.setDesc(newsDto.getSnapshotDateStr());
            headData.setListType(3);
            headData.setFollowed(dataListBean.isFollow());
            headData.setShopId(newsDto.getShopId());
            headView.setHeadData(headData);

            headView.setOnFollowChangeListener(new ComUserHeadView.OnFollowChangeListener() {
                @Override
                public void onFollowChanged(boolean isFollowed, boolean isHand) {
                    // Keeps the entry's follow flag in step with the header; a manual unfollow
                    // also removes the entry from the child adapter when one is set.
                    dataListBean.setFollow(isFollowed);
                    if (isHand && !isFollowed) {
                        if (null != getChildAdapter()) {
                            getChildAdapter().remove(dataListBean);
                        }
                    }
                }
            });

            // An empty description clears the text from the previous bind.
            String description = newsDto.getDescription();
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            } else {
                descriptionView.setText("");
            }

            if (newsAdapter != null) {
                // The shop id goes to the adapter together with the items, and bidding is hidden
                // when the shop is followed; an exception earlier in setData skips both calls.
                newsAdapter.refreshItems(newsDto.getShopId(), newsDto.getItemList());
                newsAdapter.setHideBidding(dataListBean.isFollow());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
