/*
 * Shows a bottom-anchored, full-width dialog that lists share rankings for one live room, using a
 * live type and room id passed in through newInstance arguments. initDialog picks the explanatory
 * text and the invite button's visibility from the live type. It then starts the network request
 * for the room's list, attaches the adapter and puts the empty view into its loading state. The
 * request callback either refills the adapter or switches the empty view to its empty message, and
 * errors show a toast. The close button dismisses the dialog, and the invite button posts an event
 * on the bus.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.live.adapter.ShareListAdapter;
import com.torbenia.wwdz.ui.live.model.ShareListModel;
import com.torbenia.wwdz.view.EmptyView;

import java.util.List;

public class ShareListDialog extends BaseDialogFragment {
    /**
     * Static redirect checked at the top of every method here: when PatchProxy reports the call as
     * supported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    @BindView(R.id.rv_share_list)
    EasyRecyclerView rvShareList;
    @BindView(R.id.live_invite_friends)
    TextView tvLiveInviteFriends;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_share_list_title)
    TextView tvShareListTitle;

    /**
     * Created in initDialog and refilled by each successful share-list response.
     */
    private ShareListAdapter shareListAdapter;
    @BindView(R.id.tv_text)
    TextView tvText;
    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6854, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The window settings below pin the dialog to the bottom edge at full screen width, and a
        // tap outside it cancels the dialog.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // No title bar takes space above the list.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_live_share_list);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * The arguments go into a Bundle rather than fields so they survive fragment recreation, and
     * initDialog reads the same two keys back.
     */
    public static ShareListDialog newInstance(int liveType, String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(liveType), roomId}, null, quickRedirect, true, 6853, new Class[]{Integer.TYPE, String.class}, ShareListDialog.class);
        if (result.isSupported) {
            return (ShareListDialog) result.result;
        }
        ShareListDialog shareListDialog = new ShareListDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_type", liveType);
        bundle.putString("ROOM_ID_KEY", roomId);
        shareListDialog.setArguments(bundle);
        return shareListDialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 6855, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        int liveType = getArguments().getInt("live_type");
        String roomId = getArguments().getString("ROOM_ID_KEY");
        String text;
        // A live type of 9001 selects the first text and hides the invite button, and any other
        // value shows the second text together with the invite button.
        if (liveType == 9001) {
            text = "排名前三的用户，将会获得您赠送的礼物，快去和粉丝互动吧！直播结束后，获奖用户将会收到中奖订单";
            tvLiveInviteFriends.setVisibility(View.GONE);
        } else {
            text = "排名前三的用户，将会获得主播赠送的精美礼物！邀请的用户等级越高，购物越多，获得的积分越高，快去分享吧！";
            tvLiveInviteFriends.setVisibility(View.VISIBLE);
        }
        tvText.setText(text);
        loadShareList(roomId);
        shareListAdapter = new ShareListAdapter(getActivity());
        rvShareList.setAdapter(shareListAdapter);
        rvShareList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loading state stays until the callback calls hide or showEmpty, and the null check
        // skips this when emptyView was not bound.
        if (emptyView != null)
            emptyView.showLoading();
    }

    private void loadShareList(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, quickRedirect, false, 6856, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The room id is appended directly to the base URL, so a room id of "123" requests
        // SHARE_LIST_URL followed by 123.
        HttpClient.getInstance().request(ApiUrls.SHARE_LIST_URL + roomId
                , new ResponseCallback<ResponseData<List<ShareListModel>>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<List<ShareListModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 6859, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only body code 1001 with a non-null, non-empty list counts as data. Code
                        // 1001 with an empty list, or any other code, shows the empty message
                        // instead.
                        if (response.body().getCode() == 1001 && response.body().getData() != null && response.body().getData().size() > 0) {
                            if (emptyView != null)
                                emptyView.hide();
                            // Clearing first stops a repeated response from appending its rows
                            // after the earlier ones.
                            shareListAdapter.clear();
                            shareListAdapter.addAll(response.body().getData());
                        } else {
                            if (emptyView != null)
                                emptyView.showEmpty(R.string.empty_view_error_null);
                        }

                    }

                    @Override
                    public void onError(Response response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 6860, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Errors only toast the exception message and leave the empty view in
                        // whatever state it was in.
                        com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    /**
     * ButterKnife routes both views here, and the view id decides between dismissing the dialog
     * and inviting friends.
     */
    @OnClick({R.id.iv_close, R.id.live_invite_friends})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 6857, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id != R.id.iv_close) {
            if (id == R.id.live_invite_friends) {
                inviteFriends();
            }
        } else {
            dismiss();
        }
    }

    private void inviteFriends() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog stays open. It only posts event 2007 and leaves the handling to bus
        // subscribers.
        EventBusUtils.postEvent(new EventMessage(2007));
    }
}
