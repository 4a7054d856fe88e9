// Stand-in for ViewBindingKTX (com.dylanc.viewbinding), not served by Maven Central: inflates the
// view binding named as a type argument of an activity's or fragment's generic superclass.
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    /**
     * Calls {@code inflate(LayoutInflater)} of the binding class that is the first type argument,
     * up the owner's superclass chain, to have such a static method.
     *
     * @throws IllegalArgumentException when no type argument has one
     */
    public static <VB> VB inflateWithGeneric(Object genericOwner, LayoutInflater inflater) {
        return invoke(findInflate(genericOwner, LayoutInflater.class), inflater);
    }

    /**
     * Calls {@code inflate(LayoutInflater, ViewGroup, boolean)} of the binding class that is the
     * first type argument, up the owner's superclass chain, to have such a static method.
     *
     * @throws IllegalArgumentException when no type argument has one
     */
    public static <VB> VB inflateWithGeneric(Object genericOwner, LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        return invoke(findInflate(genericOwner, LayoutInflater.class, ViewGroup.class, boolean.class),
                inflater, parent, attachToParent);
    }

    private static Method findInflate(Object genericOwner, Class<?>... parameterTypes) {
        Class<?> clazz = genericOwner.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    // A parameterized type argument is tried through its raw class in this stub;
                    // ViewBindingKTX casts each argument straight to Class and skips any argument
                    // that fails the cast.
                    Class<?> candidate = argument instanceof Class ? (Class<?>) argument
                            : argument instanceof ParameterizedType
                            ? (Class<?>) ((ParameterizedType) argument).getRawType() : null;
                    if (candidate == null) {
                        continue;
                    }
                    try {
                        Method method = candidate.getMethod("inflate", parameterTypes);
                        if (Modifier.isStatic(method.getModifiers())) {
                            return method;
                        }
                    } catch (NoSuchMethodException ignored) {
                        // Not a binding: try the next argument.
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalArgumentException("There is no generic of ViewBinding in " + genericOwner.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static <VB> VB invoke(Method inflate, Object... args) {
        try {
            return (VB) inflate.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
