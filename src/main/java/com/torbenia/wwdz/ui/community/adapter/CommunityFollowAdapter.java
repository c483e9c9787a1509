/*
 * Binds the community "follow" feed: each row shows a followed user's name, avatar, follow state,
 * intro, fan count and a three-column grid of their videos. HomeFollowViewHolder.setData fills the
 * row and wires the two follow buttons to toggleFollow. toggleFollow posts a follow or unfollow
 * request, flips the user's isFollowed flag on success and redraws the whole list. The redraw
 * sends the change back through setData, which swaps the visible button. Every method first asks
 * PatchProxy whether the call is already handled and skips its own body when it is.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommunityFollowUserModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel.DataListBean.FollowUserBean;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel.DataListBean.FollowUserBean.VideoListBean;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页关注adapter
 */
public class CommunityFollowAdapter extends BaseRecyclerArrayAdapter<CommunityRecommendListModel.DataListBean> implements androidx.lifecycle.LifecycleObserver {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; a supported proxy result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Kept for image loading, the video-grid divider and the child adapters built in setData.
     */
    private Context context;
    /**
     * Optional stats receiver; when non-null it is called on each bind with the row's adapter
     * position and a map holding id, type and sortIndex.
     */
    OnItemStatListener listener;

    public interface OnItemStatListener {
        void onItemStat(int index, Map<String, Object> data);
    }

    public CommunityFollowAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(context, itemClickListener);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A supported proxy result is returned as the holder instead of building one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, 2660, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // Every view type gets the same holder, so the feed has a single row layout.
        return new HomeFollowViewHolder(parent);
    }

    /**
     * Views are looked up once per holder and reused across binds; setData must set every view it
     * changes back to a known state.
     */
    private class HomeFollowViewHolder extends BaseViewHolder<CommunityRecommendListModel.DataListBean> {
        public static ChangeQuickRedirect changeRedirect;
        private TextView followButton;
        private TextView followedButton;
        private TextView fansNumView;
        private ImageView avatarView;
        private ConstraintLayout itemLayout;
        private TextView nameView;
        private TextView introView;
        private RecyclerView videoListView;

        HomeFollowViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_community_follow);
            this.avatarView = $(R.id.iv_head);
            this.nameView = $(R.id.tv_follow_name);
            this.followButton = $(R.id.tv_follow);
            this.itemLayout = $(R.id.item_community_follow);
            this.followedButton = $(R.id.tv_followed);
            this.fansNumView = $(R.id.tv_fans_num);
            this.introView = $(R.id.tv_intro);
            this.videoListView = $(R.id.rv);
        }

        @Override
        public void setData(final CommunityRecommendListModel.DataListBean recommendListBean) {
            if (PatchProxy.proxy(new Object[]{recommendListBean}, this, changeRedirect, false, 2665, new Class[]{CommunityRecommendListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Everything below reads followUser, so a row with no followUser returns without
            // touching its views.
            final FollowUserBean followUser = recommendListBean.getFollowUser();
            if (followUser != null) {
                this.nameView.setText(followUser.getUnick());
                ImageLoader.getInstance().loadAvatar(CommunityFollowAdapter.this.context, followUser.getAvatar(), this.avatarView);
                // Logged-out users always see the follow button whatever isFollowed says; only a
                // logged-in user's flag picks between the two buttons.
                if (!AccountUtil.isLogin()) {
                    this.followButton.setVisibility(View.VISIBLE);
                    this.followedButton.setVisibility(View.GONE);
                } else if (followUser.isIsFollowed()) {
                    this.followButton.setVisibility(View.GONE);
                    this.followedButton.setVisibility(View.VISIBLE);
                } else {
                    this.followButton.setVisibility(View.VISIBLE);
                    this.followedButton.setVisibility(View.GONE);
                }
                // Unfollowing needs a confirmation dialog, while following (the other button)
                // calls toggleFollow at once.
                this.followedButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 2666, new Class[]{View.class}, Void.TYPE).isSupported) {
                            CommonDialog.newInstance().setContent((CharSequence) "是否取消关注？").setConfirmText("确认").setConfirmListener(dialogView -> onUnfollowConfirmed(followUser, dialogView)).setCancelText("取消").show(HomeFollowViewHolder.this.getContext());
                        }
                    }

                    // Runs from the dialog's confirm button; cancelling never reaches
                    // toggleFollow, so the follow state stays as it was.
                    private void onUnfollowConfirmed(FollowUserBean followUserBean, View view) {
                        if (!PatchProxy.proxy(new Object[]{followUserBean, view}, this, changeRedirect, false, 2667, new Class[]{FollowUserBean.class, View.class}, Void.TYPE).isSupported) {
                            CommunityFollowAdapter.this.toggleFollow(followUserBean);
                        }
                    }
                });
                // Posts the follow request with no confirmation; toggleFollow picks the URL from
                // the current isFollowed value.
                this.followButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 2668, new Class[]{View.class}, Void.TYPE).isSupported) {
                            CommunityFollowAdapter.this.toggleFollow(followUser);
                        }
                    }
                });
                // The grid is only set up when the layout leaves it visible, so a hidden grid gets
                // no adapter on this bind.
                if (this.videoListView.getVisibility() == View.VISIBLE) {
                    this.videoListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // Holders are recycled, so without this count check every rebind would stack
                    // another divider onto the same RecyclerView.
                    if (this.videoListView.getItemDecorationCount() == 0) {
                        this.videoListView.addItemDecoration(new RecycleViewDivider(CommunityFollowAdapter.this.context, 0, 20, R.color.white));
                    }
                    // A new child adapter is made on every bind; with a null video list it stays
                    // empty and the grid shows nothing.
                    CommunityFollowChildAdapter adapter = new CommunityFollowChildAdapter(CommunityFollowAdapter.this.context);
                    List<VideoListBean> videoListBeanList = followUser.getVideoList();
                    if (videoListBeanList != null) {
                        adapter.clear();
                        adapter.addAll(videoListBeanList);
                    }
                    this.videoListView.setAdapter(adapter);
                }
                // Builds the stat entry for this row: the shop id, a fixed type of 3 and the
                // position as sortIndex. The map is only handed on when a listener is set.
                if (recommendListBean.getFollowUser() != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", recommendListBean.getFollowUser().getShopId());
                    params.put("type", 3);
                    params.put("sortIndex", getAdapterPosition());
                    if (CommunityFollowAdapter.this.listener != null) {
                        CommunityFollowAdapter.this.listener.onItemStat(getAdapterPosition(), params);
                    }
                }
                // INVISIBLE rather than GONE keeps the intro's space, so rows with and without a
                // description keep the same layout.
                if (!TextUtils.isEmpty(followUser.getDescription())) {
                    this.introView.setVisibility(View.VISIBLE);
                    this.introView.setText(followUser.getDescription());
                } else {
                    this.introView.setVisibility(View.INVISIBLE);
                }
                // For example, a followTotal of 12 shows the fans label followed by 12. A count of
                // zero or less hides the view. The early return stops the hide line below from
                // running.
                if (followUser.getFollowTotal() > 0) {
                    this.fansNumView.setText("粉丝  " + followUser.getFollowTotal());
                    this.fansNumView.setVisibility(View.VISIBLE);
                    return;
                }
                this.fansNumView.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Sends one follow or unfollow request for the given user. The local isFollowed flag changes
     * only after the server replies with code 1001.
     */
    private void toggleFollow(final FollowUserBean followUser) {
        if (!PatchProxy.proxy(new Object[]{followUser}, this, changeRedirect, false, 2662, new Class[]{FollowUserBean.class}, Void.TYPE).isSupported) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("userId", followUser.getUserId());
                String url = ApiUrls.FOLLOW_USER;
                // The current flag chooses the request: followed users get UNFOLLOW_USER and all
                // others get FOLLOW_USER.
                if (followUser.isIsFollowed()) {
                    url = ApiUrls.UNFOLLOW_USER;
                }
                HttpClient.getInstance().post(url, params, new ResponseCallback<ResponseData<CommunityFollowUserModel>>() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<CommunityFollowUserModel>> response) {
                        // Replies with any code other than 1001 leave the flag and the list
                        // unchanged and show no message.
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2663, new Class[]{Response.class}, Void.TYPE).isSupported && response.body().getCode() == 1001) {
                            // The toast is chosen from the old flag, before the flip below, so it
                            // names the action that just succeeded.
                            if (!followUser.isIsFollowed()) {
                                ToastUtil.show("关注成功");
                            } else {
                                ToastUtil.show("已取消关注");
                            }
                            // Flipping the shared bean and then calling notifyDataSetChanged makes
                            // setData swap the buttons on the next bind.
                            followUser.setIsFollowed(!followUser.isIsFollowed());
                            CommunityFollowAdapter.this.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<CommunityFollowUserModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2664, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            // Failures go to the base ResponseCallback handling; the flag stays
                            // unchanged.
                            super.onError(response);
                        }
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while building or posting the request land here; they are
                // logged and the state stays unchanged.
                LogUtil.error("HomeFollowAdapter" + e.getMessage());
            }
        }
    }


}
