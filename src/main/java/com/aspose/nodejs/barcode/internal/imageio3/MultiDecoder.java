/*
 * Decodes an image stream by trying a fixed, shared list of format readers in turn: TIFF, JPEG,
 * PNG and then BlockImageReader.
 */
package com.aspose.nodejs.barcode.internal.imageio3;

import com.aspose.nodejs.barcode.internal.codecs.ImageConverter;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.jpeg3.BlockImageReader;
import com.aspose.nodejs.barcode.internal.jpeg3.JpegReader;
import com.aspose.nodejs.barcode.internal.jpeg3.PngDecoder;
import com.aspose.nodejs.barcode.internal.jpeg3.TiffReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

import java.util.ArrayList;
import java.util.List;

public class MultiDecoder implements ImageConverter {
    /**
     * Built once in the static block and shared by all instances; the order sets which reader is
     * tried first.
     */
    private static List<ImageConverter> decoders;
    
    static {
        MultiDecoder.decoders = new ArrayList<ImageConverter>();
        MultiDecoder.decoders.add(new TiffReader());
        MultiDecoder.decoders.add(new JpegReader());
        MultiDecoder.decoders.add(new PngDecoder());
        MultiDecoder.decoders.add(new BlockImageReader());
    }
    
    @Override
    public Canvas convert(final OffsetStream offsetStream, final ColorOptions options) {
        // The first reader that returns without throwing wins, even if it returns null; exceptions
        // are dropped and the next reader gets the same OffsetStream.
        for (final ImageConverter d : MultiDecoder.decoders) {
            try {
                return d.convert(offsetStream, options);
            }
            catch (Exception ex) {}
            
        }
        // Reached only when every reader threw.
        return null;
    }
    
    public Canvas decodeStream(final ColorProfile profile) {
        // Callers get null when no reader accepts the stream.
        return this.convert(new OffsetStream(profile), new ColorOptions());
    }
}
