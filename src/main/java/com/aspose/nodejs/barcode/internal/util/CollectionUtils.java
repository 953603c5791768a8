package com.aspose.nodejs.barcode.internal.util;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides some utility methods for collections
 */
public class CollectionUtils {
	private static final String LIST_SEPARATOR = ", ";
	/**
	 * @param map
	 * @param key
	 *            <pre>
	 *            Key item
	 *            </pre>
	 *            Increment integer value, which is associated to the given key
	 */
	public static <TKey> void increment(ActiveSet<TKey, Integer> map, TKey key) {
		// A missing key starts at zero, so the first call stores 1.
		if (!map.containsKey(key))
			map.addEntry(key, 0);
		map.setValue(key, map.getValue(key) + 1);
	}

	/**
	 * @param newValue
	 * @param key
	 *            <pre>
	 *            Item key
	 *            </pre>
	 * @param map
	 *            <pre>
	 *            Map, which contains key-value pairs of Key item and associated Integer value.
	 *            </pre>
	 *            Replaces a Value item, which is associated with the given key, with the new value if new value is greater than existing
	 */
	public static <TKey> void putMax(ActiveSet<TKey, Integer> map, TKey key, int newValue) {
		// An absent key takes newValue whatever its sign. An existing value is only replaced by a
		// larger one.
		if (!map.containsKey(key))
			map.addEntry(key, newValue);
		else {
			if (newValue > map.getValue(key))
				map.setValue(key, newValue);
		}
	}

	/**
	 * @param map
	 * @param key
	 * @param value
	 *            <pre>
	 *            Adds the value to the Map, which contains two types of objects: 1) unique key items, 2) associated List<> of Value Items
	 *            </pre>
	 */
	public static <TValueItem> void addToList(ActiveSet<Integer, ArrayList<TValueItem>> map, int key, TValueItem value) {
		// The list is created on first use, so after a call every touched key maps to a non-empty
		// list.
		if (!map.containsKey(key))
			map.addEntry(key, new ArrayList<TValueItem>());
		map.getValue(key).add(value);
	}

	/**
	 * @param i_ints
	 *            <pre>
	 *            List of integer values
	 *            </pre>
	 * @return <pre>
	 *  The values, each one followed by the list separator
	 *  </pre>
	 */
	public static String joinIntegers(IList<Integer> i_ints) {
		// Every value gets a trailing separator, the last one included: [1, 2] gives "1, 2, ". An
		// empty list gives an empty string.
		MutableStringBuilder stringBuilder = new MutableStringBuilder();
		for (int i_int : i_ints) {
			stringBuilder.append(StringUtil.concatAll(new String[]{IntFormatter.format(i_int), LIST_SEPARATOR}));
		}
		return stringBuilder.toString();
	}

	/**
	 * @param map
	 *            <pre>
	 *            Map, which contains key-value pairs of Key item and associated Value item
	 *            </pre>
	 * @return <pre>
	 *  List of Key items of Map, which have max value of associated value items within Map 
	 *  </pre>
	 */
	public static List<Integer> maxValueKeys(ActiveSet<Integer, Integer> map) {
		List<Integer> maxValueKeys = new ArrayList<Integer>();
		// Starting at zero means an empty map, or one whose values are all negative, yields an
		// empty list. All-zero values return every key.
		int maxValue = 0;
		Iterator keys = map.getKeys().getIterator();
		while (keys.hasNext()) {
			int key = (Integer) keys.next();
			if (map.getValue(key) > maxValue)
				maxValue = map.getValue(key);
		}
		// The second pass collects every key tied at the maximum, in the set's iteration order.
		Iterator maxKeys = map.getKeys().getIterator();
		while (maxKeys.hasNext()) {
			int key = (Integer) maxKeys.next();
			if (map.getValue(key) == maxValue)
				maxValueKeys.add(key);
		}
		return maxValueKeys;
	}

	/**
	 * @param bytes
	 * @param offset
	 * @param regex
	 * @return <pre>
	 *         Check if the bytes array has the regions match with regex.
	 *         </pre>
	 */
	public static boolean regionMatches(byte[] bytes, int offset, byte[] regex) {
		// Requires offset + regex.length <= bytes.length. An empty regex always matches.
		for (int i = 0; i < regex.length; i++) {
			if (bytes[offset + i] != regex[i])
				return false;
		}
		return true;
	}
}
