/*
 * An unsigned 64-bit integer stored as the bits of a signed long, so values of 2^63 and above
 * appear negative in the field. Comparisons flip the sign bit through compareUnsigned. Division
 * and remainder handle a dividend with its top bit set by a halved signed division plus a one-step
 * correction. Decimal text comes from toUnsignedDecimal or from PointPair.format. Arithmetic wraps
 * modulo 2^64 unless the static checkOverflow flag is set, in which case add, subtract, multiply,
 * increment and decrement throw OverflowException2 on overflow. The static initializer fills
 * per-radix tables for the radix parser's overflow test, then builds MAX_VALUE, ZERO and ONE.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException2;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.formatting.Int64Parser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;

public class UInt64 extends Number implements Comparable {
    /**
     * For each radix r from 2 to 36, holds (2^64 - 1) / r; a running value above this cannot take
     * another digit.
     */
    private static final long[] limitsByRadix;
    /**
     * For each radix r, holds (2^64 - 1) % r: the largest final digit allowed when the running
     * value equals limitsByRadix[r].
     */
    private static final int[] remaindersByRadix;
    /**
     * Number of digits in Long.MAX_VALUE written in each radix, for example 19 for radix 10 and 16
     * for radix 16. parse calls willOverflow only from the digit at this index onward.
     */
    private static final int[] digitCountsByRadix;
    /**
     * One static switch read by increment, decrement, add, subtract and multiply. It is false
     * after class initialization, so by default arithmetic wraps silently.
     */
    private static boolean checkOverflow;
    /**
     * Raw bits of the unsigned value; 2^64 - 1 is stored as -1L.
     */
    private final long value;
    public static final String MAX_VALUE_TEXT = "18446744073709551615";
    public static UInt64 MAX_VALUE;
    public static UInt64 ZERO;
    public static UInt64 ONE;

    static {
        limitsByRadix = new long[37];
        remaindersByRadix = new int[37];
        digitCountsByRadix = new int[37];
        // The radix tables must be filled before MAX_VALUE is parsed below
        for (int i = 2; i <= 36; ++i) {
            // For radix 10 this gives 1844674407370955161. The divide and remainder calls here run
            // while ZERO and ONE are still null.
            UInt64.limitsByRadix[i] = divide(new UInt64(-1L), new UInt64((long) i)).value;
            // For radix 10 this is 5, since 2^64 - 1 ends in 5.
            UInt64.remaindersByRadix[i] = (int) remainder(new UInt64(-1L), new UInt64((long) i)).value;
            UInt64.digitCountsByRadix[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
        UInt64.checkOverflow = false;
        // Parsed through the radix-10 parser, which needs the tables above; the resulting bits are
        // -1L.
        UInt64.MAX_VALUE = new UInt64("18446744073709551615");
        UInt64.ZERO = new UInt64(0L);
        UInt64.ONE = new UInt64(1L);
    }

    public UInt64(final long value) {
        this.value = value;
    }

    public UInt64(final int i) {
        this.value = i;
    }

    /**
     * Text starting with 0x or 0X is read as hex with one trailing uppercase L dropped, so "0xFFL"
     * gives 255. Anything else is read as decimal, with no sign allowed. Empty text, invalid
     * digits or values above 2^64 - 1 throw OverflowException.
     */
    public UInt64(final String value) {
        if (value.startsWith("0x") || value.startsWith("0X")) {
            String s = value.substring(2);
            if (s.endsWith("L")) {
                s = s.substring(0, s.length() - 1);
            }
            this.value = parse(s, 16);
        } else {
            this.value = parse(value, 10);
        }
    }

    public static boolean getCheckOverflow() {
        return UInt64.checkOverflow;
    }

    /**
     * The flag is static, so changing it affects every caller at once.
     */
    public static void setCheckOverflow(final boolean checkOverflow) {
        UInt64.checkOverflow = checkOverflow;
    }

    @Override
    public byte byteValue() {
        return (byte) this.value;
    }

    @Override
    public short shortValue() {
        return (short) this.value;
    }

    @Override
    public int intValue() {
        return (int) this.value;
    }

    @Override
    public long longValue() {
        return this.value;
    }

    /**
     * Goes through toString, so the result depends on the text PointPair.format produces for the
     * current NumberFormatInfo.
     */
    @Override
    public float floatValue() {
        return Float.parseFloat(this.toString());
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(this.toString());
    }

    public int compareValue(final UInt64 uInt64) {
        return compareUnsigned(this.value, uInt64.value);
    }

    /**
     * XOR with Long.MIN_VALUE flips the sign bit, mapping unsigned order onto signed order. -1L
     * becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so -1L compares above 0.
     */
    private static int compareUnsigned(final long n, final long n2) {
        final long n3 = n ^ Long.MIN_VALUE;
        final long n4 = n2 ^ Long.MIN_VALUE;
        if (n3 < n4) {
            return -1;
        }
        return (n3 > n4) ? 1 : 0;
    }

    /**
     * An identical reference returns true at once. Otherwise TypeUtils.areSame is consulted before
     * falling back to comparing the raw bits.
     */
    public boolean isEqualTo(final UInt64 uInt64) {
        if (this == uInt64) {
            return true;
        }
        if (TypeUtils.areSame(null, uInt64)) {
            return false;
        }
        return TypeUtils.areSame(this, uInt64) || this.value == uInt64.value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UInt64)) {
            return false;
        }
        final UInt64 uInt64 = (UInt64) o;
        return this.isEqualTo(uInt64);
    }

    /**
     * Uses the same folding of the high half onto the low half as Long.hashCode, so equal bits
     * give equal hashes.
     */
    @Override
    public int hashCode() {
        return (int) (this.value ^ (this.value >>> 32));
    }

    public int getTypeCode() {
        return 12;
    }

    /**
     * Produces a plain decimal string that does not depend on culture, unlike toString, which goes
     * through PointPair.format and the current NumberFormatInfo.
     */
    public static String toDecimalString(final UInt64 uInt64) {
        return toUnsignedDecimal(uInt64.longValue());
    }


    @Override
    public String toString() {
        return PointPair.format((String) null, this, NumberFormatInfo.getCurrentInfo());
    }

    public String format(final FormatProvider formatProvider) {
        return PointPair.format((String) null, this, NumberFormatInfo.getInstance(formatProvider));
    }

    public String format(final String s) {
        return PointPair.format(s, this, NumberFormatInfo.getCurrentInfo());
    }

    public String format(final String s, final FormatProvider formatProvider) {
        return PointPair.format(s, this, NumberFormatInfo.getInstance(formatProvider));
    }

    /**
     * Reports whether n * radix + digit would exceed 2^64 - 1. A negative n already holds 2^63 or
     * more, so any further digit overflows. Below the radix limit the step always fits. Exactly at
     * the limit, only digits up to the stored remainder fit.
     */
    private static boolean willOverflow(final long n, final int n2, final int n3) {
        if (n < 0L) {
            return true;
        }
        if (n < UInt64.limitsByRadix[n3]) {
            return false;
        }
        if (n > UInt64.limitsByRadix[n3]) {
            return true;
        }
        return n2 > UInt64.remaindersByRadix[n3];
    }

    /**
     * Accumulates digits with wrap-around arithmetic, taking the first digitCountsByRadix[n]
     * digits without an overflow check. For "18446744073709551615" the running value after 19
     * digits equals the radix-10 limit 1844674407370955161, and the last digit 5 equals the
     * remainder, so the text is accepted and returns -1L. Ending in 6 instead throws.
     */
    public static long parse(final String s, final int n) {
        long n2 = 0L;
        if (s.length() == 0) {
            throw new OverflowException("empty string");
        }
        final int n3 = UInt64.digitCountsByRadix[n] - 1;
        for (int i = 0; i < s.length(); ++i) {
            final int digitValue = digitValue(s.charAt(i), n);
            if (digitValue == -1) {
                throw new OverflowException(s);
            }
            if (i > n3 && willOverflow(n2, digitValue, n)) {
                throw new OverflowException("Too large for unsigned long: " + s);
            }
            n2 = n2 * n + digitValue;
        }
        return n2;
    }

    /**
     * ASCII fast paths cover radix 16, 10 and 8. Any character they reject, and every other radix,
     * falls through to Character.digit, which also accepts non-ASCII Unicode digits and returns -1
     * for anything that is not a digit in radix n.
     */
    private static int digitValue(final char c, final int n) {
        switch (n) {
            case 16: {
                if (c >= '0' && c <= '9') {
                    return c - '0';
                }
                if (c >= 'A' && c <= 'F') {
                    return c - 'A' + 10;
                }
                if (c >= 'a' && c <= 'f') {
                    return c - 'a' + 10;
                }
                break;
            }
            case 10: {
                if (c >= '0' && c <= '9') {
                    return c - '0';
                }
                break;
            }
            case 8: {
                if (c >= '0' && c <= '7') {
                    return c - '0';
                }
                break;
            }
        }
        return Character.digit(c, n);
    }

    /**
     * Unlike the String constructor, these parse through Int64Parser and convert the signed result
     * with PointPair.toUInt64.
     */
    public static UInt64 parse(final String s) {
        return PointPair.toUInt64(Int64Parser.parse(s));
    }

    public static UInt64 parse2(final String s, final int n) {
        return PointPair.toUInt64(Int64Parser.parse(s, n));
    }

    public static UInt64 parse(final String s, final FormatProvider formatProvider) {
        return PointPair.toUInt64(Int64Parser.parse(s, formatProvider));
    }

    public static UInt64 parse(final String s, final int n, final FormatProvider formatProvider) {
        return PointPair.toUInt64(Int64Parser.parse(s, n, formatProvider));
    }

    /**
     * Number style 7 with the current NumberFormatInfo.
     */
    public static boolean tryParse(final String s, final UInt64[] array) {
        return tryParse(s, 7, NumberFormatInfo.getCurrentInfo(), array);
    }

    /**
     * Only SystemException2 is turned into false, leaving array[0] untouched; other exceptions
     * propagate.
     */
    public static boolean tryParse(final String s, final int n, final FormatProvider formatProvider, final UInt64[] array) {
        try {
            array[0] = parse(s, n, formatProvider);
            return true;
        } catch (SystemException2 SystemException2) {
            return false;
        }
    }

    /**
     * With checkOverflow set, only MAX_VALUE fails the check. Unchecked, MAX_VALUE wraps to 0.
     */
    public static UInt64 increment(final UInt64 uInt64) {
        if (UInt64.checkOverflow && isGreater(uInt64, subtract(UInt64.MAX_VALUE, UInt64.ONE))) {
            throw new OverflowException2("Overflow: op_Increment");
        }
        return new UInt64(uInt64.value + 1L);
    }

    /**
     * With checkOverflow set, only zero fails, since increment(0) is 1. Unchecked, 0 wraps to
     * MAX_VALUE.
     */
    public static UInt64 decrement(final UInt64 uInt64) {
        if (UInt64.checkOverflow && isLess(uInt64, increment(new UInt64(0L)))) {
            throw new OverflowException2("Overflow: op_Increment");
        }
        return new UInt64(uInt64.value - 1L);
    }

    public static UInt64 bitwiseNot(final UInt64 uInt64) {
        return new UInt64(~uInt64.value);
    }

    public static UInt64 bitwiseAnd(final UInt64 uInt64, final UInt64 uInt65) {
        return new UInt64(uInt64.value & uInt65.value);
    }

    public static UInt64 bitwiseOr(final UInt64 uInt64, final UInt64 uInt65) {
        return new UInt64(uInt64.value | uInt65.value);
    }

    public static UInt64 bitwiseXor(final UInt64 uInt64, final UInt64 uInt65) {
        return new UInt64(uInt64.value ^ uInt65.value);
    }

    /**
     * The sum is formed first and wraps, so an overflow shows as a result smaller than an operand;
     * for example, MAX_VALUE + ONE gives 0. The check applies only when both operands are nonzero,
     * since adding zero cannot overflow.
     */
    public static UInt64 add(final UInt64 uInt64, final UInt64 uInt65) {
        final UInt64 uInt66 = new UInt64(uInt64.value + uInt65.value);
        if (UInt64.checkOverflow && isGreater(uInt64, UInt64.ZERO) && isGreater(uInt65, UInt64.ZERO) && (isLess(uInt66, uInt64) || isLess(uInt66, uInt65))) {
            throw new OverflowException2("Owerflow: op_Addition");
        }
        return uInt66;
    }

    /**
     * Checked mode rejects a minuend smaller than the subtrahend. Unchecked, 1 - 2 wraps to
     * MAX_VALUE.
     */
    public static UInt64 subtract(final UInt64 uInt64, final UInt64 uInt65) {
        if (UInt64.checkOverflow && isLess(uInt64, uInt65)) {
            throw new OverflowException2("Underflow: op_Subtraction");
        }
        return new UInt64(uInt64.value - uInt65.value);
    }

    /**
     * The zero shortcut also keeps the check below from dividing by zero. The product wraps, and
     * dividing it by the second operand recovers the first only when no overflow occurred. For
     * example, 2^32 * 2^32 wraps to 0, and 0 / 2^32 is not 2^32, so checked mode throws. The
     * division runs even when checkOverflow is off.
     */
    public static UInt64 multiply(final UInt64 uInt64, final UInt64 uInt65) {
        if (compareUnsigned(uInt64.value, UInt64.ZERO.value) == 0 || compareUnsigned(uInt65.value, UInt64.ZERO.value) == 0) {
            return UInt64.ZERO;
        }
        final long value = uInt64.value * uInt65.value;
        final UInt64 divide = divide(new UInt64(value), uInt65);
        if (UInt64.checkOverflow && isNotEqual(uInt64, divide)) {
            throw new OverflowException2("Owerflow: op_Multiply");
        }
        return new UInt64(value);
    }

    /**
     * A divisor of 2^63 or more, negative as a long, fits at most once, so the quotient is 0 or 1.
     * When both operands are below 2^63, plain signed division is used.
     */
    public static UInt64 divide(final UInt64 uInt64, final UInt64 uInt65) {
        if (uInt65.isEqualTo(UInt64.ZERO)) {
            throw new OverflowException2("Division by zero");
        }
        final long value = uInt64.value;
        final long value2 = uInt65.value;
        if (value2 < 0L) {
            return (compareUnsigned(value, value2) < 0) ? UInt64.ZERO : UInt64.ONE;
        }
        if (value >= 0L) {
            return new UInt64(value / value2);
        }
        // Dividend has the top bit set: divide half of it, then correct the last bit
        final long quotient = ((value >>> 1) / value2) << 1;
        // Halving and doubling can leave the quotient one short; the leftover is then still at
        // least the divisor, so one is added. For 2^64 - 1 divided by 10: 9223372036854775807 / 10
        // = 922337203685477580, doubled to 1844674407370955160, leaves 15, which is at least 10,
        // so the result is 1844674407370955161.
        final int n = (compareUnsigned(value - quotient * value2, value2) >= 0) ? 1 : 0;
        return new UInt64(quotient + n);
    }

    /**
     * Mirrors divide. A divisor of 2^63 or more is subtracted at most once. A dividend with the
     * top bit set takes the halved, doubled quotient, and the divisor is subtracted once more if
     * the leftover is still too large.
     */
    public static UInt64 remainder(final UInt64 uInt64, final UInt64 uInt65) {
        if (uInt65.isEqualTo(UInt64.ZERO)) {
            throw new OverflowException2("Division by zero");
        }
        final long value = uInt64.value;
        final long value2 = uInt65.value;
        if (value2 < 0L) {
            return (compareUnsigned(value, value2) < 0) ? new UInt64(value) : new UInt64(value - value2);
        }
        if (value >= 0L) {
            return new UInt64(value % value2);
        }
        // For 2^64 - 1 mod 10 the leftover after the doubled quotient is 15, so 10 is subtracted
        // and 5 is returned.
        final long value3 = value - ((value >>> 1) / value2 << 1) * value2;
        return new UInt64(value3 - ((compareUnsigned(value3, value2) >= 0) ? value2 : 0L));
    }

    /**
     * Logical shift, so the top bits fill with zeros. Java uses only the low six bits of n, so a
     * shift by 64 returns the value unchanged.
     */
    public static UInt64 shiftRight(final UInt64 uInt64, final int n) {
        return new UInt64(uInt64.value >>> n);
    }

    public static UInt64 shiftLeft(final UInt64 uInt64, final int n) {
        return new UInt64(uInt64.value << n);
    }

    /**
     * Raw bit equality, which is the same as unsigned equality.
     */
    public static boolean isEqual(final UInt64 uInt64, final UInt64 uInt65) {
        return uInt64.value == uInt65.value;
    }

    public static boolean isNotEqual(final UInt64 uInt64, final UInt64 uInt65) {
        return uInt64.value != uInt65.value;
    }

    /**
     * Ordering uses compareUnsigned, not signed long comparison.
     */
    public static boolean isGreater(final UInt64 uInt64, final UInt64 uInt65) {
        return compareUnsigned(uInt64.value, uInt65.value) > 0;
    }

    public static boolean isLess(final UInt64 uInt64, final UInt64 uInt65) {
        return compareUnsigned(uInt64.value, uInt65.value) < 0;
    }

    public static boolean isGreaterOrEqual(final UInt64 uInt64, final UInt64 uInt65) {
        return compareUnsigned(uInt64.value, uInt65.value) >= 0;
    }

    public static boolean isLessOrEqual(final UInt64 uInt64, final UInt64 uInt65) {
        return compareUnsigned(uInt64.value, uInt65.value) <= 0;
    }

    public static int getSize() {
        return 8;
    }

    public byte[] toBytes() {
        return ByteConverter.getBytes3(this.value);
    }

    /**
     * Reads eight bytes from offset 0 in ByteConverter.readInt64's byte order.
     */
    public static UInt64 fromBytes(final byte[] array) {
        return new UInt64(ByteConverter.readInt64(array, 0));
    }

    // Adds the low 63 bits onto the digits of 2^63 to print the unsigned value
    private static String toUnsignedDecimal(final long n) {
        // n2 keeps the low 63 bits. If nothing was dropped, the value is below 2^63 and prints as
        // an ordinary long.
        final long n2 = n & Long.MAX_VALUE;
        if (n == n2) {
            return String.valueOf(n2);
        }
        // The text of Long.MIN_VALUE supplies the digits of 2^63. Replacing its minus sign with
        // '0' leaves a spare leading slot for a final carry.
        final char[] charArray = "-9223372036854775808".toCharArray();
        charArray[0] = '0';
        int i = charArray.length - 1;
        long n3 = n2;
        // Runs while digits of n3 remain or a carry has pushed a slot above '9'. Each digit is
        // added right to left, and a carry adds one to the slot on the left.
        while (i != 0 && (n3 != 0L || charArray[i] > '9')) {
            if ((charArray[i] += (char) (n3 % 10L)) > '9') {
                final char[] array = charArray;
                final int n4 = i;
                array[n4] -= 10;
                final char[] array2 = charArray;
                final int n5 = i - 1;
                ++array2[n5];
            }
            n3 /= 10L;
            --i;
        }
        // '1' is character 49, so the leading slot is kept only when the carry reached it;
        // otherwise n6 is 1 and the leading '0' is skipped. For -1L, 9223372036854775808 +
        // 9223372036854775807 gives 18446744073709551615 with all 20 characters kept. For
        // Long.MIN_VALUE nothing is added and 9223372036854775808 is returned.
        final int n6 = 49 - charArray[0];
        return new String(charArray, n6, charArray.length - n6);
    }

    @Override
    public int compareTo(final Object o) {
        // An argument that is not a UInt64 fails the cast with ClassCastException.
        return this.compareValue((UInt64) o);
    }
}
