/*
 * XMP name and value pair, written as name:value with a trailing semicolon; for example, name "a"
 * and value "b" give "a:b;". It also exposes a public table of six fixed quality name strings.
 */
package com.aspose.nodejs.barcode.internal.xmptypes;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

public final class KeyValue extends XmpValueBase
{
	public static final String qualityNames[] = new String[] {
		"default",
		"draft",
		"low-res",
		"proof",
		"screen",
		"thumbnail",
	};

	private String name;
	private String value;

	public KeyValue()
	{
	}

	public KeyValue(String name, String value)
	{
		setName(name);
		setValue(value);
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toXmpString()
	{
		return StringUtil.format("{0}:{1};", getName(), getValue());
	}
}
