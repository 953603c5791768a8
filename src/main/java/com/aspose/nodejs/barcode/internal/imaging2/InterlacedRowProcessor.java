package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.reflection.Reflector;

/**
 * This forwards row bands to next. When deferred, it pads gaps with zero rows so next receives
 * rows contiguously from processedRows.
 */
public class InterlacedRowProcessor extends AbstractOptions implements LineRenderer, LongMapper {
    private final Rect bounds = new Rect();
    private Point2 offset = new Point2();
    private boolean deferred = false;
    private LineRenderer next;
    private int processedRows = 0;
    private int rowHeight = -1;

    public InterlacedRowProcessor(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy, boolean forceDeferred) {
        Rect tBounds = target.getBounds().m();
        int dx = tBounds.k() - bounds.k();
        int dy = tBounds.l() - bounds.l();
        this.offset = new Point2(dx, dy);
        bounds.d(this.bounds);
        // Deferred mode applies only when the target's bounds differ from bounds and forceDeferred
        // is set.
        deferred = (tBounds.equals(bounds.m())) ? false : (forceDeferred);
        setNext(target, bounds.m(), renderer, strategy);
    }

    public InterlacedRowProcessor(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy) {
        this(target, bounds.m(), renderer, strategy, false);
    }

    @Override
    public final void paint(Rect rect, int[] rows, Point2 decoderLocation, Point2 dimension) {
        rect.c(rect.k() + offset.b());
        rect.d(rect.l() + offset.c());
        if (deferred) {
            fillPendingRows(rect.m());
            writeInterlacedRows(rect.m(), rows, decoderLocation.d(), dimension.d());
        } else
            next.paint(rect.m(), rows, decoderLocation.d(), dimension.d());
    }

    /**
     * Any rows from processedRows to bounds.c() not yet delivered are sent as one zero-filled
     * band. For height 100 with 60 rows done, that band is 40 rows.
     */
    public final void flushPending() {
        if (deferred)
            if (processedRows < bounds.c())
                passThroughRows((new Rect(0, processedRows, bounds.j(), (bounds.c() - processedRows))).m());
    }

    /**
     * The result is 0 unless next is a LongMapper.
     */
    @Override
    public final long mapValue(long from) {
        long v = 0;
        LongMapper m = Reflector.as(next, LongMapper.class);
        if (m != null)
            v += m.mapValue(from);
        return v;
    }

    /**
     * Only a BufferedStage next is finished and released. Any other renderer is kept.
     */
    @Override
    protected void releaseResources() {
        if (Reflector.isInstance(next, BufferedStage.class)) {
            ((BufferedStage) next).finish();
            next = null;
        }
        super.releaseResources();
    }

    private void setNext(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy) {
        next = renderer;
    }

    /**
     * The first band fixes the expected j(). A later band with a different j() throws.
     */
    private void fillPendingRows(Rect bounds) {
        if (rowHeight < 0)
            rowHeight = bounds.j();
        else if (rowHeight != bounds.j())
            throw new XmpException("Support only interlaced processing.");
        if (processedRows < bounds.l())
            passThroughRows((new Rect(0, 0, this.bounds.j(), (bounds.l() - processedRows))).m());
    }

    /**
     * A band must start exactly at processedRows, otherwise it throws. Bands out of order cannot
     * be reassembled.
     */
    private void writeInterlacedRows(Rect bounds, int[] rows, Point2 decoderLocation, Point2 dimension) {
        if (processedRows != bounds.l())
            throw new XmpException("Incorrect current bottom.");
        int[] buffer;
        // Narrower bands are copied into a zero-filled full-width buffer. Rows line up only when
        // k() + j() + rowOffset equals this.bounds.j(). Overrunning the buffer throws
        // IndexOutOfBoundsException.
        if (bounds.j() < this.bounds.j()) {
            Rect bufferBounds = new Rect(0, processedRows, this.bounds.j(), bounds.c());
            buffer = new int[(bufferBounds.j() * bufferBounds.c())];
            int offset = bounds.k();
            int lineWidth = bounds.j();
            int rowOffset = (this.bounds.g() - (bounds.g() - this.offset.b()));
            int to = 0;
            int from = 0;
            for (int y = 0; y < bounds.c(); ++y) {
                to += offset;
                System.arraycopy(rows, from, buffer, to, lineWidth);
                to += lineWidth + rowOffset;
                from += lineWidth;
            }
            next.paint(bufferBounds.m(), buffer, bufferBounds.f().d(), new Point2(bufferBounds.g(), bufferBounds.b()));
        } else
            next.paint(bounds.m(), rows, decoderLocation.d(), dimension.d());
        // processedRows advances on both paths, and later bands are checked against it.
        processedRows += bounds.c();
    }

    private void passThroughRows(Rect bounds) {
        // new int[] is zero-filled, so these rows reach next as zeros.
        int[] buffer = new int[(bounds.j() * bounds.c())];
        next.paint(bounds.m(), buffer, bounds.f().d(), new Point2(bounds.g(), bounds.b()));
        processedRows += bounds.c();
    }

}
