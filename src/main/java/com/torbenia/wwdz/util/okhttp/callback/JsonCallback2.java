/*
 * Turns a raw JSON response into the callback's type argument T and hands the result to the
 * subclass on the UI thread. The constructor reads T from the subclass's generic superclass, then
 * convert picks a path: String gets the raw text, a ResponseData type is parsed and its code
 * decides success or a business failure, and any other type is parsed directly. The post methods
 * queue the dispatch methods through ThreadUtils2, and failures also go to NetErrorReport under
 * the apiPath given by setApiPath.
 */
package com.torbenia.wwdz.util.okhttp.callback;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.okhttp.error.BusinessErrorException;
import com.torbenia.wwdz.util.okhttp.request.UploadProgress;
import com.torbenia.wwdz.util.okhttp.utils.NetErrorReport;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * data 转换 泛型回调
 * @param <T> 目标泛型
 */
@SuppressWarnings({"all"})
public abstract class JsonCallback2<T> {
    // Tag for the Log.e lines written when a 4001 or 9009 code is handled.
    private static final String TAG = "JsonCallback2";

    // Assigned only in the constructor; stays null when T cannot be read, which makes convert
    // fail.
    private Type type;
    // Used only when reporting failures; left unset, NetErrorReport receives null.
    private String apiPath;

    public JsonCallback2() {
        try {
            // Works when the concrete class, such as an anonymous new
            // JsonCallback2<ResponseData<X>>(){}, names its type argument; otherwise the cast
            // throws, the catch swallows it and type stays null.
            ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
            if (parameterizedType != null) {
                this.type = parameterizedType.getActualTypeArguments()[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region 转换 & 接口回调
    public void convert(String jsonResponse) {
        if (getType() == null) {
            postFailure(WwdzNetErrorType.ERROR_LOCAL_CATCH, new NullPointerException("ResponseType is null"));
            return;
        }
        // String
        if (getType().toString().equalsIgnoreCase("class java.lang.String")) {
            // Type.toString of String.class is exactly "class java.lang.String", so only that type
            // takes this path and the body goes through unparsed.
            postSuccess((T) jsonResponse);
        } else {
            // A substring test, so ResponseData and any ResponseData<X> both land here.
            if (getType().toString().contains(ResponseData.class.getName())) {
                ResponseData responseData = null;
                try {
                    // A parse exception is swallowed and leaves null, which the next check reports
                    // as ERROR_LOCAL_CATCH.
                    responseData = GsonUtil.fromJsonWithType(jsonResponse, getType());
                } catch (Exception e){
                }
                if (responseData == null){
                    postFailure(WwdzNetErrorType.ERROR_LOCAL_CATCH, new NullPointerException("Response convert is null"));
                    return;
                }
                int code = responseData.getCode();
                String msg = responseData.getMessage();
                // 成功
                if ((code == 1001) || (code == 80001)
                    || (code == 4010) || (code == 300001)) {
                    // Codes 1001, 80001, 4010 and 300001 all succeed with the whole wrapper, so
                    // onSuccess reads the code itself to tell them apart.
                    postSuccess((T) responseData);
                    // token 失效
                } else if (code == 4001) {
                    // -------- 请先登录
                    postFailure(WwdzNetErrorType.ERROR_BUSINESS, new BusinessErrorException(code, "请先登录"));
                    // Besides failing the request, every 4001 response opens the login screen from
                    // the UI thread.
                    ThreadUtils2.runOnUiThread(() -> {
                        Log.e(TAG, "Response data 触发4001重新登录");
                        WWDZRouterJump.toLogin(App.getInstance(), true);
                    });
                } else if (code == 9009) {
                    // -------- 请先升级
                    postFailure(WwdzNetErrorType.ERROR_BUSINESS, new BusinessErrorException(code, "请先升级"));
                    // Every 9009 response also opens the forced-update screen.
                    ThreadUtils2.runOnUiThread(() -> {
                        Log.e(TAG, "Response data 触发9009强制更新");
                        WWDZRouterJump.toForceUpdate(App.getInstance());
                    });
                } else {
                    // Keeps the server message, which getErrorMessage later shows.
                    postFailure(WwdzNetErrorType.ERROR_BUSINESS, new BusinessErrorException(code, msg));
                }
            } else {
                // No try here, so a parse exception goes to convert's caller instead of onFailure.
                T data = GsonUtil.fromJsonWithType(jsonResponse, getType());
                postSuccess(data);
            }
        }
    }

    // An exception thrown by the subclass's onSuccess becomes an ERROR_LOCAL_CATCH failure, posted
    // again, so onFailure can follow a partly run onSuccess.
    private void dispatchSuccess(@Nullable Object response) {
        try {
            T data = (T) response;
            onSuccess(data);
        } catch (Exception e) {
            e.printStackTrace();
            postFailure(WwdzNetErrorType.ERROR_LOCAL_CATCH, e);
        }
    }

    public abstract void onSuccess(T data);

    private void dispatchFailure(WwdzNetErrorType errorType, Throwable error) {
        // If onFailure throws, the report below is skipped.
        onFailure(errorType, error);
        // 错误上报
        NetErrorReport.onFailure(apiPath, errorType, error);
    }

    public abstract void onFailure(WwdzNetErrorType errorType, Throwable error);

    // Empty by default; subclasses override it to see upload progress.
    public void onUploadProgress(UploadProgress progress) {
    }

    private void dispatchUploadProgress(UploadProgress progress) {
        onUploadProgress(progress);
    }

    public void postSuccess(@Nullable T data) {
        // All three post methods go through runOnUiThread, so subclass callbacks run there
        // whatever thread calls convert.
        ThreadUtils2.runOnUiThread(() -> dispatchSuccess(data));
    }

    public void postFailure(WwdzNetErrorType errorType, Throwable error) {
        ThreadUtils2.runOnUiThread(() -> dispatchFailure(errorType, error));
    }

    public void postUploadProgress(UploadProgress progress) {
        ThreadUtils2.runOnUiThread(() -> dispatchUploadProgress(progress));
    }
    //endregion

    // region get
    public Type getType() {
        return type;
    }
    //endregion

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getErrorMessage(WwdzNetErrorType errorType, Throwable error) {
        // Business errors show their own message, or the generic text when it is empty; other
        // types get a bracketed code, e.g. ERROR_HTTP gives 【-1011】 and an unmatched type 【-999】.
        if (error instanceof BusinessErrorException) {
            String errorMsg = ((BusinessErrorException) error).getMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络开小差了，请稍后再试";
            }
            return errorMsg;
        } else if (errorType == WwdzNetErrorType.ERROR_HTTP) { //  HTTP 请求失败	 -1011
            return "网络开小差了，请稍后再试【-1011】";
        } else if (errorType == WwdzNetErrorType.ERROR_OTHER) { // 未知code信息 -1012
            return "网络开小差了，请稍后再试【-1012】";
        } else if (errorType == WwdzNetErrorType.ERROR_LOCAL_CATCH) { // 本地异常  -1013
            return "网络开小差了，请稍后再试【-1013】";
        } else if (errorType == WwdzNetErrorType.ERROR_BUSINESS) { // 业务异常  -1014
            return "网络开小差了，请稍后再试【-1014】";
        } else {
            return "网络开小差了，请稍后再试【-999】";
        }
    }

    public void toastErrorMessage(WwdzNetErrorType errorType, Throwable error) {
        ToastUtil.showToastMessage(getErrorMessage(errorType, error));
    }

}
