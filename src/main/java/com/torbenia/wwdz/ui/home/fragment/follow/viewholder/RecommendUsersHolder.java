/*
 * Card holder for recommended users, shown in a horizontal list with a title and a "change" text.
 * setData renders the module list from DataListBean through showUsers. Tapping "change" runs
 * loadUsers, which asks HomeFollowNetService for a new ListData page and replaces the adapter
 * contents with its data list. Unlike the live and shop cards, no cap is applied, so every
 * returned user is shown.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowNetService;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.RecommendUsersItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendUsersDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

/**
 * 关注 - 用户
 */
public class RecommendUsersHolder extends BaseFollowHolder<DataListBean> {

    private TextView titleView;
    private TextView moreView;

    /**
     * The only list state kept; the RecyclerView itself is a local in the constructor, since
     * nothing after setup touches it.
     */
    private RecommendUsersItemChildAdapter userAdapter;

    /**
     * Fetches a fresh page of recommended users. A failure shows an error toast. A success that
     * yields an empty list leaves the current users displayed.
     */
    private void loadUsers() {
        WwdzNet.getInstance().createService(HomeFollowNetService.class).getRecommendUserList()
            .subscribe(new WwdzObserver<WwdzNetResponse<ListData<RecommendUsersDto>>>(getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<RecommendUsersDto>> result) {
                    ToastUtil.showErrorToast(type, result);
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<ListData<RecommendUsersDto>> result) {
                    // All three checks must pass, so a successful reply with zero users does not
                    // blank out the card.
                    if (result.isSuccess() && result.getData() != null && result.getData().getDataList().size() > 0) {
                        // The whole data list is passed on; for example, ten users returned means
                        // ten users shown.
                        showUsers(result.getData().getDataList());
                    }
                }
            });
    }

    private void showUsers(List<RecommendUsersDto> items) {
        // The null check covers a constructor whose setup threw before the adapter was assigned.
        if (userAdapter != null) {
            // Clearing first makes every render a full replacement.
            userAdapter.clear();
            userAdapter.addAll(items);
        }
    }

    @Override
    public void setData(DataListBean data) {
        super.setData(data);
        try {
            titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());
            // The listener is reassigned on every bind, so only one reload handler is active per
            // view.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    loadUsers();
                }
            });
            List<RecommendUsersDto> items = (List<RecommendUsersDto>) data.getModuleDtoObject();
            // With null module data the previous users stay in the adapter, because showUsers is
            // not reached.
            if (items == null) {
                return;
            }
            // Shown uncapped, matching loadUsers, so the initial bind and a reload behave the
            // same.
            showUsers(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Users card. The users are listed in one horizontal row.
     */
    public RecommendUsersHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_users);
        try {
            titleView = (TextView) $(R.id.tv_title);
            moreView = (TextView) $(R.id.more_view);
            // The layout manager is set before the adapter, so items are laid out with the
            // horizontal manager from the first pass.
            RecyclerView userRecycler = (RecyclerView) $(R.id.recycler_view);
            userRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            userRecycler.setNestedScrollingEnabled(false);
            userRecycler.setFocusableInTouchMode(false);
            // Unlike the other recommendation holders, this adapter receives only the Context and
            // no Fragment.
            userAdapter = new RecommendUsersItemChildAdapter(getContext());
            userRecycler.setAdapter(userAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
