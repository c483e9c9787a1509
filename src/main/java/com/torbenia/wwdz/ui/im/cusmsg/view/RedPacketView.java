/*
 * Renders a red packet custom message as a card and handles taps on it. onDraw parses the message
 * body from JSON into RedPacketBody, styles the card by whether the packet id is in ImCacheUtils
 * set A or set B, and hands the inflated view to the listener. A tap runs checkRedPacketStatus. If
 * the current user sent the packet, it opens the detail page at once; otherwise it first fetches
 * the packet detail from IRedPacketService. That response decides what to open and also writes the
 * id into set A or B, so the next onDraw of the same message shows the matching tag and a dimmed
 * card.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RedPacketBody;
import com.torbenia.wwdz.ui.im.redpacket.dialog.OpenRedPacketDialog;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketDetailModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketDetailRequest;
import com.torbenia.wwdz.ui.im.redpacket.service.IRedPacketService;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class RedPacketView implements ICusMsgView {


    @Override
    public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msg, IMCusMsg cusMsg, int position) {
        // Any exception while inflating, parsing or binding is printed and swallowed, and
        // onItemClick is then skipped, so the listener gets no view for this message.
        try {
            // 红包
            View contentView = LayoutInflater.from(context).inflate(2131494532, null, false);
            ViewGroup ll_root = contentView.findViewById(R.id.ll_root);
            RelativeLayout rl_content = contentView.findViewById(R.id.rl_content);
            TextView tv_remark = contentView.findViewById(R.id.tv_remark);
            TextView tv_tag = contentView.findViewById(R.id.tv_tag);
            // The body is a JSON string. A null parse result takes the else branch, which still
            // hands the view to the listener but with its root hidden.
            RedPacketBody redPacketBody = GsonUtil.fromJson2(cusMsg.getBody(), RedPacketBody.class);
            if (redPacketBody != null) {
                ll_root.setVisibility(View.VISIBLE);
                // Set A is checked before set B, so an id in both shows the set A tag. An id in
                // neither is drawn at full opacity with an empty tag.
                if (ImCacheUtils.isStoredSessionA(redPacketBody.getRedPacketId())) {
                    // 已领取红包
                    rl_content.setAlpha(0.5f);
                    tv_tag.setText("已领取");
                } else if (ImCacheUtils.isStoredSessionB(redPacketBody.getRedPacketId())) {
                    // 超时未领取红包
                    rl_content.setAlpha(0.5f);
                    tv_tag.setText("超时已退回");
                } else {
                    // 可领取红包
                    rl_content.setAlpha(1f);
                    tv_tag.setText("");
                }
                tv_remark.setText(redPacketBody.getRemark());
                // The listener captures context, msg and the parsed body, so each tap acts on the
                // id of the message this card was drawn for.
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that ClickFilter reports as quick repeats return early, so a rapid
                        // second tap does not start another request or open another page.
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // msg.isSelf() picks the path: true opens the detail page directly, false
                        // asks the server first.
                        checkRedPacketStatus(context, msg.isSelf(), redPacketBody.getRedPacketId());
                    }
                });
            } else {
                ll_root.setVisibility(View.GONE);
            }
            // Reached in both branches, so the listener gets the card even when its root is
            // hidden.
            actionListener.onItemClick(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断红包状态
     *
     * @param context       上下文
     * @param isSelf        是否是本人发出的红包
     * @param redPacketId   红包id
     */
    private void checkRedPacketStatus(Context context, boolean isSelf, String redPacketId) {
        // The sender's own packet skips the status request. Every route in this method passes
        // false as the second argument to the detail jump.
        if (isSelf) {
            // 本人发出的红包，直接进入红包详情页
            WWDZRouterJump.toImRedPacketDetail(redPacketId, false);
        } else {
            // 他人发出的红包，先判断红包状态
            LoadingDialogManager.showDefault((Activity) context);
            // The request carries only the packet id.
            GetRedPacketDetailRequest request = new GetRedPacketDetailRequest();
            request.setRedPacketId(redPacketId);
            // Both callbacks below begin by dismissing the loading dialog shown just before, so it
            // closes whether the request fails or succeeds.
            WwdzNet.getInstance().createService(IRedPacketService.class)
                    .getRedPacketDetail(request)
                    .subscribe(new WwdzObserver<WwdzNetResponse<RedPacketDetailModel>>(context) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<RedPacketDetailModel> response) {
                            LoadingDialogManager.dismissAll();
                            // No cache set is written on failure, so the card keeps whatever tag
                            // it already showed.
                            ToastUtil.showErrorToast(type, response);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<RedPacketDetailModel> response) {
                            LoadingDialogManager.dismissAll();
                            // A response without data only closes the loader; nothing opens and
                            // neither cache set changes.
                            if (response.getData() == null) {
                                return;
                            }
                            RedPacketDetailModel data = response.getData();
                            // imRedPacket supplies the id used by every branch below, instead of
                            // the id passed into this method.
                            RedPacketModel imRedPacket = data.getImRedPacket();
                            // The checks run in order: received first, then status "3", then
                            // canGrab. For example, a reply with ifReceived=false and
                            // redPacketStatus "3" adds the id to set B and opens the detail page,
                            // and canGrab is never read.
                            if (data.isIfReceived()) {
                                // 已领取
                                // 记录缓存A，便于聊天页面增加“已领取”状态
                                ImCacheUtils.addStoredSessionA(imRedPacket.getRedPacketId());
                                // 进入详情
                                WWDZRouterJump.toImRedPacketDetail(imRedPacket.getRedPacketId(), false);
                            } else { // 未领取
                                // 如果接口返回 redPacketStatus=3，进入详情
                                // 否则 canGrab=false 时弹窗提示，canGrab=true 时弹出领取红包弹窗
                                if ("3".equals(imRedPacket.getRedPacketStatus())) {
                                    // 记录缓存B，便于聊天页面增加“超时已退回”状态
                                    ImCacheUtils.addStoredSessionB(imRedPacket.getRedPacketId());
                                    // 进入详情
                                    WWDZRouterJump.toImRedPacketDetail(imRedPacket.getRedPacketId(), false);
                                } else {
                                    // canGrab true opens OpenRedPacketDialog with the id, sender
                                    // avatar, nickname and remark. False shows a CommonDialog with
                                    // the server's reason. Neither branch writes to a cache set,
                                    // so the card stays fully opaque.
                                    if (data.isCanGrab()) {
                                        // 弹出领取红包弹窗
                                        OpenRedPacketDialog openRedPacketDialog = OpenRedPacketDialog.newInstance(
                                                imRedPacket.getRedPacketId(),
                                                imRedPacket.getSenderAvatar(),
                                                imRedPacket.getSenderNickName(),
                                                imRedPacket.getRedPacketRemark()
                                        );
                                        openRedPacketDialog.show(context);
                                    } else {
                                        // 弹窗提示不可领取的原因
                                        CommonDialog commonDialog = CommonDialog.newInstance();
                                        commonDialog.setTitle("提示");
                                        // The body text comes from the server's canNotGrabMessage;
                                        // the title and button labels are fixed.
                                        commonDialog.setBodyText(data.getCanNotGrabMessage());
                                        commonDialog.setRightButtonText("我知道了");
                                        commonDialog.showDialog(context);
                                    }
                                }

                            }
                        }
                    });
        }
    }
}
