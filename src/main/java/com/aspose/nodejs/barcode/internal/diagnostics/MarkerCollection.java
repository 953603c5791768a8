/*
 * Keeps Marker objects in the delegate inherited from SynchronizedCollectionBase; the array
 * constructor adds each marker in array order, and size reports the delegate's count.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.collections.SynchronizedCollectionBase;

public class MarkerCollection extends SynchronizedCollectionBase
{
	protected MarkerCollection()
	{
	}

	public static MarkerCollection create()
	{
		return new MarkerCollection();
	}

	public MarkerCollection(Marker[] markers)
	{
		for (Marker marker : markers)
		{
			getDelegate().add(marker);
		}
	}

	public int size()
	{
		return getDelegate().size();
	}
}
