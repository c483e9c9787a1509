package com.torbenia.wwdz.ui.splash.ad;

/**
 * Steps of the splash ad flow. The two timeout states are final once entered.
 */
public enum AdState {
    NONE, // 初始状态
    REQUEST_API, // 开始请求接口
    REQUEST_API_FAIL, // 请求接口错误
    REQUEST_API_TIMEOUT, // 请求接口超时
    LOAD_IMAGE_RESOURCE, // 开始加载图片资源
    LOAD_VIDEO_RESOURCE, // 开始加载视频资源
    LOAD_RESOURCE_FAIL, // 加载图片/视频资源失败
    LOAD_RESOURCE_TIMEOUT, // 加载图片/视频资源超时
    SHOW_VIDEO_RESOURCE, // 开始显示视频资源，此时加载视频进度已100%
    SHOW_IMAGE_RESOURCE, // 开始显示图片资源， 此时加载图片进度已100%
    JUMP_VP_GUIDE, // 开始跳转vp引导页
    SUCCESS, // 开屏过程已成功
}
