package com.torbenia.wwdz.ui.pay;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's ToastUtils builds its toasts as Android allows, Toast.makeText(context, null, ...) and then
 * setView(ToastView); Robolectric's ShadowToast.makeText fails on the null text. This shadow accepts it,
 * so the app's toasts are shown (and recorded) as on a device.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        if (text != null) {
            toast.setText(text);
        }
        return toast;
    }
}
