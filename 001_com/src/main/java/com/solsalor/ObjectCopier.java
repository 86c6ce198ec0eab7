package com.solsalor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies an object field by field into a new instance of its class (made by its no-argument
 * constructor). Arrays and other referenced objects are shared with the source, so a caller that
 * changes an array of the copy assigns a new one first.
 */
final class ObjectCopier {

    private ObjectCopier() {
    }

    static Object copy(Object source) {
        if (source == null) {
            return null;
        }
        try {
            Class<?> type = source.getClass();
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(source));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + source.getClass().getName(), e);
        }
    }
}
