/*
 * Maps a numeric cap code and an inverted flag to a BarShape. Codes 1, 2 and 3 pass the flag into
 * one class, while codes 17 to 20 use it to pick between two sibling classes. Offset, radius and
 * variant reach only the circle shape.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class BarShapeFactory {
	public static BarShape create(float width, boolean inverted, int barCap, int variant, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3, PointF offset, PointF radius) {
		switch (barCap) {
			// These four codes give a shape whose steps do nothing, and every other argument is
			// dropped.
			case 0:
			case 16:
			case 240:
			case 255:
				return new EmptyBarShape();
			case 1:
				return new BoxBarShape(inverted, width, stream, p0, p1, p2, p3);
			case 2:
				return new CircleBarShape(inverted, width, stream, p0, p1, p2, p3, offset, radius, variant);
			case 3:
				return new WedgeBarShape(inverted, width, stream, p0, p1, p2, p3);
			case 17:
				return (inverted
						? new SquareBarA(width, stream, p0, p1, p2, p3)
						: new SquareBarB(width, stream, p0, p1, p2, p3));
			case 18:
				return (inverted
						? new ThinCapBarA(width, stream, p0, p1, p2, p3)
						: new ThinCapBarB(width, stream, p0, p1, p2, p3));
			case 19:
				return (inverted
						? new SplitCapBarA(width, stream, p0, p1, p2, p3)
						: new SplitCapBarB(width, stream, p0, p1, p2, p3));
			case 20:
				return (inverted
						? new FlatCapBarStyleOne(width, stream, p0, p1, p2, p3)
						: new FlatCapBarStyleTwo(width, stream, p0, p1, p2, p3));
		}

		// Any code not listed, such as 4, ends here with the code in the message.
		throw new IllegalArgumentException("Undefined cap " + barCap);
	}
}
