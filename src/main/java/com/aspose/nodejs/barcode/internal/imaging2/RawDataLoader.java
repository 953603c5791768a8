/*
 * Assembles raw byte lines from written rectangles into one byte array that covers the bounds
 * rectangle, with each row settings.getLineSize() bytes long. writeTo adopts the caller's array
 * when the rectangle equals the bounds, and otherwise copies the overlap into a buffer allocated
 * on the first partial write. Full-width writes copy whole lines, while narrower ones copy byte
 * spans computed from the pixel format's bits per pixel. writeWithStyle ignores the style and
 * forwards to writeTo.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;

public class RawDataLoader implements BufferRenderer {

    private byte[] bytes;

    Rect bounds = new Rect();

    /**
     * Required; supplies the row length in bytes and the pixel format used to compute byte
     * offsets.
     */
    private final RawDataSettings settings;


    public final byte[] getBytes()
    {
        return this.bytes;
    }

    public RawDataLoader(Rect rect, RawDataSettings rawDataSettings)
    {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        rect.copyTo(bounds);

        this.settings = rawDataSettings;
    }

    @Override
    public final void writeTo(Rect rect, byte[] source, Point2 loc, Point2 size)
    {
        if (rect.equals(bounds.cloneValue())) {
            this.bytes = source;
            return;
        }

        Rect intersection = Rect.intersect(bounds.cloneValue(), rect.cloneValue()).cloneValue();

        if (intersection.getWidth() <= 0 || intersection.getHeight() <= 0) {
            return;
        }

        if (this.bytes == null) {
            try {
                // The buffer holds line size times bounds height bytes.
                this.bytes = new byte[settings.getLineSize() * bounds.getHeight()];
            } catch (OutOfMemoryError ex) {
                throw new XmpException("Cannot allocate so many bytes. Use LoadPartialRawData instead.");
            } catch (OverflowException ex2) {
                throw new XmpException("Cannot allocate so many bytes. Use LoadPartialRawData instead.");
            }

        }

        if (rect.getLeft() == bounds.getLeft() && rect.getRight() == bounds.getRight()) {
            int srcCopyOffset = 0;
            // Full-width rows line up, so the copy starts at the rect's row in the buffer; a rect
            // starting above the bounds gives a negative offset, for example line size 12, bounds
            // top 5 and rect top 3 give -24, which becomes 24 skipped source bytes.
            int dstCopyOffset = (rect.getTop() - bounds.getTop()) * settings.getLineSize();
            if (dstCopyOffset < 0) {
                srcCopyOffset = dstCopyOffset * -1;
                dstCopyOffset = 0;
            }

            System.arraycopy(source, srcCopyOffset, this.bytes, dstCopyOffset, settings.getLineSize() * intersection.getHeight());
        } else {
            //copy bits/pixel; mask & 255 bits for the first byte that are before left border and for the last byte that
            //are after right border
            int bitsPerPixel = settings.getFormat().getBitsPerPixel();
            int leftMask = 255;
            int rightMask = 255;
            if (rect.getLeft() % 8 != 0) {
                leftMask>>=rect.getLeft() % 8;
            }

            if (rect.getRight() % 8 != 0 && rect.getRight() < bounds.getRight()) {
                rightMask<<=8 - rect.getRight() % 8;
            }

            // This is the byte index of the rect's first pixel in a line, followed by the byte
            // count of one source row; for example, 8 bits per pixel, left 10 and right 30 give
            // byte 10 and (240 - 1) / 8 - 10 + 1 = 20 bytes.
            int origFirstByte = rect.getLeft() * bitsPerPixel / 8;

            //cause the "left" and "right" are related to bytes, we cannot get here fractional borders
            int origLineByteLen = (rect.getRight() * bitsPerPixel - 1) / 8 - origFirstByte + 1;
            int firstByte = bounds.getLeft() * bitsPerPixel / 8;

            //cause the "left" and "right" are related to bytes, we cannot get here fractional borders
            int lineByteLen = (intersection.getRight() * bitsPerPixel - 1) / 8 - intersection.getLeft() * bitsPerPixel / 8 + 1;
            int srcCopyOffset = 0;
            // y is the destination row; any rect rows above the bounds are skipped in the source,
            // each origLineByteLen bytes long.
            int y = rect.getTop() - bounds.getTop();
            if (y < 0) {
                srcCopyOffset = (bounds.getTop() - rect.getTop()) * origLineByteLen;
                y = 0;
            }

            // The destination column is the rect's first byte relative to the bounds' first byte;
            // if the rect starts left of the bounds, the difference is skipped in the source
            // instead.
            int dstCopyOffset = origFirstByte - firstByte;
            if (dstCopyOffset < 0) {
                srcCopyOffset += dstCopyOffset * -1;
                dstCopyOffset = 0;
            }

            // Source rows are packed at an origLineByteLen stride and buffer rows at the line-size
            // stride.
            for ( int dy = 0; dy < intersection.getHeight(); dy++ )                {
                int tmpSrcPos = srcCopyOffset + dy * origLineByteLen;
                int tmpDstPos = y++ * settings.getLineSize() + dstCopyOffset;
                System.arraycopy(source, tmpSrcPos, this.bytes, tmpDstPos, lineByteLen);
            }

        }

    }

    @Override
    public final void writeWithStyle(Rect rect, byte[] source, Point2 loc, Point2 size, GraphicsState style)
    {
        // Style has no effect; copies of rect, loc and size are passed on.
        writeTo(rect.cloneValue(), source, loc.copy(), size.copy());
    }
}
