package com.aspose.nodejs.barcode.internal.colorconversion;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.codec.Renderer;
import com.aspose.nodejs.barcode.internal.colorconv.Argb32Converter;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;

public abstract class BarcodeDecoderBase implements Initializer {
    @Override
    public abstract void init(Rect area);

    /** 
     Converts the samples with the ICC profile of the options when a converter applies.
     
     @param options TIFF options.
     @param src Source values.
     @param area The rectangle.
     
    */
    public final void decodeInts(TiffOptions options, int[] src, Rect area, GraphicsState decodeParams) {
        // With no options or no ICC profile the method returns at once and src keeps the values it
        // came in with.
        if (options == null || options.getIccProfile() == null) {
            return;
        }

        Renderer decorator = null;
        // Only photometric 5 without ink names gets a converter; for every other combination
        // decorator stays null and src is left unchanged.
        if ((options.getPhotometric() == 5) && (options.getInkNames() == null)) {
            decorator = new Argb32Converter();
        } else if (options.getPhotometric() == 2) {
        }

        if (decorator != null) {
            decorator.render(src, area.copy(), options.getIccProfile(), decodeParams);
        }
    }

    /** 
     Not supported for long samples.
     
     @param options TIFF options.
     @param src Source values.
     @param area The rectangle.
     
    */
    public final void decodeLongs(TiffOptions options, long[] src, Rect area, GraphicsState decodeParams) {
        // Every call throws, so long samples are never converted.
        throw new NotImplementedException();
    }
}
