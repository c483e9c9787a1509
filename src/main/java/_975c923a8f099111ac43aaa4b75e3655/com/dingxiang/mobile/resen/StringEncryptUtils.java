package _975c923a8f099111ac43aaa4b75e3655.com.dingxiang.mobile.resen;

import _975c923a8f099111ac43aaa4b75e3655.com.dingxiang.mobile.annotation.JXCStub;

import com.security.inner.f173206.x;

import java.io.UnsupportedEncodingException;

public class StringEncryptUtils {
    // Hands the protected data off to the security runtime for decryption.
    @JXCStub
    public static Object _dx_data_decrypt(Object data, int i) throws UnsupportedEncodingException {
        // Forwards data and i with a leading 0 and returns the result as is.
        return x.l(0, data, i);
    }
}
