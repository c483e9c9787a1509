/*
 * Binds sales-team rows into a RecyclerView, showing the leader's avatar, nickname, phone with a
 * player-level label, member count and month sales amount. The adapter builds one RequestOptions
 * with a BorderTransformation, and every holder uses it for avatars.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.SaleRewardModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

public class SaleRewardAdapter extends RecyclerArrayAdapter<SaleRewardModel.TeamInfoModel> {
    /**
     * Kept for the image loader and Glide calls made inside holders.
     */
    private Context context;
    private RequestOptions requestOptions;
    public SaleRewardAdapter(Context context) {
        super(context);
        this.context = context;
        this.requestOptions = new RequestOptions().transform(new Transformation[]{new BorderTransformation()});
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SaleRewardViewHolder(parent);
    }

    class SaleRewardViewHolder extends BaseViewHolder<SaleRewardModel.TeamInfoModel> {
        private ImageView avatarView = $(R.id.iv_item_sale_reward_head);
        private TextView nameView = $(R.id.tv_item_sale_reward_name);
        private TextView phoneView = $(R.id.tv_item_sale_reward_phone);
        private TextView numberView = $(R.id.tv_item_sale_reward_number);
        private TextView priceView = $(R.id.tv_item_sale_reward_price);

        SaleRewardViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_sale_reward);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(SaleRewardModel.TeamInfoModel data) {
            // Each field is written from its value, and cleared when the value is empty.
            if (!TextUtils.isEmpty(data.getLeaderAvatar())){
                ImageLoader.getInstance().load(context,data.getLeaderAvatar(),avatarView,requestOptions);
            } else {
                // Clearing the Glide request first stops an earlier load for this recycled view
                // from finishing into it; then the drawable is emptied.
                Glide.with(context).clear(avatarView);
                avatarView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(data.getLeaderUnick())){
                nameView.setText(data.getLeaderUnick());
            } else {
                nameView.setText("");
            }
            // Stays empty when the level is empty. Values other than the three mapped codes are
            // shown unchanged.
            String playerLevelStr = "";
            if (!TextUtils.isEmpty(data.getUserPlayerLevel())){
                playerLevelStr = data.getUserPlayerLevel();
                // Codes 3, 4 and 5 become their labels; for example, "4" becomes 高级玩家.
                switch (playerLevelStr){
                    case "3": {    // 玩家
                        playerLevelStr = "玩家";
                        break;
                    }
                    case "4": {    // 高级玩家
                        playerLevelStr = "高级玩家";
                        break;
                    }
                    case "5": {    // 大师
                        playerLevelStr = "大师";
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(data.getLeaderPhone())){
                // The level is appended in parentheses after the phone, so level "5" gives the
                // phone followed by " (大师)". An empty level still leaves " ()".
                phoneView.setText(data.getLeaderPhone() + " ("+ playerLevelStr+ ")");
            } else {
                phoneView.setText("");
            }
            if (!TextUtils.isEmpty(data.getTeamMembersCount())){
                // The count is shown with the 人 suffix.
                numberView.setText(data.getTeamMembersCount() + "人");
            } else {
                numberView.setText("");
            }
            if (!TextUtils.isEmpty(data.getMonthTeamSalesAmount())){
                // The amount is shown as received, without formatting.
                priceView.setText(data.getMonthTeamSalesAmount());
            } else {
                priceView.setText("");
            }
        }
    }
}
