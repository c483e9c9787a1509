/*
 * Lists the accounts a conversation can be handed to, and posts a transfer for the one the user
 * confirms. initView loads the list from IMApiService into the private adapter, and EmptyView
 * shows the loading, error or empty state; its reload button repeats the load. Tapping a row calls
 * confirmTransfer, which may open a dialog whose confirm button calls pushTransfer, and the screen
 * closes only when the server returns true. The forceTransfer flag comes from the launching intent
 * and is used twice: by the self-check in confirmTransfer and in the request body built by
 * pushTransfer.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.im.model.TurnAccountModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.UserAvatarView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/ChatTurnList")
public class ChatTurnListActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean. When it is true, the logged-in user may pick their own
     * account, and the request carries forceTransfer=true.
     */
    public static final String PARAM_IS_FORCE_TRANSFER = "is_force_transfer";

    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.rv_account_list)
    RecyclerView rvAccountList;
    private TurnAccountAdapter turnAccountAdapter;
    private boolean forceTransfer = false;

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // A missing extra defaults to false, which keeps the self-transfer block in
        // confirmTransfer active.
        forceTransfer = getIntent().getBooleanExtra(PARAM_IS_FORCE_TRANSFER, false);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("选择转交对象");
    }

    @Override
    public void initView() {
        rvAccountList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter field is assigned before loadTurnUserList runs, because the load's success
        // callback writes rows into it.
        rvAccountList.setAdapter(turnAccountAdapter = new TurnAccountAdapter());
        emptyView.setReloadClickListener(this::loadTurnUserList);
        loadTurnUserList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_turn_list;
    }

    /**
     * Sends the current chat id from ChatManagerKit as turnUserId, the chosen account as
     * currentToUserId, and the force flag.
     */
    private void pushTransfer(String currentToUserId) {
        Map<String, Object> param = new HashMap<>();
        param.put("turnUserId", ChatManagerKit.getInstance().getChatId());
        param.put("currentToUserId", currentToUserId);
        param.put("forceTransfer", forceTransfer);
        WwdzNet.getInstance().createService(IMApiService.class)
                .pushTransferChat(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A null or false payload counts as a refusal: the server message is shown
                        // and the screen stays open for another choice. Only true closes it.
                        if (response.getData() == null || !response.getData()) {
                            ToastUtil.showToastMessage(response.getMessage());
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void loadTurnUserList() {
        emptyView.showLoading();
        WwdzNet.getInstance().createService(IMApiService.class)
                .queryTurnUserList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<TurnAccountModel>>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<TurnAccountModel>> response) {
                        emptyView.showError(ToastUtil.getErrorMessage(type, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<TurnAccountModel>> response) {
                        // A success response with a false flag, or with a null or empty list,
                        // shows the empty state instead of rows.
                        if (!response.isSuccess() || !ValueUtils.isNotEmptyCollection(response.getData())) {
                            emptyView.showEmpty("暂无转交对象");
                        } else {
                            emptyView.showContent();
                            // setNewData replaces the rows, so a reload after an error does not
                            // append duplicates.
                            turnAccountAdapter.setNewData(response.getData());
                        }
                    }
                });
    }

    private void confirmTransfer(String userId, String nickName, boolean online) {
        // Self-transfer is rejected unless forceTransfer is set. For example, with forceTransfer
        // false and userId equal to the login id, only the toast below appears and no request is
        // sent.
        if (forceTransfer || !IMDataUtils.getLoginUserId().equals(userId)) {
            WwdzCommonDialog.newInstance()
                    .setTitle("会话转交提醒")
                    .setContent(
                            online ?
                                    "确定将您与（" + ChatManagerKit.getInstance().getChatName2() + "）的当前会话转交给（" + nickName + "）吗？":
                                    "（" + nickName + "）当前不在线，确定将您与（" + ChatManagerKit.getInstance().getChatName2() + "）的会话转交给他吗？")
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                        @Override
                        public void onClick(WwdzCommonDialog dialog) {
                            pushTransfer(userId);
                        }
                    })
                    .setCanDismissOutSide(false)
                    .show(mContext);
        } else {
            ToastUtil.showToastMessage("不能转交给本人，请重新选择");
        }
    }

    private class TurnAccountAdapter extends BaseQuickAdapter<TurnAccountModel, BaseViewHolder> {

        TurnAccountAdapter() {
            super(R.layout.item_chat_turn_list, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TurnAccountModel item) {
            try {
                UserAvatarView ivAvatar = helper.getView(R.id.iv_avatar);
                ivAvatar.setRadius(ViewUtil.dpToPx(2.0F));
                ivAvatar.setShowMask(true);
                ivAvatar.setUrl(item.getAvatar());
                ivAvatar.load(mContext);
                helper.setText(R.id.tv_name, item.getNickName());
                helper.setText(R.id.tv_role, item.getIdentity());
                // The service tag shows only at layout position 1, the second row, whatever that
                // item holds.
                helper.setVisible(R.id.tv_tag_service, helper.getLayoutPosition() == 1);
                // The divider is hidden on the first and last rows. With three items only position
                // 1 shows it, and a single item shows none.
                helper.setVisible(R.id.v_divider, helper.getLayoutPosition() != 0 && helper.getLayoutPosition() != mData.size() - 1);
                // Each bind sets the end drawable, either the online icon or 0, so the choice
                // follows the current item when views are recycled.
                ViewUtil.setEndDrawableRes((TextView) helper.getView(R.id.tv_name), item.getOnline() ? R.drawable.icon_chat_turn_user_online : 0);
                // The listener is replaced on every bind and captures this item, so a tap refers
                // to the row's current data.
                helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmTransfer(item.getUserId(), item.getNickName(), item.getOnline());
                    }
                });
            } catch (Exception e) {
                // A binding exception is only printed, leaving that row partly filled instead of
                // failing the whole list.
                e.printStackTrace();
            }
        }
    }
}
