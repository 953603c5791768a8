package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/// <summary>
/// Four values given in percent and stored as fractions of one.
/// </summary>
public class MarginSettings
{
	/// <summary>
	/// First value, as a fraction of one.
	/// </summary>
	public float left;
	/// <summary>
	/// Second value, as a fraction of one.
	/// </summary>
	public float top;
	/// <summary>
	/// Third value, as a fraction of one.
	/// </summary>
	public float right;
	/// <summary>
	/// Fourth value, as a fraction of one.
	/// </summary>
	public float bottom;

	/// <summary>
	/// Creates a new instance from the given percentages, clamped to 0..100.
	/// </summary>
	/// <param name="left">First value, in percent.</param>
	/// <param name="top">Second value, in percent.</param>
	/// <param name="right">Third value, in percent.</param>
	/// <param name="bottom">Fourth value, in percent.</param>
	public MarginSettings(int left, int top, int right, int bottom)
	{
		// Clamp each value to 0..100, then store it divided by 100, e.g. 150 gives 1.0, -5 gives 0
		// and 25 gives 0.25.
		if (left < 0)
		{
			left = 0;
		}

		if (top < 0)
		{
			top = 0;
		}

		if (right < 0)
		{
			right = 0;
		}

		if (bottom < 0)
		{
			bottom = 0;
		}

		if (left > 100)
		{
			left = 100;
		}

		if (top > 100)
		{
			top = 100;
		}

		if (right > 100)
		{
			right = 100;
		}

		if (bottom > 100)
		{
			bottom = 100;
		}

		this.left = left / 100.0f;
		this.top = top / 100.0f;
		this.right = right / 100.0f;
		this.bottom = bottom / 100.0f;
	}

	/// <summary>
	/// Gets a value indicating whether this instance is equal to another.
	/// </summary>
	/// <param name="obj">Compared <c>Object</c>.</param>
	/// <returns>The value indicating whether this instance is equal to another.</returns>
	@Override
	public boolean equals(Object obj)
	{
		MarginSettings other = TypeUtil.as(obj, MarginSettings.class);
		if (other == null)
		{
			return false;
		}

		// Exact float comparison. Values built by the constructor from equal ints compare equal,
		// but the fields are public and may hold any float.
		if (other.left == left && other.top == top && other.right == right && other.bottom == bottom)
		{
			return true;
		}

		return false;
	}

	/// <summary>
	/// Gets the hash code of this instance.
	/// </summary>
	/// <returns>The integer value.</returns>
	@Override
	public int hashCode()
	{
		// The four field hashes are summed with the same weight, so swapping values between fields
		// gives the same hash. Equal instances still hash equally; overflow wraps.
		int hash = 0x30000059;

		hash += 0x18000005 * FloatComparer.hash(left);
		hash += 0x18000005 * FloatComparer.hash(top);
		hash += 0x18000005 * FloatComparer.hash(right);
		hash += 0x18000005 * FloatComparer.hash(bottom);

		return hash;
	}
}
