/*
 * Holds versions of one text keyed by language and writes them as an rdf:Alt element, with one
 * rdf:li per language carrying an xml:lang attribute. Values are normalized by XmlUtils when they
 * are stored, not when they are written, so serialize and formatItem output the stored text as it
 * is.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmputils.XmlUtils;

import java.util.Iterator;

public class LangAlternative implements XmpSerializable
{
	private static  final String DEFAULT_LANG = "x-default";
	private static final boolean ESCAPE_VALUES = false;
	
	protected ActiveSet<String, String> items;
	
	public LangAlternative(String defaultValue)
	{
		this();
		// Stores the value under x-default, so new LangAlternative("Title") serializes to an
		// rdf:Alt holding one rdf:li with xml:lang="x-default" and the normalized "Title".
		setValue(DEFAULT_LANG, defaultValue);
	}
	
	public LangAlternative()
	{
		items = new ActiveSet<String, String>();
	}
	
	public void setValue(String lang, String value)
	{
		putItem(lang, XmlUtils.normalize(value, false));
	}
	
	@Override
	public String toString()
	{
		return serialize();
	}
	
	@Override
	public final String serialize()
	{
		MutableStringBuilder builder = new MutableStringBuilder();
		builder.appendFormat("<{0}>", new Object[]{XmpConstants.RDF_ALT});
		
		// Items come out in the order of the map's key iterator. The finally block disposes the
		// iterator if it is Disposable2, even when formatting throws.
		Iterator<String> iterator = items.getKeys().getIterator();
		try
		{
			while (iterator.hasNext())
			{
				String item = iterator.next();
				builder.append(formatItem(item));
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, Disposable2.class))
			{
				((Disposable2)iterator).dispose();	
			}
		}
		
		builder.appendFormat("</{0}>", new Object[]{XmpConstants.RDF_ALT});
		return builder.toString();
	}
	
	private String getValue(String lang)
	{
		// The one-slot array receives the looked-up value as an out parameter; it starts as null.
		String[] r = new String[]{null};
		items.tryGetValue(lang, r);
		return r[0];
	}
	
	private void putItem(String lang, String item)
	{
		items.setItem(lang, item);
	}
	
	private String formatItem(String lang)
	{
		// Placeholder 0 is used twice, so the same rdf:li name opens and closes each item.
		return StringUtil.format("<{0} xml:lang=\"{1}\">{2}</{0}>", new Object[]{XmpConstants.RDF_LI, lang, getValue(lang)});
	}
}
