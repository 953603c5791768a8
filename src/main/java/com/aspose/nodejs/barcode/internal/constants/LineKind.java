/*
 * Wraps an integer code in a typed constant compared only by value, so any two instances with the
 * same code are equal and hash alike; four shared instances carry codes 1 through 4.
 */
package com.aspose.nodejs.barcode.internal.constants;

public class LineKind
{
	private int value;

	private LineKind(int value)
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
		if (!(obj instanceof LineKind))
		{
			return false;
		}

		return this.value == ((LineKind)obj).value;
	}

	public static final LineKind first = new LineKind(1);
	public static final LineKind second = new LineKind(2);
	public static final LineKind third = new LineKind(3);
	public static final LineKind fourth = new LineKind(4);
}
