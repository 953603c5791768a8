/*
 * Checks an int pixel block before passing it down a renderer chain. The pixels must be non-null,
 * the start must equal the rectangle's top-left corner, the end its right-bottom corner, and the
 * array must hold at least width times height values. It then skips every further IntRegionWriter
 * in the chain and calls paint on the first other renderer. That renderer receives the same pixel
 * array, with the rectangle and points passed through copy().
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IntRegionWriter extends AbstractOptions implements LineRenderer
{
    /**
     * Downstream renderer; it may itself be another IntRegionWriter, which paint bypasses.
     */
    private final LineRenderer next;

    private final RasterImage2 context;

    public IntRegionWriter(RasterImage2 context, LineRenderer next) {
        this.next = next;
        this.context = context;
        initialize();
    }

    public final LineRenderer getNext() {
        return next;
    }

    public final RasterImage2 getContext() {
        return context;
    }

    @Override
    public final void paint(Rect rectangle, int[] pixels, Point2 startPoint,
                            Point2 endPoint) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        // Only whole-rectangle blocks are accepted, so a run starting anywhere other than the
        // rectangle's corner is rejected.
        if (Point2.notEquals(startPoint, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                    "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.notEquals(endPoint, new Point2(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                    "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // For example, a 10 by 3 rectangle needs at least 30 ints; any extra values are allowed
        // and passed along untouched.
        int required = rectangle.getWidth() * rectangle.getHeight();

        if (pixels.length < required) {
            throw new ArgumentOutOfRangeException("pixels",
                    StringUtil.concatAll(new String[]{
                            "The pixels array cannot have less values than specified rectangle. Expected at least ",
                            IntFormatter.format(required),
                            " integer values."}));
        }

        LineRenderer nextHandler = this.next;

        // Skip chained writers and pass the data to the first real renderer.
        while (TypeUtil.isInstance(nextHandler, IntRegionWriter.class)) {
            // Reads each writer's next field directly, so only this writer's checks run and those
            // of intermediate writers are not repeated.
            nextHandler = ((IntRegionWriter) TypeUtil.cast(nextHandler, IntRegionWriter.class)).next;
        }

        nextHandler.paint(rectangle.copy(), pixels, startPoint.copy(),
                endPoint.copy());
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

    }

    private void initialize() {
    }
}
