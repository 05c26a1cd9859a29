// Part of the stand-in for com.firebase.client: turns app objects into stored values and back.
package com.firebase.client;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stored values are String, Boolean, Long, Double and TreeMaps of child name to value. A bean is
 * stored as the map of its getters' values, a Date as its time in milliseconds; nulls and empty
 * maps are not stored.
 */
class Data {

    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putStored(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            // Only public getters are read here (is-getters only for boolean), and Jackson
            // annotations are ignored, unlike the Firebase client, whose Jackson mapping also
            // reads public fields and honours those annotations.
            for (Method method : value.getClass().getMethods()) {
                String property = property(method, "get");
                if (property == null && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    property = property(method, "is");
                }
                if (property != null && method.getParameterTypes().length == 0 && method.getDeclaringClass() != Object.class) {
                    try {
                        putStored(map, property, method.invoke(value));
                    } catch (Exception e) {
                        throw new IllegalArgumentException("Cannot read " + method.getName() + " of " + value.getClass().getName(), e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putStored(Map<String, Object> map, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            map.put(key, stored);
        }
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || type == Map.class || type == String.class && value instanceof String
                || type == Boolean.class || type == boolean.class) {
            return (T) copy(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
            if (type == Date.class) return (T) new Date(number.longValue());
            if (type == String.class) return (T) String.valueOf(value);
        }
        if (value instanceof Map) {
            return toBean((Map<String, Object>) value, type);
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to " + type.getName());
    }

    private static <T> T toBean(Map<String, Object> map, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            // Only setters are filled: public fields keep their defaults, and stored children with
            // no matching setter are skipped. The Firebase client's Jackson mapping differs: it
            // also sets public fields, and it throws on an unknown property unless the class is
            // marked to ignore unknown properties.
            for (Method method : type.getMethods()) {
                String property = property(method, "set");
                if (property != null && method.getParameterTypes().length == 1 && map.containsKey(property)) {
                    method.invoke(bean, convert(map.get(property), method.getParameterTypes()[0]));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make a " + type.getName() + " from " + map, e);
        }
    }

    /** "getFullName" with prefix "get" gives "fullName"; null when the name does not fit. */
    private static String property(Method method, String prefix) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || !name.startsWith(prefix) || name.length() == prefix.length()) {
            return null;
        }
        String rest = name.substring(prefix.length());
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }
}
