/*
 * Builds a permission-management screen that shows a fixed list of permission entries and toggle
 * rows for floating windows and a lucky-card feature. initView starts two network requests and
 * fills the permission adapter locally. The float-anchor request, when the response has view type
 * 4, parses its detail into flags that show or hide the service and auction rows. It then restores
 * their checked state from preferences keyed by user id and wires listeners that save changes and
 * post event 8045. The card-switch request runs only when the remote config's fuCard flag is "1".
 * It reads the row's state from the server and binds a listener that sends each change and reverts
 * the row if the request fails.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.me.adapter.PermissionSettingAdapter;
import com.torbenia.wwdz.ui.me.model.PermissionInfo;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.floatview.model.FloatChangeModel;
import com.torbenia.wwdz.view.floatview.model.FloatViewAnchorModel;
import com.torbenia.wwdz.view.floatview.model.SettingSwitchModel;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：权限管理
 */
@Route(path = "/WwUser/settingFloatManager")
public class FloatWindowSettingActivity extends BaseActivity {
    /**
     * List that shows the permission entries supplied by loadPermissionList.
     */
    @BindView(2131300470)
    EasyRecyclerView rvList;
    /**
     * Live float row; this class only sets its image and bold title, with no checked state or
     * listener.
     */
    @BindView(2131303498)
    MineCommonHroView viewMineLiveFloatSwitch;
    /**
     * Service float row, shown or hidden by the float-anchor response; its checked state is kept
     * in a preference whose key ends with the user id.
     */
    @BindView(2131303406)
    MineCommonHroView viewMineServiceFloatSwitch;
    /**
     * Auction float row, handled like the service row but under its own preference key and without
     * reporting changes.
     */
    @BindView(2131303281)
    MineCommonHroView viewMineAuctionFloatSwitch;
    /**
     * Lucky-card row, whose checked state is read from and sent to the server rather than kept in
     * preferences.
     */
    @BindView(2131303436)
    MineCommonHroView viewHomeLuckyCard;

    /**
     * Created in initView before loadPermissionList runs, which needs it to be non-null.
     */
    private PermissionSettingAdapter permissionAdapter;

    private void loadFloatAnchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("scenePage", 11);
        WwdzNet.getInstance().createService(HomeService.class)
                .getFloatViewAnchor(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<FloatViewAnchorModel>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<FloatViewAnchorModel> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<FloatViewAnchorModel> floatViewAnchorModelWwdzNetResponse) {
                        // Only view type 4 carries switch settings; a null body or any other type
                        // leaves both rows as the layout defines them.
                        if (floatViewAnchorModelWwdzNetResponse.getData() != null && floatViewAnchorModelWwdzNetResponse.getData().getViewType() == 4) {
                            // The detail payload is parsed into a SettingSwitchModel whose two
                            // flags decide row visibility.
                            SettingSwitchModel settingSwitchModel = GsonUtil.fromJson2(floatViewAnchorModelWwdzNetResponse.getData().getDetail(), SettingSwitchModel.class);
                            ViewUtils.setVisible(viewMineServiceFloatSwitch, settingSwitchModel.isServiceSwitch());
                            ViewUtils.setVisible(viewMineAuctionFloatSwitch, settingSwitchModel.isAuctionSwitch());
                            // A missing preference defaults to checked, so a user who never
                            // touched the switch sees it on. Checked state is restored before
                            // listeners are attached, so restoring it does not save, report or
                            // post anything.
                            viewMineServiceFloatSwitch.setChecked(PreferenceUtil.getInstance().getBooleanOrDefault("float_exclusive_service_switch_" + AccountUtil.getInstance().getUserId2(), true));
                            viewMineAuctionFloatSwitch.setChecked(PreferenceUtil.getInstance().getBooleanOrDefault("float_auction_record_switch_" + AccountUtil.getInstance().getUserId2(), true));
                            viewMineServiceFloatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                // Only the service switch reports the change; the last argument is
                                // 1 when turned on and 0 when turned off.
                                FloatViewUtil.reportFloatViewRead(FloatWindowSettingActivity.this.mContext, 0, 1, 0, isChecked ? 1 : 0);
                                PreferenceUtil.getInstance().putBoolean("float_exclusive_service_switch_" + AccountUtil.getInstance().getUserId2(), isChecked);
                                // Posted after the preference write, so a subscriber that reads
                                // the preference sees the new value.
                                EventBusUtils.postEvent(new EventMessage<>(8045, new FloatChangeModel(0, null)));
                            });
                            viewMineAuctionFloatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                // Same save-then-post order as the service switch, but without the
                                // report call.
                                PreferenceUtil.getInstance().putBoolean("float_auction_record_switch_" + AccountUtil.getInstance().getUserId2(), isChecked);
                                EventBusUtils.postEvent(new EventMessage<>(8045, new FloatChangeModel(0, null)));
                            });
                        }
                    }
                });
    }

    @Override
    public void initToolBar() {
        // The white title bar shows the text from getPageTitle.
        setWhiteTitleBar(getPageTitle());
    }

    @Override
    public int getLayoutId() {
        return 2131492963;
    }

    @Override
    public void initView() {
        // Both network requests start before the list is set up; their callbacks only touch the
        // switch rows.
        loadFloatAnchor();
        boolean isOpenAutoStart = PreferenceUtil.getInstance().getBooleanOrDefault("sp_ad_switch", true);
        loadCardSwitch();

        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        permissionAdapter = new PermissionSettingAdapter(this);
        rvList.setAdapter(permissionAdapter);
        // Runs after the adapter is attached, so the entries appear in the list.
        loadPermissionList();

        // All four rows get the same check box image.
        viewMineLiveFloatSwitch.setCheckBoxImage(2131232626);
        viewMineServiceFloatSwitch.setCheckBoxImage(2131232626);
        viewMineAuctionFloatSwitch.setCheckBoxImage(2131232626);
        viewHomeLuckyCard.setCheckBoxImage(2131232626);
        refreshSwitchViews();
    }

    /**
     * Nine fixed entries, each pairing a key with title and description text. The key is either an
     * Android permission name or the custom keys "Notify" and "AutoStart".
     */
    private void loadPermissionList() {
        List<PermissionInfo> permissionInfoList = new ArrayList<>();
        permissionInfoList.add(new PermissionInfo("Notify", "允许趣藏访问您的通知权限", "开启后可以接收到评论、回复等新消息推送。"));
        permissionInfoList.add(new PermissionInfo("android.permission.CAMERA", "允许趣藏访问您的相机权限", "开启后即可拍照或录像，用于上传头像或发布拍品等。"));
        permissionInfoList.add(new PermissionInfo("android.permission.READ_EXTERNAL_STORAGE", "允许趣藏访问您的相册权限", "开启后即可添加照片到相册，用于分享照片等。"));
        permissionInfoList.add(new PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE", "允许趣藏访问您的存储权限","用于缓存临时数据，以便更好提供服务。"));
        permissionInfoList.add(new PermissionInfo("android.permission.ACCESS_FINE_LOCATION", "允许趣藏访问您的位置信息权限", "趣藏会根据您的定位给您推荐内容。"));
        permissionInfoList.add(new PermissionInfo("android.permission.RECORD_AUDIO", "允许趣藏访问您的语音权限", "开启后即可语音聊天，用于客服语音聊天等。"));
        permissionInfoList.add(new PermissionInfo("android.permission.INSTALL_PACKAGES", "允许趣藏访问您的安装应用权限", "开启后可以完整提供APP内更新功能。"));
        permissionInfoList.add(new PermissionInfo("android.permission.SYSTEM_ALERT_WINDOW", "允许趣藏访问您的悬浮窗权限", "开启后可以完整使用直播悬浮窗功能。"));
        permissionInfoList.add(new PermissionInfo("AutoStart", "允许趣藏自启动APP权限", "开启后可以提供更加健全的通知推送。"));

        // Clearing first means a repeated call replaces the entries instead of duplicating them.
        permissionAdapter.clear();
        permissionAdapter.addAll(permissionInfoList);
    }
    private void loadCardSwitch() {
        // Each level of the config is null-checked, so a missing config or AB block skips the
        // request and leaves the row as laid out.
        if (ConfigUtil.getInstance().getConfigBean() != null)
            if (ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null) {
                //有福卡功能
                if ("1".equals(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getFuCard())) {
                    WwdzNet.getInstance().createService(HomeService.class)
                            .getCardSwitch()
                            .subscribe(new WwdzObserver<WwdzNetResponse<Integer>>(mContext) {
                                @Override
                                public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<Integer> response) {

                                }

                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<Integer> response) {
                                    if (response.getData() != null) {
                                        // Data -1 hides the row and 1 shows it checked; any other
                                        // value, such as 0, shows it unchecked.
                                        viewHomeLuckyCard.setVisibility(response.getData() == -1 ? View.GONE : View.VISIBLE);
                                        viewHomeLuckyCard.setChecked(response.getData() == 1);
                                        // The listener is bound only after the initial state is
                                        // set, so loading does not send a change back to the
                                        // server.
                                        bindLuckyCardListener();
                                    }
                                }
                            });
                }
            }
    }
    private void bindLuckyCardListener() {
        viewHomeLuckyCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                // Status is 1 for on and 0 for off.
                map.put("status", isChecked ? 1 : 0);
                WwdzNet.getInstance().createService(HomeService.class)
                        .homeCardSwitch(map)
                        .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(FloatWindowSettingActivity.this.mContext) {
                            @Override
                            public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<Boolean> response) {
                                // The listener is removed before flipping the row back and rebound
                                // after. This keeps the revert from being sent as a new change;
                                // for example, a failed turn-on leaves the row unchecked with no
                                // second request.
                                viewHomeLuckyCard.setOnCheckedChangeListener(null);
                                viewHomeLuckyCard.setChecked(!isChecked);
                                bindLuckyCardListener();
                                // Shows a short message that the setting failed and should be
                                // retried later.
                                Toast.makeText(FloatWindowSettingActivity.this, "设置失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                            }
                        });
            }
        });
    }

    /**
     * Only makes the four row titles bold; it does not change their checked state.
     */
    private void refreshSwitchViews() {
        viewMineLiveFloatSwitch.boldTitle();
        viewMineServiceFloatSwitch.boldTitle();
        viewMineAuctionFloatSwitch.boldTitle();
        viewHomeLuckyCard.boldTitle();
    }

    @Override
    public String getPageTitle() {
        // Fixed title, also used by initToolBar.
        return "权限管理";
    }
}
