/*
 * Adapter for recommended users to follow. Each row shows an avatar, a certification icon, a nick,
 * a description and a FollowOrCancelView. The follow view's callback writes the new follow state
 * back into the item, so the row shows the updated state when it is rebound. A row tap must pass
 * ClickFilter and a login check. It then records a tracking name and opens the user's jump URL.
 */
package com.torbenia.wwdz.ui.b2b.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.CommunityInterestModel;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.ui.b2b.view.FollowOrCancelView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class B2BInterestAdapter extends BaseRAdapter<CommunityInterestModel.RecommendUserListDTO> {
    public B2BInterestAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onSetItemViewType(CommunityInterestModel.RecommendUserListDTO item, int position) {
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493123;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder viewHolder, CommunityInterestModel.RecommendUserListDTO item, int position) {
        ImageView rivHead = (ImageView) viewHolder.$(2131297861);
        TextView tvName = (TextView) viewHolder.$(2131302076);
        TextView tvDesc = (TextView) viewHolder.$(R.id.tv_desc);
        FollowOrCancelView tvActionFollow = (FollowOrCancelView) viewHolder.$(2131297465);
        ImageView ivCertificationIcon = (ImageView) viewHolder.$(2131298718);

        tvActionFollow.setTrackInfo("", item.getAgentTraceInfo_());
        // The lambda stores the reported follow state on this item, so later calls to getFollow
        // return it.
        tvActionFollow.bind("FOLLOW_COMMUNITY_LIST", item.getUserId(), item.getFollow(), isUserFollowed -> item.setFollow(isUserFollowed));

        // When getAvatarInfo is non-null, its avatar and icon are used as they are, even if empty.
        // The flat avatar and icon fields are read only when it is null.
        if (item.getAvatarInfo() != null) {
            bindAvatars(rivHead, ivCertificationIcon, item.getAvatarInfo().getAvatar(), item.getAvatarInfo().getIcon());
        } else {
            bindAvatars(rivHead, ivCertificationIcon, item.getAvatar(), item.getIcon());
        }

        tvName.setText(item.getUnick());
        // Empty text is set explicitly so a recycled row does not keep the previous user's
        // description.
        if (ValueUtils.isNotEmptyText(item.getDescription())) {
            tvDesc.setText(item.getDescription());
        } else {
            tvDesc.setText("");
        }
        viewHolder.itemView.setOnClickListener(v -> {
            if (!ClickFilter.isQuickClick()) {
                if (AccountUtil.checkLogin()) {
                    // 跳转个人主页
                    TrackUtil.get().bindButtonName(v, "社区-个人主页");
                    VideoSchemeUtil.openUrl(item.getJumpUrl());
                }
            }
        });
    }

    /**
     * Loads the avatar without animation and without the memory cache, with placeholder and error
     * images cleared. The certification icon view is shown only when iconUrl is non-empty.
     */
    public void bindAvatars(ImageView rivHead, ImageView ivCertificationIcon, String avatar, String iconUrl) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), avatar);
        builder.setDontAnimate(true);
        builder.clearPlaceholderAndError();
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), rivHead);

        // Only visibility depends on iconUrl; the icon load below runs even when the URL is empty.
        ViewUtils.setVisible(ivCertificationIcon, ValueUtils.isNotEmptyText(iconUrl));
        ImageLoader.RequestBuilder iconBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), iconUrl);
        iconBuilder.setSkipMemoryCache(true);
        iconBuilder.clearPlaceholderAndError();
        ImageLoader.load(iconBuilder.build(), ivCertificationIcon);
    }
}
