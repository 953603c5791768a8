/*
 * Removes up to count list elements from index on, trimming the end to the list size and ignoring
 * an index past the end.
 */
package com.aspose.nodejs.barcode.internal.containers;

import java.util.List;

public class ListUtils {	
	public static <T> void removeRange(List<T> list, int index, int count)
	{
		if (index > list.size()) return;
		
		list.subList(index, Math.min(index + count, list.size())).clear();
	}
}
