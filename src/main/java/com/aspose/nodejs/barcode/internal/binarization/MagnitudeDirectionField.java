/*
 * Extends DirectionField with two more float maps of the same size, primary and secondary.
 * PatternCandidate.accumulate adds primary values into diagonalSum and secondary values into
 * horizontalSum.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;

class MagnitudeDirectionField extends DirectionField
{
	private FloatBitmap primary;
	private FloatBitmap secondary;

	/**
	 * The border argument is passed on as the parent's extra value.
	 */
	public MagnitudeDirectionField(int width, int height, int border)
	{
		super(width, height, border);
		
		setPrimary(new FloatBitmap(width, height));
		setSecondary(new FloatBitmap(width, height));
	}


	public FloatBitmap getPrimary()
	{
		return primary;
	}

	public void setPrimary(FloatBitmap primary)
	{
		this.primary = primary;
	}

	public FloatBitmap getSecondary()
	{
		return secondary;
	}

	public void setSecondary(FloatBitmap secondary)
	{
		this.secondary = secondary;
	}


}
