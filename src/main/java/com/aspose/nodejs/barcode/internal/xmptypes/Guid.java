/*
 * Parses a string of the form id or prefix:id into an optional prefix and a NativeHandle value,
 * and writes it back in the same form. copy() is called on the handle on every get and set.
 */
package com.aspose.nodejs.barcode.internal.xmptypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

public final class Guid extends XmpValueBase
{
	private String prefix;
	private NativeHandle value = new NativeHandle();

	public Guid(String value)
	{
		// Null and empty input are both rejected with ArgumentNullException.
		if (StringUtil.isNullOrEmpty(value))
		{
			throw new ArgumentNullException("value");
		}

		// accepted forms: "<id>" or "<prefix>:<id>"
		String[] parts = StringUtil.splitChars(value, new char[] {':'});
		// More than one colon is rejected; for example, "a:b:c" splits into three parts.
		if (parts.length > 2)
		{
			throw new ArgumentException("Invalid guid form", "value");
		}
		String idPart = parts.length == 2 ? parts[1] : parts[0];
		try
		{
			// Any runtime failure while building the handle from idPart is reported as an
			// ArgumentException on value.
			setValue(new NativeHandle(idPart).copy());
		}
		catch (RuntimeException ignored)
		{
			throw new ArgumentException("Invalid guid value", "value");
		}
		setPrefix(parts.length == 2 ? parts[0] : null);
	}

	public Guid(NativeHandle value)
	{
		// Goes through the handle's string form, so the same parsing and checks apply.
		this(value.toString());
	}

	public final String getPrefix()
	{
		return prefix;
	}

	public final void setPrefix(String value)
	{
		prefix = value;
	}

	public final NativeHandle getValue()
	{
		return value.copy();
	}

	public final void setValue(NativeHandle value)
	{
		this.value = value.copy();
	}

	@Override
	public String toXmpString()
	{
		// Without a prefix only the value's string form is written; with prefix "p" the output is
		// "p:" followed by the value.
		return getPrefix() == null ? getValue().toString() : StringUtil.format("{0}:{1}", getPrefix(), getValue().copy());
	}
}
