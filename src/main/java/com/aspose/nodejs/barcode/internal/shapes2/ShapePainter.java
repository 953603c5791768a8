/*
 * Declares a cap painter whose start and end methods are overloaded for a PathSink and a
 * StrokeSink, each given margin data and draw options.
 */
package com.aspose.nodejs.barcode.internal.shapes2;

import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.strokes.StrokeSink;

public interface ShapePainter
{
	void paintStart(PathSink path, MarginData margin, Edge.DrawOptions options);

	void paintEnd(PathSink path, MarginData margin, Edge.DrawOptions options);

	void paintStart(StrokeSink stroke, MarginData margin, Edge.DrawOptions options);

	void paintEnd(StrokeSink stroke, MarginData margin, Edge.DrawOptions options);
}
