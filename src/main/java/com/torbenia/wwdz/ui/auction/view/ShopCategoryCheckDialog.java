/*
 * Shows a modal notice built from a ShopCategoryCheckModel. The static showDialog packs the model
 * into the fragment arguments, onCreateView inflates the layout, and onViewCreated reads the model
 * back to fill in the tip text and the confirm button. onStart then sets the window width to a
 * fraction of the screen width. Close dismisses the dialog; confirm opens the model's link when it
 * has one and then dismisses. Each method first asks PatchProxy whether a redirect registered in
 * changeQuickRedirect handles the call, and returns early when it does.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.shop.model.ShopCategoryCheckModel;

public final class ShopCategoryCheckDialog extends AppCompatDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The model travels through the arguments Bundle under "key_data", so the FragmentManager
     * keeps it when the fragment is recreated. onViewCreated reads it back under the same key, so
     * the two strings must stay in step.
     */
    static void showDialog(FragmentManager fm, ShopCategoryCheckModel data) {
        if(PatchProxy.proxy(new Object[]{fm,data},null,changeQuickRedirect,true,1903,
                new Class[]{FragmentManager.class,ShopCategoryCheckModel.class},Void.TYPE).isSupported){return;}
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", data);
        ShopCategoryCheckDialog dialog = new ShopCategoryCheckDialog();
        dialog.setArguments(bundle);
        // The tag only names this instance in the FragmentManager. Nothing here looks for a dialog
        // that is already shown, so two calls show two dialogs.
        dialog.show(fm, "ShopCategoryCheckDialog");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) { PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState }, this, changeQuickRedirect, false, 1904,
            new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class }, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View rootView = inflater.inflate(R.layout.dialog_shop_category_check, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { 
        if(PatchProxy.proxy(new Object[]{view,savedInstanceState},this,changeQuickRedirect,false,1905,
                new Class[]{View.class,Bundle.class},Void.TYPE).isSupported){return;}
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated layout's own drawing
            // visible, without the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View imgClose = view.findViewById(R.id.img_close);
        TextView textMsg = view.findViewById(R.id.text_msg);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);

        // Without arguments or a model there is nothing to show, so the dialog closes itself.
        // dismissAllowingStateLoss avoids the exception that a plain dismiss raises once state has
        // been saved.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        final ShopCategoryCheckModel data = getArguments().getParcelable("key_data");
        if (data == null) {
            dismissAllowingStateLoss();
            return;
        }

        imgClose.setOnClickListener(this::onCloseClicked);
        textMsg.setText(data.getTips());
        // With an empty link URL the button only acknowledges and shows the know string; otherwise
        // it shows the model's link text. Example: linkUrl "" gives the know string, and a confirm
        // tap then just dismisses, because openLink skips empty URLs.
        btnConfirm.setText(data.getLinkUrl().isEmpty() ? getString(R.string.know) : data.getLinkText());
        btnConfirm.setOnClickListener(v -> onConfirmClicked(data, v));
    }

    private void onCloseClicked(View view) { 
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,1909,
                new Class[]{View.class},Void.TYPE).isSupported){return;}
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(ShopCategoryCheckModel data, View view) { 
        if(PatchProxy.proxy(new Object[]{data,view},this,changeQuickRedirect,false,1908,
                new Class[]{ShopCategoryCheckModel.class,View.class},Void.TYPE).isSupported){return;}
        // The link opens first and the dialog is dismissed second, so the dialog closes whether or
        // not a page was launched.
        openLink(data.getLinkUrl());
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() { 
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,1906,
                new Class[]{},Void.TYPE).isSupported){return;}
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog, a host activity or a window there is nothing to size, so the default
        // layout stays.
        if (dialog == null || getActivity() == null || dialog.getWindow() == null) {
            return;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = getActivity().getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The width is 76 percent of the display width, truncated to int: a 1080 px wide screen
        // gives 820 px. The height wraps the content.
        dialog.getWindow().setLayout((int) (outMetrics.widthPixels * 0.76), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void openLink(String url) {
        if(PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,1907,
                new Class[]{String.class},Void.TYPE).isSupported){return;}
        // TextUtils.isEmpty is true for both null and "", so either value leaves no page opened.
        if (!TextUtils.isEmpty(url)){
            WebH5Activity.toWebH5Token(url);
        }
    }
}
