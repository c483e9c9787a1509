/*
 * Full-screen overlay that takes a seller through two spotlight guides in a fixed order and
 * records in preferences which ones have been seen. initDialog picks the first unseen step: the rt
 * guide if its flag is unset, otherwise the tool guide. Tapping the rt guide hides it, sets its
 * flag, and then shows the tool guide, or dismisses if the tool guide was already seen. Tapping
 * the tool guide sets its flag and dismisses. If both flags are already set, initDialog shows
 * neither guide and the overlay stays up empty.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.guide.GuideLightView;

public class SellerGuideDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.goods_guide_v)
    GuideLightView goodGuideView;
    @BindView(R.id.guide_v)
    GuideLightView guideLightView;

    public static SellerGuideDialog newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11296, new Class[0], SellerGuideDialog.class);
        if (proxy.isSupported) {
            return (SellerGuideDialog) proxy.result;
        }
        return new SellerGuideDialog();
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11297, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.FullTransScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_seller_guide);
        // Outside taps do not dismiss the overlay. The guide views' own click handlers close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 11298, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default of false means that on first run the rt guide comes first, and the tool
        // guide waits until the rt guide has been tapped.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("sp_new_guide_seller_rt_key", false)) {
            showRtGuide();
        } else if (!PreferenceUtil.getInstance().getBooleanOrDefault("sp_new_guide_seller_tool_key", false)) {
            showToolGuide();
        }
    }

    public void showRtGuide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Black at alpha 0xB3, which is 179 of 255 or about 70% opacity, dims everything around
        // the lit area.
        this.guideLightView.setBgColor(Color.parseColor("#B3000000"));
        ViewGroup.LayoutParams layoutParams = this.guideLightView.getLayoutParams();
        this.guideLightView.setLayoutParams(layoutParams);
        // The first two values are measured up from the screen height, 95dp and 5dp above the
        // bottom, so the band stays 90dp tall and follows the bottom edge on any screen size.
        this.guideLightView.setLightArea(ScreenUtils2.getScreenHeight(getContext()) - ScreenUtils2.dp2px(95.0f), ScreenUtils2.getScreenHeight(getContext()) - ScreenUtils2.dp2px(5.0f), ScreenUtils2.dp2px(8.0f), ScreenUtils2.dp2px(40.0f), 2);
        this.guideLightView.setVisibility(View.VISIBLE);
        this.guideLightView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11301, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The guide is hidden before its flag is stored, so the view is gone even if the
                // dialog stays open for the next step.
                SellerGuideDialog.this.guideLightView.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putBoolean("sp_new_guide_seller_rt_key", true);
                // The tool flag is checked again at tap time, so a step already seen is never
                // shown twice in one session.
                if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_new_guide_seller_tool_key", false)) {
                    SellerGuideDialog.this.dismiss();
                } else {
                    SellerGuideDialog.this.showToolGuide();
                }
            }
        });
    }

    public void showToolGuide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same dimming as the rt guide, but sets no light area here, so whatever the view
        // already has is lit.
        this.goodGuideView.setBgColor(Color.parseColor("#B3000000"));
        ViewGroup.LayoutParams layoutParams = this.goodGuideView.getLayoutParams();
        this.goodGuideView.setLayoutParams(layoutParams);
        this.goodGuideView.setVisibility(View.VISIBLE);
        this.goodGuideView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SellerGuideDialog.this.goodGuideView.setVisibility(View.GONE);
                // Setting this flag ends the sequence. After that, initDialog finds both flags set
                // and shows nothing.
                PreferenceUtil.getInstance().putBoolean("sp_new_guide_seller_tool_key", true);
                SellerGuideDialog.this.dismiss();
            }
        });
    }
}
