/*
 * Works out which body type a service method's RxJava 2 return type should be converted to.
 * getCallAdapterType rejects return types that hold type variables or wildcards, and void returns.
 * It then calls getResponseType and rewraps any runtime failure as an IllegalArgumentException
 * that names the method. getResponseType maps Completable to Void and unwraps one level for
 * Observable, Flowable, Single or Maybe. It unwraps a second level when the inner type is
 * Retrofit's Response or Result. Any other raw type yields null.
 */
package com.torbenia.wwdz.wwdznet.retrofit.converter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class RxCallAdapterHelper {
    /**
     * Thin wrappers over TypeUtils; getResponseType reads argument 0 of each parameterized level
     * through them.
     */
    protected static Type getParameterUpperBound(int index, ParameterizedType type) {
        return TypeUtils.getParameterUpperBound(index, type);
    }

    protected static Class<?> getRawType(Type type) {
        return TypeUtils.getRawType(type);
    }

    private static RuntimeException methodError(Method method, String message, Object... args) {
        return methodErrorWithCause(method, null, message, args);
    }

    private static RuntimeException methodErrorWithCause(
            Method method, Throwable cause, String message, Object... args) {
        // The message is a format string whose %s slots are filled from args; the declaring
        // class's simple name and the method name are added after a newline.
        message = String.format(message, args);
        return new IllegalArgumentException(
                message
                        + "\n    for method "
                        + method.getDeclaringClass().getSimpleName()
                        + "."
                        + method.getName(),
                cause);
    }

    public static Type getCallAdapterType(Method method) {
        Type returnType = method.getGenericReturnType();
        // Rejected before any unwrapping, so getResponseType only sees return types that pass this
        // check.
        if (TypeUtils.hasUnresolvableType(returnType)) {
            throw methodError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType);
        }
        // void.class is the primitive void, so this catches methods declared void; a boxed Void
        // return passes here and later gets null from getResponseType.
        if (returnType == void.class) {
            throw methodError(method, "Service methods cannot return void.");
        }
        Annotation[] annotations = method.getAnnotations();
        // Only RuntimeExceptions, such as the IllegalStateExceptions from getResponseType, are
        // rewrapped; a null result is returned unchanged.
        try {
            return getResponseType(returnType, annotations);
        } catch (RuntimeException e) {
            throw methodErrorWithCause(method, e, "Unable to create call adapter for %s", returnType);
        }
    }

    /**
     * Trace: Observable<Response<User>> gives innerType Response<User>, whose raw type is
     * Response, so User is returned; Single<String> returns String; Completable returns
     * Void.class.
     */
    public static Type getResponseType(Type returnType, Annotation[] annotations) {
        Class<?> rawType = getRawType(returnType);

        // Completable emits no item, so its body type is Void and no type argument is checked.
        if (rawType == Completable.class) {
            return Void.class;
        }

        boolean isFlowable = (rawType == Flowable.class);
        boolean isSingle = (rawType == Single.class);
        boolean isMaybe = (rawType == Maybe.class);
        // null tells the caller that the return type is not one of the handled Rx types.
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }

        // A raw Observable, with no type argument, cannot reveal its item type, so it is rejected;
        // name picks the type word for the message.
        if (!(returnType instanceof ParameterizedType)) {
            String name = isFlowable ? "Flowable" : isSingle ? "Single" : isMaybe ? "Maybe" : "Observable";
            throw new IllegalStateException(
                    name
                            + " return type must be parameterized"
                            + " as "
                            + name
                            + "<Foo> or "
                            + name
                            + "<? extends Foo>");
        }

        // Index 0 because each handled Rx type has exactly one type argument.
        Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> innerRawType = getRawType(innerType);
        if (innerRawType == Response.class) {
            // Generic type is Result<T> or Response<T>. Extract T.
            if (!(innerType instanceof ParameterizedType)) {
                // A raw Response gives no body type; getCallAdapterType rewraps this error with
                // the method name.
                throw new IllegalStateException(
                        "Response must be parameterized as " + "Response<Foo> or Response<? extends Foo>");
            }
            return getParameterUpperBound(0, (ParameterizedType) innerType);
        } else if (innerRawType == Result.class) {
            // Result is unwrapped the same way as Response, e.g. Maybe<Result<Order>> returns
            // Order.
            if (!(innerType instanceof ParameterizedType)) {
                throw new IllegalStateException(
                        "Result must be parameterized as " + "Result<Foo> or Result<? extends Foo>");
            }
            return getParameterUpperBound(0, (ParameterizedType) innerType);
        }
        // Any other inner type is itself the body type, e.g. Flowable<List<Item>> returns
        // List<Item> unchanged.
        return innerType;
    }
}
