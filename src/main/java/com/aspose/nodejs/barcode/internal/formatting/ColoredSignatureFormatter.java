/*
 * Subclass of the signature formatter that marks class names with +* and *+ and wraps member names
 * in color markup picked by member kind.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ColoredSignatureFormatter extends SignatureFormatter
{
	@Override
	public String formatName(String name)
	{
		return (StringUtil.format("+*{0}*+", new Object[] { name }));
	}

	@Override
	public String formatMember(String name, MemberKind kind)
	{
		// A null kind makes the switch throw NullPointerException; each of the three constants has
		// its own case.
		String color = null;
		switch (kind)
		{
		case Ctor:
			color = "teal";
			break;
		case Field:
			color = "olive";
			break;
		case Method:
			color = "navy";
			break;
		}

		return (StringUtil.format("*{{color:{0}}}{1}{{color}}*", new Object[] { color, name }));
	}
}
