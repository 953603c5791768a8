/*
 * Declares one conversion from a StreamContainer and GraphicsState to a RasterImage; ConvertStage
 * hands out instances of it through getConverter.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public interface Converter
{
	RasterImage convert(StreamContainer stream, GraphicsState state);
}
