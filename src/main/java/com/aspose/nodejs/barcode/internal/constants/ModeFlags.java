/*
 * Holds an integer code in a typed constant whose equals and hashCode use nothing but that code.
 * The private constructor means instances exist only as the six static constants below, numbered 0
 * through 5, all declared private to this class.
 */
package com.aspose.nodejs.barcode.internal.constants;

public final class ModeFlags
{
	private int value;

	private ModeFlags(int value)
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
		if (!(obj instanceof ModeFlags))
		{
			return false;
		}

		return this.value == ((ModeFlags)obj).value;
	}

	private static final ModeFlags solid = new ModeFlags(0);
	private static final ModeFlags dashed = new ModeFlags(1);
	private static final ModeFlags dotted = new ModeFlags(2);
	private static final ModeFlags dashDot = new ModeFlags(3);
	private static final ModeFlags dashDotDot = new ModeFlags(4);
	private static final ModeFlags custom = new ModeFlags(5);
}
