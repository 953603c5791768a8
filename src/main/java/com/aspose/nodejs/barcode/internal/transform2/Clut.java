/*
 * Applies a 3x3 matrix, stored row by row in 9 floats with an optional offset in elements 9 to 11,
 * to the first three entries of a float array in place.
 */
package com.aspose.nodejs.barcode.internal.transform2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;

public class Clut
{

	private float[] values;

	public Clut(float[] value)
	{
		if (value.length != 12 && value.length != 9)
		{
			throw new ArgumentException("Matrix can have 12 or 9 elements only");
		}

		// The array is stored as given, not copied.
		this.values = value;
	}

	/**
	 * True only when every off-diagonal entry and every offset entry is exactly zero and each
	 * diagonal entry passes NumericUtil.isOne, so it tests for an identity matrix with no offset.
	 */
	public final boolean isDiagonal()
	{
		if (MathHelper.abs(this.values[1]) > 0.0f || MathHelper.abs(this.values[2]) > 0.0f || MathHelper.abs(this.values[3]) > 0.0f || MathHelper.abs(this.values[5]) > 0.0f || MathHelper.abs(this.values[6]) > 0.0f || MathHelper.abs(this.values[7]) > 0.0f || (this.values.length == 12 && (MathHelper.abs(this.values[9]) > 0.0f || MathHelper.abs(this.values[10]) > 0.0f || MathHelper.abs(this.values[11]) > 0.0f)))
		{
			return false;
		}

		if (!(NumericUtil.isOne(this.values[0]) && NumericUtil.isOne(this.values[4]) && NumericUtil.isOne(this.values[8])))
		{
			return false;
		}

		return true;
	}

	public final void transform(float[] values)
	{
		float a = NumericUtil.clamp(values[0]);
		float b = NumericUtil.clamp(values[1]);
		float c = NumericUtil.clamp(values[2]);

		// Each output is one matrix row dotted with the clamped inputs. With rows (2,0,0),
		// (0,1,0), (0,0,1) and inputs that the clamp keeps as (0.2, 0.5, 0.3), this gives x = 0.4,
		// y = 0.5 and z = 0.3 before the offset and the final clamp.
		float x = this.values[0] * a + this.values[1] * b + this.values[2] * c;
		float y = this.values[3] * a + this.values[4] * b + this.values[5] * c;
		float z = this.values[6] * a + this.values[7] * b + this.values[8] * c;

		if (this.values.length == 12)
		{
			x += this.values[9];
			y += this.values[10];
			z += this.values[11];
		}

		values[0] = NumericUtil.clamp(x);
		values[1] = NumericUtil.clamp(y);
		values[2] = NumericUtil.clamp(z);

	}
}
