/*
 * Fills the seven @BindView fields of a LiveNewFansRankingFragment in its constructor, finding
 * each id in the source through ButterKnife's Finder and casting it to the field type.
 * findRequiredViewAsType throws when an id is missing or of another type, so the layout must hold
 * all seven views, all three podium views included.
 */
package com.torbenia.wwdz.ui.live.fans.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.fans.view.LiveFansHolderView;
import com.torbenia.wwdz.ui.live.fans.view.LiveNewFansRankingTopView;

public class LiveNewFansRankingFragmentUnbinder<T extends LiveNewFansRankingFragment> implements Unbinder {
  public LiveNewFansRankingFragmentUnbinder(T target, Finder finder, Object source) {
    target.holderView = finder.findRequiredViewAsType(source, R.id.holder_view, "field 'holderView'", LiveFansHolderView.class);
    target.fansRankingTopView02 = finder.findRequiredViewAsType(source, R.id.fans_ranking_top_view_02, "field 'fansRankingTopView02'", LiveNewFansRankingTopView.class);
    // Top view 02 is bound before 01; the order has no effect, since each id goes to its own
    // field.
    target.fansRankingTopView01 = finder.findRequiredViewAsType(source, R.id.fans_ranking_top_view_01, "field 'fansRankingTopView01'", LiveNewFansRankingTopView.class);
    target.fansRankingTopView03 = finder.findRequiredViewAsType(source, R.id.fans_ranking_top_view_03, "field 'fansRankingTopView03'", LiveNewFansRankingTopView.class);
    target.rvFansRankingList = finder.findRequiredViewAsType(source, R.id.rv_fans_ranking_list, "field 'rvFansRankingList'", RecyclerView.class);
    target.tvNoMoreTips = finder.findRequiredViewAsType(source, R.id.tv_no_more_tips, "field 'tvNoMoreTips'", TextView.class);
    target.tvEmptyTips = finder.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
