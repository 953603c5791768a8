/*
 * Runs the same tile flow as BasicTileWriter but for a PngPixelDecoder: check the tile against the
 * global buffer limit, restart the stream, decode the region, then encode the decoder's rows.
 */
package com.aspose.nodejs.barcode.internal.tilewriter;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.imaging2.BufferUtils;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.image.BufferedImage;

public class MemoryCheckedTileWriter extends TileWriter<com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder> implements Initializer {
    public MemoryCheckedTileWriter(com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder decoder, BufferRenderer renderer, 
        RawDataSettings settings, ColorSettings colorSettings, 
        GraphicsState state, JpegImage jpegImage, BufferedImage image) 
    {
        super(decoder, renderer, settings, colorSettings, state, jpegImage, image);

    }

    @Override
    public final void init(Rect tileRegion) 
    {
        // With a positive limit, width * height * getTypeSize(9) above it throws before the stream
        // is touched, so a rejected tile leaves the decoder state as it was.
        if (BufferUtils.getLimit() > 0 && tileRegion.getWidth() * tileRegion.getHeight() * TypeUtil.getTypeSize(9) > BufferUtils.getLimit()) 
        {
            throw new OutOfMemoryException();
        } 
        else 
        {
            super.decoder.getState().getStream().restart();
            super.decoder.decode(super.decoder.getState().getStream(), tileRegion.copy());
            // getRows supplies the per-component buffers passed on to encodeBlocks.
            super.encodeBlocks(super.decoder.getRows());
        }
    }
}
