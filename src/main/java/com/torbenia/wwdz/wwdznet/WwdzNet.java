/*
 * Singleton that holds the network library's setup and main entry points. init stores the
 * application context, adapter and environment, initializes the Retrofit factory, sets debug and
 * log levels, initializes NetCache and clears it when the saved app version differs. createService
 * works only after init and keeps one instance per service class; downloadFile and changeEnv go
 * through the same factory. postSimpleRequest wraps business data in a WwdzNetRequest, posts it
 * through WwdzNetService, and reports the raw string to a StringCallback and the parsed result to
 * the adapter's NetWatcher. setKlEnabled fills extra device values that getExtra reads back.
 */
package com.torbenia.wwdz.wwdznet;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.LongSerializationPolicy;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.netcache.NetCache;
import com.torbenia.wwdz.wwdznet.normal.StringCallback;
import com.torbenia.wwdz.wwdznet.normal.WwdzNetService;
import com.torbenia.wwdz.wwdznet.retrofit.RetrofitHelper;
import com.torbenia.wwdz.wwdznet.retrofit.exception.ExceptionReason;
import com.torbenia.wwdz.wwdznet.util.DeviceIdUtil;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.LogUtil;
import com.torbenia.wwdz.wwdznet.util.NetInfoUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 主要用于网络库的初始化和提供总接口
 */
public class WwdzNet {

    /**
     * 单例模式
     */
    private WwdzNet() {
    }

    /**
     * Class initialization of the holder creates INSTANCE exactly once, on the first call.
     */
    public static WwdzNet getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final WwdzNet INSTANCE = new WwdzNet();
    }

    /**
     * 初始化标志
     */
    private volatile boolean initialized;
    /**
     * Records the last value passed to setKlEnabled.
     */
    private boolean klEnabled = false;
    private boolean ready = false;
    private Context appContext;
    private WwdzNetAdapter adapter;
    private WwdzNetEnv env;
    private WwdzNetFactory retrofitFactory = new RetrofitHelper();
    /**
     * Keyed by the fully qualified class name; ConcurrentHashMap rejects null values, so a factory
     * that returned null would make the put below throw.
     */
    private Map<String, Object> serviceCache = new ConcurrentHashMap<>();
    private Map<String, String> extraParams = new ConcurrentHashMap<>();
    private MessageListener listener;

    /**
     * Throws before init, returns null for a null class, and otherwise returns the instance cached
     * on first use, so every later call with the same class gets the same object.
     */
    public <T> T createService(Class<T> service) {
        if (!initialized) {
            throw new IllegalStateException("未初始化网络库");
        }
        if (service == null) {
            return null;
        }
        String serviceName = service.getName();
        if (serviceCache.containsKey(serviceName)) {
            return (T) serviceCache.get(serviceName);
        }
        T t = retrofitFactory.createService(service);
        serviceCache.put(serviceName, t);
        return t;
    }

    /**
     * 直接使用OkHttp同步下载文件并写入指定路径
     */
    public boolean downloadFile(String url, String descPath) throws IOException {
        if (retrofitFactory == null) {
            return false;
        }
        // A fresh client is built for each download from the current context and environment.
        OkHttpClient client = retrofitFactory.createOkHttpClient(appContext, env);
        // execute blocks the calling thread until the response arrives, so on Android this must
        // run off the main thread.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody responseBody = response.body();
        // The whole body is loaded into memory before it is written; a non-2xx status or a missing
        // body returns false without writing anything.
        if (response.isSuccessful() && responseBody != null) {
            com.blankj.utilcode.util.FileIOUtils.writeFileFromBytesByStream(descPath, responseBody.bytes());
            return true;
        }
        response.close();
        return false;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getExtra(String key) {
        // Returns null for any key that setKlEnabled has not filled.
        return extraParams == null ? null : extraParams.get(key);
    }

    public WwdzNetAdapter getAdapter() {
        // Throws a NullPointerException with this message until init has stored an adapter.
        return Objects.requireNonNull(adapter, "wwdzNetAdapter is null");
    }

    public MessageListener getListener() {
        // A no-op listener is installed on demand so callers never receive null.
        if (listener == null) {
            listener = message -> {
            };
        }
        return listener;
    }

    public WwdzNetEnv getEnv() {
        return env;
    }

    public void init(Context context, WwdzNetAdapter adapter, WwdzNetEnv env) {
        init(context, adapter, env, false, LongSerializationPolicy.DEFAULT);
    }

    public void init(Context context, WwdzNetAdapter adapter, WwdzNetEnv env, boolean isDebug) {
        init(context, adapter, env, isDebug, LongSerializationPolicy.DEFAULT);
    }

    /**
     * The adapter must be non-null, since watcherEnable and getAppVersion are called on it. The
     * initialized flag is set only after initRetrofit, so createService stays blocked until the
     * factory is ready. Calling init again reruns every step but keeps serviceCache, so services
     * created earlier stay cached.
     */
    public void init(Context context, WwdzNetAdapter adapter, WwdzNetEnv env, boolean isDebug, LongSerializationPolicy serializationPolicy) {
        // 初始化环境信息
        this.appContext = context.getApplicationContext();
        this.adapter = adapter;
        this.env = env;
        retrofitFactory.initRetrofit(context.getApplicationContext(), env, serializationPolicy);
        initialized = true;
        RetrofitHelper.setDebug(this.adapter.watcherEnable());
        // 初始化日志和缓存信息
        LogUtil.setLevel(isDebug ? 1 : 0);
        NetCache.getInstance().init(context);
        // 应用更新时缓存收尾工作
        checkAppVersion(adapter.getAppVersion(), false);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 强制清理或版本号变化时清空网络缓存
     */
    public void checkAppVersion(String currentAppVersion, boolean forceClear) {
        if (forceClear) {
            // A forced clear leaves the stored version untouched.
            NetCache.getInstance().clear();
        } else {
            // On first run the stored value is empty, which also clears the cache. Example: stored
            // "1.0" and current "1.1" clears and stores "1.1", and the next launch on "1.1" keeps
            // the cache.
            String oldAppVersion = SPUtils.getInstance("ServiceManager").getString("cache_old_app_version", "");
            if (TextUtils.isEmpty(oldAppVersion) || !oldAppVersion.equals(currentAppVersion)) {
                NetCache.getInstance().clear();
            }
            // 存储当前版本号至旧版本号字段中
            SPUtils.getInstance("ServiceManager").put("cache_old_app_version", currentAppVersion);
        }
    }

    /**
     * serviceCache is left as is, so createService keeps returning the instances it created before
     * the switch.
     */
    public void changeEnv(Context context, WwdzNetEnv environment) {
        retrofitFactory.updateEnv(context, environment);
        this.appContext = context.getApplicationContext();
        this.env = environment;
    }

    public void postSimpleRequest(Context context, String apiPath, Object bizParamObj, final StringCallback stringCallback) {
        WwdzNetRequest wwdzNetRequest = new WwdzNetRequest();
        wwdzNetRequest.setData(bizParamObj);
        // Removes one leading slash only: "/a/b" becomes "a/b", and "//a" becomes "/a".
        if (!TextUtils.isEmpty(apiPath) && apiPath.startsWith("/")) {
            apiPath = apiPath.substring(1);
        }
        // Effectively final copy so onError can report the path to the NetWatcher.
        final String finalApiPath = apiPath;
        // Goes through createService, so this throws if init has not run.
        getInstance().createService(WwdzNetService.class).postSimpleRequest(apiPath, wwdzNetRequest).subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody t) {
                try {
                    String respString = t.string();
                    if (stringCallback != null) {
                        stringCallback.onSuccess(respString);
                    }
                    // 回调网络观测器
                    NetWatcher netWatcher = getInstance().getAdapter().getNetWatcher();
                    if (netWatcher != null) {
                        WwdzNetResponse wwdzNetResponse = GsonUtil.fromJson(respString, WwdzNetResponse.class);
                        netWatcher.onSuccess(wwdzNetResponse);
                    }
                    LogUtil.debug("WwdzNet", "onNext postSimpleRequest body");
                    // Disposes after the first item, so onComplete and any later emissions are
                    // ignored.
                    if (!isDisposed()) {
                        dispose();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (stringCallback != null) {
                        stringCallback.onError(e, 999, "服务器开小差,请稍后重试");
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.debug("WwdzNet", "onError postSimpleRequest");
                // Defaults for anything that is not an HttpException. An HTTP 404 instead gives
                // errorCode 404 and BAD_NETWORK's message followed by " HttpErrorCode:404
                // HttpErrorMsg:" and the status message.
                int errorCode = 999;
                String errMsg = "服务器开小差,请稍后重试";
                if (t != null) {
                    if (t instanceof HttpException) {
                        errMsg = ExceptionReason.BAD_NETWORK.message;
                        HttpException httpException = (HttpException) t;
                        errMsg += " HttpErrorCode:" + httpException.code() + " HttpErrorMsg:" + httpException.message();
                        errorCode = httpException.code();
                    }
                }
                if (stringCallback != null) {
                    stringCallback.onError(t, errorCode, errMsg);
                }
                if (t != null) {
                    t.printStackTrace();
                }
                // The watcher gets a synthetic response with the slash-stripped path and success
                // false, always typed ERROR_HTTP whatever the exception was.
                NetWatcher netWatcher = getInstance().getAdapter().getNetWatcher();
                if (netWatcher != null) {
                    WwdzNetResponse wwdzNetResponse = new WwdzNetResponse();
                    wwdzNetResponse.setApiPath(finalApiPath);
                    wwdzNetResponse.setSuccess(false);
                    netWatcher.onFailure(WwdzNetErrorType.ERROR_HTTP, wwdzNetResponse, t);
                }
                if (!isDisposed()) {
                    dispose();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Enabling adds four device entries; disabling only clears the flag and leaves existing
     * entries in place. The client IP lookup is given appContext, which stays null until init.
     */
    public void setKlEnabled(boolean klEnabled) {
        this.klEnabled = klEnabled;
        if (klEnabled) {
            extraParams.put("kl_os_version", NetInfoUtil.getOsVersion());
            extraParams.put("kl_phone_name", DeviceIdUtil.getDeviceName());
            extraParams.put("kl_phone_type", DeviceIdUtil.getBrandModel());
            extraParams.put("kl_client_ip", NetInfoUtil.getClientIp(appContext));
        }
    }

    /**
     * Passing null makes getListener install a no-op listener again.
     */
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

}
