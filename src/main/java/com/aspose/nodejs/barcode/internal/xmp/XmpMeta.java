/*
 * Models the x:xmpmeta wrapper: a toolkit name plus attribute properties inherited from
 * XmpElement. setProperty drops the xmlns:x and x:xmptk attributes, which serialize always writes
 * itself. Equality needs matching toolkits, compared ignoring case with null and empty treated
 * alike, and then equal property maps.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;
import java.util.Locale;

public final class XmpMeta extends XmpElement implements XmpSerializable
{
	private String toolkit;

	public XmpMeta(String toolkit)
	{
		setToolkit(toolkit);
	}

	public XmpMeta()
	{
		this(null);
	}

	public final String getToolkit()
	{
		return toolkit;
	}

	public final void setToolkit(String toolkitName)
	{
		toolkit = toolkitName;
	}

	@Override
	public void setProperty(String name, String value)
	{
		// A property is also dropped when its value is adobe:ns:meta/, whatever its name.
		if ("xmlns:x".equals(name) || XmpConstants.ADOBE_META_NS.equals(value))
		{
			return;
		}

		if (XmpConstants.XMPTK_ATTR.equals(name))
		{
			return;
		}

		super.setProperty(name, value);
	}

	@Override
	public final String serialize()
	{
		MutableStringBuilder sb = new MutableStringBuilder();

		sb.appendFormat("<{0} ", new Object[]{XmpConstants.XMPMETA_TAG});
		sb.appendFormat("xmlns:x=\"{0}\" ", new Object[]{XmpConstants.ADOBE_META_NS});
		sb.appendFormat("{0}=\"{1}\"", new Object[]{XmpConstants.XMPTK_ATTR, getToolkit()});

		Iterator iterator = properties.getEntryIterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair prop = (KeyValuePair) iterator.next();
				// Each property is written as name="value" with a space on each side, so
				// attributes that follow each other are separated by two spaces.
				sb.appendFormat(" {0}=\"{1}\" ", new Object[]{prop.getKey(), prop.getValue()});
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, Disposable2.class))
			{
				((Disposable2)iterator).dispose();
			}
		}

		sb.append(">");
		// The body is the literal text {0} followed by a line break. It is appended as text, not
		// as a formatted argument.
		sb.appendLine("{0}");
		sb.appendFormat("</{0}>", new Object[]{XmpConstants.XMPMETA_TAG});

		return sb.toString();
	}

	public final boolean equalsMeta(XmpMeta other)
	{
		if (other == null)
		{
			return false;
		}

		boolean flag = false;
		// If both toolkits are null or empty, they match. If exactly one is, flag stays false and
		// the method returns false.
		if (StringUtil.isNullOrEmpty(getToolkit()) && StringUtil.isNullOrEmpty(other.getToolkit()))
		{
			flag = true;
		}
		else if (!StringUtil.isNullOrEmpty(getToolkit()) && !StringUtil.isNullOrEmpty(other.getToolkit()))
		{
			// 5: ordinal ignore-case comparison
			flag = StringUtil.equalsMode(getToolkit(), other.getToolkit(), (short) 5);
		}

		if (!flag)
		{
			return false;
		}

		return this.isEqualTo((XmpElement) other);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (TypeUtils.areSame(this, obj))
		{
			return true;
		}

		// Objects of any other runtime type are unequal before any cast is tried.
		if (TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(obj))
		{
			return false;
		}

		return this.equalsMeta(TypeUtil.cast(obj, XmpMeta.class));
	}

	@Override
	public int hashCode()
	{
		// The base hash already sums the properties ignoring case; multiplying it by 5 and adding
		// the toolkit keeps the hash consistent with equalsMeta.
		int result = 5 * super.hashCode();

		if (getToolkit() != null)
		{
			// Upper-cased so that toolkits differing only in letter case hash alike. A null
			// toolkit adds nothing and an empty one adds 0, in line with the null-or-empty rule.
			result += getToolkit().toUpperCase(Locale.ROOT).hashCode();
		}

		return result;
	}
}
