/*
 * Exposes an indexed collection of Color2 items with an int value and state for each, which can be
 * read per index, as whole arrays, or searched for an item.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public interface PatternSource
{
	int size();

	int[] toArray();

	Color2[] getItems();

	boolean isEmpty();

	int getValueAt(int index);

	int indexOfItem(Color2 item);

	int getStateAt(int index);

	Color2 getItemAt(int index);
}
