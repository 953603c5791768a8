/*
 * Mutable record of one detection sample: a point list, an optional values list that starts null,
 * a position, a type code and a flag.
 */
package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class Sample {
	public ObjectList<Point2> points = new ObjectList<Point2>();

	public ObjectList<Float> values = null;

	public float y = 0;
	public float x = 0;

	public int type = 0;

	public byte flag;
}
