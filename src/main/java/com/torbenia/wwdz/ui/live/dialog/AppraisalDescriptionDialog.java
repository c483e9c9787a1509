/*
 * Shows a fixed-content description sheet as a dialog that is screen-wide, 430dp high and anchored
 * to the bottom. onCreate applies a no-title full-screen style. onCreateView then configures the
 * dialog window through setupWindow before inflating the layout. Both lifecycle methods and
 * setupWindow defer to PatchProxy when it reports isSupported.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

public class AppraisalDescriptionDialog extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 6485, new Class[]{Bundle.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 6486, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // 下面这么处理，是为了保证在Dialog状态下的宽度是match_parent
        setupWindow();
        // Passing container with attach set to false resolves the XML layout params without
        // attaching the view; DialogFragment adds the returned view itself.
        final View view = inflater.inflate(R.layout.dialog_appraisal_description, container, false);
        return view;
    }

    /**
     * Needs getDialog() to be non-null, so the fragment must be shown as a dialog; if it is
     * embedded as a plain fragment, this fails on the first line.
     */
    private void setupWindow() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6487, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // requestWindowFeature only works before a content view is set, which is why setupWindow
        // runs in onCreateView before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zeroing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils2.dp2px(430.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        // Edits to layoutParams take effect only once they are written back to the window here.
        window.setAttributes(layoutParams);
    }

}
