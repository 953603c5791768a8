/*
 * Lets code outside CaptionSettings' own members reach its package-private caption state (text
 * layout, extra color, extra layout and label) through public static methods. Each method forwards
 * to the given settings object, so a null settings argument throws NullPointerException.
 */
package com.aspose.barcode.generation;

public class CaptionAccessor
{
	public static MarginSettings getTextLayout(CaptionSettings settings)
	{
		return settings.getTextLayout();
	}
	
	public static void setTextLayout(CaptionSettings settings, MarginSettings value)
	{
		settings.setTextLayout(value);
	}
	
	public static java.awt.Color getExtraColor(CaptionSettings settings)
	{
		// The caller gets a fresh Color, because CaptionSettings.getExtraColor rebuilds one from
		// the stored RGB value.
		return settings.getExtraColor();
	}
	
	public static void setExtraColor(CaptionSettings settings, java.awt.Color value)
	{
		settings.setExtraColor(value);
	}
	
	public static MarginSettings getExtraLayout(CaptionSettings settings)
	{
		return settings.getExtraLayout();
	}
	
	public static void setExtraLayout(CaptionSettings settings, MarginSettings value)
	{
		settings.setExtraLayout(value);
	}
	
	public static void setLabel(CaptionSettings settings, String value)
	{
		settings.setLabel(value);
	}
	
	/**
	 * A public constant that classes in any package can read.
	 */
	public static final float DEFAULT_RATIO = 0.4f;
}
