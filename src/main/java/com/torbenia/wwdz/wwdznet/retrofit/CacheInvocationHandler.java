/*
 * Wraps a Retrofit service in a JDK dynamic proxy so each call can add a local cache around the
 * Observable it returns. invoke resolves the API path and the @Body map, then calls the real
 * service. When a CacheOptions argument asks for it, invoke builds two streams: a cache-reading
 * Observable, and a network Observable that saves good responses and falls back through
 * CacheFallbackFunction on error. The two are merged according to getMaxEntries, and then
 * scheduler transformers chosen from NetConfig are applied. Cache reads and writes go through the
 * NetCache singleton, keyed by path plus the serialized params.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.netcache.CacheRecord;
import com.torbenia.wwdz.wwdznet.netcache.NetCache;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;
import com.torbenia.wwdz.wwdznet.retrofit.converter.GsonConverterFactory2;
import com.torbenia.wwdz.wwdznet.retrofit.converter.Converter;
import com.torbenia.wwdz.wwdznet.retrofit.converter.RxCallAdapterHelper;
import com.torbenia.wwdz.wwdznet.retrofit.exception.WwdzLocalException;
import com.torbenia.wwdz.wwdznet.retrofit.exception.WwdzNetException;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.security.InvalidParameterException;
import java.util.Map;

import retrofit2.http.Body;

/**
 * Description : 动态代理，实现缓存效果
 */
public class CacheInvocationHandler implements InvocationHandler {
    // target：绑定的真正处理者,被代理的真实对象，此处为生成的retrofit接口方法
    private Object target;
    /**
     * Converts cached JSON strings back into a method's response type; it is built once per
     * handler with the shared Gson.
     */
    private GsonConverterFactory2 cacheStore;

    public CacheInvocationHandler(Object target, boolean isDebug) {
        super();
        this.target = target;
        cacheStore = new GsonConverterFactory2(GsonUtil.getGson());
    }


    static Object createProxy(Object target, boolean isDebug) {
        if (target == null) {
            throw new WwdzNetException("Wwdz service target is null", null);
        }
        // 返回代理对象
        CacheInvocationHandler handler = new CacheInvocationHandler(target, isDebug);
        // The proxy implements every interface of the Retrofit-generated target, so it can be cast
        // back to the service type, and all of its calls land in invoke.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), handler);
    }

    /**
     * 读取缓存
     *
     * @param apiPath   接口地址
     * @param paramsMap 参数
     * @return : 缓存的entry
     */
    @Nullable
    final CacheRecord readCache(String apiPath, Map paramsMap) {
        // Any failure while building the key or querying yields null, so callers treat it the same
        // as a cache miss.
        try {
            // Without a body map the record is looked up by path alone, with null params.
            if (paramsMap == null) {
                return NetCache.getInstance().query(apiPath, null);
            }
            String buildParams = NetCache.getInstance().buildParams(paramsMap);
            return NetCache.getInstance().query(apiPath, buildParams);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Uses the same keying as readCache so a later read finds this record. Write errors are
     * swallowed, and the response still flows on.
     */
    private void writeCache(String api, Map paramsMap, String data) {
        try {
            if (paramsMap == null) {
                NetCache.getInstance().put(api, null, data);
                return;
            }
            String buildParams = NetCache.getInstance().buildParams(paramsMap);
            NetCache.getInstance().put(api, buildParams, data);
        } catch (Exception e) {
        }
    }

    /**
     * 获取缓存对应的params
     *
     * @return ：不是Map类型则返回null
     */
    @SuppressWarnings("rawtypes")
    public Map getBodyParam(Method method, Object[] args) {
        Annotation[][] parameterAnnotationsArray = method.getParameterAnnotations();
        // Only the first annotation of each parameter is checked, and the first @Body parameter
        // decides the result. For (@Body Map m, CacheOptions o) the map m is returned; for a @Body
        // bean the result is null.
        for (int i = 0; i < parameterAnnotationsArray.length; i++) {
            Annotation[] parameterAnnotations = parameterAnnotationsArray[i];
            if (parameterAnnotations == null || parameterAnnotations.length == 0) {
                continue;
            }
            if (parameterAnnotations[0] instanceof Body) {
                Object o = args[i];
                if (o instanceof Map) {
                    return (Map) o;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        if (target == null) {
            throw new WwdzNetException("Wwdz Proxy target is null", null);
        }
        // 如果方法为Object类声明的，则直接调用
        if (method.getDeclaringClass() == Object.class) {
            // Methods declared by Object, such as toString or hashCode, run on the handler itself,
            // not on the target.
            return method.invoke(this, args);
        }
        // Resolving the path may register the method's NetConfig in ConfigCache, and it does so
        // before the real call is made.
        final String apiPath = RequestPathResolver.resolvePath(method, args);
        final Map params = getBodyParam(method, args);
        // 1、反射执行对应的方法
        Object methodAbsReturn = method.invoke(target, args);
        // A null from the target is handed back as is, with no caching or thread switching.
        if (methodAbsReturn == null) {
            return null;
        }

        // 2、返回判断：仅支持Observable返回
        if (!(methodAbsReturn instanceof Observable)) {
            // Any other return type is rejected, so service methods must be declared to return
            // Observable.
            throw new InvalidParameterException("网络框架仅支持Observable方式返回，请更正");
        }
        Observable observable = (Observable) methodAbsReturn;
        NetConfig netConfig = method.getAnnotation(NetConfig.class);

        /******3、缓存相关逻辑*******/
        CacheOptions temp = null;
        // If several arguments are CacheOptions, the last one wins; with none, no caching is set
        // up.
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof CacheOptions) {
                    temp = (CacheOptions) arg;
                }
            }
        }
        final CacheOptions cacheOptions = temp;
        boolean delayError = false;
        // A getMaxEntries of 1 means network only, so the Observable is passed on as Retrofit
        // built it, apart from thread switching.
        if (cacheOptions != null && cacheOptions.getMaxEntries() != 1) {
            // 3.1、处理缓存结果，返回缓存Observable
            Observable cacheObservable = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                    // 读取缓存
                    Log.i("WwdzRetrofitProxy", "当前" + apiPath + ",开始读取缓存数据");
                    // The type and converter are worked out at subscribe time from the method's
                    // return type, so the JSON string becomes the same kind of bean the network
                    // returns.
                    Type responseType = RxCallAdapterHelper.getCallAdapterType(method);
                    // 缓存数据（responseData），转为bean对象
                    Converter gsonResponseBodyConverter = cacheStore.createResponseConverter(responseType);
                    CacheRecord cacheRecord = readCache(apiPath, params);
                    // A missing or empty record is reported as WwdzLocalException, which the
                    // resume step below turns into a silent completion.
                    if (cacheRecord == null || TextUtils.isEmpty(cacheRecord.getResponseData())) {
                        observableEmitter.onError(new WwdzLocalException("本地不存在缓存数据"));
                    } else {
                        /* 缓存自检 */
                        long currentTimeMillis = System.currentTimeMillis();
                        long updateTime = cacheRecord.getUpdateTime();        // 上次更新时间
                        long timeDifference = currentTimeMillis - updateTime;               // 时间差
                        // maxAge为-1：缓存数据永远有效。其他情况：未过期的数据
                        if (cacheOptions.getMaxAge() == -1 || timeDifference <= cacheOptions.getMaxAge()) {
                            Object responseData = gsonResponseBodyConverter.convert(cacheRecord.getResponseData());
                            // Only the cached copy gets setCache(true), so the cached and network
                            // emissions differ in that flag.
                            if (responseData instanceof WwdzNetResponse) {
                                ((WwdzNetResponse) responseData).setCache(true);
                                ((WwdzNetResponse) responseData).setStartCacheMode(true);
                            }
                            observableEmitter.onNext(responseData);
                            Log.i("WwdzRetrofitProxy", "当前" + apiPath + ",读取缓存数据成功");
                        }
                    }
                    // Completes whether or not a value was emitted, so a stale record ends the
                    // cache side with no item.
                    observableEmitter.onComplete();
                }
            }).onErrorResumeNext(new Function<Throwable, ObservableSource<?>>() {
                // onErrorResumeNext：当onError时，会将emitter中断掉，所以需要恢复，不对下游传递
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    Log.i("WwdzRetrofitProxy", "当前" + apiPath + "无缓存,触发error");
                    // empty() swallows the miss: the merged stream gets a completion but no
                    // error from the cache side.
                    return Observable.empty();
                }
            }).onExceptionResumeNext(new Observable<Object>() {
                @Override
                protected void subscribeActual(Observer<? super Object> observer) {
                    Log.i("WwdzRetrofitProxy", "当前" + apiPath + "无缓存,触发exception");
                    observer.onComplete();
                }
            });

            // 3.2、拼接网络Observable，对网络返回值做缓存处理，并连接错误时切换到读取缓存
            Observable netObservable = observable.doOnNext(new Consumer<Object>() {
                @Override
                public void accept(Object response) throws Exception {
                    // 存缓存
                    Log.i("WwdzRetrofitProxy", "当前" + apiPath + ",开始保存网络数据");
                    // Only WwdzNetResponse values are stored; other response types pass through
                    // uncached.
                    if (!(response instanceof WwdzNetResponse)) {
                        return;
                    }
                    WwdzNetResponse wwdzNetResponse = (WwdzNetResponse) response;
                    // 只对 success返回并且 data不为空的返回做缓存
                    if (wwdzNetResponse.getData() == null || !wwdzNetResponse.isSuccess()) {
                        return;
                    }
                    ((WwdzNetResponse) response).setStartCacheMode(true);
                    writeCache(apiPath, params, GsonUtil.toJson(response));
                }
            }).onErrorResumeNext(new CacheFallbackFunction(this, apiPath, cacheOptions, params));

            /* 3.3、根据用户设置，采用不同的Observable
             * MaxEntries==1：只请求网络
             * MaxEntries==2：合并缓存与网络
             * MaxEntries==3：合并缓存与网络，错误延后传递
             */
            if (cacheOptions.getMaxEntries() == 2) {
                // merge emits from whichever side is ready, so the cached and network values can
                // arrive in either order, and an error from the network side ends the whole
                // stream.
                observable = Observable.merge(cacheObservable, netObservable);
            } else if (cacheOptions.getMaxEntries() == 3) {
                delayError = true;
                // mergeDelayError holds back an error until both sides finish, so a cached value
                // still reaches the subscriber when the network fails. The delay-error
                // transformers are then picked below.
                observable = Observable.mergeDelayError(cacheObservable, netObservable);
            }
        }

        // 默认在主线程
        if (netConfig == null || netConfig.threadTransform()) {
            // Without NetConfig, or with threadTransform true, the ioToMainSchedulers transformer
            // is composed in, or its DelayError form after mergeDelayError.
            try {
                observable = observable.compose(delayError
                        ? RxTransformers.ioToMainSchedulersDelayError()
                        : RxTransformers.ioToMainSchedulers());
            } catch (Throwable throwable) {
                // A failing transformer is only printed, and the Observable is then returned
                // without that thread switch.
                throwable.printStackTrace();
            }
        } else if (netConfig.backgroundCallback()) {
            // backgroundCallback is consulted only when threadTransform is false. If both are
            // false, no scheduler is added and the caller owns threading.
            try {
                observable = observable.compose(delayError
                        ? RxTransformers.ioSchedulersDelayError()
                        : RxTransformers.ioSchedulers());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return observable;
    }
}
