/*
 * Answers an H5 request for the CDN urls of previously picked media, with one key id per
 * comma-separated entry. getMediaCdnList builds one Single per key id that checks the memory
 * cache, then the database, then the running upload task. The zipped results go back to JS only
 * when every id has a finished result. Ids still uploading are recorded in mUnFinishedKeyIdList,
 * and checkLastUnFinishGetCdnTask, called with each finished id, reruns the whole lookup once that
 * list drains. The task registers itself as a lifecycle observer and with H5UploadImageUtil at
 * construction, and on ON_DESTROY it disposes its work and drops its saved request.
 */
package com.torbenia.wwdz.ui.webview.upload;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.ui.webview.JsAccessEntrace;
import com.torbenia.wwdz.ui.webview.upload.bean.H5RequestNetMediaBean;
import com.torbenia.wwdz.ui.webview.upload.bean.H5ResponseNetMediaBean;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNCacheManager;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNMediaKey;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNStatusEnum;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNTask;
import com.torbenia.wwdz.ui.webview.upload.db.H5CDNDBData;
import com.torbenia.wwdz.ui.webview.upload.db.H5CDNDBManager;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class H5GetMediaCDNTask implements LifecycleObserver {
    /**
     * Holds the zip subscription so onDestroy can dispose it; clear() disposes its contents and
     * leaves the container usable for later adds.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The request, bridge and callback names are saved by getMediaCdnList only after its input
     * checks pass, so checkLastUnFinishGetCdnTask can replay the same call; clearInfo nulls them
     * again.
     */
    private H5RequestNetMediaBean mH5RequestNetMediaBean;
    private JsAccessEntrace mJsAccessEntrace;
    private String mSuccess;
    private String mError;

    //记录尚未完成的keyId
    private final List<String> mUnFinishedKeyIdList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Registering as an observer makes onDestroy run on the owner's ON_DESTROY; the new task is
     * also handed to H5UploadImageUtil as its last task.
     */
    public H5GetMediaCDNTask(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        H5UploadImageUtil.getInstance().setLastH5GetCDNTask(this);
    }

    /**
     * Disposing first means a lookup still in flight never reaches onSuccess, so no reply is sent
     * to JS after the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        compositeDisposable.clear();
        clearInfo();
    }

    /**
     * Runs after a full reply and on destroy; once it has run, checkLastUnFinishGetCdnTask returns
     * at its first guard until a new request saves fresh state.
     */
    private void clearInfo() {
        H5UploadImageUtil.getInstance().clearTask();
        mUnFinishedKeyIdList.clear();
        mJsAccessEntrace = null;
        mSuccess = null;
        mError = null;
        mH5RequestNetMediaBean = null;
    }

    /**
     * 检查还没有上传成功的cdn数据
     *
     * @param keyId keyId
     */
    public void checkLastUnFinishGetCdnTask(String keyId) {
        // Each guard returns quietly: no saved request or bridge means no lookup is waiting, and
        // an empty list means nothing was pending.
        if (this.mH5RequestNetMediaBean == null) {
            return;
        }
        if (this.mJsAccessEntrace == null) {
            return;
        }
        if (keyId == null) {
            return;
        }
        if (this.mUnFinishedKeyIdList.size() == 0) {
            return;
        }

        // An id that is not pending is ignored, so a duplicate or unrelated completion triggers
        // nothing.
        if (!mUnFinishedKeyIdList.contains(keyId)) {
            return;
        }
        //这里需要去掉上载完成的keyId
        mUnFinishedKeyIdList.remove(keyId);
        // The query reruns only when the last pending id has finished. For example, with pending
        // [a, b], finishing a leaves [b] and returns, and finishing b then calls getMediaCdnList
        // with the saved arguments.
        if (mUnFinishedKeyIdList.size() != 0) {
            return;
        }

        // The rerun clears the list first and refills it from fresh lookups, so an id whose task
        // still reports loading is added back and waited on again.
        getMediaCdnList(this.mJsAccessEntrace, this.mH5RequestNetMediaBean, this.mSuccess, this.mError);
    }

    /**
     * 获取cdn列表
     *
     * @param jsAccessEntrace       jsAccessEntrace
     * @param hybridRequestNetMedia hybridRequestNetMedia
     * @param success               success
     * @param error                 error
     */
    public void getMediaCdnList(@Nullable JsAccessEntrace jsAccessEntrace,
                                H5RequestNetMediaBean hybridRequestNetMedia,
                                String success,
                                String error) {
        // The list is cleared before validation, so a new request drops ids pending from an
        // earlier one even when it fails its checks; with the list empty,
        // checkLastUnFinishGetCdnTask then stops at its size guard.
        mUnFinishedKeyIdList.clear();
        JavaCallJSBean javaCallJSBean = new JavaCallJSBean();
        javaCallJSBean.setErrorMethod(error);
        javaCallJSBean.setSuccessMethod(success);
        // Without a bridge there is no way to reply, so the request is dropped with no message and
        // nothing is saved.
        if (jsAccessEntrace == null) {
            return;
        }
        // A null request or an empty resourceList string is answered at once with code 5011
        // through the error and success names set above.
        if (hybridRequestNetMedia == null || ValueUtils.isEmptyText(hybridRequestNetMedia.getResourceList())) {
            javaCallJSBean.setCode(5011);
            javaCallJSBean.setMessage("request param error empty");
            jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));
            return;
        }
        // Ids arrive as one comma-separated string, so "a,b" gives two ids; String.split drops
        // trailing empty strings, so "a," gives just one.
        String[] resourceIdList = hybridRequestNetMedia.getResourceList().split(",");
        // Input such as "," splits into an empty array, which gets this second 5011 reply.
        if (ValueUtils.isEmptyArray(resourceIdList)) {
            javaCallJSBean.setCode(5011);
            javaCallJSBean.setMessage("request param error no list");
            jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));
            return;
        }
        // These fields are set only here, after validation, so a rerun from
        // checkLastUnFinishGetCdnTask replays a request that passed these checks.
        this.mJsAccessEntrace = jsAccessEntrace;
        this.mH5RequestNetMediaBean = hybridRequestNetMedia;
        this.mSuccess = success;
        this.mError = error;


        List<Single<H5ResponseNetMediaBean.ResourceBean>> observableList = new ArrayList<>();

        // Duplicate ids are not merged: each gets its own lookup and its own slot in the count
        // compared at the end.
        for (String keyId : resourceIdList) {
            Single<H5ResponseNetMediaBean.ResourceBean> mediaOb =
                    Single.create(new SingleOnSubscribe<H5ResponseNetMediaBean.ResourceBean>() {

                        @Override
                        public void subscribe(SingleEmitter<H5ResponseNetMediaBean.ResourceBean> emitter) throws Exception {
                            // The lookup runs on the io scheduler and tries the memory cache, then
                            // the database row, then the running upload task; each path ends in a
                            // single onSuccess.
                            H5CDNMediaKey h5cdnMediaKey = new H5CDNMediaKey();
                            h5cdnMediaKey.setKey(keyId);
                            H5ResponseNetMediaBean.ResourceBean resourceBean = H5CDNCacheManager.getInstance().getCache().get(h5cdnMediaKey);

                            // A memory hit is stamped as success regardless of its stored code and
                            // is emitted without touching the database.
                            if (resourceBean != null && resourceBean.getData() != null) {
                                //从内存缓存中获取的数据
                                resourceBean.getData().setErrorCode(H5CDNStatusEnum.STATUS_SUCCESS.getCode());
                                resourceBean.getData().setErrorMessage(H5CDNStatusEnum.STATUS_SUCCESS.getDesc());
                                emitter.onSuccess(resourceBean);
                                return;
                            }

                            // On a memory miss, the database row is parsed and counts only if it
                            // yields a non-empty url. A good row is copied into the memory cache,
                            // so the next lookup for this id stops at the first step.
                            H5CDNDBData daoData = H5CDNDBManager.get().findCacheData(keyId);
                            if (daoData != null) {
                                //数据库中找到了该数据
                                H5ResponseNetMediaBean.ResourceBean cacheResourceBean =
                                        GsonUtil.fromJson2(daoData.getResponseData(), H5ResponseNetMediaBean.ResourceBean.class);

                                if (cacheResourceBean != null && cacheResourceBean.getData() != null && ValueUtils.isNotEmptyText(cacheResourceBean.getData().getUrl())) {
                                    cacheResourceBean.getData().setErrorCode(H5CDNStatusEnum.STATUS_SUCCESS.getCode());
                                    cacheResourceBean.getData().setErrorMessage(H5CDNStatusEnum.STATUS_SUCCESS.getDesc());
                                    H5CDNCacheManager.getInstance().getCache().put(h5cdnMediaKey, cacheResourceBean);
                                    emitter.onSuccess(cacheResourceBean);
                                    return;
                                }
                            }

                            // Neither cache had a usable result, so a placeholder carrying only
                            // the key id is built, and its status comes from the upload task.
                            H5ResponseNetMediaBean.ResourceBean resourceBeanNew = new H5ResponseNetMediaBean.ResourceBean();
                            H5ResponseNetMediaBean.ResourceBean.DataBean dataBean = new H5ResponseNetMediaBean.ResourceBean.DataBean();
                            resourceBeanNew.setKeyId(keyId);
                            resourceBeanNew.setData(dataBean);
                            H5CDNTask h5cdnTask = H5CDNCacheManager.getInstance().getRunningTask(keyId);
                            // A task that exists and is no longer loading passes its final code
                            // and message through, whether success or failure, and that id then
                            // counts as finished.
                            if (h5cdnTask != null && h5cdnTask.getStatus() != H5CDNStatusEnum.STATUS_LOADING.getCode()) {
                                dataBean.setErrorCode(h5cdnTask.getStatus());
                                dataBean.setErrorMessage(h5cdnTask.getMessage());
                            } else {
                                //没有找到相应的task或task仍在上传中，认为这个数据还在上传中
                                mUnFinishedKeyIdList.add(keyId);
                                // This id was just added to the pending list on the io scheduler,
                                // which is why that list is synchronized; the loading code set
                                // here makes the zip handler drop the bean.
                                dataBean.setErrorCode(H5CDNStatusEnum.STATUS_LOADING.getCode());
                                dataBean.setErrorMessage(H5CDNStatusEnum.STATUS_LOADING.getDesc());
                            }
                            emitter.onSuccess(resourceBeanNew);
                        }
                    });

            observableList.add(mediaOb);

        }

        // Combines results in id order into one response, keeping only beans that have data and
        // whose code is not loading, so failed ids stay in the list.
        Function<Object[], H5ResponseNetMediaBean> zipHandler = new Function<Object[], H5ResponseNetMediaBean>() {

            @Override
            public H5ResponseNetMediaBean apply(Object[] objects) throws Exception {
                H5ResponseNetMediaBean h5ResponseNetMediaBean = new H5ResponseNetMediaBean();

                //仍在上传中的数据不加入列表
                List<H5ResponseNetMediaBean.ResourceBean> resourceBeanList = new ArrayList<>();

                h5ResponseNetMediaBean.setResourceList(resourceBeanList);

                // zip hands results over as an untyped array, so each element is type-checked
                // before use.
                for (Object object : objects) {
                    if (object instanceof H5ResponseNetMediaBean.ResourceBean) {
                        H5ResponseNetMediaBean.ResourceBean resourceBean = (H5ResponseNetMediaBean.ResourceBean) object;
                        if (resourceBean.getData() == null) {
                            continue;
                        }
                        if (resourceBean.getData().getErrorCode() == H5CDNStatusEnum.STATUS_LOADING.getCode()) {
                            continue;
                        }
                        resourceBeanList.add(resourceBean);

                    }
                }

                return h5ResponseNetMediaBean;
            }
        };

        // subscribeOn moves the lookups off the caller's thread, and observeOn delivers the result
        // to the main thread, where the JS bridge is called.
        Single.zip(observableList, zipHandler)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<H5ResponseNetMediaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(H5ResponseNetMediaBean h5ResponseNetMediaBean) {
                        //数据不是空 && 数据都请求到本地缓存时候
                        if (ValueUtils.isNotEmptyCollection(h5ResponseNetMediaBean.getResourceList())
                                && resourceIdList != null
                                && h5ResponseNetMediaBean.getResourceList().size() == resourceIdList.length) {
                            // State is cleared before replying, so later completions for this
                            // request no longer trigger a rerun.
                            clearInfo();
                            javaCallJSBean.setCode(1001);
                            javaCallJSBean.setData(h5ResponseNetMediaBean);
                            jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(javaCallJSBean));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



}
