/*
 * Shows a full-image dialog and reacts to taps on it. onViewCreated reads an image url, a jump
 * target and a key from the fragment arguments, then loads the image into ivPaybill. onResume
 * records the key in the preference store for the current user. Tapping the image routes to the
 * jump target, and the dismiss icon closes the dialog. Every method first offers the call to
 * PatchProxy and returns the proxy's result instead when it reports the call as supported.
 * onViewCreated reads the arguments without a null check, so they must be set before the view is
 * created.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

public class ShopUpdateDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Image address; it defaults to the empty string when the "url" argument is absent.
     */
    private String url;
    /**
     * Route opened on an image tap; it may be null, and then the tap does nothing.
     */
    private String jumpUrl;
    /**
     * Read from the arguments and written back to the preference store on each resume; it may be
     * null.
     */
    private String spLevelKey;

    @BindView(R.id.iv_paybill)
    ImageView ivPaybill;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9757, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = inflater.inflate(R.layout.dialog_shop_update, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9758, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        url = getArguments().getString("url", "");
        jumpUrl = getArguments().getString("jumpUrl");
        spLevelKey = getArguments().getString("spLevelKey");
        ImageLoader.getInstance().loadImage(getContext(), url, ivPaybill, false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // This runs on every resume, not only on the first showing. It passes the id from
        // getUserId2, then spLevelKey as both the second and the third argument of
        // putStringInStore.
        PreferenceUtil.getInstance().putStringInStore(AccountUtil.getInstance().getUserId2(), spLevelKey, spLevelKey);
    }

    @OnClick(R.id.iv_paybill)
    public void onIvPaybillClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty or null jumpUrl leaves the dialog open; it closes only after a jump has been
        // issued.
        if (!TextUtils.isEmpty(jumpUrl)) {
            BusinessRouter.jump(getContext(), jumpUrl);
            // Dismissing with state loss allowed lets the dialog close even if the host has
            // already saved its state by the time the routed screen opens.
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.iv_dismiss)
    public void onIvDismissClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
