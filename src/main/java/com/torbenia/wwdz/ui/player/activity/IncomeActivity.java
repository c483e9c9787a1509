/*
 * Shows a player's earnings summary: two static captions, two preset income tiles, and two figures
 * for total and pending earnings taken from the player-info endpoint. initView fills the captions
 * and tiles first and then starts the request. The figures change only when a successful response
 * carries non-empty values. Each tile opens its own detail screen, and goIncome reaches this
 * activity by the same route string as its @Route annotation.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.StringNumberUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.player.view.PlayerIncomeView;

@Route(path = "/app/player/income")
public class IncomeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views are bound through ButterKnife by IncomeActivity_ViewBinder.
     */
    @BindView(R.id.piv_commission)
    PlayerIncomeView pivCommission;
    @BindView(R.id.piv_incentives)
    PlayerIncomeView pivIncentives;
    @BindView(R.id.piv_invitation_players)
    PlayerIncomeView pivInvitationPlayers;
    @BindView(R.id.tv_player_custom_number1)
    TextView tvPlayerCustomNumber1;
    @BindView(R.id.tv_player_custom_number2)
    TextView tvPlayerCustomNumber2;
    @BindView(R.id.tv_player_custom_text1)
    TextView tvPlayerCustomText1;
    @BindView(R.id.tv_player_custom_text2)
    TextView tvPlayerCustomText2;

    public static void goIncome() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This path must stay equal to the @Route value on the class, or navigation will not find
        // this activity.
        ARouter.getInstance().build("/app/player/income").navigation();
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.player_sum_income));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showCustomTexts();
        showCommissionItems();
        loadPlayerInfo();
    }

    private void showCustomTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvPlayerCustomText1.setText(getString(R.string.player_sum_income_element));
        this.tvPlayerCustomText2.setText(getString(R.string.player_stay_income));
    }

    private void showCommissionItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call gives a tile its icon, title and explanation text.
        this.pivCommission.setIncomeInfo(R.mipmap.icon_commission, getString(R.string.player_commodity_commission), getString(R.string.player_commodity_commission_explain));
        this.pivInvitationPlayers.setIncomeInfo(R.mipmap.icon_invite_players, getString(R.string.player_invite_players), getString(R.string.player_invite_players_explain));
    }

    private void loadPlayerInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The request is asynchronous. The catch only covers exceptions thrown while starting
            // it, not failures reported later through the callback.
            HttpClient.getInstance().request(ApiUrls.PLAYER_INFO, new ResponseCallback<ResponseData<PlayerInfoModel>>() {
                // Errors are ignored, so both figures keep their current text.
                @Override
                public void onError(Response response) {
                }

                @Override
                public void onSuccess(Response<ResponseData<PlayerInfoModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10166, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null data object or an empty figure leaves the matching TextView
                    // unchanged. Non-empty values are passed through
                    // StringNumberUtil.formatDecimal before display.
                    PlayerInfoModel data = response.body().getData();
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getAllEarnings())) {
                            IncomeActivity.this.tvPlayerCustomNumber1.setText(StringNumberUtil.formatDecimal(data.getAllEarnings()));
                        }
                        if (!TextUtils.isEmpty(data.getWaitingEarnings())) {
                            IncomeActivity.this.tvPlayerCustomNumber2.setText(StringNumberUtil.formatDecimal(data.getWaitingEarnings()));
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error("IncomeActivity" + e.getMessage());
        }
    }

    @OnClick({R.id.piv_commission, R.id.piv_incentives, R.id.piv_invitation_players})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10165, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each tile opens its screen through that screen's static launcher, and unknown ids do
        // nothing.
        switch (view.getId()) {
            case R.id.piv_commission:
                GoodsCommissionActivity.goGoodsCommission();
                return;
            case R.id.piv_incentives:
                SaleRewardActivity.goSaleReward();
                return;
            case R.id.piv_invitation_players:
                PlayerInvitationActivity.goPlayerInvitation();
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }
}
