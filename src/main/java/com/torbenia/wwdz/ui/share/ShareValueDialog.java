/*
 * Shows a centred dialog with a player's share value, rank and a line about the recommendation
 * slot, plus a button that opens the player's shop. newInstance puts the PlayerInfoModel in the
 * arguments. initDialog reads it back and, when present, bindData fills the three texts and wires
 * the button. The button routes to the shop and then dismisses. dismiss does nothing while no
 * fragment manager is attached.
 */
package com.torbenia.wwdz.ui.share;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;

public class ShareValueDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btn_share_shop)
    TextView btnShareShop;

    /**
     * The model goes into the arguments under share_json_key, the key initDialog reads.
     */
    public static ShareValueDialog newInstance(PlayerInfoModel playerInfoModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{playerInfoModel}, null, quickRedirect, true, 11687, new Class[]{PlayerInfoModel.class}, ShareValueDialog.class);
        if (result.isSupported) {
            return (ShareValueDialog) result.result;
        }
        ShareValueDialog dialog = new ShareValueDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_json_key", playerInfoModel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11688, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Unlike the share sheet, this dialog is centred and keeps its layout width. Its look
        // comes from the BottomEnterDialogStyle theme.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_value_update);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 11689, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            PlayerInfoModel playerInfoModel = (PlayerInfoModel) arguments.getSerializable("share_json_key");
            // A missing model leaves the layout's own texts and a button with no listener.
            if (playerInfoModel != null) {
                bindData(playerInfoModel);
            }
        }
    }

    private void bindData(final PlayerInfoModel playerInfoModel) {
        if (PatchProxy.proxy(new Object[]{playerInfoModel}, this, quickRedirect, false, 11690, new Class[]{PlayerInfoModel.class}, void.class).isSupported) {
            return;
        }
        tvScore.setText(playerInfoModel.getShareValue());
        tvIndex.setText(playerInfoModel.getRank());
        String upValueStr = "";
        // The first message is chosen when upgrade is empty or parses to zero or less, for example
        // "0" or "-2". Otherwise a value such as "12.5" is placed, exactly as written, into the
        // second message.
        if (TextUtils.isEmpty(playerInfoModel.getUpgrade()) || ValueUtils.parseDoubleSafe(playerInfoModel.getUpgrade()) <= 0) {
            upValueStr = "已上榜，推荐位拍品2小时更新一次";
        } else {
            upValueStr = "再提升" + playerInfoModel.getUpgrade() + "点即可上“推荐位”";
        }
        tvContent.setText(upValueStr);
        btnShareShop.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 11693, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Builds the shop route from shopId with arguments 0 and 1, opens it, then closes
                // this dialog.
                navigateTo(AppConfig.buildShopRoute(playerInfoModel.getShopId(), 0, 1));
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11691, new Class[0], void.class).isSupported) {
            return;
        }
        // When getFragmentManager returns null, the call returns here instead of reaching
        // super.dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    private void navigateTo(String playToUrl) {
        if (PatchProxy.proxy(new Object[]{playToUrl}, this, quickRedirect, false, 11692, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // An empty route is ignored. Otherwise BusinessRouter opens it with this fragment's
        // context.
        if (TextUtils.isEmpty(playToUrl)) {
            return;
        }
        BusinessRouter.open(getContext(), playToUrl);
    }

}
