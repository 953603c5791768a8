/*
 * Paints an 8-by-8 repeating pattern for a SymbolPaint. Subclasses decide which tile cells are
 * pattern cells and which are shadow cells, and getRaster fills each requested pixel with one of
 * three precomputed colours. The pattern colour is the foreground, or with shadow on a 92/8 blend
 * of foreground and background. The background colour is used as is. The edge colour, a 25/75
 * blend, is used only when shadow is on and a cell touches a pattern cell or is a shadow cell.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

abstract class PatternPaintContext implements PaintContext
{
	/**
	 * Tile edge length in pixels; getRaster wraps coordinates at 8.
	 */
	protected static final int TILE_SIZE = 8;
	private int patternRed;
	private int patternGreen;
	private int patternBlue;
	private int patternAlpha;
	private int backRed;
	private int backGreen;
	private int backBlue;
	private int backAlpha;
	private int edgeRed;
	private int edgeGreen;
	private int edgeBlue;
	private int edgeAlpha;
	private boolean shadow;

	protected PatternPaintContext(SymbolPaint paint, boolean shadow)
	{
		this.shadow = shadow;

		Color2 fg = paint.getForeground();
		Color2 bg = paint.getBackground();

		// Example: foreground red 200 and background red 40 with shadow on give 200 * 0.92 + 40 *
		// 0.08 = 187.2, stored as 187.
		float glowFactor = shadow ? 0.92F : 1.0F;
		this.patternRed = blendChannel(fg.getRed(), bg.getRed(), glowFactor);
		this.patternGreen = blendChannel(fg.getGreen(), bg.getGreen(), glowFactor);
		this.patternBlue = blendChannel(fg.getBlue(), bg.getBlue(), glowFactor);
		this.patternAlpha = blendChannel(fg.getAlpha(), bg.getAlpha(), glowFactor);

		this.backRed = (bg.getRed() & 0xFF);
		this.backGreen = (bg.getGreen() & 0xFF);
		this.backBlue = (bg.getBlue() & 0xFF);
		this.backAlpha = (bg.getAlpha() & 0xFF);

		// With the same reds, the edge colour is 200 * 0.25 + 40 * 0.75 = 80. Without shadow the
		// weight is 0, giving plain background, but getRaster never uses the edge colour in that
		// case.
		float shadowFactor = shadow ? 0.25F : 0.0F;
		this.edgeRed = blendChannel(fg.getRed(), bg.getRed(), shadowFactor);
		this.edgeGreen = blendChannel(fg.getGreen(), bg.getGreen(), shadowFactor);
		this.edgeBlue = blendChannel(fg.getBlue(), bg.getBlue(), shadowFactor);
		this.edgeAlpha = blendChannel(fg.getAlpha(), bg.getAlpha(), shadowFactor);
	}

	public void dispose()
	{
	}

	public ColorModel getColorModel()
	{
		return ColorModel.getRGBdefault();
	}

	public Raster getRaster(int x, int y, int w, int h)
	{
		WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
            	// Four ints per pixel in red, green, blue, alpha order, the band order of the
            	// default RGB model's packed raster.
            	int[] pixels = new int[w * h * 4];
		for (int row = 0; row < h; ++row) {
			for (int col = 0; col < w; ++col) {
				int offset = (row * w + col) * 4;
				// Tile position comes from device coordinates rather than raster-local ones, so
				// neighbouring rasters line up.
				int tileX = (x + col) % 8;
				int tileY = (y + row) % 8;
				if (isPatternPixel(tileX, tileY)) {
					pixels[(offset + 0)] = this.patternRed;
					pixels[(offset + 1)] = this.patternGreen;
					pixels[(offset + 2)] = this.patternBlue;
					pixels[(offset + 3)] = this.patternAlpha;
				} else if ((this.shadow) && (isEdgePixel(tileX, tileY))) {
					pixels[(offset + 0)] = this.edgeRed;
					pixels[(offset + 1)] = this.edgeGreen;
					pixels[(offset + 2)] = this.edgeBlue;
					pixels[(offset + 3)] = this.edgeAlpha;
				} else {
					pixels[(offset + 0)] = this.backRed;
					pixels[(offset + 1)] = this.backGreen;
					pixels[(offset + 2)] = this.backBlue;
					pixels[(offset + 3)] = this.backAlpha;
				}
			}
		}
		raster.setPixels(0, 0, w, h, pixels);

		return raster;
	}

	protected abstract boolean isPatternPixel(int x, int y);

	/**
	 * Checks the four direct neighbours, so subclasses receive coordinates of -1 and 8 and must
	 * handle values outside 0 to 7.
	 */
	protected boolean isEdgePixel(int x, int y)
	{
		return (isPatternPixel(x + 1, y)) || (isPatternPixel(x - 1, y)) || (
			(isPatternPixel(x, y + 1))) || (isPatternPixel(x, y - 1)) || (
			isShadowPixel(x, y));
	}

	protected abstract boolean isShadowPixel(int x, int y);

	/**
	 * The weight is clamped to 0..1 and each channel masked to 0..255; the blended value is
	 * truncated toward zero.
	 */
	protected int blendChannel(int first, int second, double weight)
	{
		if (weight < 0.0D) {
			weight = 0.0D;
		}
		if (weight > 1.0D) {
			weight = 1.0D;
		}
		return clampChannel((int)((first & 0xFF) * weight + (second & 0xFF) * (1.0D - weight)));
	}

	protected int clampChannel(int value)
	{
		return Math.min(255, Math.max(0, value));
	}
}
