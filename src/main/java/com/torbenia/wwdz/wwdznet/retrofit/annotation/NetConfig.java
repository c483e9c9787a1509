package com.torbenia.wwdz.wwdznet.retrofit.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Per-method gateway settings, registered in ConfigCache under the method's path. Timeouts are in
 * milliseconds (TimeoutInterceptor), checkToken=false exempts the path from token-invalid handling
 * (ConfigSyncInterceptor), threadTransform subscribes on io and observes on main, and
 * backgroundCallback (used when threadTransform is false) keeps both on io.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetConfig {

    int connectTimeout() default 10000;

    int readTimeout() default 10000;

    int writeTimeout() default 10000;

    boolean checkToken() default true;

    boolean threadTransform() default true;

    boolean backgroundCallback() default false;

    /**
     * Sent as the kl_apiver header.
     */
    int apiVer() default 1;

    /**
     * Sent as the kl_mock header when mocking is enabled.
     */
    int mock() default 0;
}
