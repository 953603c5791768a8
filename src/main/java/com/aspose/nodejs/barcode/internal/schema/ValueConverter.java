/*
 * An abstract conversion contract over a fixed set of source kinds: Boolean, Integer, Long,
 * DecimalValue, Float, Double, DateTime, Duration and String, plus an Object fallback. Each target
 * (boolean, int, long, decimal, double, float, date-time, duration, text, or a TypeBase through
 * convert) has one overload per source kind, so a concrete subclass must implement every pair.
 * Java picks the overload from the argument's static type at compile time, so a value held in an
 * Object variable always reaches the Object overload, even if it is an Integer at run time.
 */
package com.aspose.nodejs.barcode.internal.schema;

public abstract class ValueConverter
{
	/**
	 * Sources are boxed types, so a primitive argument such as 5 boxes to Integer and selects the
	 * Integer overload; a bare null literal matches several overloads and does not compile without
	 * a cast.
	 */
	public abstract boolean toBoolean(Boolean value);

	public abstract boolean toBoolean(Long value);

	public abstract boolean toBoolean(Integer value);

	public abstract boolean toBoolean(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract boolean toBoolean(Float value);

	public abstract boolean toBoolean(Double value);

	public abstract boolean toBoolean(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract boolean toBoolean(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract boolean toBoolean(String value);

	/**
	 * Receives any argument whose static type is none of the listed kinds, such as Object or
	 * Short.
	 */
	public abstract boolean toBoolean(Object value);

	/**
	 * Returns a primitive int, so an implementation cannot signal "no value" with null; it must
	 * return a number or throw, as for the other primitive targets.
	 */
	public abstract int toInt32(Boolean value);

	/**
	 * The order of overloads in the source has no effect on which one a call selects.
	 */
	public abstract int toInt32(Integer value);

	public abstract int toInt32(Long value);

	public abstract int toInt32(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract int toInt32(Float value);

	public abstract int toInt32(Double value);

	public abstract int toInt32(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract int toInt32(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract int toInt32(String value);

	public abstract int toInt32(Object value);

	/**
	 * A Long such as 3000000000 exceeds int's maximum of 2147483647, so toInt32(Long) cannot
	 * return it unchanged, while toInt64 can.
	 */
	public abstract long toInt64(Boolean value);

	public abstract long toInt64(Integer value);

	public abstract long toInt64(Long value);

	public abstract long toInt64(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract long toInt64(Float value);

	public abstract long toInt64(Double value);

	public abstract long toInt64(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract long toInt64(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract long toInt64(String value);

	public abstract long toInt64(Object value);

	/**
	 * Decimal results are a reference type, DecimalValue, so unlike the primitive targets above, a
	 * null return compiles.
	 */
	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(Boolean value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(Integer value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(Long value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(Float value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(Double value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(String value);

	public abstract com.aspose.nodejs.barcode.internal.math.DecimalValue toDecimal(Object value);

	/**
	 * Double is 64-bit and float 32-bit; a value such as 0.1 has no exact float, so
	 * toSingle(Double) can lose precision.
	 */
	public abstract double toDouble(Boolean value);

	public abstract double toDouble(Integer value);

	public abstract double toDouble(Long value);

	public abstract double toDouble(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract double toDouble(Float value);

	public abstract double toDouble(Double value);

	public abstract double toDouble(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract double toDouble(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract double toDouble(String value);

	public abstract double toDouble(Object value);

	public abstract float toSingle(Boolean value);

	public abstract float toSingle(Integer value);

	public abstract float toSingle(Long value);

	public abstract float toSingle(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract float toSingle(Float value);

	public abstract float toSingle(Double value);

	public abstract float toSingle(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract float toSingle(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract float toSingle(String value);

	public abstract float toSingle(Object value);

	/**
	 * Date-time and duration targets also declare every numeric and text source, including each
	 * other; the contract fixes only the signatures.
	 */
	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(Boolean value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(Integer value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(Long value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(Float value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(Double value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(String value);

	public abstract com.aspose.nodejs.barcode.internal.math.DateTime toDateTime(Object value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(Boolean value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(Integer value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(Long value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(Float value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(Double value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(com.aspose.nodejs.barcode.internal.math.Duration value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(String value);

	public abstract com.aspose.nodejs.barcode.internal.math.Duration toDuration(Object value);

	public abstract String toText(Boolean value);

	public abstract String toText(Integer value);

	public abstract String toText(Long value);

	public abstract String toText(com.aspose.nodejs.barcode.internal.math.DecimalValue value);

	public abstract String toText(Float value);

	public abstract String toText(Double value);

	public abstract String toText(com.aspose.nodejs.barcode.internal.math.DateTime value);

	public abstract String toText(com.aspose.nodejs.barcode.internal.math.Duration value);

	/**
	 * Alongside toText(String), the format variant also receives an OutputState, and only the
	 * String and Object sources have such a variant.
	 */
	public abstract String toText(String value);

	public abstract String format(String value, com.aspose.nodejs.barcode.internal.xml.OutputState outputState);

	public abstract String toText(Object value);

	public abstract String format(Object value, com.aspose.nodejs.barcode.internal.xml.OutputState outputState);

	/**
	 * Targets a TypeBase chosen at run time rather than a fixed Java type, so it returns Object
	 * and the caller must cast the result.
	 */
	public abstract Object convert(Boolean value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(Integer value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(Long value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(com.aspose.nodejs.barcode.internal.math.DecimalValue value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(Float value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(Double value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(com.aspose.nodejs.barcode.internal.math.DateTime value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(com.aspose.nodejs.barcode.internal.math.Duration value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	public abstract Object convert(String value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	/**
	 * Only String and Object sources have convert overloads taking an OutputState; other kinds go
	 * through the two-argument form.
	 */
	public abstract Object convert(String value, com.aspose.nodejs.barcode.internal.math.TypeBase type, com.aspose.nodejs.barcode.internal.xml.OutputState state);

	public abstract Object convert(Object value, com.aspose.nodejs.barcode.internal.math.TypeBase type);

	/**
	 * With a String argument, convert(value, type, state) resolves to the String overload above,
	 * not this one, since String is more specific than Object.
	 */
	public abstract Object convert(Object value, com.aspose.nodejs.barcode.internal.math.TypeBase type, com.aspose.nodejs.barcode.internal.xml.OutputState outputState);
}
