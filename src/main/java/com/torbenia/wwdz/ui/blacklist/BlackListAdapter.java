/*
 * Adapter for blacklist rows. Each row shows the avatar, nickname, member level, a block/unblock
 * button, and either a ban type label or the creation time. A tap on the button, once past a
 * fast-click filter, sends a ban or unban request. On a confirmed result it flips the item's black
 * flag, redraws all rows and passes the new state to the CheckedChangeListener. Each setData
 * rebuilds its row entirely from the BlackBean it is given.
 */
package com.torbenia.wwdz.ui.blacklist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.ui.blacklist.modle.BlackBean;
import com.torbenia.wwdz.ui.live.model.BanUserModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class BlackListAdapter extends RecyclerArrayAdapter<BlackBean> {

    /**
     * Told the new black state after a confirmed toggle; when null, only the row changes.
     */
    CheckedChangeListener checkedListener;

    public BlackListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder; viewType is ignored.
        return new BlackViewHolder(parent);
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    class BlackViewHolder extends BaseViewHolder<BlackBean> {

        private final ImageView avatarView;
        private final TextView nickView;
        private final TextView actionButton;
        private final TextView banInfoView;
        private final View topLineView;
        private final MemberLevelIcon levelIcon;

        BlackViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_black_list);
            avatarView = $(R.id.iv_avatar);
            nickView = $(R.id.tv_nick);
            actionButton = $(R.id.bt_action);
            banInfoView = $(R.id.tv_ban_Info);
            topLineView = $(R.id.top_line);
            levelIcon = $(R.id.tv_level);
        }

        /**
         * isBlack is the row's state at the time of the tap. banAction is 2 when the user is
         * currently black and 1 otherwise. pos is the data position taken at the time of the
         * tap, and the success path writes back to the item found there at that time.
         */
        private void toggleBlack(boolean isBlack, String userId, String banType, int pos) {
            final BlackBean bean = getItem(pos);
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("banType", banType);
            // userId and banType are taken from the item as they are, so an empty banType is still
            // sent.
            map.put("banAction", isBlack ? 2 : 1);
            WwdzNet.getInstance().createService(LiveService.class).banOrUnseal(map).subscribe(new WwdzObserver<WwdzNetResponse<BanUserModel>>(getContext()) {

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BanUserModel> response) {
                    ToastUtil.showErrorToast(type, response);
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<BanUserModel> response) {
                    // A reply without data changes nothing and shows no message.
                    if (response.getData() != null) {
                        BanUserModel data = response.getData();
                        // The state flips only when isBanResult is true and the holder still
                        // reports a context.
                        if (data.isBanResult()) {
                            if (BlackViewHolder.this.getContext() != null) {
                                bean.setBlack(!isBlack);
                                // notifyDataSetChanged rebinds every row, so this row's text flips
                                // in setData. For example, a black row that is confirmed unblocked
                                // now shows "拉黑" (block).
                                notifyDataSetChanged();
                                if (checkedListener != null) {
                                    // The new state is passed on, so the activity adds 1 for a
                                    // re-block and subtracts 1 for an unblock.
                                    checkedListener.onCheckedChanged(!isBlack);
                                }
                            }
                        }

                        // banFailDesc is shown whenever it is non-empty, whether or not
                        // isBanResult was true.
                        if (BlackViewHolder.this.getContext() != null && !TextUtils.isEmpty(data.getBanFailDesc())) {
                            ToastUtils.showToastText(BlackViewHolder.this.getContext(), data.getBanFailDesc());
                        }
                    }
                }
            });
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void setData(BlackBean item) {
            if (item == null) {
                return;
            }

            // The context is cast to Activity, so rows must live in an Activity context, and the
            // avatar load is skipped once that activity is destroyed. isDestroyed needs API 17,
            // which is why setData carries @RequiresApi.
            if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
                RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(avatarView.getContext(), item.getAvatar());
                requestBuilder.setErrorRes(R.drawable.def_wwdz_avatar);
                requestBuilder.setRadiusPx(Color.parseColor("#ffffff"));
                requestBuilder.setDontAnimate(true);
                ImageLoader.load(requestBuilder.build(), avatarView);
            }

            // A null or empty nickname shows as blank text.
            nickView.setText(!TextUtils.isEmpty(item.getUnick()) ? item.getUnick() : "");
            // The level is turned into a string by concatenation before MemberLevelIcon receives
            // it.
            levelIcon.setData(item.getLevel() + "");
            // The listener is replaced on every bind. It captures item at bind time but reads
            // getDataPosition at tap time.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped, so a double tap does not send the same
                    // request twice while the first reply is pending.
                    if (ClickFilter.isFastClick()) {
                        return;
                    }

                    toggleBlack(item.isBlack(), item.getBannedUserId(), item.getBanType(), getDataPosition());
                }
            });


            actionButton.setText(item.isBlack() ? "移出" : "拉黑");
            // The divider above the row is hidden only for the first data item.
            if (getDataPosition() == 0) {
                topLineView.setVisibility(View.GONE);
            } else {
                topLineView.setVisibility(View.VISIBLE);
            }

            // "1" shows a shop block, "5" a live-stream block, and any other non-empty value a
            // private-message block. With no banType, the creation time is shown instead.
            if (!TextUtils.isEmpty(item.getBanType())) {
                if (item.getBanType().equals("1")) {
                    banInfoView.setText("店铺拉黑");
                } else if (item.getBanType().equals("5")) {
                    banInfoView.setText("直播拉黑");
                } else {
                    banInfoView.setText("私信拉黑");
                }

            } else {
                if (item.getCreated() != 0) {
                    // created is multiplied by 1000L before formatting, so a value of 60 is
                    // formatted as "60000"; a zero value shows empty text.
                    banInfoView.setText(WwdzDateUtils.formatStringTimestamp(item.getCreated() * 1000L + "", "yyyy-MM-dd HH:mm:ss"));
                } else {
                    banInfoView.setText("");
                }
            }
        }
    }

    /**
     * checked is the item's black state after a confirmed toggle.
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
