package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidCastException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ObjectConverter {
	private enum TypeKind {
		BooleanClass(Boolean.class), CharClass(Character.class), ByteClass(Byte.class), ShortClass(Short.class),
		IntClass(Integer.class), LongClass(Long.class), FloatClass(Float.class), DoubleClass(Double.class),
		DecimalClass(DecimalValue.class), StringClass(String.class), DateTimeClass(DateTime.class),
		ObjectClass(Object.class);

		private final Class<?> clrType;

		TypeKind(Class<?> clrType) {
			this.clrType = clrType;
		}
	}

	private static TypeKind typeKindOf(Object o) {
		for (TypeKind val : TypeKind.values()) {
			if (val.clrType.equals(o.getClass())) {
				return val;
			}
		}
		return TypeKind.ObjectClass;
	}

	private static void throwNotSupported() {
		throw new NotImplementedException();
	}

	public static boolean toBoolean(Object value, FormatProvider provider) {
		if (value == null) {
			return false;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toBoolean((Boolean) value);
		case CharClass:
			return toBoolean((Character) value);
		case ByteClass:
			return toBoolean((Byte) value);
		case ShortClass:
			return toBoolean((Short) value);
		case IntClass:
			return toBoolean((Integer) value);
		case LongClass:
			return toBoolean((Long) value);
		case FloatClass:
			return toBoolean((Float) value);
		case DoubleClass:
			return toBoolean((Double) value);
		case DecimalClass:
			return toBoolean((DecimalValue) value);
		case DateTimeClass:
			return toBoolean((DateTime) value);
		case StringClass:
			return toBoolean((String) value, provider);
		default:
			return ((Convertible) value).toBoolean(provider);
		}
	}

	public static boolean toBoolean(Boolean value) {
		return (boolean) value;
	}

	public static boolean toBoolean(Byte value) {
		return value != 0;
	}

	public static boolean toBoolean(Character value) {
		throw new InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
	}

	public static boolean toBoolean(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
	}

	public static boolean toBoolean(Short value) {
		return value != 0;
	}

	public static boolean toBoolean(Integer value) {
		return value != 0;
	}

	public static boolean toBoolean(Long value) {
		return value != 0;
	}

	public static boolean toBoolean(String value) {
		if (value == null) {
			return false;
		}

		return BooleanHelper.parse(value);
	}

	public static boolean toBoolean(Float value) {
		return value != 0;
	}

	public static boolean toBoolean(Double value) {
		return value != 0;
	}

	public static boolean toBoolean(DecimalValue value) {
		return !DecimalValue.isEqual(value, DecimalValue.ZERO);
	}

	public static boolean toBoolean(Object value) {
		return toBoolean(value, CultureInfo.current());
	}

	public static boolean toBoolean(String value, FormatProvider provider) {
		if (value == null) {
			return false;
		}

		return BooleanHelper.parse(value);
	}

	public static char toChar(Object value, FormatProvider provider) {
		if (value == null) {
			return '\u0000';
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toChar((Boolean) value);
		case CharClass:
			return toChar((Character) value);
		case ByteClass:
			return toCharFromByte((Byte) value);
		case ShortClass:
			return toChar((Short) value);
		case IntClass:
			return toChar((Integer) value);
		case LongClass:
			return toChar((Long) value);
		case FloatClass:
			return toChar((Float) value);
		case DoubleClass:
			return toChar((Double) value);
		case DecimalClass:
			return toChar((DecimalValue) value);
		case DateTimeClass:
			return toChar((DateTime) value);
		case StringClass:
			return toChar((String) value, provider);
		default:
			return ((Convertible) value).toChar(provider);
		}
	}

	public static char toChar(Boolean value) {
		throw new InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
	}

	public static char toChar(Character value) {
		return value;
	}

	public static char toChar(Byte value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a character.");
		}

		return (char) value.byteValue();
	}

	// treats the byte as unsigned
	public static char toCharFromByte(Byte value) {
		return (char) (value.byteValue() & 0xFF);
	}

	public static char toChar(Short value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a character.");
		}

		return (char) value.shortValue();
	}

	public static char toChar(Integer value) {
		if (value < 0 || value > 0xFFFF) {
			throw new OverflowException("Value was either too large or too small for a character.");
		}
		return (char) value.intValue();
	}

	public static char toChar(Long value) {
		if (value < 0 || value > 0xFFFF) {
			throw new OverflowException("Value was either too large or too small for a character.");
		}
		return (char) value.longValue();
	}

	public static char toChar(String value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		if (value.length() != 1) {
			throw new InvalidFormatException();
		}

		return value.charAt(0);
	}

	public static char toChar(Float value) {
		throw new InvalidCastException("Invalid cast from 'Float' to 'Char'.");
	}

	public static char toChar(Double value) {
		throw new InvalidCastException("Invalid cast from 'Double' to 'Char'.");
	}

	public static char toChar(DecimalValue value) {
		throw new InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
	}

	public static char toChar(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
	}

	public static char toChar(Object value) {
		if (value == null) {
			return '\u0000';
		}

		return toChar(value, CultureInfo.current());
	}

	public static char toChar(String value, FormatProvider provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		if (value.length() != 1) {
			throw new InvalidFormatException("String must be exactly one character long.");
		}

		return value.charAt(0);
	}

	public static byte toSByte(Object value) {
		return toSByte(value, CultureInfo.current());
	}

	public static byte toByte(Object value) {
		return toByte(value, CultureInfo.current());
	}

	public static byte toSByte(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toSByte((Boolean) value);
		case CharClass:
			return toSByte((Character) value);
		case ByteClass:
			return toSByteFromSByte((Byte) value);
		case ShortClass:
			return toSByte((Short) value);
		case IntClass:
			return toSByte((Integer) value);
		case LongClass:
			return toSByte((Long) value);
		case FloatClass:
			return toSByte((Float) value);
		case DoubleClass:
			return toSByte((Double) value);
		case DecimalClass:
			return toSByte((DecimalValue) value);
		case DateTimeClass:
			return toSByte((DateTime) value);
		case StringClass:
			return toSByte((String) value, provider);
		default:
			return ((Convertible) value).toSByte(provider);
		}
	}

	public static byte toSByte(Boolean value) {
		return (byte) (((boolean) value) ? 1 : 0);
	}

	public static byte toSByte(Byte value) {
		if ((((int) value) & 0xFF) > Byte.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}

		return value;
	}

	public static byte toSByteFromSByte(Byte value) {
		return value;
	}

	public static byte toSByte(Character value) {
		if (value > Byte.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}

		return (byte) (char) value;
	}

	public static byte toSByte(Short value) {
		if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}

		return value.byteValue();
	}

	public static byte toSByte(Integer value) {
		if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}

		return value.byteValue();
	}

	public static byte toSByte(Long value) {
		if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}

		return value.byteValue();
	}

	// treats the long as unsigned
	public static byte toSByteFromUInt64(Long value) {
		if (Long.compareUnsigned(value.longValue(), 127L) > 0) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}

		return value.byteValue();
	}

	public static byte toSByte(Float value) {
		return toSByte((double) (float) value);
	}

	public static byte toSByte(Double value) {
		return toSByte(toInt32(value));
	}

	public static byte toSByte(DecimalValue value) {
		return toSByte(toInt32(value));
	}

	public static byte toSByte(String value) {
		if (value == null) {
			return 0;
		}

		return toSByte(value, CultureInfo.current());
	}

	public static byte toSByte(String value, FormatProvider provider) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		return ByteHelper.parse(value, 7, provider);
	}

	public static byte toSByte(String value, int fromBase) {
		if (value == null) {
			return 0;
		}

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		int i = 0;
		try {
			i = Integer.parseInt(value, fromBase);
		} catch (java.lang.NumberFormatException e) {
			throw new InvalidFormatException(e.getMessage());
		}
		if ((fromBase == 10 || i > 0xFF) && (i < Byte.MIN_VALUE || i > Byte.MAX_VALUE)) {
			throw new OverflowException("Value was either too large or too small for a signed byte.");
		}
		return (byte) i;
	}

	public static byte toSByte(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'SByte'.");
	}

	public static byte toByte(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toByte((Boolean) value);
		case CharClass:
			return toByte((Character) value);
		case ByteClass:
			return toByte((Byte) value);
		case ShortClass:
			return toByte((Short) value);
		case IntClass:
			return toByte((Integer) value);
		case LongClass:
			return toByte((Long) value);
		case FloatClass:
			return toByte((Float) value);
		case DoubleClass:
			return toByte((Double) value);
		case DecimalClass:
			return toByte((DecimalValue) value);
		case DateTimeClass:
			return toByte((DateTime) value);
		case StringClass:
			return toByte((String) value, provider);
		default:
			return ((Convertible) value).toByte(provider);
		}
	}

	public static byte toByte(Boolean value) {
		return (byte) (((boolean) value) ? 1 : 0);
	}

	public static byte toByte(Byte value) {
		return value;
	}

	public static byte toByteFromSByte(Byte value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return value;
	}

	public static byte toByte(Character value) {
		if (value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (((int) value) & 0xFF);
	}

	public static byte toByte(Short value) {
		if (value < 0 || value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (value & 0xFF);
	}

	public static byte toByte(short value) {
		if (value < 0 || value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (value & 0xFF);
	}

	public static byte toByte(Integer value) {
		if (value < 0 || value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (value & 0xFF);
	}

	public static byte toByte(int value) {
		if (value < 0 || value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (value & 0xFF);
	}

	public static byte toByte(Long value) {
		if (value < 0 || value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (value & 0xFF);
	}

	public static byte toByte(long value) {
		if (value < 0 || value > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}

		return (byte) (value & 0xFF);
	}

	public static byte toByte(Float value) {
		return toByte((double) (float) value);
	}

	public static byte toByte(Double value) {
		return toByte(toInt32(value));
	}

	public static byte toByte(DecimalValue value) {
		return toByte(toInt32(value));
	}

	public static byte toByte(String value) {
		return toByte(value, CultureInfo.current());
	}

	public static byte toByte(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return (byte) (Bytes.parse(value, provider) & 0xFF);
	}

	public static byte toByte(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
	}

	public static byte toByte(String value, int fromBase) {
		if (value == null) {
			return 0;
		}

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		int v = 0;
		try {
			v = parseIntUnsigned(value, fromBase);
		} catch (java.lang.NumberFormatException e) {
			throw new InvalidFormatException(e.getMessage());
		}
		if (v < 0 || v > Byte.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for an unsigned byte.");
		}
		return (byte) v;
	}

	public static short toInt16(Object value) {
		return toInt16(value, CultureInfo.current());
	}

	public static short toInt16(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toInt16((Boolean) value);
		case CharClass:
			return toInt16((Character) value);
		case ByteClass:
			return toInt16((Byte) value);
		case ShortClass:
			return toInt16((Short) value);
		case IntClass:
			return toInt16((Integer) value);
		case LongClass:
			return toInt16((Long) value);
		case FloatClass:
			return toInt16((Float) value);
		case DoubleClass:
			return toInt16((Double) value);
		case DecimalClass:
			return toInt16((DecimalValue) value);
		case DateTimeClass:
			return toInt16((DateTime) value);
		case StringClass:
			return toInt16((String) value, provider);
		default:
			return ((Convertible) value).toInt16(provider);
		}
	}

	public static short toInt16(Boolean value) {
		return (short) (((boolean) value) ? 1 : 0);
	}

	public static short toInt16(Character value) {
		if (value > Short.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}

		return (short) (char) value;
	}

	public static short toInt16(Byte value) {
		return (short) (((int) value) & 0xFF);
	}

	public static short toInt16FromSByte(Byte value) {
		return (short) value.byteValue();
	}

	public static short toInt16(Integer value) {
		if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}

		return value.shortValue();
	}

	public static short toInt16(Short value) {
		return value;
	}

	public static short toInt16(Long value) {
		if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}

		return value.shortValue();
	}

	// treats the long as unsigned
	public static short toInt16FromUInt64(Long value) {
		if (Long.compareUnsigned(value.longValue(), 32767L) > 0) {
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}

		return value.shortValue();
	}

	public static short toInt16(Float value) {
		return toInt16((double) (float) value);
	}

	public static short toInt16(Double value) {
		return toInt16(toInt32(value));
	}

	public static short toInt16(DecimalValue value) {
		return toInt16(toInt32(value));
	}

	public static short toInt16(String value) {
		return toInt16(value, CultureInfo.current());
	}

	public static short toInt16(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return Int16Parser.parse(value, 7, provider);
	}

	public static short toInt16(String value, int fromBase) {
		if (value == null) {
			return 0;
		}

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		int i = 0;
		try {
			i = parseIntUnsigned(value, fromBase);
		} catch (java.lang.NumberFormatException e) {
			throw new InvalidFormatException(e.getMessage());
		}
		if ((fromBase == 10 || i > 0xFFFF) && (i < Short.MIN_VALUE || i > Short.MAX_VALUE)) {
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}
		return (short) i;
	}

	public static short toInt16(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
	}

	public static int toUInt16(Object value) {
		return toUInt16(value, CultureInfo.current());
	}

	public static int toUInt16(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toUInt16((Boolean) value);
		case CharClass:
			return toUInt16((Character) value);
		case ByteClass:
			return toUInt16((Byte) value);
		case ShortClass:
			return toUInt16((Short) value);
		case IntClass:
			return toUInt16((Integer) value);
		case LongClass:
			return toUInt16((Long) value);
		case FloatClass:
			return toUInt16((Float) value);
		case DoubleClass:
			return toUInt16((Double) value);
		case DecimalClass:
			return toUInt16((DecimalValue) value);
		case DateTimeClass:
			return toUInt16((DateTime) value);
		case StringClass:
			return toUInt16((String) value, provider);
		default:
			return ((Convertible) value).toUInt16(provider);
		}
	}

	public static int toUInt16(Boolean value) {
		return ((boolean) value) ? 1 : 0;
	}

	public static int toUInt16(Character value) {
		return value;
	}

	public static int toUInt16(Byte value) {
		return ((int) value) & 0xFF;
	}

	public static int toUInt16FromSByte(Byte value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a UInt16.");
		}
		return value.byteValue();
	}

	public static int toUInt16(Short value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a UInt16.");
		}
		return value;
	}

	public static int toUInt16(Integer value) {
		if (value < 0 || value > Short.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for a UInt16.");
		}
		return value;
	}

	public static int toUInt16(Long value) {
		if (value < 0 || value > Short.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for a UInt16.");
		}
		return value.intValue();
	}

	public static int toUInt16(Float value) {
		return toUInt16((double) (float) value);
	}

	public static int toUInt16(Double value) {
		return toUInt16(toInt32(value));
	}

	public static int toUInt16(DecimalValue value) {
		return toUInt16(toInt32(value));
	}

	public static int toUInt16(String value) {
		return toUInt16(value, CultureInfo.current());
	}

	public static int toUInt16(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return UInt16Utils.parse(value, 7, provider);
	}

	public static int toUInt16(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt16'.");
	}

	public static int toUInt16(String value, int fromBase) {
		if (value == null)
			return 0;

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		int i = 0;
		try {
			i = parseIntUnsigned(value, fromBase);
		} catch (java.lang.NumberFormatException e) {
			throw new InvalidFormatException(e.getMessage());
		}
		if (i < 0 || i > Short.MAX_VALUE * 2 + 1) {
			throw new OverflowException("Value was either too large or too small for a UInt16.");
		}
		return i;
	}

	public static int toInt32(Object value) {
		return toInt32(value, CultureInfo.current());
	}

	public static int toInt32(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toInt32((Boolean) value);
		case CharClass:
			return toInt32((Character) value);
		case ByteClass:
			return toInt32((Byte) value);
		case ShortClass:
			return toInt32((Short) value);
		case IntClass:
			return toInt32((Integer) value);
		case LongClass:
			return toInt32((Long) value);
		case FloatClass:
			return toInt32((Float) value);
		case DoubleClass:
			return toInt32((Double) value);
		case DecimalClass:
			return toInt32((DecimalValue) value);
		case DateTimeClass:
			return toInt32((DateTime) value);
		case StringClass:
			return toInt32((String) value, provider);
		default:
			return ((Convertible) value).toInt32(provider);
		}
	}

	public static int toInt32(Boolean value) {
		return ((boolean) value) ? 1 : 0;
	}

	public static int toInt32(Character value) {
		return value;
	}

	public static int toInt32(Byte value) {
		return value & 0xFF;
	}

	public static int toInt32FromSByte(Byte value) {
		return value.byteValue();
	}

	public static int toInt32(Short value) {
		return value;
	}

	public static int toInt32(Integer value) {
		return value;
	}

	public static int toInt32(Long value) {
		if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for an Int32.");
		}

		return value.intValue();
	}

	public static int toInt32(Float value) {
		return toInt32((double) (float) value);
	}

	public static int toInt32(Double value) {
		double d = value.doubleValue();
		// rounds half to even
		if (d >= 0.0) {
			if (d < 2147483647.5) {
				int result = (int) d;
				double dif = d - (double) result;
				if (dif > 0.5 || dif == 0.5 && (result & 1) != 0)
					result++;
				return result;
			}
		} else {
			if (d >= -2147483648.5) {
				int result = (int) d;
				double dif = d - (double) result;
				if (dif < -0.5 || dif == -0.5 && (result & 1) != 0)
					result--;
				return result;
			}
		}

		throw new OverflowException("Value was either too large or too small for an Int32.");
	}

	public static int toInt32(DecimalValue value) {
		return toInt32(DecimalValue.toDouble(value));
	}

	public static int toInt32(String value) {
		return toInt32(value, CultureInfo.current());
	}

	public static int toInt32(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return IntFormatter.parse(value, 7, provider);
	}

	public static int toInt32(String value, int fromBase) {
		if (value == null)
			return 0;

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		try {
			if (fromBase == 16)
				return IntFormatter.parseRadix(value, 515);
			return parseIntUnsigned(value, fromBase);
		} catch (java.lang.NumberFormatException e) {
			throw new InvalidFormatException(e.getMessage());
		}
	}

	// common check radix and trimming before calling radix-parsing functions
	private static void checkRadix(String[] value, int fromBase) {
		if (!(fromBase == 2 || fromBase == 8 || fromBase == 10 || fromBase == 16)) {
			throw new ArgumentException("Invalid Base.");
		}

		if (value[0].equals("")) {
			throw new ArgumentOutOfRangeException("value");
		}

		if ((fromBase != 10) && value[0].startsWith("-")) {
			throw new ArgumentException("value");
		}

		// Trims from hexadecimal strings a leading "+" and then a leading "0x" or "0X"
		if (fromBase == 16) {
			if (value[0].startsWith("+")) {
				value[0] = value[0].substring(1);
			}
			if (value[0].startsWith("0X") || value[0].startsWith("0x")) {
				value[0] = value[0].substring(2);
			}
		}
	}

	public static int toInt32(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
	}

	public static long toUInt32(Object value) {
		return toUInt32(value, CultureInfo.current());
	}

	public static long toUInt32(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toUInt32((Boolean) value);
		case CharClass:
			return toUInt32((Character) value);
		case ByteClass:
			return toUInt32((Byte) value);
		case ShortClass:
			return toUInt32((Short) value);
		case IntClass:
			return toUInt32((Integer) value);
		case LongClass:
			return toUInt32((Long) value);
		case FloatClass:
			return toUInt32((Float) value);
		case DoubleClass:
			return toUInt32((Double) value);
		case DecimalClass:
			return toUInt32((DecimalValue) value);
		case DateTimeClass:
			return toUInt32((DateTime) value);
		case StringClass:
			return toUInt32((String) value, provider);
		default:
			return ((Convertible) value).toUInt32(provider);
		}
	}

	public static long toUInt32(Boolean value) {
		return ((boolean) value) ? 1 : 0;
	}

	public static long toUInt32(Character value) {
		return value;
	}

	public static long toUInt32(Byte value) {
		return value & 0xFF;
	}

	public static long toUInt32FromSByte(Byte value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		return value.byteValue();
	}

	public static long toUInt32(Short value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		return value;
	}

	public static long toUInt32(Integer value) {
		if (value < 0) {
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		return value;
	}

	public static long toUInt32(Long value) {
		if (value < 0 || value > 4294967295L) {
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		return value.longValue();
	}

	public static long toUInt32(Float value) {
		return toUInt32((double) (float) value);
	}

	public static long toUInt32(Double value) {
		double d = value.doubleValue();
		if (!(d >= -0.5 && d < 4294967295.5)) {
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		long l = (long) d;
		double dif = d - (double) (l & 0xFFFFFFFFL);
		if (dif > 0.5 || dif == 0.5 && ((l & 0xFFFFFFFFL) & 1) != 0)
			l++;
		return l;
	}

	public static long toUInt32(DecimalValue value) {
		return toUInt32(DecimalValue.toDouble(value));
	}

	public static long toUInt32(String value) {
		return toUInt32(value, CultureInfo.current());
	}

	public static long toUInt32(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return UInt32Utils.parse(value, 7, provider);
	}

	public static long toUInt32(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt32'.");
	}

	public static long toUInt32(String value, int fromBase) {
		if (value == null)
			return 0;

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		if (value.startsWith("-"))
			throw new OverflowException();

		try {
			if (value.startsWith("+"))
				value = value.substring(1);

			long l = Long.parseLong(value, fromBase);
			if (l > 4294967295L) {
				throw new OverflowException("Value was either too large or too small for a UInt32.");
			}
			return l;
		} catch (java.lang.NumberFormatException e) {
			throw new InvalidFormatException(e.getMessage());
		}
	}

	// Parses an int after dropping a leading '+'.
	private static int parseIntUnsigned(String value, int radix) {
		if (value.startsWith("+"))
			value = value.substring(1);

		return Integer.parseInt(value, radix);
	}

	// Parses a long after dropping a leading '+'.
	private static long parseLongUnsigned(String value, int radix) {
		if (value.startsWith("+"))
			value = value.substring(1);

		return Long.parseLong(value, radix);
	}

	public static long toInt64(Object value) {
		return toInt64(value, CultureInfo.current());
	}

	public static long toInt64(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toInt64((Boolean) value);
		case CharClass:
			return toInt64((Character) value);
		case ByteClass:
			return toInt64((Byte) value);
		case ShortClass:
			return toInt64((Short) value);
		case IntClass:
			return toInt64((Integer) value);
		case LongClass:
			return toInt64((Long) value);
		case FloatClass:
			return toInt64((Float) value);
		case DoubleClass:
			return toInt64((Double) value);
		case DecimalClass:
			return toInt64((DecimalValue) value);
		case DateTimeClass:
			return toInt64((DateTime) value);
		case StringClass:
			return toInt64((String) value, provider);
		default:
			return ((Convertible) value).toInt64(provider);
		}
	}

	public static long toInt64(Boolean value) {
		return ((boolean) value) ? 1 : 0;
	}

	public static long toInt64(Character value) {
		return value;
	}

	public static long toInt64(Byte value) {
		return value & 0xFF; // cast for bitwise or: automatic unary widening conversion is by sign!
	}

	public static long toInt64FromSByte(Byte value) {
		return value.byteValue();
	}

	public static long toInt64(Short value) {
		return value;
	}

	public static long toInt64(Integer value) {
		return value;
	}

	public static long toInt64(Long value) {
		return value;
	}

	// treats the long as unsigned
	public static long toInt64FromUInt64(Long value) {
		if (Long.compareUnsigned(value.longValue(), Long.MAX_VALUE) > 0) {
			throw new OverflowException();
		}
		return value;
	}

	public static long toInt64(Float value) {
		return toInt64((double) (float) value);
	}

	public static long toInt64(Double value) {
		double d = value.doubleValue();
		if (d > Long.MAX_VALUE || d < Long.MIN_VALUE)
			throw new OverflowException();

		return Double.valueOf(MathHelper.round(d)).longValue();
	}

	public static long toInt64(DecimalValue value) {
		if (value == null)
			return 0;

		if (DecimalValue.compare(value, DecimalValue.fromInt64Scale19(Long.MAX_VALUE)) > 0
				|| DecimalValue.compare(value, DecimalValue.fromInt64Scale19(Long.MIN_VALUE)) < 0)
			throw new OverflowException();

		return toInt64(DecimalValue.toDouble(value));
	}

	public static long toInt64(String value) {
		if (value == null) {
			return 0;
		}

		// Special processing is made to throw OverflowException if it is too large,
		// DecimalValue has a wider range.
		DecimalValue v = DecimalValue.parse(value);
		if (DecimalValue.compare(v, DecimalValue.fromInt64Scale19(Long.MAX_VALUE)) > 0
				|| DecimalValue.compare(v, DecimalValue.fromInt64Scale19(Long.MIN_VALUE)) < 0)
			throw new OverflowException();

		return toInt64(value, CultureInfo.current());
	}

	public static long toInt64(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		// Special processing is made to throw OverflowException if it is too large,
		// DecimalValue has a wider range.
		DecimalValue v = DecimalValue.parse(value);
		if (DecimalValue.compare(v, DecimalValue.fromInt64Scale19(Long.MAX_VALUE)) > 0
				|| DecimalValue.compare(v, DecimalValue.fromInt64Scale19(Long.MIN_VALUE)) < 0)
			throw new OverflowException();

		return Int64Utils.parse(value, 7, provider);
	}

	public static long toInt64(String value, int fromBase) {
		if (value == null)
			return 0;

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		try {
			if (fromBase == 16)
				return parseHex(value);
			return Long.parseLong(value, fromBase);
		} catch (java.lang.NumberFormatException ex) {
			if (value.equals("8000000000000000") && fromBase == 16)
				return Long.MIN_VALUE;

			throw new InvalidFormatException(ex.getMessage());
		}
	}

	// Parses up to 16 hex digits into a long, the highest digit may set the sign bit
	private static long parseHex(String s) {
		final String incorrectSymbolMessage = "%c - incorrect symbol!";

		int length = s.length();

		if (length > 16 || length == 0) {
			throw new InvalidFormatException("Incorrect length: " + length);
		}

		long value = 0;

		for (int i = length - 1, j = 0; i >= 0; i--, j += 4) {
			long digit;
			char curChar = s.charAt(i);

			if (curChar >= '0' && curChar <= '9') {
				digit = curChar - '0';
			} else if (curChar >= 'A' && curChar <= 'F') {
				digit = 10 + curChar - 'A';
			} else if (curChar >= 'a' && curChar <= 'f') {
				digit = 10 + curChar - 'a';
			} else {
				throw new InvalidFormatException(String.format(incorrectSymbolMessage, curChar));
			}

			value |= digit << j;
		}

		return value;
	}

	public static long toInt64(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
	}

	public static long toUInt64(Object value) {
		return toUInt64(value, CultureInfo.current());
	}

	public static long toUInt64(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toUInt64((Boolean) value);
		case CharClass:
			return toUInt64((Character) value);
		case ByteClass:
			return toUInt64((Byte) value);
		case ShortClass:
			return toUInt64((Short) value);
		case IntClass:
			return toUInt64((Integer) value);
		case LongClass:
			return toUInt64((Long) value);
		case FloatClass:
			return toUInt64((Float) value);
		case DoubleClass:
			return toUInt64((Double) value);
		case DecimalClass:
			return toUInt64((DecimalValue) value);
		case DateTimeClass:
			return toUInt64((DateTime) value);
		case StringClass:
			return toUInt64((String) value, provider);
		default:
			return ((Convertible) value).toUInt64(provider);
		}
	}

	public static long toUInt64(Boolean value) {
		return toInt64(value);
	}

	public static long toUInt64(Character value) {
		return toInt64(value);
	}

	public static long toUInt64(Byte value) {
		return toInt64(((int) value) & 0xFF);
	}

	public static long toUInt64FromSByte(Byte value) {
		if (value < 0) {
			throw new OverflowException();
		}
		return toInt64(value);
	}

	public static long toUInt64(Short value) {
		if (value < 0) {
			throw new OverflowException();
		}
		return toInt64(value);
	}

	public static long toUInt64(Integer value) {
		if (value < 0) {
			throw new OverflowException();
		}
		return toInt64(value);
	}

	public static long toUInt64(Long value) {
		if (value < 0) {
			throw new OverflowException();
		}

		return value | 0;
	}

	public static long toUInt64FromUInt64(Long value) {
		return value;
	}

	public static long toUInt64(Float value) {
		return toUInt64((double) (float) value);
	}

	public static long toUInt64(Double value) {
		double d = value.doubleValue();
		if (d < 0d)
			throw new OverflowException();

		return toInt64(d);
	}

	public static long toUInt64(DecimalValue value) {
		if (DecimalValue.compare(value, DecimalValue.ZERO) < 0)
			throw new OverflowException();

		return toInt64(value) | 0;
	}

	public static long toUInt64(String value) {
		if (value == null) {
			return 0;
		}

		return Int64Utils.parse(value, CultureInfo.current());
	}

	public static long toUInt64(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return Int64Utils.parse(value, 7, provider);
	}

	public static long toUInt64(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt64'.");
	}

	public static long toUInt64(String value, int fromBase) {
		if (value == null)
			return 0;

		String[] values = new String[] { value };
		checkRadix(values, fromBase);
		value = values[0];

		try {
			return Long.parseLong(value, fromBase);
		} catch (java.lang.NumberFormatException e) {
			if (fromBase == 16) {
				try {
					return Int64Utils.parse(value, 515);
				} catch (java.lang.RuntimeException rt) {
					throw new InvalidFormatException(e.getMessage());
				}
			} else if (fromBase == 10) {
				try {
					return Int64Utils.parse(value);
				} catch (java.lang.RuntimeException rt) {
					throw new InvalidFormatException(e.getMessage());
				}
			}
			throw new InvalidFormatException(e.getMessage());
		}
	}

	public static float toSingle(Object value) {
		return toSingle(value, CultureInfo.current());
	}

	public static float toSingle(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toSingle((Boolean) value);
		case CharClass:
			return toSingle((Character) value);
		case ByteClass:
			return toSingle((Byte) value);
		case ShortClass:
			return toSingle((Short) value);
		case IntClass:
			return toSingle((Integer) value);
		case LongClass:
			return toSingle((Long) value);
		case FloatClass:
			return toSingle((Float) value);
		case DoubleClass:
			return toSingle((Double) value);
		case DecimalClass:
			return toSingle((DecimalValue) value);
		case DateTimeClass:
			return toSingle((DateTime) value);
		case StringClass:
			return toSingle((String) value, provider);
		default:
			return ((Convertible) value).toSingle(provider);
		}
	}

	public static float toSingle(Byte value) {
		return value & 0xFF;
	}

	public static float toSingleFromSByte(Byte value) {
		return value.byteValue();
	}

	public static float toSingle(Character value) {
		throw new InvalidCastException("Invalid cast from 'Character' to 'Single'.");
	}

	public static float toSingle(Short value) {
		return value;
	}

	public static float toSingle(Integer value) {
		return value;
	}

	public static float toSingle(Long value) {
		return value;
	}

	public static float toSingle(Float value) {
		return value;
	}

	public static float toSingle(Double value) {
		return (float) (double) value;
	}

	public static float toSingle(DecimalValue value) {
		return DecimalValue.toFloat(value);
	}

	public static float toSingle(String value) {
		return toSingle(value, CultureInfo.current());
	}

	public static float toSingle(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return FloatComparer.parse(value, 231, provider);
	}

	public static float toSingle(Boolean value) {
		return (boolean) value ? 1 : 0;
	}

	public static float toSingle(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
	}

	public static double toDouble(Object value) {
		return toDouble(value, CultureInfo.current());
	}

	public static double toDouble(Object value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toDouble((Boolean) value);
		case CharClass:
			return toDouble((Character) value);
		case ByteClass:
			return toDouble((Byte) value);
		case ShortClass:
			return toDouble((Short) value);
		case IntClass:
			return toDouble((Integer) value);
		case LongClass:
			return toDouble((Long) value);
		case FloatClass:
			return toDouble((Float) value);
		case DoubleClass:
			return toDouble((Double) value);
		case DecimalClass:
			return toDouble((DecimalValue) value);
		case DateTimeClass:
			return toDouble((DateTime) value);
		case StringClass:
			return toDouble((String) value, provider);
		default:
			return ((Convertible) value).toDouble(provider);
		}
	}

	public static double toDouble(Byte value) {
		return value & 0xFF;
	}

	public static double toDoubleFromSByte(Byte value) {
		return value.byteValue();
	}

	public static double toDouble(Short value) {
		return value;
	}

	public static double toDouble(Character value) {
		throw new InvalidCastException("Invalid cast from 'Character' to 'Double'.");
	}

	public static double toDouble(Integer value) {
		return value;
	}

	public static double toDouble(Long value) {
		return value;
	}

	public static double toDouble(Float value) {
		return value;
	}

	public static double toDouble(Double value) {
		return value;
	}

	public static double toDouble(DecimalValue value) {
		return DecimalValue.toDouble(value);
	}

	public static double toDouble(String value) {
		if (value == null) {
			return 0;
		}

		return DoubleHelper.parse(value, CultureInfo.current());
	}

	public static double toDouble(String value, FormatProvider provider) {
		if (value == null) {
			return 0;
		}

		return DoubleHelper.parse(value, 231, provider);
	}

	public static double toDouble(Boolean value) {
		return ((boolean) value) ? 1 : 0;
	}

	public static double toDouble(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
	}

	public static DecimalValue toDecimal(Object value, FormatProvider provider) {
		if (value == null) {
			return DecimalValue.ZERO;
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toDecimal((Boolean) value);
		case CharClass:
			return toDecimal((Character) value);
		case ByteClass:
			return toDecimal((Byte) value);
		case ShortClass:
			return toDecimal((Short) value);
		case IntClass:
			return toDecimal((Integer) value);
		case LongClass:
			return toDecimal((Long) value);
		case FloatClass:
			return toDecimal((Float) value);
		case DoubleClass:
			return toDecimal((Double) value);
		case DecimalClass:
			return toDecimal((DecimalValue) value);
		case DateTimeClass:
			return toDecimal((DateTime) value);
		case StringClass:
			return toDecimal((String) value, provider);
		default:
			return ((Convertible) value).toDecimal(provider);
		}
	}

	public static DecimalValue toDecimal(Boolean value) {
		return DecimalValue.fromInt32(((boolean) value) ? 1 : 0);
	}

	public static DecimalValue toDecimal(Byte value) {
		return DecimalValue.fromUByte(value.byteValue());
	}

	public static DecimalValue toDecimalFromSByte(Byte value) {
		return DecimalValue.fromSByte(value.byteValue());
	}

	public static DecimalValue toDecimal(Short value) {
		return DecimalValue.fromInt16(value);
	}

	public static DecimalValue toDecimal(Character value) {
		throw new InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
	}

	public static DecimalValue toDecimal(DateTime value) {
		throw new InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
	}

	public static DecimalValue toDecimal(Integer value) {
		return DecimalValue.fromInt32(value);
	}

	public static DecimalValue toDecimal(Long value) {
		return DecimalValue.fromInt64Scaled19(value);
	}

	public static DecimalValue toDecimal(Float value) {
		return DecimalValue.fromSingle(value);
	}

	public static DecimalValue toDecimal(Double value) {
		return DecimalValue.fromReal64(value);
	}

	public static DecimalValue toDecimal(DecimalValue value) {
		return value;
	}

	public static DecimalValue toDecimal(String value) {
		if (value == null) {
			return DecimalValue.ZERO;
		}

		return DecimalValue.parseWithProvider(value, CultureInfo.current());
	}

	public static DecimalValue toDecimal(Object value) {
		return value != null ? toDecimal(value, CultureInfo.current()) : DecimalValue.ZERO;
	}

	public static DecimalValue toDecimal(String value, FormatProvider provider) {
		if (value == null) {
			return DecimalValue.ZERO;
		}

		return DecimalValue.parseWithStyleAndProvider(value, 111, provider);
	}

	public static DateTime toDateTime(DateTime value) {
		return value;
	}

	public static DateTime toDateTime(Object value) {
		return toDateTime(value, CultureInfo.current());
	}

	public static DateTime toDateTime(Object value, FormatProvider provider) {
		if (value == null) {
			return DateTime.defaultValue.copy();
		}

		switch (typeKindOf(value)) {
		case BooleanClass:
			return toDateTime((Boolean) value);
		case CharClass:
			return toDateTime((Character) value);
		case ByteClass:
			return toDateTime((Byte) value);
		case ShortClass:
			return toDateTime((Short) value);
		case IntClass:
			return toDateTime((Integer) value);
		case LongClass:
			return toDateTime((Long) value);
		case FloatClass:
			return toDateTime((Float) value);
		case DoubleClass:
			return toDateTime((Double) value);
		case DecimalClass:
			return toDateTime((DecimalValue) value);
		case DateTimeClass:
			return toDateTime((DateTime) value);
		case StringClass:
			return toDateTime((String) value, provider);
		default:
			return ((Convertible) value).toDateTime(provider);
		}
	}

	public static DateTime toDateTime(String value) {
		if (value == null) {
			return new DateTime(0);
		}

		return DateTime.parse(value, CultureInfo.current());
	}

	public static DateTime toDateTime(String value, FormatProvider provider) {
		if (value == null) {
			return new DateTime(0);
		}

		return DateTime.parse(value, provider);
	}

	public static DateTime toDateTime(Byte value) {
		throw new InvalidCastException("Invalid cast from 'Byte' to 'DateTime'.");
	}

	public static DateTime toDateTime(Short value) {
		throw new InvalidCastException("Invalid cast from 'Short' to 'DateTime'.");
	}

	public static DateTime toDateTime(Integer value) {
		throw new InvalidCastException("Invalid cast from 'Integer' to 'DateTime'.");
	}

	public static DateTime toDateTime(Long value) {
		throw new InvalidCastException("Invalid cast from 'Long' to 'DateTime'.");
	}

	public static DateTime toDateTime(Boolean value) {
		throw new InvalidCastException("Invalid cast from 'Boolean' to 'DateTime'.");
	}

	public static DateTime toDateTime(Character value) {
		throw new InvalidCastException("Invalid cast from 'Character' to 'DateTime'.");
	}

	public static DateTime toDateTime(Float value) {
		throw new InvalidCastException("Invalid cast from 'Float' to 'DateTime'.");
	}

	public static DateTime toDateTime(Double value) {
		throw new InvalidCastException("Invalid cast from 'Double' to 'DateTime'.");
	}

	public static DateTime toDateTime(DecimalValue value) {
		throw new InvalidCastException("Invalid cast from 'Decimal' to 'DateTime'.");
	}

	public static String asString(Object value) {
		return asString(value, null);
	}

	public static String asString(Object value, FormatProvider provider) {
		if (value == null)
			return StringUtil.EMPTY;

		switch (typeKindOf(value)) {
		case BooleanClass:
			return asString((Boolean) value, provider);
		case CharClass:
			return asString((Character) value, provider);
		case ByteClass:
			return asString((Byte) value, provider);
		case ShortClass:
			return asString((Short) value, provider);
		case IntClass:
			return asString((Integer) value, provider);
		case LongClass:
			return asString((Long) value, provider);
		case FloatClass:
			return asString((Float) value, provider);
		case DoubleClass:
			return asString((Double) value, provider);
		case DecimalClass:
			return asString((DecimalValue) value, provider);
		case DateTimeClass:
			return asString((DateTime) value, provider);
		case StringClass:
			return asString((String) value, provider);
		default:
			Convertible convertible = TypeUtil.asType(value, Convertible.class);
			if (convertible != null)
				return convertible.toStringValue(provider);

			Formattable formattable = TypeUtil.asType(value, Formattable.class);
			if (formattable != null)
				return formattable.format(null, provider);

			return value != null ? value.toString() : StringUtil.EMPTY;
		}
	}

	public static String asString(int value, int fromBase) {
		if (!(fromBase == 2 || fromBase == 8 || fromBase == 10 || fromBase == 16)) {
			throw new ArgumentException("Invalid Base.");
		}

		String str = fromBase == 10 ? Integer.toString(value, fromBase) : Integer.toUnsignedString(value, fromBase);
		if ((fromBase != 10) && str.startsWith("-")) {
			return str.substring(1);
		}
		return str;
	}

	public static String asString(Boolean value) {
		return BooleanHelper.toBooleanString(value);
	}

	public static String asString(Boolean value, FormatProvider provider) {
		return BooleanHelper.toBooleanString(value);
	}

	public static String asString(Character value) {
		return java.lang.Character.toString(value);
	}

	public static String asString(Character value, FormatProvider provider) {
		return java.lang.Character.toString(value);
	}

	public static String asString(Byte value) {
		return asString((int) value & 0xFF, CultureInfo.current());
	}

	public static String asStringFromSByte(Byte value) {
		return asStringFromSByte(value, CultureInfo.current());
	}

	public static String asString(byte value, int fromBase) {
		if (!(fromBase == 2 || fromBase == 8 || fromBase == 10 || fromBase == 16)) {
			throw new ArgumentException("Invalid Base.");
		}

		String str = Integer.toString((int) value & 0xFF, fromBase);
		if ((fromBase != 10) && str.startsWith("-")) {
			return str.substring(1);
		}
		return str;
	}

	public static String asString(short value, int fromBase) {
		if (!(fromBase == 2 || fromBase == 8 || fromBase == 10 || fromBase == 16)) {
			throw new ArgumentException("Invalid Base.");
		}

		String str = Integer.toString(fromBase == 10 ? value : value & 0xFFFF, fromBase);
		if ((fromBase != 10) && str.startsWith("-")) {
			return str.substring(1);
		}
		return str;
	}

	public static String asString(long value, int fromBase) {
		if (!(fromBase == 2 || fromBase == 8 || fromBase == 10 || fromBase == 16)) {
			throw new ArgumentException("Invalid Base.");
		}

		String str = fromBase == 10 ? Long.toString(value, fromBase) : Long.toUnsignedString(value, fromBase);
		if ((fromBase != 10) && str.startsWith("-")) {
			return str.substring(1);
		}
		return str;
	}

	public static String asString(Byte value, FormatProvider provider) {
		return Bytes.toByteString(value.byteValue(), provider);
	}

	public static String asStringFromSByte(Byte value, FormatProvider provider) {
		return ByteHelper.format(value.byteValue(), provider);
	}

	public static String asString(Short value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(Short value, FormatProvider provider) {
		return Int16Parser.format(value, provider);
	}

	public static String asString(Integer value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(Integer value, FormatProvider provider) {
		return IntFormatter.format(value, null, provider);
	}

	public static String asString(Long value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(Long value, FormatProvider provider) {
		return Int64Utils.format(value, provider);
	}

	public static String asString(Float value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(Float value, FormatProvider provider) {
		return asString(Double.valueOf(value.doubleValue()), provider);
	}

	public static String asString(Double value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(Double value, FormatProvider provider) {
		return DoubleHelper.toString(value, provider);
	}

	public static String asString(DecimalValue value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(DecimalValue value, FormatProvider provider) {
		return value.format((String) null, provider);
	}

	public static String asString(DateTime value) {
		return asString(value, CultureInfo.current());
	}

	public static String asString(DateTime value, FormatProvider provider) {
		return value.format((String) null, provider);
	}

	public static String asString(String value) {
		return value;
	}

	public static String asString(String value, FormatProvider provider) {
		return value;
	}

	public static byte[] fromBase64(String s) throws com.aspose.nodejs.barcode.internal.exception.InvalidFormatException {
		byte[] bytes;
		try {
			bytes = java.util.Base64.getDecoder().decode(s.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			bytes = null;
		}
		if (bytes == null) {
			throw new InvalidFormatException("The string contains invalid characters");
		}
		return bytes;
	}

	public static byte[] fromBase64(char[] sArray, int offset, int length) {
		return fromBase64(StringUtil.fromCharRange(sArray, offset, length));
	}

	public static int typeCodeOf(Object o) {
		if (o == null) {
			throw new ArgumentNullException("value");
		}

		int typeCode = 18;
		switch (typeKindOf(o)) {
		case BooleanClass:
			typeCode = 3;
			break;

		case CharClass:
			typeCode = 4;
			break;

		case ByteClass:
			typeCode = 6;
			break;
		case ShortClass:
			typeCode = 7;
			break;
		case IntClass:
			typeCode = 9;
			break;
		case LongClass:
			typeCode = 11;
			break;

		case FloatClass:
			typeCode = 13;
			break;
		case DoubleClass:
			typeCode = 14;
			break;

		case DecimalClass:
			typeCode = 15;
			break;
		case DateTimeClass:
			typeCode = 16;
			break;

		case StringClass:
			typeCode = 18;
			break;

		case ObjectClass:
			typeCode = 1;
			break;

		default:
			throw new NotImplementedException();
		}

		return typeCode;
	}

	public static int throwNotSupported(byte[] inArray, int offset, int length, char[] outArray, int offsetOut) {
		throw new NotImplementedException();
	}

	public static int throwNotSupported(byte[] inArray, int offset, int length, char[] outArray, int offsetOut,
			int options) {
		throw new NotImplementedException();
	}

	public static String toBase64(byte[] bytes) {
		if (bytes == null) {
			throw new ArgumentNullException("inArray");
		}

		return toBase64(bytes, 0, bytes.length);
	}

	public static String toBase64(byte[] inArray, int offset, int length) {
		if (inArray == null) {
			throw new ArgumentNullException("inArray");
		}
		if ((offset < 0) || (length < 0)) {
			throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
		}
		if (offset > inArray.length - length) {
			throw new ArgumentOutOfRangeException("offset + length > array.Length");
		}

		byte[] base64Chars = encodeBase64(inArray, offset, length);

		return com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getASCII().getString(base64Chars);

	}

	/**
	 * Encode 3 bytes into a group of four characters.
	 */
	static void encodeGroup(byte[] sourceBytes, int sourceIndex, int byteLength, byte[] dest, int destIndex) {
		byte[] base64Alphabet = ObjectConverter.base64Alphabet;

		int byte0 = sourceBytes[sourceIndex] & 0xFF;
		int byte1 = sourceBytes[sourceIndex + 1] & 0xFF;
		int byte2 = sourceBytes[sourceIndex + 2] & 0xFF;

		dest[destIndex] = base64Alphabet[byte0 >> 2];
		dest[destIndex + 1] = base64Alphabet[(0x30 & (byte0 << 4)) | (byte1 >> 4)];
		dest[destIndex + 2] = base64Alphabet[(0x3C & (byte1 << 2)) | (byte2 >> 6)];
		dest[destIndex + 3] = base64Alphabet[byte2 & 0x3F];
	}

	private static final int charsPerGroup = 4;

	private static final int bytesPerGroup = 3;

	public static byte base64Alphabet[] = { 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4a, 0x4b, 0x4c,
			0x4d, 0x4e, 0x4f, 0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, 0x61, 0x62, 0x63, 0x64,
			0x65, 0x66, 0x67, 0x68, 0x69, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f, 0x70, 0x71, 0x72, 0x73, 0x74, 0x75, 0x76,
			0x77, 0x78, 0x79, 0x7a, 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x2b, 0x2f };

	/**
	 * Conversion of byte array to base64 characters.
	 */
	public static byte[] encodeBase64(byte[] bytes, int index, int length) {
		int groupsLength = length / bytesPerGroup;
		int remainderLength = length % bytesPerGroup;

		int resultLength = 0;
		if (length != 0) {
			// Use (length + 2) to simulate ceiling
			resultLength = ((length + 2) / bytesPerGroup) * charsPerGroup;
		}
		byte[] result = new byte[resultLength];

		// Encode the 3-byte groups
		int destIndex = 0;
		for (int i = 0; i < groupsLength; i++) {
			encodeGroup(bytes, index, bytesPerGroup, result, destIndex);
			index += bytesPerGroup;
			destIndex += charsPerGroup;
		}

		// Padding is a little tricky...
		byte[] base64Alphabet = ObjectConverter.base64Alphabet;
		int byte0, byte1;
		switch (remainderLength) {
		// bytes mod 3 is 1
		case 1:
			byte0 = bytes[index] & 0xFF;
			result[destIndex] = base64Alphabet[byte0 >> 2];
			result[destIndex + 1] = base64Alphabet[(0x30 & (byte0 << 4))];
			result[destIndex + 2] = (byte) '=';
			result[destIndex + 3] = (byte) '=';
			break;
		// bytes mod 3 is 2
		case 2:
			byte0 = bytes[index] & 0xFF;
			byte1 = bytes[index + 1] & 0xFF;
			result[destIndex] = base64Alphabet[byte0 >> 2];
			result[destIndex + 1] = base64Alphabet[(0x30 & (byte0 << 4)) | (byte1 >> 4)];
			result[destIndex + 2] = base64Alphabet[(0x3C & (byte1 << 2))];
			result[destIndex + 3] = (byte) '=';
			break;
		}
		return result;
	}

	public static String toBase64(byte[] bytes, int base64FormattingOptions) {
		if (bytes == null) {
			throw new ArgumentNullException("inArray");
		}

		return toBase64(bytes, 0, bytes.length, base64FormattingOptions);
	}

	// with lineBreak == 1 the output is split into lines of 76 chars each (76 / 4 * 3 = 57 bytes)
	public static String toBase64(byte[] inArray, int offset, int length, int lineBreak) {
		if (inArray == null) {
			throw new ArgumentNullException("inArray");
		}
		if ((offset < 0) || (length < 0)) {
			throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
		}
		if (offset > inArray.length - length) {
			throw new ArgumentOutOfRangeException("offset + length > array.Length");
		}
		if (length == 0) {
			return StringUtil.EMPTY;
		}

		if (lineBreak == 1) {
			StringBuilder dest = encodeBase64Lines(inArray, offset, length);
			return dest.toString();
		}

		byte[] base64Chars = encodeBase64(inArray, offset, length);

		return com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getASCII().getString(base64Chars);
	}

	static StringBuilder encodeBase64Lines(byte[] inArray, int offset, int length) {
		StringBuilder dest = new StringBuilder();
		int linesLength = length / lineBytes;
		int remainder = length % lineBytes;
		byte[] base64Chars;
		if (remainder == 0) {
			for (int i = 0; i < linesLength; i++) {
				base64Chars = encodeBase64(inArray, offset, lineBytes);
				dest.append(com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getASCII()
						.getString(base64Chars));
				dest.append("\r\n");
				offset += lineBytes;
			}
			// drop the trailing line break
			int rollBackLength = "\r\n".length();
			dest.delete(dest.length() - rollBackLength, dest.length());
		} else {
			for (int i = 0; i < linesLength; i++) {
				base64Chars = encodeBase64(inArray, offset, lineBytes);
				dest.append(com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getASCII()
						.getString(base64Chars)).append("\r\n");
				offset += lineBytes;
			}
			base64Chars = encodeBase64(inArray, offset, remainder);
			dest.append(com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getASCII().getString(base64Chars));
		}
		return dest;
	}

	private static final int lineBytes = 57;

	public static boolean throwUnsupported(Object value) {
		throw new NotImplementedException();
	}

	public static Object toType(Object value, TypeBase conversionType) {
		if (value != null && conversionType == null) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("conversionType");
		}

		CultureInfo cultureInfo = CultureInfo.current();

		FormatProvider formatProvider = conversionType == TypeUtil.typeOf(DateTime.class) ? cultureInfo.dateTimeFormat()
				: cultureInfo.numberFormat();

		return convertTo(value, conversionType, formatProvider, true);
	}

	public static Object toType(Object value, int typeCode) {
		CultureInfo cultureInfo = CultureInfo.current();
		TypeBase conversionType = typeOfCode(typeCode);

		FormatProvider formatProvider = conversionType == TypeUtil.typeOf(DateTime.class) ? cultureInfo.dateTimeFormat()
				: cultureInfo.numberFormat();

		return convertTo(value, conversionType, formatProvider, true);
	}

	public static Object toType(Object value, TypeBase conversionType, FormatProvider provider) {
		if (value != null && conversionType == null) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("conversionType");
		}

		return convertTo(value, conversionType, provider, true);
	}

	public static Object toType(Object value, int typeCode, FormatProvider provider) {
		TypeBase conversionType = typeOfCode(typeCode);
		return convertTo(value, conversionType, provider, true);
	}

	private static TypeBase typeOfCode(int typeCode) {
		TypeBase conversionType;

		switch (typeCode) {
		case 1:
			conversionType = TypeUtil.typeOf(Object.class);
			break;

		case 2:
			conversionType = TypeUtil.typeOf(Sentinel.class);
			break;

		case 3:
			conversionType = TypeUtil.typeOf(Boolean.class);
			break;

		case 4:
			conversionType = TypeUtil.typeOf(CharUtils.class);
			break;
		case 5:
			conversionType = TypeUtil.typeOf(Byte.class);
			break;
		case 6:
			conversionType = TypeUtil.typeOf(Bytes.class);
			break;
		case 7:
			conversionType = TypeUtil.typeOf(Short.class);
			break;
		case 8:
			conversionType = TypeUtil.typeOf(UInt16Utils.class);
			break;
		case 9:
			conversionType = TypeUtil.typeOf(Integer.class);
			break;
		case 10:
			conversionType = TypeUtil.typeOf(UInt32Utils.class);
			break;
		case 11:
			conversionType = TypeUtil.typeOf(Long.class);
			break;
		case 12:
			conversionType = TypeUtil.typeOf(UInt64.class);
			break;
		case 13:
			conversionType = TypeUtil.typeOf(Float.class);
			break;
		case 14:
			conversionType = TypeUtil.typeOf(Double.class);
			break;
		case 15:
			conversionType = TypeUtil.typeOf(DecimalValue.class);
			break;
		case 16:
			conversionType = TypeUtil.typeOf(DateTime.class);
			break;

		case 0:
		case 17:
			conversionType = null;
			break;

		case 18:
			conversionType = TypeUtil.typeOf(String.class);
			break;
		default:
			throw new ArgumentException("typeCode");
		}
		return conversionType;
	}

	private static Object convertTo(Object value, TypeBase conversionType, FormatProvider provider,
			boolean takeObjectAsIs) {
		if (value == null) {
			if (conversionType != null && conversionType.isComplexType()) {
				throw new InvalidCastException("Null object can not be converted to a value type.");
			}
			return null;
		}

		if (conversionType == null) {
			throw new InvalidCastException("Cannot cast to destination type.");
		}

		if (TypeUtil.typeOf(value.getClass()) == conversionType) {
			return value;
		}

		if (conversionType == null) {
			throw new ArgumentNullException();
		}

		// type codes: 1 Object, 2 DBNull, 3 Boolean, 4 Char, 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32,
		// 10 UInt32, 11 Int64, 12 UInt64, 13 Single, 14 Double, 15 Decimal, 16 DateTime, 18 String
		if (conversionType == typeOfCode(1)) {
			return value;
		}

		else if (conversionType == typeOfCode(2)) {
			throw new InvalidCastException("Cannot cast to DBNull, it's not IConvertible");
		}

		else if (conversionType == typeOfCode(3)) {
			return toBoolean(value, provider);
		}

		else if (conversionType == typeOfCode(4)) {
			return toChar(value, provider);
		}

		else if (conversionType == typeOfCode(5)) {
			return toSByte(value, provider);
		}

		else if (conversionType == typeOfCode(6)) {
			return toByte(value, provider);
		}

		else if (conversionType == typeOfCode(7)) {
			return toInt16(value, provider);
		}

		else if (conversionType == typeOfCode(8)) {
			return toUInt16(value, provider);
		}

		else if (conversionType == typeOfCode(9)) {
			return toInt32(value, provider);
		}

		else if (conversionType == typeOfCode(10)) {
			return toUInt32(value, provider);
		}

		else if (conversionType == typeOfCode(11)) {
			return toInt64(value, provider);
		}

		else if (conversionType == typeOfCode(12)) {
			return toUInt64(value, provider);
		}

		else if (conversionType == typeOfCode(13)) {
			return toSingle(value, provider);
		}

		else if (conversionType == typeOfCode(14)) {
			return toDouble(value, provider);
		}

		else if (conversionType == typeOfCode(15)) {
			return toDecimal(value, provider);
		}

		else if (conversionType == typeOfCode(16)) {
			return toDateTime(value, provider);
		}

		else if (conversionType == typeOfCode(18)) {
			return asString(value, provider);
		}

		if (takeObjectAsIs) {
			return value;
		}

		throw new InvalidCastException(
				"Value is not a convertible object: " + TypeUtil.typeOf(value.getClass()).toString() + " to "
						+ conversionType.getFullName());
	}
}
