/*
 * Describes a line stroke by color, width and dash style, and looks up a dash pattern for the
 * current style in a shared static table. The style starts as SOLID and can be changed later.
 * Color and width are fixed once the stroke is constructed.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public class DashedStroke implements Stroke2 {
	/**
	 * Maps each dash style to its on/off lengths as multiples of the width; SOLID has no entry.
	 */
	private static final ActiveSet<DashStyle, float[]> DASH_PATTERNS = new ActiveSet<DashStyle, float[]>(); 
     
	static {
		DASH_PATTERNS.addEntry(DashStyle.DASH, new float[]{3,1});
		DASH_PATTERNS.addEntry(DashStyle.DOT, new float[]{1,1});
		DASH_PATTERNS.addEntry(DashStyle.DASH_DOT, new float[]{3,1,1,1});
		DASH_PATTERNS.addEntry(DashStyle.DASH_DOT_DOT, new float[]{3,1,1,1,1,1});
	}
	private final ColorInfo brush;
	private final float width;
	private DashStyle dashStyle;

	public DashedStroke(Color2 color, float width) {
		// Keeps a copy of the color, so later changes to the caller's Color2 leave this stroke
		// alone.
		this.brush = new ColorInfo(color.copy());
		this.width = width;
		this.dashStyle = DashStyle.SOLID;
	}

	@Override
	public Color2 getColor() {
		return this.brush.getColor();
	}

	public ColorInfo getBrush() {
		return this.brush;
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	@Override
	public DashStyle getDashStyle() {
		return this.dashStyle;
	}

	@Override
	public void setDashStyle(DashStyle dashStyle) {
		this.dashStyle = dashStyle;
	}

	/**
	 * tryGetValue fills the one-element slot, which starts null. For SOLID, which has no table
	 * entry, the result is whatever stays in that slot.
	 */
	public float[] getDashArray() {
		float[][] dashes = new float[1][];
		DASH_PATTERNS.tryGetValue(dashStyle, dashes);
		return dashes[0];
	}
	
	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void dispose() {
		
	}
}
