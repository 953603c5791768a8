package com.aspose.nodejs.barcode.internal.hc;

/**
 * Hit shape for one path edge. Indexes call containsPoint on every edge first, and call
 * containsPointNear only when nothing matched exactly.
 */
public interface EdgeShape {

	/// <summary>
	/// Check if the specified coordinates is inside this shape (excluding the edges).
	/// </summary>
	/// <param name="x">X coordinate of the test point.</param>
	/// <param name="y">Y coordinate of the test point.</param>
	/// <returns><c>true</c> if the specified coordinates is inside this shape; <c>false</c> otherwise.</returns>
	boolean containsPoint(double x, double y);

	/// <summary>
	/// Check if the specified coordinates is inside this shape (including the edges and neighbouring points).
	/// </summary>
	/// <param name="x">X coordinate of the test point.</param>
	/// <param name="y">Y coordinate of the test point.</param>
	/// <returns><c>true</c> if the specified coordinates is inside this shape; <c>false</c> otherwise.</returns>
	boolean containsPointNear(double x, double y);

}
