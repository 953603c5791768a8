package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Utility class for String operations.
 *
 */
@TypeAnnotation
public final class StringUtil {
    private static final TypeBase LOGGER = TypeUtil.typeOf(CustomFormatter.class);
    
    /**
     * Represents the empty string.
     */
    public static String EMPTY = "";
    public static final String Empty = "";

    /**
     * Whitespace characters.
     */
    static final char[] WHITESPACE = {
        '\u0009',
        '\n',
        '\u000b',
        '\f',
        '\r',
        '\u0020',
        '\u0085',
        '\u00a0',
        '\u1680',
        '\u2000',
        '\u2001',
        '\u2002',
        '\u2003',
        '\u2004',
        '\u2005',
        '\u2006',
        '\u2007',
        '\u2008',
        '\u2009',
        '\u200a',
        '\u200b',
        '\u2028',
        '\u2029',
        '\u3000',
        '\ufeff'
    };
    
    /**
     * Don't allow instances.
     */
    private StringUtil() {
    }

    /**
     * Always throws NotImplementedException.
     */
    public static String throwNotSupported(String str)
    {
        throw new NotImplementedException();
    }

    /**
     * Convert object to string.
     */
    public static String valueOf(Object o) {
        if (o == null) {
            return EMPTY;
        }
        if (o.getClass() == byte.class) {
            return valueOf((Byte) o);
        }
        return new String(o.toString());
    }
	
    public static String fromByte(byte value) {
        return new String(new byte[] { value });
    }

    public static String fromCharRange(char[] value, int startIndex, int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if ((long)startIndex + (long)length > value.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return new String(value, startIndex, length);
    }

    public static String fromCharArray(char[] value) {
        return value == null ? EMPTY : new String(value);
    }

    /**
     * Decodes the range {startIndex, startIndex + length - 1} of a single byte into a string.
     */
    public static String fromByteRange(byte value, int startIndex, int length) {
        byte[] buf = { value };
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (startIndex + length > buf.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        return new String(buf, startIndex, length);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String decodeByteRange(Byte bb, final int startIndex, int length, TextEncoding encoding) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        if (bb == null) {
            if (length <= 0 && startIndex <= 0) {
                if (encoding == null) {
                    throw new ArgumentNullException("value");
                }
                return StringUtil.EMPTY;
            }
            throw new ArgumentNullException("value");
        }

        final byte[] bytes = new byte[] { bb }; 
        if (startIndex + length > bytes.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        return new String(bytes, startIndex, length);
    }
    
    public static String repeat(char c, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }
        if (count == 0) {
            return "";
        }
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = c;
        }
        return new String(chars);
    }
    
    /**
     * Removes the given size of this string starting with the given
     * start index.
     */
    public static String removeRange(String str, int startIndex, int count)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        }
        if (startIndex > str.length() - count) {
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        }
        return new StringBuilder(str).delete(startIndex, startIndex + count).toString();
    }
    
    /**
     * Truncate the string beginning with the given offset.
     */
    public static String truncate(String str, int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
        }
        if (startIndex >= str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");
        }
        return removeRange(str, startIndex, str.length() - startIndex);
    }
    
    /**
     * Replaces all occurrences of a character in a String.
     */
    public static String replaceChar(String str, final char search, final char replace) {
        if (str == null) {
            throw new NullReferenceException();
        } else {
            return str.replace(search, replace);
        }
    }
    
    /**
     * Replace old with new in the given string and return the result.
     */
    public static String replaceText(String str, final String oldValue, String newValue)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (oldValue == null) {
            throw new ArgumentNullException("oldValue");
        }
        if (oldValue.length() == 0) {
            throw new ArgumentException("oldValue is the empty string.");
        }
        if (str.length() == 0) {
            return str;
        }
        if (newValue == null) {
            newValue = EMPTY;
        }
        return str.replace(oldValue, newValue);
    }


	   /**
     * Formats a string, using the given format string and arguments.
     */
    public static String format(String format, Object... args)
    {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        if (args == null) {
            throw new ArgumentNullException("args");
        }
        return formatWith((FormatProvider)null, format, args);
    }
    
    public static String formatWith(FormatProvider provider, String format, Object... args)
    {
        return appendFormat(null, provider, format, args).toString();
    }

    /**
     * Formats a string, using the given format string and arguments.
     */
    public static MutableStringBuilder appendFormat(MutableStringBuilder builder,
            FormatProvider provider,
            String format,
            Object... args)
    {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        if (args == null) {
            throw new ArgumentNullException("args");
        }
        if (builder == null) {
            int strMem = 0;
            int i = 0;
            for (; i < args.length; i++) {
                String str = args[i] instanceof String ? (String)args[i] : null;
                if (str == null) {
                    break;
                }
                strMem += str.length();
            }
            if (i == args.length) {
                // All arguments are strings: reserve room for the format
                // plus the length of all the arguments
                builder = new MutableStringBuilder(strMem + format.length());
            } else {
                builder = new MutableStringBuilder();
            }
        }
        int pos = 0;
        int last = pos;
        while (pos < format.length()) {
            char ch = format.charAt(pos++);
            if (ch == '{') {
                // Copy the literal text before the '{'
                builder.append(format, last, pos - last - 1);
                if (format.charAt(pos) == '{') {
                    // A doubled '{' is an escaped brace
                    last = pos++;
                    continue;
                }
                
                int[] position = new int[1], index = new int[1], width = new int[1];
                boolean[] leftJustify = new boolean[1];
                String[] fmt = new String[1];
                position[0] = pos;
                index[0] = 0;
                width[0] = 0;
                leftJustify[0] = false;
                fmt[0] = null;
                
                parseFormatItem(format, position, index, width, leftJustify, fmt);
                
                pos = position[0];
                int ix = index[0];
                int wd = width[0];
                boolean lj = leftJustify[0];
                String fm = fmt[0];
                if (ix >= args.length) {
                    throw new InvalidFormatException("Index (zero based) must be greater than or equal to zero " +
                                             "and less than the size of the argument list.");
                }
                Object arg = args[ix];
                String txt;
                CustomFormatter cf = null;
                if (provider != null) {
                    cf = (CustomFormatter)provider.getFormat(LOGGER);
                }
                if (arg == null) {
                    txt = EMPTY;
                } else if (cf != null) {
                    txt = cf.format(fm, arg, provider);
                } else if (isNumericBoxed(arg)) {
                    txt = PointPair.format(arg, fm, provider);
                } else if (arg instanceof Formattable) {
                    txt = ((Formattable)arg).format(fm, provider);
                } else {
                    txt = arg.toString();
                }
                if (txt == null) {
                    txt = EMPTY;
                }
                if (wd > txt.length()) {
                    // No mid-string padding is done
                    char padCh = ' ';
                    int padding = wd - txt.length();
                    if (lj) {
                        builder.append(txt);
                        builder.appendRepeated(padCh, padding);
                    } else {
                        // Align to right
                        builder.appendRepeated(padCh, padding);
                        builder.append(txt);
                    }
                } else {
                    builder.append(txt);
                }
                last = pos;
            } else if (ch == '}') {
                if (pos < format.length() && format.charAt(pos) == '}') {
                    // A doubled '}' is an escaped brace
                    builder.append(format, last, pos - last - 1);
                    last = pos++;
                } else {
                    throw new InvalidFormatException("Input string was not in a correct format.");
                }
            }
        }
        if (last < format.length()) {
            // Write out the rest if it's not a brace we've seen
            builder.append(format, last, format.length() - last);
        }
        return builder;
    }
    
    /**
     * Helper method for appendFormat: parses "index[,[-]width][:format]}"
     * starting at position[0].
     */
    private static void parseFormatItem(String str, int []position, int []indexArr, int []width, boolean []leftJustify, String []format) {
        int length = str.length();

        // Parse the numeric index
        indexArr[0] = parseDigits(str, position);
        if (indexArr[0] < 0) {
            throw new InvalidFormatException("Input string was not in a correct format.");
        }

        // Check for the width pad amount
        if (position[0] < length && str.charAt(position[0]) == ',') {
            // Gobble the ,
            ++position[0];

            // Gobble any spaces
            while (position[0] < length && CharUtils.isWhiteSpace(str.charAt(position[0]))) {
                ++position[0];
            }

            // Save the format position
            int fpos = position[0];
            
            format[0] = substring(str, fpos, position[0] - fpos);

            // A dash indicates left alignment
            leftJustify[0] = position[0] < length && str.charAt(position[0]) == '-';
            if (leftJustify[0]) {
                ++position[0];
            }

            // Parse the pad amount
            width[0] = parseDigits(str, position);
            if (width[0] < 0) {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
        } else {
            width[0] = 0;
            leftJustify[0] = false;
            format[0] = EMPTY;
        }

        // Now check if it has a format string
        if (position[0] < length && str.charAt(position[0]) == ':') {
            // Gobble up the ':'
            // Save the position
            int fpos = ++position[0];
            for (; position[0] < length && str.charAt(position[0]) != '}'; ++position[0]) {
            }
            // Append the format
            format[0] = concat2(format[0], substring(str, fpos, position[0] - fpos));
        } else {
            format[0] = null;
        }
        // Now check for the '}' that closes the item
        if (position[0] < length && str.charAt(position[0]++) == '}') {
            return;
        }
        throw new InvalidFormatException("Input string was not in a correct format.");
    }

    /**
     * Helper for appendFormat: parses decimal digits at position[0].
     * Returns -1 when there are none or they run to the end of the string.
     */
    private static int parseDigits(String str, int []position) {
        int i = position[0];
        int n = 0;
        int tmp;
        int len = str.length();
        while (i < len && (tmp = (int)str.charAt(i)) >= (0x30/*0*/) && tmp <= (0x39/*9*/)) {
            n = (n * 10) + (int)(str.charAt(i++)) - (0x30/*0*/);
        }
        if (i == position[0] || i == len) {
            return -1;
        }
        position[0] = i;
        return n;
    }
	
	   /**
     * Copies the specified string into the specified char array.
     */
    public static void copyTo(String str, int sourceIndex, char[] destination, int destinationIndex, int count)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        }
        if (sourceIndex > str.length() - count) {
            throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
        }
        if (destinationIndex > destination.length - count) {
            throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");
        }
        str.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }
    
    /**
     * Inserts the specified string at the specified index of this string.
     */
    public static String insertAt(String str, int startIndex, String value)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0 || startIndex > str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be less than or equal to length of string.");
        }
        if (value.length() == 0) {
            return str;
        }
        if (str.length() == 0) {
            return value;
        }
        StringBuilder builder = new StringBuilder(str);
        return builder.insert(startIndex, value).toString();
    }
    
    /**
     * Returns the index of the first occurrence of any of the specified
     * characters in this object.
     */
    public static int indexOfAny(String str, char[] anyOf)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null)
            throw new ArgumentNullException();

        if (str.length() == 0)
            return -1;

        return indexOfAnyFrom(str, anyOf, 0);
    }

    public static int indexOfAnyFrom(String str, char[] anyOf, int startIndex)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        
        if (startIndex < 0 || startIndex > str.length()) {
            throw new ArgumentOutOfRangeException();
        }
        
        if (isNullOrEmpty(str) || anyOf == null || anyOf.length == 0 || startIndex > str.length()) {
            return -1;
        }
        return indexOfAnyRange(str, anyOf, startIndex, str.length() - startIndex);
    }
    
    public static int indexOfAnyRange(String str, char[] anyOf, int startIndex, int count) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (startIndex < 0 || startIndex > str.length()) {
            throw new ArgumentOutOfRangeException();
        }
        if (count < 0 || startIndex > str.length() - count) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");
        }
        int endIndex = startIndex + count;
        int endIndexMinus1 = endIndex - 1;
        int anyOfLength = anyOf.length;
        int anyOfLengthMinus1 = anyOfLength - 1;
        for (int i = startIndex; i < endIndex; i++) {
            char currentChar = str.charAt(i);
            for (int j = 0; j < anyOfLength; j++) {
                if (anyOf[j] == currentChar) {
                    if (i >= endIndexMinus1 || j >= anyOfLengthMinus1 || !Character.isHighSurrogate(currentChar)) {
                        return i;
                    }
                    if (anyOf[j + 1] == str.charAt(i + 1))
                        return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfAny(String str, char[] anyOf) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (str.length() == 0) {
            return -1;
        }
        for (int i = str.length() - 1; i >= 0; i--) {
            for (int j = 0; j < anyOf.length; j++) {
                if (str.charAt(i) == anyOf[j]) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfAnyFrom(String str, char[] anyOf, int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (str.length() == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should be less than length of string.");
        } else {
            if (str.length() == 0) {
                return -1;
            }
            if (startIndex > str.length() - 1) {
                startIndex = str.length() - 1;
            }
            for (int i = startIndex; i >= 0; i--) {
                for (int j = 0; j < anyOf.length; j++) {
                    if (str.charAt(i) == anyOf[j]) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Returns the index of the last occurrence in this String of any
     * character in the specified range of the Unicode character array.
     */
    public static int lastIndexOfAnyRange(String str, char[] anyOf, int startIndex, int count)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (anyOf == null) {
            throw new ArgumentNullException();
        }
        if (str.length() == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        }
        if (count < 0 || count > str.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }
        if (str.length() == 0) {
            return -1;
        }
        if (startIndex > str.length() - 1) {
            startIndex = str.length() - 1;
        }
        for (int i = startIndex; i >= 0 && i > startIndex - count; i--) {
            for (int j = 0; j < anyOf.length; j++) {
                if (str.charAt(i) == anyOf[j]) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Removes whitespace characters from both ends of the string.
     */
    public static String trim(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return trim(str, WHITESPACE);
    }

    /**
     * Removes the given characters from both ends of the string; with no
     * characters given, whitespace is removed.
     */
    public static String trim(String str, char... trimChars) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (trimChars != null && trimChars.length != 0) {
            if (str.length() == 0) {
                return EMPTY;
            }
            int end = str.length();
            int start;
            for (start = 0; start < end && containsChar(trimChars, str.charAt(start)); start++) {
            }
            for (; start < end && containsChar(trimChars, str.charAt(end - 1)); end--) {
            }
            return start <= 0 && end >= str.length() ? str : str.substring(start, end);
        }
        return trim(str);
    }

    /**
     * Removes whitespace characters from the start of the string.
     */
    public static String trimStart(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return trimStart(str, WHITESPACE);
    }

    /**
     * Removes the given characters from the start of the string; with no
     * characters given, whitespace is removed.
     */
    public static String trimStart(String str, char... trimChars) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (str.length() == 0) {
            return EMPTY;
        }
        int length = str.length();
        int start = 0;
        if (trimChars != null && trimChars.length != 0) {
            for (; start < length && containsChar(trimChars, str.charAt(start)); start++) {
            }
        } else {
            start = skipWhiteSpace(str, 0, str.length(), 1);
        }
        return start > 0 ? str.substring(start) : str;
    }

    /**
     * Removes the given characters from the end of the string; with no
     * characters given, whitespace is removed.
     */
    public static String trimEnd(String str, char... trimChars) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (str.length() == 0) {
            return EMPTY;
        }
        int length = str.length();
        int start = 0;
        if (trimChars != null && trimChars.length != 0) {
            for (; start < length && containsChar(trimChars, str.charAt(length - 1)); length--) {
            }
        } else {
            length = skipWhiteSpace(str, str.length() - 1, -1, -1);
            length++;
        }
        return length < str.length() ? str.substring(start, length) : str;
    }

    /**
     * Walks from start towards end in steps of step and returns the index of
     * the first non-whitespace character, or end if there is none.
     */
    private static int skipWhiteSpace(String str, int start, int end, int step) {
        for (; start != end; start += step) {
            char ch = str.charAt(start);
            if (ch < '\u0085') {
                if (ch != ' ' && (ch < '\t' || ch > '\r')) {
                    return start;
                }
            } else if (ch != '\u00a0' && ch != '\ufeff' && ch != '\u3000' && ch != '\u0085'
                    && ch != '\u1680' && ch != '\u2028' && ch != '\u2029'
                    && (ch < '\u2000' || ch > '\u200b')) {
                return start;
            }
        }
        return start;
    }

    private static boolean containsChar(char[] chars, char value) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == value) {
                return true;
            }
        }
        return false;
    }

    public static String joinInts(String separator, int... values) {
        if (separator == null) {
            separator = "";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (int value : values) {
            if (first) {
                first = false;
            } else {
                builder.append(separator);
            }
            builder.append(value);
        }
        return builder.toString();
    }

    public static String join(String separator, String[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String item : value) {
            if (first) {
                first = false;
            } else {
                builder.append(separator);
            }
            if (item != null) {
                builder.append(item);
            }
        }
        return builder.toString();
    }

    public static String join(String separator, String[] value, int startIndex, int count) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }
        if (startIndex > value.length - count) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
        }
        if (startIndex == value.length) {
            return EMPTY;
        }
        if (separator == null) {
            separator = EMPTY;
        }
        String result = EMPTY;
        boolean first = true;
        for (int i = startIndex; i < startIndex + count; i++) {
            String item = value[i];
            if (item == null) {
                item = EMPTY;
            }
            if (first) {
                first = false;
                result = copyOf(item);
            } else {
                result = concatAll(new String[] { result, separator, item });
            }
        }
        return result;
    }

    /**
     * split for one splitter
     */
    public static String[] split(String str, char c)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        int length = str.length();
        int[] positions = new int[length];
        int lastPos = 0;
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) == c) {
                positions[lastPos++] = i;
            }
        }
        String[] splits = new String[lastPos + 1];
        if (lastPos == 0) {
            splits[0] = str;
            return splits;
        } else {
            int splitIndex = 0;
            int start = 0;
            for (int k = 0; k < lastPos; k++) {
                int pos = positions[k];
                splits[splitIndex++] = str.substring(start, pos);
                start = pos+1;
            }
            splits[splitIndex] = str.substring(start, length);
            return splits;
        }
    }
    
    /**
     * Splits on whitespace characters.
     */
    public static String[] splitWhitespace(String str)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        return splitChars(str, (char [])null);
    }

    public static String[] splitAny(String str, String[] separator, int options) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return splitByStrings(str, separator, Integer.MAX_VALUE, options);
    }
    
    public static String[] splitByStrings(String str, String[] separator, int count, int options) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        } else if (options != 0 && options != 1) {
            throw new ArgumentException(
                concatObjects("Illegal enum value: ", options, "."));
        } else if (count <= 1) {
            return count == 0 ? new String[0] : new String[] { str };
        } else {
            // bit 1 of options: remove empty entries
            boolean removeEmpty = ((options & 1) != 0);
            if (separator == null || separator.length == 0) {
                return splitInternal(str, null, count, removeEmpty);
            } else if (str.length() == 0 && removeEmpty) {
                return new String[0];
            } else {
                ObjectList splitsList = new ObjectList<>();
                int pos = 0;
                int numSplits = 0;
                while (pos < str.length()) {
                    int separatorIndex = -1;
                    int separatorPos = Integer.MAX_VALUE;
                    for (int i = 0; i < separator.length; ++i) {
                        String currentSeparator = separator[i];
                        if (currentSeparator == null || currentSeparator.length() == 0) {
                            continue;
                        }
                        // comparison type 4: ordinal
                        int loc = indexOfRangeMode(str, currentSeparator, pos, str.length() - pos, (short) 4);
                        if (loc < 0 || loc >= separatorPos) {
                            continue;
                        }
                        separatorPos = loc;
                        separatorIndex = i;
                    }
                    if (separatorIndex == -1) {
                        break;
                    } else {
                        if (separatorPos != pos || !removeEmpty) {
                            if (splitsList.size() == count - 1) {
                                break;
                            }
                            splitsList.addItem(substring(str, pos, separatorPos - pos));
                        }
                        pos = separatorPos + separator[separatorIndex].length();
                        ++numSplits;
                    }
                }
                if (numSplits == 0) {
                    return new String[] { str };
                } else if (removeEmpty && (numSplits != 0 && pos == str.length())) {
                    if (splitsList.size() == 0) {
                        return new String[0];
                    }
                }
                if (!removeEmpty || pos != str.length()) {
                    splitsList.addItem(substringFrom(str, pos));
                }
                return (String[])splitsList.toArray(new String[0]);
            }
        }
    }

    /**
     * Parts are split by any of the given chars, or by whitespace when none
     * are given.
     */
    public static String[] splitChars(String str, char... separator)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        return splitWithOptions(str, separator, Integer.MAX_VALUE, 0);
    }
    
    /**
     * Helper for split
     */
    public static String[] splitWithOptions(String str, char[] separator, int count, int options) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        }
        if (options != 0 && options != 1) {
            throw new ArgumentException(concatObjects("Illegal enum value: ", options, "."));
        }
        if (str.length() == 0 && (options & 1) != 0) {
            return new String[0];
        }
        if (count <= 1) {
            return count == 0 ? new String[0] : new String[] { str }; 
        }
        boolean removeEmpty = (options != 0);

        return splitInternal(str, separator, count, removeEmpty);
    }
    
    /**
     * Internal helper for split
     */
    private static String[] splitInternal(String str, char[] separator, int count, boolean removeEmpty) {
        if (separator == null || separator.length == 0) {
            separator = WHITESPACE;
        }
        int length = str.length();
        int[] positions = new int[length];
        int lastPos = 0;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < separator.length; j++) {
                if (str.charAt(i) == separator[j]) {
                    positions[lastPos++] = i;
                    break;
                }
            }
        }
        //If all elements of the string were matched and we're removing empty
        //entries, then return a zero-length array.
        if (lastPos == length && removeEmpty) {
            return new String[0];
        }
        if (count != Integer.MAX_VALUE && (count < lastPos+1)) {
            lastPos = count;
        }
        String[] splits = new String[lastPos + 1];
        if (lastPos == 0) {
            splits[0] = str;
            return splits;
        } else {
            int splitIndex = 0;
            int start = 0;
            // stop one short of count so the rest of the string becomes the last token
            for (int k = 0; k < lastPos && (count == Integer.MAX_VALUE || k < count - 1); k++) {
                int pos = positions[k];
                String currentSplit = str.substring(start, pos);
                if (!currentSplit.equals(EMPTY) || !removeEmpty) {
                    splits[splitIndex++] = currentSplit;
                }
                start = pos + 1;
            }
            String finalSplit = str.substring(start, length);
            if (!removeEmpty || !finalSplit.equals(EMPTY)) {
                // when removing empty entries, strip leading separators from the last token
                if (removeEmpty && finalSplit.length() > 0) {
                    finalSplit = stripLeading(finalSplit, separator);
                }
                splits[splitIndex] = finalSplit;
            }
            // never return a partially null array (RemoveEmptyEntries = false), but trim the length
            // if it's too long...
            if (splits.length > count && !removeEmpty) {
                String[] trimmedSplits = new String[count];
                SystemArray.copy(splits, 0, trimmedSplits, 0, count);
                return trimmedSplits;
            } else if (removeEmpty) {
                // totalNull counts the non-empty tokens, nullTokens holds their positions
                int totalNull = 0;
                int tokenPos = 0;
                int[] nullTokens = new int[splits.length];
                for (String token : splits) {
                    if (token != null && !token.equals(EMPTY)) {
                        nullTokens[totalNull++] = tokenPos;
                    }
                    tokenPos++;
                }
                if (totalNull > 0) {
                    // keep only the non-empty tokens
                    String[] trimmedSplits = new String[totalNull];
                    for (int k = 0; k < totalNull; k++) {
                        trimmedSplits[k] = splits[nullTokens[k]];
                    }
                    // if there is room left and the last token still holds a separator,
                    // split it again
                    if (totalNull < count && indexOfAny(trimmedSplits[totalNull-1], separator) != -1) {
                        if (totalNull == 1) {
                            return splitInternal(trimmedSplits[totalNull-1], separator, count, removeEmpty);
                        }
                        String[] finalSplits =
                            splitInternal(trimmedSplits[totalNull-1], separator, count-totalNull+1, removeEmpty);
                        String[] mergedSplits = new String[totalNull - 1 + finalSplits.length];
                        System.arraycopy(trimmedSplits, 0, mergedSplits, 0, totalNull - 1);
                        for (int k = 0; k < finalSplits.length; k++) {
                            mergedSplits[totalNull-1+k] = finalSplits[k];
                        }
                        trimmedSplits = mergedSplits;
                    }
                    return trimmedSplits;
                } else {
                    // every token was empty
                    return new String[0];
                }
            } else {
                return splits;
            }
        }
    }

    private static String stripLeading(String src, char[] separator) {
        while (indexOfAny(src, separator) == 0) {
            src = substringFrom(src, 1);
        }
        return src;
    }

    /**
     * Parts are split by any of the given chars, returning at most count parts.
     */
    public static String[] splitLimit(String str, char[] chars, int count) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return splitWithOptions(str, chars, count, 0);
    }

    /**
     * Parts are split by any of the given chars, using the given split options.
     */
    public static String[] splitMode(String str, char[] chars, short options) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return splitWithOptions(str, chars, Integer.MAX_VALUE, options);
    }

    public static String concat2(String str1, String str2)
    {
        if (str1 == null) {
            str1 = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        return str1 + str2;
    }	
	
    public static String concat2(Object value1, Object value2) {
        return concat2(value1 == null ? null : value1.toString(), value2 == null ? null : value2.toString());
    }

    public static String concatChar(String str, char value) {
        if (str == null) {
            str = "";
        }
        return str + value;
    }

    public static String concatInt(String str, int value) {
        if (str == null) {
            str = "";
        }
        return str + value;
    }

    public static String concatBuilder(String str1, StringBuilder str2) 
    {
        if (str1 == null) {
            str1 = "";
        }
        return str1 + str2;
    }

    public static String concatObject(String str1, Object str2)
    {
        if (str1 == null) {
            str1 = "";
        }
        return str1 + str2;
    }

    public static String toLower(String strToLower) {
        if (strToLower == null) {
            throw new NullReferenceException();
        }
        return CultureInfo.getInvariantCulture() != null
                ? toLowerCulture(strToLower, CultureInfo.getInvariantCulture()) : toLowerInvariant(strToLower);
    }

    public static boolean startsWith(String str, String value)
    {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return CultureInfo.getCurrentCulture().getCompareInfo().isPrefix(str, value, 0L);
    }
	
    public static boolean startsWithMode(String str, String value, short comparisonType) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (comparisonType) {
            case 0:
                return CultureInfo.getCurrentCulture().getCompareInfo().isPrefix(str, value, 0L);
            case 1:
                return CultureInfo.getCurrentCulture().getCompareInfo().isPrefix(str, value, 1L);
            case 2:
                return CultureInfo.getInvariantCulture().getCompareInfo().isPrefix(str, value, 0L);
            case 3:
                return CultureInfo.getInvariantCulture().getCompareInfo().isPrefix(str, value, 1L);
            case 4:
                return CultureInfo.getCurrentCulture().getCompareInfo().isPrefix(str, value, 1073741824L);
            case 5:
                return CultureInfo.getCurrentCulture().getCompareInfo().isPrefix(str, value, 268435456L);
            default:
                String str2 = format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(str2, "comparisonType");
        }
    }

    public static boolean startsWithCase(String str, String value, boolean ignoreCase, CultureInfo culture) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            culture = CultureInfo.getCurrentCulture();
        }
        return culture.getCompareInfo().isPrefix(str, value, ignoreCase ? 1L : 0L);
    }

    public static boolean endsWithMode(String str, String value, short comparisonType) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (comparisonType) {
            case 0:
                return CultureInfo.getCurrentCulture().getCompareInfo().isSuffix(str, value, 0L);
            case 1:
                return CultureInfo.getCurrentCulture().getCompareInfo().isSuffix(str, value, 1L);
            case 2:
                return CultureInfo.getInvariantCulture().getCompareInfo().isSuffix(str, value, 0L);
            case 3:
                return CultureInfo.getInvariantCulture().getCompareInfo().isSuffix(str, value, 1L);
            case 4:
                return CultureInfo.getCurrentCulture().getCompareInfo().isSuffix(str, value, 1073741824L);
            case 5:
                return CultureInfo.getCurrentCulture().getCompareInfo().isSuffix(str, value, 268435456L);
            default:
                String str2 = format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(str2, "comparisonType");
        }
    }

    public static boolean endsWithCase(String str, String value, boolean ignoreCase, CultureInfo culture) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (culture == null) {
            culture = CultureInfo.getCurrentCulture();
        }
        return culture.getCompareInfo().isSuffix(str, value, ignoreCase ? 1L : 0L);
    }

    public static boolean endsWith(String str, String value) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return CultureInfo.getCurrentCulture().getCompareInfo().isSuffix(str, value, 0L);
    }
	
    public static String toLowerInvariant(String strToLower) {
        if (strToLower == null) {
            throw new NullReferenceException();
        }
        return toLowerCulture(strToLower, CultureInfo.getInvariantCulture());
    }

    public static String toLowerCulture(String strToLower, CultureInfo culture) {
        if (strToLower == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return strToLower.toLowerCase(CultureInfo.toLocale(culture));
    }

    private static String fill(int totalWidth, char paddingChar) throws IndexOutOfBoundsException {
        if (totalWidth < 0) {
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + totalWidth);
        }
        char[] buffer = new char[totalWidth];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = paddingChar;
        }
        return new String(buffer);
    }

    public static String padRight(String str, int totalWidth, char paddingChar) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (totalWidth < 0) {
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        }
        if (str == null) {
            return null;
        }
        int pad = totalWidth - str.length();
        if (pad <= 0)
            return str;
        return str.concat(fill(pad, paddingChar));
    }

    public static String padRightSpaces(String str, int totalWidth) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return padRight(str, totalWidth, ' ');
    }
	
    public static String padLeft(String str, int totalWidth, char paddingChar) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (totalWidth < 0) {
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        }
        if (str == null) {
            return null;
        }
        int pad = totalWidth - str.length();
        if (pad <= 0)
            return str;
        return fill(pad, paddingChar).concat(str);
    }	
	
    public static String padLeftSpaces(String str, int totalWidth) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return padLeft(str, totalWidth, ' ');
    }

    /**
     * Returns a copy of the string.
     */
    public static String copyOf(String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        int length = str.length();
        return new String(str.toCharArray(), 0, length);
    } 
	
    public static int lastIndexOfString(String str1, final String str2) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        return lastIndexOfRange(str1, str2, str1.length() - 1, str1.length());
    }
    
    /**
     * Returns the index of the last occurrence of the specified String in
     * this object, using the specified comparison type.
     */
    public static int lastIndexOfMode(String str1, final String str2, short comparisonType) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        
        if (str1.length() == 0) {
            return (str2.length() == 0 ? 0 : -1);
        }
        
        return lastIndexOfRangeMode(str1, str2, str1.length() - 1, str1.length(), comparisonType);
    }

    public static int lastIndexOfFromMode(String str1, final String str2, final int startIndex, short comparisonType) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        
        return lastIndexOfRangeMode(str1, str2, startIndex, startIndex + 1, comparisonType);
    }

    /**
     * Returns the index of the last occurrence of the specified String in
     * this object, with the search beginning at the specified index and
     * proceeding backwards toward the beginning of the string.
     */
    public static int lastIndexOfFrom(String str1, final String str2, final int startIndex) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        int count = startIndex;
        if (count < str1.length())
            count += 1;
        return lastIndexOfRange(str1, str2, startIndex, count);
    }
    
    /**
     * Returns the index of the last occurrence of the specified String in
     * this object, with the search beginning at the specified index and
     * proceeding backwards toward the beginning of the string, and checking
     * the given number of characters.
     */
    public static int lastIndexOfRange(String str1, final String str2, final int startIndex, final int count) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        if (str2 == null) {
            throw new ArgumentNullException("value");
        }
        if (str1.length() == 0) {
            return (str2.length() == 0 ? 0 : -1);
        }
        if (startIndex < -1 || startIndex > str1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        }
        if (count < 0 || count > str1.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }

        // An empty search string is found at startIndex (clamped to the last index)
        if (str2.length() == 0)
            return Math.min(str1.length() - 1, startIndex);

        if (startIndex == 0 && str1.length() == 0) {
            return -1;
        }
        if (str1.length() == 0 && str2.length() > 0) {
            return -1;
        }
        if (count == 0)
            return -1;

        if (startIndex == str1.length())
            return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex - 1, count);
        return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count);
    }
    
    /**
     * Returns the index of the last occurrence of the specified character in
     * this object.
     */
    public static int lastIndexOfChar(String str, final char value) {
        if (str == null) {
            throw new NullReferenceException();
        }
        
        if (str.length() == 0) {
            return -1;
        }
        
        return lastIndexOfCharRange(str, value, str.length() - 1, str.length());
    }
    
    /**
     * Returns the index of the last occurrence of the specified character in
     * this object, with the search beginning at the specified index and
     * proceeding backwards toward the beginning of the string.
     */
    public static int lastIndexOfCharFrom(String str, final char value, final int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return lastIndexOfCharRange(str, value, startIndex, startIndex + 1);
    }
    
    /**
     * Returns the index of the last occurrence of the specified character in
     * this object, with the search beginning at the specified index and
     * proceeding backwards toward the beginning of the string, and checking
     * the given number of characters.
     */
    public static int lastIndexOfCharRange(String str, final char value, final int startIndex, final int count) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (str.length() == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
        }
        if (count < 0 || count > str.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }
        int startSearch = startIndex - count + 1;
        String subStr = str.substring(startSearch, startIndex + 1);
        int idx = subStr.lastIndexOf(value, count - 1);
        return idx >= 0 ? idx + startSearch : idx;
    }
    
    /**
     * Returns the index of the last occurrence of the specified String in
     * this object, using the specified comparison type, with the search
     * beginning at the specified index and proceeding backwards toward the
     * beginning of the string, checking the specified number of character
     * positions.
     */
    public static int lastIndexOfRangeMode(String str1, final String str2, final int startIndex, final int count, short comparisonType) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        if (str2 == null) {
            throw new ArgumentNullException("value");
        }
        
        if (str1.length() == 0) {
            return (str2.length() == 0 ? 0 : -1);
        }
        
        if (comparisonType < 0 || comparisonType > 5) {
            throw new ArgumentException("comparisonType");
        }
        
        // An empty search string is found at startIndex (clamped to the last index)
        if (str2.length() == 0)
            return Math.min(str1.length() - 1, startIndex);
        
        if (startIndex < 0 || startIndex > str1.length()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex < count - 1) {
            throw new ArgumentOutOfRangeException("count");
        }
        switch (comparisonType) {
            case 0:
                return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count, 0L);
            case 1:
                return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count, 1L);
            case 2:
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count, 0L);
            case 3:
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count, 1L);
            case 4:
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count, 1073741824L);
            case 5:
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(str1, str2, startIndex, count, 268435456L);
            default:
                String str3 = format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(str3, "comparisonType");
        }
    }
    
    public static boolean equalsOrdinal(final String str1, final String str2) {
        return (str1 == str2 || (str1 != null && str1.equals(str2)));
    }
    
    public static boolean equalsObject(final String str1, final Object value) {
        return (str1 == value || (str1 != null && str1.equals(value)));
    }
	
    public static boolean equalsMode(String str1, String str2, short comparisonType) {
        return (str1 == str2 || (str1 != null && str2 != null && compareMode(str1, str2, comparisonType) == 0));
    }
	
    /**
     * Compares two strings using the current culture.
     */
    public static int compareCurrent(String str1, final String str2) {
        return CultureInfo.getCurrentCulture().getCompareInfo().compare(str1, str2, 0L);
    }
    

    /**
     * Compares two strings using the current culture, optionally ignoring case.
     */
    public static int compareCase(String str1, final String str2, boolean ignoreCase) {
        
        return CultureInfo.getCurrentCulture().getCompareInfo().compare(str1, str2, (ignoreCase ? 1L : 0L));
    }

    /**
     * Compare strings using the given culture.
     */
    public static int compareCulture(String str1, final String str2, boolean ignoreCase, CultureInfo culture) {
        
        if (culture == null)
            throw new ArgumentNullException("culture");
        
        return culture.getCompareInfo().compare(str1, str2, (ignoreCase ? 1L : 0L));
    }
    
    /**
     * Compares substrings of two strings using the current culture.
     */
    public static int compareRange(String str1, final int index1, final String str2, final int index2, final int length) {
        return compareRangeCulture(str1, index1, str2, index2, length, false, CultureInfo.getCurrentCulture());
    }
    
    /**
     * Compares substrings of two strings using the current culture,
     * optionally ignoring case.
     */
    public static int compareRangeCase(String str1, final int index1, final String str2, final int index2, final int length, boolean ignoreCase) {
        return compareRangeCulture(str1, index1, str2, index2, length, ignoreCase, CultureInfo.getCurrentCulture());
    }
    
    /**
     * Compares substrings of two strings using the given culture.
     */
    public static int compareRangeCulture(String str1, final int index1, final String str2, final int index2, final int length, boolean ignoreCase, CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        if (length == 0) {
            return 0;
        }
        if (str1 == null) {
            return (str2 == null ? 0 : -1);
        }
        if (str2 == null) {
            return 1;
        }
        if (index1 > str1.length() || index2 > str2.length() || index1 < 0 || index2 < 0 || length < 0) {
            throw new ArgumentException();
        }
        
        long options = (ignoreCase ? 1L : 0L);
        
        int len1 = length;
        int len2 = length;
        if (length > str1.length() - index1) {
            len1 = str1.length() - index1;
        }
        if (length > str2.length() - index2) {
            len2 = str2.length() - index2;
        }
        return culture.getCompareInfo().compare(str1, index1, len1, str2, index2, len2, options);
    }
    
    /**
     * Compares two strings using the specified comparison type.
     */
    public static int compareMode(String str1, final String str2, short comparisonType) {
        switch (comparisonType) {
            case 0:
                return compareCulture(str1, str2, false, CultureInfo.getCurrentCulture());
            case 1:
                return compareCulture(str1, str2, true, CultureInfo.getCurrentCulture());
            case 2:
                return compareCulture(str1, str2, false, CultureInfo.getInvariantCulture());
            case 3:
                return compareCulture(str1, str2, true, CultureInfo.getInvariantCulture());
            case 4:
                return compareOrdinal(str1, str2);
            case 5:
                return compareIgnoreCase(str1, str2);
            default:
                String str3 = format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(str3 + "\r\nParameter name: comparisonType");
        }
    }
    
    /**
     * Compares this number of characters of this string to the
     * specified number of characters of the specified object, using the
     * specified comparison type.
     */
    public static int compareRangeMode(String str1, final int index1, final String str2, final int index2, final int length, short comparisonType) {
        switch (comparisonType) {
            case 0:
                return compareRangeCulture(str1, index1, str2, index2, length, false, CultureInfo.getCurrentCulture());
            case 1:
                return compareRangeCulture(str1, index1, str2, index2, length, true, CultureInfo.getCurrentCulture());
            case 2:
                return compareRangeCulture(str1, index1, str2, index2, length, false, CultureInfo.getInvariantCulture());
            case 3:
                return compareRangeCulture(str1, index1, str2, index2, length, true, CultureInfo.getInvariantCulture());
            case 4:
                return compareOrdinalRange(str1, index1, str2, index2, length);
            case 5:
                return compareIgnoreCaseRange(str1, index1, str2, index2, length);
            default:
                String str3 = format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(str3 + "\r\nParameter name: comparisonType");
        }
    }
	   
    /**
     * Collate strings using the given culture.
     */
    public static int compareWithFlags(String str1, final String str2, CultureInfo culture, long flags) {
        if (culture == null)
            throw new ArgumentNullException("culture");
        
        return culture.getCompareInfo().compare(str1, str2, flags);
    }
    
    /**
     * Collate substrings using the given culture.
     */
    public static int compareRangeWithFlags(String str1, final int index1, final String str2, final int index2, final int length, CultureInfo culture, long flags) {
        if (culture == null)
            throw new ArgumentNullException("culture");
        
        if (str1 == null)
            return (str2 == null ? 0 : -1);
        if (str2 == null)
            return 1;
        
        int len1 = length;
        int len2 = length;
        if (length > str1.length() - index1) {
            len1 = str1.length() - index1;
        }
        if (length > str2.length() - index2) {
            len2 = str2.length() - index2;
        }
        
        return culture.getCompareInfo().compare(str1, index1, len1, str2, index2, len2, flags);
    }

    public static int compareOrdinal(String str1, final String str2) {
        if (str1 == null)
            return (str2 == null ? 0 : -1);
        if (str2 == null)
            return 1;
        return str1.compareTo(str2);
    }

    public static int compareOrdinalRange(String str1, final int index1, final String str2, final int index2, final int length) {
        if (str1 == null) {
            return (str2 == null ? 0 : -1);
        }
        if (str2 == null) {
            return 1;
        }
        if (index1 > str1.length() || index2 > str2.length() || index1 < 0 || index2 < 0 || length < 0) {
            throw new ArgumentException();
        }
        int maxLen = Math.min(index1 + length, str1.length());
        int len1 = Math.min(index2 + length, str2.length());
        return str1.substring(index1, maxLen).compareTo(str2.substring(index2, len1));
    }
    
    /**
     * Compares two strings ordinally, ignoring case.
     */
    private static int compareIgnoreCase(String str1, final String str2) {
        if (str1 == null)
            return (str2 == null ? 0 : -1);
        if (str2 == null)
            return 1;
        return str1.compareToIgnoreCase(str2);
    }

    /**
     * Compares substrings of two strings ordinally, ignoring case.
     */
    private static int compareIgnoreCaseRange(String str1, final int index1, final String str2, final int index2, final int length) {
        if (str1 == null) {
            return (str2 == null ? 0 : -1);
        }
        if (str2 == null) {
            return 1;
        }
        if (index1 > str1.length() || index2 > str2.length() || index1 < 0 || index2 < 0 || length < 0) {
            throw new ArgumentException();
        }
        return str1.substring(index1, Math.min(index1 + length, str1.length()))
                .compareToIgnoreCase(str2.substring(index2, Math.min(index2 + length, str2.length())));
    }

    /**
     * Returns the index of the first occurrence of the specified String
     * in this object.
     */
    public static int indexOfString(String str1, final String str2) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        if (str2 == null) {
            throw new ArgumentNullException("value");
        }

        // An empty search string is always found at 0
        if (str2.length() == 0) {
            return 0;
        }

        if (str1.length() == 0)
            return -1;

        // ordinal search
        return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(str1, str2, 0, str1.length(), 1073741824L);
    }
    
    /**
     * Returns the index of the first occurrence of the specified String
     * in this object, with the search beginning at the specified index.
     */
    public static int indexOfStringFrom(String str1, final String str2, final int startIndex) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        return indexOfStringRange(str1, str2, startIndex, str1.length() - startIndex);
    }
    
    /**
     * Returns the index of the first occurrence of the specified character
     * in this object.
     */
    public static int indexOfChar(String str1, final char value) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        return indexOfCharFrom(str1, value, 0);
    }

    /**
     * Returns the index of the first occurrence of the specified character
     * in this object, with the search starting at the specified index.
     */
    public static int indexOfCharFrom(String str1, final char value, final int startIndex) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (startIndex > str1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
        }
        if ((startIndex == 0 && str1.length() == 0) || startIndex == str1.length())
            return -1;
        return str1.indexOf(value, startIndex);
    }
    
    /**
     * Returns the index of the first occurrence of the specified character
     * in this object, with the search starting at the specified index and
     * checking the given number of characters.
     */
    public static int indexOfCharRange(String str1, final char str2, final int startIndex, final int count) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0 || startIndex > str1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }
        if (startIndex > str1.length() - count) {
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        }
        if ((startIndex == 0 && str1.length() == 0) || startIndex == str1.length() || count == 0)
            return -1;
        int value = str1.indexOf(str2, startIndex);
        return value >= startIndex + count ? -1 : value;
    }

    /**
     * Returns the index of the first occurrence of the specified String
     * in this object, using the specified comparison type.
     */
    public static int indexOfMode(String str1, final String str2, short comparisonType) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        return indexOfRangeMode(str1, str2, 0, str1.length(), comparisonType);
    }
    
    /**
     * Returns the index of the first occurrence of the specified String
     * in this object, using the specified comparison type. The search
     * starts at the specified index.
     */
    public static int indexOfFromMode(String str1, final String str2, final int startIndex, short comparisonType) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        return indexOfRangeMode(str1, str2, startIndex, str1.length() - startIndex, comparisonType);
    }
	
    /**
     * Returns the index of the first occurrence of the specified String
     * in this object, using the specified comparison type. The search
     * starts at the specified index. The number of characters searched is
     * based on the given value.
     */
    public static int indexOfRangeMode(String str1, final String str2, final int startIndex, final int count, short comparisonType) {
        if (str1 == null) {
            throw new NullReferenceException();
        }

        switch (comparisonType) {
            case 0:
                return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(str1, str2, startIndex, count, 0L);
            case 1:
                return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(str1, str2, startIndex, count, 1L);
            case 2:
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(str1, str2, startIndex, count, 0L);
            case 3:
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(str1, str2, startIndex, count, 1L);
            case 4:
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(str1, str2, startIndex, count, 1073741824L);
            case 5:
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(str1, str2, startIndex, count, 268435456L);
            default:
                String str3 = format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(str3, "comparisonType");
        }
    }

    /**
     * Returns the index of the first occurrence of the specified String
     * in this object. The search starts at the specified index. The number
     * of characters searched is based on the given value.
     */
    public static int indexOfStringRange(String str1, final String str2, final int startIndex, final int count) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        if (str2 == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0 || startIndex > str1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");
        }
        if (count < 0 || startIndex > str1.length() - count) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");
        }

        // An empty search string is found at startIndex
        if (str2.length() == 0) {
            return startIndex;
        }

        if (startIndex == 0 && str1.length() == 0)
            return -1;
        if (count == 0) {
            return -1;
        }
        return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(str1, str2, startIndex, count);
    }

    private static String[] toStrings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0, len = args.length; i < len; i++) {
            strings[i] = args[i] == null ? EMPTY : args[i].toString();
        }
        return strings;
    }

    private static StringBuilder joinBuilder(String[] values) {
        int len = 0;
        for (String value : values) {
            if (value != null) {
                len += value.length();
            }
        }
        StringBuilder builder = new StringBuilder(len);
        for (String value : values) {
            if (value != null) {
                builder.append(value);
            }
        }
        return builder;
    }

    public static String replace(String str, String oldValue, String newValue) {
        return replaceText(str, oldValue, newValue);
    }

    public static String replace(String str, char oldChar, char newChar) {
        return replaceChar(str, oldChar, newChar);
    }

    public static boolean contains(String str, String value) {
        return containsString(str, value);
    }

    public static String concat(String... values) {
        return concatAll(values);
    }

    public static String concat(Object... values) {
        return concatObjects(values);
    }

    public static String remove(String str, int startIndex, int count) {
        return removeRange(str, startIndex, count);
    }

    public static String trimEndChars(String str, char[] trimChars) {
        return trimEnd(str, trimChars);
    }

    public static int indexOf(String str, String value) {
        return str.indexOf(value);
    }

    public static String concatAll(String... values) {
        return values == null ? null : values.length == 0 ? "" : joinBuilder(values).toString();
    }

    public static String concatObjects(Object... values) {
        return values == null ? null : values.length == 0 ? "" : joinBuilder(toStrings(values)).toString();
    }

    /**
     * Determines whether this string contains the specified String.
     */
    public static boolean containsString(String str1, final String str2) {
        if (str1 == null) {
            throw new NullReferenceException();
        }
        return indexOfString(str1, str2) != -1;
    }
		
    public static String internedOrNull(String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        String s = new String(str).intern();
        return (str == s ? s : null);
    }
	
    public static String intern2(String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        return str.intern();
    }

    public static String substringFrom(String str, int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (startIndex == 0)
            return str;
        if (startIndex < 0 || startIndex > str.length()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return str.substring(startIndex);
    }

    /**
     * Retrieves a substring from this instance. The substring starts at a
     * specified character position and has a specified length.
     */
    public static String substring(String str, int startIndex, int length) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Cannot be negative.");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        }
        if (startIndex > str.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");
        }
        if (startIndex > str.length() - length) {
            throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");
        }
        return (startIndex == 0 && length == str.length() ? str : str.substring(startIndex, startIndex + length));
    }

    /**
     * Converts the characters in this string to an array of Unicode
     * characters.
     */
    public static char[] toCharArray(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return toCharArrayRange(str, 0, str.length());
    }

    /**
     * Converts the characters in this string to an array of Unicode
     * characters. Copies only the values from startIndex to startIndex+length.
     */
    public static char[] toCharArrayRange(String str, final int startIndex, final int length) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "< 0");
        }
        if (startIndex > str.length() - length) {
            throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");
        }
        char[] chrs = new char[length];
        SystemArray.copy(
		str.toCharArray(), startIndex, chrs, 0, length);
        return chrs;
    }

    /**
     * Throws NullReferenceException when str is null; otherwise returns it.
     */
	   public static String checkNotNull(String str) {
	       if (str == null) {
	           throw new NullReferenceException();
	       }
	       return str;
	   }
	
    /**
     * Converts characters in this string to uppercase characters using the
     * casing rules of the current culture.
     */
    public static String toUpperCurrent(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return toUpperCulture(str, CultureInfo.getCurrentCulture());
    }
    /**
     * Converts characters in this string to uppercase characters using the
     * casing rules of the specified culture.
     */
    public static String toUpperCulture(String str, CultureInfo culture) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return str.toUpperCase(CultureInfo.toLocale(culture));
    }
    /**
     * Converts characters in this string to uppercase characters using the
     * casing rules of the invariant culture.
     */
    public static String toUpperInvariant(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }
        return toUpperCulture(str, CultureInfo.getInvariantCulture());
    }
	
    /**
     * Returns the character at the specified position in this string.
     */
    @Deprecated
    public static char charAt(String str, int index) {
        return charAtChecked(str, index);
    }

    public static char charAtChecked(String str, int index) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        if (index < 0 || index >= str.length()) {
            throw new IndexOutOfRangeException();
        }
        return str.charAt(index);
    }

    private static boolean isNumericBoxed(Object o) {
        boolean ok = false;
        if (o instanceof Byte || o instanceof Short || o instanceof Integer || o instanceof Long
                || o instanceof Double || o instanceof Float || o instanceof DecimalValue) {
            ok = true;
        }
        return ok;
    }

}
