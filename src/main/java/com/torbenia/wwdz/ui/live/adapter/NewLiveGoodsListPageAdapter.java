/*
 * Feeds a ViewPager2 with one NewLiveGoodsListFragment per RankConfig. rankType and activityCode
 * are read only when createFragment runs, so the setters must be called before pages are created,
 * and pages that already exist keep the values they were built with.
 */
package com.torbenia.wwdz.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbenia.wwdz.ui.live.fragment.NewLiveGoodsListFragment;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;

import java.util.List;

public class NewLiveGoodsListPageAdapter extends FragmentStateAdapter {
    private int rankType;
    private String activityCode;
    /**
     * Stored by reference; the page count follows this list's size, and a null list gives no
     * pages.
     */
    private final List<LiveRoomComponentsModel.RankConfig> rankConfigs;

    public NewLiveGoodsListPageAdapter(@NonNull Fragment fragment,List<LiveRoomComponentsModel.RankConfig> rankConfigs) {
        super(fragment);
        this.rankConfigs = rankConfigs;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        LiveRoomComponentsModel.RankConfig rankConfig = rankConfigs.get(position);
        // The page position picks the config, so position 2 builds its fragment from the third
        // RankConfig.
        return NewLiveGoodsListFragment.newInstance(rankType, activityCode,rankConfig);
    }

    @Override
    public int getItemCount() {
        return rankConfigs != null ? rankConfigs.size(): 0;
    }
}
