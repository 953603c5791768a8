/*
 * A growable character buffer with a StringBuilder-style API. It keeps a char array of which only
 * the first length entries are content, an upper bound maxCapacity, and a cached String form.
 * Every mutation goes through grow, which enlarges the array when needed and clears the cached
 * string, so toString rebuilds it lazily afterwards. Appends and inserts of numbers, booleans and
 * objects convert the value to a String and reuse the String overloads, and inserts and removals
 * shift the tail of the array in place with System.arraycopy. Formatting is delegated to
 * StringUtil.appendFormat.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.annotations.PropertyName;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.util.Arrays;

@ApiAnnotation
public final class MutableStringBuilder {
    /**
     * Floor used by grow before doubling, and the capacity chosen when a capacity of zero is
     * requested.
     */
    private static final int DEFAULT_CAPACITY = 16;
    /**
     * Backing buffer; its length is the capacity, and positions at or beyond the length field hold
     * no content.
     */
    private char chars[];
    private int length;
    /**
     * Upper bound that grow, setCapacity and setLength enforce; the public constructors that take
     * no bound use Integer.MAX_VALUE.
     */
    private int maxCapacity;
    /**
     * When non-null it equals the current content. Mutators that may write into chars first call
     * grow, which sets it to null.
     */
    private String cachedString;

    public MutableStringBuilder() {
        this(null);
    }

    public MutableStringBuilder(int capacity) {
        this(StringUtil.EMPTY, 0, 0, capacity);
    }

    public MutableStringBuilder(String value, int capacity) {
        this(value == null ? "" : value,
                0,
                value == null ? 0 : value.length(),
                capacity);
    }

    public MutableStringBuilder(int capacity, int maxCapacity) {
        this(StringUtil.EMPTY, 0, 0, capacity, maxCapacity);
    }

    /**
     * Adopts a copy of the string's characters with capacity equal to its length and caches the
     * string itself, so the first append reallocates.
     */
    public MutableStringBuilder(String value) {
        if (value == null) {
            value = StringUtil.EMPTY;
        }

        length = value.length();
        chars = value.toCharArray();
        cachedString = value;
        maxCapacity = Integer.MAX_VALUE;
    }

    public MutableStringBuilder(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    /**
     * Validates all arguments before any allocation; the bound check is written as startIndex >
     * value.length() - length so that startIndex + length cannot overflow.
     */
    private MutableStringBuilder(String value, int startIndex, int length, int capacity, int maxCapacity) {
        if (null == value) {
            value = "";
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex cannot be less than zero.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", length, "Length cannot be less than zero.");
        }

        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", capacity, "capacity must be greater than zero.");
        }

        if (maxCapacity < 1) {
            throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");
        }

        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
        }

        if (startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException("startIndex", startIndex,
                    "StartIndex and length must refer to a location within the string.");
        }

        // With capacity 0, a bound above 16 bumps the capacity to 16; otherwise the buffer starts
        // as an empty array with the empty string cached.
        if (capacity == 0) {
            if (maxCapacity > DEFAULT_CAPACITY) {
                capacity = DEFAULT_CAPACITY;
            } else {
                chars = new char[0];
                cachedString = StringUtil.EMPTY;
            }
        }

        this.maxCapacity = maxCapacity;

        if (chars == null) {
            // Allocates enough for both the requested capacity and the copied slice, e.g. capacity
            // 4 with a 10-char slice gives 10.
            chars = new char[length > capacity ? length : capacity];
        }

        if (length > 0) {
            copyFromString(0, value, startIndex, length);
        }

        this.length = length;
    }

    public boolean contentEquals(MutableStringBuilder obj) {
        if (obj == null) {
            return false;
        }

        // Compares the lengths first as a cheap filter, then the built strings ordinally.
        return length == obj.getLength() && StringUtil.equalsOrdinal(toString(), obj.toString());
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public int getCapacity() {
        // An empty backing array reports the capacity the next growth would at least provide
        // rather than 0.
        if (chars.length == 0) {
            return Math.min(maxCapacity, DEFAULT_CAPACITY);
        }

        return chars.length;
    }

    /**
     * The value must lie between length and maxCapacity. grow never shrinks, so a value below the
     * current array size keeps the larger array.
     */
    public void setCapacity(int value) {
        if (value < length) {
            throw new ArgumentException("Capacity must be larger than length");
        }

        if (value > maxCapacity) {
            throw new ArgumentOutOfRangeException("value", "Should be less than or equal to MaxCapacity");
        }

        grow(value);
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        if (value < 0 || value > maxCapacity) {
            throw new ArgumentOutOfRangeException();
        }

        if (value == length) {
            return;
        }

        if (value < length) {
            // The new length fits within the array, so grow only clears the cached string here
            // before the shorter length is set.
            grow(value);
            length = value;
        } else {
            // Lengthening pads with NUL characters, e.g. length 3 set to 5 appends two '\0'.
            appendRepeated('\0', value - length);
        }
    }

    @Deprecated
    public char charAtLegacy(int index) {
        return charAt(index);
    }

    @PropertyName("Chars")
    public char charAt(int index) {
        if (index >= length || index < 0) {
            throw new IndexOutOfRangeException();
        }

        return chars[index];
    }

    @Deprecated
    public void setCharAtLegacy(int index, char c) {
        setCharAt(index, c);
    }

    @PropertyName("Chars")
    public void setCharAt(int index, char c) {
        if (index >= length || index < 0) {
            throw new IndexOutOfRangeException();
        }

        // grow(length) never reallocates here; it only clears the cached string before the write.
        if (cachedString != null) {
            grow(length);
        }
        setCharUnchecked(index, c);
    }

    @Override
    public String toString() {
        if (length == 0) {
            return StringUtil.EMPTY;
        }

        if (cachedString == null) {
            // Avoids a range copy when the content fills the whole array; the result is reused
            // until the next mutation.
            cachedString = chars.length == length ? new String(chars) : new String(chars, 0, length);
        }

        return cachedString;
    }

    public String substring(int startIndex, int length) {
        if (startIndex < 0 || length < 0 || startIndex > this.length - length) {
            throw new ArgumentOutOfRangeException();
        }

        String internalValue = toString();

        // A full-range request returns the cached string without creating a substring.
        if (startIndex == 0 && length == this.length) {
            return internalValue;
        }

        return StringUtil.substring(internalValue, startIndex, length);
    }

    public int ensureCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Capacity must be greater than 0.");
        }

        // Returns the resulting capacity, which may exceed the requested one because grow at least
        // doubles.
        if (capacity <= chars.length) {
            return chars.length;
        }

        grow(capacity);
        return chars.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null && getClass() == obj.getClass()) {
            return contentEquals((MutableStringBuilder) obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the used prefix, so two builders with equal content but different capacities
        // hash alike, consistent with equals.
        return 31 * length + (chars != null ? Arrays.hashCode(Arrays.copyOf(chars, length)) : 0);
    }

    public MutableStringBuilder remove(int startIndex, int length) {
        if (startIndex < 0 || length < 0 || startIndex > this.length - length) {
            throw new ArgumentOutOfRangeException();
        }

        // Only clears the cached string, since this.length already fits.
        if (cachedString != null) {
            grow(this.length);
        }

        if (this.length - (startIndex + length) > 0) {
            // Moves the tail left over the removed range; System.arraycopy copes with the overlap.
            // Example: "abcdef" with remove(1, 2) copies "def" to index 1, giving "adef" with
            // length 4.
            copyFromArray(startIndex, chars, startIndex + length,
                    this.length - (startIndex + length));
        }

        this.length -= length;
        return this;
    }

    public MutableStringBuilder replaceChars(char oldChar, char newChar) {
        return replaceCharsIn(oldChar, newChar, 0, length);
    }

    public MutableStringBuilder replaceCharsIn(char oldChar, char newChar, int startIndex, int count) {
        if (startIndex > this.length - count || startIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (cachedString != null) {
            // chars.length never triggers a reallocation; the call only clears the cached string.
            grow(chars.length);
        }

        for (int idx = startIndex; idx < startIndex + count; idx++) {
            if (chars[idx] == oldChar) {
                setCharUnchecked(idx, newChar);
            }
        }

        return this;
    }

    public MutableStringBuilder replace(String oldValue, String newValue) {
        return replaceIn(oldValue, newValue, 0, length);
    }

    public MutableStringBuilder replaceIn(String oldValue, String newValue, int startIndex, int count) {
        if (oldValue == null) {
            throw new ArgumentNullException("The old value cannot be null.");
        }

        if (startIndex < 0 || count < 0 || startIndex > length - count) {
            throw new ArgumentOutOfRangeException();
        }

        if (oldValue.length() == 0) {
            throw new ArgumentException("The old value cannot be zero length.");
        }

        // Works on a String copy of the window so StringUtil.replaceText can do the matching; if
        // nothing changed, the buffer and its cached string are left untouched.
        char[] tmp = new char[count];
        System.arraycopy(chars, startIndex, tmp, 0, count);

        String original = new String(tmp);
        String replaced = StringUtil.replaceText(original, oldValue, newValue);

        if (StringUtil.equalsOrdinal(replaced, original)) {
            return this;
        }

        // Ensures room for the resized window plus the untouched rest, and clears the cached
        // string.
        grow(replaced.length() + (length - count));

        // The tail after the window moves left or right by the size difference before the
        // replacement is written. Example: "abcdef" with window start 1, count 3 and "c" to "XYZ"
        // makes "bXYZd" (5 chars), so "ef" moves from index 4 to 6 and the result is "abXYZdef".
        if (replaced.length() < count) {
            copyFromArray(startIndex + replaced.length(), chars, startIndex + count, length - startIndex - count);
        } else if (replaced.length() > count) {
            shiftArray(startIndex + replaced.length(), chars, startIndex + count, length - startIndex - count);
        }

        copyFromString(startIndex, replaced, 0, replaced.length());
        length = replaced.length() + (length - count);

        return this;
    }

    public MutableStringBuilder append(char[] value) {
        if (value == null) {
            return this;
        }

        int newLength = length + value.length;

        // A reallocation happens only when the array is too small; otherwise grow is called only
        // to clear the cached string before writing.
        if (cachedString != null || chars.length < newLength) {
            grow(newLength);
        }

        copyFromArray(length, value, 0, value.length);
        length = newLength;

        return this;
    }

    public MutableStringBuilder append(String value) {
        if (value == null) {
            return this;
        }

        // When empty and the string is longer than the current buffer, the builder adopts the
        // string's characters and caches the string instead of growing and copying.
        if (length == 0 && value.length() < maxCapacity &&
                value.length() > chars.length) {
            length = value.length();
            chars = value.toCharArray();
            cachedString = value;
            return this;
        }

        int newLength = length + value.length();

        if (cachedString != null || chars.length < newLength) {
            grow(newLength);
        }

        copyFromString(length, value, 0, value.length());
        length = newLength;

        return this;
    }

    public MutableStringBuilder append(char value) {
        int newLength = length + 1;

        if (cachedString != null || chars.length < newLength) {
            grow(newLength);
        }

        setCharUnchecked(length, value);
        length = newLength;

        return this;
    }

    public MutableStringBuilder append(byte value) {
        return append(Byte.toString(value));
    }

    public MutableStringBuilder append(double value) {
        return append(Double.toString(value));
    }

    public MutableStringBuilder append(float value) {
        return append(FloatComparer.floatToString(value));
    }

    public MutableStringBuilder appendInt(int value) {
        return append(Integer.toString(value));
    }

    public MutableStringBuilder append(short value) {
        return append(Short.toString(value));
    }

    public MutableStringBuilder append(long value) {
        return append(Long.toString(value));
    }

    public MutableStringBuilder append(Object value) {
        if (value == null) {
            return this;
        }

        return append(value.toString());
    }

    public MutableStringBuilder append(DecimalValue value) {
        return append(value.toString());
    }

    public MutableStringBuilder append(boolean value) {
        return append(Boolean.toString(value));
    }

    public MutableStringBuilder appendRepeated(char value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException();
        }

        // Called unconditionally so the cached string is cleared even when the array is large
        // enough; length advances one character per write.
        grow(length + repeatCount);

        for (int i = 0; i < repeatCount; i++) {
            setCharUnchecked(length++, value);
        }

        return this;
    }

    public MutableStringBuilder append(char[] value, int offset, int count) {
        if (value == null) {
            // A null array is accepted only as an empty range; any other offset or count with null
            // throws.
            if (offset == 0 && count == 0) {
                return this;
            }

            throw new ArgumentNullException("value");
        }

        // The bound is written as a subtraction so offset + count cannot overflow.
        if (count < 0 || offset < 0 || offset > value.length - count) {
            throw new ArgumentOutOfRangeException();
        }

        int newLength = length + count;
        grow(newLength);
        copyFromArray(length, value, offset, count);
        length = newLength;

        return this;
    }

    public MutableStringBuilder append(String value, int startIndex, int count) {
        if (value == null) {
            if (startIndex != 0 || count != 0) {
                throw new ArgumentNullException("value");
            }

            return this;
        }

        if (count < 0 || startIndex < 0 || startIndex > value.length() - count) {
            throw new ArgumentOutOfRangeException();
        }

        int newLength = length + count;
        if (cachedString != null || chars.length < newLength) {
            grow(newLength);
        }

        copyFromString(length, value, startIndex, count);
        length = newLength;

        return this;
    }

    public MutableStringBuilder appendLine() {
        return append(Environment.getLineSeparator());
    }

    public MutableStringBuilder appendLine(String value) {
        return append(value).append(Environment.getLineSeparator());
    }

    public MutableStringBuilder appendFormat(String format, Object... args) {
        // The cast selects the provider overload; a bare null would also fit the static overloads
        // and would not compile.
        return appendFormat((FormatProvider) null, format, args);
    }

    /**
     * The provider is compared by reference to the default culture. Formatting then goes through
     * the instance overload, which passes a null provider on to StringUtil.
     */
    public static MutableStringBuilder appendFormat(MutableStringBuilder sb, FormatProvider provider, String format, Object... args) {
        if (sb == null) {
            throw new NullReferenceException();
        }

        // only the default culture is supported
        if (provider != CultureInfo.getDefault()) {
            throw new NotImplementedException();
        }

        return sb.appendFormat(format, args);
    }

    public static MutableStringBuilder appendFormat(MutableStringBuilder sb, String format, Object... args) {
        if (sb == null) {
            throw new NullReferenceException();
        }

        if (format == null || args == null) {
            throw new ArgumentNullException(format == null ? "format" : "args");
        }

        return sb.appendFormat(format, args);
    }

    public static MutableStringBuilder replaceValue(MutableStringBuilder sb, String oldStr, String newStr) {
        if (sb == null) {
            throw new NullReferenceException();
        }

        if (oldStr == null) {
            throw new ArgumentNullException("oldStr");
        }

        // An empty search string is rejected before reaching replace, and a null replacement
        // becomes empty.
        if ("".equals(oldStr)) {
            throw new ArgumentException("oldStr");
        }

        if (newStr == null) {
            newStr = "";
        }

        return sb.replace(oldStr, newStr);
    }

    public MutableStringBuilder appendFormat(FormatProvider provider, String format, Object... args) {
        StringUtil.appendFormat(this, provider, format, args);
        return this;
    }

    public MutableStringBuilder insert(int index, char[] charArray) {
        return insert(index, new String(charArray));
    }

    public MutableStringBuilder insert(int index, String value) {
        if (index > length || index < 0) {
            throw new ArgumentOutOfRangeException();
        } else if ((null == value) || (value.length() == 0)) {
            return this;
        }

        // Makes room and clears the cache, then moves the tail right by the inserted length.
        // Example: "abc" with insert(1, "XY") moves "bc" to index 3 and writes "XY" at 1, giving
        // "aXYbc".
        grow(length + value.length());
        shiftArray(index + value.length(), chars, index, length - index);
        copyFromString(index, value, 0, value.length());
        length += value.length();

        return this;
    }

    public MutableStringBuilder insertInt(int index, int value) {
        return insert(index, Integer.toString(value));
    }

    public MutableStringBuilder insert(int index, short value) {
        return insert(index, Short.toString(value));
    }

    public MutableStringBuilder insert(int index, long value) {
        return insert(index, Long.toString(value));
    }

    public MutableStringBuilder insert(int index, byte value) {
        return insert(index, Byte.toString(value));
    }

    public MutableStringBuilder insert(int index, boolean value) {
        return insert(index, Boolean.toString(value));
    }

    public MutableStringBuilder insertChar(int index, char value) {
        if (index > length || index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        grow(length + 1);
        // Same shifting as the String insert, by exactly one position.
        shiftArray(index + 1, chars, index, length - index);
        setCharUnchecked(index, value);
        length++;

        return this;
    }

    public MutableStringBuilder insert(int index, double value) {
        return insert(index, Double.toString(value));
    }

    public MutableStringBuilder insert(int index, float value) {
        return insert(index, FloatComparer.floatToString(value));
    }

    public MutableStringBuilder insert(int index, DecimalValue value) {
        return insert(index, value.toString());
    }

    public MutableStringBuilder insert(int index, Object value) {
        return insert(index, value.toString());
    }

    public MutableStringBuilder insertRepeated(int index, String value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (value == null || StringUtil.equalsOrdinal(value, StringUtil.EMPTY)) {
            return this;
        }

        // Each pass inserts at the same index, which still yields repeatCount consecutive copies,
        // but the tail is moved on every pass.
        for (int i = 0; i < repeatCount; i++) {
            insert(index, value);
        }

        return this;
    }

    public MutableStringBuilder insert(int index, char[] charArray, int startIndex, int charCount) {
        if (charArray == null) {
            // A null array is allowed only for an empty range, as in the matching append overload.
            if (startIndex == 0 && charCount == 0) {
                return this;
            }

            throw new ArgumentNullException("value");
        }

        if (charCount < 0 || startIndex < 0 || startIndex > charArray.length - charCount) {
            throw new ArgumentOutOfRangeException();
        }

        return insert(index, StringUtil.fromCharRange(charArray, startIndex, charCount));
    }

    private void grow(int newLength) {
        // Fits already: the array is kept and only the cached string is cleared. This is how
        // mutators invalidate it without reallocating.
        if (newLength <= chars.length) {
            cachedString = null;
            return;
        }

        int capacity = chars.length;
        int oldLength = capacity;
        if (newLength <= oldLength) {
            cachedString = null;
            return;
        }

        // Small arrays are treated as 16 before doubling. Example: an array of 10 needing 12
        // becomes 32; an array of 40 needing 100 becomes 100, since the needed length beats the
        // doubled 80.
        if (oldLength < DEFAULT_CAPACITY) {
            oldLength = DEFAULT_CAPACITY;
        }

        // multiply length by 2
        oldLength <<= 1;

        int newCapacity = oldLength > newLength ? oldLength : newLength;
        // Doubling a large length can overflow to a negative value; that case is clamped to
        // Integer.MAX_VALUE.
        if (newCapacity >= Integer.MAX_VALUE || newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }

        // If doubling overshoots the bound but the needed length still fits, the array is capped
        // at maxCapacity; if even the needed length exceeds it, the next check throws.
        if (newCapacity > maxCapacity && newLength <= maxCapacity) {
            newCapacity = maxCapacity;
        }

        if (newCapacity > maxCapacity) {
            throw new ArgumentOutOfRangeException("size", "capacity was less than the current size.");
        }

        char[] oldArray = chars;
        chars = new char[newCapacity];

        // Only the first this.length characters are carried over; the rest of the new array is
        // zeroed.
        if (this.length > 0) {
            copyFromArray(0, oldArray, 0, this.length);
        }

        cachedString = null;
    }

    public void copyTo(int sourceIndex, char[] destination, int destinationIndex, int count) {
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }

        // All bounds are checked with subtractions to avoid overflow in index + count. Characters
        // are read straight from the buffer, not from the cached string.
        if (length - count < sourceIndex || destination.length - count < destinationIndex || sourceIndex < 0 ||
                destinationIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        for (int k = 0; k < count; ++k) {
            destination[destinationIndex + k] = chars[sourceIndex + k];
        }
    }


    private void copyFromString(int dstIdx, String src, int srcIdx, int count) {
        // Converts the whole string to an array on each call, then copies only the requested
        // range.
        copyFromArray(dstIdx, src.toCharArray(), srcIdx, count);
    }

    private void copyFromArray(int dstIdx, char[] src, int srcIdx, int count) {
        System.arraycopy(src, srcIdx, chars, dstIdx, count);
    }

    private void shiftArray(int dstIdx, char[] src, int srcIdx, int count) {
        // System.arraycopy handles overlapping source and destination, which is what lets insert
        // move a tail right within the same array.
        System.arraycopy(src, srcIdx, chars, dstIdx, count);
    }

    private void setCharUnchecked(int mutatingIdx, char newVal) {
        // Callers size the array through grow before writing, so the index is expected to lie
        // below chars.length.
        if (mutatingIdx > chars.length) {
            throw new ArgumentOutOfRangeException("idx");
        }

        chars[mutatingIdx] = newVal;
    }
}
