/*
 * Binds the browse-history row: a horizontal list of browse entries and an optional action text
 * that opens the model's follow-manager URL. Each bind builds a fresh inner adapter and layout
 * manager. Any exception is printed and swallowed, which can leave the row only partly bound.
 */
package com.torbenia.wwdz.ui.b2b.home.contact;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.B2BBrowseAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.BrowseVO;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * @Description: 浏览历史
 */
public class BrowseHistoryBinder {
    public static void bindBrowse(WwdzRAdapter.ViewHolder holder, BrowseVO model) {
        try {
            RecyclerView rvBrowse = (RecyclerView) holder.$(R.id.item_home_b2b_browse_Rv);
            TextView tvAdd = (TextView) holder.$(R.id.tvAdd);
            // With an empty model nothing is touched, so a recycled holder keeps the list and
            // action text from its last bind.
            if (ValueUtils.isNotEmptyObject(model)) {
                Context mContext = rvBrowse.getContext();
                // A new adapter on every bind replaces the previous one, so entries from another
                // model never carry over; if getBrowses() is empty the row shows an empty list.
                BaseRAdapter<BrowseVO.BrowsesArr> b2BCircleAdapter = new B2BBrowseAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvBrowse.setLayoutManager(layoutManager);
                rvBrowse.setAdapter(b2BCircleAdapter);
                if (!TextUtils.isEmpty(model.getFollowManagerJumpUrl())) {
                    tvAdd.setText("管理圈子");
                    tvAdd.setOnClickListener(v -> {
                        // Quick repeat clicks return before both the navigation and the click
                        // report.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The URL is read again at click time from the same model object the
                        // listener captured.
                        if (!TextUtils.isEmpty(model.getFollowManagerJumpUrl())) {
                            SchemeUtil.openUrl(tvAdd.getContext(), model.getFollowManagerJumpUrl());
                        }
                        TrackUtil.get().report().uploadElement(tvAdd, "管理圈子", true);
                    });
                    ViewUtils.setVisible(tvAdd, true);
                } else {
                    // Hiding the action text when there is no URL keeps a recycled row from
                    // showing a label from an earlier model; its old click listener stays set but
                    // is not visible.
                    ViewUtils.setVisible(tvAdd, false);
                }
                if (ValueUtils.isNotEmptyCollection(model.getBrowses())) {
                    b2BCircleAdapter.cleanData();
                    b2BCircleAdapter.addData(model.getBrowses());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
