package com.torbenia.wwdz.wwdznet.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the first type argument that a subclass binds on its generic superclass, e.g. for
 * class A extends Base<Foo> it returns Foo. Walks up the hierarchy until one is found.
 */
public class TypeResolver {

    public static Type resolveTypeArgument(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length > 0) {
                    return args[0];
                }
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
