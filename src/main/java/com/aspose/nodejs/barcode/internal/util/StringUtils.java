package com.aspose.nodejs.barcode.internal.util;

import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.Iterator;

public class StringUtils {
	/**
	 * Joins params with the separator, skipping nulls and blank values. No placeholders are
	 * substituted.
	 */
	public static String format(String seperator, Object... params) {
		return join(new ObjectList<Object>(params), seperator);
	}

	/**
	 * Null entries are always skipped. With removeEmpty, values are also trimmed and blank ones
	 * dropped: ["a", null, " b "] with "," gives "a,b".
	 */
	public static String join(String[] array, String separator, boolean removeEmpty) {
		MutableStringBuilder stringBuilder = new MutableStringBuilder();
		for (String value : array) {
			if (value == null)
				continue;
			String valCopy = value;
			if (removeEmpty) {
				valCopy = valCopy.trim();
				if (valCopy.equals(StringUtil.EMPTY))
					continue;
			}
			stringBuilder.append(valCopy).append(separator);
		}
		// Removes the single trailing separator. An input where everything was skipped returns an
		// empty string.
		if (stringBuilder.getLength() != 0) {
			stringBuilder.remove(stringBuilder.getLength() - separator.length(), separator.length());
			return stringBuilder.toString();
		} else
			return StringUtil.EMPTY;
	}
	
	public static String join(IEnumerable<Object> array, String separator) {
		return join(array,separator,true);
	}
	
	public static String join(IEnumerable<Object> array, String separator, boolean removeEmpty) {
		MutableStringBuilder stringBuilder = new MutableStringBuilder();
		Iterator iterator = array.getEnumerator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj == null)
				continue;
			// Objects are written through toString, and trimming applies to that text.
			String value = obj.toString();
			if (removeEmpty) {
				value = value.trim();
				if (value.equals(StringUtil.EMPTY))
					continue;
			}
			stringBuilder.append(value).append(separator);
		}
		if (stringBuilder.getLength() != 0) {
			stringBuilder.remove(stringBuilder.getLength() - separator.length(), separator.length());
			return stringBuilder.toString();
		} else
			return StringUtil.EMPTY;
	}

	public static ObjectList<String> split(String value, char delimter) 
	{
		ObjectList<String> lst=new ObjectList<String>();
		String[] ll=StringUtil.splitMode(value, new char[]{delimter}, (short)1);
		lst.addRange(ll);
		return lst;
	}
	
	/**
	 * <p>Replaces the given string with a default value, "", if the string is <code>null</code> or blank (whitespace).</p>
	 *
	 * @param str  the String to check
	 * @return the passed in String, or the default if it is <code>null</code> or blank
	 */
	public static String blankToEmpty(String str) {
	   return defaultIfBlank(str, StringUtil.EMPTY);
	}
	/**
	 * <p>Returns either the passed in String, or if the String is
	 * <code>null</code> or blank (whitespace), the value of <code>defaultStr</code>.</p>
	 *
	 * <pre>
	 * StringUtils.defaultIfBlank(null, "NULL")  = "NULL"
	 * StringUtils.defaultIfBlank("", "NULL")    = "NULL"
	 * StringUtils.defaultIfBlank(" ", "NULL")   = "NULL"
	 * StringUtils.defaultIfBlank("bat", "NULL") = "bat"
	 * </pre>
	 *
	 * @param str         the String to check, may be null
	 * @param defaultStr  the default String to return
	 *  if the input is <code>null</code> or blank, may be null
	 * @return the passed in String,
	 *  or the default if it was <code>null</code> or blank
	 */
	public static String defaultIfBlank(String str, String defaultStr) {
		String string = str;
	    if(string == null)
	    	string = StringUtil.EMPTY;
		// Returns the original str, not the trimmed copy, so non-blank input keeps its surrounding
		// spaces.
		return StringUtil.equalsOrdinal(StringUtil.trim(string), StringUtil.EMPTY) ? defaultStr : str;
	}
	
	/**
	 * <p>Repeat a String {@code repeat} times to form a
	 * new String.</p>
	 *
	 * <pre>
	 *  StringUtils.repeat("", 0)   = ""
	 *  StringUtils.repeat("", 3)   = ""
	 *  StringUtils.repeat("aa", 0)  = ""
	 *  StringUtils.repeat("aa", 3)  = "aaaaaa"
	 * </pre>
	 *
	 * @param str  the String to repeat
	 * @param repeat  number of times to repeat str, negative treated as zero
	 * @return a new String consisting of the original String repeated
	 */
	public static String repeat(String str, int repeat) 
	{
		StringBuilder buffer = new StringBuilder();

        // A zero or negative repeat never enters the loop and returns an empty string.
        for(int i = 0; i < repeat; ++i)
            buffer.append(str);

        return buffer.toString();
	}

	public static String reverse(String str)
	{
		// Null and empty input are returned as given, so null stays null.
		if (StringUtil.isNullOrEmpty(str))
		{
		 return str;
		}

		String reverseStr = StringUtil.EMPTY;

		// Reverses one UTF-16 char at a time: "abc" gives "cba".
		for (int i = str.length() - 1; i >= 0; i--)
		{
		reverseStr += str.charAt(i);
		}
		return reverseStr;
	}

	/**
	 * Appends str repeat times to linesArray[0], putting a newline before each piece when the line
	 * is non-empty. Starting from "" with repeat 2, the result is "x\nx". linesArray[0] must be
	 * non-null.
	 */
	public static void appendLines(String[] linesArray, String str, int repeat)
	{
		for(int i = 0; i < repeat; i++)
		{
			if(!linesArray[0].equals("")) {
			    linesArray[0] += "\n"+str;
			}
			else {
				linesArray[0] += str;
			}
	    }
    }

	public static boolean isIntInRange(String val, int from, int to) {
        int[] res = new int[1];
        res[0] = 0;

        // True only for text that parses and lies in the inclusive range [from, to]. Unparsable
        // text gives false.
        if (IntFormatter.tryParse(val, res) && (res[0] >= from) && (res[0] <= to))
            return true;
        return false;
    }
}
