package com.aspose.nodejs.barcode.internal.model;

/**
 * Font id, size and line spacing are stored unchecked; properties start null until set.
 */
public class Style extends Node2
{
private int privateFontId;
	public final int getFontId()
	{
		return privateFontId;
	}
	public final void setFontId(int value)
	{
		privateFontId = value;
	}
private int privateSize;
	public final int getSize()
	{
		return privateSize;
	}
	public final void setSize(int value)
	{
		privateSize = value;
	}
private float privateLineSpacing;
	public final float getLineSpacing()
	{
		return privateLineSpacing;
	}
	public final void setLineSpacing(float value)
	{
		privateLineSpacing = value;
	}
private Properties2 privateProperties;
	public final Properties2 getProperties()
	{
		return privateProperties;
	}
	public final void setProperties(Properties2 value)
	{
		privateProperties = value;
	}
}
