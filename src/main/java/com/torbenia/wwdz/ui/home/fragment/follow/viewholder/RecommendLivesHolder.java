/*
 * Card holder that shows up to three live-room items in a three-column grid, with a title and a
 * "more" control. setData reads the module list from DataListBean and then branches on isFollow.
 * For followed data, a "more" row posts a tab-switch event once there are at least three items.
 * For recommended data, a "change" text reloads a fresh list from HomeFollowNetService through
 * loadLives. Both paths render through showLives, which replaces the adapter contents. Set
 * tabIndex with setTabIndex before setData so that it affects the adapter's source flag.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowNetService;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.RecommendLivesItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowLivingDto;
import com.torbenia.wwdz.ui.home.fragment.follow.model.TabSelectInfo;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

/**
 * 关注 - 直播
 */
public class RecommendLivesHolder extends BaseFollowHolder<DataListBean> {

    private TextView titleView;
    private LinearLayout moreLayout;
    private TextView moreView;

    private RecyclerView liveRecycler;
    private RecommendLivesItemChildAdapter liveAdapter;

    /**
     * View lookups and adapter setup are wrapped in a try block, so a failure leaves later fields
     * null; showLives checks the adapter for null because of this.
     */
    public RecommendLivesHolder(Fragment context, ViewGroup parent, int index) {
        super(parent, 2131493675);
        try {
            tabPosition = index;
            titleView = (TextView) $(R.id.tv_title);
            moreLayout = (LinearLayout) $(2131299231);
            moreView = (TextView) $(2131301120);
            liveRecycler = (RecyclerView) $(2131300262);
            // Three columns match the cap of three items applied before every showLives call, so
            // the cards fill a single row.
            liveRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            liveRecycler.setNestedScrollingEnabled(false);
            liveRecycler.setFocusableInTouchMode(false);
            liveAdapter = new RecommendLivesItemChildAdapter(getContext(), context);
            liveRecycler.setAdapter(liveAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a replacement list of live rooms. A failure is shown as an error toast. A success
     * replaces the cards only when the list is non-empty, so an empty reply keeps the current
     * cards.
     */
    private void loadLives() {
        WwdzNet.getInstance().createService(HomeFollowNetService.class).getLiveroomChangeList()
            .subscribe(new WwdzObserver<WwdzNetResponse<DataListBean>>(getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DataListBean> result) {
                    ToastUtil.showErrorToast(type, result);
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<DataListBean> result) {
                    if (result.isSuccess() && result.getData() != null) {
                        // Unchecked cast: the payload is assumed to hold FollowLivingDto items,
                        // and a different element type fails only when the adapter reads them.
                        List<FollowLivingDto> items = (List<FollowLivingDto>) result.getData().getModuleDtoObject();
                        if (items != null && items.size() > 0) {
                            int size = items.size();
                            // Example: five rooms returned gives subList(0, 3), so rooms 0 to 2
                            // are shown; two rooms are shown as they are.
                            showLives(size > 3 ? items.subList(0, 3) : items);
                        }
                    }
                }
            });
    }

    /**
     * 展示直播
     */
    private void showLives(List<FollowLivingDto> items) {
        if (liveAdapter != null) {
            // Clearing before addAll makes each call a full replacement rather than an append.
            liveAdapter.clear();
            liveAdapter.addAll(items);
        }
    }

    @Override
    public void setData(DataListBean data) {
        super.setData(data);
        try {
            titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());
            String title = data.getTitle();
            if (TextUtils.isEmpty(title)) {
                // A blank server title falls back to a default chosen by isFollow, so both card
                // kinds always show a heading.
                title = data.isFollow() ? "常逛的直播" : "推荐的直播";
            }
            titleView.setText(title);
            List<FollowLivingDto> items = (List<FollowLivingDto>) data.getModuleDtoObject();
            if (items == null) {
                // Returning here skips the listeners, the adapter flags and the item list, so the
                // views keep whatever the previous bind set.
                return;
            }
            if (data.isFollow()) {
                // Example: with two followed rooms the "more" row is hidden; with three or more it
                // is shown.
                ViewUtils.setVisible(moreLayout, items.size() >= 3);
                moreView.setVisibility(View.GONE);
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // Carries tabPosition from the constructor, so the event identifies which
                        // position this card came from.
                        EventBusUtils.postEvent(new EventMessage<>(8016, new TabSelectInfo(2, tabPosition)));
                    }
                });
            } else {
                moreLayout.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // Fetches a new batch in place instead of navigating away.
                        loadLives();
                    }
                });
            }
            // Compact mode and the source flag are set before showLives, so the items are added to
            // an adapter that is already configured.
            liveAdapter.setCompact(data.isFollow());
            // tabIndex defaults to 0, so the flag stays false unless setTabIndex(4) was called
            // before this bind.
            boolean isTabRec =  tabIndex == 4;
            liveAdapter.setSourceFlag(isTabRec);

            int size = items.size();
            showLives(size > 3 ? items.subList(0, 3) : items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written only through setTabIndex and read only in setData.
     */
    private int tabIndex;
    public void setTabIndex(int i) {
        this.tabIndex = i;
    }

    /**
     * Set once in the constructor from its index argument and used in the followed-card "more"
     * event.
     */
    private int tabPosition;
}
