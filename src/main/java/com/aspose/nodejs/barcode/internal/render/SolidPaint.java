package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

/**
 * Encapsulates the pen.
 */
public class SolidPaint implements Stroke2
{

	/**
	 * The color.
	 */
	private Color2 color;

	/**
	 * Gets the color.
	 * 
	 * @return The color.
	 */
	@Override
	public Color2 getColor()
	{
		return this.color;
	}

	/**
	 * Stroke width
	 */
	private float width;

	/**
	 * Gets the stroke width.
	 * 
	 * @return The stroke width.
	 */
	@Override
	public float getWidth()
	{
		return this.width;
	}

	/**
	 * The dash style.
	 */
	private DashStyle style;

	/**
	 * Gets the dash style.
	 * 
	 * @return The dash style.
	 */
	@Override
	public DashStyle getDashStyle()
	{
		return this.style;
	}

	@Override
	public void setDashStyle(DashStyle value)
	{
		this.style = value;
	}

	/**
	 * Frees resources
	 */
	@Override
	public void dispose()
	{
	}

	/**
	 * Initializes a new instance of the {@link SolidPaint} class.
	 * 
	 * @param initialColor The initial color.
	 * @param width The stroke width.
	 */
	public SolidPaint(Color2 initialColor, float width)
	{
		this.color = new Color2();
		// The color is copied into an instance owned by this pen; getColor returns that instance.
		initialColor.copyTo(this.color);

		// The width is stored as given, without range checks.
		this.width = width;

		// Every pen starts solid; setDashStyle can change it afterwards.
		this.setDashStyle(DashStyle.SOLID);
	}
}
