/*
 * Shows a sales-reward screen, reached through the route path, with two summary numbers above a
 * list of team entries. initView sets the summary labels, prepares the recycler view, installs a
 * SaleRewardAdapter as both listAdapter and the recycler's adapter, and only then requests the
 * data, so the adapter exists before the response callback fills it. A successful response writes
 * the count and formatted commission into the summary views and replaces the list contents,
 * showing the empty view when there are no entries.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.StringNumberUtil;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.SaleRewardAdapter;
import com.torbenia.wwdz.ui.player.model.SaleRewardModel;

import java.util.HashMap;
import java.util.List;

/**
 * goSaleReward builds this same path string, so the two must change together.
 */
@Route(path = "/app/player/sale_reward")
public class SaleRewardActivity extends BaseListActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows the direct team count from the response, labelled by tvPlayerCustomText1.
     */
    @BindView(R.id.tv_player_custom_number1)
    TextView tvPlayerCustomNumber1;

    /**
     * Shows the direct team commission total after StringNumberUtil.formatDecimal.
     */
    @BindView(R.id.tv_player_custom_number2)
    TextView tvPlayerCustomNumber2;

    @BindView(R.id.tv_player_custom_text1)
    TextView tvPlayerCustomText1;

    @BindView(R.id.tv_player_custom_text2)
    TextView tvPlayerCustomText2;

    public static void goSaleReward() {
        // Static method, so the patch guard passes null as the receiver and true as the static
        // flag.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/player/sale_reward").navigation();
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.player_sales_reward));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCustomTextLabels();
        initRecyclerView(false, RecyclerViewEnum.LIST.getType());
        SaleRewardAdapter saleRewardAdapter = new SaleRewardAdapter(this);
        // Storing the adapter in listAdapter is what lets the response callback clear and refill
        // it.
        this.listAdapter = saleRewardAdapter;
        this.recyclerView.setAdapter(saleRewardAdapter);
        loadSaleRewardData();
    }

    private void setCustomTextLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvPlayerCustomText1.setText(getString(R.string.player_team_number));
        this.tvPlayerCustomText2.setText(getString(R.string.player_reward_amount));
    }

    private void loadSaleRewardData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Sends an empty parameter map; the response body is parsed as ResponseData wrapping a
            // SaleRewardModel.
            HttpClient.getInstance().request(ApiUrls.SALE_REWARD, new HashMap(), new ResponseCallback<ResponseData<SaleRewardModel>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<SaleRewardModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10334, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only code 1001 goes on to update the screen; any other code, or missing data
                    // just below, leaves every view as it was.
                    if (response.body().getCode() != 1001) {
                        return;
                    }
                    if (response.body().getData() == null) {
                        return;
                    }
                    SaleRewardModel data = response.body().getData();
                    tvPlayerCustomNumber1.setText(data.getDirectTeamCount());
                    tvPlayerCustomNumber2.setText(StringNumberUtil.formatDecimal(data.getDirectTeamAllCommission()));
                    List<SaleRewardModel.TeamInfoModel> teamInfo = data.getTeamInfo();
                    // Hiding an earlier empty view before refilling keeps it from covering a fresh
                    // list.
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    // Clearing before addAll makes each response replace the list rather than add
                    // to it; three team entries after an earlier five leave three rows.
                    listAdapter.clear();
                    if (teamInfo != null && teamInfo.size() > 0) {
                        listAdapter.addAll(teamInfo);
                    } else {
                        // Both a null and an empty team list end here.
                        emptyView.showEmpty(R.string.empty_view_error_null);
                    }
                    // Redraws after either branch, including when the list has just been emptied.
                    listAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response response) {
                }
            });
        } catch (Exception e) {
            // Logs the message of any exception thrown while issuing the request.
            LogUtil.error("SaleRewardActivity" + e.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_reward;
    }
}
