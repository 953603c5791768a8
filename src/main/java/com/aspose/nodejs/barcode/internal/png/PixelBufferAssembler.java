/*
 * Rebuilds a whole image from fragments and sends it once to a delegate. A fragment as large as
 * the frame goes straight through. Smaller fragments are copied into a buffer for the whole frame,
 * which is allocated on the first such call. The buffer is forwarded once the byte count received
 * equals its size. The buffer and the count persist across calls, so one instance serves one
 * image.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Size;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Собирает фрагменты изображения в единый буфер и передаёт его делегату,
 * когда изображение получено целиком.
 */
public class PixelBufferAssembler implements PixelRowProcessor 
{

	/**
	 * Заголовок изображения.
	 */
	private final PngOptions imageHeader;

	/**
	 * Делегат, на который происходит пересылка прохода.
	 */
	private final PixelRowProcessor delegate;
	
	/**
	 * Frame covering the full image from the origin; the constructor sets it from the header's
	 * width and height.
	 */
	private ImageCodec frame = new ImageCodec();
	/**
	 * Running total of the lengths of all buffered fragments, compared with the buffer size to
	 * detect completion.
	 */
	private int bytesWritten;
	private byte[] pixelBuffer;

	/**
	 * Конструктор.
	 * @param imageHeader заголовок изображения.
	 * @param delegate делегат, на который происходит пересылка прохода.
	 */
	public PixelBufferAssembler( PngOptions imageHeader, PixelRowProcessor delegate )
	{
		this.imageHeader = imageHeader;
		this.delegate = delegate;

		this.frame = new ImageCodec( new IntPoint(), new Size(TypeUtil.unboxToInt( Long.valueOf(this.imageHeader.getImageWidth()), 10 ), TypeUtil.unboxToInt( Long.valueOf(this.imageHeader.getImageHeight()), 10 ) ) );
	}

	@Override
    public void process(ImageCodec srcRect, byte[] buffer, IntPoint srcPoint, IntPoint srcBounds)
    {
        // A fragment with the frame's size is forwarded as copies and never counted or buffered.
        if (srcRect.getWidth() == frame.getWidth() && srcRect.getHeight() == frame.getHeight())
        {
            delegate.process(srcRect.deepClone(), buffer, srcPoint.copy(), srcBounds.copy());
            return;
        }

        if (pixelBuffer == null)
        {
            // Computed as a long so the size check runs before any int overflow; with 4 bytes per
            // pixel, more than 536870911 pixels are rejected.
            long pixelCount = (long) frame.getHeight() * frame.getWidth();
            int bytesPerPixel = imageHeader.getBytesPerPixel();
            if (pixelCount < 0 || bytesPerPixel < 0 || (bytesPerPixel > 0 && pixelCount > Integer.MAX_VALUE / bytesPerPixel))
            {
                throw new BarcodeException("Image is too large.", new ArgumentOutOfRangeException("Image is too large."));
            }

            try
            {
                // An OutOfMemoryError is rethrown as a BarcodeException so callers see a codec
                // error.
                pixelBuffer = new byte[(int) (pixelCount * bytesPerPixel)];
            }
            catch (OutOfMemoryError e)
            {
                throw new BarcodeException("Not enough memory to process image.", e);
            }
        }

        // Each fragment row goes to its frame position; if rowBytesFor(n) gives 3n with frame
        // width 100, row 0 of a fragment at x=10, y=4 starts at 4*300+30 = 1230.
        for (int y = 0; y < srcRect.getHeight(); y++)
            System.arraycopy(buffer, y * imageHeader.rowBytesFor(srcRect.getWidth()),
                    pixelBuffer, (srcRect.getY() + y) * imageHeader.rowBytesFor(frame.getWidth()) + imageHeader.rowBytesFor(srcRect.getX()),
                    imageHeader.rowBytesFor(srcRect.getWidth()));

        bytesWritten += buffer.length;
        // Delivery happens only on exact equality, after which the whole buffer goes out with the
        // full image size as the end point.
        if (bytesWritten == pixelBuffer.length)
        {
            delegate.process(frame.deepClone(), pixelBuffer, new IntPoint(), new IntPoint(TypeUtil.unboxToInt( Long.valueOf(imageHeader.getImageWidth()), 10 ),
                    TypeUtil.unboxToInt( Long.valueOf(imageHeader.getImageHeight()), 10 )));
        }
    }

    @Override
	public void processWithContext(ImageCodec image, byte[] line, IntPoint startPoint, IntPoint endPoint, ColorOptions context) {
		// Only process is supported here.
		throw new NotImplementedException();
	}
}
