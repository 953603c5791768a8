/*
 * Per-row run bookkeeping for two colors: colorIndex picks the current color, advance counts a
 * finished run and toggles colors, and runs stores run lengths.
 */
package com.aspose.nodejs.barcode.internal.fax;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TileFactory;

import java.awt.Color;

public class RunState {
	protected final int[] colors;
	private final int[] lengths;
	protected int[] runs;

	protected int colorIndex;
	protected int runCount;

	public RunState(int width, boolean whiteFirst) {

		// whiteFirst orders colors so index 0 is white, otherwise black; lengths follows the same
		// order.
		if (whiteFirst) {
			this.colors = new int[] {TileFactory.toArgb(Color.WHITE), TileFactory.toArgb(Color.BLACK)};
			this.lengths = new int[] {255 * 100, 0};
		}
		else {
			this.colors = new int[] {TileFactory.toArgb(Color.BLACK), TileFactory.toArgb(Color.WHITE)};
			this.lengths = new int[] {0, 255 * 100};
		}

		this.runs = new int[width + 1];
	}

	public int currentLength() {
		return lengths[this.colorIndex];
	}

	public int nextColor() {
		// Only computes the other index, without changing state.
		int colorIndex = this.colorIndex + 1;
		if (colorIndex > 1)
			colorIndex = 0;

		return colorIndex;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public int[] getRuns() {
		return runs;
	}

	public void reset() {
		// Resets only the color; runCount and runs keep their values.
		this.colorIndex = 0;
	}

	public void advance() {
		this.runCount++;
		this.colorIndex++;
		if (this.colorIndex == 2)
			this.colorIndex = 0;
	}
}
