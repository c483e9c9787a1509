/*
 * Shows the player's invitation commission summary, the invite count and total earnings, plus two
 * income tabs for directly and indirectly invited users. initView starts the request and then sets
 * the fixed labels; the request finishes later, and only then are the numbers written, the tab
 * titles rebuilt with user counts, and the tabs and pages created. updateTabTitles must run before
 * setupIncomeTabs, because the tabs and fragments are built from tabTitles.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.StringNumberUtil;
import android.annotation.SuppressLint;
import androidx.fragment.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.PlayerInvitationChildFragment;
import com.torbenia.wwdz.ui.player.model.VipCommissionsModel;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请返佣的activity
 */
@Route(path= "/app/player/invitation")
public class PlayerInvitationActivity extends BaseActivity {

    @BindView(R.id.xtb_income)
    XTabLayout xtbIncome; // 收益明细对应的TabLayout
    @BindView(R.id.vp_income)
    NoScrollViewPager vpIncome; //收益明细对应的ViewPager
    @BindView(R.id.tv_player_custom_number1)
    TextView tvPlayerCustomNumber1;
    @BindView(R.id.tv_player_custom_number2)
    TextView tvPlayerCustomNumber2;
    @BindView(R.id.tv_player_custom_text1)
    TextView tvPlayerCustomText1;
    @BindView(R.id.tv_player_custom_text2)
    TextView tvPlayerCustomText2;

    /**
     * Last response with data, passed together with the tab index to each child fragment.
     */
    private VipCommissionsModel inviteModel;
    /**
     * Kept so updateTabTitles can count the users in each group.
     */
    private List<VipCommissionsModel.VipCommissionsChildModel> directUsers;
    private List<VipCommissionsModel.VipCommissionsChildModel> indirectUsers;
    /**
     * Starts empty, so no tabs exist until a response with data arrives.
     */
    private List<String> tabTitles = new ArrayList<>();

    public static void goPlayerInvitation() {
        ARouter.getInstance().build("/app/player/invitation").navigation();
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.player_invite_players));
    }

    @Override
    public void initView() {
        loadInvitationData();
        initLabels();
    }

    @SuppressLint("NewApi")
    private void loadInvitationData() {
        try {
            // Sends an empty parameter map; an exception thrown while starting the request is
            // logged instead of being passed on.
            HttpClient.getInstance().requestWithParams(ApiUrls.VIP_COMMISSIONS, new HashMap<>(), new ResponseCallback<ResponseData<VipCommissionsModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<VipCommissionsModel>> response) {
                    // Skips responses that arrive after the screen is destroyed, since the views
                    // can no longer be used.
                    if (isDestroyed()) {
                        return;
                    }
                    // A null payload leaves the header and tabs untouched, and failures are
                    // dropped by the empty onError.
                    if (response.body().getData() != null) {
                        inviteModel = response.body().getData();
                        directUsers = inviteModel.getDirectUserInfos();
                        indirectUsers = inviteModel.getIndirectUserInfos();
                        tvPlayerCustomNumber1.setText(inviteModel.getInviteCount());
                        tvPlayerCustomNumber2.setText(StringNumberUtil.formatDecimal(inviteModel.getAllEarnings()));
                        // Titles are rebuilt first because setupIncomeTabs creates one tab and one
                        // fragment per title.
                        updateTabTitles();
                        setupIncomeTabs();
                    }
                }

                @Override
                public void onError(Response response) {
                }
            });
        } catch (Exception e) {
            LogUtil.log("PlayerInvitationActivity" + e.getMessage());
        }
    }

    private void initLabels() {
        tvPlayerCustomText1.setText(getString(R.string.player_invitations_number));
        tvPlayerCustomText2.setText(getString(R.string.player_commission_income));

    }

    private void setupIncomeTabs(){
        try{
            if (xtbIncome == null) {
                return;
            }

            // Removes tabs from an earlier response so a repeated load does not duplicate them.
            xtbIncome.removeAllTabs();

            List<Fragment> list = new ArrayList<>();

            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                xtbIncome.addTab(xtbIncome.newTab().setText(title));
                // The index i matches the title position, so 0 goes with the title counting direct
                // users and 1 with the one counting indirect users.
                list.add(PlayerInvitationChildFragment.newInstance(i,inviteModel));
            }
            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(), list, tabTitles);
            vpIncome.setNoScroll(false);
            vpIncome.setAdapter(adapter);
            xtbIncome.setupWithViewPager(vpIncome);
            xtbIncome.setTabMode(1);
        }catch (Exception e){
            LogUtil.log("PlayerInvitationActivity异常拉。。。");
        }

    }

    private void updateTabTitles() {
        // Counts appear only for non-empty lists: 3 direct and 0 indirect users give the titles
        // 专属邀请(3) and 联合邀请.
        String leftChild = "";
        String rightChild = "";
        if(directUsers != null && directUsers.size() > 0){
            leftChild = "(" + String.valueOf(directUsers.size()) + ")";
        }
        if(indirectUsers != null && indirectUsers.size() > 0){
            rightChild = "(" + String.valueOf(indirectUsers.size()) + ")";
        }
        if(tabTitles != null){
            tabTitles.clear();
            tabTitles.add("专属邀请" + leftChild);
            tabTitles.add("联合邀请" + rightChild);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_players_invitation;
    }
}
