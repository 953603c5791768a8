/*
 * Pairs a float level with an enabled flag, and the level is kept even while the flag is false.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Transparency  extends Unit  {

	private float level;
	public final float getLevel()
	{
		return level;
	}
	public final void setLevel(float value)
	{
		level = value;
	}

	private boolean enabled;
	public final boolean getEnabled()
	{
		return enabled;
	}
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
}
