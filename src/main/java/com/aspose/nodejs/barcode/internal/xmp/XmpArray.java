/*
 * Keeps a list of strings together with the RDF container tag chosen by an ArrayKind, and writes
 * them as that container with one rdf:li per item. Items are stored raw and normalized with
 * XmlUtils only when serialized. toString gives a plain listing instead of XML, and getItems
 * returns a new array.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmputils.XmlUtils;

import java.util.Iterator;

public class XmpArray implements XmpSerializable
{
	protected String containerTag;
	private final ObjectList<String> values;
	
	@SuppressWarnings("unchecked")
	public XmpArray(int arrayKind, String[] items)
	{
		// The tag is fixed at construction; an invalid kind throws from ArrayTypes.tagFor before
		// the list is created.
		containerTag = ArrayTypes.tagFor(arrayKind);
		// A null array gives an empty list.
		values = items == null ? new ObjectList<String>() : new ObjectList<String>(items);		
	}
	
	public XmpArray(int arrayKind)
	{
		this(arrayKind, null);
	}
	
	public final void addItem(String item)
	{
		values.addItem(item);
	}
	
	@Override
	public final String serialize()
	{
		// For kind ORDERED and items a and b, the result is
		// <rdf:Seq><rdf:li>a</rdf:li><rdf:li>b</rdf:li></rdf:Seq>, with each item normalized.
		MutableStringBuilder sb = new MutableStringBuilder("<");
		sb.append(containerTag);
		sb.append('>');

		Iterator<String> iterator = values.getIterator();
		try
		{
			while (iterator.hasNext())
			{
				String item = iterator.next();
				sb.appendFormat("<{0}>", new Object[]{XmpConstants.RDF_LI});
				sb.append(XmlUtils.normalize(item, false));
				sb.appendFormat("</{0}>", new Object[]{XmpConstants.RDF_LI});
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, Disposable2.class))
			{
				((Disposable2)(iterator)).dispose(); 
			}
		}

		sb.append("</");
		sb.append(containerTag);
		sb.append('>');

		return sb.toString();
	}
	
	@Override
	public String toString()
	{
		MutableStringBuilder ret = new MutableStringBuilder();

		// The format is "type: " plus the tag and a bar, then a space and each raw item, for
		// example "type: rdf:Bag| x y".
		ret.append(StringUtil.concat(new String[]{"type: ", containerTag, "|"}));

		Iterator<String> iterator = values.getIterator();
		try
		{
			while (iterator.hasNext())
			{
				String item = iterator.next();

				ret.appendFormat(" {0}", new Object[]{item});
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, Disposable2.class))
			{
				((Disposable2)(iterator)).dispose(); 
			}
		}	
		return ret.toString();
	}
	
	public final String[] getItems()
	{
		// Builds the result from a separate list, so changing the returned array does not change
		// the stored items.
		ObjectList<String> copy = new ObjectList<String>();
		
		Iterator<String> iterator = values.getIterator();
		try
		{
			while (iterator.hasNext())
			{
				String value = iterator.next();
				
				copy.addItem(value);
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, Disposable2.class))
			{
				((Disposable2)(iterator)).dispose(); 
			}
		}
	
		return copy.toArray(new String[0]);
	}
}
