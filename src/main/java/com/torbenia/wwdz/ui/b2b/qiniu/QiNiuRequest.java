/*
 * Holds the settings for one QiNiu upload, built through the nested Builder from the data to send:
 * a File, a path String or a byte array. Creating a request has a side effect: the constructor
 * passes itself to QiNiuUploadManager.initUploadManager, which creates the shared upload manager
 * from these settings if none exists yet. Only the listener and the upload type can be changed on
 * the Builder, so every other field keeps the default shown beside it.
 */
package com.torbenia.wwdz.ui.b2b.qiniu;

import com.qiniu.android.storage.Configuration;

import java.util.Map;

/**
 * @Description: 构建request
 */
public class QiNiuRequest {

    /**
     * Chooses which token call the manager makes: UPLOAD_VIDEO uses the video endpoint, and any
     * other value sends the image's size and suffix to the image endpoint.
     */
    public enum UploadType { // 上传类型
        UPLOAD_IMAGE(100), // 图片上传
        UPLOAD_VIDEO(101); // 视频上传

        int uploadType;

        UploadType(int uploadType) {
            this.uploadType = uploadType;
        }

        public int getUploadType() {
            return uploadType;
        }
    }

    final Object data;
    final int concurrentTaskCount; // 上传并发任务量,默认 5
    final boolean useConcurrentResumeUpload; // 是否使用并发上传默认 true
    final int connectTimeout; // 超时时间(秒)默认20s
    final int resumeUploadVersion; // 断点续传版本 默认 RESUME_UPLOAD_VERSION_V2
    final int responseTimeout; // 服务器响应超时时长(秒)
    final boolean useHttps; // 是否使用https 默认 false
    final String fileName; // 上传文件名称
    final Map<String, String> params; // 自定义参数
    final QiNiuUploadListener listener; // 监听
    final boolean autoUpload; //获得token后自动上传
    final UploadType uploadType; // 上传类型

    public QiNiuRequest(QiNiuRequest.Builder builder) {
        this.data = builder.data;
        this.concurrentTaskCount = builder.concurrentTaskCount;
        this.useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        this.connectTimeout = builder.connectTimeout;
        this.resumeUploadVersion = builder.resumeUploadVersion;
        this.responseTimeout = builder.responseTimeout;
        this.useHttps = builder.useHttps;
        this.fileName = builder.fileName;
        this.params = builder.params;
        this.listener = builder.listener;
        this.autoUpload = builder.autoUpload;
        this.uploadType = builder.uploadType;
        // 初始化管理类
        QiNiuUploadManager.initUploadManager(this);

    }

    public static class Builder {

        private String fileName;
        private QiNiuUploadListener listener;
        private final Object data; // 上传数据 类型  File 路径, byte[] data, String
        private int concurrentTaskCount = 5; // 上传并发任务量,默认 5
        private boolean useConcurrentResumeUpload = true; // 是否使用并发上传默认 true
        private int connectTimeout = 20; // 超时时间，默认(秒)
        private int resumeUploadVersion = Configuration.RESUME_UPLOAD_VERSION_V2; // 断点续传版本 默认 RESUME_UPLOAD_VERSION_V2
        private int responseTimeout = 60; // 服务器响应超时时长(秒)
        private boolean useHttps = false; // 是否使用https 默认 false
        private Map<String, String> params = null; // 自定义参数
        /**
         * The Builder has no setter for this field, so it stays true and a fetched token always
         * starts the upload.
         */
        @Deprecated
        private boolean autoUpload = true; // 获得token后自动上传
        private UploadType uploadType = UploadType.UPLOAD_VIDEO; // 上传类型 默认视频

        public Builder(Object data) {
            this.data = data;
        }

        public Builder setListener(QiNiuUploadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUploadType(UploadType uploadType) {
            this.uploadType = uploadType;
            return this;
        }

        /**
         * Each call makes a new request and so calls initUploadManager again.
         */
        public QiNiuRequest build() {
            return new QiNiuRequest(this);
        }
    }
}
