package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * Copies the properties that two objects share by name: read through a getter or a public field of the
 * source, written through a setter or a public field of the target, when the types fit.
 */
public class BeanCopyUtils {

    public static void copy(Object source, Object target) {
        copyProperties(source, target);
    }

    public static void copyProperties(Object source, Object target, String... ignoreProperties) {
        List<String> ignored = Arrays.asList(ignoreProperties);
        for (Method setter : target.getClass().getMethods()) {
            String name = setter.getName();
            if (!name.startsWith("set") || name.length() < 4 || setter.getParameterTypes().length != 1) {
                continue;
            }
            String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            if (ignored.contains(property)) {
                continue;
            }
            Class<?> type = setter.getParameterTypes()[0];
            try {
                Object[] value = read(source, property, type);
                if (value != null) {
                    setter.invoke(target, value[0]);
                }
            } catch (ReflectiveOperationException | IllegalArgumentException ignoredError) {
                // a property that cannot be read or written is left as it is
            }
        }
        for (Field field : target.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || ignored.contains(field.getName())) {
                continue;
            }
            try {
                Object[] value = read(source, field.getName(), field.getType());
                if (value != null) {
                    field.set(target, value[0]);
                }
            } catch (ReflectiveOperationException | IllegalArgumentException ignoredError) {
                // as above
            }
        }
    }

    /** The source's value of the property in a one-element array, or null when it has none of that type. */
    private static Object[] read(Object source, String property, Class<?> type) throws ReflectiveOperationException {
        String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method getter = source.getClass().getMethod(prefix + suffix);
                if (getter.getReturnType() != void.class && fits(type, getter.getReturnType())) {
                    return new Object[]{getter.invoke(source)};
                }
            } catch (NoSuchMethodException ignored) {
                // try the next way
            }
        }
        try {
            Field field = source.getClass().getField(property);
            if (!Modifier.isStatic(field.getModifiers()) && fits(type, field.getType())) {
                return new Object[]{field.get(source)};
            }
        } catch (NoSuchFieldException ignored) {
            // no such property
        }
        return null;
    }

    private static boolean fits(Class<?> target, Class<?> source) {
        return wrap(target).isAssignableFrom(wrap(source));
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
