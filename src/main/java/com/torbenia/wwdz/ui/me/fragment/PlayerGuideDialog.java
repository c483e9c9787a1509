/*
 * Shows a bottom-anchored, full-width guide dialog built from a MineModel passed in the fragment
 * arguments. initDialog reads that model and hands it to bindModel, which fills the shop name, the
 * background and the button image. showShopName shortens the name and appends one placeholder
 * group per level icon, covering each group with a CenteredImageSpan. A tap on the bottom tip or
 * the player panel records a preference flag and closes the dialog. Every method first offers the
 * call to PatchProxy and, when it reports the call as supported, returns that result instead of
 * running its own body.
 */
package com.torbenia.wwdz.ui.me.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.me.model.MineModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;

public class PlayerGuideDialog extends BaseDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.tv_player_shop_name)
    TextView tvPlayerShopName;
    @BindView(R.id.iv_player_bg)
    ImageView ivPlayerBg;
    @BindView(R.id.tv_player_go)
    ImageView tvPlayerGo;
    @BindView(R.id.img_bottom_tip)
    ImageView imgBottomTip;

    /**
     * Both bound ids write the hasShowPlayerGuide flag first and then dismiss; any other id falls
     * to default and does nothing.
     */
    @OnClick({R.id.img_bottom_tip, R.id.rl_player})
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9274, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_bottom_tip:
            case R.id.rl_player:
                PreferenceUtil.getInstance().putBoolean("hasShowPlayerGuide", true);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9276, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Outside taps cancel the dialog without running click(), so only the two bound views set
        // the guide flag.
        Dialog dialog = new Dialog(getActivity(), R.style.FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_player_guide);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width at the screen bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9277, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; a missing key yields null, which bindModel ignores.
        MineModel playerModel = (MineModel) getArguments().getSerializable("mine_model_key");
        bindModel(playerModel);
    }

    private void bindModel(MineModel mineModel) {
        if (PatchProxy.proxy(new Object[]{mineModel}, this, changeQuickRedirect, false, 9278, new Class[]{MineModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mineModel == null) {
            return;
        }

        showShopName(mineModel.getShopName(), mineModel.getShopLevel());

        // A non-empty level frame URL wins; otherwise the bundled default background is shown,
        // while the go image comes from resources either way.
        if (!TextUtils.isEmpty(mineModel.getShopLevelImageUrlNew())) {
            ImageLoader.getInstance().load(getContext(), mineModel.getShopLevelImageUrlNew(), ivPlayerBg);
        } else {
            ImageLoader.getInstance().load(getContext(), getResources().getDrawable(R.mipmap.module_my_player_bg), ivPlayerBg);
        }

        ImageLoader.getInstance().load(getContext(), R.mipmap.my_player_tv_icon, tvPlayerGo);
    }

    private void showShopName(String shopName, int shopLevel) {
        if (PatchProxy.proxy(new Object[]{shopName, new Integer(shopLevel)}, this, changeQuickRedirect, false, 9279, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(shopName)) {
            return;
        }

        // 店名可显示的最大长度随等级图标数量变化
        int len = 6;
        // Levels 5 and 10 allow 6 characters; any other level allows 11 minus level mod 5, e.g.
        // level 3 gives 8, level 7 gives 9 and level 0 gives 11.
        if (shopLevel != 5 && shopLevel != 10) {
            len = 5 - (shopLevel % 5) + 6;
        }

        // Longer names keep len - 1 characters plus an ellipsis: with len 8, a 10-character name
        // becomes 7 characters and "...", 10 in all.
        if (shopName.length() > len) {
            shopName = shopName.substring(0, len - 1) + "...";
        }

        if ( shopLevel == 0) {//无等级
            // The appended text is two spaces and two placeholder characters; the span covers the
            // last three, one space and both placeholders, so they render as a single 17dp icon.
            shopName += "  替换";
            int len1 = shopName.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(shopName);
            // 图片直接用的是drawable或者mipmap文件夹下的，而不是assets文件夹的
            Drawable d2 = getResources().getDrawable(R.mipmap.player_shop_common_icon);
            d2.setBounds(0, 0, ScreenUtils2.dp2px(17f), ScreenUtils2.dp2px(17f));
            spannableStringBuilder.setSpan(new CenteredImageSpan(d2),len1 - 3, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPlayerShopName.setText(spannableStringBuilder);
        } else if (shopLevel > 0 & shopLevel < 6) { //钻石
            for (int i = 0; i < shopLevel; i++) {
                shopName += " 替换";
            }
            int len1 = shopName.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(shopName);
            // 图片直接用的是drawable或者mipmap文件夹下的，而不是assets文件夹的
            for (int i = 0; i < shopLevel; i++) {
                Drawable d2 = getResources().getDrawable(R.mipmap.player_shop_zuan_icon);
                d2.setBounds(0, 0, ScreenUtils2.dp2px(17f), ScreenUtils2.dp2px(17f));
                spannableStringBuilder.setSpan(new CenteredImageSpan(d2),len1 - 2, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                len1 -= 3;
            }

            tvPlayerShopName.setText(spannableStringBuilder);
        } else if (shopLevel >= 6) { //金钻
            for (int i = 0; i < shopLevel - 5; i++) {
                shopName += " 替换";
            }
            int len1 = shopName.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(shopName);
            // 图片直接用的是drawable或者mipmap文件夹下的，而不是assets文件夹的
            for (int i = 0; i < shopLevel - 5; i++) {
                Drawable d2 = getResources().getDrawable(R.mipmap.player_shop_king_icon);
                d2.setBounds(0, 0, ScreenUtils2.dp2px(17f), ScreenUtils2.dp2px(17f));
                spannableStringBuilder.setSpan(new CenteredImageSpan(d2),len1 - 2, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                len1 -= 3;
            }

            tvPlayerShopName.setText(spannableStringBuilder);
        }
    }
}
