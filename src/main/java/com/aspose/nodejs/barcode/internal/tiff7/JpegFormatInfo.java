/*
 * Identifies JPEG input for the conversion pipeline: accepts needs the FF D8 start bytes and then,
 * by walking the segments, a Start of Scan marker, and getConverter supplies a new JpegDecoder.
 */
package com.aspose.nodejs.barcode.internal.tiff7;

import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.encoding4.ConvertStage;
import com.aspose.nodejs.barcode.internal.ql.JpegDecoder;

public class JpegFormatInfo implements ConvertStage {
    @Override
    public final long getCount() {
        return 8L;
    }

    @Override
    public final boolean accepts(StreamContainer streamContainer, GraphicsState graphicsState) {
        // Order matters: the signature check consumes two bytes, so the segment walk begins at the
        // first marker after them.
        return JpegLoader.isJpegSignature(streamContainer) && JpegLoader.hasStartOfScan(streamContainer);
    }

    @Override
    public final Converter getConverter() {
        return new JpegDecoder();
    }
}
