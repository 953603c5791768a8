/*
 * Maps each direction to the one at 90 degrees: Horizontal and Vertical swap, Angle45 and Angle135
 * swap, and Unknown maps to Unknown.
 */
package com.aspose.nodejs.barcode.internal.binarization;

class Directions
{
	public static Direction opposite(Direction direction)
	{
		switch (direction)
		{
			case Horizontal:
				return Direction.Vertical;
			case Vertical:
				return Direction.Horizontal;
			case Angle45:
				return Direction.Angle135;
			case Angle135:
				return Direction.Angle45;
			default:
				return Direction.Unknown;
		}
	}


}
