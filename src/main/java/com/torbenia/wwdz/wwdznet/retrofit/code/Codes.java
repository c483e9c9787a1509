package com.torbenia.wwdz.wwdznet.retrofit.code;

/**
 * Gateway error codes. 1001 is success; every code here is at or below 1000, so WwdzObserver treats
 * them as gateway failures, and each one has its handler in ErrorCodeRegistry.
 */
public enum Codes {
    ERROR_PARAMS(400, "参数错误"),
    ERROR_LACK_PARAMS(402, "缺少参数"),
    ERROR_TOKEN_INVAILD(401, "登录失效"),
    ERROR_TOKEN_LOGIN(403, "请先登录"),
    ERROR_API(404, "接口不存在"),
    ERROR_TIME(405, "时间校验失败"),
    ERROR_SIGN(406, "签名错误"),
    ERROR_SERVICE_INVAILD(500, "服务不可用"),
    ERROR_SERVICE_EXCEPTION(501, "服务异常"),
    ERROR_SERVICE_FORMAT(502, "服务返回格式错误"),
    ERROR_SERVICE_APP_VERSION(505, "请升级到最新版本"),
    ERROR_SYSTEM_OTHER(599, "系统异常"),
    ERROR_UNKOWN_OTHER(600, "未知错误");

    public final int code;
    public final String message;

    Codes(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
