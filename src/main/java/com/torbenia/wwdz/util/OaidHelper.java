/*
 * Asks the device-identifier SDK for the OAID, VAID and AAID and passes them to a caller's
 * callback. initOaid starts the SDK with this object as its listener; the SDK later calls
 * OnSupport, which packs the identifiers and the support flag into a MiitDeviceBean for the
 * callback.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    /**
     * May be null; OnSupport then builds the bean and delivers it nowhere.
     */
    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes true as the SDK's boolean option and this object as the listener, returning the SDK's
     * result code.
     */
    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // With a null supplier the callback is never called. Supported follows the flag the SDK
        // reports in b.
        if (idSupplier == null) {
            return;
        }
        MiitDeviceBean deviceBean = new MiitDeviceBean();
        deviceBean.setSupported(b);
        deviceBean.setOaid(idSupplier.getOAID());
        deviceBean.setVaid(idSupplier.getVAID());
        deviceBean.setAaid(idSupplier.getAAID());
        if (callback != null) {
            callback.onIdsAvailable(deviceBean);
        }
    }

    /**
     * The SDK's result code is only logged, and exceptions are printed and swallowed, so callers
     * get no sign of failure.
     */
    public void initOaid(Context context) {
        try {
            long st1 = System.currentTimeMillis();
            int ret = initSdk(context);
            long st2 = System.currentTimeMillis();
            Log.d(this.getClass().getSimpleName(), "return value: " +  String.valueOf(ret));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OaidCallback {
        void onIdsAvailable(@NonNull final MiitDeviceBean deviceBean);
    }
}
