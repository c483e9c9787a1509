/*
 * Uploads a batch of local image or video files and reports per-file results, an overall
 * percentage and one final outcome through a single listener. uploadItems counts the items whose
 * path is non-null, does not start with "http" and exists on disk. It stores a TagTaskData for the
 * batch under the caller's task key, seeded with each file's size, and then starts one
 * uploadSingle per counted item. The upload callbacks then update that shared TagTaskData.
 * Progress events feed per-file byte counts into the percentage, and each success or failure adds
 * to a finish count. When the finish count reaches the task count, the entry is removed and
 * onTotalFinish reports whether every file succeeded.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.blankj.utilcode.util.FileUtils;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.util.okhttp.request.UploadProgress;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiUploadUtil {

    /**
     * Lazily created by getInstance; the one instance holds the task map and timing fields for all
     * batches.
     */
    private static MultiUploadUtil instance;
    /**
     * Maps a caller-supplied task key to its batch counters. An entry is removed when its batch
     * finishes or throws. Putting a key that is still running replaces the earlier entry.
     */
    private final LongSparseArray<TagTaskData> taskMap = new LongSparseArray<>();

    /**
     * Set whenever any upload reports a fraction of 1. It is shared by all uploads, so the success
     * log measures from whichever file most recently reached full.
     */
    private long uploadEndTime;

    /**
     * Reset by every uploadItems call and logged once the whole batch succeeds.
     */
    private long batchStartTime;

    private  MultiUploadUtil() {
    }

    public static MultiUploadUtil getInstance(){
        if (instance == null){
            instance = new MultiUploadUtil();
        }
        return instance;
    }

    /**上传本地图片或视频*/
    public void uploadItems(List<UploadItem> uploadItems,long taskKey,UploadListener listener) {
        try {
            batchStartTime = System.currentTimeMillis();
            // A null or empty list completes at once with 100 percent, success and finish(true),
            // and adds no task map entry.
            if (uploadItems == null || uploadItems.isEmpty()) {
                listener.onProgress(100);
                listener.onTotalSuccess();
                listener.onTotalFinish(true);
                return;
            }
            TagTaskData taskData = new TagTaskData();
            taskMap.put(taskKey, taskData);
            // The first pass counts the files and seeds each total from the on-disk length, so the
            // percentage has a denominator before any progress event arrives.
            for (UploadItem item : uploadItems) {
                if (item != null) {
                    if (item.getFilePath() != null && !item.getFilePath().startsWith("http") && !item.getFilePath().startsWith("https") && FileUtils.isFileExists(item.getFilePath())) {
                        taskData.addTotalTaskCount();
                        /* 计算总上传大小 */
                        long totalSize = FileUtils.getLength(new File(item.getFilePath()));
                        taskData.putTotalSize(item.getFilePath(), totalSize);
                    }
                }
            }
            // This case applies when nothing qualifies, for example when every item is a remote
            // URL. The entry just added is removed and the batch reports success.
            if (taskData.getTotalTaskCount() == 0) {
                listener.onProgress(100);
                listener.onTotalSuccess();
                taskMap.remove(taskKey);
                listener.onTotalFinish(true);
                return;
            }
            // The second pass applies the same filter as the first, so the number of uploads
            // started matches totalTaskCount and isTotalFinish can be reached.
            for (UploadItem item : uploadItems) {
                if (item != null) {
                    if (item.getFilePath() == null || item.getFilePath().startsWith("http") || item.getFilePath().startsWith("https") || !FileUtils.isFileExists(item.getFilePath())) {
                        continue;
                    }
                    uploadSingle(item,listener,taskKey);
                }
            }
        }catch (Exception e){
            // Dropping the entry means uploads already started still call the single callbacks,
            // but they skip batch counting because taskMap.get returns null.
            taskMap.remove(taskKey);
            listener.onTotalFinish(false);
            TrackUtil.get().report().uploadTryCatch("图片上传异常", e);
            Log.e("MultiUploadUtil", "图片上传异常");
        }
    }

    /**
     * The endpoint is chosen from type and from. For example, type 2 with from 1 gives
     * "/api/ctmedia/image/putVideo". Any type other than 1 or 2, or any from other than 0 or 1,
     * leaves urlPath empty and reports onSingleError.
     */
    public void uploadSingle(UploadItem item, UploadListener listener, Long taskKey){
        String filePath = item.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onSingleError(item.getIndexPath(),"本地文件不存在");
            }
            return;
        }
        int type = item.getType();
        int from = item.getFrom();
        String urlPath = "";
        switch (type){
            case 1:
                switch (from){
                    case 0:
                        urlPath = "/media/image/put";
                        break;
                    case 1:
                        urlPath = "/api/ctmedia/image/put";
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (from){
                    case 0:
                        urlPath = "/media/image/putVideo";
                        break;
                    case 1:
                        urlPath = "/api/ctmedia/image/putVideo";
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(urlPath)) {
            if (listener != null) {
                listener.onSingleError(item.getIndexPath(), "未获取到请求路径");
            }
            return;
        }
        // type == 2 is passed as the video flag, and taskKey travels with the request.
        OkHttpManager.getInstance().uploadPicOrVideo(urlPath, new File(filePath), type == 2, "item", true,taskKey,new JsonCallback2<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The server path is stored on the item before onSingleSuccess, so the listener
                // receives the item with it already filled in.
                item.setServerPath(data.getData());
                if (listener != null) {
                    listener.onSingleSuccess(item);
                }
                TagTaskData taskData = taskMap.get(taskKey);
                // Batch counters only move while the entry still exists and a listener is present.
                if (taskData != null&&listener!=null) {
                    taskData.addCurrentSuccessCount();
                    taskData.addSuccessItem(item);
                    // This is checked after the success count rises, so onTotalSuccess fires once,
                    // when the last file succeeds and no earlier file failed.
                    if (taskData.isTotalSuccess()) {
                        listener.onProgress(100);
                        listener.onTotalSuccess();
                        Log.i("MultiUploadUtil","全部上传完成花费" + (System.currentTimeMillis() - batchStartTime));
                    }
                    Log.i("MultiUploadUtil","单文件上传写入后再执行网络传输花费"+(System.currentTimeMillis()-uploadEndTime));
                    // Success and failure both add to the finish count. For example, with 3 files
                    // where 1 fails, the third callback makes finish 3 and success 2, so
                    // onTotalFinish(false) is called.
                    taskData.addTotalFinishCount();
                    if (taskData.isTotalFinish()) {
                        taskMap.remove(taskKey);
                        listener.onTotalFinish(taskData.isTotalSuccess());
                    }
                }

            }

            @Override
            public void onFailure(WwdzNetErrorType type, Throwable e) {
                if (listener != null) {
                    listener.onSingleError(item.getIndexPath(), getErrorMessage(type, e));
                }
                TagTaskData taskData = taskMap.get(taskKey);
                if (taskData != null&&listener!=null) {
                    taskData.addTotalFinishCount();
                    if (taskData.isTotalFinish()) {
                        taskMap.remove(taskKey);
                        listener.onTotalFinish(taskData.isTotalSuccess());
                    }
                }
            }

            @Override
            public void onUploadProgress(UploadProgress uploadProgress) {
                // A fraction of 1 means all bytes of this file were written to the request.
                if (uploadProgress.fraction == 1) {
                    uploadEndTime = System.currentTimeMillis();
                }
                updateProgress(taskKey,filePath,uploadProgress,listener);
            }
        });
    }

    /**
     * Replaces this file's total with the size the request reports (ignored when -1) and its sent
     * bytes, then recomputes the batch percentage. For files of 100 and 300 bytes at 50 and 150
     * sent, the result is 200*100/400 = 50.
     */
    private void updateProgress(long taskKey,String filePath,UploadProgress uploadProgress,UploadListener listener) {
        TagTaskData taskData = taskMap.get(taskKey);
        if (taskData != null) {
            if (listener != null) {
                taskData.putTotalSize(filePath, uploadProgress.totalSize);
                taskData.putCurrentSize(filePath, uploadProgress.currentSize);
                listener.onProgress(taskData.getCurrentProgress());
                if (taskData.getTotalLength() == taskData.getTotalCurrentLength()){
                    Log.i("MultiUploadUtil","进度回调中下载已完成");
                }
                Log.i("MultiUploadUtil","计算进度中"+uploadProgress.currentSize+"总大小"+taskData.getTotalLength()+"对应路径"+filePath+"总大小"+uploadProgress.totalSize+"已上传总大小"+taskData.getTotalCurrentLength());
            }
        }
    }

    /**
     * Per-batch counters and size maps. Sizes are keyed by file path, so two items with the same
     * path share one size entry while each adds to totalTaskCount.
     */
    private static class TagTaskData implements Serializable {
        private int totalTaskCount;
        /**
         * Per-file expected size; totalLength is kept equal to the sum of these values.
         */
        private final Map<String,Long> mapTotalLength = new HashMap<>();
        /**
         * Per-file bytes sent so far, summed on demand by getTotalCurrentLength.
         */
        private final Map<String,Long> mapCurrentLength = new HashMap<>();
        private long totalLength;
        private int currentSuccessCount;
        private int currentFinishCount;
        // 上传成功后的item
        private List<UploadItem> successItemList = new ArrayList<>();

        public void addTotalTaskCount(){
            totalTaskCount++;
        }

        public void addCurrentSuccessCount(){
            currentSuccessCount++;
        }

        public void addTotalFinishCount(){
            currentFinishCount++;
        }

        public void putTotalSize(String filePath, long totalSize) {
            // 获取当前记录的文件大小，如果记录不存在则为0
            long currentFileSize = mapTotalLength.containsKey(filePath) ? mapTotalLength.get(filePath) : 0;
            // 只有当记录的大小与新大小不同且新大小不是-1时才更新
            if (currentFileSize != totalSize && totalSize != -1) {
                // Swaps the old value for the new one in the running sum. For example, a total of
                // 400 with a file going from 100 to 120 becomes 420.
                totalLength = totalLength - currentFileSize + totalSize;
                mapTotalLength.put(filePath, totalSize);
            }
        }

        public void addSuccessItem(UploadItem uploadItem) {
            successItemList.add(uploadItem);
        }

        public List<UploadItem> getSuccessItemList() {
            return successItemList;
        }

        public void putCurrentSize(String filePath, long totalSize){
           mapCurrentLength.put(filePath,totalSize);
        }

        public long getTotalCurrentLength(){
            long sum = 0;
            for(long e : mapCurrentLength.values()) {
                sum += e;
            }
            return sum;
        }


        public int getCurrentProgress(){
            if(totalLength == 0){
                return 0;
            }
            // Returns 0 while no size is known. The long product is taken before integer division,
            // so fractions truncate down.
            return (int)(getTotalCurrentLength() * 100 / totalLength);
        }

        public boolean isTotalSuccess(){
            // Equal only when no counted file has failed or is still pending; failures never raise
            // currentSuccessCount.
            return totalTaskCount == currentSuccessCount;
        }

        public boolean isTotalFinish(){
            return totalTaskCount == currentFinishCount;
        }

        public int getCurrentSuccessCount() {
            return currentSuccessCount;
        }

        public int getTotalTaskCount() {
            return totalTaskCount;
        }

        public void setCurrentSuccessCount(int currentSuccessCount) {
            this.currentSuccessCount = currentSuccessCount;
        }

        public long getTotalLength() {
            return totalLength;
        }

        public void setTotalTaskCount(int totalTaskCount) {
            this.totalTaskCount = totalTaskCount;
        }
    }

    /**
     * onSingleError receives the item's indexPath rather than its file path.
     */
    public interface UploadListener {
        void onProgress(int percent);
        void onSingleSuccess(UploadItem item);
        void onTotalSuccess();
        void onSingleError(String keyPath,String error);
        void onTotalFinish(boolean isTotalSuccess);
    }

    /**
     * filePath is the local source; serverPath is filled from the response data on success; type
     * (1 image, 2 video) and from select the endpoint.
     */
    public static class UploadItem implements Serializable {
        private String filePath;
        private String serverPath;
        private int type;// 1 图片 2 视频
        private int from;// 0、1 决定上传接口
        private String indexPath;
        private String mKey;
        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getServerPath() {
            return serverPath;
        }

        public void setServerPath(String serverPath) {
            this.serverPath = serverPath;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public int getFrom() {
            return from;
        }

        public String getIndexPath() {
            return indexPath;
        }

        public void setIndexPath(String indexPath) {
            this.indexPath = indexPath;
        }

        public void setKey(String mKey) {
            this.mKey = mKey;
        }

        public String getKey() {
            return mKey;
        }

    }
}
