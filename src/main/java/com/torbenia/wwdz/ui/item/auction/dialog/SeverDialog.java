/*
 * Tip dialog that shows a bidder's avatar, name and level from an AuctionRecordModel, plus the
 * shop blacklist state from a LiveBlackShieldModel, and toggles that state with one request.
 * initView reads both models once, so setData has to come before the view is built. Either model
 * may be null, which leaves its views as laid out. The button sends banOrUnseal for the user; on
 * success the dialog shows any ban failure text and closes.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.live.model.BanUserModel;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

public class SeverDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.user_level_icon)
    MemberLevelIcon user_level_icon;
    @BindView(R.id.tv_warn_content)
    TextView tv_warn_content;
    @BindView(R.id.tv_last_sever_count)
    TextView tv_last_sever_count;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_sever_click)
    TextView tv_sever_click;
    @BindView(R.id.iv_user_avatar)
    DecorateUserAvatarView iv_user_avatar;
    private AuctionRecordModel data;
    private LiveBlackShieldModel model;

    public static SeverDialog newInstance() {
        SeverDialog newInstance = new SeverDialog();
        return newInstance;
    }


    @Override
    public int getLayoutId() {
        return 2131493336;
    }


    @Override
    public void initView() {
        try {
            if (data != null) {
                //装饰头像
                DecorateUserAvatarView iconBadgeView = iv_user_avatar;
                // Badge type, frame url and avatar url are all set before load is called with the
                // context.
                iconBadgeView.setBadgeType(0);
                iconBadgeView.setDecorateUrl(data.getAvatarFrame());
                iconBadgeView.setAvatarUrl(data.getHeadImg());
                iconBadgeView.load(getContext());
                tv_user_name.setText(data.getUname());
                user_level_icon.setData(data.getUserLevel() + "");
            }
            if (model != null) {
                // Uses the server's warning text when it is non-empty, and otherwise a fixed line
                // saying that blacklisted users cannot bid in this shop.
                tv_warn_content.setText(ValueUtils.isNotEmptyText(model.getInBlackAlertLabForShop()) ?
                        model.getInBlackAlertLabForShop() : "拉黑用户将不能在本店铺出价");
                // Shows today's remaining count from getBanTimes; a count of 3 gives "(今日剩余3次)".
                tv_last_sever_count.setText("(今日剩余" + model.getBanTimes() + "次)");
                // The label follows the current state, offering removal if the user is already
                // blacklisted and adding otherwise. The request below branches on the same flag.
                tv_sever_click.setText(model.isInBlackList() ? "移出黑名单" : "加入黑名单");
            }
            tv_sever_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShieldingTimes();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 封禁或解封用户
     */
    public void getShieldingTimes() {
        // Needs both models; if either is missing, the tap does nothing.
        if (data != null && model != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", data.getUserId());
            map.put("banType", 1);
            // Sends action 2 when the user is already on the blacklist and 1 otherwise, matching
            // the button label. banType is always 1 here.
            map.put("banAction", model.isInBlackList() ? 2 : 1);
            WwdzNet.getInstance().createService(LiveService.class).banOrUnseal(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<BanUserModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BanUserModel> response) {
                            // On failure the dialog stays open and only the error toast is shown.
                            ToastUtil.showErrorToast(type, response);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<BanUserModel> response) {
                            if (response.getData() != null) {
                                BanUserModel data = response.getData();
                                // A non-empty ban failure text is shown as a toast even on a
                                // successful response. The context check skips the toast once the
                                // dialog has no context.
                                if (SeverDialog.this.getContext() != null && !TextUtils.isEmpty(data.getBanFailDesc())) {
                                    ToastUtils.showToastText(SeverDialog.this.getContext(), data.getBanFailDesc());
                                }
                            }
                            // Closes on every success response, including one with no data.
                            SeverDialog.this.dismiss();
                        }
                    });
        }
    }

    /**
     * Stores both models for initView and the request, and returns this so the call can be chained
     * after newInstance.
     */
    public SeverDialog setData(LiveBlackShieldModel model, AuctionRecordModel data){
        this.model = model;
        this.data = data;
        return this;
    }
}
