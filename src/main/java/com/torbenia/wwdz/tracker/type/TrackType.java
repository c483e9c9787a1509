package com.torbenia.wwdz.tracker.type;

/**
 * 事件类型
 */
public enum TrackType {
    // 手动捕捉的异常(不是 crash)
    throwable,
    // 本地 crash
    crash,
    // 服务端主动抛出的错误
    net_err,
    // 客户端检测出的报错
    android_warn,
    // 客户端的普通埋点
    android_track,
    // 直播间监测
    live_check,
    // weex渲染监测
    weex_check,
    // 热更新监测
    update_check,
    // 补洞监测
    hot_fix,
    // 自定义方法打点
    customize_time_consume,
    // 启动时间打点
    activity_launched,
    // h5首次加载成功
    firstH5Open_track,
}
