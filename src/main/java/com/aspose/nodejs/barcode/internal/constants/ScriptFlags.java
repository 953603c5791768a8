/*
 * Wraps an integer flag code in a typed constant compared only by that code; the shared instances
 * carry 0, 0x100 and 0x200, and the private constructor allows no other values.
 */
package com.aspose.nodejs.barcode.internal.constants;

public final class ScriptFlags
{
	private int value;

	private ScriptFlags(int value)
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
		if (!(obj instanceof ScriptFlags))
		{
			return false;
		}

		return this.value == ((ScriptFlags)obj).value;
	}

	public static final ScriptFlags none = new ScriptFlags(0);
	public static final ScriptFlags rightToLeft = new ScriptFlags(0x100);
	public static final ScriptFlags bidiOverride = new ScriptFlags(0x200);
}
