/*
 * Emulates .NET enums with a registry that maps each enum class to an EnumInfo. The EnumInfo holds
 * that class's name-to-value map in registration order. The static helpers look the metadata up by
 * class and convert between names, numeric values and formatted strings. EnumInfo lazily builds
 * parallel arrays of names and values sorted by value for binary-search lookups, and adding a
 * constant clears that cache. FlagEnum instances carry a value and a caption, and each bitwise
 * operation builds a new instance by reflection from the combined value.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.collections.DefaultComparer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/// <summary>
/// The base .net Enum implementation. 
/// </summary>
public abstract class EnumBase extends Struct<EnumBase> {
    /// <summary>
    /// Initialize enum metadata.
    /// </summary>
    public static void register(EnumInfo types) {
        // The registry is a plain HashMap, so every read and write goes through its monitor;
        // registering a class again replaces its earlier EnumInfo.
        synchronized (registry) {
            registry.put(types.getEnumType(), types);
        }
    }

    /// <summary>
    /// Get enum metadata.
    /// </summary>
    private static EnumInfo getEnumInfo(Class<?> enumType) {
        // Java monitors are reentrant, so a static initializer triggered below on this thread can
        // call register without deadlocking.
        synchronized (registry) {
            if (!registry.containsKey(enumType)) {
                try {
                    // Loading the class runs its static initializer, which is where a class is
                    // found if it registers itself; any failure is swallowed and the second check
                    // below reports it instead.
                    Class.forName(enumType.getName());
                } catch (Exception ignore) {
                }
                if (!registry.containsKey(enumType))
                    throw new IllegalStateException();
            }
            return registry.get(enumType);
        }
    }

    private static EnumInfo.NameValueMap getNameValues(Class<?> enumType) {
        // Returns the EnumInfo's own map rather than a copy, so the key view from getNames(Class)
        // stays live.
        return getEnumInfo(enumType).valueMap;
    }

    /// <summary>
	/// Gets the name of the enum value.
	/// </summary>
	public static String getName(Class<?> enumType, long value)
	{
        // Returns null when no constant has this value.
        return getEnumInfo(enumType).getName2(value);
	}

    /// <summary>
    /// Gets the name of the enum value.
    /// </summary>
    public static String getName(TypeBase enumType, Object value)
    {
        if (value == null)
            throw new ArgumentNullException();

        // The boxed value is widened to a long according to its type code before the lookup.
        long bits = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toLong(value, TypeBase.getTypeCodeOf(TypeUtils.getTypeOf(value)));

        return getName(enumType.getNativeType(), bits);
    }

	/// <summary>
	/// Gets the value of the named enum.
	/// </summary>
	public static long getValue(Class<?> enumType, String name)
	{
        // The name must be present, or parseName throws ArgumentException; no case folding is
        // requested here.
        return getEnumInfo(enumType).parseName(name, false);
	}

	public long get_Value() {
		// Only FlagEnum overrides this in the code shown; other subclasses must supply their own
		// value.
		throw new InvalidOperationException("should be overrided");
	}

	/// <summary>
	/// returns the description of enumeration value
	/// </summary>
	/// <returns>enumeration value description</returns>
	public String get_Caption() {
		throw new InvalidOperationException("should be overrided");
	}

	/// <summary>
	/// Gets the names array in enum.
	/// </summary>
	public static Collection<String> getNames(Class<?> enumType)
	{
        // LinkedHashMap keys come back in registration order, not value order.
        return getNameValues(enumType).keySet();
	}

    /// <summary>
    /// Gets the names array in enum.
    /// </summary>
    public static String[] getNames(TypeBase enumType)
    {
        return getNameValues(enumType.getNativeType()).keySet().toArray(new String[0]);
    }

	/// <summary>
	/// Gets the values array in enum.
	/// </summary>
	public static SystemArray getValues(TypeBase enumType)
	{
	    // Values keep registration order and may repeat if two names share a value.
	    final Collection<Long> values = getNameValues(enumType.getNativeType()).values();
		return SystemArray.wrap((Object) values.toArray(new Long[values.size()]));
	}

	/// <summary>
	/// Determines whether a enum value is defined
	/// </summary>
	@Deprecated
	public static boolean isDefined(Class<?> enumType, long value)
	{
        // containsValue scans every entry after boxing the long, so this is linear in the number
        // of constants.
        return getNameValues(enumType).containsValue(value);
	}

	/// <summary>
	/// Determines whether a enum value is defined
	/// </summary>
	public static boolean isDefined(TypeBase enumType, long value)
	{
		return isDefined(enumType.getNativeType(), value);
	}

	/// <summary>
	/// Determines whether a enum value is defined
	/// </summary>
	public static boolean isDefined(TypeBase enumType, String value)
	{
        return getNameValues(enumType.getNativeType()).containsKey(value);
	}

	/// <summary>
	/// Determines whether a enum value is defined
	/// </summary>
	public static boolean isDefined(TypeBase enumType, Object value)
	{
        // Only String and the four integral box types are recognised; anything else, null
        // included, yields false.
        if(value instanceof String)
        {
            return isDefined(enumType, (String)value);
        }
        else if(value instanceof Long)
        {
            return isDefined(enumType, ((Long)value).longValue());
        }
        else if(value instanceof Integer)
        {
            return isDefined(enumType, ((Integer)value).longValue());
        }
        else if(value instanceof Short)
        {
            return isDefined(enumType, ((Short)value).longValue());
        }
        else if(value instanceof Byte)
        {
            return isDefined(enumType, ((Byte)value).longValue());
        }

		return false;
	}

	/// <summary>
	/// Returns a String representation of the value of the specified
	///             object in the specified format.
	/// </summary>
	public static String format(Class<?> enumType, long value, String format)
	{
        throw new NotImplementedException();
	}

	/// <summary>
	/// Returns a String representation of the value of the specified
	/// 			object in the specified format.
	/// </summary>
	public static String format(TypeBase enumType, Object value, String format)
	{
        if (enumType == null)
            throw new ArgumentNullException("enumType");
        if (!enumType.isEnumKind())
            throw new ArgumentException("TypeBase provided must be an Enum.", "enumType");
        if (value == null)
            throw new ArgumentNullException("value");
        if (format == null)
            throw new ArgumentNullException("format");

        // The numeric value x is taken either from an enum instance of the same type or from a
        // value whose type matches the enum's underlying type, for example an Integer 3 for an
        // Integer-based enum gives x = 3.
        TypeBase valueType = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(value.getClass());
        TypeBase undtype = getUnderlyingType(enumType);
        long x = 0;
        if (valueType.isEnumKind())
        {
            if (valueType != enumType)
                throw new ArgumentException(StringUtil.format("Object must be the same type as the enum. The type passed in was '{0}'; the enum type was '{1}'.",
                        new Object[]{valueType.toString(), enumType.toString()}));

            if (valueType.getSuperType().isSameType(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(FlagEnum.class)))
                x = ((EnumBase) value).get_Value();
            else if (valueType.isSameType(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(Long.class)) || valueType.isSameType(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(long.class)))
                x = (Long) value;
            else if (valueType.isSameType(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(String.class)))
                x = EnumBase.getValue(enumType.getNativeType(), (String) value);
        }
        else if (valueType == undtype)
        {
            x = ObjectConverter.toInt64(value);
        }
        else
        {
            throw new ArgumentException(StringUtil.format("Enum underlying type and the object must be same type or object. TypeBase passed in was '{0}'; the enum underlying type was '{1}'.",
                    new Object[]{valueType.toString(), undtype.toString()}));
        }

        // A multi-letter string such as "X8" is rejected here before the switch is reached.
        if (format.length() != 1)
        {
            // all acceptable format string are of length 1
            throw new InvalidFormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }

        char formatCh = format.charAt(0);
        switch (formatCh)
        {
            case 'G':
            case 'g':
            {
                // For a FlagEnumInfo this combines names, otherwise it gives the single name or
                // the decimal number.
                return formatName(enumType.getNativeType(), x);
            }
            case 'd':
            case 'D':
            {
                return Int64Utils.format(x);
            }
            case 'X':
            case 'x':
            {
                // The value is first narrowed to the underlying type so the hex width and
                // wrap-around match that type.
                return toHexString(boxAs(getUnderlyingType(enumType.getNativeType()), x));
            }
            case 'F':
            case 'f':
            {
                // Flag-style output is produced even when the enum was not registered with a
                // FlagEnumInfo.
                return formatFlagName(enumType.getNativeType(), Long.valueOf(x));
            }
        }

        throw new InvalidFormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
	}

	private static String formatName(Class<?> enumType, long value)
    {
        final EnumInfo enumInfo = getEnumInfo(enumType);
        return enumInfo.formatValue(value);
    }

    /**
     * Narrowing casts drop high bits, so 0x1FF boxed as Byte becomes (byte) 0xFF, i.e. -1; any
     * other type stays a Long.
     */
    private static Object boxAs(Class<?> type, long value)
    {
        if (type == Integer.class || type == int.class)
            return Integer.valueOf((int) value);
        if (type == Short.class || type == short.class)
            return Short.valueOf((short) value);
        if (type == Byte.class || type == byte.class)
            return Byte.valueOf((byte) value);
        return Long.valueOf(value);
    }

    private static String formatFlagName(Class<?> enumType, Long value)
    {
        final EnumInfo enumInfo = getEnumInfo(enumType);
        return enumInfo.formatFlags(value.longValue());
    }

    /**
     * Each case picks a fixed zero-padded width, growing from "X2" to "X16"; a type code outside
     * the listed cases throws.
     */
    private static String toHexString(Object value) {
        // dispatch on the type code of the boxed value
        switch (TypeBase.getTypeCodeOf(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(value.getClass())))
        {
            case 5:
                return Bytes.toByteString(((Byte) value).byteValue(), "X2", null);
            case 6:
                return Bytes.toByteString(((Byte) value).byteValue(), "X2", null);
            case 7:
                // Masking with 0xFFFF prints a negative short as unsigned, so -1 becomes 65535
                // before formatting.
                return UInt16Utils.format(((Short) value).shortValue() & 0xFFFF, "X4", null);
            case 8:
                return UInt16Utils.format(((Integer) value).intValue(), "X4", null);
            case 9:
                return IntFormatter.format(((Integer) value).intValue(), "X8", null);
            case 10:
                return UInt32Utils.format(((Long) value).longValue(), "X8", null);
            case 11:
                return Int64Utils.format(((Long) value).longValue(), "X16", null);
            case 12:
                return Int64Utils.format(((Long) value).longValue(), "X16", null);
            default:
            {
                throw new InvalidOperationException("Unknown enum type.");
            }
        }
    }

    /// <summary>
	/// Returns a String representation of the value.
	/// </summary>
	public static String toString(Class<?> enumType, long value)
	 {
        // Same result as the "G" format.
        return formatName(enumType, value);
	}

	/// <summary>
    /// Parses the string into the enum value.
    /// </summary>
	public static long parse(Class<?> enumType, String value)
    {
        return parse(enumType, value, false);
    }

	/// <summary>
    /// Parses the string into the enum value.
    /// </summary>
    public static long parse(Class<?> enumType, String value, Boolean ignoreCase)
    {
        // A comma separates the parts of a combined value such as "A, B".
        final String[] strings = StringUtil.splitChars(value, EnumSeparatorCharArray);
        if (strings.length == 1){
            final long[] numberMode = new long[1];
            // A single token is first tried as a number; "5" returns 5 without consulting the
            // registered names.
            if(Int64Utils.tryParse(value, 7, null, numberMode)){
                // Numbers outside the int range throw OverflowException, for example any value
                // above 2147483647.
                if(numberMode[0] > Integer.MAX_VALUE || numberMode[0] < Integer.MIN_VALUE){
                    throw new OverflowException();
                }
                return numberMode[0];
            }
        }

        // ignoreCase is auto-unboxed when passed to parseName, so a null flag throws
        // NullPointerException once this name path is reached.
        EnumInfo info = getEnumInfo(enumType);
        long result = 0L;
        // Each trimmed part must be a registered name, or ArgumentException is thrown; with A = 1
        // and B = 4, "A, B" yields 1 | 4 = 5.
        for (String item : strings)
            result |= info.parseName(item.trim(), ignoreCase);

        return result;
	}

    public static long parse(TypeBase enumType, String value) {
        return parse(enumType.getNativeType(), value);
    }

    public static long parse(TypeBase enumType, String value, Boolean ignoreCase) {
        return parse(enumType.getNativeType(), value, ignoreCase);
    }



	/// <summary>
	/// Gets the underlying type of the enum.
	/// </summary>
    public static Class<? extends Number> getUnderlyingType(Class<?> enumType)
    {
        // Returns the underlying type given when the EnumInfo was constructed.
        return getEnumInfo(enumType).getUnderlyingType2();
    }

    /// <summary>
    /// Gets the underlying type of the enum.
    /// </summary>
    public static TypeBase getUnderlyingType(TypeBase enumType)
    {
        return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(getUnderlyingType(enumType.getNativeType()));
    }

    /// <summary>
    /// Converts the specified value of a specified enumerated type to
    ///             an object.
    /// </summary>
    public static Object toObject(TypeBase enumType, Object value)
    {
        throw new NotImplementedException();
    }

    @Override
    public void CloneTo(EnumBase that) {
        //nothing to do
    }

    @Override
    public EnumBase Clone() {
        // Instances are shared rather than copied, which is why CloneTo has nothing to do.
        return this;
    }

    public static final char[] EnumSeparatorCharArray = new char[]{ ',' };

    private static final EnumRegistry registry = new EnumRegistry();
    protected static class EnumRegistry extends HashMap<Class<?>, EnumInfo> {
    }

    /// <summary>
    /// Enum value holding a numeric value and its caption.
    /// </summary>
    public static abstract class FlagEnum extends EnumBase {
        /**
         * Subclasses expose a (long, String) constructor so fromValue can recreate them.
         */
        protected FlagEnum(long value, String caption) {
            this.value = value;
            this.caption = caption;
        }

        private String caption;
        private long value;

        @Override
        public final long get_Value() {
            return this.value;
        }

        /// <summary>
        /// returns the description of enumeration value
        /// </summary>
        /// <returns>enumeration value description</returns>
        @Override
        public final String get_Caption() {
            return this.caption;
        }

        /// <summary>
        /// Forms enumeration value from number
        /// </summary>
        /// <param name="value">enumeration value</param>
        /// <returns>enumeration value</returns>
        public static <T extends FlagEnum> T fromValue(Class<T> enumType, long value) {
            // Returns null for a value with no constant, so such an instance gets a null caption;
            // an unregistered class throws IllegalStateException here, before reflection.
            String nameCaption = EnumBase.getName(enumType, value);
            try {
                // getConstructor only finds public constructors; any reflection failure becomes an
                // InvalidOperationException without the cause.
                final Constructor<T> c = enumType.getConstructor(long.class, String.class);
                return c.newInstance(value, nameCaption);
            } catch (Exception ex) {
                throw new InvalidOperationException();
            }
        }

        /// <summary>
        /// Logical OR of enumeration values
        /// </summary>
        /// <param name="aFlag">enumeration value</param>
        /// <returns>combined enumeration value</returns>
        public <T extends FlagEnum> T or(T aFlag) {
            // The result takes the receiver's runtime class; with values 1 and 4 the new instance
            // holds 5, captioned with the name of 5 or null.
            return (T) fromValue(getClass(), this.get_Value() | aFlag.get_Value());
        }

        /// <summary>
        /// Logical XOR of enumeration values
        /// </summary>
        /// <param name="aFlag">enumeration value</param>
        /// <returns>combined enumeration value</returns>
        public <T extends FlagEnum> T xor(T aFlag) {
            // Same construction as or, using exclusive-or of the two values.
            return (T) fromValue(getClass(), this.get_Value() ^ aFlag.get_Value());
        }

        /// <summary>
        /// Logical AND of enumeration values
        /// </summary>
        /// <param name="aFlag">enumeration value</param>
        /// <returns>combined enumeration value</returns>
        public <T extends FlagEnum> T and(T aFlag) {
            // Same construction as or, using the bitwise and of the two values.
            return (T) fromValue(getClass(), this.get_Value() & aFlag.get_Value());
        }

        @Override
        public int hashCode() {
            // Truncating to int keeps equal values hashing alike, which is consistent with equals.
            return (int) value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof FlagEnum) {
                FlagEnum flag = (FlagEnum) obj;
                // The runtime class is not compared, so two FlagEnum subclasses with the same
                // value and caption count as equal.
                return flag.value == this.value && StringUtil.equalsOrdinal(flag.caption, this.caption);
            } else {
                return false;
            }
        }
    }

    public static abstract class FlagEnumInfo extends EnumInfo {
        protected FlagEnumInfo(Class<? extends EnumBase> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public static abstract class SimpleEnumInfo extends EnumInfo {
        protected SimpleEnumInfo(Class<? extends EnumBase> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    /**
     * Holds one enum's constants plus the lazily sorted arrays used for value-to-name lookups.
     */
    public static abstract class EnumInfo {
        private final Class<?> enumType;
        private final Class<? extends Number> underlyingType;
        protected final NameValueMap valueMap;

        protected EnumInfo(Class<? extends EnumBase> enumType, Class<? extends Number> underlyingType) {
            this.enumType = enumType;
            this.underlyingType = underlyingType;
            this.valueMap = new NameValueMap();
        }

        protected static class NameValueMap extends LinkedHashMap<String, Long> {
        }

        protected final void addConstant(String name, long value) {
            addValue(name, value);
        }

        protected final void addValue(String name, long value) {
            // A duplicate name replaces its earlier value; clearing sortedNames is enough, because
            // ensureSorted rebuilds unless both arrays are set.
            this.valueMap.put(name, value);
            this.sortedNames = null;
        }

        public final Class<?> getEnumType() {
            return this.enumType;
        }

        public final Class<? extends Number> getUnderlyingType2() {
            return this.underlyingType;
        }

        /**
         * Parallel arrays: sortedNames[i] is the name of sortedValues[i], both in ascending value
         * order.
         */
        String[] sortedNames;
        long[] sortedValues;

        protected String getName2(long value) {
            ensureSorted();
            // indexOf returns a negative index when the value is absent, which maps to null.
            int index = indexOf(sortedValues, value);
            return index >= 0 ? sortedNames[index] : null;
        }

        /**
         * Insertion sort that only moves strictly greater values, so equal values keep
         * registration order; values [4, 1, 2] become [1, 2, 4] with their names moved along.
         */
        private void ensureSorted()
        {
            if (sortedNames != null && sortedValues != null)
                return;

            long[] values = new long[valueMap.size()];
            String[] names = new String[valueMap.size()];
            int i = 0;
            for (Map.Entry<String, Long> pair : valueMap.entrySet()) {
                values[i] = pair.getValue();
                names[i] = pair.getKey();
                i++;
            }

            Comparator<Long> comparer = DefaultComparer.currentInstance;
            for (int j = 1; j < values.length; j++) {
                // Get the current value and position
                String key = names[j];
                long val = values[j];
                int p = j;
                // An entry is written back only if it moved, since otherwise it is already in
                // place.
                boolean shift = false;

                // Push the previous item on until the
                // current position is reached
                while (comparer.compare(values[p - 1], val) > 0) {
                    names[p] = names[p - 1];
                    values[p] = values[p - 1];
                    p--;
                    shift = true;
                    // Check for end of array
                    if (p == 0)
                        break;
                }
                // Put current item into open position
                if (shift) {
                    names[p] = key;
                    values[p] = val;
                }
            }

            this.sortedValues = values;
            this.sortedNames = names;
        }

        private static int indexOf(long[] array, long value) {
            // Binary search requires ascending input, which ensureSorted guarantees.
            long[] values = new long[array.length];
            for (int i = 0; i < array.length; ++i)
                values[i] = array[i];
            return SystemArray.binarySearch(SystemArray.wrap(values), Long.valueOf(value));
        }

        /**
         * For a simple enum an undefined value such as 7 prints as "7".
         */
        protected String formatValue(long value) {
            if (!(this instanceof FlagEnumInfo))
            {
                String name = getName2(value);
                if (name == null)
                    return Long.toString(value);
                else
                    return name;
            }
            else
            {
                return formatFlags(value);
            }
        }

        protected String formatFlags(long value) {
            // An exact constant wins first, so a named composite value prints as one name.
            String name = getName2(value);
            if (name != null)
                return name;

            // Zero prints as "0" unless a constant named zero matched above.
            if (value == 0)
                return Long.toString(value);

            long original = value;
            // A LinkedHashSet keeps the names in the order they matched.
            HashSet<String> values = new LinkedHashSet<String>();
            ensureSorted();
            // Scans in ascending order, removing matched bits and skipping zero-valued constants;
            // with A = 1, B = 2, AB = 3 and C = 4, value 7 gives "A, B, C" because AB no longer
            // fits after A and B.
            for (int i = 0; i < sortedValues.length; ++i) {
                long q = sortedValues[i];
                String n = sortedNames[i];
                if (q != 0 && (value & q) == q) {
                    values.add(n);
                    value = value ^ q;
                }
            }
            // something unparsed are left
            if (value != 0)
                return Long.toString(original);

            StringBuilder result = new StringBuilder();
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                result.append(s);
                // The separator goes only between names, never after the last one.
                if (iterator.hasNext())
                    result.append(", ");
                else
                    break;
            }
            return result.toString();
        }

        public final long parseName(String name, boolean ignoreCase) {
            // Scans in registration order and returns the first match, so with case folding an
            // earlier name can hide a later one.
            for (Map.Entry<String, Long> e : valueMap.entrySet())
                if (StringUtil.compareCase(e.getKey(), name, ignoreCase) == 0)
                    return e.getValue();
            // not found
            throw new ArgumentException("Requested value '{0}' was not found.", name);
        }
    }
}
