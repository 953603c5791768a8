/*
 * Builds the rdf:RDF element that encloses the XMP description blocks, keeping its namespace
 * declarations as properties inherited from XmpElement. The constructor registers the RDF
 * namespace, and setPrefixedProperty adds more after passing the name through
 * XmlUtils.stripPrefix. serialize returns a template rather than finished XML: its body is a
 * literal {0} that XmpMetadata.toXmpString later fills with the descriptions.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmputils.XmlUtils;

import java.util.Iterator;

public final class XmpRdfHeader extends XmpElement implements XmpSerializable
{
	public XmpRdfHeader()
	{
		setPrefixedProperty("xmlns:rdf",  "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
		
	}
	
	public final void setPrefixedProperty(String prefix, String value)
	{
		if (StringUtil.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		// The value must be non-empty as well; a missing value raises the same exception as a
		// missing prefix.
		if (StringUtil.isNullOrEmpty(value))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		super.setProperty(XmlUtils.stripPrefix(prefix), value);
	}

	public final String getPrefixedProperty(String prefix)
	{
		if (StringUtil.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		return super.getProperty(XmlUtils.stripPrefix(prefix));
	}

	@Override
	public final String serialize()
	{
		MutableStringBuilder str = new MutableStringBuilder();

		str.append('\n');
		str.appendFormat("<{0}", new Object[]{"rdf:RDF"});

		Iterator<KeyValuePair<String, String>> enumerator = properties.getEntryIterator();
		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<String, String> item = enumerator.next();
				// Every stored property becomes one xmlns declaration, in the order the property
				// set yields its entries.
				str.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{item.getKey(), item.getValue()});
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		str.append(" >");
		str.append('\n');

		// The {0} is written literally so that the caller can run this text through a format call.
		str.appendLine("{0}");
		str.appendFormat("</{0}>", new Object[]{"rdf:RDF"});

		return str.toString();
	}


}
