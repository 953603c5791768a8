/*
 * Emulates the value conversions and type tests of the ported runtime. Every numeric method goes
 * through integral, which reads a value as its type code, or real, which keeps fractions, and then
 * applies a Java cast. Most public methods are aliases of one of these few routines. Reference
 * tests map primitive classes to their wrappers, and a shared registry of factories supplies
 * default values and new instances.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.nodejs.barcode.internal.exception.InvalidCastException;
import com.aspose.nodejs.barcode.internal.exception.MissingMethodException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.metadata.TypeInfoCache;

/**
 * Casts, conversions, boxing and type tests of the ported runtime.
 * <p>
 * A numeric conversion takes the value and the type code of its source type (3 Boolean, 4 Char,
 * 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single,
 * 14 Double, 15 Decimal): the value is first read as that type (unsigned types from their
 * carrier's low bits), then cast to the method's target type as an unchecked cast does.
 * Methods that name no target return the read value in the argument's own carrier.
 */
public final class TypeUtil {

    /**
     * Shared by all threads, hence the concurrent map; a later registration for the same class
     * replaces the earlier one, and the map refuses null keys and factories.
     */
    private static final Map<Class<?>, Provider<?>> FACTORIES = new ConcurrentHashMap<Class<?>, Provider<?>>();

    private TypeUtil() {
    }

    // ---- reading a value by its type code

    private static boolean isReal(int code) {
        // Single, Double and Decimal.
        return code == 13 || code == 14 || code == 15;
    }

    private static long integral(Object value, int code) {
        long x;
        if (value instanceof Number) {
            Number n = (Number) value;
            // A fractional carrier is truncated toward zero even when the code names an integer
            // type, so 3.9 with code 9 gives 3; infinities saturate to the long range.
            if (isReal(code) || value instanceof Double || value instanceof Float) {
                double d = n.doubleValue();
                x = Double.isNaN(d) ? 0L : (long) d;
            } else {
                x = n.longValue();
            }
        } else if (value instanceof Character) {
            // A char reads as its UTF-16 code unit.
            x = (Character) value;
        } else if (value instanceof Boolean) {
            x = (Boolean) value ? 1 : 0;
        } else if (value == null) {
            x = 0;
        } else {
            // Other object types, such as a String, are not parsed.
            throw new InvalidCastException("Cannot convert " + value.getClass().getName() + " to a number.");
        }
        // Narrows to the source type: 300 with code 6 gives 44, 200 with code 5 gives -56, and -1
        // with code 10 gives 4294967295.
        switch (code) {
            case 3:
                // Boolean reads as 0 or 1, whatever non-zero value came in.
                return x != 0 ? 1 : 0;
            case 4:
            case 8:
                return x & 0xFFFF;
            case 5:
                return (byte) x;
            case 6:
                return x & 0xFF;
            case 7:
                return (short) x;
            case 9:
                return (int) x;
            case 10:
                return x & 0xFFFFFFFFL;
            // Codes 11 to 15, and any code outside the table, keep the long as read.
            default:
                return x;
        }
    }

    private static double real(Object value, int code) {
        // Real inputs keep their fraction, unlike in integral.
        if (value instanceof Number && (isReal(code) || value instanceof Double || value instanceof Float)) {
            return ((Number) value).doubleValue();
        }
        long x = integral(value, code);
        // An Int64 carrier holding a UInt64 above Long.MAX_VALUE is negative; halving with an
        // unsigned shift, doubling and adding back the low bit gives its unsigned value, so -1
        // reads as about 1.8446744073709552E19.
        if (code == 12 && x < 0) {
            return (double) (x >>> 1) * 2.0 + (x & 1);
        }
        return x;
    }

    private static double roundToEven(double v) {
        // Math.rint rounds halves to the even neighbour: 2.5 gives 2.0, 3.5 gives 4.0 and -2.5
        // gives -2.0.
        return Math.rint(v);
    }

    // ---- int targets

    public static int toInt(Object value, int code) {
        // Unchecked: reads by code, then keeps the low 32 bits, so 4294967297L with code 11 gives
        // 1.
        return (int) integral(value, code);
    }

    public static int castToInt(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int castToInt32(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int castToInt32Unchecked(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int toInt32(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int toInteger(int value) {
        return value;
    }

    public static int unboxToInt(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int toFixedInt(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int toScaledInt(Object value, int code) {
        return (int) integral(value, code);
    }

    /**
     * Truncates like the casts above, without rounding: roundToInt(2.7, 14) gives 2.
     */
    public static int roundToInt(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int roundScaled(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int alignUp(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int floorToMultiple(Object value, int code) {
        return (int) integral(value, code);
    }

    /**
     * Follows the same truncation: castDouble(-2.7, 14) gives -2.
     */
    public static int castDouble(double value, int code) {
        return (int) integral(value, code);
    }

    /**
     * Convert semantics: a real source is rounded to the nearest integer, halves to even.
     */
    public static int convertToInt(Object value, int code) {
        // Only codes 13 to 15 round; a Double carrier with an integer code is truncated as in
        // integral, so 2.5 with code 9 gives 2.
        if (isReal(code)) {
            // Java's double-to-int cast saturates, so a rounded 3e10 gives Integer.MAX_VALUE
            // instead of wrapping.
            return (int) roundToEven(real(value, code));
        }
        return (int) integral(value, code);
    }

    public static int roundToDecimals(Object value, int code) {
        // Rounds half to even through convertToInt; no decimal count is taken.
        return convertToInt(value, code);
    }

    public static int roundToPrecision(Object value, int code) {
        return convertToInt(value, code);
    }

    public static int toUnsigned(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int toBits(Object value, int code) {
        return (int) integral(value, code);
    }

    public static int unsignedByte(Object value, int code) {
        // The read value's low byte, 0..255.
        return (int) (integral(value, code) & 0xFF);
    }

    public static int toUInt16(Object value, int code) {
        // Low 16 bits as 0..65535: -1 with code 9 gives 65535.
        return (int) (integral(value, code) & 0xFFFF);
    }

    public static int castToUInt16(Object value, int code) {
        return (int) (integral(value, code) & 0xFFFF);
    }

    public static int toUShort(Object value, int code) {
        return (int) (integral(value, code) & 0xFFFF);
    }

    public static int toUnsignedShort(Object value, int code) {
        return (int) (integral(value, code) & 0xFFFF);
    }

    // ---- long targets

    public static long toLong(Object value, int code) {
        // No narrowing beyond the code's own, so a code-12 carrier stays as its raw bits.
        return integral(value, code);
    }

    public static long castToLong(Object value, int code) {
        return integral(value, code);
    }

    public static long toInt64(Object value, int code) {
        return integral(value, code);
    }

    public static long castToInt64(Object value, int code) {
        return integral(value, code);
    }

    public static long unboxToLong(Object value, int code) {
        return integral(value, code);
    }

    public static long toFixedLong(Object value, int code) {
        return integral(value, code);
    }

    /**
     * The read value as a long; for code 10 that lies in 0..4294967295.
     */
    public static long castToUnsigned(Object value, int code) {
        return integral(value, code);
    }

    public static long castToUnsignedLong(Object value, int code) {
        return integral(value, code);
    }

    /**
     * A checked conversion: a negative source fails with OverflowException.
     */
    public static long toLongChecked(Object value, int code) {
        if (isReal(code)) {
            double d = real(value, code);
            // NaN, doubles from 2^63 upward and those below -2^63 fail; 2^63 is the double nearest
            // Long.MAX_VALUE, so the upper test uses >=.
            if (Double.isNaN(d) || d >= (double) Long.MAX_VALUE || d < (double) Long.MIN_VALUE) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
        }
        long x = integral(value, code);
        // After masking, codes 3, 4, 6, 8 and 10 never read negative, so this fails only for code
        // 12 with its top bit set and for codes outside the table: -1L with code 12 throws, while
        // -1L with code 11 returns -1.
        if (x < 0 && code != 5 && code != 7 && code != 9 && code != 11 && !isReal(code)) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return x;
    }

    public static long toUInt32(Object value, int code) {
        // Zero-extends the low 32 bits, so -1 with code 9 gives 4294967295.
        return integral(value, code) & 0xFFFFFFFFL;
    }

    public static long toUnsignedInt(Object value, int code) {
        return integral(value, code) & 0xFFFFFFFFL;
    }

    public static int toUnsignedInt(int value, int code) {
        // Reads by code and returns the low 32 bits; nothing is zero-extended into a wider type.
        return (int) integral(value, code);
    }

    // ---- narrower and real targets

    public static byte toByte(Object value, int code) {
        return (byte) integral(value, code);
    }

    public static byte castToByte(Object value, int code) {
        return (byte) integral(value, code);
    }

    /**
     * Truncates rather than rounds: roundToByte(2.9, 14) gives 2.
     */
    public static byte roundToByte(Object value, int code) {
        return (byte) integral(value, code);
    }

    public static byte toByteScaled(Object value, int code) {
        return (byte) integral(value, code);
    }

    public static byte convertToByte(Object value, int code) {
        if (isReal(code)) {
            // Rounds half to even, then keeps the low byte: 255.6 with code 14 rounds to 256 and
            // gives 0.
            return (byte) (long) roundToEven(real(value, code));
        }
        return (byte) integral(value, code);
    }

    public static short toShort(Object value, int code) {
        // Low 16 bits, signed: 40000 with code 9 gives -25536.
        return (short) integral(value, code);
    }

    public static short castToShort(Object value, int code) {
        return (short) integral(value, code);
    }

    public static short castToInt16(Object value, int code) {
        return (short) integral(value, code);
    }

    public static short toFixedShort(Object value, int code) {
        return (short) integral(value, code);
    }

    public static char toChar(Object value, int code) {
        // Low 16 bits as a UTF-16 code unit.
        return (char) integral(value, code);
    }

    public static char toChar(char value) {
        return value;
    }

    public static float toFloat(Object value, int code) {
        // Goes through real, so a code-12 carrier converts as unsigned.
        return (float) real(value, code);
    }

    public static float castToFloat(Object value, int code) {
        return (float) real(value, code);
    }

    public static float toFixedFloat(Object value, int code) {
        return (float) real(value, code);
    }

    public static byte changeType(Object value, int code) {
        // Returns the low byte of the read value, whatever the code.
        return (byte) integral(value, code);
    }

    public static double toDouble(Object value, int code) {
        return real(value, code);
    }



    // ---- the value read by its type code, in the argument's own carrier

    public static byte castTo(Byte value, int code) {
        return (byte) integral(value, code);
    }

    /**
     * castTo(300L, 6) gives 44 and castTo(-1L, 8) gives 65535.
     */
    public static int castTo(long value, int code) {
        return (int) integral(value, code);
    }

    /**
     * A double argument is truncated toward zero before narrowing: castTo(2.9, 9) gives 2.
     */
    public static long castTo(double value, int code) {
        return integral(value, code);
    }

    public static int cast(Integer value, int code) {
        return (int) integral(value, code);
    }

    public static long cast(Long value, int code) {
        return integral(value, code);
    }

    public static byte convertTo(Byte value, int code) {
        return (byte) integral(value, code);
    }

    public static int convert(byte value, int code) {
        return (int) integral(value, code);
    }

    public static int convert(int value, int code) {
        return (int) integral(value, code);
    }

    public static long convert(long value, int code) {
        return integral(value, code);
    }

    /**
     * With code 10 the zero-extended read value is cut back to 32 bits, so -1 stays -1.
     */
    public static int narrow(int value, int code) {
        return (int) integral(value, code);
    }

    public static int narrow(double value, int code) {
        return (int) integral(value, code);
    }

    public static int narrowTo(Integer value, int code) {
        return (int) integral(value, code);
    }

    public static int narrowTo(Long value, int code) {
        return (int) integral(value, code);
    }

    public static int extendTo(int value, int code) {
        return (int) integral(value, code);
    }

    public static long extendTo(long value, int code) {
        return integral(value, code);
    }

    public static int wrapToBits(int value, int code) {
        return (int) integral(value, code);
    }

    public static long wrapToBits(long value, int code) {
        return integral(value, code);
    }

    public static int truncateBits(int value, int code) {
        return (int) integral(value, code);
    }

    public static int maskBits(int value, int code) {
        return (int) integral(value, code);
    }

    public static int clamp(int value, int code) {
        return (int) integral(value, code);
    }

    public static int castIntToUnsigned(int value, int code) {
        return (int) integral(value, code);
    }

    public static int extractBits(byte value, int code) {
        return (int) integral(value, code);
    }

    public static int truncateTo(byte value, int code) {
        return (int) integral(value, code);
    }

    public static int truncateTo(int value, int code) {
        return (int) integral(value, code);
    }

    public static int toBytes(int value, int code) {
        return (int) integral(value, code);
    }

    public static int toBytes(Integer value, int code) {
        return (int) integral(value, code);
    }

    public static long toBytes(Long value, int code) {
        return integral(value, code);
    }

    // ---- sizes of the types that codes name

    public static int sizeOf(int code) {
        // Decimal takes 16 bytes; codes with no case, such as 0 or 18, throw.
        switch (code) {
            case 3:
            case 5:
            case 6:
                return 1;
            case 4:
            case 7:
            case 8:
                return 2;
            case 9:
            case 10:
            case 13:
                return 4;
            case 11:
            case 12:
            case 14:
                return 8;
            case 15:
                return 16;
            default:
                throw new IllegalArgumentException("Type code " + code + " has no fixed size.");
        }
    }

    public static int primitiveCode(int code) {
        // Returns the byte size of the code's type, as sizeOf does.
        return sizeOf(code);
    }

    public static int sampleSize(int code) {
        return sizeOf(code);
    }

    public static int getTypeSize(int code) {
        return sizeOf(code);
    }

    public static int sizeOfType(int code) {
        return sizeOf(code);
    }

    // ---- text

    public static String charAsString(char c) {
        // A one-character string; all six char methods here do the same.
        return String.valueOf(c);
    }

    public static String charText(char c) {
        return String.valueOf(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    public static String toCharString(char c) {
        return String.valueOf(c);
    }

    public static String toStringOf(char c) {
        return String.valueOf(c);
    }

    public static String toStringValue(char c) {
        return String.valueOf(c);
    }

    public static String asString(Object value) {
        // null gives an empty string rather than "null".
        return value == null ? "" : value.toString();
    }

    public static String toText(Object value) {
        return asString(value);
    }

    public static String toText(boolean value) {
        // Capitalized, unlike String.valueOf(boolean).
        return value ? "True" : "False";
    }

    public static String describe(Object value) {
        return asString(value);
    }

    public static String describe(boolean value) {
        return toText(value);
    }

    public static String toIntText(int value) {
        // Decimal digits with a leading minus for negatives, the same in every locale.
        return Integer.toString(value);
    }

    public static String formatInt(int value) {
        return Integer.toString(value);
    }

    public static String formatDouble(double value) {
        // Autoboxes to Double, so 1.0 gives "1.0" and NaN gives "NaN".
        return asString(box(value));
    }

    public static String format(Object value) {
        return asString(value);
    }

    public static String getEnumName(Object value) {
        // The value's toString, or an empty string for null.
        return asString(value);
    }

    // ---- boxing

    public static <T> T box(T value) {
        // Boxing happens at the call through autoboxing; these methods return their argument
        // unchanged.
        return value;
    }

    public static Object boxValue(Object value) {
        return value;
    }

    public static Object boxing(Object value) {
        return value;
    }

    public static Object boxEnum(Object value) {
        return value;
    }

    public static Integer boxInt(int value) {
        return value;
    }

    public static Long boxLong(long value) {
        return value;
    }

    public static Short boxShort(short value) {
        return value;
    }

    public static Byte boxByte(byte value) {
        return value;
    }

    public static Character boxChar(char value) {
        return value;
    }

    public static Float boxFloat(float value) {
        return value;
    }

    public static Boolean boxBoolean(boolean value) {
        return value;
    }

    // ---- type tests and reference casts

    private static Class<?> boxed(Class<?> type) {
        // A primitive class never matches an object in isInstance, so each maps to its wrapper
        // before a test.
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        // Only void.class reaches here; Void has no instances, so tests against it fail for every
        // non-null value.
        return Void.class;
    }

    public static boolean isInstance(Object value, Class<?> type) {
        // null is an instance of nothing; isInstance(5, int.class) is true because 5 arrives boxed
        // as Integer.
        return value != null && boxed(type).isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isAssignable(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isOfType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean hasType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isIteratorOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean canUnbox(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    /**
     * The value as the type, or null where it is not one (the "as" operator).
     */
    @SuppressWarnings("unchecked")
    public static <T> T as(Object value, Class<T> type) {
        // Never throws: a mismatch or a null gives null.
        return isInstance(value, type) ? (T) value : null;
    }

    public static <T> T asType(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castAs(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castOrNull(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T findOptions(Object value, Class<T> type) {
        return as(value, type);
    }

    /**
     * The value as the type; null passes, any other value fails with InvalidCastException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        // a wrapped array (the .NET Array) casts to the Java array it holds
        if (value instanceof SystemArray && type.isArray()) {
            // Only when the target is an array type; the unwrapped array is then tested like any
            // other value.
            value = SystemArray.unwrap((SystemArray) value);
        }
        // null passes for every target, primitive ones included; unbox adds the check for those.
        if (value == null || boxed(type).isInstance(value)) {
            return (T) value;
        }
        throw new InvalidCastException("Unable to cast object of type '" + value.getClass().getName()
                + "' to type '" + type.getName() + "'.");
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castValue(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T cloneAs(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * Unboxing a null to a value type fails, as it does in the runtime that this ports.
     */
    public static <T> T unbox(Object value, Class<T> type) {
        // A null for a reference type still passes, as in cast.
        if (value == null && type.isPrimitive()) {
            throw new NullPointerException("Cannot unbox a null value to " + type.getName() + ".");
        }
        return cast(value, type);
    }

    public static <T> T unboxTo(Object value, Class<T> type) {
        return unbox(value, type);
    }

    @SafeVarargs
    public static <T> T coalesce(T... values) {
        // Returns the first non-null argument; with no arguments, or all of them null, the result
        // is null.
        for (T v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    // ---- types and instances

    public static TypeBase typeOf(Class<?> type) {
        if (type == null) {
            return null;
        }
        // null gives null instead of failing.
        return TypeInfoCache.getTypeInfo(type);
    }

    public static TypeBase typeOfClass(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase fromClass(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase fromClassAs(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase getType(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase toType(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase toTypeBase(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase asType(Class<?> type) {
        return typeOf(type);
    }

    public static TypeBase getType(Object value) {
        // Uses the runtime class, so a boxed int gives Integer's type info.
        return value == null ? null : typeOf(value.getClass());
    }

    /**
     * Registers the factory that createInstance and defaultValue use for the type.
     */
    public static void register(Class<?> type, Provider<?> factory) {
        // The same map serves defaultValue and createInstance.
        FACTORIES.put(type, factory);
    }

    public static void registerFactory(Class<?> type, Provider<?> factory) {
        register(type, factory);
    }

    /**
     * The default of a type: zero or false for a primitive, a registered factory's instance for a
     * registered type, else null.
     */
    public static Object defaultValue(Class<?> type) {
        if (type == null) {
            return null;
        }
        if (type.isPrimitive()) {
            // The other primitive defaults are boxed zeros of the matching wrapper, such as
            // Integer 0 for int.class and Double 0.0 for double.class.
            if (type == boolean.class) return Boolean.FALSE;
            if (type == char.class) return Character.valueOf('\0');
            if (type == void.class) return null;
            return castNumber(0L, boxed(type));
        }
        // Lookup is by exact class, so a factory registered for a superclass does not apply; the
        // factory is called on every request.
        Provider<?> factory = FACTORIES.get(type);
        return factory == null ? null : factory.get();
    }

    public static Object defaultValueOf(Class<?> type) {
        return defaultValue(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T defaultValueOf(Object ignored, Class<T> type) {
        return (T) defaultValue(type);
    }

    private static Object castNumber(long v, Class<?> box) {
        if (box == Integer.class) return (int) v;
        if (box == Long.class) return v;
        if (box == Byte.class) return (byte) v;
        if (box == Short.class) return (short) v;
        if (box == Float.class) return (float) v;
        // Double.class and any other class get a double.
        return (double) v;
    }

    /**
     * A new instance from the registered factory, else from the public no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createInstance(Class<T> type) {
        // A registered factory wins over the constructor.
        Provider<?> factory = FACTORIES.get(type);
        if (factory != null) {
            return (T) factory.get();
        }
        try {
            // getDeclaredConstructor finds a declared no-argument constructor of any access;
            // newInstance then fails if it is not accessible.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Every reflective failure, including an exception thrown inside the constructor,
            // becomes this exception.
            throw new MissingMethodException("No parameterless constructor defined for " + type.getName() + ".");
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> elementType, int length) {
        // elementType must be a reference type: a primitive class gives a primitive array, which
        // this cast to an object array rejects.
        return (T[]) Array.newInstance(elementType, length);
    }
}
