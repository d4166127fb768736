// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class EasyUtils {

    /** The fields of the class and of its superclasses, the class's own first. */
    public static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Static and transient fields are no request parameters. */
    public static boolean isIgnoredField(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers);
    }

    /** The type argument the object's class gives its generic superclass or interface. */
    public static Type getGenericType(Object object) {
        if (object == null) {
            return Void.class;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                if (!(type instanceof java.lang.reflect.TypeVariable)) {
                    return type;
                }
            }
            for (Type face : c.getGenericInterfaces()) {
                if (face instanceof ParameterizedType) {
                    Type type = ((ParameterizedType) face).getActualTypeArguments()[0];
                    if (!(type instanceof java.lang.reflect.TypeVariable)) {
                        return type;
                    }
                }
            }
        }
        // A listener that only wraps another one (the type is given on the wrapped listener).
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (com.hjq.http.listener.OnHttpListener.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Object wrapped = field.get(object);
                        if (wrapped != null && wrapped != object) {
                            return getGenericType(wrapped);
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        return Object.class;
    }
}
