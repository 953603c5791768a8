package com.aspose.nodejs.barcode.internal.structures;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set that iterates its items in the order they were included.
 */
public class ItemSet<T>
{
	private final LinkedHashSet<T> items = new LinkedHashSet<T>();

	/**
	 * Returns false when the item was there already.
	 */
	public final boolean include(T item)
	{
		return this.items.add(item);
	}

	/**
	 * Returns false when the item was not there.
	 */
	public final boolean exclude(T item)
	{
		return this.items.remove(item);
	}

	public final int count()
	{
		return this.items.size();
	}

	public final Iterator<T> itemIterator()
	{
		return this.items.iterator();
	}
}
