/*
 * Validates a raw byte buffer for a rectangle against the RawDataSettings given at construction.
 * It then passes the buffer to the first renderer in the next chain that is not another
 * RawByteRegionWriter. The settings must be non-null, and their format and line size drive the
 * size checks. writeWithStyle ignores its GraphicsState and runs through writeTo.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class RawByteRegionWriter extends AbstractOptions implements BufferRenderer
{
    private final BufferRenderer next;

    private final RasterImage2 context;

    private final RawDataSettings settings;

    public RawByteRegionWriter(RasterImage2 context,
                               RawDataSettings rawDataSettings, BufferRenderer next) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        this.next = next;
        this.context = context;
        this.settings = rawDataSettings;
        initialize();
    }

    @Override
    public final void writeTo(Rect rectangle, byte[] data,
                              Point2 startPoint, Point2 endPoint) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (Point2.notEquals(startPoint, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                    "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.notEquals(endPoint, new Point2(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                    "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // Byte that holds the rectangle's first pixel, which is the left edge times bits per pixel
        // divided by 8, truncated.
        int startLocation = rectangle.getLeft()
                * settings.getFormat().getBitsPerPixel() / 8;
        // Byte holding the last bit of the row, since right is exclusive. After subtracting the
        // start byte and adding one, index is the number of bytes one row spans. For example, with
        // 4 bits per pixel, left 3 and right 10, the start is 12/8=1 and the last byte is 39/8=4,
        // so 4 bytes.
        int index = (rectangle.getRight() * settings.getFormat()
                .getBitsPerPixel() - 1) / 8;
        index -= startLocation;
        index++;

        // Rejects a line size shorter than the byte span of a single row.
        if (settings.getLineSize() < index) {
            throw new ArgumentOutOfRangeException("rawDataSettings",
                    StringUtil.concatAll(new String[]{
                            "The line size for raw data settings is incorrect. Expected ",
                            IntFormatter.format(index),
                            " bytes at least."}));
        }

        // The full requirement is line size times height; for example, line size 8 and height 3
        // need 24 bytes. A single-row block needs only its span, so the rest of the line may be
        // absent.
        int sizeofData = settings.getLineSize() * rectangle.getHeight();

        if (rectangle.getHeight() == 1) {
            sizeofData = index;
        }

        if (data.length < sizeofData) {
            throw new ArgumentOutOfRangeException(
                    "data",
                    StringUtil.concatAll(new String[]{
                            "The raw data array cannot have less values than specified rectangle. Expected at least ",
                            IntFormatter.format(sizeofData),
                            " raw data values."}));
        }

        BufferRenderer nextHandler = this.next;

        // Skip chained writers and pass the data to the first real renderer.
        while (TypeUtil.isInstance(nextHandler, RawByteRegionWriter.class)) {
            // Reads next fields directly, so only this writer's checks run.
            nextHandler = ((RawByteRegionWriter) TypeUtil.cast(nextHandler, RawByteRegionWriter.class)).next;
        }

        nextHandler.writeTo(rectangle.copy(), data, startPoint.copy(),
                endPoint.copy());
    }

    @Override
    public final void writeWithStyle(Rect bounds, byte[] data,
                                     Point2 start, Point2 end, GraphicsState annotation) {
        // The style argument is dropped; bounds and points go through copy() and then get the same
        // checks as writeTo.
        writeTo(bounds.copy(), data, start.copy(), end.copy());
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

    }

    private void initialize() {
    }
}
