/*
 * A bottom sheet of extra actions for the current chat partner: report, block or unblock, and chat
 * transfer. When the view is set up it requests extra chat info for the partner whose id comes
 * from ChatManagerKit. That response fills extraInfo, reveals the optional rows and sets the block
 * row's label. Every tap passes through a quick-click filter before it is dispatched. Report and
 * block both do nothing until extraInfo has arrived, while transfer only navigates and closes.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.im.model.ChatExtraInfoModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.live.model.BanUserModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ChatMoreDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_chat_accusation)
    TextView tvChatAccusation;
    @BindView(R.id.tv_chat_add_black)
    TextView tvChatAddBlack;
    @BindView(R.id.tv_chat_transfer)
    TextView tvChatTransfer;

    /**
     * Stays null until getChatExtraInfo succeeds, so while the request is pending or after it
     * fails, chatAccusation and addBlack return at once and their taps do nothing.
     */
    private ChatExtraInfoModel extraInfo;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_more;
    }

    public static ChatMoreDialog newInstance() {
        ChatMoreDialog chatMoreDialog = new ChatMoreDialog();
        return chatMoreDialog;
    }

    @Override
    public void initView() {
        // Runs on each view setup; this code only ever sets the rows VISIBLE and never hides them.
        getChatExtraInfo();
    }

    @OnClick(
            {R.id.tv_cancel, R.id.tv_chat_accusation, R.id.tv_chat_add_black, R.id.tv_chat_transfer})
    public void onViewClicked(View view) {
        // Drops a tap that ClickFilter reports as too quick, so a double tap cannot send two block
        // requests or open a page twice.
        if(ClickFilter.isQuickClick()) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                close();
                break;
            case R.id.tv_chat_accusation:
                chatAccusation();
                break;
            case R.id.tv_chat_add_black:
                addBlack();
                break;
            case R.id.tv_chat_transfer:
                chatTransfer();
                break;
            default:
                break;
        }
    }

    /**
     * 举报
     */
    private void chatAccusation() {
        if (extraInfo == null) return;
        // The server decides whether reporting is allowed; when it is not, its reason is shown and
        // the sheet stays open.
        if (extraInfo.isCanAccusation()) {
            SchemeUtil.openUrl(mContext, WebUrls.getReportShopUrl(ChatManagerKit.getInstance().getChatId()));
            close();
        } else {
            ToastUtil.showToastMessage(extraInfo.getCanNotAccusationReason());
        }
    }

    /**
     * 拉黑
     */
    private void addBlack() {
        if (extraInfo == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", ChatManagerKit.getInstance().getChatId());
        // banType is fixed at 2 for every request from this sheet.
        params.put("banType", 2);
        // The action flips on the current state: a partner already on the blacklist gets 2, anyone
        // else gets 1.
        params.put("banAction", extraInfo.isIsInBlack() ? 2 : 1);
        WwdzNet.getInstance().createService(LiveService.class).banOrUnseal(params).subscribe(new WwdzObserver<WwdzNetResponse<BanUserModel>>(mContext) {

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BanUserModel> response) {
                if (response.getData() != null) {
                    BanUserModel banUser = response.getData();
                    if (banUser.isBanResult()) {
                        if (extraInfo != null) {
                            // Reads the same flag that chose banAction, so the message matches the
                            // action sent; extraInfo itself is not updated after the call.
                            ToastUtil.showToast(!extraInfo.isIsInBlack() ? "该用户已拉黑，将禁止该用户在店铺出价和聊天" : "已将该用户移出黑名单");
                        }
                    } else {
                        // Result code 2 only shows the failure text, and 3 opens a dialog whose
                        // complaint action opens the server's complaint URL; any other failing
                        // code shows nothing.
                        if (banUser.getResultCode() == 2) {
                            ToastUtil.showToastMessage(banUser.getBanFailDesc());
                        } else if (banUser.getResultCode() == 3) {
                            WwdzCommonDialog.newInstance().setContent(banUser.getBanFailDesc()).setLeftAction("关闭").setCommonAction("投诉").setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                                @Override
                                public void onClick(WwdzCommonDialog dialog) {
                                    // 跳转投诉平台
                                    SchemeUtil.openUrl(mContext, banUser.getComplaintUrl());
                                }
                            }).show(mContext);
                        }
                    }

                    // Closes whenever data is non-null, whether or not the ban took effect; null
                    // data leaves the sheet open with no message.
                    close();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<BanUserModel> wwdzNetResponse) {
                ToastUtil.showErrorToast(wwdzNetErrorType, wwdzNetResponse);
            }
        });
    }

    /**
     * 获取聊天相关信息
     */
    private void getChatExtraInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", ChatManagerKit.getInstance().getChatId());
        WwdzNet.getInstance().createService(IMApiService.class).getChatExtraInfo(params).subscribe(new WwdzObserver<WwdzNetResponse<ChatExtraInfoModel>>(mContext) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ChatExtraInfoModel> response) {
                if (response.getData() != null) {
                    // Stored before the visibility checks so that later clicks on report and block
                    // can use it.
                    extraInfo = response.getData();
                    // 展示举报
                    if (extraInfo.isShowAccusationIcon()) {
                        tvChatAccusation.setVisibility(View.VISIBLE);
                    }
                    // 展示聊天转接
                    if (extraInfo.isShowTransferChatIcon()) {
                        tvChatTransfer.setVisibility(View.VISIBLE);
                    }
                    // 展示拉黑
                    if (extraInfo.isShowAddBlackIcon()) {
                        tvChatAddBlack.setVisibility(View.VISIBLE);
                        // The block row's label comes from the server, so it can read as block or
                        // unblock.
                        tvChatAddBlack.setText(response.getData().getAddBlackIconText());
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<ChatExtraInfoModel> wwdzNetResponse) {
                ToastUtil.showErrorToast(wwdzNetErrorType, wwdzNetResponse);
            }
        });
    }

    /**
     * 聊天转接
     */
    private void chatTransfer() {
        // Needs no extraInfo, so transfer still works when the info request failed.
        RouteUtils.navigation("/app/ChatTurnList");
       close();
    }
}
