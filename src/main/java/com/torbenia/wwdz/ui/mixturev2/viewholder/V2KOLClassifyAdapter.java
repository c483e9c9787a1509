/*
 * Binds a list of KOL user rows using a single view type and one item layout. Each row has a
 * decorated avatar, name, introduction, fan count and follow button. A follow toggle writes the
 * new state back into the row's model, and tapping a row opens the model's jump URL.
 */
package com.torbenia.wwdz.ui.mixturev2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.ui.b2b.view.FollowOrCancelView;
import com.torbenia.wwdz.ui.mixturev2.model.V2KOLClassifyModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

public class V2KOLClassifyAdapter extends BaseRAdapter<V2KOLClassifyModel.KOLUserModel> {

    public V2KOLClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onSetItemViewType(V2KOLClassifyModel.KOLUserModel data, int position) {
        // Every row shares type 0, so all rows reuse the same kind of holder.
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return R.layout.item_v2_kol_classify_list;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, V2KOLClassifyModel.KOLUserModel model, int position) {
        DecorateUserAvatarView decorate_avatar_view = (DecorateUserAvatarView) holder.$(R.id.decorate_avatar_view);
        TextView tvName = (TextView) holder.$(R.id.tvName);
        TextView tvDesc = (TextView) holder.$(R.id.tv_desc);
        TextView tvFansNum = (TextView) holder.$(R.id.tvFansNum);
        FollowOrCancelView mFollowView = (FollowOrCancelView) holder.$(R.id.focusBtn);

        decorate_avatar_view.setBadgeType(2);
        decorate_avatar_view.setAvatarUrl(model.getUserAvatar());
        decorate_avatar_view.setWidthPercent(1.0F);
        decorate_avatar_view.setHeightPercent(1.0F);
        decorate_avatar_view.setIconUrl(model.getTypeImage());
        // load runs last, after the badge type, avatar URL, size percents and icon URL are set on
        // the view.
        decorate_avatar_view.load(this.getContext());

        tvName.setText(model.getUnick());
        tvDesc.setText(model.getKolIntroduce() == null ? "" : model.getKolIntroduce());
        tvFansNum.setText(model.getFansNum());

        mFollowView.setFollowEnabled(false);
        mFollowView.setTrackInfo("KOL", model.getAgentTraceInfo_());
        mFollowView.bind("FACADE_CATEGORY_KOL_LIST", model.getUserId(), model.isWhetherFollow(),

                isFollow -> {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (AccountUtil.checkLogin()) {
                        model.setWhetherFollow(isFollow);
                    }
                });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same quick-click filter as the follow callback. The button name is
                // bound to the view for tracking before the jump URL opens.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                TrackUtil.get().bindButtonName(v, "分类-个人主页");
                VideoSchemeUtil.openUrl(model.getJumpUrl());
            }
        });
    }


}
