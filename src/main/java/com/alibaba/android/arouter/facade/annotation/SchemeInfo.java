package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Puts a route path constant under scheme urls: a link to any of mapping (e.g.
 * "zdwh://wwdz/mine/newIncome") opens the route whose path the annotated field holds. doc_name
 * and doc_params describe the page and its parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SchemeInfo {

    /**
     * One or more scheme urls, each without query.
     */
    String[] mapping();

    String doc_name() default "";

    String[] doc_params() default {};
}
