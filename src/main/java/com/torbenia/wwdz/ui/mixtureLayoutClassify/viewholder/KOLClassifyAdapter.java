/*
 * Fills each influencer row with avatar, badge icon, name, intro, follower count and a follow
 * button, and opens the account's link when the row is tapped. Every row uses the same layout. The
 * follow button's callback writes the new state back into the row's model, so the state survives
 * when the row is rebound.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.ui.b2b.view.FollowOrCancelView;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.KOLClassifyModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

public class KOLClassifyAdapter extends BaseRAdapter<KOLClassifyModel.KOLUserModel> {

    public KOLClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onBindView(int viewType) {
        return R.layout.item_layout_kol_classify_layout;
    }

    @Override
    protected int onSetItemViewType(KOLClassifyModel.KOLUserModel item, int position) {
        // A single view type, so onBindView always returns the same layout.
        return 0;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, KOLClassifyModel.KOLUserModel user, int position) {
        DecorateUserAvatarView avatarView = (DecorateUserAvatarView) holder.$(R.id.decorate_avatar_view);
        TextView unickView = (TextView) holder.$(R.id.tv_name);
        TextView descView = (TextView) holder.$(R.id.tv_desc);
        TextView fansView = (TextView) holder.$(R.id.tv_fans);
        FollowOrCancelView followView = (FollowOrCancelView) holder.$(R.id.fl_follow);

        // All avatar settings are applied before load, which draws with them.
        avatarView.setBadgeType(2);
        avatarView.setAvatarUrl(user.getUserAvatar());
        avatarView.setWidthPercent(1.0f);
        avatarView.setHeightPercent(1.0f);
        avatarView.setIconUrl(user.getTypeImage());
        avatarView.load(getContext());

        unickView.setText(user.getUnick());
        // A null intro becomes empty text; the name and fan count are set as given.
        descView.setText(user.getKolIntroduce() == null ? "" : user.getKolIntroduce());
        fansView.setText(user.getFansNum());

        followView.setFollowEnabled(false);
        followView.setTrackInfo("KOL", user.getAgentTraceInfo_());
        followView.bind("FACADE_CATEGORY_KOL_LIST", user.getUserId(), user.isWhetherFollow(), new FollowOrCancelView.FollowStatusListener() {
            @Override
            public void onFollowChanged(boolean isFollowed) {
                // The model is updated only when AccountUtil.checkLogin passes; otherwise the
                // stored follow state stays as loaded.
                if (AccountUtil.checkLogin()) {
                    user.setWhetherFollow(isFollowed);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter reports as quick are ignored, with no tracking and no
                // navigation.
                if (ClickFilter.isQuickClick()) {
                    return;
                }

                // The button name is bound to the view before the link opens.
                TrackUtil.get().bindButtonName(v, "分类-个人主页");
                VideoSchemeUtil.openUrl(user.getJumpUrl());
            }
        });
    }
}
