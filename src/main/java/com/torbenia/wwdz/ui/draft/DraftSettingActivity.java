/*
 * Lets a shop owner view and change two draft-box preferences: hiding items after publish, and
 * one-key publishing. initView shows a loading state and calls queryDraftSetting, which fills the
 * two check boxes from the server's list. The save button sends the boxes' current states through
 * saveDraftSetting. A successful save broadcasts the new values on the event bus as message 6101
 * and closes the screen. The empty view serves as both the loading and the error display, and its
 * reload action repeats the query.
 */
package com.torbenia.wwdz.ui.draft;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.draft.model.DraftSettingBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述: 草稿箱偏好设置
 */

public class DraftSettingActivity extends BaseActivity {
    private CheckBox hideAfterPublishBox;
    private CheckBox oneKeyPublishBox;
    private TextView saveButton;
    /**
     * Scratch values used only while a query result is applied to the check boxes; saving reads
     * the boxes directly, not these fields.
     */
    private boolean hideAfterPublish, oneKeyPublish;

    private EmptyView emptyView;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("草稿箱偏好设置");
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.emptyView);
        hideAfterPublishBox = findViewById(R.id.cb_hide_after_publish);
        oneKeyPublishBox = findViewById(R.id.cb_one_key_publish);
        saveButton = findViewById(R.id.tv_save_draft_setting);
        emptyView.showLoading();

        queryDraftSetting();

        // A save sends whatever the boxes show at that moment, even if the query has not filled
        // them yet.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that the click filter treats as too quick are dropped, so one press does
                // not post the settings twice.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                saveDraftSetting();
            }
        });

        // Retry after a failed load: shows loading again and repeats the same query.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                emptyView.showLoading();
                queryDraftSetting();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_setting;
    }

    public void queryDraftSetting() {
        // A missing shop id, or one stored as the text "null", is sent as an empty shopId
        // parameter.
        String shopId = AccountUtil.getInstance().getShopId2();
        if (TextUtils.equals(shopId, "null") || TextUtils.isEmpty(shopId)) {
            shopId = "";
        }
        HttpClient.getInstance().get(ApiUrls.DRAFT_SETTING_URL + "?type=1&shopId=" + shopId,
                new ResponseCallback<ResponseData<List<DraftSettingBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<List<DraftSettingBean>>> response) {
                        // Loading is hidden on every success; if the list is empty and the body
                        // carries no message, no error is shown.
                        emptyView.hideLoading();
                        if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                            // Start from the values in mParams, where only the string "1" counts
                            // as on, then let the server list override them. Function 1 sets
                            // hide-after-publish and function 2 sets one-key publish, each true
                            // only for status 1. For example,
                            // [{function:1,status:0},{function:2,status:1}] leaves hide unchecked
                            // and one-key checked. If a function appears twice the later entry
                            // wins, and other codes are ignored.
                            hideAfterPublish = "1".equals(mParams.get("hide_after_publish"));
                            oneKeyPublish = "1".equals(mParams.get("one_key_publish"));
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                if (response.body().getData().get(i).getFunction() == 2) {
                                    oneKeyPublish = response.body().getData().get(i).getStatus() == 1;
                                }

                                if (response.body().getData().get(i).getFunction() == 1) {
                                    hideAfterPublish = response.body().getData().get(i).getStatus() == 1;
                                }
                            }
                            hideAfterPublishBox.setChecked(hideAfterPublish);
                            oneKeyPublishBox.setChecked(oneKeyPublish);
                        } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())){
                            // Only a non-empty server message is shown as an error.
                            emptyView.showError(response.body().getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<ResponseData<List<DraftSettingBean>>> response) {
                        super.onError(response);
                        emptyView.hideLoading();
                        emptyView.showError(response.getException().getMessage());
                    }
                }
        );
    }

    private void saveDraftSetting() {
        // The check boxes map to the 0/1 status values the bean uses.
        int hideAfter = hideAfterPublishBox.isChecked() ? 1 : 0;
        int oneKey = oneKeyPublishBox.isChecked() ? 1 : 0;

        Map<String, Object> map = new HashMap<>();
        map.put("userId", AccountUtil.getInstance().getUserId2());
        // Here the shop id is sent as AccountUtil returns it, without the empty/"null" handling
        // that the query applies.
        map.put("shopId", AccountUtil.getInstance().getShopId2());
        map.put("type", "1");

        // One entry per function code, turned by fastjson into a JSON array under shopStatusReq.
        // For example, [{function:1,status:1},{function:2,status:0}] is sent when only
        // hide-after-publish is checked.
        List<DraftSettingBean> settingReqs = new ArrayList<>();
        settingReqs.add(DraftSettingBean.newInstance(DraftSettingBean.CODE_HIDE_AFTER_PUBLISH, hideAfter));
        settingReqs.add(DraftSettingBean.newInstance(DraftSettingBean.CODE_ONE_KEY_PUBLISH, oneKey));
        map.put("shopStatusReq", JSON.toJSON(settingReqs));

        HttpClient.getInstance().post(ApiUrls.SAVE_DRAFT_SETTING_URL, map, new ResponseCallback<ResponseData<Boolean>>() {

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                // Only a body whose data is Boolean true counts as saved; null or false data shows
                // the failure toast and keeps the screen open.
                if (response.body() != null
                        && response.body().getData() != null
                        && response.body().getData()) {
                    ToastUtils.show("保存成功");

                    // Listeners receive booleans here, not the 0/1 ints sent to the server.
                    Map<String, Object> params = new HashMap<>();
                    params.put("hide_after_publish", hideAfter == 1);
                    params.put("one_key_publish", oneKey == 1);
                    // 广播新的草稿箱设置
                    EventBusUtils.postEvent(new EventMessage(6101, params));
                    finish();
                } else {
                    ToastUtils.show("保存失败");
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
                // A network failure shows the exception's string form and leaves the screen open,
                // so the user can save again.
                ToastUtils.show(response.getException().toString());
            }
        });
    }
}
