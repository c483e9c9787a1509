/*
 * Turns network failures into user-facing text and shows toasts through ToastUtils with the
 * application context. A non-empty server message from the response always wins. Otherwise the
 * fallback text, which defaults to DEFAULT_ERROR_MESSAGE, gets a bracketed code chosen by the
 * WwdzNetErrorType. The bid-success toast uses a custom layout when
 * ToastUtils.notificationsEnabled is set and falls back to a plain text toast otherwise.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.modelcommon.R;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public class ToastUtil {
    private static final String DEFAULT_ERROR_MESSAGE = "网络开小差了，请稍后再试";

    public static String getErrorMessage(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse entity) {
        return getErrorMessageOrDefault(wwdzNetErrorType, entity, DEFAULT_ERROR_MESSAGE);
    }

    /**
     * Same rule for a plain failure message (e.g. an OkGo exception's message): a non-empty message
     * is returned bare, otherwise the default text gets the caller's code suffix, e.g. 【805】.
     */
    public static String getErrorMessage(String message, String code) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return DEFAULT_ERROR_MESSAGE + "【" + code + "】";
    }

    /**
     * Example: ERROR_HTTP with a null entity and an empty errorMessage returns
     * DEFAULT_ERROR_MESSAGE followed by 【1011】.
     */
    public static String getErrorMessageOrDefault(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse entity, String errorMessage) {
        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
            return entity.getMessage();
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = DEFAULT_ERROR_MESSAGE;
        }
        if (wwdzNetErrorType == WwdzNetErrorType.ERROR_HTTP) {
            return errorMessage + "【1011】";
        }
        if (wwdzNetErrorType == WwdzNetErrorType.ERROR_OTHER) {
            return errorMessage + "【1012】";
        }
        if (wwdzNetErrorType == WwdzNetErrorType.ERROR_LOCAL_CATCH) {
            return errorMessage + "【1013】";
        }
        if (wwdzNetErrorType == WwdzNetErrorType.ERROR_BUSINESS) {
            return errorMessage + "【1014】";
        }
        // Any other type, including null, gets 【-999】.
        return errorMessage + "【-999】";
    }

    /**
     * Unlike getErrorMessage, no code suffix is added.
     */
    public static String getResponseMessage(WwdzNetResponse entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
            return entity.getMessage();
        } else {
            return DEFAULT_ERROR_MESSAGE;
        }
    }

    public static void showPriceSuccessToast(String toastMessage) {
        if (ToastUtils.notificationsEnabled) {
            try {
                // An empty toast: its view is set just below (makeText is for text toasts).
                Toast toast = new Toast(AppContextHolder.getApplication());
                toast.setDuration(Toast.LENGTH_SHORT);
                // Inflated with no parent, so the layout attributes on the layout's root are not
                // applied.
                View view = ViewUtil.inflateView(AppContextHolder.getApplication(), R.layout.toast_add_price_success);
                ((TextView) view.findViewById(R.id.tv_add_price)).setText(toastMessage);
                ((TextView) view.findViewById(R.id.tv_add_price)).setTypeface(ViewUtil.getBrownRegularTypeface());
                ((TextView) view.findViewById(R.id.tv_add_price_symbol)).setTypeface(ViewUtil.getBrownRegularTypeface());
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the custom view still reports the bid with a plain
                // text toast.
                showToastMessage("出价成功");
            }
        } else {
            showToastMessage("出价成功");
        }
    }

    public static void showErrorToast(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse entity) {
        showErrorToastOrDefault(wwdzNetErrorType, entity, DEFAULT_ERROR_MESSAGE);
    }

    /**
     * The entity check repeats the first rule of getErrorMessageOrDefault; an empty errorMessage
     * is swapped for the default before the code is appended.
     */
    public static void showErrorToastOrDefault(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse entity, String errorMessage) {
        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
            showToastMessage(entity.getMessage());
        } else {
            showToastMessage(getErrorMessageOrDefault(wwdzNetErrorType, entity, TextUtils.isEmpty(errorMessage) ? DEFAULT_ERROR_MESSAGE : errorMessage));
        }
    }

    /**
     * Goes through ToastUtils.showToast rather than the showToastText used by the other helpers.
     */
    public static void showToast(String toastMessage) {
        ToastUtils.showToast(AppContextHolder.getApplication(), toastMessage);
    }

    public static void showPermissionDeniedToast() {
        showToastMessage("获取权限失败，请前往[设置-权限管理-示例应用]并授予权限");
    }

    public static void showToastResId(int resId) {
        // getText keeps any styling in the string resource; an unknown id throws from Resources.
        ToastUtils.showToastText(AppContextHolder.getApplication(), AppContextHolder.getApplication().getResources().getText(resId));
    }

    public static void showToastMessage(CharSequence charSequence) {
        ToastUtils.showToastText(AppContextHolder.getApplication(), charSequence);
    }
}
