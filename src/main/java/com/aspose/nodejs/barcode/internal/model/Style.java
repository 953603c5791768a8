/*
 * Groups integer flags and unit, a float width, and a Properties2 object. The Properties2 is held
 * by reference, so a change made to it through one Style shows in every Style that shares it.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 * Flags, unit and width are stored unchecked; properties start null until set.
 */
public class Style extends Node2
{
private int flags;
	public final int getFlags()
	{
		return flags;
	}
	public final void setFlags(int value)
	{
		flags = value;
	}
private int unit;
	public final int getUnit()
	{
		return unit;
	}
	public final void setUnit(int value)
	{
		unit = value;
	}
private float width;
	public final float getWidth()
	{
		return width;
	}
	public final void setWidth(float value)
	{
		width = value;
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
