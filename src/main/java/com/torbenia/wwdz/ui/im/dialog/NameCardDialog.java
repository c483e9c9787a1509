/*
 * Shows a chat member's card: the nickname and avatar come from the user profile, and the group
 * name card and join time from the group member record. Callers call configure with the admin
 * flag, group id and chat, then showDialog. createDialog builds an untitled, transparent dialog
 * that closes on an outside touch. initDialog prepares the avatar options and starts two
 * independent loads whose callbacks fill the views as they return. The send-message button closes
 * the card and opens the chat for the same ChatInfo.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.uikit.callback.IMUserCallback;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.glide.GlideOptions;
import com.torbenia.wwdz.view.CircleBorderTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NameCardDialog extends BaseDialogFragment {

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_admin_label)
    TextView tvAdminLabel;
    @BindView(R.id.tv_name_card)
    TextView tvNameCard;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;

    /**
     * Built in initDialog before the profile load starts, because the profile callback applies it
     * to the avatar.
     */
    private RequestOptions avatarOptions;
    private boolean isAdmin;
    private String groupId;
    private ChatInfo chatInfo;

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.layout_dialog_namecard);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initDialog(Bundle savedInstanceState) {
        avatarOptions = GlideOptions.placeholderOptions(getActivity(), R.mipmap.icon_head, R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .transform(new CircleBorderTransformation(2, -1));
        loadMemberInfo();
    }

    /**
     * Has to be called before the dialog initializes, since loadMemberInfo reads chatInfo.getId()
     * without a null check.
     */
    public NameCardDialog configure(boolean isAdmin, String groupId, ChatInfo chatInfo) {
        this.isAdmin = isAdmin;
        this.groupId = groupId;
        this.chatInfo = chatInfo;
        return this;
    }

    private void loadMemberInfo() {
        // Admins see the admin label in place of the user id; for others, both views keep their
        // layout visibility.
        if (isAdmin) {
            tvAdminLabel.setVisibility(View.VISIBLE);
            tvUserId.setVisibility(View.GONE);
        }
        // The query lists only this chat's id, so the success callback reads just the first
        // member.
        List<String> members = new ArrayList<>();
        members.add(chatInfo.getId());
        // 获取群名片
        TIMGroupManager.getInstance().getGroupMembersInfo(groupId, members, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // A null or empty result, or a fragment that is already detached, ends the
                // callback without touching any view.
                if (timGroupMemberInfos == null || timGroupMemberInfos.isEmpty() || isDetached()) {
                    return;
                }
                TIMGroupMemberInfo info = timGroupMemberInfos.get(0);
                String name = info.getNameCard();
                // An empty group name card falls back to the member's profile nickname.
                if (TextUtils.isEmpty(name)) {
                    name = IMProfileUtils.buildUserModel(info.getUser()).getNickName();
                }
                tvNameCard.setText("群名片：" + name);
                // The join time is scaled from seconds to the milliseconds the formatter expects.
                String joinTime = formatJoinTime(1000L * info.getJoinTime());
                tvJoinTime.setText("入群时间：" + joinTime);
            }

            @Override
            public void onError(int i, String s) {
            }
        });

        // 获取用户信息
        IMProfileUtils.loadUserModel(chatInfo.getId(), new IMUserCallback() {
            @Override
            public void onUserLoaded(IMUserModel userModel) {
                // Profile results that arrive once the fragment is no longer added are dropped,
                // and the avatar is loaded only for a non-empty face URL.
                if (!isAdded()) {
                    return;
                }
                tvNickName.setText(userModel.getNickName());
                if (!TextUtils.isEmpty(userModel.getFaceUrl())) {
                    Glide.with(getContext()).load(userModel.getFaceUrl())
                            .apply(avatarOptions)
                            .into(ivUserIcon);
                }
            }
        });
    }

    @OnClick(R.id.tv_send_msg)
    public void onClick(View view) {
        // 调转聊天窗口
        dismiss();
        // The chat goes to the router under "bundle_key" after the card has been dismissed.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key", chatInfo);
        WWDZRouterJump.toMessageActivityRepeat(getContext(), bundle);
    }

    private static String formatJoinTime(long time) {
        // 时间戳转化为String
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // A new formatter is made per call; it formats in the device's default time zone with the
        // pattern "yyyy-MM-dd HH:mm".
        return formatter.format(time);
    }

    public void showDialog(Context context) {
        // Needs an Activity context and uses the platform fragment manager; committing with state
        // loss allowed avoids an exception once the activity has saved its state.
        FragmentTransaction transaction = ((Activity) context).getFragmentManager().beginTransaction();
        transaction.add(this, "NameCardDialog");
        transaction.commitAllowingStateLoss();
    }
}
