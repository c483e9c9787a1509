/*
 * Renders a safety notice in a chat, with wording chosen by comparing the body's buyer id to the
 * logged-in user. The buyer sees a risk warning and an action that, after a server check, opens a
 * report page for the current chat partner. Any other user gets an official notice with the action
 * hidden. The report flow takes the partner id from ChatManagerKit at tap time, not from the
 * message body.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.WarnBody;
import com.torbenia.wwdz.ui.im.model.AccusationAuthModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 提示框view
 */
public class WarnView implements ICusMsgView {

    @Override
    public void onDraw(Context context, HolderActionListener holderActionListener, MessageInfo msgInfo, IMCusMsg customMessage, int position) {
        try {
            View v = LayoutInflater.from(context).inflate(2131494541, null, false);
            ViewGroup ll = v.findViewById(2131297704);
            TextView tvTitle = v.findViewById(2131303006);
            TextView tvContent = v.findViewById(2131303004);
            TextView tvAction = v.findViewById(2131301210);


            WarnBody body = GsonUtil.fromJson2(customMessage.getBody(), WarnBody.class);
            // Hides the card when the body is missing or either id is empty, since no side could
            // then be chosen.
            if (body == null || TextUtils.isEmpty(body.getBuyerId()) || TextUtils.isEmpty(IMDataUtils.getLoginUserId())) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
                // TextUtils.equals compares the strings by content; both are non-empty at this
                // point.
                if (TextUtils.equals(body.getBuyerId(), IMDataUtils.getLoginUserId())) {
                    // 买家显示风险提醒
                    tvTitle.setText("风险提示");
                    tvContent.setText("为保障您的资金安全，请勿添加微信或脱离平台进行交易，以免被骗造成资金损失！如有商家要求，请联系客服处理。");
                    // Only the buyer branch shows the action and gives it a listener.
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            getAccusationAuth(context);
                        }
                    });
                } else {
                    // Any user other than the buyer gets this notice, with no action.
                    tvTitle.setText("官方提示");
                    tvContent.setText("严禁商家添加用户微信及私下交易，如有违规者一经发现，必将严惩，直至封店。");
                    tvAction.setVisibility(View.GONE);
                }
            }
            holderActionListener.onItemLongClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取举报权限
     */
    private void getAccusationAuth(Context context) {
        // The report target is the id of the chat currently open in ChatManagerKit; if it is
        // empty, nothing is requested.
        String accusationUser = ChatManagerKit.getInstance().getChatId();
        if (TextUtils.isEmpty(accusationUser)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", accusationUser);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getAccusationAuth(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<AccusationAuthModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AccusationAuthModel> response) {
                        // A response without data does nothing and shows no message.
                        if (response.getData() == null) {
                            return;
                        }
                        // With permission, the report web page built for the target user opens; a
                        // refusal shows the server's message as a toast.
                        if (response.getData().isAuth()) {
                            WWDZRouterJump.toWebH5(context, WebUrls.getReportShopUrl(accusationUser));
                        } else {
                            ToastUtil.showToastMessage(response.getData().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<AccusationAuthModel> response) {
                        // Network errors go to the shared error toast along with the error type
                        // and the response.
                        ToastUtil.showErrorToast(netErrorType, response);
                    }
                });
    }
}
