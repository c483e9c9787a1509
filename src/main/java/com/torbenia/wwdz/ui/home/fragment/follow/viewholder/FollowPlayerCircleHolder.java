/*
 * Shows one feed entry as a titled strip of circles that scrolls sideways, with a tappable more
 * row. The constructor binds the annotated views through ButterKnife and attaches a
 * PlayerCircleItemChildAdapter, built from the host fragment, to a horizontal list. setData then
 * fills the title, the more-row click and the adapter from the entry's FollowPlayerCircleDto.
 * Since a holder is rebound to other entries, each bind resets what the last one set.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.PlayerCircleItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowPlayerCircleDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 关注-玩家圈
 */
public class FollowPlayerCircleHolder extends BaseFollowHolder<DataListBean> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_player_circle)
    HorizontalRecyclerView rvPlayerCircle;
    /**
     * Created once in the constructor and reused across binds; if setup throws there it stays
     * null, and later calls on it in setData end in that method's catch.
     */
    private PlayerCircleItemChildAdapter playerCircleAdapter;

    public FollowPlayerCircleHolder(Fragment fragment, ViewGroup itemView) {
        super(itemView, R.layout.item_follow_player_circle);
        // Must run before the list setup below, because rvPlayerCircle stays null until
        // ButterKnife assigns the annotated fields from itemView.
        ButterKnife.bind(this, this.itemView);
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPlayerCircle.setLayoutManager(linearLayoutManager);
            rvPlayerCircle.setNestedScrollingEnabled(false);
            rvPlayerCircle.setFocusableInTouchMode(false);
            playerCircleAdapter = new PlayerCircleItemChildAdapter(getContext(), fragment);
            rvPlayerCircle.setAdapter(playerCircleAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean dataListBean) {
        super.setData(dataListBean);
        try {
            tvTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
            // The cast expects the module object to be a FollowPlayerCircleDto; any other type
            // throws ClassCastException, which the catch prints, leaving the views as the previous
            // bind left them.
            FollowPlayerCircleDto circleDto = (FollowPlayerCircleDto) dataListBean.getModuleDtoObject();

            final FollowPlayerCircleDto finalBean = circleDto;
            // Without a DTO the title, more-click and circle list are cleared.
            if (finalBean == null) {
                tvTitle.setText(null);
                llMore.setOnClickListener(null);
                playerCircleAdapter.clear();
                return;
            }

            tvTitle.setText(finalBean.getTitle());
            // The listener captures finalBean, so every bind replaces it and a reused holder opens
            // the URL of the entry it shows now; an empty jump URL makes the tap do nothing.
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }

                    if (!TextUtils.isEmpty(finalBean.getJumpUrl()))
                        WWDZRouterJump.toWebH5(getContext(), finalBean.getJumpUrl());
                }
            });
            // Clearing first keeps circles from an earlier entry out of the list when the holder
            // is reused.
            playerCircleAdapter.clear();
            playerCircleAdapter.addAll(finalBean.getFollowCircleList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
