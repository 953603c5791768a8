package com.aspose.nodejs.barcode.internal.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;

import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.metadata.MethodInfo;

/**
 * Compatibility tests between Java classes, values and reflected members.
 */
public final class TypeCompat {

    private static final Class<?>[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class};
    private static final Class<?>[] WRAPPERS = {Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class, Float.class, Double.class};

    private TypeCompat() {
    }

    /**
     * The primitive type that a class stands for: itself for a primitive, the unwrapped type for
     * a wrapper, else null.
     */
    public static Class<?> getPrimitiveType(Class<?> type) {
        if (type == null) {
            return null;
        }
        if (type.isPrimitive()) {
            return type;
        }
        for (int i = 0; i < WRAPPERS.length; i++) {
            if (WRAPPERS[i] == type) {
                return PRIMITIVES[i];
            }
        }
        return null;
    }

    private static Class<?> wrapper(Class<?> type) {
        for (int i = 0; i < PRIMITIVES.length; i++) {
            if (PRIMITIVES[i] == type) {
                return WRAPPERS[i];
            }
        }
        return type;
    }

    /**
     * Whether a value of the class can be stored where the type is expected, boxing included.
     */
    public static boolean isCompatible(Class<?> valueClass, Class<?> type) {
        return wrapper(type).isAssignableFrom(wrapper(valueClass));
    }

    /**
     * Whether the arguments fit the constructor's parameters: same count, and each argument null
     * for a reference parameter or of a compatible class.
     */
    public static boolean isCompatible(Constructor<?> constructor, Object[] arguments) {
        Class<?>[] parameters = constructor.getParameterTypes();
        int count = arguments == null ? 0 : arguments.length;
        if (parameters.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (arguments[i] == null ? parameters[i].isPrimitive() : !isCompatible(arguments[i].getClass(), parameters[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether System.arraycopy can copy between arrays of these element types.
     */
    public static boolean canArrayCopy(Class<?> source, Class<?> destination) {
        if (source.isPrimitive() || destination.isPrimitive()) {
            return source == destination;
        }
        return destination.isAssignableFrom(source);
    }

    public static boolean hasParameterTypes(Method method, Class<?>[] types) {
        return Arrays.equals(method.getParameterTypes(), types);
    }

    /**
     * Whether the method's parameter types are the native types of the descriptors, in order.
     */
    public static boolean matchesParameters(MethodInfo method, TypeBase[] types) {
        Class<?>[] parameters = method.getRawMethod().getParameterTypes();
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (parameters[i] != types[i].getNativeType()) {
                return false;
            }
        }
        return true;
    }
}
