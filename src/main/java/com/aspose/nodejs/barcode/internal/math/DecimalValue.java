package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.DivideByZeroException;
import com.aspose.nodejs.barcode.internal.exception.InvalidCastException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

@ApiAnnotation
public class DecimalValue extends AnnotatedBase implements Convertible, Formattable, Comparable {
    public static final DecimalValue MIN_VALUE = new DecimalValue("-79228162514264337593543950335", true);

    public static final DecimalValue MAX_VALUE = new DecimalValue("79228162514264337593543950335", true);

    public static final DecimalValue MINUS_ONE = fromIntWithFlag(-1, true);

    public static final DecimalValue ONE = fromIntWithFlag(1, true);

    public static final DecimalValue ZERO = fromIntWithFlag(0, true);

    private static DecimalValue maxDividedByTen = dividedBy(MAX_VALUE, fromInt(10));

    private static final int MAX_SCALE = 28;

    private static final int SCALE_LIMIT = 29;

    // sign bit of the flags word
    private static final int SIGN_BIT = 1 << 31;

    private static final int PRECISION_16 = 16;

    // bits of the flags word that must be zero
    private static final long BIT_MASK = 0x7F00FFFF;

    private static final int FLOAT_PRECISION = 7;

    private static final int DOUBLE_PRECISION = 15;

    private static final int SMALL_SCALE = 3;

    private static final int SCALE_WIDTH = 3;

    private static final int MIDPOINT_SCALE = 5;

    private static final int ROUND_SCALE = 5;

    private static final int INT_DIGITS = 10;

    private static final int DIGITS_10 = 10;

    private static final int INT64_DIGITS = 19;

    private static final int UINT64_DIGITS = 20;
    
    private BigDecimal value;

    private final boolean readOnly;

    private DecimalValue(BigDecimal value, boolean readOnly) {
        this.value = value;
        this.readOnly = readOnly;
    }

    private DecimalValue(String value, boolean readOnly) {
        this(new BigDecimal(value), readOnly);
    }

    public DecimalValue() {
        this(BigDecimal.ZERO, false);
    }

    public DecimalValue(BigDecimal value) {
        if (value.compareTo(MAX_VALUE.value) > 0 || value.compareTo(MIN_VALUE.value) < 0) {
            throw new OverflowException();
        }
        this.value = value;
        this.readOnly = false;
    }

    public DecimalValue(int lo, int mid, int hi, boolean isNegative, byte scale) {
        if (scale > MAX_SCALE) {
            throw new ArgumentOutOfRangeException("scale", "Scale out of range");
        }

        byte[] data = new byte[12];
        byte[] loBytes = ByteConverter.getBytes2(lo);
        byte[] midBytes = ByteConverter.getBytes2(mid);
        byte[] hiBytes = ByteConverter.getBytes2(hi);

        data[11] = loBytes[0];
        data[10] = loBytes[1];
        data[9] = loBytes[2];
        data[8] = loBytes[3];

        data[7] = midBytes[0];
        data[6] = midBytes[1];
        data[5] = midBytes[2];
        data[4] = midBytes[3];

        data[3] = hiBytes[0];
        data[2] = hiBytes[1];
        data[1] = hiBytes[2];
        data[0] = hiBytes[3];

        BigInteger unscaledValue = new BigInteger(isNegative ? -1 : 1, data);
        this.value = new BigDecimal(unscaledValue, scale);
        this.readOnly = false;
    }

    public DecimalValue(String value) {
        this(value, false);
    }

    public static DecimalValue fromInt(int value) {
        return fromIntWithFlag(value, false);
    }

    private static DecimalValue fromIntWithFlag(int value, boolean readOnly) {
        BigDecimal tmpDec = new BigDecimal(value);
        if (tmpDec.scale() > INT_DIGITS) {
            tmpDec = tmpDec.setScale(INT_DIGITS, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalValue(tmpDec, readOnly);
    }

    public static DecimalValue fromInt64(long value) {
        long value1 = value;
        value1 &= 0xFFFFFFFF;
        BigDecimal tmpDec = new BigDecimal(value1);
        if (tmpDec.scale() > INT_DIGITS) {
            tmpDec = tmpDec.setScale(INT_DIGITS, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalValue(tmpDec);
    }


    public static DecimalValue fromInt64Scale19(long value) {
        BigDecimal tmpDec = new BigDecimal(value);

        if (tmpDec.scale() > INT64_DIGITS) {
            tmpDec = tmpDec.setScale(INT64_DIGITS, BigDecimal.ROUND_HALF_UP);
        }

        return new DecimalValue(tmpDec);
    }

    public static DecimalValue fromInt64Scale20(long value) {
        long value1 = value;
        value1 &= 0xFFFFFFFFFFFFFFFFL;
        BigDecimal tmpDec = new BigDecimal(new BigInteger(Long.toUnsignedString(value1)));
        if (tmpDec.scale() > UINT64_DIGITS) {
            tmpDec = tmpDec.setScale(UINT64_DIGITS, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalValue(tmpDec);
    }

    public static DecimalValue fromFloat(float value) {

        if (value >= Float.MAX_VALUE || value < -Float.MAX_VALUE || Float.isNaN(value) || FloatComparer.isPositiveInfinity(value) ||
                FloatComparer.isNegativeInfinity(value)) throw new OverflowException(StringUtil.format(
                "Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{Float.valueOf(value)}));

        BigDecimal fBd = new BigDecimal(value);

        if (fBd.scale() > digitCount(fBd)) {
            if (digitCount(fBd) > FLOAT_PRECISION) {
                fBd = fBd.setScale(FLOAT_PRECISION - (digitCount(fBd) - fBd.scale()), BigDecimal.ROUND_HALF_UP);
                if (fBd.scale() > MAX_SCALE) {
                    fBd = fBd.setScale(MAX_SCALE, BigDecimal.ROUND_HALF_UP);
                }
            }
        } else if (digitCount(fBd) > FLOAT_PRECISION) {
            fBd = fBd.setScale(FLOAT_PRECISION - (digitCount(fBd) - fBd.scale()), BigDecimal.ROUND_HALF_UP);
        }

        DecimalValue tmp = new DecimalValue(fBd);


        return normalize(tmp);
    }

    public static DecimalValue fromDouble(double value) {

        if (Double.isNaN(value) || DoubleHelper.isPositiveInfinity(value) ||
                DoubleHelper.isNegativeInfinity(value) || value > Double.MAX_VALUE || value < -Double.MAX_VALUE) throw new OverflowException(
                StringUtil.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{Double.valueOf(value)}));

        BigDecimal fBd = new BigDecimal(value);

        if (fBd.scale() > digitCount(fBd)) {
            if (digitCount(fBd) > PRECISION_16 + 13) {
                fBd = fBd.setScale(DOUBLE_PRECISION - (digitCount(fBd) - fBd.scale()), BigDecimal.ROUND_HALF_UP);
                if (fBd.scale() > MAX_SCALE) {
                    fBd = fBd.setScale(MAX_SCALE, BigDecimal.ROUND_HALF_UP);
                }
            }
        } else if (digitCount(fBd) > DOUBLE_PRECISION) {
            fBd =
                    fBd.setScale(DOUBLE_PRECISION - (digitCount(fBd) - fBd.scale()), BigDecimal.ROUND_HALF_UP);
        }

        if (fBd.compareTo(MAX_VALUE.value) > 0 || fBd.compareTo(MIN_VALUE.value) < 0) {
            throw new OverflowException();
        }

        return normalize(new DecimalValue(fBd));
    }

    private static int digitCount(BigDecimal value) {
        BigInteger tmpBi = value.unscaledValue();
        final boolean isNegative = tmpBi.signum() == -1;
        int digits =
                tmpBi.toString().length() - (isNegative ? 1 : 0);
        return digits;
    }

    public DecimalValue(int[] bits)  {
        if (bits == null) {
            throw new ArgumentNullException("Bits is a null reference");
        }
        
        if (1 * (ArrayUtils.getLength(bits, 0)) != 4) {
            throw new ArgumentException("bits does not contain four values");
        }

        byte[] data = new byte[12];
        byte[] hiBytes = ByteConverter.getBytes2(bits[3]);

        boolean flag = (hiBytes[3] >>> 31) != 0;
        byte scale = hiBytes[2];
        if (scale > MAX_SCALE || (bits[3] & BIT_MASK) != 0) {
            throw new ArgumentException("Invalid bits[3]");
        }

        byte[] loBytes = ByteConverter.getBytes2(bits[0]);
        byte[] midBytes = ByteConverter.getBytes2(bits[1]);
        byte[] hiBytes1 = ByteConverter.getBytes2(bits[2]);

        data[11] = loBytes[0];
        data[10] = loBytes[1];
        data[9] = loBytes[2];
        data[8] = loBytes[3];

        data[7] = midBytes[0];
        data[6] = midBytes[1];
        data[5] = midBytes[2];
        data[4] = midBytes[3];

        data[3] = hiBytes1[0];
        data[2] = hiBytes1[1];
        data[1] = hiBytes1[2];
        data[0] = hiBytes1[3];

        BigInteger tmp = new BigInteger(flag ? -1 * 1 : 1, data);
        this.value = new BigDecimal(tmp, scale);
        this.readOnly = false;
    }

    public static DecimalValue fromInt64TenThousandths(long value) {
        DecimalValue return_scale_value = fromInt64Scale19(value);
        DecimalValue ten_thousand = fromInt(10000);
        return dividedBy(return_scale_value, ten_thousand);
    }

    public static int[] toBits(DecimalValue decimalValue) {
        byte[] p = new byte[4];
        byte[] tempbits = new byte[12];
        int lParam = 0;
        boolean flag = false;
        DecimalValue decvalue = decimalValue;

        if (isLess(decimalValue, ZERO)) {
            decvalue = negate(decimalValue);
            flag = true;
        }

        int scale = decvalue.value.scale();
        BigDecimal tmp1 = decvalue.value;

        if (scale < 0) {
            tmp1 = tmp1.setScale(0);
            scale = 0;
        }

        byte[] unscaledBytes = tmp1.unscaledValue().toByteArray();

        // right-align the big-endian magnitude bytes in the 12-byte buffer
        int source = unscaledBytes.length - 1;
        for (int target = tempbits.length - 1; target >= 0; target--) {
            tempbits[target] = unscaledBytes[source--];
            if (source < 0) {
                break;
            }
        }

        int ptrTemp = 0;

        if (scale > 0) {
            p[ptrTemp + 1] = (byte) scale;
        }

        if (flag) {
            p[ptrTemp] = (byte) (255 & 0x80);
        }

        int[] dec = new int[4];
        byte[] tmp_byte = new byte[4];
        byte[] tmp_byte2 = new byte[4];
        byte[] tmp_byte3 = new byte[4];
        tmp_byte[3] = tempbits[11];
        tmp_byte[2] = tempbits[10];
        tmp_byte[1] = tempbits[9];
        tmp_byte[0] = tempbits[8];


        tmp_byte2[3] = tempbits[7];
        tmp_byte2[2] = tempbits[6];
        tmp_byte2[1] = tempbits[5];
        tmp_byte2[0] = tempbits[4];


        tmp_byte3[3] = tempbits[3];
        tmp_byte3[2] = tempbits[2];
        tmp_byte3[1] = tempbits[1];
        tmp_byte3[0] = tempbits[0];

        dec[0] = BinaryConverter.readInt32(tmp_byte, 0, false);

        dec[1] = BinaryConverter.readInt32(tmp_byte2, 0, false);

        dec[2] = BinaryConverter.readInt32(tmp_byte3, 0, false);

        dec[3] = BinaryConverter.readInt32(p, 0, false);
        return dec;
    }

    public static DecimalValue normalize(DecimalValue value) {

        DecimalValue decValue = value;
        BigDecimal tmpdec = decValue.value;
        String buf = tmpdec.toPlainString();
        String tmp = ".";
        while (buf.endsWith("0") && buf.indexOf(tmp) != -1) {
            tmpdec = tmpdec.setScale(tmpdec.scale() - 1);
            buf = tmpdec.toPlainString();

        }
        return new DecimalValue(tmpdec);
    }

    public boolean isZero() {
        return this.isEqualTo(ZERO);
    }

    public static DecimalValue negate(DecimalValue value) {

        return new DecimalValue(value.value.negate());
    }

    public static DecimalValue add(DecimalValue value1, DecimalValue value2) {

        if (value1 != null && value2 != null)
            return fromBigDecimal(value1.value.add(value2.value));
        else return null;
    }

    public static DecimalValue subtract(DecimalValue value1, DecimalValue value2) {

        if (value1 != null && value2 != null) {
            BigDecimal ret = value1.value.subtract(value2.value);
            return fromBigDecimal(ret);
        } else return null;
    }

    @Override
    public int hashCode() {
        return this.value.signum() == 0 ? 0 : this.value.stripTrailingZeros().hashCode();
    }

    public static DecimalValue plus(DecimalValue value1, DecimalValue value2) {
        return add(value1, value2);
    }

    public static DecimalValue preDecrement(DecimalValue value) {
        if (value.readOnly) throw new InvalidOperationException("Cannot modify read-only value");

        value.value = fromBigDecimal(value.value.subtract(BigDecimal.ONE)).value;
        return value.copy();
    }

    public static DecimalValue postDecrement(DecimalValue value) {
        if (value.readOnly) throw new InvalidOperationException("Cannot modify read-only value");

        DecimalValue return_value = value.copy();
        value.value = fromBigDecimal(value.value.subtract(BigDecimal.ONE)).value;
        return return_value;
    }

    public static DecimalValue preIncrement(DecimalValue value) {
        if (value.readOnly) throw new InvalidOperationException("Cannot modify read-only value");
        value.value = fromBigDecimal(value.value.add(BigDecimal.ONE)).value;
        return value.copy();
    }

    public static DecimalValue postIncrement(DecimalValue value) {
        if (value.readOnly) throw new InvalidOperationException("Cannot modify read-only value");

        DecimalValue return_value = value.copy();
        value.value = fromBigDecimal(value.value.add(BigDecimal.ONE)).value;
        return return_value;
    }

    public static DecimalValue minus(DecimalValue value1, DecimalValue value2) {

        return subtract(value1, value2);
    }

    public static DecimalValue unaryMinus(DecimalValue value) {

        return negate(value);
    }

    public static DecimalValue unaryPlus(DecimalValue value) {
        return value;
    }

    public static DecimalValue abs(DecimalValue value) {
        return new DecimalValue(value.value.abs());
    }

    public static DecimalValue times(DecimalValue value1, DecimalValue value2) {
        return multiply(value1, value2);
    }

    public static DecimalValue dividedBy(DecimalValue value1, DecimalValue value2) {
        return divide(value1, value2);
    }

    public static DecimalValue modulo(DecimalValue value1, DecimalValue value2) {
        return remainder(value1, value2);
    }

    private static long toInt64Wrapped(DecimalValue value) {
        return value.value.longValue();
    }

    private static long toInt64Unchecked(DecimalValue value) {
        return value.value.longValue();
    }

    public static short toByteMaskedAsShort(DecimalValue value) {
        return (short) (toInt64Wrapped(value) & 0x000FF);
    }

    @Internal
    public static byte toByteWrapped(DecimalValue value) {
        return (byte) (toInt64Unchecked(value));
    }

    public static char toChar(DecimalValue input_value) {
        if (isGreater(input_value, fromInt(0xFFFF)) || isLess(input_value, DecimalValue.fromInt64Scale19(0))) {
            throw new OverflowException("Value was either too large or too small for an Char.");
        }
        return (char) (toInt64Wrapped(input_value));

    }

    public static short toShortWrapped(DecimalValue value) {

        return (short) (toInt64Unchecked(value));
    }


    @Internal(enabled = false)
    public static int toUInt16(DecimalValue value) {

        return (int) (toInt64Wrapped(value) & 0x0000FFFF);
    }

    public static int toInt32Wrapped(DecimalValue value) {
        return (int) (toInt64Unchecked(value));
    }

    @Internal(enabled = false)
    public static long toUInt32(DecimalValue value) {

        return toInt64Wrapped(value) & 0xFFFFFFFFL;

    }

    public static long toInt64(DecimalValue value) {
        if (isGreater(value, DecimalValue.fromInt64Scale19(Long.MAX_VALUE))) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        if (isLess(value, DecimalValue.fromInt64Scale19(Long.MIN_VALUE))) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return toInt64Unchecked(value);

    }

    @Internal(enabled = false)
    public static long toUInt64(DecimalValue value) {

        return toInt64Wrapped(value) & 0xFFFFFFFFFFFFFFFFL;

    }
    
    public static float toFloat(DecimalValue value) {
        return value.value.floatValue();
    }

    public static double toDouble(DecimalValue value) {
        return value.value.doubleValue();
    }

    public static DecimalValue fromUByte(byte value) {

        return fromInt(value & 0x0FF);

    }

    @Internal
    public static DecimalValue fromSByte(byte value) {

        return fromInt((int) value);

    }

    public static DecimalValue fromInt16(short value) {

        return fromInt((int) value);

    }

    @Internal
    public static DecimalValue fromUInt16(int value) {
        return fromInt(value & 0x0000FFFF);

    }

    public static DecimalValue fromChar(char value) {

        return fromInt((int) value);

    }

    public static DecimalValue fromInt32(int value) {

        return fromInt(value);

    }

    @Internal
    public static DecimalValue fromLong(long value) {

        return fromInt64(value);

    }

    public static DecimalValue fromInt64Scaled19(long value) {

        return fromInt64Scale19(value);

    }

    @Internal
    public static DecimalValue fromUInt64(long value) {

        return fromInt64Scale20(value);

    }

    public static DecimalValue fromSingle(float value) {

        return fromFloat(value);

    }

    public static DecimalValue fromReal64(double value) {

        return fromDouble(value);

    }

    public static boolean notEquals(DecimalValue value1, DecimalValue value2) {
        return !areEqual(value1, value2);
    }

    public static boolean areEqual(DecimalValue value1, DecimalValue value2) {
        return value1 != null && value2 != null && isEqual(value1, value2);
    }

    public static boolean isGreater(DecimalValue value1, DecimalValue value2) {
        return value1 != null && value2 != null && compare(value1, value2) > 0;
    }

    public static boolean isGreaterOrEqual(DecimalValue value1, DecimalValue value2) {
        return value1 != null && value2 != null && compare(value1, value2) >= 0;
    }


    public static boolean isLess(DecimalValue value1, DecimalValue value2) {
        return value1 != null && value2 != null && compare(value1, value2) < 0;
    }


    public static boolean isLessOrEqual(DecimalValue value1, DecimalValue value2) {
        return value1 != null && value2 != null && compare(value1, value2) <= 0;
    }

    // equal when the values compare equal or their bits match
    public static boolean isEqual(DecimalValue value1, DecimalValue value2) {
        return compare(value1, value2) == 0 || bitsEqual(value1, value2);
    }


    private static boolean bitsEqual(DecimalValue value1, DecimalValue value2) {

        int[] a1 = toBits(value1);
        int[] a2 = toBits(value2);

        return a1[0] == a2[0] &&
                a1[1] == a2[1] &&
                a1[2] == a2[2] &&
                a1[3] == a2[3];
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DecimalValue) {
            DecimalValue d = (DecimalValue) obj;
            return isEqual(d, this);
        } else if (obj instanceof Integer) {
            DecimalValue d = fromInt(ObjectConverter.toInt32(obj));
            return isEqualTo(d);
        } else if (obj instanceof Long) {
            DecimalValue d = fromInt64Scale19(ObjectConverter.toInt64(obj));
            return isEqualTo(d);
        } else if (obj instanceof Double) {
            DecimalValue d = fromDouble(ObjectConverter.toDouble(obj));
            return isEqualTo(d);
        } else {
            return false;
        }
    }

    public static DecimalValue floor(DecimalValue value) {

        return round(value, 0, (short) 3);
    }

    public static DecimalValue truncate(DecimalValue value) {
        if (isGreaterOrEqual(value, DecimalValue.ZERO)) {
            return floor(value);
        } else {
            value = DecimalValue.negate(value);
            value = floor(value);
            return DecimalValue.negate(value);
        }
    }

    public static DecimalValue round(DecimalValue a, int decimals, short mode) {
        if (decimals < 0) {
            throw new ArgumentOutOfRangeException("decimals");
        }
        if (decimals > MAX_SCALE) {
            throw new ArgumentOutOfRangeException("decimals");

        }
        RoundingMode rMode = RoundingMode.FLOOR;
        switch (mode) {
            case 0:
                rMode = RoundingMode.HALF_EVEN;
                break;
            case 1:
                rMode = RoundingMode.HALF_UP;
                break;
            case 2:
                rMode = RoundingMode.DOWN;
                break;
            case 3:
                rMode = RoundingMode.FLOOR;
                break;
            case 4:
                rMode = RoundingMode.CEILING;
                break;
            default:
                throw new ArgumentException(StringUtil.concatAll(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }

        DecimalValue result = new DecimalValue();
        result.value = a.value.setScale(decimals, rMode).stripTrailingZeros();
        if (result.value.scale() < 0) {
            result.value = result.value.setScale(0);
        }

        return result;
    }

    public static DecimalValue roundByMode(DecimalValue value, short mode) {
        return round(value, 0, mode);
    }

    public static DecimalValue roundToInteger(DecimalValue value) {
        return roundToDecimals(value, 0);
    }

    public static DecimalValue roundToDecimals(DecimalValue a, int decimals) {
        return round(a, decimals, (short) 0);
    }

    public static DecimalValue multiply(DecimalValue value1, DecimalValue value2) {
        if (value1 == null || value2 == null) {
            return null;
        }

        if (value1.isZero() || value2.isZero()) {
            return ZERO.copy();
        }
        BigDecimal dec = value1.value.multiply(value2.value).stripTrailingZeros();
        if (dec.scale() < 0) {
            dec = dec.setScale(0, BigDecimal.ROUND_HALF_UP);

        }
        return fromBigDecimal(dec);
    }

    public static DecimalValue divide(DecimalValue value1, DecimalValue value2) {
        if (value1 == null || value2 == null) {
            return null;
        }

        if (value2.isZero()) {
            throw new DivideByZeroException();
        }

        if (value1.isZero()) {
            return ZERO.copy();
        }

        BigDecimal dec = value1.value.divide(value2.value, MAX_SCALE, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();

        if (dec.scale() < 0) {
            dec = dec.setScale(0, BigDecimal.ROUND_HALF_UP);
        }
        return fromBigDecimal(dec);
    }

    public static DecimalValue remainder(DecimalValue value1, DecimalValue value2) {
        if (value1 == null || value2 == null) {
            return null;
        }

        if (value2.isZero()) {
            throw new DivideByZeroException();
        }

        if (value1.isZero()) {
            return ZERO.copy();
        }

        return fromBigDecimal(value1.value.remainder(value2.value));
    }

    public static int compare(DecimalValue value1, DecimalValue value2) {
        return value1.value.compareTo(value2.value);
    }

    public int compareWith(DecimalValue value) {
        return compare(this, value);
    }
    public boolean isEqualTo(DecimalValue value) {
        return isEqual(value, this);
    }

    public static DecimalValue toDecimalValue(DecimalValue d) {
        return MathHelper.ceiling(d);
    }

    public static DecimalValue parse(String s) {
        return parseWithStyleAndProvider(s, 111, null);
    }

    public static DecimalValue parseWithStyle(String s, int style) {
        return parseWithStyleAndProvider(s, style, null);
    }

    public static DecimalValue parseWithProvider(String s, FormatProvider provider) {
        return parseWithStyleAndProvider(s, 111, provider);
    }

    public static DecimalValue parseWithStyleAndProvider(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        if ((style & 0x00000200) != 0) {
            throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier", "style");
        }
        DecimalValue[] d = new DecimalValue[] {null};

        DecimalValue.parseInternal(s, style, provider, d, true);
        return d[0];
    }

    public static boolean tryParse(String s, DecimalValue[] dec) {
        if (s == null) {
            dec[0] = DecimalValue.ZERO;
            return false;
        }

        try {
            return DecimalValue.parseInternal(s, 111, null, dec, false);
        } catch (Exception ex) {
            dec[0] = DecimalValue.ZERO;
            return false;
        }
    }

    public static boolean tryParseWithStyle(String s, int style, FormatProvider provider, DecimalValue[] dec) {

        if (s == null || (style & 0x00000200) != 0) {
            dec[0] = DecimalValue.ZERO;
            return false;
        }

        try {
            return DecimalValue.parseInternal(s, style, provider, dec, false);
        } catch (Exception ex) {
            dec[0] = DecimalValue.ZERO;
            return false;
        }
    }

    static boolean parseInternal(String value, int style, FormatProvider provider, DecimalValue[] result_value, boolean throwException) {
        NumberFormatInfo nf = null;
        if (provider == null) {
            nf = NumberFormatInfo.createMutable();
        } else {
            nf = NumberFormatInfo.getInstance(provider);
        }

        if (StringUtil.containsString(value, "\u0000")) {
            value = StringUtil.replaceText(value, "\u0000", "");
        }

        String value1 = StringUtil.trim(value);

        // need to try number parsing with different numeric styles
        switch (style) {
            case 111:
                if (value1.startsWith("(") && value1.endsWith(")")) {
                    value1 = StringUtil.substring(value1, 1, value1.length() - 2);
                    value1 = StringUtil.trim(value1);
                    value1 = nf.getNegativeSign() + value1;
                }
                if (StringUtil.indexOfString(value1, nf.getNumberGroupSeparator()) != -1 && !nf.getNumberGroupSeparator().equals(nf.getNumberDecimalSeparator())) {
                    value1 = StringUtil.replaceText(value1, nf.getNumberGroupSeparator(), "");
                }
                break;

            case 383:
                if (StringUtil.indexOfString(value1, nf.getCurrencySymbol()) != -1) {
                    value1 = StringUtil.replaceText(value1, nf.getCurrencySymbol(), "");
                    value1 = StringUtil.trim(value1);
                }
                if (value1.startsWith("(") && value1.endsWith(")")) {
                    value1 = StringUtil.substring(value1, 1, value1.length() - 2);
                    value1 = StringUtil.trim(value1);
                    value1 = nf.getNegativeSign() + value1;
                }
                if (StringUtil.indexOfString(value1, nf.getNumberGroupSeparator()) != -1) {
                    value1 = StringUtil.replaceText(value1, nf.getNumberGroupSeparator(), "");
                }
                break;

            case 7:
            case 167:
                if (StringUtil.indexOfString(value1, nf.getNumberGroupSeparator()) != -1) {
                    value1 = StringUtil.replaceText(value1, nf.getNumberGroupSeparator(), "");
                }
                break;
        }

        try {
            if ((style & 0x20) == 0) {
                String sep = null;
                if ((style & 0x0100) != 0) {
                    sep = nf.getCurrencyDecimalSeparator();
                } else {
                    sep = nf.getNumberDecimalSeparator();
                }
                if (StringUtil.containsString(value1, sep)) {
                    throw new InvalidFormatException();
                }
            } else {
                String sep = null;
                if ((style & 0x0100) != 0) {
                    sep = nf.getCurrencyDecimalSeparator();
                } else {
                    sep = nf.getNumberDecimalSeparator();
                }
                if (StringUtil.indexOfString(value1, sep) != -1) {
                    value1 = StringUtil.replaceText(value1, sep, ".");
                }
            }

            BigDecimal dec = new BigDecimal(value1);
            if (dec.compareTo(MAX_VALUE.value) > 0 ||
                dec.compareTo(MIN_VALUE.value) < 0) {
                throw new OverflowException();
            }


            result_value[0] = fromBigDecimal(dec);


            return true;
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }


    }

    public int getPrecision() {
        return DOUBLE_PRECISION;
    }

    public static byte toUnsignedByte(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt(Byte.MAX_VALUE * 2 + 1)) || isLess(decValue, ZERO)) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        decValue = truncate(decValue);
        return (byte) (decValue.value.byteValue() & 0x000FF);

    }

    public static byte toSignedByte(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt(Byte.MAX_VALUE)) || isLess(decValue, fromInt(Byte.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        decValue = truncate(decValue);
        return decValue.value.byteValue();
    }

    public static double toDoubleRaw(DecimalValue value) {
        return value.value.doubleValue();
    }

    public static short toInt16Checked(DecimalValue value) {

        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt(Short.MAX_VALUE)) || isLess(decValue, fromInt(Short.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        decValue = truncate(decValue);
        return decValue.value.shortValue();
    }

    public static int toUInt16Checked(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt(UInt16Utils.MAX_VALUE)) || isLess(decValue, fromInt(0))) {
            throw new OverflowException("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
        }
        decValue = truncate(decValue);
        return (decValue.value.shortValue() & 0xFFFF);
    }

    public static int toInt32Checked(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt(Integer.MAX_VALUE)) || isLess(decValue, fromInt(Integer.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        decValue = truncate(decValue);
        return decValue.value.intValue();
    }

    public static long toUInt32Checked(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt64(UInt32Utils.MAX_VALUE)) || isLess(decValue, fromInt64(0L))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        decValue = truncate(decValue);
        return (decValue.value.intValue() & 0xFFFFFFFFL);
    }

    public static long toInt64Checked(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, fromInt64Scale19(Long.MAX_VALUE)) || isLess(decValue, fromInt64Scale19(Long.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        decValue = truncate(decValue);
        return decValue.value.longValue();
    }

    public static long toUInt64Checked(DecimalValue value) {
        DecimalValue decValue = value;
        if (isGreater(decValue, new DecimalValue("18446744073709551615")) || isLess(decValue, fromInt64Scale20(0))) {
            throw new OverflowException("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");
        }
        decValue = truncate(decValue);
        return decValue.value.longValue();
    }

    public static long toInt64Scaled(DecimalValue value) {
        DecimalValue scaled = times(value, fromInt(10000));
        return scaled.value.longValue();

    }

    public static float toSingle(DecimalValue value) {
        return ObjectConverter.toSingle(value);
    }

    public Object convertTo(TypeBase targetType, FormatProvider provider) {
        if (null == targetType) {
            throw new ArgumentNullException("targetType");
        }

        throw new NotImplementedException();
    }

    public boolean toBoolean(FormatProvider provider) {
        return ObjectConverter.toBoolean(this);
    }

    public byte toByte(FormatProvider provider) {
        return ObjectConverter.toByte(this);
    }
    

    public char toChar(FormatProvider provider) {
        throw new InvalidCastException();
    }

    public DateTime toDateTime(FormatProvider provider) {
        throw new InvalidCastException();
    }

    public DecimalValue toDecimal(FormatProvider provider) {
        return this;
    }

    public BigDecimal toBigDecimal(FormatProvider provider) {
        return value.multiply(BigDecimal.ONE);
    }

    public double toDouble(FormatProvider provider) {
        return ObjectConverter.toDouble(this);
    }

    public short toInt16(FormatProvider provider) {
        return ObjectConverter.toInt16(this);
    }

    public int toInt32(FormatProvider provider) {
        return ObjectConverter.toInt32(this);
    }

    public long toInt64(FormatProvider provider) {
        return ObjectConverter.toInt64(this);
    }

    public byte toSByte(FormatProvider provider) {
        return ObjectConverter.toSByte(this);
    }

    public float toSingle(FormatProvider provider) {
        return ObjectConverter.toSingle(this);
    }

    public int toUInt16(FormatProvider provider) {
        return ObjectConverter.toUInt16(this);
    }

    public long toUInt32(FormatProvider provider) {
        return ObjectConverter.toUInt32(this);
    }

    public long toUInt64(FormatProvider provider) {
        return ObjectConverter.toUInt64(this);
    }

    public String format(String format, FormatProvider provider) {
        return PointPair.format(format, this, provider);
    }

    @Override
    public String toString() {
        return this.format("G", (FormatProvider) null);
    }

    public String formatWith(String format) {
        return this.format(format, (FormatProvider) null);
    }

    public String toStringValue(FormatProvider provider) {
        return this.format("G", provider);
    }

    public void copyValueTo(DecimalValue other) {
        if (other.readOnly) {
            throw new InvalidOperationException("Cannot clone into read-only value");
        }

        other.value = this.value;
    }


    public DecimalValue copy() {
        DecimalValue clone = new DecimalValue();
        clone.value = this.value;
        return clone;
    }


    @Override
    public Object clone() {
        return copy();
    }

    public static DecimalValue fromBigDecimal(BigDecimal value) {
        if (value == null) {
            return new DecimalValue();
        }
        if (digitCount(value) > 0 && digitCount(value) != value.scale() && digitCount(value) > SCALE_LIMIT && value.scale() >= digitCount(value) - SCALE_LIMIT) {
            value = value.setScale(SCALE_LIMIT - (digitCount(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
        }
        if (value.scale() > MAX_SCALE) {
            value = value.setScale(MAX_SCALE, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalValue(value);
    }

    public static BigDecimal unwrap(DecimalValue value) {
        return value == null ? null : value.value;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object area) {
        copyValueTo((DecimalValue)area);
    }

    @Override
    public int compareTo(Object obj) {
        return compareWith((DecimalValue) obj);
    }
    
}
