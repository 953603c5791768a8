/*
 * Wraps an integer flag code in a typed constant whose equals and hashCode depend only on that
 * code; the private constructor limits instances to the three shared constants 0, 0x1000 and
 * 0x2000.
 */
package com.aspose.nodejs.barcode.internal.constants;

public final class LayoutFlags
{
	private int value;

	private LayoutFlags(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	@Override
	public int hashCode()
	{
		return this.value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LayoutFlags))
		{
			return false;
		}

		return this.value == ((LayoutFlags)obj).value;
	}

	public static final LayoutFlags none = new LayoutFlags(0);
	public static final LayoutFlags fixedPitch = new LayoutFlags(0x1000);
	public static final LayoutFlags vertical = new LayoutFlags(0x2000);
}
