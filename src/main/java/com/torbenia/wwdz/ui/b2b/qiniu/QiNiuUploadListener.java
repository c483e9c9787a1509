package com.torbenia.wwdz.ui.b2b.qiniu;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Empty base class. Subclasses override only the callbacks they need. QiNiuUploadManager calls
 * both on the listener of the request it stored last.
 */
public class QiNiuUploadListener {

    /**
     * 正在上传中
     * @param key  文件名
     * @param percent 百分比
     */
    public void progress(String key, double percent) {

    }

    /**
     *  上传完成
     * @param key 文件名
     * @param info ResponseInfo
     *     info.isOK() 是否成功
     *     info.message 或者response 返回值
     *     info.statusCode 状态码
     *     info.error 错误信息

     * @param response JSONObject
     */
    public void complete(String key, ResponseInfo info, JSONObject response) {

    }
}
