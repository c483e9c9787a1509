package com.torbenia.wwdz.android.mediaselect.listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @ClassName SelectResultListener
 * @Description 选择结果
 **/
public interface SelectResultListener {

    /**
     * 结果回调
     *
     * @param data 选中结果
     */
    void onResult(List<LocalMedia> data);

    /**
     * 出错回调
     *
     * @param error 错误信息
     */
    void onError(String error);

    /**
     * 取消选择
     */
    void onCancel();

}
