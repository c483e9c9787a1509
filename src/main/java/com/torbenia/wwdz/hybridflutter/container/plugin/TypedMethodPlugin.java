/*
 * Base for Flutter method handlers that take typed arguments. dispatchCall logs the call, turns
 * its raw arguments into JSON, decodes that into the subclass's type argument T and passes the
 * result to handleCall. Any exception on that path is reported back as result.error with code
 * "error".
 */
package com.torbenia.wwdz.hybridflutter.container.plugin;

import android.util.Log;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.TypeResolver;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedMethodPlugin<T> {
    private T argument;
    private Class<?> argumentType;

    public abstract String getMethodName();
    
    /**
     * Reads T from the direct generic superclass; if the subclass does not parameterize
     * TypedMethodPlugin itself, the cast throws and is only printed, leaving argumentType null.
     */
    public TypedMethodPlugin() {
        try {
            Type superType = getClass().getGenericSuperclass(); // 获取父类的泛型类型
            if (superType == null) return;
            ParameterizedType p = (ParameterizedType) superType; // 获取父类的所有泛型参数类型，实际上就是 Class
            // 因为只需要第一个泛型类型名称，所有调用 getActualTypeArguments 返回一个类型数组。这里0表明获取第一个泛型参数类型
            argumentType = (Class<?>) p.getActualTypeArguments()[0];
            System.out.println("泛型对象：" + argumentType.getName()); // 打印当前泛型类型
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        try {
            Log.d("FlutterPlugin", "methodCall:" + call.method + " args:" + call.arguments);

            String json = GsonUtil.toJson4(call.arguments);

            java.lang.reflect.Type type = TypeResolver.resolveTypeArgument(this.getClass());

            // The argument field is overwritten on every call, so it holds only the latest call's
            // arguments.
            argument = (T) GsonUtil.fromJsonWithType(json, type);

            handleCall(argument, result);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                result.error("error", e.getMessage(), null);
            } catch (IllegalStateException ignored) {
                // handleCall already answered this call before throwing
            }
        }
    }

    public abstract void handleCall(@NonNull T arguments, @NonNull MethodChannel.Result result);

}
