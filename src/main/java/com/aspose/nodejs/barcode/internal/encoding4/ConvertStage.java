/*
 * Pairs a Counter with an accepts test on a StreamContainer and GraphicsState, and a getter for a
 * Converter whose convert call takes those same two types.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public interface ConvertStage extends Counter
{
	boolean accepts(StreamContainer stream, GraphicsState state);

	Converter getConverter();
}
