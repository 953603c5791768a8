/*
 * Base for path records holding bounds, one op byte per point, and the points. buildPath walks ops
 * and points together to form a GeneralPath, and processRecord adds that path to the recorder.
 * toPath builds the same path and also sets a winding rule.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public abstract class PathShape extends Block {
	/**
	 * These values match the bits tested in buildPath: bit 0 closes the figure, and bits 1-2 give
	 * the segment kind.
	 */
	static final byte CLOSE_FLAG = 1;
	static final byte LINE_OP = 2;
	static final byte CURVE_OP = 4;
	static final byte MOVE_OP = 6;
	Rectangle bounds;
	byte[] ops;
	Point[] points;

	public GeneralPath toPath(final int rule) {
		final GeneralPath pp = this.buildPath();
		pp.setWindingRule(rule);
		return pp;
	}

	public GeneralPath buildPath() {
		final GeneralPath pp = new GeneralPath();
		int n = 0;
		while (n < this.ops.length) {
			// bits 1-2 select the segment kind, bit 0 closes the figure
			switch (this.ops[n] & 0x6) {
				case 2: {
					pp.lineTo(this.points[n].x, this.points[n].y);
					++n;
					break;
				}
				case 4: {
					// A curve consumes three points and three op bytes; the close bit is then
					// taken from the third.
					pp.curveTo(this.points[n].x, this.points[n].y, this.points[n + 1].x, this.points[n + 1].y, this.points[n + 2].x, this.points[n + 2].y);
					n += 3;
					break;
				}
				case 6: {
					pp.moveTo(this.points[n].x, this.points[n].y);
					++n;
					break;
				}
				// Any other kind, for example 0, skips the point without drawing.
				default: {
					++n;
					break;
				}
			}
			// Example: op 3 draws a line (3 & 6 = 2) and then closes the path.
			if ((this.ops[n - 1] & 0x1) != 0x0) {
				pp.closePath();
			}
		}
		return pp;
	}

	@Override
	protected void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		emf.addShape(this.buildPath());
	}
}
