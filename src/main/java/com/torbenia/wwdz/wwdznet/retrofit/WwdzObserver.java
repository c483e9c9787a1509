/*
 * Observes one request's WwdzNetResponse stream and sorts each outcome into success, gateway,
 * business, network or locally caught failure before calling the subclass's onSuccess or
 * onFailure. The constructor picks an optional loading or toast view from NetNotifyStyle and
 * attaches the observer to a LifecycleOwner, so ON_DESTROY disposes the subscription and dismisses
 * the view. onStart records the start time that success and failure both use for request duration.
 * The final onError and onNext route failures through onNetFailure, which also reports non-HTTP
 * failures to the shared NetWatcher; successes are reported to it from onNext.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonParseException;
import com.torbenia.wwdz.wwdznet.LoadingView;
import com.torbenia.wwdz.wwdznet.NetWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;
import com.torbenia.wwdz.wwdznet.retrofit.exception.ExceptionReason;
import com.torbenia.wwdz.wwdznet.retrofit.exception.WwdzNetException;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.LogUtil;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;
import com.torbenia.wwdz.wwdznet.view.ErrorToastView;
import com.torbenia.wwdz.wwdznet.view.ProgressLoadingView;
import com.torbenia.wwdz.wwdznet.view.loading.LoadingDisplay;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class WwdzObserver<T extends WwdzNetResponse> extends DisposableObserver<T> implements LifecycleObserver {

    /**
     * Handles the case where isBizSuccess is still true but isSuccess is false: codes at or below
     * this value are treated as gateway failures, so 500 goes to the gateway path while 2000 goes
     * to onBusinessFailure.
     */
    public final static int GATEWAY_MAX_CODE = 1001;

    /**
     * This is the initial statusCode before any result arrives, and a null onError leaves it
     * unchanged.
     */
    public final static int UNKWON_ERROR = -1;

    public static final String MSG_NORMAL_ERROR = "服务器开小差,请稍后重试!";

    /**
     * NetWatcher taken from the WwdzNet adapter; when it is null, nothing is reported.
     */
    private NetWatcher wwdzObserverInterceptor;
    /**
     * Owner the observer was added to; unregisterLifecycle removes the observer from this same
     * owner.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Set in onStart; every duration stored on a response is measured from this value.
     */
    private long startTime;

    /**
     * Becomes 200 for any non-null onNext, the HTTP code for an HttpException, and 999 for every
     * other non-null error.
     */
    private int statusCode = UNKWON_ERROR;
    /**
     * Reset in onStart and set once a cached response succeeds; it decides whether a later network
     * response disposes the subscription.
     */
    private boolean isLoadCacheSuccess = false;
    /**
     * Only TOAST_ALL makes successful responses show their message on the view.
     */
    private NetNotifyStyle netNotifyStyle;

    //使用软引用
    private SoftReference<LoadingView> wwdzNetView;

    /**
     * Builds a failure response of the concrete T by reading the direct superclass's first type
     * argument and calling its no-arg constructor. The response gets code -1, the given apiPath,
     * and the error's message or a fixed default. It returns null when the superclass is not
     * parameterized, the argument is not a Class, or instantiation throws; callers treat null as
     * the case where no response could be built.
     */
    private T getLocalErrorResponse(Throwable error, String apiPath) {
        try {
            Class<?> clazz = this.getClass();
            ParameterizedType superclass = (ParameterizedType) clazz.getGenericSuperclass();
            if (superclass != null) {
                Class<T> tclass = (Class<T>) superclass.getActualTypeArguments()[0];
                LogUtil.debug("WwdzNet", "泛型对象：" + tclass.getName() + " plength:" + superclass.getActualTypeArguments().length);

                T response = tclass.newInstance();
                response.setCode(-1);
                response.setApiPath(apiPath);
                String msg = "服务器异常，请稍后重试";
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    msg = error.getMessage();
                }
                response.setMessage(msg);
                return response;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * 业务错误
     */
    private void onBusinessFailure(T response) {
        if (response != null) {
            LogUtil.error("WwdzNet", " response:" + GsonUtil.toJson4(response));
        }
        // The message is shown only while the view is still reachable through the soft reference
        // and a response exists.
        if (wwdzNetView != null && wwdzNetView.get() != null && response != null) {
            String msg = response.getMessage();
            wwdzNetView.get().showLoadingText(msg);
        }
        onNetFailure(WwdzNetErrorType.ERROR_BUSINESS, response);
    }

    private void onNetFailure(WwdzNetErrorType wwdzNetErrorType, T response) {
        // apiPath falls back to an empty string when the response is null, and no Throwable is
        // passed on.
        onNetFailure(wwdzNetErrorType, response, response != null ? response.getApiPath() : "", null);
    }

    /**
     * 所有错误的统一入口
     */
    private void onNetFailure(WwdzNetErrorType wwdzNetErrorType, T response, String apiPath, Throwable error) {
        try {
            // onFailure runs before watcher reporting, so an exception from the subclass skips the
            // report; the catch below absorbs it either way.
            onFailure(wwdzNetErrorType, response);
            // HTTP failures are not reported to the watcher, while business, gateway and
            // local-catch failures are.
            if (wwdzObserverInterceptor != null && wwdzNetErrorType != WwdzNetErrorType.ERROR_HTTP) {
                LogUtil.debug("WwdzNet", "上报非网络的错误信息");
                long duration = System.currentTimeMillis() - startTime;
                T errorResponse = null;
                // With no response, a new WwdzNetResponse is built carrying code -1, the apiPath,
                // and the error message with the elapsed time appended. For example, message
                // "timeout" after 350 ms becomes "timeout duration:350".
                if (response == null) {
                    errorResponse = (T) new WwdzNetResponse();
                    errorResponse.setRequestDuration(duration);

                    String msg = "服务器异常，请稍后重试";
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        msg = error.getMessage();
                    }
                    msg += " duration:" + duration;
                    errorResponse.setMessage(msg);
                    errorResponse.setCode(-1);
                    errorResponse.setApiPath(apiPath);
                } else {
                    // An existing response only gets its duration set and keeps its own code and
                    // message.
                    response.setRequestDuration(duration);
                }
                wwdzObserverInterceptor.onFailure(wwdzNetErrorType, response == null ? errorResponse : response, error);
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 网关错误
     */
    private void onWwdzGatewayFailture(int errorCode, T response){
        LogUtil.error("WwdzNet", "errorCode:" + errorCode + " response:" + GsonUtil.toJson4(response));
        if(wwdzNetView != null && wwdzNetView.get() != null && response != null){
            String msg = response.getMessage();
            wwdzNetView.get().showLoadingText(msg);
        }
        // Gateway failures are reported as ERROR_OTHER, after the response message is shown on the
        // view when one is present.
        onNetFailure(WwdzNetErrorType.ERROR_OTHER, response);
    }

    /**
     * 网络错误或本地捕获的异常
     */
    private void onWwdzNetError(boolean isLock, String apiPath, Throwable error) {
        if (error != null)
            error.printStackTrace();
        if (wwdzNetView != null && wwdzNetView.get() != null) {
            // The view shows the error text only when that text contains the fixed retry wording;
            // any other error clears the text to empty.
            wwdzNetView.get().showLoadingText((error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("重试"))  ? error.getMessage() : "");
        }
        T response = getLocalErrorResponse(error, apiPath);
        // When no typed response can be built, the public onBusinessFailure(Throwable) hook runs
        // first. onNetFailure still runs afterwards with a null response.
        if(response == null)//这个代表真的失败了
            onBusinessFailure(error);
        // isLock selects ERROR_LOCAL_CATCH for exceptions thrown while handling a successful
        // response; otherwise the failure is ERROR_HTTP.
        onNetFailure(isLock ? WwdzNetErrorType.ERROR_LOCAL_CATCH : WwdzNetErrorType.ERROR_HTTP, response, apiPath, error);
    }

    /**
     * http error
     */
    private void onWwdzNetError(Throwable error) {
        // Used for every onError branch and for a null onNext, always as ERROR_HTTP with an empty
        // apiPath.
        onWwdzNetError(false, "", error);
    }

    public int getStatusCode() {
        return statusCode;
    }

    // ----- business error interface -----
    /**
     *  无法构造错误响应时回调
     */
    public void onBusinessFailure(Throwable error) {

    }


    /**
     * 失败，包含网络错误和业务错误
     *
     * @param wwdzNetErrorType
     * @param t
     */
    public abstract void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable T t);

    /**
     * 网络请求成功且业务成功
     *
     */
    public abstract void onSuccess(@NonNull T t);



    public WwdzObserver(Context context) {
        this(context, null,  null);
    }

    public WwdzObserver(Context context, NetNotifyStyle notifyStyle) {
        this(context, notifyStyle,  null);
    }


    /**
     * Takes the watcher and progress display from the WwdzNet singleton before registering for
     * lifecycle events.
     */
    public WwdzObserver(Context context, NetNotifyStyle notifyStyle, LifecycleOwner lifeOwner) {

        netNotifyStyle = notifyStyle;
        lifecycleOwner = lifeOwner;
        wwdzObserverInterceptor = WwdzNet.getInstance().getAdapter().getNetWatcher();
        LoadingDisplay loadingDisplay = WwdzNet.getInstance().getAdapter().getProgressProxy();
        try {
            //注册生命周期监听
            if (lifeOwner != null && lifeOwner.getLifecycle() != null && !(lifeOwner instanceof ProcessLifecycleOwner)) {
                lifeOwner.getLifecycle().addObserver(this);
            } else if(context != null && context instanceof LifecycleOwner){
                // Falls back to the Context when no usable owner was given, which includes the
                // case where the given owner is the ProcessLifecycleOwner; lifecycleOwner is then
                // replaced.
                lifecycleOwner = (LifecycleOwner) context;
                lifecycleOwner.getLifecycle().addObserver(this);
            }
            // DIALOG and DIALOG_NOT_TOAST differ only in the fourth ProgressLoadingView argument,
            // and TOAST and TOAST_ALL use an ErrorToastView. Any other style, including null,
            // leaves wwdzNetView null, so no view is used.
            if (notifyStyle == NetNotifyStyle.DIALOG) {
                wwdzNetView = new SoftReference<>(new ProgressLoadingView(context, "", true, true, loadingDisplay));
            } else if (notifyStyle == NetNotifyStyle.DIALOG_NOT_TOAST) {
                wwdzNetView = new SoftReference<>(new ProgressLoadingView(context, "", true, false, loadingDisplay));
            } else if (notifyStyle == NetNotifyStyle.TOAST || notifyStyle == NetNotifyStyle.TOAST_ALL) {
                wwdzNetView = new SoftReference<>(new ErrorToastView(context));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs on the owner's ON_DESTROY: it disposes the subscription, posts the view dismissal
     * through ThreadUtils2, then detaches from the owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        LogUtil.debug("WwdzNet", "WwdzObserver onActivityDestroy");
        try {
            destroy(this);
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    if (wwdzNetView != null && wwdzNetView.get() != null) {
                        wwdzNetView.get().dismissLoading();
                    }
                }
            });
            unregisterLifecycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动取消订阅
     */
    public static void destroy(WwdzObserver observer) {
        // A null observer is ignored, and one that is already disposed is not disposed again.
        if(observer != null && !observer.isDisposed())
            observer.dispose();
    }


    @Override
    protected void onStart() {
        // DisposableObserver calls this once the subscription is set, so startTime marks the
        // moment of subscription.
        super.onStart();
        isLoadCacheSuccess = false;
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (wwdzNetView != null && wwdzNetView.get() != null)
                    wwdzNetView.get().showLoading();
            }
        });
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onComplete() {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (wwdzNetView != null && wwdzNetView.get() != null) {
                    wwdzNetView.get().dismissLoading();
                }
            }
        });
    }

    /**
     * 会一层阻断下层业务层的实现
     */
    @Override
    public final void onError(Throwable t) {
        // Every error first dismisses the view; the branches below only choose the message and
        // statusCode. For example, an UnknownHostException gets the CONNECT_ERROR message and
        // status 999.
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (wwdzNetView != null && wwdzNetView.get() != null){
                    wwdzNetView.get().dismissLoading();
                }
            }
        });
        if (t == null) {
            // A null throwable returns before unregisterLifecycle, so the observer stays attached
            // until ON_DESTROY.
            onWwdzNetError(new NullPointerException("服务器异常，请稍后重试"));
            return;
        } else if (t instanceof HttpException) {
            WwdzNetException e = new WwdzNetException("服务器异常，请稍后重试", t);
            statusCode = ((HttpException) t).code();
            onWwdzNetError(e);
        } else if (t instanceof ConnectException
                || t instanceof UnknownHostException) {
            WwdzNetException e = new WwdzNetException(ExceptionReason.CONNECT_ERROR.message, t);
            statusCode = 999;
            onWwdzNetError(e);
        } else if (t instanceof InterruptedIOException) {
            WwdzNetException e = new WwdzNetException(ExceptionReason.CONNECT_TIMEOUT.message, t);
            statusCode = 999;
            onWwdzNetError(e);
        } else if (t instanceof JsonParseException
                || t instanceof JSONException
                || t instanceof ParseException) {
            WwdzNetException e = new WwdzNetException(ExceptionReason.PARSE_ERROR.message, t);
            statusCode = 999;
            onWwdzNetError(e);
        } else {
            WwdzNetException e = new WwdzNetException(ExceptionReason.UNKNOWN_ERROR.message, t);
            statusCode = 999;
            onWwdzNetError(e);
        }
        // Detaches from the owner once a non-null error has been handled.
        unregisterLifecycle();
    }

    /**
     * 会一层阻断下层业务层的实现
     */
    @Override
    public final void onNext(final T objectT) {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (wwdzNetView != null && wwdzNetView.get() != null) {
                        try {
                            wwdzNetView.get().dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        });
        if (objectT == null) {
            // A null item is handled as an HTTP-type error and returns early, before the isCache
            // check at the end.
            onWwdzNetError(new NullPointerException("返回数据结构为空！"));
            return;
        } else {
            // 200 records that a response arrived, whatever its business code.
            statusCode = 200;
            int errorCode = objectT.getCode();
            String apiPath = objectT.getApiPath();
            String errMsg = objectT.getMessage();
            LogUtil.debug("WwdzNet", "response onNext apiPath:" + apiPath);
            // 错误码未通过处理时按网关错误处理，不再继续
            if (!ErrorCodeRegistry.getInstance().dispatch(errorCode, apiPath, errMsg)) {
                try {
                    // When the registry returns false, the response goes to the gateway failure
                    // path even if it reports success.
                    onWwdzGatewayFailture(errorCode, objectT);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Success needs both flags, and only after the registry has accepted the code.
            if (objectT.isSuccess() && objectT.isBizSuccess()) {
                try {
                    if (wwdzNetView != null && wwdzNetView.get() != null) {
                        if (netNotifyStyle != null && netNotifyStyle == NetNotifyStyle.TOAST_ALL){
                            String msg = objectT.getMessage();
                            wwdzNetView.get().showLoadingText(msg);
                        }
                    }
                    // The duration is set before onSuccess, so both the subclass and the watcher
                    // see it.
                    objectT.setRequestDuration(System.currentTimeMillis() - startTime);
                    onSuccess(objectT);
                    if (wwdzObserverInterceptor != null)
                        wwdzObserverInterceptor.onSuccess(objectT);
                    // A cached response marks the cache as loaded. A later network response in
                    // cache mode then keeps the subscription, while one that arrives with no cache
                    // loaded disposes it after delivery.
                    if (objectT.isCache()) {
                        isLoadCacheSuccess = true;
                    } else {
                        // 开启缓存模式且未加载到缓存时，取消订阅
                        if (objectT.isStartCacheMode() && !isLoadCacheSuccess) {
                            dispose();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Exceptions from onSuccess or the watcher on a network response become
                    // ERROR_LOCAL_CATCH failures; on a cached response they are only printed.
                    if (!objectT.isCache())
                        onWwdzNetError(true, apiPath, e);
                }
            } else {
                // A gateway failure needs isBizSuccess true and a code up to 1001; any other
                // unsuccessful response, such as one with isBizSuccess false, is a business
                // failure.
                if (errorCode <= GATEWAY_MAX_CODE && objectT.isBizSuccess()) {
                    try {
                        onWwdzGatewayFailture(errorCode, objectT);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        onBusinessFailure(objectT);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Not reached when the registry rejects the code, so in that case the observer stays
        // registered until ON_DESTROY. A cached result also keeps it registered, since the
        // subscription stays open for the network result.
        if (!objectT.isCache())
            unregisterLifecycle();
    }

    /**
     * True once a cached response has been delivered successfully since the last onStart.
     */
    public boolean isLoadCacheSuccess() {
        return isLoadCacheSuccess;
    }

    private void unregisterLifecycle() {
        //关闭生命周期监听
        try {
            // Uses the same check as registration, so the ProcessLifecycleOwner is skipped here
            // too; any exception is printed.
            if (lifecycleOwner != null && lifecycleOwner.getLifecycle() != null && !(lifecycleOwner instanceof ProcessLifecycleOwner))
                lifecycleOwner.getLifecycle().removeObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
