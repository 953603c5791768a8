/*
 * Generic XMP value holding a private item list and a dirty flag that callers set and read; its
 * XMP string form throws NotImplementedException.
 */
package com.aspose.nodejs.barcode.internal.xmptypes;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

public class FlaggedList<T extends Object> extends XmpValueBase
{
	private ObjectList<T> items = new ObjectList<T>();
	private boolean dirty;

	public final boolean isDirty()
	{
		return dirty;
	}

	public final void setDirty(boolean value)
	{
		dirty = value;
	}

	@Override
	public String toXmpString()
	{
		throw new NotImplementedException();
	}
}
