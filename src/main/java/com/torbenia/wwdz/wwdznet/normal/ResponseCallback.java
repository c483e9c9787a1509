/*
 * Captures, at construction, the type argument a subclass supplies for T so callers can read it
 * through getType, and declares the success and error callbacks a request reports to.
 */
package com.torbenia.wwdz.wwdznet.normal;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> {

    private Type type;

    public ResponseCallback() {
        try {
            Class<?> clazz = this.getClass();
            Type type = clazz.getGenericSuperclass();
            // The cast fails when the direct superclass is not parameterized, such as a raw
            // subclass, and the catch below then leaves type null.
            ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType != null) {
                Type resultType = parameterizedType.getActualTypeArguments()[0];
                this.type = resultType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Type getType() {
        return type;
    }

    public abstract void onSuccess(@Nullable T data);

    public abstract void onError(WwdzNetErrorType wwdzNetErrorType, Throwable error);

}
