/*
 * Declares sideways offsetting of a path: normalAt yields left and right offsets for a direction,
 * and alignLine and alignCurve build offset segments from coordinates.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.margin.PathSegment;
import java.util.List;

public interface Alignment {
	boolean isComposite();

	List<Alignment> getComponents();

	boolean isTwoSided();

	MarginRect normalAt(float dx, float dy);

	MarginRect unitNormalAt(float dx, float dy);

	PathSegment alignLine(float[] coords, int offset);

	PathSegment alignCurve(float[] coords, int offset);
}
