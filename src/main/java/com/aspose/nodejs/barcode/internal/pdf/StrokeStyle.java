package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.barcode.generation.MarginSettings;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.render.DashStyle;
import com.aspose.nodejs.barcode.internal.render.Stroke2;

class StrokeStyle implements Stroke2
{

	/**
	 * brush is final and never null. Constructors fill this instance rather than replace it, so
	 * getColor always returns the same object.
	 */
	private final Color2 brush = new Color2();
	private MarginSettings source;

	/**
	 * Gets stroke brush.
	 *
	 */
	@Override
	public Color2 getColor()
	{
		return brush;
	}

	public MarginSettings getSource()
	{
		return source;
	}

	/**
	 * Gets width value.
	 *
	 */
	private final float width;

	/**
	 * Gets width value.
	 *
	 */
	@Override public float getWidth()
	{
		return width;
	}

	/**
	 * A {@link DashStyle} enumeration value that specifies the style of dashed
	 * lines drawn with this Stroke object.
	 *
	 */
	private DashStyle dashStyle;

	/**
	 * A {@link DashStyle} enumeration value that specifies the style of dashed
	 * lines drawn with this Stroke object.
	 *
	 */
	@Override public DashStyle getDashStyle()
	{
		return dashStyle;
	}

	@Override
	public void setDashStyle(DashStyle value)
	{
		dashStyle = value;
	}

	/**
	 * Initializes a new instance of the {@link StrokeStyle} class.
	 *
	 * @param brush
	 *            A {@link Color2} that determines the fill properties of
	 *            this Stroke object.
	 * @param width
	 *            The width of this Stroke object.
	 */
	public StrokeStyle(Color2 brush, float width)
	{
		brush.copyTo(this.brush);
		this.width = width;
		// New strokes start as SOLID, which has no entry in dashPatterns.
		dashStyle = DashStyle.SOLID;
	}

	public StrokeStyle(final MarginSettings source, float width)
	{
		// Strokes built from MarginSettings take the default Color2 for their colour.
		Color2.getDefault().copyTo(brush);
		this.source = source;
		this.width = width;
		dashStyle = DashStyle.SOLID;
	}

	private static final ActiveSet<DashStyle, float[]> dashPatterns = new ActiveSet<DashStyle, float[]>();
	static
	{
		// Each array lists alternating dash and gap lengths. DASH_DOT is dash 3, gap 1, dot 1, gap
		// 1.
		dashPatterns.addEntry(DashStyle.DASH, new float[] {3f, 1f});
		dashPatterns.addEntry(DashStyle.DOT, new float[] {1f, 1f});
		dashPatterns.addEntry(DashStyle.DASH_DOT, new float[] {3f, 1f, 1f, 1f});
		dashPatterns.addEntry(DashStyle.DASH_DOT_DOT, new float[] {3f, 1f, 1f, 1f, 1f, 1f});
	}

	public float[] getDashArray()
	{
		// The one-element array serves as an out-parameter. For SOLID, or any style without an
		// entry, the result stays null, meaning no dash pattern.
		final float[][] dashArray = {null};
		dashPatterns.tryGetValue(dashStyle, dashArray);
		return dashArray[0];
	}

	/**
	 * Nothing is held that needs releasing.
	 */
	@Override
	public void dispose()
	{
	}
}
