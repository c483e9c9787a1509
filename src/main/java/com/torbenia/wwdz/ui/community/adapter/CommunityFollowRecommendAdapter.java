/*
 * Binds recommended users to rows showing an avatar, a nickname and a follow button, and sends
 * follow or unfollow requests from that button. Each RecommendHolder styles the button from the
 * user's followed flag and passes taps to followUser. followUser picks the endpoint from that same
 * flag, flips the flag when the response code is 1001, and redraws the row. A tap on the avatar
 * goes to openShopPage, which opens the user's shop only for a logged-in user. A
 * FollowChangeListener set through setFollowListener is called after each successful HTTP
 * callback, whatever code it carries.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommunityFollowUserModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CommunityFollowRecommendAdapter extends RecyclerArrayAdapter<CommunityRecommendListModel.DataListBean.FollowUserBean> {

    /**
     * Kept for image loading, drawable lookup and routing, both from the holders and from
     * followUser.
     */
    private Context context;
    /**
     * Optional; while it is null, follow changes are not reported.
     */
    private FollowChangeListener followListener;

    public CommunityFollowRecommendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setFollowListener(FollowChangeListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendHolder(parent);
    }

    /**
     * Called from followUser's success callback, including responses whose code is not 1001.
     */
    public interface FollowChangeListener {
        public void onChanged();
    }

    /**
     * One holder per row, inflated from item_follow_recommend. setData runs again each time a
     * recycled row is rebound.
     */
    private class RecommendHolder extends BaseViewHolder<CommunityRecommendListModel.DataListBean.FollowUserBean> {

        private TextView nickText;
        private ImageView avatarView;
        private TextView followButton;

        RecommendHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_recommend);
            nickText = $(R.id.tv_user_nick);
            avatarView = $(R.id.iv_user_avatar);
            followButton = $(R.id.tv_follow);
        }

        @Override
        public void setData(final CommunityRecommendListModel.DataListBean.FollowUserBean user) {
            super.setData(user);
            // A fixed query suffix is appended to the avatar URL before loading.
            ImageLoader.getInstance().loadAvatar(context, user.getAvatar() + "?imageView2/1/w/400/h/400", avatarView);
            nickText.setText(user.getUnick());
            // A followed user gets a grey, non-clickable button with the followed label. Otherwise
            // the button is light-coloured, clickable and uses the share-item background.
            if (user.isIsFollowed()) {
                followButton.setTextColor(Color.parseColor("#B4B4B4"));
                followButton.setText("已关注");
                followButton.setClickable(false);
                followButton.setBackground(context.getResources().getDrawable(R.drawable.shape_followed));
            } else {
                followButton.setTextColor(Color.parseColor("#F7F7F7"));
                followButton.setText("关注");
                followButton.setClickable(true);
                followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_high_return_item_share));
            }

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped, so two requests cannot flip the flag twice.
                    if (ClickFilter.isFastClick()) return;
                    // getAdapterPosition is read at tap time rather than bind time, so the
                    // position stays correct if rows moved since binding.
                    followUser(user, getAdapterPosition());
                }
            });
            // setOnClickListener makes a view clickable again. This line restores the
            // non-clickable state, so a followed user's button ignores taps.
            followButton.setClickable(!user.isIsFollowed());

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id string is converted to an int here; openShopPage discards
                    // negative results.
                    openShopPage(ValueUtils.toInt(user.getShopId()));
                }
            });
        }
    }

    /**
     * The endpoint is chosen from the flag as it is before the request: unfollowed users go to
     * FOLLOW_USER_URL and followed users to UNFOLLOW_USER_URL. Any exception while building or
     * sending the request is only printed.
     */
    private void followUser(final CommunityRecommendListModel.DataListBean.FollowUserBean user, final int position) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            String url = ApiUrls.FOLLOW_USER_URL;
            if (user.isIsFollowed()) {
                url = ApiUrls.UNFOLLOW_USER_URL;
            }

            HttpClient.getInstance().sendRequest(url, params, new ResponseCallback<ResponseData<CommunityFollowUserModel>>() {

                @Override
                public void onSuccess(Response<ResponseData<CommunityFollowUserModel>> response) {
                    // Only code 1001 changes state. The toast checks the flag before it is
                    // flipped, so it appears only when going from unfollowed to followed.
                    if (response.body().getCode() == 1001) {
                        if (!user.isIsFollowed()) {
                            ToastUtils.show("关注成功");
                        }
                        user.setIsFollowed(!user.isIsFollowed());
                        // Redrawing the row runs setData again, which restyles the button from the
                        // flipped flag.
                        notifyItemChanged(position);
                    }
                    if (followListener != null) {
                        followListener.onChanged();
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommunityFollowUserModel>> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openShopPage(int shopId) {

        // Negative ids are ignored and zero passes. For example, shopId "12" becomes 12, which
        // becomes buildShopUrl("12", 1, true).
        if (shopId < 0) return;

        // When the user is not logged in, the tap does nothing.
        if (AccountUtil.isLogin()) {
            String url = AppConfig.buildShopUrl(String.valueOf(shopId), 1, true);
            BusinessRouter.open(context, url, true);
        }

    }

}
