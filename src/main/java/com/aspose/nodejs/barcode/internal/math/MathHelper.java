/*
 * Static math helpers for double, float, the integer widths and DecimalValue. Integer abs throws
 * OverflowException on the minimum value, because negating it cannot be represented. The double
 * and float min and max return NaN when either input is NaN, and sign throws on NaN. Rounding
 * without a mode rounds halves to even; mode 0 also means half to even, mode 1 means away from
 * zero, and any other mode throws ArgumentException. Rounding a double to a number of digits goes
 * through DecimalValue and back. Unsigned min and max mask their inputs before comparing.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.ArithmeticException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;

public final class MathHelper {
    public static final double E = 2.718281828459045;
    public static final double PI = 3.141592653589793;

    public static DecimalValue abs(DecimalValue value) {
        return DecimalValue.isLess(value, DecimalValue.fromInt(0)) ? DecimalValue.negate(value) : value;
    }

    public static double abs(double value) {
        return value < 0.0 ? -value : value;
    }

    public static float abs(float value) {
        return value < 0.0F ? -value : value;
    }

    public static int abs(int value) {
        // Negating Integer.MIN_VALUE wraps back to itself in two's complement, so it is rejected
        // instead of returning a negative result.
        if (value == Integer.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        return value < 0 ? -value : value;
    }

    public static long abs(long value) {
        if (value == Long.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        return value < 0L ? -value : value;
    }

    // signed byte variant
    @CLSCompliant(false)
    public static byte abs(byte value) {
        // Negation happens in int, then the result is cast back: -5 becomes 5. Only -128 has no
        // positive byte value.
        if (value == -128) {
            throw new OverflowException("Value is too small.");
        }
        return (byte) (value < 0 ? -value : (int) value);
    }

    public static short abs(short value) {
        // -32768 is the one short whose negation does not fit back into a short.
        if (value == -32768) {
            throw new OverflowException("Value is too small.");
        }
        return (short) (value < 0 ? -value : (int) value);
    }

    /**
     * Floor first, then step up by one unless the value was already whole: 2.3 → 2 → 3, and -2.3 →
     * -3 → -2.
     */
    public static DecimalValue ceiling(DecimalValue value) {
        DecimalValue result = floor(value);
        if (DecimalValue.notEquals(result, value)) {
            result = DecimalValue.preIncrement(result);
        }
        return result;
    }

    public static double ceiling(double value) {
        // Infinity and NaN are returned unchanged. The floor-plus-one step means -0.5 gives -1.0 +
        // 1.0, which is +0.0.
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            double result = floor(value);
            if (result != value) {
                result += 1.0;
            }
            return result;
        }
        return value;
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    /**
     * Widening one operand before multiplying keeps the product out of int overflow: 100000 ×
     * 100000 gives 10000000000.
     */
    public static long bigMul(int a, int b) {
        return (long) a * b;
    }

    /**
     * Writes the remainder into slot 0 of the caller's array, which must have at least one
     * element. The remainder takes the dividend's sign: -7 and 2 give quotient -3 and remainder
     * -1. A zero divisor throws Java's ArithmeticException from %.
     */
    public static int divRem(int dividend, int divisor, int[] remainder) {
        remainder[0] = dividend % divisor;
        return dividend / divisor;
    }

    public static long divRem(long dividend, long divisor, long[] remainder) {
        remainder[0] = dividend % divisor;
        return dividend / divisor;
    }

    /**
     * A zero divisor gives NaN at once, before Math.IEEEremainder is called.
     */
    public static double ieeeRemainder(double x, double y) {
        if (y == 0.0) {
            return Double.NaN;
        }
        double remainder = Math.IEEEremainder(x, y);
        // A zero remainder falls through so its sign can be set from x: x = 4, y = 2 gives +0.0,
        // while x = -4 gives -0.0.
        if (remainder != 0.0) {
            return remainder;
        }
        // bits of Long.MIN_VALUE give negative zero
        return x > 0.0 ? 0.0 : Double.longBitsToDouble(Long.MIN_VALUE);
    }

    /**
     * A base of 1 would divide by log(1) = 0, so NaN is returned instead.
     */
    public static double log(double value, double newBase) {
        if (newBase == 1.0) {
            return Double.NaN;
        }
        double result = log(value) / log(newBase);
        // Because -0.0 == 0.0, this turns a negative zero into +0.0. Example: log(1, 0.5) is 0 /
        // negative, which gives -0.0 and is returned as 0.0.
        return result == 0.0 ? 0.0 : result;
    }

    // unsigned byte comparison
    public static byte maxByte(byte val1, byte val2) {
        // Masking compares the bytes as 0..255 but returns the original byte: (byte) -1, which is
        // 255, beats 127.
        return (val1 & 0xff) > (val2 & 0xff) ? val1 : val2;
    }

    public static DecimalValue max(DecimalValue val1, DecimalValue val2) {
        return DecimalValue.isGreater(val1, val2) ? val1 : val2;
    }

    public static double max(double val1, double val2) {
        // On equal inputs val2 is returned, so max(0.0, -0.0) gives -0.0.
        if (!DoubleHelper.isNaN(val1) && !DoubleHelper.isNaN(val2)) {
            return val1 > val2 ? val1 : val2;
        }
        return Double.NaN;
    }

    public static float max(float val1, float val2) {
        if (!FloatComparer.isNaN(val1) && !FloatComparer.isNaN(val2)) {
            return val1 > val2 ? val1 : val2;
        }
        return Float.NaN;
    }

    public static int max(int val1, int val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static long max(long val1, long val2) {
        return val1 > val2 ? val1 : val2;
    }

    // signed byte comparison
    @CLSCompliant(false)
    public static byte maxSByte(byte val1, byte val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static short max(short val1, short val2) {
        return val1 > val2 ? val1 : val2;
    }

    // values are treated as unsigned 32-bit integers
    @CLSCompliant(false)
    public static long maxUInt(long val1, long val2) {
        // Returns the masked value, so the upper 32 bits of the result are always zero: -1 comes
        // back as 4294967295.
        return (val1 & 0xffffffffL) > (val2 & 0xffffffffL) ? val1 & 0xffffffffL : val2 & 0xffffffffL;
    }

    // values are treated as unsigned 64-bit integers
    @CLSCompliant(false)
    public static long maxULong(long val1, long val2) {
        // With unsigned ordering -1L is the largest value, so maxULong(-1L, 5L) returns -1L.
        return Long.compareUnsigned(val1, val2) > 0 ? val1 : val2;
    }

    // values are treated as unsigned 16-bit integers
    @CLSCompliant(false)
    public static int maxUShort(int val1, int val2) {
        // Both the comparison and the result use the low 16 bits only; any higher bits of the
        // inputs are dropped.
        return (val1 & 0xffff) > (val2 & 0xffff) ? val1 & 0xffff : val2 & 0xffff;
    }

    // unsigned byte comparison
    public static byte minByte(byte val1, byte val2) {
        // Unsigned ordering: minByte((byte) -1, (byte) 1) returns 1, because -1 counts as 255.
        return (val1 & 0xff) < (val2 & 0xff) ? val1 : val2;
    }

    public static DecimalValue min(DecimalValue val1, DecimalValue val2) {
        return DecimalValue.isLess(val1, val2) ? val1 : val2;
    }

    public static double min(double val1, double val2) {
        if (!DoubleHelper.isNaN(val1) && !DoubleHelper.isNaN(val2)) {
            return val1 < val2 ? val1 : val2;
        }
        return Double.NaN;
    }

    public static float min(float val1, float val2) {
        if (!FloatComparer.isNaN(val1) && !FloatComparer.isNaN(val2)) {
            return val1 < val2 ? val1 : val2;
        }
        return Float.NaN;
    }

    public static int min(int val1, int val2) {
        return val1 < val2 ? val1 : val2;
    }

    public static long min(long val1, long val2) {
        return val1 < val2 ? val1 : val2;
    }

    // signed byte comparison
    @CLSCompliant(false)
    public static byte minSByte(byte val1, byte val2) {
        return val1 < val2 ? val1 : val2;
    }

    public static short min(short val1, short val2) {
        return val1 < val2 ? val1 : val2;
    }

    // values are treated as unsigned 32-bit integers
    @CLSCompliant(false)
    public static long minUInt(long val1, long val2) {
        // Like maxUInt, the result is the masked 32-bit value, not the original long.
        return (val1 & 0xffffffffL) < (val2 & 0xffffffffL) ? val1 & 0xffffffffL : val2 & 0xffffffffL;
    }

    // values are treated as unsigned 64-bit integers
    @CLSCompliant(false)
    public static long minULong(long val1, long val2) {
        return Long.compareUnsigned(val1, val2) < 0 ? val1 : val2;
    }

    // values are treated as unsigned 16-bit integers
    @CLSCompliant(false)
    public static int minUShort(int val1, int val2) {
        return (val1 & 0xffff) < (val2 & 0xffff) ? val1 & 0xffff : val2 & 0xffff;
    }

    // rounds half to even
    public static DecimalValue round(DecimalValue value) {
        // The fraction is measured upward from the floor, so it lies in [0, 1) for negative values
        // too.
        DecimalValue result = DecimalValue.floor(value);
        DecimalValue fraction = DecimalValue.subtract(value, result);
        // 2 × (r/2 − floor(r/2)) is 1 for an odd floor r and 0 for an even one. A half then rounds
        // up only from an odd floor: 2.5 → 2, 3.5 → 4, and -2.5 → floor -3, which is odd, → -2.
        if (DecimalValue.areEqual(fraction, new DecimalValue("0.5")) && DecimalValue.notEquals(DecimalValue.multiply(new DecimalValue("2.0"),
                DecimalValue.subtract(DecimalValue.divide(result, new DecimalValue("2.0")), DecimalValue.floor(DecimalValue.divide(result, new DecimalValue("2.0"))))), new DecimalValue("0.0"))
                || DecimalValue.isGreater(fraction, new DecimalValue("0.5"))) {
            result = DecimalValue.preIncrement(result);
        }
        return result;
    }

    public static DecimalValue round(DecimalValue value, int decimals) {
        return DecimalValue.roundToDecimals(value, decimals);
    }

    public static DecimalValue round(DecimalValue value, short mode) {
        // Any mode other than 0 or 1 is rejected, with the message naming it through
        // MidpointRounding.
        if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringUtil.concatAll(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }
        if (mode == 0) {
            return round(value);
        }
        return roundAwayFromZero(value);
    }

    static DecimalValue roundAwayFromZero(DecimalValue value) {
        // Because the fraction is measured from the floor, a negative half must stay at the floor
        // to move away from zero: -2.5 → floor -3, fraction 0.5, not above 0.5, so the result is
        // -3. -2.4 has fraction 0.6 and becomes -2; 2.5 becomes 3.
        DecimalValue result = DecimalValue.floor(value);
        DecimalValue fraction = DecimalValue.subtract(value, result);
        if (DecimalValue.isGreaterOrEqual(result, DecimalValue.fromInt(0)) && DecimalValue.isGreaterOrEqual(fraction, new DecimalValue("0.5"))) {
            result = DecimalValue.preIncrement(result);
        } else if (DecimalValue.isLess(result, DecimalValue.fromInt(0)) && DecimalValue.isGreater(fraction, new DecimalValue("0.5"))) {
            result = DecimalValue.preIncrement(result);
        }
        return result;
    }

    public static DecimalValue round(DecimalValue value, int decimals, short mode) {
        return DecimalValue.round(value, decimals, mode);
    }

    // rounds half to even
    public static double roundToEven(double value) {
        return round(value);
    }

    public static double round(double value) {
        // Zero returns early so that -0.0 keeps its sign.
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            if (value == 0.0) {
                return value;
            }
            double floorValue = floor(value);
            double ceilingValue = ceiling(value);
            // Equal floor and ceiling mean the value is already whole.
            if (floorValue == ceilingValue) {
                return floorValue;
            }
            double ceilingDistance = abs(ceilingValue - value);
            double floorDistance = abs(floorValue - value);
            if (ceilingDistance == floorDistance) {
                // On an exact half the even neighbour wins: 2.5 → 2, 3.5 → 4, and -2.5 → floor -3,
                // where abs(-3 % 2) is 1, so the result is the ceiling, -2.
                return abs(floorValue % 2.0) == 1.0 ? ceilingValue : floorValue;
            }
            return ceilingDistance > floorDistance ? floorValue : ceilingValue;
        }
        return value;
    }

    public static double round(double value, int digits) {
        // Non-finite values are returned before digits is checked, so round(NaN, 99) returns NaN
        // without throwing.
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            if (digits >= 0 && digits <= 15) {
                // Zero digits uses the double half-to-even path instead of DecimalValue.
                if (digits == 0) {
                    return round(value);
                }
                return roundToDigits(value, digits, (short) 0);
            }
            throw new ArgumentOutOfRangeException("Value is too small or too big.");
        }
        return value;
    }

    public static double round(double value, short mode) {
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            if (mode != 0 && mode != 1) {
                throw new ArgumentException(StringUtil.concatAll(new String[]{"The value '",
                        EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}),
                        "mode");
            }
            if (mode == 0) {
                return round(value);
            }
            // Away from zero: 2.5 → floor(3.0) = 3, -2.5 → ceiling(-3.0) = -3, and -2.4 →
            // ceiling(-2.9) = -2.
            if (value > 0.0) {
                return floor(value + 0.5);
            }
            return ceiling(value - 0.5);
        }
        return value;
    }

    public static double round(double value, int digits, short mode) {
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            // Mode is checked only for finite values: round(NaN, 2, (short) 5) returns NaN.
            if (mode != 0 && mode != 1) {
                throw new ArgumentException(StringUtil.concatAll(new String[]{"The value '",
                        EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}),
                        "mode");
            }
            // Zero digits goes through round(value, mode). Other counts go to DecimalValue rounding.
            if (digits == 0) {
                return round(value, mode);
            }
            return roundToDigits(value, digits, mode);
        }
        return value;
    }

    private static double roundToDigits(double value, int digits, short mode) {
        // Rounds a DecimalValue conversion of the value, then converts the result back to double.
        return DecimalValue.toDouble(DecimalValue.round(DecimalValue.fromDouble(value), digits, mode));
    }

    public static double truncate(double value) {
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            // Moves toward zero: 2.7 → 2, -2.7 → -2; zero is returned unchanged, keeping its sign.
            if (value > 0.0) {
                return floor(value);
            }
            if (value < 0.0) {
                return ceiling(value);
            }
            return value;
        }
        return value;
    }

    public static DecimalValue truncate(DecimalValue value) {
        return DecimalValue.truncate(value);
    }

    public static DecimalValue floor(DecimalValue value) {
        return DecimalValue.floor(value);
    }

    /**
     * The signum overloads are aliases of sign, so a NaN double or float throws here too.
     */
    public static int signum(double value) {
        return sign(value);
    }

    public static int signum(float value) {
        return sign(value);
    }

    public static int signum(int value) {
        return sign(value);
    }

    public static int maxInt(int val1, int val2) {
        return max(val1, val2);
    }

    /**
     * Goes through the float min, so a NaN on either side gives NaN.
     */
    public static float minFloat(float val1, float val2) {
        return min(val1, val2);
    }

    public static int sign(DecimalValue value) {
        // Compares with a DecimalValue zero, giving -1, 0 or 1.
        if (DecimalValue.isGreater(value, DecimalValue.fromInt(0))) {
            return 1;
        }
        return DecimalValue.areEqual(value, DecimalValue.fromInt(0)) ? 0 : -1;
    }

    public static int sign(double value) {
        if (DoubleHelper.isNaN(value)) {
            // NaN has no sign, so it throws ArithmeticException instead of returning a value. -0.0
            // == 0.0, so -0.0 gives 0.
            throw new ArithmeticException("NAN");
        }
        if (value > 0.0) {
            return 1;
        }
        return value == 0.0 ? 0 : -1;
    }

    public static int sign(float value) {
        // Float version of the same NaN rule: it throws, and -0.0F gives 0.
        if (FloatComparer.isNaN(value)) {
            throw new ArithmeticException("NAN");
        }
        if (value > 0.0F) {
            return 1;
        }
        return value == 0.0F ? 0 : -1;
    }

    public static int sign(int value) {
        if (value > 0) {
            return 1;
        }
        return value == 0 ? 0 : -1;
    }

    public static int sign(long value) {
        if (value > 0L) {
            return 1;
        }
        return value == 0L ? 0 : -1;
    }

    /**
     * Byte is treated as signed here, so (byte) 200, stored as -56, gives -1.
     */
    @CLSCompliant(false)
    public static int sign(byte value) {
        if (value > 0) {
            return 1;
        }
        return value == 0 ? 0 : -1;
    }

    public static int sign(short value) {
        if (value > 0) {
            return 1;
        }
        return value == 0 ? 0 : -1;
    }

    public static double sin(double value) {
        return Math.sin(value);
    }

    public static double cos(double value) {
        return Math.cos(value);
    }

    public static double tan(double value) {
        return Math.tan(value);
    }

    public static double sinh(double value) {
        return Math.sinh(value);
    }

    public static double cosh(double value) {
        return Math.cosh(value);
    }

    public static double tanh(double value) {
        return Math.tanh(value);
    }

    public static double acos(double value) {
        return Math.acos(value);
    }

    public static double asin(double value) {
        return Math.asin(value);
    }

    public static double atan(double value) {
        return Math.atan(value);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double exp(double value) {
        return Math.exp(value);
    }

    public static double log(double value) {
        return Math.log(value);
    }

    public static double log10(double value) {
        return Math.log10(value);
    }

    public static double pow(double x, double y) {
        // Math.pow(NaN, 0.0) returns 1.0; checking x first makes pow(NaN, 0.0) return NaN instead.
        if (DoubleHelper.isNaN(x)) {
            return Double.NaN;
        }
        return Math.pow(x, y);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }
}
