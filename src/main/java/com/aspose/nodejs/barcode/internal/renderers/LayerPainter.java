/*
 * Declares the contract for a painter that adds geometry to a PathSink at a path's start or end,
 * from margin data.
 */
package com.aspose.nodejs.barcode.internal.renderers;

import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge.DrawOptions;

public interface LayerPainter
{
	void paintStart(PathSink path, MarginData margin, DrawOptions options);

	void paintEnd(PathSink path, MarginData margin, DrawOptions options);
}
