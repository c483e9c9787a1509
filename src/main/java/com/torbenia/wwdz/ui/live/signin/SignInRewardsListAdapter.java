/*
 * Turns a list of sign-in rewards into rows. Each row is a RewardsViewHolder that binds its views
 * from the sign_reward_item layout and, in setData, loads the reward image and fills its texts.
 * The reward button's status decides which of two button views shows. Only status "1" makes the
 * receive button report clicks to the adapter's single reward listener.
 */
package com.torbenia.wwdz.ui.live.signin;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.signin.model.LiveSignReward;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.RoundedImageView;
import org.apache.commons.lang3.StringUtils;

public class SignInRewardsListAdapter extends BaseRecyclerArrayAdapter<LiveSignReward> {
    /**
     * Shared by all rows and read at click time, so setting it after rows are bound still takes
     * effect.
     */
    private OnRewardClickListener rewardClickListener;

    public SignInRewardsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardsViewHolder(parent);
    }

    interface OnRewardClickListener {
        void onRewardClick(LiveSignReward liveSignReward);
    }


    class RewardsViewHolder extends BaseViewHolder<LiveSignReward> {
        @BindView(2131299908)
        RoundedImageView mRewardsIv;
        @BindView(2131300553)
        TextView mStageDesc;
        @BindView(2131302482)
        TextView mTvRewardName;
        @BindView(2131302481)
        TextView mTvRewardDesc;
        @BindView(2131302483)
        TextView mTvRewardPrice;
        @BindView(2131302484)
        TextView mTvRewardPriceText;
        @BindView(2131299847)
        TextView mReceiveReward;

        @BindView(2131299646)
        TextView mNoReceiveReward;

        /**
         * Fonts are set once per holder here rather than on every bind, since recycled holders
         * keep them.
         */
        public RewardsViewHolder(ViewGroup parent) {
            super(parent, R.layout.sign_reward_item);
            ButterKnife.bind(this, itemView);
            mTvRewardPriceText.setTypeface(ViewUtil.getBrownRegularTypeface());
            mTvRewardPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
        }

        /**
         * The view argument is not used. Only the row's reward goes to the listener, and nothing
         * happens when no listener is set.
         */
        private void notifyRewardClicked(LiveSignReward liveSignReward, View view) {
            if (rewardClickListener != null) {
                rewardClickListener.onRewardClick(liveSignReward);
            }
        }

        @Override
        public void setData(LiveSignReward data) {
            super.setData(data);
            if (data == null) {
                return;
            }
            // This image skips the memory cache, and a fixed error drawable replaces it when
            // loading fails. Its corners are rounded by 4 dp converted to pixels.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImageUrl());
            requestBuilder.setErrorRes(2131624474);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), mRewardsIv);
            mRewardsIv.setCornerRadius(1, ScreenUtils2.dp2px(4.0F));

            mStageDesc.setText(data.getTitle());
            mTvRewardName.setText(data.getRewardName());
            mTvRewardPrice.setText(data.getPriceStr());
            mTvRewardDesc.setText(data.getRewardDesc());
            if (data.getRewardButton() != null) {
                // Status "0" shows only the not-received label. Any other value shows only the
                // receive button, and that includes null, since StringUtils.equals is null-safe.
                // Both views get the same description text.
                mReceiveReward.setVisibility(StringUtils.equals(data.getRewardButton().getButtonStatus(), "0") ? View.GONE : View.VISIBLE);
                mNoReceiveReward.setVisibility(StringUtils.equals(data.getRewardButton().getButtonStatus(), "0") ? View.VISIBLE : View.GONE);
                mReceiveReward.setText(data.getRewardButton().getButtonDesc());
                mNoReceiveReward.setText(data.getRewardButton().getButtonDesc());

                // The listener is cleared for any status other than "1" because holders are
                // recycled and could still carry a listener from an earlier claimable row.
                if (StringUtils.equals(data.getRewardButton().getButtonStatus(), "1")) {
                    mReceiveReward.setOnClickListener(v -> notifyRewardClicked(data, v));
                } else {
                    mReceiveReward.setOnClickListener(null);
                }
            }


        }
    }

    public void setRewardClickListener(OnRewardClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }
}
