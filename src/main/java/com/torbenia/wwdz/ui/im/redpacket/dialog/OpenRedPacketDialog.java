/*
 * Shows the dialog that lets a user open a red packet. newInstance packs the packet id, the
 * sender's avatar, the sender's name and the remark into the arguments. initView reads them back,
 * draws the sender's header and creates the service. A tap on the container, after a quick-click
 * check, shows a loading indicator and sends a grab request for the stored id. On success the
 * dialog stores the id with ImCacheUtils, routes to the open page with the result serialised as
 * JSON, and closes itself. On error it shows the message as a toast.
 */
package com.torbenia.wwdz.ui.im.redpacket.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.redpacket.model.GrabRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GrabRedPacketRequest;
import com.torbenia.wwdz.ui.im.redpacket.service.IRedPacketServiceImpl;
import com.torbenia.wwdz.ui.im.redpacket.service.RedPacketCallback;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class OpenRedPacketDialog extends WwdzBaseTipsDialog {

    /**
     * These are filled from the arguments in initView, so they are only valid after the view has
     * been set up.
     */
    private String redPacketId;
    private String sendUserAvatar;
    private String sendUserName;
    private String redPacketRemark;
    /**
     * Created in initView and used by grabRedPacket, so a grab is only possible after initView has
     * run.
     */
    private IRedPacketServiceImpl redBagServiceImpl;

    /**
     * These are the Bundle keys shared by newInstance, which writes them, and initView, which
     * reads them back.
     */
    public static final String PARAM_RED_PACKET_ID = "param_red_packet_id";
    public static final String PARAM_SEND_USER_AVATAR = "param_send_user_avatar";
    public static final String PARAM_SEND_USER_NAME = "param_send_user_name";
    public static final String PARAM_RED_PACKET_REMARK = "param_red_packet_remark";

    @BindView(R2.id.dialog_container)
    RelativeLayout dialogContainer;
    @BindView(R2.id.iv_send_user_avatar)
    ImageView ivSendUserAvatar;
    @BindView(R2.id.tv_send_user_name)
    TextView tvSendUserName;
    @BindView(R2.id.tv_red_packet_remark)
    TextView tvRedPacketRemark;

    /**
     * Values travel through the arguments Bundle and not through fields, so they are still there
     * when the dialog is recreated from its arguments.
     */
    public static OpenRedPacketDialog newInstance(String redPacketId,
                                                  String sendUserAvatar,
                                                  String sendUserName,
                                                  String redPacketRemark) {
        OpenRedPacketDialog openRedPacketDialog = new OpenRedPacketDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(PARAM_RED_PACKET_ID, redPacketId);
        bundle.putString(PARAM_SEND_USER_AVATAR, sendUserAvatar);
        bundle.putString(PARAM_SEND_USER_NAME, sendUserName);
        bundle.putString(PARAM_RED_PACKET_REMARK, redPacketRemark);
        openRedPacketDialog.setArguments(bundle);
        return openRedPacketDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_dialog_open_red_packet;
    }

    @Override
    protected int getDialogWidth() {
        // The width is fixed at 280dp turned into pixels, whatever the screen size.
        return ViewUtil.dpToPx(280.0F);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // getArguments is read here and nowhere else, so every value the dialog shows comes from
        // what newInstance stored.
        redPacketId = getArguments().getString(PARAM_RED_PACKET_ID);
        sendUserAvatar = getArguments().getString(PARAM_SEND_USER_AVATAR);
        sendUserName = getArguments().getString(PARAM_SEND_USER_NAME);
        redPacketRemark = getArguments().getString(PARAM_RED_PACKET_REMARK);

        redBagServiceImpl = new IRedPacketServiceImpl(getContext());

        //头像
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), sendUserAvatar);
        requestBuilder.setPlaceholderRes(R.mipmap.ic_mine_avatar_default);
        requestBuilder.setSkipMemoryCache(true);
        // Skipping the memory cache and the animation means the avatar appears without a fade.
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), ivSendUserAvatar);
        //发送人昵称
        tvSendUserName.setText(sendUserName + "的红包");
        //红包备注
        tvRedPacketRemark.setText(redPacketRemark);
    }

    @OnClick(R2.id.dialog_container)
    public void onViewClicked() {
        // Repeated quick taps are ignored, so only one grab request starts from a burst of taps.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        grabRedPacket();
    }

    private void grabRedPacket() {
        //开始抢红包
        LoadingDialogManager.showDefault(getActivity());
        GrabRedPacketRequest request = new GrabRedPacketRequest();
        request.setRedPacketId(redPacketId);


        redBagServiceImpl.grabRedPacket2(request, new RedPacketCallback() {
            @Override
            public void onError(Object errorInfo) {
                LoadingDialogManager.dismissAll();
                // errorInfo is cast to String and shown as a toast.
                ToastUtil.showToastMessage((String) errorInfo);
            }

            @Override
            public void onSuccess(Object... objs) {
                LoadingDialogManager.dismissAll();
                // The packet id is stored with ImCacheUtils.addStoredSessionA before navigating
                // away.
                ImCacheUtils.addStoredSessionA(redPacketId);
                // The first callback argument is the grab result, cast to GrabRedPacketModel and
                // passed to the open page as a JSON string.
                Object result = objs[0];
                //跳转到拆红包页面进行拆红包
                WWDZRouterJump.toImOpenRedPacket(GsonUtil.toJson2((GrabRedPacketModel) result));
                // The dialog closes only after the open page has been requested. An error leaves
                // it open so the user can tap again.
                OpenRedPacketDialog.this.close();
            }
        });
    }
}
