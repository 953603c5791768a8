/*
 * Converts an int pixel array in place from a source color profile to sRGB. A subclass packs the
 * ints into bytes of its own format, and an ICC pipeline converts those bytes to 24-bit RGB. A
 * registry converter then widens the result to 32-bit, and the bytes are repacked into the same
 * ints. Subclasses supply packPixels, supportsBitmap and getFormat, while render stays final, so
 * that order is fixed.
 */
package com.aspose.nodejs.barcode.internal.colorconv;

import com.aspose.nodejs.barcode.internal.codec.Renderer;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.colorconvert2.ColorConverter;
import com.aspose.nodejs.barcode.internal.colorconvert2.ConverterRegistry;
import com.aspose.nodejs.barcode.internal.colorconvert2.IccPipelineConverter;

/// <summary>
/// Base class converting packed pixels through a color profile into sRGB.
/// </summary>
abstract class AbstractPixelFormatConverter implements Renderer {
	/**
	 * Must return getFormat's channel count of bytes per pixel, because the pipeline reads the
	 * bytes with a stride of rect width times that count.
	 */
	protected abstract byte[] packPixels(int[] imageBitmap);

	protected abstract boolean supportsBitmap(ColorProfile colorProfileType);

	protected abstract PixelFormat getFormat();

	@Override
	public final void render(int[] imageBitmap, Rect rect, ColorProfile profile, GraphicsState state) {
		// The profile check runs before the bitmap null check, so an unsupported or null profile
		// returns quietly even when the bitmap is null.
		if (profile == null || !this.supportsBitmap(profile)) {
			return;
		}
		if (imageBitmap == null) {
			throw new ArgumentNullException("imageBitmap");
		}

		ColorProfile out = ColorProfiles.getSrgbProfile().getTarget();

		byte[] host = packPixels(imageBitmap);

        // Buffer sizes come from imageBitmap.length, but strides and extents come from rect, so
        // the array must hold exactly width times height pixels for both conversions to line up.
        int sz = imageBitmap.length * (PixelFormat.getRgb24Bpp().getChannelCount());
        byte[] output = new byte[sz];
        IccPipelineConverter converter = new IccPipelineConverter();
        StreamContainer src = null;
        StreamContainer dst = null;
        Object obj = null;
        if (state != null)
        {
            // The tag is handed unchanged to both converters and stays null when no state is
            // given.
            obj = state.getTag();
        }
        converter.initialize(rect.getWidth(), rect.getHeight(), rect.getWidth() * this.getFormat().getChannelCount(), null, this.getFormat(), rect.copy(), null, PixelFormat.getRgb24Bpp(), rect.getWidth() * (PixelFormat.getRgb24Bpp().getChannelCount()), 0, null, null, 0,obj);

        try
        {
            src = new StreamContainer(profile);
            dst = new StreamContainer(out);
            // The third argument is true only when the subclass format equals CMYK.
            converter.setProfiles(src, dst, PixelFormat.isEqual(this.getFormat(), PixelFormat.getCmyk()), true);

            // The output buffer is filled here and becomes the input of the second conversion
            // below.
            converter.convert(rect.copy(),host,0,output,0);
        }
        finally
        {
            // Both containers are released even when setProfiles or convert throws. Either may still
            // be null if its constructor failed.
            StreamRegistry sr = (StreamRegistry) StreamRegistry.getInstance();
            sr.releaseOwner(src);
            sr.releaseOwner(dst);
        }
		
        ColorConverter converter1 = ConverterRegistry.convert(
                rect.getWidth(), 
                rect.getHeight(),
                rect.getWidth() * (PixelFormat.getRgb24Bpp().getChannelCount()), 
                null, PixelFormat.getRgb24Bpp(), 
                rect.copy(), 
                null, 
                PixelFormat.getRgb32Bpp(), 
                PixelFormat.getRgb32Bpp().getChannelCount() * rect.getWidth(), 
                0, null, null, 0, obj);
        // The 32-bit buffer uses the same pixel count as imageBitmap, with one byte per channel.
        int cc = PixelFormat.getRgb32Bpp().getChannelCount();
        byte[] output1 = new byte[imageBitmap.length * cc];
        converter1.convert(rect.copy(),output,0,output1,0);
        // repack the 32-bit bytes into ARGB ints
        for (int j = 0; j < imageBitmap.length; j++) {
        	// Example: the bytes 0x10, 0x20, 0x30, 0xFF become 0xFF102030. Byte 3 moves to the top
        	// bits, and bytes 0 to 2 fill the lower three bytes in order, so the original values
        	// are overwritten.
        	imageBitmap[j] = (int) (((int) (output1[j * cc + 3] & 0xff) << 24)
                    | ((int) (output1[j * cc + 0] & 0xff) << 16)
                    | ((int) (output1[j * cc + 1] & 0xff) << 8)
                    | ((int) (output1[j * cc + 2] & 0xff)));
        }
        return;
	}
}
