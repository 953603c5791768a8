/*
 * Holds the supplement spacing as a Measurement and attaches a non-negative validator to it when
 * it is set. toString and computeHash both read that spacing.
 */
package com.aspose.barcode.generation;

public class SupplementSettings
{
	public Measurement getSpacing()
	{
		return this.spacing;
	}
	
	public void setSpacing(Measurement value)
	{
		// A null value is ignored and the previous spacing stays, so spacing cannot be cleared
		// once it is set.
		if (value != null)
		{
			this.spacing = value;
			
			{
				// The listener is attached to the caller's own Measurement instance, so later
				// changes to that object go through the non-negative check.
				this.spacing.setListener(new com.aspose.nodejs.barcode.internal.dp.NonNegativeValidator("SupplementSpace"));
			}
		}
	}
	
	private Measurement spacing;
	
	@Override
	public String toString()
	{
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("{0}", new Object[]{ getSpacing() });
	}
	
	SupplementSettings()
	{
	}
	
	int computeHash()
	{
		int result = -1968863284;
		// Adds the spacing hash to the seed without a multiplier. It throws NullPointerException
		// if spacing has never been set.
		result = result + getSpacing().hashCode();
		return result;
	}
}
