/*
 * Renders a list of sign-in day entries with two row layouts chosen per item. getViewType maps
 * each item's style type to view code 101 or 100, and OnCreateViewHolder builds the matching
 * holder from that code. Both holders share a base binder that fills the day and fan-score text,
 * shows or hides the signed icon and picks the text colors, then hands off to the subclass for the
 * state background. Taps on the make-up icon of the non-reward row go to the listener stored by
 * setListener, with the holder's current position.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.signin.model.PatchSignStatus;
import com.torbenia.wwdz.ui.live.signin.model.SignDateInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignStatus;
import com.torbenia.wwdz.util.ViewUtils;

class SignDateAdapter extends RecyclerArrayAdapter<SignDateInfo> {

    private OnItemChildClickListener listener;

    public SignDateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Code 101 comes from getViewType only for style type 1; any other code, including 100,
        // falls through to the make-up-sign holder.
        if (viewType == 101) {
            return new RewardViewHolder(parent, R.layout.adapter_sign_date_info_reward);
        } else {
            PatchSignViewHolder holder = new PatchSignViewHolder(parent, R.layout.adapter_sign_date_info);
            // The handler is attached once, when the holder is created, so it reads the position
            // at click time through getBindingAdapterPosition instead of capturing it; a recycled
            // holder then reports its current row. The listener field is also read at click time,
            // so setListener can be called after holders already exist.
            holder.reissueIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemChildClick(parent, v, holder.getBindingAdapterPosition());
                }
            });
            return holder;
        }
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        // Example: styleType 1 gives 101 and the reward layout; styleType 0 or 2 gives 100 and the
        // make-up-sign layout.
        if (getItem(position).getStyleType() == 1) {
            return 101;
        } else {
            return 100;
        }
    }

    /**
     * Looks up the four shared views and resolves both text colors once in the constructor, so
     * each bind only switches between cached values; every layout passed in must contain all four
     * ids.
     */
    abstract static class SignDateViewHolder extends BaseViewHolder<SignDateInfo> {

        private final View stateView;
        private final View signedIcon;
        private final TextView dayText;
        private final TextView fansScoreText;
        private final int normalColor;
        private final int signedColor;

        public SignDateViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            stateView = $(R.id.view_signed_item_day);
            signedIcon = $(R.id.view_signed_item_icon);
            dayText = $(R.id.text_view_sign_date_desc);
            fansScoreText = $(R.id.text_view_sign_date_score);
            normalColor = ContextCompat.getColor(getContext(), R.color.text_99);
            signedColor = ContextCompat.getColor(getContext(), R.color.text_primary);
        }

        public TextView getFansScoreText() {
            return fansScoreText;
        }

        public View getStateView() {
            return stateView;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public int getSignedColor() {
            return signedColor;
        }

        @Override
        public void setData(SignDateInfo data) {
            super.setData(data);
            dayText.setText(data.getDayDesc());
            fansScoreText.setText(data.getFansScoreRewardDesc());
            // Only a status that SignStatus.parse maps to SIGNED counts as signed; every other
            // status gets the unsigned look.
            boolean isSigned = SignStatus.parse(data.getSignStatus()) == SignStatus.SIGNED;
            ViewUtils.setVisible(signedIcon, isSigned);
            // Both branches set both colors because holders are recycled and would otherwise keep
            // the previous row's color.
            if (isSigned) {
                dayText.setTextColor(signedColor);
                fansScoreText.setTextColor(signedColor);
            } else {
                dayText.setTextColor(normalColor);
                fansScoreText.setTextColor(normalColor);
            }
            // The subclass hook runs after the shared text and colors are in place.
            bindStatusStyle(data, isSigned);
        }

        protected abstract void bindStatusStyle(SignDateInfo info, boolean isSigned);
    }

    /**
     * Reward row: also shows the reward description, colored to match the signed state, and swaps
     * the state view between the finished and normal background shapes.
     */
    static class RewardViewHolder extends SignDateViewHolder {

        private final TextView rewardText;

        public RewardViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            rewardText = $(R.id.text_view_date_description);
        }

        @Override
        protected void bindStatusStyle(SignDateInfo info, boolean isSigned) {
            rewardText.setText(info.getRewardDesc());
            if (isSigned) {
                rewardText.setTextColor(getSignedColor());
                ViewCompat.setBackground(getStateView(), ContextCompat.getDrawable(getContext(), R.drawable.shape_sign_finish_bg));
            } else {
                rewardText.setTextColor(getNormalColor());
                ViewCompat.setBackground(getStateView(), ContextCompat.getDrawable(getContext(), R.drawable.shape_sign_normal_bg));
            }
        }
    }

    static class PatchSignViewHolder extends SignDateViewHolder {

        /**
         * Package-visible so the adapter can attach the click handler in OnCreateViewHolder.
         */
        View reissueIcon;

        public PatchSignViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            reissueIcon = $(R.id.view_reissue);
        }

        @Override
        protected void bindStatusStyle(SignDateInfo info, boolean isSigned) {
            if (isSigned) {
                ViewCompat.setBackground(getStateView(), ContextCompat.getDrawable(getContext(), R.drawable.shape_sign_reissue_finish_bg));
            } else {
                ViewCompat.setBackground(getStateView(), ContextCompat.getDrawable(getContext(), R.drawable.shape_sign_reissue_normal_bg));
            }
            // Example: reissue flag 1 parses to PATCH_SIGN, so the make-up icon shows and the
            // fan-score text hides; flag 0 or any other value does the reverse. Both views are set
            // on every bind, so a recycled row never keeps the old state.
            boolean visible = PatchSignStatus.parse(info.getReissueFlag()) == PatchSignStatus.PATCH_SIGN;
            ViewUtils.setVisible(reissueIcon, visible);
            ViewUtils.setVisible(getFansScoreText(), !visible);
        }
    }
}
