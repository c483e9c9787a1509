/*
 * Binds ranking rows with an avatar, rank number, nickname, score, fans-level badge and user-level
 * image. Rank and score share a typeface. The avatar loads without animation and skips the memory
 * cache. The divider is hidden on the last row. Any exception is printed and swallowed, and the
 * row keeps whatever was bound before it.
 */
package com.torbenia.wwdz.ui.live.fans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansRankModel;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;

public class LiveNewFansRankingListAdapter extends BaseQuickAdapter<LiveFansRankModel, BaseViewHolder> {

    public LiveNewFansRankingListAdapter() {
        super(2131493745, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveFansRankModel item) {
        try {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getUserAvatar());
            requestBuilder.setDontAnimate(true);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), (ImageView) helper.getView(R.id.riv_user_avatar));

            // Ranking and score are turned into strings by concatenation, so setText shows the
            // number instead of treating it as a resource id.
            helper.setText(R.id.tv_ranking, item.getRanking() + "");
            helper.setText(R.id.tv_user_name, item.getUserNick());
            helper.setText(R.id.tv_score, item.getScore() + "");
            // The divider is shown on every row but the last. With 10 items, only layout position
            // 9 hides it.
            helper.setVisible(R.id.line, helper.getLayoutPosition() != mData.size() - 1);
            ((ImageView) helper.getView(R.id.iv_fans_level)).setImageDrawable(FansLevelUtils.getGradeDrawable(item.getUserLevel()));
            ((ImageView) helper.getView(R.id.iv_fans_level)).setImageLevel(item.getUserLevel());
            ((TextView) helper.getView(R.id.tv_ranking)).setTypeface(ViewUtil.getBrownRegularTypeface());
            ((TextView) helper.getView(R.id.tv_score)).setTypeface(ViewUtil.getBrownRegularTypeface());
            ((ImageView) helper.getView(R.id.iv_user_level)).setImageResource(2131232970);
            ((ImageView) helper.getView(R.id.iv_user_level)).setImageLevel(item.getLevel());
        } catch (Exception e) {
            // A failure in any step above stops the rest of the bind for this row only; the list
            // keeps binding other rows.
            e.printStackTrace();
        }
    }
}
