/*
 * Binds a section header with a title and an optional more link taken from LiveFollowV2TitleModel.
 * Tapping the link first passes a login check and then opens either a URL or a local route.
 */
package com.torbenia.wwdz.ui.live.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2TitleModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 关注 v2 标题Holder
 *
 */
public class LiveFollowV2TitleHolder extends BaseRViewHolder<Object> {
    private TextView titleText, moreText;
    public LiveFollowV2TitleHolder(ViewGroup parent) {
        super(parent, 2131493734);
        titleText = $(R.id.tv_title);
        moreText = $(2131302038);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof LiveFollowV2TitleModel){
            LiveFollowV2TitleModel model = (LiveFollowV2TitleModel) data;
            // GONE rather than INVISIBLE means the hidden link takes no space, yet its text and
            // listener are still set below.
            moreText.setVisibility(model.isNeedShowMore()?View.VISIBLE:View.GONE);
            moreText.setText(model.getMoreTitle());
            // A new listener is set on each bind and captures this model, so a recycled holder
            // acts on its latest data.
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountUtil.checkLogin()){
                        // The jump URL wins when both are present; if neither is set, or the login
                        // check returns false, the tap does nothing.
                        if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                        } else if (ValueUtils.isNotEmptyText(model.getLocalRoute())) {
                            RouteUtils.navigation(model.getLocalRoute());
                        }
                    }
                }
            });
            titleText.setText(model.getTitle());
        }
    }
}
