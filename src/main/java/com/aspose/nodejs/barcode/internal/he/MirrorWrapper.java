package com.aspose.nodejs.barcode.internal.he;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;

/// <summary>
/// Reflect point inside source rectangle
/// </summary>
public class MirrorWrapper extends TileWrapper {
	// Mirror tiles in x axes (even tiles)
	private boolean mirrorXEnabled;
	// Mirror tiles in y axes (even tiles)
	private boolean mirrorYEnabled;

	public MirrorWrapper(RectangleF region, boolean mirrorX, boolean mirrorY) {
		super(region);
		this.mirrorXEnabled = mirrorX;
		this.mirrorYEnabled = mirrorY;
	}

	@Override
	protected void mapPoint(PointF input, PointF output) {
		this.wrapX(input, output);
		this.wrapY(input, output);

		// Mirroring runs after wrapping and reads the tile index of the original input, not of the
		// wrapped output.
		if (this.mirrorXEnabled) {
			this.mirrorX(input, output);
		}

		if (this.mirrorYEnabled) {
			this.mirrorY(input, output);
		}
	}

	/// <summary>
	/// Mirror X coordinate of output point around the source rectangle.
	/// </summary>
	/// <param name="input">Input point.</param>
	/// <param name="output">Output point.</param>
	private void mirrorX(PointF input, PointF output) {
		// Odd tiles are reflected between region.x and maxX. Example: x=0, width 10, so maxX=9. A
		// wrapped x of 2 in tile 1 becomes 7.
		boolean isMirror = this.tileIndexX(input) % 2 != 0;
		if (isMirror) {
			output.setX(this.region.getX() + this.maxX - output.getX());
		}
	}

	/// <summary>
	/// Mirror Y coordinate of output point around the source rectangle.
	/// </summary>
	/// <param name="input">Input point.</param>
	/// <param name="output">Output point.</param>
	private void mirrorY(PointF input, PointF output) {
		boolean isMirror = this.tileIndexY(input) % 2 != 0;
		if (isMirror) {
			output.setY(this.region.getY() + this.maxY - output.getY());
		}
	}
}
