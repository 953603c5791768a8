package com.aspose.nodejs.barcode.internal.streams;

/**
 * Process-wide switch held in one static field, so every caller shares and sees the same value.
 */
public class RuntimeFlags
{
	private static boolean enabled;
	
	public static boolean isEnabled()
	{
		return enabled;
	}
	
	/**
	 * @param value the enabled to set
	 */
	public static void setEnabled(boolean value)
	{
		enabled = value;
	}
}
