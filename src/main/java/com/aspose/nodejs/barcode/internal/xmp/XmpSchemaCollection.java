/*
 * Keeps XMP schemas in an ObjectList in insertion order and offers add, remove, clear, array
 * export and lookup by namespace URI. It does no duplicate checking itself; XmpMetadata.addPackage
 * relies on findByNamespaceUri to refuse a second schema with the same URI.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public final class XmpSchemaCollection implements IEnumerable<XmpSchema>
{
	private final ObjectList<XmpSchema> schemas;
	
	public XmpSchemaCollection()
	{
		schemas = new ObjectList<XmpSchema>();
	}
	
	public final int size()
	{
		return schemas.size();
	}

	public final void add(XmpSchema item)
	{
		schemas.add3(item);
	}

	public final void remove(XmpSchema item)
	{
		schemas.remove2(item);
	}

	public final XmpSchema[] toArray()
	{
		return schemas.toArray(new XmpSchema[0]);
	}

	/**
	 * Scans linearly and returns the first schema whose URI matches, or null when none does.
	 * Because case is ignored, a schema registered as ABC is found by abc.
	 */
	public final XmpSchema findByNamespaceUri(String namespaceUri)
	{
		Iterator<XmpSchema> enumerator = schemas.getIterator();
		try
		{
			while (enumerator.hasNext())
			{
				XmpSchema schema = enumerator.next();
	
				// 5: ordinal, case-insensitive comparison
				if (StringUtil.equalsMode(schema.getNamespaceUri(), namespaceUri, (short) 5))
				{
					return schema;
				}
			}
		}
		finally
		{
			// The iterator is disposed even when the loop returns early with a match.
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}
	
		return null;
	}

	public final void clear()
	{
		schemas.clear();
	}
	
	@Override
	public final IEnumerator<XmpSchema> getTypedEnumerator()
	{
		return schemas.getIterator();
	}

	public final ObjectEnumerator getObjectEnumerator()
	{
		return schemas.getIterator();
	}
	
	@Override
	public ObjectEnumerator getEnumerator()
	{
		return getTypedEnumerator();
	}
	
	@Override
	public Iterator iterator()
	{
		return getTypedEnumerator();
	}

}
