/*
 * Models the closing xpacket processing instruction, whose only state is whether the packet is
 * writable. It renders as <?xpacket end='w'?> when writable and <?xpacket end='r'?> otherwise, and
 * equality and hashing depend on that flag alone.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class XmpPacketTrailer implements Equatable<XmpPacketTrailer>, XmpSerializable
{
	private boolean writable;
	
	public XmpPacketTrailer(boolean writable)
	{
		setWritable(writable);
	}
	
	public XmpPacketTrailer()
	{
		this(false);
	}
	
	public final boolean isWritable()
	{
		return writable;
	}
	
	public final void setWritable(boolean value)
	{
		writable = value;
	}

	@Override
	public final String serialize()
	{
		return StringUtil.format("<?{0} end='{1}'?>", new Object[]{"xpacket", isWritable() ? "w" : "r"});
	}

	public final boolean matchesOther(XmpPacketTrailer other)
	{
		if (other == null)
		{
			return false;
		}
	
		return BooleanHelper.equal(isWritable(), other.isWritable());
	}
	
	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}
	
		if (TypeUtils.areSame(this, other))
		{
			return true;
		}
	
		if (TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(other))
		{
			return false;
		}
	
		return matchesOther(TypeUtil.as(other, XmpPacketTrailer.class));
	}

	@Override
	public int hashCode()
	{
		// Hashes a string built from a fixed tag and the flag, so two trailers with the same flag
		// hash alike, as equals requires.
		return StringUtil.concatObjects(new Object[]{"XMpTrailer", Boolean.valueOf(isWritable())}).hashCode();
	}

}
