/*
 * Shows a shop's fans as a paged list under a header, reloaded by refresh and extended when the
 * list end is reached. initView reads the player level and remove flag from the arguments, sets up
 * the adapter, then loads the recommendation header and the first page. loadFans sends pageIndex,
 * pageSize and, once a response has set it, the last follow time as a cursor; on a refresh it
 * posts the follow and exclusive fan counts as event 8031, clears the adapter and shows the empty
 * view when no rows come back. One header view is shared by both responses and added to the
 * adapter once.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.player.model.ShopFansData;
import com.torbenia.wwdz.ui.player.model.ShopFansInfoModel;
import com.torbenia.wwdz.ui.player.service.AuctionListService;
import com.torbenia.wwdz.ui.player.view.FansHeaderView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFansChildFragment extends BaseListFragment {
    /**
     * Filled by both the recommendation load and the fans load; whichever succeeds first adds it
     * as the adapter header.
     */
    private FansHeaderView headerView;

    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    private ShopFansAdapter adapter;

    /**
     * From the arguments, default 0; level 6 selects a different resource id set for the header,
     * and the level goes into the fans request unless removeSpecialFans is true.
     */
    private int playerLevel;
    /**
     * Cursor from the last response; 0 means no cursor is sent, and onRefresh resets it to 0
     * before reloading.
     */
    private long lastFollowTime = 0;
    // 是否需要剔除专属粉丝
    private boolean removeSpecialFans;

    public static ShopFansChildFragment newInstance(int playerLevel, boolean removeSpecialFans) {
        ShopFansChildFragment fragment = new ShopFansChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param_player_level", playerLevel);
        bundle.putBoolean("open_remove_special_fans", removeSpecialFans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_fans_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            playerLevel = getArguments().getInt("param_player_level", 0);
            removeSpecialFans = getArguments().getBoolean("open_remove_special_fans", false);
        }

        initRecyclerView(getRootView(), true, 2);
        headerView = new FansHeaderView(getContext());
        // The fragment is passed as the adapter's more listener, so its onMoreShow loads the next
        // page.
        adapter = new ShopFansAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Header and first page load side by side and neither waits for the other, which is why
        // both success paths check getHeaderCount before adding the header.
        loadRecommendHeader();
        onRefresh();
    }

    private void loadRecommendHeader() {
        Map<String, Object> params = new HashMap<>();
        // Level 6 uses RESOURCE_IDS_151 and every other level RESOURCE_IDS_144; for example
        // playerLevel 3 requests the RESOURCE_IDS_144 set.
        String ids = playerLevel == 6 ? ResourceIds.RESOURCE_IDS_151.getResourceIds() : ResourceIds.RESOURCE_IDS_144.getResourceIds();
        params.put("resourceIds", ids);
        WwdzNet.getInstance().createService(ActivityService.class).resourceRecommendDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<RecommendHeadItemModel>>>(getActivity()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<List<RecommendHeadItemModel>> response) {
                        // Only the first item's detail is used; an empty list or empty first
                        // detail leaves the header untouched.
                        if (ValueUtils.isNotEmptyCollection(response.getData())
                                && ValueUtils.isNotEmptyCollection(response.getData().get(0).getDetail())) {
                            headerView.setData(response.getData().get(0).getDetail());
                            if (adapter.getHeaderCount() == 0) {
                                adapter.addHeader(headerView);
                            }
                        }

                    }
                    // A failure is ignored, and the header then appears only if the fans load adds
                    // it.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<RecommendHeadItemModel>> response) {

                    }
                });
    }

    private void loadFans(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        // userPlayerLevel is sent only while exclusive fans are kept; with removeSpecialFans set
        // the request carries no level.
        if (!removeSpecialFans) {
            params.put("userPlayerLevel", playerLevel);
        }
        // listPageIndex and listPageSize are inherited and read as they stand after the super
        // calls in onRefresh and onMoreShow.
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);
        // Example: after a page whose userInfos carried lastFollowTime 1700, the next page request
        // adds lastFollowTime=1700, while a refresh sends none.
        if (lastFollowTime > 0) {
            params.put("lastFollowTime", lastFollowTime);
        }
        WwdzNet.getInstance().createService(AuctionListService.class).getFansList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ShopFansInfoModel>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ShopFansInfoModel> response) {
                        // A refresh failure stops the spinner and a load-more failure stops the
                        // more footer; views are touched only while isFragmentEnable returns true.
                        if (isFragmentEnable()) {
                            if (isRefresh) {
                                recyclerView.setRefreshing(false);
                            } else {
                                adapter.stopMore();
                            }
                        }
                        // An error shows only when the fragment is enabled and the server gave a
                        // non-empty message; otherwise no error message is shown.
                        if (isFragmentEnable() && response != null && !TextUtils.isEmpty(response.getMessage())) {
                            emptyView.showError(response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ShopFansInfoModel> response) {
                        if (isFragmentEnable()) {
                            // Any success first clears an earlier error or empty state.
                            emptyView.showContent();
                            if (isRefresh) {
                                recyclerView.setRefreshing(false);
                            }
                            ShopFansInfoModel.UserInfosBean userInfosBean = response.getData().getUserInfos();
                            // The header is also filled from the fans response, so it appears even
                            // when the recommendation load failed.
                            headerView.setData(response.getData());
                            if (adapter.getHeaderCount() == 0) {
                                adapter.addHeader(headerView);
                            }
                            // Without userInfos the cursor update, counts event, list clearing and
                            // row adding are all skipped.
                            if (ValueUtils.isNotEmptyObject(userInfosBean)) {
                                lastFollowTime = userInfosBean.getLastFollowTime();
                                if (isRefresh) {
                                    // Only a refresh posts event 8031 with the shop follow count
                                    // and exclusive fan count, so listeners get fresh totals once
                                    // per refresh rather than once per page.
                                    EventMessage<ShopFansData> eventMessage = new EventMessage<>(8031, new ShopFansData(response.getData().getShopFollowCount(),
                                            response.getData().getExclusiveFansCount()));
                                    EventBusUtils.postEvent(eventMessage);
                                    recyclerView.setRefreshing(false);
                                    // Old rows are removed only when the new page arrives, so the
                                    // list is not blank while the request is pending.
                                    adapter.removeAll();
                                    if (ValueUtils.isEmptyCollection(userInfosBean.getDataList())) {
                                        emptyView.showEmpty("暂无数据");
                                        // Returning here skips addAll and stopMore, so an empty
                                        // first page ends with just the empty view.
                                        return;
                                    }
                                }

                                adapter.addAll(userInfosBean.getDataList());
                                // A later page that comes back empty ends load-more.
                                if (ValueUtils.isEmptyCollection(userInfosBean.getDataList())) {
                                    adapter.stopMore();
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting the cursor before loading makes the request start again from the first fan.
        lastFollowTime = 0;
        loadFans(true);
    }


    @Override
    public void onMoreShow() {
        // Load-more keeps lastFollowTime, so the request continues after the last row received.
        super.onMoreShow();
        loadFans(false);
    }

    private static class ShopFansAdapter extends RecyclerArrayAdapter<ShopFansInfoModel.UserInfosBean.DataListBean> {

        ShopFansAdapter(Context context, OnMoreListener listener) {
            super(context, listener);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShopFansViewHolder(parent);
        }

        private static class ShopFansViewHolder extends BaseViewHolder<ShopFansInfoModel.UserInfosBean.DataListBean> {
            private final ImageView avatarView;
            private final TextView nickText;
            private final MemberLevelIcon levelIcon;
            private final TextView orderCountText;
            private final LinearLayout itemLayout;

            ShopFansViewHolder(ViewGroup parent) {
                super(parent, com.example.modelcommon.R.layout.item_fans);
                avatarView = $(com.example.modelcommon.R.id.img_avatar);
                nickText = $(com.example.modelcommon.R.id.txt_nick);
                levelIcon = $(com.example.modelcommon.R.id.memberLevel);
                orderCountText = $(com.example.modelcommon.R.id.txt_order_cound);
                itemLayout = $(com.example.modelcommon.R.id.layout);


            }

            @Override
            public void setData(ShopFansInfoModel.UserInfosBean.DataListBean data) {
                super.setData(data);
                // Any exception while filling a row is printed and swallowed, so a bad item leaves
                // that row partly filled instead of stopping the list.
                try {
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAvatar());
                    builder.setDontAnimate(true);
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), avatarView);

                    nickText.setText(data.getUnick());
                    levelIcon.setData(data.getLevel());
                    // For example a commission order count of 5 shows "已购买 5 单".
                    orderCountText.setText("已购买 " + data.getCommissionOrderCount() + " 单");

                    // Rows with isShopFollowAdd get the color_FDF8EE background and all others are
                    // set back to white, which matters because holders are reused for other items.
                    if (data.isShopFollowAdd()) {
                        itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_FDF8EE));
                    } else {
                        itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
