/*
 * Handles 64-bit pixel blocks. paint with int data always throws NotSupportedException naming the
 * runtime class. paintLong checks that the array is non-null, that the start sits at the rectangle
 * location and the end at its right-bottom corner, and that the length is at least width times
 * height. It then forwards the long array to the first renderer in the next chain that is not
 * another LongRegionWriter.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.WideLineRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LongRegionWriter extends AbstractOptions implements WideLineRenderer
{
    /**
     * Downstream wide renderer; it may be another LongRegionWriter, which paintLong skips over.
     */
    private final WideLineRenderer next;

    private final RasterImage2 context;

    public LongRegionWriter(RasterImage2 context, WideLineRenderer next) {
        this.next = next;
        this.context = context;
        initialize();
    }

    @Override
    public final void paint(Rect rectangle, int[] pixels,
                            Point2 startPoint, Point2 endPoint) {
        // Rejecting int data means this renderer can only be fed through paintLong.
        throw new NotSupportedException(StringUtil.concatAll(new String[]{
                "The processor ", TypeUtils.getTypeOf(this).getName(), " doesn't work with 32-bit data."}));
    }

    @Override
    public final void paintLong(Rect rectangle, long[] pixels,
                                Point2 startPoint, Point2 endPoint) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        if (Point2.notEquals(startPoint, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                    "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.notEquals(endPoint, new Point2(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                    "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // For example, a 4 by 5 rectangle needs at least 20 longs; longer arrays pass.
        int required = rectangle.getWidth() * rectangle.getHeight();

        if (pixels.length < required) {
            throw new ArgumentOutOfRangeException("pixels",
                    StringUtil.concatAll(new String[]{
                            "The pixels array cannot have less values than specified rectangle. Expected at least ",
                            IntFormatter.format(required),
                            " integer values."}));
        }

        WideLineRenderer nextHandler = this.next;

        // Skip chained writers and pass the data to the first real renderer.
        while (TypeUtil.isInstance(nextHandler, LongRegionWriter.class)) {
            // Follows next fields directly, so only the outermost writer's checks run.
            nextHandler = ((LongRegionWriter) TypeUtil.cast(nextHandler, LongRegionWriter.class)).next;
        }

        // The long array itself is handed on unchanged, while the rectangle and points go through
        // copy().
        nextHandler.paintLong(rectangle.copy(), pixels,
                startPoint.copy(), endPoint.copy());
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

    }

    private void initialize() {
    }
}
