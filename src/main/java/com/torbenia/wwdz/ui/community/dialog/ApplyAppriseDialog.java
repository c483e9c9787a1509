/*
 * Shows a bottom sheet with two entries, a text one and a video one, whose titles, background
 * images and tap handling come from a list of AppriserEntrancePower passed in at creation.
 * newInstance puts the list into the fragment arguments under "data". initDialog reads it back,
 * then bindClicks wires the close button and calls setupEntrances, which walks the list and fills
 * the entry matching each power's type. An entry with no matching power keeps the layout's text
 * and image and gets no tap handler here. Every method first asks Robust's PatchProxy whether a
 * loaded patch takes over, and if so returns the patch's result instead of running its body.
 */
package com.torbenia.wwdz.ui.community.dialog;

import android.app.Dialog;
import com.torbenia.lib.router.business.WWDZRouterJump;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.community.model.AppriserEntrancePower;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class ApplyAppriseDialog extends BaseDialogFragment {

    // Hot-fix redirect, set by the Robust runtime when a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The views are injected by ButterKnife through ApplyAppriseDialog_ViewBinder. ivApprise,
     * tvAppriser and llText form the text entry, and the three views ending in Video form the
     * video entry.
     */
    @BindView(R.id.iv_apprise)
    ImageView ivApprise;
    @BindView(R.id.tv_appriser)
    TextView tvAppriser;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.iv_apprise_video)
    ImageView ivAppriseVideo;
    @BindView(R.id.tv_appriser_video)
    TextView tvAppriserVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Filled only in initDialog from the arguments. It stays null without arguments, which
     * setupEntrances treats like an empty list.
     */
    private java.util.ArrayList<com.torbenia.wwdz.ui.community.model.AppriserEntrancePower> appriserPowers;

    /**
     * Stores the list as a parcelable array under "data" so the platform can restore it when it
     * re-creates the fragment. initDialog reads it under the same key, so both keys must match.
     */
    public static ApplyAppriseDialog newInstance(ArrayList<AppriserEntrancePower> appriserPowers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appriserPowers}, null, changeQuickRedirect, true, 2914, new Class[]{java.util.ArrayList.class}, ApplyAppriseDialog.class);
        // isSupported is true only when a patch claims this method, and its result then replaces
        // the instance built below.
        if (result.isSupported) {
            return (ApplyAppriseDialog) result.result;
        }
        ApplyAppriseDialog dialog = new ApplyAppriseDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", appriserPowers);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2915, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        // The feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_apply_apprise);
        // Tapping outside the sheet or pressing back both close it without any entry action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // The sheet sits at the bottom at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2916, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Arguments are null when the fragment was built without newInstance, and then no entry is
        // filled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.appriserPowers = bundle.getParcelableArrayList("data");
        }
        // Order matters: bindClicks ends in setupEntrances, which reads appriserPowers, so the
        // list must be loaded first.
        bindClicks();
    }

    private void bindClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2917, new Class[0], void.class).isSupported) {
            return;
        }
        this.ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2919, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The close button dismisses regardless of the list contents or login state.
                ApplyAppriseDialog.this.dismiss();
            }
        });
        setupEntrances();
    }

    private void setupEntrances() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2918, new Class[0], void.class).isSupported) {
            return;
        }
        // A null or empty list leaves both entries with their layout defaults and no tap handler.
        if (!(this.appriserPowers == null || this.appriserPowers.size() <= 0)) {
            Iterator it = this.appriserPowers.iterator();
            while (it.hasNext()) {
                // Declared final so the listeners below can capture it. They read isEnable and
                // getHints at tap time, not when the sheet is set up.
                final AppriserEntrancePower power = (AppriserEntrancePower) it.next();
                String title;
                String bgUrl;
                // Type 1 fills the text entry, type 2 the video entry, and any other type is
                // ignored. If two powers share a type, the later one replaces the earlier
                // listener, but overwrites title and image only where its own are non-empty. For
                // example, [type 1 titled A, type 1 with empty title] keeps title A, but taps
                // follow the second power's enable flag and hints.
                switch (power.getType()) {
                    case 1:
                        title = power.getTitle();
                        // An empty title or URL keeps what the view already shows rather than
                        // clearing it.
                        if (!TextUtils.isEmpty(title)) {
                            this.tvAppriser.setText(title);
                        }
                        bgUrl = power.getBgImage();
                        if (!TextUtils.isEmpty(bgUrl)) {
                            ImageLoader.getInstance().loadImage(getContext(), bgUrl, this.ivApprise, true);
                        }
                        this.llText.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                // Nothing happens unless AccountUtil.checkLogin() passes. An
                                // enabled entry closes the sheet before routing to
                                // "/appraisal/publish". A disabled entry leaves the sheet open and
                                // toasts its hints, or a fixed fallback text when the hints are
                                // empty.
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2920, new Class[]{View.class}, void.class).isSupported && AccountUtil.checkLogin()) {
                                    if (power.isEnable()) {
                                        ApplyAppriseDialog.this.dismiss();
                                        ARouter.getInstance().build("/appraisal/publish").navigation();
                                        return;
                                    }
                                    String hint = power.getHints();
                                    ToastUtils.show(TextUtils.isEmpty(hint) ? "功能正在升级，请稍后再试!" : hint);
                                }
                            }
                        });
                        break;
                    case 2:
                        title = power.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            this.tvAppriserVideo.setText(title);
                        }
                        bgUrl = power.getBgImage();
                        if (!TextUtils.isEmpty(bgUrl)) {
                            ImageLoader.getInstance().loadImage(getContext(), bgUrl, this.ivAppriseVideo, true);
                        }
                        this.llVideo.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                // Follows the same login, enable and hint rules as the text entry,
                                // differing only in where it goes: WWDZRouterJump.toAppraisal with
                                // this fragment's context instead of an ARouter path.
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2921, new Class[]{View.class}, void.class).isSupported && AccountUtil.checkLogin()) {
                                    if (power.isEnable()) {
                                        ApplyAppriseDialog.this.dismiss();
                                        WWDZRouterJump.toAppraisal(ApplyAppriseDialog.this.getContext());
                                        return;
                                    }
                                    String hint = power.getHints();
                                    ToastUtils.show(TextUtils.isEmpty(hint) ? "功能正在升级，请稍后再试!" : hint);
                                }
                            }
                        });
                        break;
                    // Unknown types are skipped silently, so a new type needs its own case and
                    // views.
                    default:
                        break;
                }
            }
        }
    }
}
