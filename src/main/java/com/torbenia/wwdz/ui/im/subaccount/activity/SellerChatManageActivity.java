/*
 * Chat settings screen whose sections depend on the account's switch state. A value of 1 shows
 * only the service group, 5 shows only smallBSettingGroup, and any other value shows every group
 * plus the sound tip. Three checkboxes each post their new value to an IMApiService switch
 * endpoint when toggled, and loadChatSetting fills them from the server, along with the welcome
 * template row and the two welcome texts. The welcome dialog reads and updates welcomeContent and
 * defaultWelcomeContent, and both saving and deleting go through saveWelcomeContent. The rule and
 * quick-entrance taps open other screens through WWDZRouterJump.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzCommonInputDialog;
import com.torbenia.wwdz.ui.im.model.ChatSettingModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/seller_chat_manage")
public class SellerChatManageActivity extends BaseActivity {

    @BindView(R.id.tv_welcome_template)
    MineCommonHroView tvWelcomeTemplate;
    @BindView(R.id.cb_welcome_setting)
    CheckBox cbWelcomeSetting;
    @BindView(R.id.cb_notify_setting)
    CheckBox cbNotifySetting;
    @BindView(R.id.cb_notify_sound_setting)
    CheckBox cbNotifySoundSetting;
    @BindView(R.id.small_b_setting_group)
    LinearLayout smallBSettingGroup;
    @BindView(R.id.seller_setting_group)
    LinearLayout sellerSettingGroup;
    @BindView(R.id.service_setting_group)
    LinearLayout serviceSettingGroup;
    @BindView(R.id.tv_notify_sound_tips)
    TextView tvNotifySoundTips;

    /**
     * Template text from the server. When it is non-empty it appears in the dialog hint and is
     * passed as the template; otherwise a fixed example hint is used.
     */
    private String defaultWelcomeContent;
    /**
     * Current welcome text, as last loaded or last saved with success. An empty value means none
     * is set, which changes the dialog's left button and its save rules.
     */
    private String welcomeContent;

    /**
     * Left empty, so this screen adds no title setup of its own.
     */
    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        tvWelcomeTemplate.boldTitle();
        // The listeners are attached before loadChatSetting runs. When a loaded state differs from
        // a box's current state, setChecked there fires the listener and posts that same value
        // back to its endpoint.
        cbWelcomeSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setWelcomeEnabled(b);
            }
        });
        cbNotifySetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setNotifyEnabled(b);
            }
        });
        cbNotifySoundSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setCustomAlertEnabled(b);
            }
        });
        // getSwitchState2 is read twice. Values other than 1 and 5 fall through to the branch that
        // shows all groups and the sound tip.
        if (AccountUtil.getInstance().getSwitchState2() == 1){
            smallBSettingGroup.setVisibility(View.GONE);
            sellerSettingGroup.setVisibility(View.GONE);
            serviceSettingGroup.setVisibility(View.VISIBLE);
            tvNotifySoundTips.setVisibility(View.GONE);
        } else if (AccountUtil.getInstance().getSwitchState2() == 5){
            smallBSettingGroup.setVisibility(View.VISIBLE);
            sellerSettingGroup.setVisibility(View.GONE);
            serviceSettingGroup.setVisibility(View.GONE);
            tvNotifySoundTips.setVisibility(View.GONE);
        } else {
            smallBSettingGroup.setVisibility(View.VISIBLE);
            sellerSettingGroup.setVisibility(View.VISIBLE);
            serviceSettingGroup.setVisibility(View.VISIBLE);
            tvNotifySoundTips.setVisibility(View.VISIBLE);
        }
        loadChatSetting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_chat_manage;
    }

    @OnClick({R.id.tv_add_quick_entrance,R.id.tv_find_rule, R.id.tv_welcome_setting})
    public void click(View view){
        // A click that ClickFilter reports as too quick is dropped before the switch.
        if (ClickFilter.isQuickClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.tv_find_rule:
                // 规则说明
                WWDZRouterJump.toWebH5(this, WebUrls.getActivity2876Url());
                break;
            case R.id.tv_add_quick_entrance:
                // 快捷入口设置
                WWDZRouterJump.toShortcutSet(this);
                break;
            case R.id.tv_welcome_setting:
                // 欢迎语设置
                WwdzCommonInputDialog.newInstance()
                        .setTitle("欢迎语设置")
                        .setContent(welcomeContent)
                        .setHint(TextUtils.isEmpty(defaultWelcomeContent)?"例：最美好的时刻就是与您相遇，欢迎亲光临本店。" : "春节文案："+defaultWelcomeContent+"(可点击一键输入文案或自行编写)")
                        .setTemplate(defaultWelcomeContent)
                        .setLeftAction(TextUtils.isEmpty(welcomeContent) ? "取消" : "删除")
                        .setCommonAction("保存")
                        .setLeftActionListener(new WwdzCommonInputDialog.OnActionClickListener() {
                            @Override
                            public void onActionClick(WwdzCommonInputDialog dialog, String content) {
                                // Deleting sends an empty string with emptyContent true. With no
                                // current text, the button only closes the dialog.
                                if (!TextUtils.isEmpty(welcomeContent)) {
                                    saveWelcomeContent(true,"");
                                }
                                dialog.close();
                            }
                        })
                        .setCommonActionListener(new WwdzCommonInputDialog.OnActionClickListener() {
                            @Override
                            public void onActionClick(WwdzCommonInputDialog dialog, String content) {
                                // With no current text, empty input is refused with a toast and
                                // the dialog stays open. With an existing text, any input is
                                // saved, including an empty one, so clearing the field and
                                // pressing save removes the text and shows the save toast.
                                if (TextUtils.isEmpty(welcomeContent)){
                                    if (!TextUtils.isEmpty(content)) {
                                        saveWelcomeContent(false,content);
                                        // The dialog closes before the response arrives, so
                                        // welcomeContent changes later, and only if the server
                                        // returns true.
                                        dialog.close();
                                    } else {
                                        ToastUtil.showToastMessage("请输入欢迎语内容");
                                    }
                                } else {
                                    saveWelcomeContent(false,content);
                                    dialog.close();
                                }
                            }
                        })
                        .setAutoClose(false)
                        .show(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Saving and deleting share addWelcome; emptyContent only chooses the success toast. Example:
     * content "" with emptyContent true shows the delete toast and sets welcomeContent to "".
     */
    private void saveWelcomeContent(boolean emptyContent,String content){
        Map<String,Object> param = new HashMap<>();
        param.put("content",content);
        WwdzNet.getInstance().createService(IMApiService.class)
                .addWelcome(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type,response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() == null || !response.getData()){
                            ToastUtil.showToastMessage(response.getMessage());
                        } else {
                            ToastUtil.showToastMessage(emptyContent ? "删除成功" : "保存成功");
                            // Only the stored text changes here; the template subtitle on screen
                            // is refreshed only by the next loadChatSetting.
                            SellerChatManageActivity.this.welcomeContent = content;
                        }
                    }
                });
    }

    private void loadChatSetting() {
        WwdzNet.getInstance().createService(IMApiService.class)
                .getChatSetting()
                .subscribe(new WwdzObserver<WwdzNetResponse<ChatSettingModel>>(mContext) {
                    // Load failures are silent, and the boxes and texts keep whatever state they
                    // already had.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ChatSettingModel> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ChatSettingModel> response) {
                        // Nothing is applied unless the success flag and the data are both
                        // present. The template row's visibility follows the welcome switch.
                        if (response.isSuccess() && response.getData() != null){
                            cbWelcomeSetting.setChecked(response.getData().isWelcomeState());
                            tvWelcomeTemplate.setTvCommonSubtitle(response.getData().getWelcomeContentTemplate());
                            ViewUtils.setVisible(tvWelcomeTemplate,response.getData().isWelcomeState());

                            // These two fields drive the welcome dialog's hint, template,
                            // prefilled text and left button.
                            defaultWelcomeContent = response.getData().getDefaultWelcomeContent();
                            welcomeContent = response.getData().getWelcomeContent();

                            cbNotifySetting.setChecked(response.getData().isNotifyState());
                            cbNotifySoundSetting.setChecked(response.getData().isCustomAlert());
                        }
                    }
                });
    }

    /**
     * Posts {open} to switchNotify. A null or false result only shows the server message, and the
     * checkbox keeps its new state.
     */
    private void setNotifyEnabled(boolean open) {
        Map<String,Object> param = new HashMap<>();
        param.put("open",open);
        WwdzNet.getInstance().createService(IMApiService.class)
                .switchNotify(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type,response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() == null || !response.getData()){
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request shape through switchCustomAlert. On a true result, IMDataUtils.resetUnreadCount
     * also runs.
     */
    private void setCustomAlertEnabled(boolean open) {
        Map<String,Object> param = new HashMap<>();
        param.put("open",open);
        WwdzNet.getInstance().createService(IMApiService.class)
                .switchCustomAlert(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type,response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() == null || !response.getData()){
                            ToastUtil.showToastMessage(response.getMessage());
                        } else {
                            IMDataUtils.resetUnreadCount();
                        }
                    }
                });
    }

    /**
     * Same request shape through switchWelcome. Only a true result shows or hides the template
     * row, so after a refusal the box and the row can disagree.
     */
    private void setWelcomeEnabled(boolean open) {
        Map<String,Object> param = new HashMap<>();
        param.put("open",open);
        WwdzNet.getInstance().createService(IMApiService.class)
                .switchWelcome(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type,response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() == null || !response.getData()){
                            ToastUtil.showToastMessage(response.getMessage());
                        } else {
                            ViewUtils.setVisible(tvWelcomeTemplate,open);
                        }
                    }
                });
    }
}
