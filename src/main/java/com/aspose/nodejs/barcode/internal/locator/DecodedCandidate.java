/*
 * Holds one decoded result: its text, four corner points that start at the origin, and two flags.
 * MultiPassRecognizer reads gs1 to pick the GS1 type and copies valid into the result's reversed
 * flag.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
 * A decoded candidate with its corner points.
 */
public class DecodedCandidate {

	public String data = null;
	public Point2 leftPoint = new Point2(0, 0);
	public Point2 topPoint = new Point2(0, 0);
	public Point2 rightPoint = new Point2(0, 0);
	public Point2 bottomPoint = new Point2(0, 0);
	public boolean valid = false;
	public boolean gs1 = false;

}
