/*
 * A list of ImageData backed by ListStorage, with a cursor: position selects the item that current
 * and setCurrent read and write, and every cursor access rechecks it against the current size.
 * clear also resets each item's metadata before emptying the storage.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import java.util.Iterator;

public class ElementList implements Iterable<ImageData>
{
	private final ListStorage items = new ListStorage();

	public int size()
	{
		return items.size();
	}

	public void copyTo(SystemArray array, int index)
	{
		items.copyTo(array, index);
	}

	@Override
	public Iterator<ImageData> iterator()
	{
		return items.getIterator();
	}

	/**
	 * Cursor index; append and clear leave it unchanged, so after clear every cursor access throws
	 * until the list again holds more than position items.
	 */
	private int position;

	public void append(ImageData input)
	{
		items.addItem(input);
	}

	public void clear()
	{
		for (int i = 0; i < items.size(); i++)
		{
			// Items without metadata are skipped; reset runs before items.clear while the items
			// are still reachable.
			if (((ImageData) items.get(i)).getMetadata() != null)
			{
				((ImageData) items.get(i)).getMetadata().reset();
			}
		}

		items.clear();
	}

	public boolean contains(ImageData item)
	{
		return items.contains(item);
	}

	public int indexOf(ImageData item)
	{
		return items.indexOf(item);
	}

	public ImageData get(int index)
	{
		return (ImageData) items.getItem(index);
	}

	public ImageData current()
	{
		return (ImageData) items.getItem(currentIndex());
	}

	public void setCurrent(ImageData input)
	{
		items.setItem(currentIndex(), input);
	}

	public ElementList()
	{
		this.position = 0;
	}

	public int getPosition()
	{
		return currentIndex();
	}

	public void setPosition(int index)
	{
		position = checkIndex(index);
	}

	private int currentIndex()
	{
		return checkIndex(position);
	}

	/**
	 * Throws ArgumentException for any index at or past size(), so on an empty list even 0 is
	 * rejected.
	 */
	private int checkIndex(int index)
	{
		if (index >= size())
			throw new ArgumentException("Position is out of range!");
		return index;
	}
}
