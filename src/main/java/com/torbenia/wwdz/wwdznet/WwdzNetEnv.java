package com.torbenia.wwdz.wwdznet;

/**
 * Server environments of the gateway. url is the base address without a trailing slash, so callers
 * append paths that start with "/" (for example getEnv().url + "/a/b").
 */
public enum WwdzNetEnv {
    /**
     * 测试环境
     */
    DEBUG("http://test-api.example"),
    /**
     * 预发环境
     */
    PRE("http://pre-api.example"),
    /**
     * 线上环境
     */
    RELEASE("https://api.example");

    public final String url;

    WwdzNetEnv(String url) {
        // Set only by a local run (-Dwwdz.env.url=http://127.0.0.1:PORT, no trailing slash); unset, the host above stands.
        this.url = System.getProperty("wwdz.env.url", url);
    }
}
