/*
 * Binds the maybe-interest row and handles its close button. Binding sets the title, fills a
 * horizontal list of recommended users through a new adapter, and adds spacing only once per
 * RecyclerView. Closing, when checkLogin() returns true, reports the click and asks the server to
 * hide the module. Only on success is the row removed from the feed's data list, and the adapter
 * is then told about the removal and about the shift of every row after it. A failed request
 * leaves the row in place.
 */
package com.torbenia.wwdz.ui.b2b.home.contact;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.B2BInterestAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForumAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.CommunityInterestModel;
import com.torbenia.wwdz.ui.b2b.home.model.ForumModel;
import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 可能感兴趣的
 */
public class MaybeInterestPresent {
    public static void hideInterestModule(WwdzRAdapter.ViewHolder holder, CommunityInterestModel model, List<ForumModel> data, ForumAdapter adapter) {
        HashMap<String, Object> map = new HashMap<>();
        // The hide request carries only this row's view type under the type key.
        map.put("type", holder.getItemViewType());//展示类型
        // The position is read when the close is clicked, through the holder the listener
        // captured; NO_POSITION leaves clickedItem null, and the success handler then removes
        // nothing unless the list holds a null entry.
        int clickPosition = holder.getBindingAdapterPosition();
        ForumModel clickedItem = clickPosition == RecyclerView.NO_POSITION ? null : data.get(clickPosition);
        WwdzNet.getInstance().createService(IForumService.class).hideCommunityItem(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(adapter.getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                // The row is taken at click time and looked up again when the response arrives, so
                // rows that moved in between are still matched.
                int adapterPosition = data.indexOf(clickedItem);
                // A row that is no longer in the list is left alone and no notification is sent.
                if (adapterPosition < 0) {
                    return;
                }
                data.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // When the list becomes empty, a full refresh is requested as well.
                if ((data == null ? 0 : data.size()) == 0) {
                    adapter.notifyDataSetChanged();
                }
                // With 10 rows and the module at index 3: index 3 is removed and notified, then
                // the range change starts at 3 and covers 9 - 3 = 6 rows, indices 3 to 8, so the
                // rows that moved up are rebound with their new positions under the given payload.
                adapter.notifyItemRangeChanged(adapterPosition, data.size() - adapterPosition, "wwdz_temp");
            }

            // Failures are ignored: the module stays and no message is shown.
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> response) {
            }
        });
    }

    public static void bindInterestModule(WwdzRAdapter.ViewHolder holder, CommunityInterestModel model, List<ForumModel> data, ForumAdapter adapter) {
        try {
            RecyclerView rvCircle = (RecyclerView) holder.$(R.id.item_circle_Rv);
            ImageView close = (ImageView) holder.$(R.id.close);
            TextView_ title = (TextView_) holder.$(R.id.tvTitle);
            // A null model throws here and the catch ends the bind, so neither the close listener
            // nor the list is set for that bind.
            title.setText(model.getTitle());
            // 手动关闭
            close.setOnClickListener(v -> {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                // When checkLogin() returns false, no click report or hide request is made.
                if (AccountUtil.checkLogin()) {
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("关注模块-关闭按钮");
                    TrackUtil.get().report().uploadElementClick(v, trackViewData);
                    // Holder, data and adapter are the ones captured at bind time; the row's
                    // position is resolved only inside hideInterestModule.
                    hideInterestModule(holder, model, data, adapter);
                }
            });
            if (ValueUtils.isNotEmptyObject(model)) {
                Context mContext = rvCircle.getContext();
                // A new adapter on each bind; an empty recommend-user list leaves it empty rather
                // than showing users from a previous model.
                BaseRAdapter<CommunityInterestModel.RecommendUserListDTO> b2BInterestAdapter = new B2BInterestAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvCircle.setLayoutManager(layoutManager);
                rvCircle.setAdapter(b2BInterestAdapter);
                // The RecyclerView is reused with its holder across binds, so the count check
                // keeps decorations from stacking; spacing is 8 dp, and the first offset and last
                // spacing are 12 dp each, which is 24 and 36 px at 3 px per dp.
                if (rvCircle.getItemDecorationCount() == 0) {
                    CommonItemDecoration commonItemDecoration = new CommonItemDecoration(rvCircle.getContext(), RecyclerView.HORIZONTAL);
                    commonItemDecoration.setSpacing(ViewUtil.dpToPx(8.0F));
                    int dp = ViewUtil.dpToPx(12.0F);
                    commonItemDecoration.setFirstOffset(dp);
                    commonItemDecoration.setLastSpacing(dp);
                    rvCircle.addItemDecoration(commonItemDecoration);
                }
                if (ValueUtils.isNotEmptyCollection(model.getRecommendUserList())) {
                    b2BInterestAdapter.cleanData();
                    b2BInterestAdapter.addData(model.getRecommendUserList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
