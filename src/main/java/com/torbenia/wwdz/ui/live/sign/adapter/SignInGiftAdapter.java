/*
 * Lists sign-in rewards as rows showing title, cost, remark, stock, an optional stock hint and a
 * status label, with the goods image loaded through ImageLoader. Each bind stores its reward on
 * the holder so a later tap can act on it. A tap on the status label goes to the listener set
 * through setListener. A tap on the image opens ImageBrowseDialog for the image URL. Attaching to
 * a RecyclerView registers the adapter with the tracker's recycler view manager, and detaching
 * unregisters it.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.sign.model.SignDetail.Reward;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import com.torbenia.wwdz.util.StringUtil;

import java.util.List;

public class SignInGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IRecyclerViewAdapter {

    private final Context context;
    /**
     * The caller's list, held as given. No setter replaces it, so changes need a notify call from
     * outside.
     */
    private final List<Reward> rewards;
    /**
     * Optional; while null, status-label taps do nothing.
     */
    private SignInGiftAdapter.OnRewardClickListener listener;

    public SignInGiftAdapter(Context context, List<Reward> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    /**
     * Can be set or replaced at any time, because onClick reads the field when the tap happens.
     */
    public void setListener(OnRewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return rewards == null ? 0 : rewards.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftHolder giftHolder = (GiftHolder) holder;
        Reward reward = rewards.get(position);
        // Set before bindReward so onClick reports the reward now shown by this recycled row, even
        // when bindReward returns early on null.
        giftHolder.reward = reward;
        giftHolder.bindReward(reward);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftHolder(ViewUtils.inflate(parent, 2131494079));
    }

    class GiftHolder extends RecyclerView.ViewHolder {
        Reward reward;
        @BindView(2131302866)
        TextView tvTimeLable;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(2131302261)
        TextView tvPriceDes;
        @BindView(2131302259)
        TextView tvPrice;
        @BindView(2131297800)
        ImageView ivGoods;
        @BindView(2131298058)
        ImageView ivFakeGoods;
        @BindView(2131301546)
        TextView tvGiftState;
        @BindView(2131302770)
        TextView tvStockTips;
        @BindView(2131302765)
        TextView tvStock;

        public GiftHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindReward(Reward reward) {
            // A null reward returns before touching any view, so the row keeps the previous
            // reward's texts while its reward field is null.
            if(reward == null) {
                return;
            }
            tvName.setText(reward.getTitle());
            // Concatenation with an empty string hands setText a text form of the value instead of
            // the raw value.
            tvPrice.setText("" + reward.getCostPrice());
            tvTimeLable.setText(reward.getRemark());
            tvStock.setText("" + reward.getStock());
            // The hint is hidden for an empty prompt and shown with its text otherwise, so a
            // recycled row never keeps a stale hint.
            if(StringUtil.isEmpty(reward.getStockPrompt())) {
                ViewUtils.setVisible(tvStockTips, false);
            } else {
                ViewUtils.setVisible(tvStockTips, true);
                tvStockTips.setText(reward.getStockPrompt());
            }
            // One radius is shared by the image request and the transition data so both use the
            // same value.
            int radius = ViewUtil.dpToPx(2.0F);
            ImageLoader.load(ImageLoader.RequestBuilder
                    .fromContextUrl(context, reward.getImageUrl())
                    .setPlaceholderRes(2131232203)
                    .setBlurRadius(radius)
                    .setSkipMemoryCache(true)
                    .build(), ivGoods);
            // The transition name uses index 0, matching the index onClick passes to
            // ImageBrowseDialog, and the same radius as the image request.
            TransitionHelper.bindTransitionData(ivFakeGoods,
                    TransitionHelper.getTransitionName(reward.getImageUrl(), 0),
                    new TransitionExtendData().setRadius(radius));
            tvGiftState.setText(reward.getRewardDesc());
            // Only status 0 sets the text appearance. A row recycled from status 0 to another
            // status keeps that appearance, while its background and color are reset.
            if (reward.getRewardStatus() == 0) {
                tvGiftState.setTextAppearance(context, 2131886913);
                tvGiftState.setBackgroundResource(2131232407);
                // setTextColor runs after setTextAppearance, which can apply its own color, so
                // white is the color that stays.
                tvGiftState.setTextColor(((context.getResources().getColor(com.example.modelcommon.R.color.white))));
                tvGiftState.setClickable(true);
            } else {
                tvGiftState.setBackgroundResource(2131232408);
                tvGiftState.setTextColor(((context.getResources().getColor(2131099802))));
                // Any status other than 0 makes the label not clickable.
                tvGiftState.setClickable(false);
            }
        }

        @OnClick({2131301546, 2131297800})
        public void onClick(View view) {
            // A tap for which ClickFilter.isQuickClick returns true is dropped for both views, on
            // top of the debouncing listener.
            if (ClickFilter.isQuickClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_gift_state:
                    if (listener!= null) {
                        // Passes the row's current reward, which is null if the last bind had
                        // none.
                        listener.onRewardClick(reward);
                    }
                    break;
                case R.id.iv_goods:
                    // Opens the dialog only for a reward with a non-empty image URL. The cast
                    // needs the adapter's context to be an Activity.
                    if(reward != null && ValueUtils.isNotEmptyText(reward.getImageUrl())) {
                        ImageBrowseDialog.newInstanceForUrl(reward != null ? reward.getImageUrl() : "", 0)
                                .show(((Activity)context).getFragmentManager(), "ImageBrowseDialog");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Object getItemData(int position) {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers with the tracker before the superclass call. onDetachedFromRecyclerView
        // mirrors this, so the manager drops this adapter once it leaves the RecyclerView.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
    /**
     * Receives the reward of the row whose status label was tapped, which can be null.
     */
    public interface OnRewardClickListener {
        void onRewardClick(Reward reward);
    }
}
