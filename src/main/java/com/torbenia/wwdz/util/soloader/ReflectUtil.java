/*
 * Reflection helpers that look up fields and methods by name on an object's class or any
 * superclass and make them accessible, plus one helper that prepends elements to an array-typed
 * field.
 */
package com.torbenia.wwdz.util.soloader;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectUtil {
    /**
     * Builds a new array of the field's own component type with the additions first and the
     * original elements after, then stores it in place of the old array. Example: original [A]
     * with additions [D] gives [D, A].
     */
    public static void prependArrayField(Object instance, String fieldName, Object[] additionElements) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field jlrField = findField(instance, fieldName);
        Object[] original = (Object[]) jlrField.get(instance);
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), original.length + additionElements.length);
        System.arraycopy(additionElements, 0, combined, 0, additionElements.length);
        System.arraycopy(original, 0, combined, additionElements.length, original.length);
        jlrField.set(instance, combined);
    }

    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        Class clazz = instance.getClass();
        // Walks up the class hierarchy until a declared field matches. Each miss prints its stack
        // trace before moving to the superclass, and running past Object throws
        // NoSuchFieldException.
        while (clazz != null) {
            try {
                Field f = clazz.getDeclaredField(name);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                return f;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class clazz = instance.getClass();
        while (clazz != null) {
            try {
                // getDeclaredMethod needs the exact parameter types, so overloads are told apart
                // by the types the caller passes.
                Method m = clazz.getDeclaredMethod(name, parameterTypes);

                if (!m.isAccessible()) {
                    m.setAccessible(true);
                }
                return m;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }
}
