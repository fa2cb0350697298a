package app.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** Copies the bean properties that two objects share (a getter on the source, a setter on the target). */
public class BeanCopyUtils {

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
            Method getter = findGetter(source.getClass(), name.substring(3));
            if (getter == null || !setter.getParameterTypes()[0].isAssignableFrom(wrap(getter.getReturnType()))
                    && !wrap(setter.getParameterTypes()[0]).equals(wrap(getter.getReturnType()))) {
                continue;
            }
            try {
                setter.invoke(target, getter.invoke(source));
            } catch (ReflectiveOperationException | IllegalArgumentException ignoredError) {
                // a property that cannot be read or written is left as it is
            }
        }
    }

    private static Method findGetter(Class<?> type, String property) {
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method getter = type.getMethod(prefix + property);
                if (getter.getReturnType() != void.class) {
                    return getter;
                }
            } catch (NoSuchMethodException ignored) {
                // try the next prefix
            }
        }
        return null;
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
