/*
 * Stores one XMP schema: a prefix and namespace URI, a keyed set of property values, and extra
 * type namespaces that must be declared alongside it. Values go in through the setProperty
 * overloads or through the protected typed setters, which try a specific XMP value type and fall
 * back to text. getProperty unwraps known value wrappers into plain values. serialize writes one
 * child element per key, and XmpMetadata wraps that output in an rdf:Description tag built from
 * toXmlnsAttribute and getNamespaceDeclarations.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.xmptypes.Guid;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValue;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpBooleanValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpDateValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpLongValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;

import java.util.Iterator;

public class XmpSchema implements IEnumerable<KeyValuePair<String, Object>>, XmpSerializable
{
	protected final String prefix;
	protected final String namespaceUri;
	/**
	 * Maps property keys to raw stored values, which may be XmpSerializable objects, XmpValue
	 * objects, XMP value wrappers or any other object.
	 */
	protected ActiveSet<String, Object> properties;
	/**
	 * Extra prefix-to-URI pairs, written as xmlns attributes on the schema's description tag.
	 */
	private final ActiveSet<String, String> typeNamespaces;
	
	protected XmpSchema(String prefix, String namespaceUri)
	{
		this.prefix = prefix;
		this.namespaceUri = namespaceUri;
		this.properties = new ActiveSet<String, Object>(ComparerBase2.getDefault());
		this.typeNamespaces = new ActiveSet<String, String>(ComparerBase2.getDefault());
	}
	
	public final String toXmlnsAttribute()
	{
		return StringUtil.format("xmlns:{0}=\"{1}\"", new Object[]{prefix, namespaceUri});
	}
	
	public final String getPrefix()
	{
		return prefix;
	}
	
	public final String getNamespaceUri()
	{
		return namespaceUri;
	}
	
	/**
	 * Renders one property as an element named after its key. The XmpSerializable check comes
	 * first, so a value that is both serializable and an XmpValue is written with serialize. A
	 * missing key or a null value gives an empty element, and an Integer 3 under key Count gives
	 * <Count>3</Count>.
	 */
	protected String writeElement(String key)
	{
        Object[] obj = new Object[]{null};
        properties.tryGetValue(key, obj);
		
		Object value = obj[0];
		String str = StringUtil.EMPTY;
		
		if (value != null)
		{
			if (TypeUtil.isInstanceOf(value, XmpSerializable.class))
			{
				str = ((XmpSerializable)value).serialize();
			}
			else if (TypeUtil.isInstanceOf(value, XmpValue.class))
			{
				str = ((XmpValue)value).toXmpString();
			}
			else
			{
				str = value.toString();
			}
		}

		return StringUtil.format("<{0}>{1}</{0}>", new Object[]{key, str});
	}
	
    public ActiveSet.KeyCollection<String, Object> getEntries()
    {
        return properties.getKeys();
    }
	
	public boolean hasProperty(String key)
	{
		return properties.containsKey(key);
	}
	
	/**
	 * Reads the raw stored value and passes it through unwrapValue, so callers get, for example,
	 * the value held inside an XmpLongValue rather than the wrapper itself.
	 */
	public Object getProperty(String key)
	{
        Object[] obj = new Object[]{null};
		properties.tryGetValue(key, obj);
        return unwrapValue(obj[0]);
	}
	
	/**
	 * Stores without any key check; the String overload below rejects a null or empty key before
	 * delegating here.
	 */
	public void setProperty(String key, Object value)
	{
		properties.put(key, value);
	}

	public void setProperty(String key, String value)
	{
		if (StringUtil.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key");
		}

		setProperty(key, (Object)value);
	}

	public boolean removeProperty(String key)
	{
		// Checks membership first, so an absent key returns false without calling removeKey.
		if (properties.containsKey(key))
		{
            return properties.removeKey(key);
		}

		return false;
	}

	public void clear()
	{
		properties.clear();
	}

	public void setProperty(String key, XmpSerializable value)
	{
        setProperty(key, (Object)value);
	}
		
	public void setProperty(String key, XmpValueBase value)
	{
        setProperty(key, (Object)value);
	}

	@Override
	public String serialize()
	{
		// Writes each property on its own line, each preceded by a newline, in the order the key
		// collection yields the keys. An empty schema serializes to an empty string.
		MutableStringBuilder str = new MutableStringBuilder();
		Iterator<String> enumerator = getEntries().getIterator();
		try
		{
			while (enumerator.hasNext())
			{
				String key = enumerator.next();
				str.append('\n');
				str.append(writeElement(key));
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return str.toString();
	}

	@Override
	public final IEnumerator<KeyValuePair<String, Object>> getTypedEnumerator()
	{
		return properties.getEntryIterator();
	}
	
	// Each typed setter falls back to a plain text value when parsing fails
	protected final void setSequenceProperty(String key, String value)
	{
		try
		{
            setProperty(key, new Guid(value));
		}
		catch (ArgumentException ex)
		{
            setProperty(key, new XmpTextValue(value));
		}
	}
	
	protected final void setBagProperty(String key, String value)
	{
		try
		{
            setProperty(key, new XmpDateValue(value));
		}
		catch (ArgumentException ex)
		{
			setProperty(key, new XmpTextValue(value));
		}
	}

	protected final void setAlternativeProperty(String key, String value)
	{
		try
		{
			setProperty(key, new XmpLongValue(value));
		}
		catch (ArgumentException ex)
		{
			setProperty(key, new XmpTextValue(value));
		}
	}
	
	protected final void setLanguageAlternativeProperty(String key, String value)
	{
		// Only InvalidFormatException leads to the text fallback here, whereas the three setters
		// above fall back on ArgumentException.
		try
		{
			setProperty(key, new XmpBooleanValue(value));
		}
		catch (InvalidFormatException ex)
		{
			setProperty(key, new XmpTextValue(value));
		}
	}
		
	
	public final void addTypeNamespace(String typePrefix, String typeNamespaceUri)
	{
		if (StringUtil.isNullOrEmpty(typePrefix))
		{
			throw new ArgumentNullException("typePrefix");
		}

		if (StringUtil.isNullOrEmpty(typeNamespaceUri))
		{
			throw new ArgumentNullException("typeNamespaceUri");
		}

		typeNamespaces.put(typePrefix, typeNamespaceUri);
	}

	final String getNamespaceDeclarations()
	{
		// With no type namespaces the result is empty, so the description tag ends right after the
		// schema's own xmlns attribute.
		if (typeNamespaces.size() == 0)
		{
			return StringUtil.EMPTY;
		}

		MutableStringBuilder sb = new MutableStringBuilder();
		Iterator<KeyValuePair<String, String>> enumerator = typeNamespaces.getEntryIterator();
		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<String,String> item = enumerator.next();
				// The leading space lets the result be appended directly after toXmlnsAttribute in
				// the opening tag.
				sb.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{item.getKey(), item.getValue()});
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return sb.toString();
	}
	
	public final void mergeFrom(XmpSchema other)
	{
		if (other == null)
		{
			throw new ArgumentNullException("other");
		}
	
		Iterator<KeyValuePair<String,Object>> enumerator = other.getTypedEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				KeyValuePair<String,Object> entry = enumerator.next();
	
				// Existing keys keep their current values; only keys missing here are copied in,
				// using the other schema's raw stored values rather than unwrapped ones.
				if (!hasProperty(entry.getKey()))
				{
					setProperty(entry.getKey(), entry.getValue());
				}
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}
	}
	
	// Returns the plain value held by a known XMP value wrapper
	private Object unwrapValue(Object value)
	{
		if (TypeUtil.isInstanceOf(value, XmpValueBase.class))
		{
			if (TypeUtil.isInstanceOf(value, XmpTextValue.class))
			{
				return ((XmpTextValue)value).getValue();
			}
	
			if (TypeUtil.isInstanceOf(value, XmpLongValue.class))
			{
				return ((XmpLongValue)value).getValue();
			}
	
			if (TypeUtil.isInstanceOf(value, XmpDateValue.class))
			{
				return ((XmpDateValue)value).getDateTime();
			}
	
			if (TypeUtil.isInstanceOf(value, XmpBooleanValue.class))
			{
				return ((XmpBooleanValue)value).getValue();
			}
	
			if (TypeUtil.isInstanceOf(value, Guid.class))
			{
				return ((Guid)value).getValue();
			}
		}
	
		// An XmpArray is reduced to its items. Any other value, including XmpValueBase types not
		// listed above, is returned unchanged.
		if (TypeUtil.isInstanceOf(value, XmpArray.class))
		{
			return ((XmpArray)value).getItems();
		}
	
		return value;
	}
	
	@Override
	public ObjectEnumerator getEnumerator()
	{
		// Both enumeration entry points hand out the same key-value iterator over the raw stored
		// values.
		return getTypedEnumerator();
	}
	
	@Override
	public Iterator iterator()
	{
		return getTypedEnumerator();
	}

}
