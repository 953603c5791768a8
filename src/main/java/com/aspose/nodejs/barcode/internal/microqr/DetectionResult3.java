/*
 * Holds one candidate symbol found in an image: the detection state it came from, its four corner
 * points and its format parameters. The corners start at the origin and format starts null until a
 * detector fills them in.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class DetectionResult3 {
	public static class FormatInfo {
		/**
		 * The -1 defaults are always overwritten, since the only constructor assigns all three
		 * fields.
		 */
		public int version = -1;
		public int errorLevel = -1;
		public int maskPattern = -1;

		public FormatInfo(int version, int errorLevel, int maskPattern) {
			this.version = version;
			this.errorLevel = errorLevel;
			this.maskPattern = maskPattern;
		}
	}

	public DetectionState image = null;
	public PointF topLeft = new PointF(0, 0);
	public PointF topRight = new PointF(0, 0);
	public PointF bottomLeft = new PointF(0, 0);
	public PointF bottomRight = new PointF(0, 0);

	public DetectionResult3.FormatInfo format = null;

	public DetectionResult3(DetectionState _img) {
		image = _img;
	}

	/**
	 * Copies the detection state and the corner coordinates into this object's own points; format
	 * is not copied and stays null.
	 */
	public DetectionResult3(DetectionResult3 obj) {
		image = new DetectionState(obj.image);
		obj.topLeft.copyTo(topLeft);
		obj.topRight.copyTo(topRight);
		obj.bottomLeft.copyTo(bottomLeft);
		obj.bottomRight.copyTo(bottomRight);
	}
}
