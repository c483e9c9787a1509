/*
 * Shows the users invited directly or indirectly by a player, taken from a VipCommissionsModel
 * passed in as a Parcelable argument. No request is made. The list is filled once from that model,
 * so pull-to-refresh is turned off. Type 0 picks the direct users and any other value the indirect
 * ones.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.lib_utils.LogUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.ui.player.adapter.PlayerInvitationChildAdapter;
import com.torbenia.wwdz.ui.player.model.VipCommissionsModel;

import java.util.List;

/**
 * 玩家直属/间接邀请用户列表
 */
public class PlayerInvitationChildFragment extends BaseListFragment {
    private int type;
    private VipCommissionsModel commissionsModel;

    /**
     * The type goes under "type_key" and the model under "object_key". Both keys are read back in
     * onViewCreated.
     */
    public static Fragment newInstance(int type, VipCommissionsModel model) {
        PlayerInvitationChildFragment fragment = new PlayerInvitationChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        bundle.putParcelable("object_key", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type_key", 0);
        // A missing model reads as null, and then fillAdapter shows nothing.
        commissionsModel = getArguments().getParcelable("object_key");
    }

    @Override
    public void initView(Bundle bundle) {
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        // Pull-to-refresh is disabled because there is nothing to reload, since the rows come only
        // from the argument model.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        // listAdapter belongs to the base class, so the base list handling works on this adapter.
        listAdapter = new PlayerInvitationChildAdapter(getActivity(), type);
        recyclerView.setAdapter(listAdapter);
        fillAdapter();
    }

    /**
     * 显示数据
     */
    private void fillAdapter() {
        try {
            // With no model, the adapter and the view state are left untouched, so the empty view
            // is not shown either.
            if (commissionsModel != null) {
                showContent();
                // Clearing first means a second call replaces the rows instead of repeating them.
                listAdapter.clear();
                List<VipCommissionsModel.VipCommissionsChildModel> list;
                // Type 0 takes the direct list and every other type the indirect one.
                if (type == 0) {
                    list = commissionsModel.getDirectUserInfos();
                } else {
                    list = commissionsModel.getIndirectUserInfos();
                }
                if (list != null && list.size() > 0) {
                    listAdapter.addAll(list);
                } else {
                    // A null or empty list shows the empty view.
                    showEmpty(R.string.empty_view_error_null);
                }
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while filling is only logged, which can leave the list partly filled.
            LogUtil.error("PlayerInvitationChildFragment--->" + e.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_invitation_child;
    }
}
