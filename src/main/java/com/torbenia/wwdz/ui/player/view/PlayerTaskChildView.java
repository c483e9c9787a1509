/*
 * Renders one player task row: three text lines from the task, plus an action button whose label,
 * background and text colour depend on the task type and status, and sends a tap on that button to
 * the matching action. setTask picks the button look and captures the same values in the click
 * listener, so the look and the tap behaviour come from one reading of the task. Task type 8 is
 * driven by its shop verification status string. Every other type is driven by its numeric status:
 * 1 claims a reward through reportTask, while 0 and 2 open a page, a dialog or a share link
 * depending on the type. A successful claim is announced over the event bus and does not change
 * this view.
 */
package com.torbenia.wwdz.ui.player.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.activity.AuctionManagerActivity;
import com.torbenia.wwdz.ui.player.model.PlayerBeanModel;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.HashMap;

public class PlayerTaskChildView extends RelativeLayout {

    private TextView titleView;

    private TextView beanView;

    private TextView rewardView;

    private TextView actionView;

    public PlayerTaskChildView(Context context) {
        super(context);
        initView();
    }

    public PlayerTaskChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerTaskChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate with this as the root attaches the layout as children of this view, so the IDs
        // below are looked up among those children.
        View view = inflate(getContext(), R.layout.module_view_player_task_child, this);
        titleView = view.findViewById(R.id.tv_task_child_title);
        beanView = view.findViewById(R.id.tv_task_child_bean);
        rewardView = view.findViewById(R.id.tv_task_child_reward);
        actionView = view.findViewById(R.id.tv_task);
    }

    /**
     * Call after construction; each call rewrites the texts and the button and replaces the
     * previous click listener.
     */
    public void setTask(PlayerBeanModel.PlayerBeanArr tasks, String enterType) {
        titleView.setText(tasks.getContent1());
        beanView.setText(tasks.getContent2());
        rewardView.setText(tasks.getContent3());
        int status = tasks.getStatus();
        int taskType = tasks.getTaskType();
        String verifyShopStatus = tasks.getVerifyShopStatus();

        // For type 8 only the verification string matters, except under "1": "0" gives a grey
        // under-review button, "1" gives a grey come-back-tomorrow button when status is 2 and a
        // red claim button otherwise, and any other value gives the red go-complete button.
        if (taskType == 8) {
            switch (verifyShopStatus) {
                case "0":
                    actionView.setText("审核中");
                    actionView.setBackgroundResource(R.drawable.shape_button_border_grey);
                    actionView.setTextColor(Color.parseColor("#9B9B9B"));
                    break;
                case "1":
                    if (status == 2) {
                        actionView.setText("明日再来");
                        actionView.setBackgroundResource(R.drawable.shape_button_border_grey);
                        actionView.setTextColor(Color.parseColor("#9B9B9B"));
                    } else {
                        actionView.setText("领取奖励");
                        actionView.setBackgroundResource(R.drawable.module_receive_bg);
                        actionView.setTextColor(Color.parseColor("#EA3131"));
                    }
                    break;
                default:
                    actionView.setText("去完成");
                    actionView.setBackgroundResource(R.drawable.bg_login_btn_red);
                    actionView.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }
        } else {
            // Other types follow status: 0 is the red go-complete button, 1 is the claim button,
            // and 2 is a grey continue button whose label depends on type. For example, taskType 9
            // with status 2 gets the continue-inviting label in #666666 on the grey border.
            switch (status) {
                case 0:
                    actionView.setText("去完成");
                    actionView.setBackgroundResource(R.drawable.bg_login_btn_red);
                    actionView.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 1:
                    actionView.setText("领取奖励");
                    actionView.setBackgroundResource(R.drawable.module_receive_bg);
                    actionView.setTextColor(Color.parseColor("#EA3131"));
                    break;
                case 2:
                    switch (taskType) {
                        case 11:
                            actionView.setText("继续分享");
                            break;
                        case 5:
                            actionView.setText("继续发布");
                            break;
                        case 6:
                            actionView.setText("继续分享");
                            break;
                        case 7:
                            actionView.setText("继续绑定");
                            break;
                        case 9:
                            actionView.setText("继续邀请");
                            break;
                        case 12:
                            actionView.setText("继续分享");
                            break;
                    }
                    // The grey style is applied to every status-2 task, whichever label the inner
                    // switch picked.
                    actionView.setBackgroundResource(R.drawable.shape_button_border_grey);
                    actionView.setTextColor(Color.parseColor("#666666"));
                    break;
            }
        }

        // The lambda captures the values read above, so a tap acts on the task as it was when
        // setTask ran.
        actionView.setOnClickListener(v ->
                onActionClick(taskType, verifyShopStatus, status, enterType, tasks, v));
    }

    /**
     * Mirrors the branching in setTask, so each button state leads to the action its label names.
     */
    private void onActionClick(int taskType, String verifyShopStatus, int status, String enterType, PlayerBeanModel.PlayerBeanArr tasks, View v) {
        // Taps that ClickFilter reports as too quick after the previous one are dropped before any
        // action runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (taskType == 8) {
            if (verifyShopStatus.equals("0")) {
                ToastUtils.show("品质店铺认证申请审核中，请耐心等待");
            } else if (verifyShopStatus.equals("1")) {
                // A verified shop whose task is already done (status 2) opens the shop home;
                // otherwise the tap claims the reward.
                if (status == 2) {
                    openShopHome();
                } else {
                    reportTask(taskType);
                }
            } else {
                openShopHome();
            }
        } else {
            // Status 0 and 2 share the same actions: type 9 shows the share dialog, 7 routes to
            // the bind URL, 5 opens auction management, 12 routes to the task's own jump URL, and
            // 6 and 11 open the share page for enterType. Status 1 claims the reward.
            switch (status) {
                case 0:
                case 2:
                    switch (taskType) {
                        case 9:
                            showShareDialog();
                            break;
                        case 7:
                            BusinessRouter.route(getContext(), AppConfig.getBindUrl(), true);
                            break;
                        case 5:
                            openAuctionManager();
                            break;

                        case 12:
                            // With an empty or null jump URL the tap does nothing.
                            if (!TextUtils.isEmpty(tasks.getJumpUrl())) {
                                BusinessRouter.route(getContext(), tasks.getJumpUrl(), true);
                            }
                            break;
                        case 6:
                        case 11:
                            openUrl(enterType);
                            break;
                    }
                    break;
                case 1:
                    reportTask(taskType);
                    break;
            }
        }
    }

    private void openAuctionManager() {
        AuctionManagerActivity.toAuctionManager();
    }

    private void openUrl(String enterType) {
        // When no Activity can be reached from the context, the tap is ignored.
        if (getActivity() == null) {
            return;
        }
        BusinessRouter.openPage(getActivity(), AppConfig.getShareUrl(enterType, 0));
    }

    private void showShareDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is added through the platform FragmentManager; commitAllowingStateLoss lets
        // the commit run even after the Activity has saved its state, at the cost of the dialog
        // not being restored.
        CommonShareDialog instance = CommonShareDialog.newInstance(1000);
        FragmentTransaction trans = getActivity().getFragmentManager().beginTransaction();
        trans.add(instance, "ShareDialogFragment");
        trans.commitAllowingStateLoss();
    }

    private void openShopHome() {
        if (getActivity() == null) {
            return;
        }
        BusinessRouter.openPage(getActivity(), AppConfig.getQualityShopUrl());

    }

    /**
     * Posts the reward result on the event bus under message code 1019, together with the parsed
     * value.
     */
    private void postTaskEvent(int type) {
        EventBusUtils.postEvent(new EventMessage(1019, type));
    }

    /**
     * Resolves the hosting Activity through ActivityUtil; returns null when the view has no
     * context.
     */
    private Activity getActivity() {
        if (getContext() == null) {
            return null;
        }
        return ActivityUtil.getActivity(getContext());
    }

    /**
     * Sends the task type to the reward endpoint. Only a reply with code 1001 and non-empty data
     * is acted on: the data is turned into an int with ValueUtils.toInt and posted as an event.
     * Network errors are ignored, and exceptions thrown while building the request are only
     * logged.
     */
    private void reportTask(int taskType) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("taskType", taskType);
            HttpClient.getInstance().post(ApiUrls.TASK_REWARD, params, new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData())) {
                        postTaskEvent(ValueUtils.toInt(response.body().getData()));
                    }
                }

                @Override
                public void onError(Response response) {
                }
            });
        } catch (Exception e) {
            LogUtil.log("PlayerTaskChildView" + e.getMessage());
        }
    }
}
