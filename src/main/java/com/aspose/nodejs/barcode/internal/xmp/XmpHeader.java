/*
 * Holds the id of an xpacket header and writes it as the processing instruction with the
 * byte-order-mark begin attribute. Ids are compared ignoring case, and null and empty ids are
 * treated as the same.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class XmpHeader implements Equatable<XmpHeader>, XmpSerializable
{
	private String id;

	public XmpHeader()
	{
	}

	public XmpHeader(String itemId)
	{
		setId(itemId);
	}

	public final String getId()
	{
		return id;
	}

	public final void setId(String itemId)
	{
		id = itemId;
	}

	@Override
	public final String serialize()
	{
		// Unlike XmpConstants.PACKET_HEADER, this string has a space before "?>" and no trailing
		// newline.
		return StringUtil.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>", new Object[]{XmpConstants.PI_NAME, XmpConstants.BOM, getId()});
	}

	public final boolean isEqualTo(XmpHeader other)
	{
		if (other == null)
		{
			return false;
		}

		// Null and empty ids count as equal, so new XmpHeader(null) equals new XmpHeader(""). If
		// only one id is empty, the headers are unequal.
		if (TypeUtils.areSame(getId(), other.getId()))
		{
			return true;
		}
		else if (StringUtil.isNullOrEmpty(getId()) && StringUtil.isNullOrEmpty(other.getId()))
		{
			return true;
		}
		else if (StringUtil.isNullOrEmpty(getId()) || StringUtil.isNullOrEmpty(other.getId()))
		{
			return false;
		}
		else
		{
			// 5: ordinal ignore-case comparison
			return StringUtil.equalsMode(getId(), other.getId(), (short) 5);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == null) {
			return false;
		}

		return this.isEqualTo(TypeUtil.cast(obj, XmpHeader.class));
	}

	@Override
	public int hashCode()
	{
		int result = 13;
		result += "XmpHeader".hashCode();

		// A null id adds nothing and an empty one adds "".hashCode(), which is 0, so headers that
		// are equal under the null-or-empty rule also hash alike.
		if (getId() != null)
		{
			result += StringUtil.toLowerInvariant(getId()).hashCode();
		}

		return result;
	}
}
