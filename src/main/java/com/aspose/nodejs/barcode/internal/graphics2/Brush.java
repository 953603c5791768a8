/*
 * Describes a fill as a solid color, an empty fill, a hatch, a texture tile or a two-point
 * gradient. Instances come only from the static factories, which check their arguments and all go
 * through one private constructor. Callers read the kind through getType and getMode, then the
 * matching data through the getters.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public final class Brush implements Cloneable {
	/**
	 * Zero for every factory except newGradient, which sets 1. A gradient is told apart by mode,
	 * because its type stays TYPE_EMPTY.
	 */
	int mode = 0;

	int type;

	Color color;

	com.aspose.nodejs.barcode.internal.constants.ModeFlags hatchStyle;

	BufferedImage image;

	Rectangle tile;

	/**
	 * Gradient endpoints and their colors, with index 0 for the start and 1 for the end. These are
	 * null for other brushes.
	 */
	Point[] points;

	Color[] colors;

	public final static int TYPE_SOLID = 0;

	public final static int TYPE_EMPTY = 1;

	private Brush(int type, Color color, com.aspose.nodejs.barcode.internal.constants.ModeFlags hatchStyle,
			BufferedImage image, Rectangle tile) {
		this.type = type;
		this.color = color;
		this.hatchStyle = hatchStyle;
		this.image = image;
		this.tile = tile;
	}

	public static Brush newSolid(Color c) {
		if (c == null) {
			throw new IllegalArgumentException("Color can't be null");
		}
		return new Brush(Brush.TYPE_SOLID, c, null, null, null);
	}

	public static Brush newEmpty() {
		return new Brush(Brush.TYPE_EMPTY, null, null, null, null);
	}

	public static Brush newHatch(Color fgcolor, com.aspose.nodejs.barcode.internal.constants.ModeFlags hatchStyle) {
		if (hatchStyle == null) {
			throw new IllegalArgumentException("Hatch style can't be null");
		}
		if (fgcolor == null) {
			throw new IllegalArgumentException("Color can't be null");
		}
		// Hatch brushes use type code 2, which has no named constant.
		return new Brush(2, fgcolor, hatchStyle, null, null);
	}

	public static Brush newTexture(BufferedImage image, Rectangle tile) {
		if (image == null) {
			throw new IllegalArgumentException("Image can't be null");
		}
		if (tile == null) {
			throw new IllegalArgumentException("Tile can't be null");
		}
		// Texture brushes use type code 5 and keep only the image and tile.
		return new Brush(5, null, null, image, tile);
	}

	/**
	 * Neither color is checked, so either may be null.
	 */
	public static Brush newGradient(int x1, int y1, Color c1, int x2, int y2, Color c2) {
		Brush b = new Brush(TYPE_EMPTY, null, null, null, null);
		b.mode = 1;
		b.points = new Point[] { new Point(x1, y1), new Point(x2, y2) };
		b.colors = new Color[] { c1, c2 };
		return b;
	}

	public int getMode() {
		return mode;
	}

	public int getType() {
		return type;
	}

	public Color getColor() {
		return color;
	}

	public com.aspose.nodejs.barcode.internal.constants.ModeFlags getHatchStyle() {
		return hatchStyle;
	}

	public BufferedImage getImage() {
		return image;
	}

	public Rectangle getTile() {
		return tile;
	}

	/**
	 * Returns the internal array itself, so changes made by the caller alter this brush.
	 */
	public Point[] getPoints() {
		return points;
	}

	public Color[] getColors() {
		return colors;
	}
}
