/*
 * Breaks a rectangle into a queue of sub-rectangles and feeds them one at a time to an
 * Initializer, splitting further whenever a part fails. In interlaced mode the queue holds
 * full-width single rows in four passes: rows 0, 8, 16…, then 4, 12…, then 2, 6, 10…, then the odd
 * rows; otherwise the queue starts as the whole area. A processor that is also a MeasurableWriter
 * has each part's estimate checked against allocation strategy 0 and is tiled by halving when it
 * does not fit. Parts that throw ErrorCodeException or OutOfMemoryError are requeued and the queue
 * is cut into row strips, then into columns. The split helpers rewrite every queued rectangle, not
 * only the failed one.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.MeasurableWriter;
import com.aspose.nodejs.barcode.internal.mx.ErrorCodeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemConsole;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 Splits areas into sub-areas in interlaced or horizontal way, for partial processing.
 */
public class AreaSplitter
{
    private static final int DEFAULT_AREA_HEIGHT = 200;

    /**
     Processes image with interlace splitting. The rows of the full width are queued one line at a time
     in interlaced order.
     */
    public static void processInterlaced(Rect area, int fullWidth, int fullHeight, Initializer partialProcessor)
    {
        // Only the bottom and right edges are checked against the full image here; negative left
        // or top and empty sizes are rejected later in splitAndProcess.
        if (area.getBottom() > fullHeight)
        {
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        }
        if (area.getRight() > fullWidth)
        {
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
        }
        // The rows generated for this mode always start at column 0 and span fullWidth, so the
        // area's left and width only shape validation and the pass count.
        splitAndProcess(area.copy(), partialProcessor, ScanMode.INTERLACED8, fullWidth, fullHeight);
    }

    /**
     Processes the area as a whole; it is split into smaller sub-areas only when processing
     runs out of memory.
     */
    public static void processArea(Rect area, Initializer partialProcessor)
    {
        // The zero full sizes are harmless because the default branch never reads them.
        splitAndProcess(area.copy(), partialProcessor, ScanMode.DEFAULT, 0, 0);
    }

    /**
     * Validates the area, builds the initial part queue for the scan mode, then hands the queue to
     * one of two processing loops depending on whether the processor can measure its memory need.
     */
    private static void splitAndProcess(Rect areaToProcess, Initializer partialProcessor, int scanMode, int fullWidth, int fullHeight)
    {
        if (partialProcessor == null)
        {
            throw new ArgumentNullException("partialProcessor");
        }

        if (areaToProcess.getWidth() <= 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        }
        if (areaToProcess.getHeight() <= 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        }
        if (areaToProcess.getLeft() < 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        }
        if (areaToProcess.getTop() < 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        }

        // The queue is ordered front to back; every processing loop consumes index 0 first.
        ObjectList<Rect> parts = new ObjectList<Rect>();
        if (scanMode == ScanMode.INTERLACED8)
        {
            //Interlaced8 is simplest way
            //splitting height on all odd lines
            //then splitting height on all even lines

            int passes = 0;
            int fullSize = areaToProcess.getBottom();

            // With fewer than 8 rows, the pass count is the deepest pass any row of the area
            // belongs to. For example, an area with top 4 and height 1 sees only row 4 (4 % 8 ==
            // 4), giving 2 passes. An area with top 0 and height 3 reaches odd row 1 and gets 4.
            if (areaToProcess.getHeight() < 8)
            {
                //for small images approximate the number of interlaced passes.
                for (int pos = areaToProcess.getTop(); pos < fullSize; pos++)
                {
                    // An odd row needs the last pass, so no later row can raise the count and the
                    // scan stops.
                    if ((pos % 2) == 1)
                    {
                        passes = 4;
                        break;
                    }
                    else if ((pos % 4) == 2)
                    {
                        passes = 3;
                    }
                    else if ((pos % 8) == 4)
                    {
                        passes = MathHelper.max(passes, 2);
                    }
                    else if ((pos % 8) == 0)
                    {
                        passes = MathHelper.max(passes, 1);
                    }
                }
            }
            else
            {
                passes = 4;
            }


            // Only the first pass that runs is bounded by the area's bottom; each pass after it
            // resets fullSize and runs to fullHeight. For the top 4, height 1 example, the
            // step-8-from-4 pass yields only row 4, while the step-8-from-0 pass covers 0, 8, 16…
            // up to fullHeight.
            if (passes == 4)
            {
                // odd lines, step 2
                for (int pos = 1; pos < fullSize; pos += 2)
                {
                    parts.add(new Rect(0, pos, fullWidth, 1));
                }
                fullSize = fullHeight;
            }

            if (passes >= 3)
            {
                // lines 2, 6, 10, ... (step 4), put in front
                int position = 0;
                for (int pos = 2; pos < fullSize; pos += 4)
                {
                    // Inserting at an increasing position keeps this pass in ascending row order
                    // while placing the whole pass ahead of the rows queued by earlier blocks.
                    parts.insert(position++, new Rect(0, pos, fullWidth, 1));
                }
                fullSize = fullHeight;
            }

            if (passes >= 2)
            {
                // lines 4, 12, 20, ... (step 8), put in front
                int position = 0;
                for (int pos = 4; pos < fullSize; pos += 8)
                {
                    parts.insert(position++, new Rect(0, pos, fullWidth, 1));
                }
                fullSize = fullHeight;
            }
            // lines 0, 8, 16, ... (step 8), put in front
            if (passes >= 1)
            {
                int position = 0;
                // After this block the queue order is rows 0, 8…, then 4, 12…, then 2, 6…, then
                // the odd rows, because each later block was inserted ahead of the earlier ones.
                for (int pos = 0; pos < fullSize; pos += 8)
                {
                    parts.insert(position++, new Rect(0, pos, fullWidth, 1));
                }
            }
        }
        else
        {
            // The default mode queues the whole area as one part and relies on failure-driven
            // splitting alone.
            parts.add(areaToProcess.copy());
        }


        // A processor that also implements MeasurableWriter gets pre-allocation estimates; any
        // other processor is simply tried and split after it fails.
        final MeasurableWriter writer = TypeUtil.as(partialProcessor, MeasurableWriter.class);
        if (TypeUtils.areSame(writer, null))
        {
            processWithRetry(partialProcessor, parts);
        }
        else
        {
            processWithAdaptiveTiles(writer, parts);
        }
    }

    /**
     * Consumes the queue front to back, copying each part into areaToProcess before calling init.
     * On OutOfMemoryError it cuts that area into two halves and queues them first, so the halves
     * are retried before any other part.
     */
    private static void processWithSplitRetry(Rect areaToProcess, Initializer partialProcessor, ObjectList<Rect> parts)
    {
        int deChrunked = 0;
        while (parts.size() > 0)
        {
            try
            {
                Rect part = parts.get2(0);
                part.copyTo(areaToProcess);
                parts.removeAt(0);
                partialProcessor.init(areaToProcess.copy());
            }
            catch (OutOfMemoryError err)
            {
                // Height is halved first; width is halved only once the height is a single row.
                // For example, 10×5 splits into 10×2 and 10×3, and a later 5×1 splits into 2×1 and
                // 3×1.
                int halfW = areaToProcess.getWidth();
                int halfH = areaToProcess.getHeight();
                if (halfH > 1)
                {
                    halfH /= 2;
                }
                else if (halfW == 1)
                {
                    // A 1×1 area cannot be split further, so the error is rethrown to the caller.
                    throw err;
                }
                else
                {
                    halfW /= 2;
                }

                Rect aRect = new Rect(areaToProcess.getLeft(), areaToProcess.getTop(), halfW, halfH);
                Rect bRect = new Rect();
                // The second half takes the remainder, so odd sizes lose no rows or columns: the
                // second half gets the larger part.
                if (areaToProcess.getHeight() != halfH)
                {
                    int top = areaToProcess.getTop() + halfH;
                    bRect = new Rect(areaToProcess.getLeft(), top, halfW, areaToProcess.getHeight() - halfH);
                }
                else
                {
                    int left = areaToProcess.getLeft() + halfW;
                    bRect = new Rect(left, areaToProcess.getTop(), areaToProcess.getWidth() - halfW, halfH);
                }

                // The first half goes ahead of the second, so the area is retried in
                // top-to-bottom, left-to-right order.
                parts.insert(0, aRect.copy());
                parts.insert(1, bRect.copy());
                // Only the first split of a call is logged to the console; later splits are
                // silent.
                if (deChrunked == 0)
                {
                    String msg = StringUtil.format("Splitting area width={0}, height={1} into two new areas: [width={2}, height={3}] and [width={4}, height={5}]. Split can continue without other messages",
                            areaToProcess.getWidth(), areaToProcess.getHeight(), halfW, halfH, bRect.getWidth(), bRect.getHeight());
                    SystemConsole.getOut().writeLine(msg);
                    deChrunked = 1;
                }
            }
        }
    }

    /**
     Processes the parts with a writer that can estimate its memory need. A part that fits the
     allocation strategy is written directly; otherwise it is tiled adaptively once, and later
     failures fall back to strip splitting.
     */
    private static void processWithAdaptiveTiles(MeasurableWriter writer, IList<Rect> parts)
    {
        // These flags persist across the whole loop. adaptiveTried limits estimate-based tiling to
        // one attempt. heightSplitted records that the queue has already been cut into single
        // rows. adaptiveExhausted makes the next split throw OutOfMemoryException.
        boolean adaptiveExhausted = false;
        boolean adaptiveTried = false;
        boolean heightSplitted = false;

        while (parts.size() > 0) {
            Rect part = parts.get2(0).copy();
            parts.removeAt(0);
            try {
                // The estimate for the whole part decides between writing it directly and tiling
                // it; the threshold comes from allocation strategy 0.
                long memRequired = writer.measureWidth(part.copy());
                if (AllocationStrategyFactory.getStrategy(0).canAllocate(memRequired)) {
                    writer.init(part.copy());
                } else {
                    // One-element arrays act as by-reference parameters, because the helper may
                    // replace the queue and change the flags; the values are copied back after the
                    // call.
                    IList[] parts_iter = new IList[]{parts};
                    boolean[] adaptiveTried_iter = new boolean[]{adaptiveTried};
                    boolean[] adaptiveExhausted_iter = new boolean[]{adaptiveExhausted};
                    boolean[] heightSplitted_iter = new boolean[]{heightSplitted};
                    tileAdaptively(writer, part.copy(), parts_iter, adaptiveTried_iter, adaptiveExhausted_iter, heightSplitted_iter);
                    parts = parts_iter[0];
                    adaptiveTried = adaptiveTried_iter[0];
                    adaptiveExhausted = adaptiveExhausted_iter[0];
                    heightSplitted = heightSplitted_iter[0];
                }
            } catch (ErrorCodeException h1) {
                IList[] parts_iter = new IList[]{parts};
                boolean[] adaptiveExhausted_iter = new boolean[]{adaptiveExhausted};
                boolean[] heightSplitted_iter = new boolean[]{heightSplitted};
                // The error code is passed as the number of strips to cut the failed part's height
                // into.
                splitIntoStrips(part.copy(), parts_iter, adaptiveExhausted_iter, heightSplitted_iter, (int) h1.getErrorCode());
                parts = parts_iter[0];
                adaptiveExhausted = adaptiveExhausted_iter[0];
                heightSplitted = heightSplitted_iter[0];
            } catch (OutOfMemoryError e1) {
                IList[] parts_iter = new IList[]{parts};
                boolean[] adaptiveExhausted_iter = new boolean[]{adaptiveExhausted};
                boolean[] heightSplitted_iter = new boolean[]{heightSplitted};
                // An OutOfMemoryError goes straight to one-row strips, or to column halving once
                // rows are already used.
                splitFinest(part.copy(), parts_iter, adaptiveExhausted_iter, heightSplitted_iter);
                parts = parts_iter[0];
                adaptiveExhausted = adaptiveExhausted_iter[0];
                heightSplitted = heightSplitted_iter[0];
            }
        }
    }

    /**
     Adaptively tiles an oversized part: halves the tile height, then the tile width, until the
     estimated memory fits the allocation strategy. Done only once; afterwards the part is split
     into the finest strips.
     */
    private static void tileAdaptively(MeasurableWriter writer, Rect part, IList[] parts, boolean[] adaptiveTried, boolean[] adaptiveExhausted, boolean[] heightSplitted) {
        // Estimate-based tiling runs only the first time; any later oversized part falls through
        // to splitFinest at the end.
        if (!adaptiveTried[0]) {
            long heightCost = writer.measureHeight(part.copy());
            // heightCost is taken as the cost of one row and widthCost as the cost of one column;
            // they are multiplied by the candidate strip height or column width below.
            long widthCost = writer.getLength();
            int heightSplit = part.getHeight();
            int widthSplit = part.getWidth();

            //the part was taken off the queue by the caller; put it back before splitting the queue
            parts[0].insert(0, part.copy());

            // Each round halves the candidate size until the estimate fits. For example, height
            // 100 with a row cost of 1000 and 30000 allowed tries 50 (50000, rejected), then 25
            // (25000, accepted), giving four 25-row strips.
            do {
                if (heightSplit > 1) {
                    heightSplit /= 2;
                    long memRequired = heightCost * TypeUtil.castToInt64(heightSplit, 9);
                    if (AllocationStrategyFactory.getStrategy(0).canAllocate(memRequired)) {
                        // The accepted height is applied to every queued area, not only the
                        // oversized part that was put back.
                        parts[0] = splitEachVertically(parts[0], heightSplit);
                        break;
                    }
                } else {
                    //height is down to one row: split into rows once, then narrow the width
                    if (!heightSplitted[0]) {
                        // The queue is cut into rows at most once, tracked by heightSplitted,
                        // before any width halving.
                        parts[0] = splitEachVertically(parts[0], 1);
                        heightSplitted[0] = true;
                    }
                    if (widthSplit <= 1) {
                        adaptiveExhausted[0] = true;
                        break;
                    }
                    widthSplit /= 2;
                    if (widthSplit < 1) {
                        adaptiveExhausted[0] = true;
                        break;
                    }
                    // Width is halved the same way; the loop ends when both sizes reach 1, even if
                    // no size fitted.
                    long memRequired = widthCost * TypeUtil.castToInt64(widthSplit, 9);
                    if (AllocationStrategyFactory.getStrategy(0).canAllocate(memRequired)) {
                        parts[0] = splitEachHorizontally(parts[0], widthSplit);
                        break;
                    }
                }
            } while (heightSplit > 1 || widthSplit > 1);
            // adaptiveTried is set whether or not a fitting size was found, so later oversized
            // parts use strip splitting instead.
            adaptiveTried[0] = true;
            return;
        }
        splitFinest(part.copy(), parts, adaptiveExhausted, heightSplitted);
    }

    /**
     Splits a part into strips whose height is the part height divided by the given divisor
     (at least one row) and puts them in front of the queue.
     */
    private static void splitIntoStrips(Rect part, IList[] parts, boolean[] adaptiveExhausted, boolean[] heightSplitted, int targetHeight) {
        // The integer division sets the strip height, floored at one row. For example, height 100
        // with code 4 gives 25-row strips, and code 300 gives 1. A code of 0 makes the division
        // throw ArithmeticException.
        int stripH = MathHelper.max(1, part.getHeight() / targetHeight);
        splitRegion(part.copy(), parts, adaptiveExhausted, heightSplitted, stripH);
    }

    /**
     Splits a part into strips of one row each.
     */
    private static void splitFinest(Rect part, IList[] parts, boolean[] adaptiveExhausted, boolean[] heightSplitted) {
        splitRegion(part.copy(), parts, adaptiveExhausted, heightSplitted, 1);
    }

    /**
     Retry loop with out-of-memory handling. Processes each part immediately and only splits
     it into sub-areas when the processor fails.
     */
    private static void processWithRetry(Initializer partialProcessor, IList<Rect> parts) {
        boolean adaptiveExhausted = false;
        boolean heightSplitted = false;

        while (parts.size() > 0) {
            Rect part = parts.get2(0).copy();
            parts.removeAt(0);
            try {
                // No estimate is made here; a part is split only after init throws.
                partialProcessor.init(part.copy());
            } catch (ErrorCodeException h1) {
                IList[] parts_iter = new IList[]{parts};
                boolean[] adaptiveExhausted_iter = new boolean[]{adaptiveExhausted};
                boolean[] heightSplitted_iter = new boolean[]{heightSplitted};
                splitIntoStrips(part.copy(), parts_iter, adaptiveExhausted_iter, heightSplitted_iter, (int) h1.getErrorCode());
                parts = parts_iter[0];
                adaptiveExhausted = adaptiveExhausted_iter[0];
                heightSplitted = heightSplitted_iter[0];
            } catch (OutOfMemoryError e1) {
                IList[] parts_iter = new IList[]{parts};
                boolean[] adaptiveExhausted_iter = new boolean[]{adaptiveExhausted};
                boolean[] heightSplitted_iter = new boolean[]{heightSplitted};
                splitFinest(part.copy(), parts_iter, adaptiveExhausted_iter, heightSplitted_iter);
                parts = parts_iter[0];
                adaptiveExhausted = adaptiveExhausted_iter[0];
                heightSplitted = heightSplitted_iter[0];
            }
        }
    }

    /**
     * Puts the failed part back at the front, then reshapes the whole queue. The first call cuts
     * into strips of stripHeight rows, and every later call after one-row strips cuts into columns
     * half the failed part's width. It throws OutOfMemoryException once the queue is marked
     * exhausted.
     */
    private static void splitRegion(Rect part, IList[] parts, boolean[] adaptiveExhausted, boolean[] heightSplitted, int stripHeight) {
        if (adaptiveExhausted[0]) {
            throw new OutOfMemoryException();
        }
        if (!heightSplitted[0]) {
            // heightSplitted becomes true only when the strips are single rows; coarser strips
            // leave room for another, finer height split.
            heightSplitted[0] = stripHeight == 1;
            parts[0].insert(0, part.copy());
            parts[0] = splitEachVertically(parts[0], stripHeight);
        } else {
            parts[0].insert(0, part.copy());
            // The column width comes from the failed part but is applied to every queued area;
            // areas one column wide are left as they are.
            if (part.getWidth() / 2 >= 1) {
                parts[0] = splitEachHorizontally(parts[0], part.getWidth() / 2);
            } else {
                // A 1-column part cannot be halved, so it stays queued as is. If it fails again,
                // splitRegion throws.
                adaptiveExhausted[0] = true;
            }
        }
    }


    /**
     * Replaces each area wider than one column with columns of partWidth, dropping empty pieces;
     * 1-column areas are kept unchanged. Queue order is preserved, with each area's columns left
     * to right. Callers pass a partWidth of at least 1.
     */
    private static IList<Rect> splitEachHorizontally(IList<Rect> areas, int partWidth) {
        IList<Rect> result = new ObjectList<Rect>(areas.size() * 2);
        Iterator<Rect> iterator = areas.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Rect area = iterator.next();
                if (area.getWidth() > 1) {
                    Iterator<Rect> parts = splitHorizontally(area.copy(), partWidth).getEnumerator();
                    try {
                        while (parts.hasNext()) {
                            Rect part = parts.next();
                            if (part.getWidth() > 0 && part.getHeight() > 0) {
                                result.add3(part.copy());
                            }
                        }
                    } finally {
                        // Iterators that implement Disposable2 are disposed even when splitting
                        // throws.
                        if (TypeUtil.is(parts, Disposable2.class)) {
                            ((Disposable2) parts).dispose();
                        }
                    }
                } else {
                    result.add3(area.copy());
                }

            }
        } finally {
            if (TypeUtil.is(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return result;
    }

    private static IList<Rect> splitHorizontally(Rect area, int partWidth) {
        // Columns run left to right and the last takes the remainder. For example, left 0, width
        // 10 and partWidth 4 give widths 4, 4 and 2.
        IList<Rect> collection = new ObjectList<Rect>(area.getWidth() / partWidth);
        for (int pos = area.getLeft(); pos < area.getRight(); pos += partWidth) {
            int width = pos + partWidth < area.getRight() ? partWidth : area.getRight() - pos;
            collection.add3(new Rect(pos, area.getTop(), width, area.getHeight()).copy());
        }
        return collection;
    }

    /**
     * The vertical counterpart of splitEachHorizontally: each area taller than one row becomes
     * strips of partHeight in top-to-bottom order, and 1-row areas pass through unchanged.
     */
    private static IList<Rect> splitEachVertically(IList<Rect> areas, int partHeight) {
        IList<Rect> result = new ObjectList<Rect>();
        Iterator<Rect> iterator = areas.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Rect area = iterator.next();
                if (area.getHeight() > 1) {
                    Iterator<Rect> parts = splitVertically(area.copy(), partHeight).getEnumerator();
                    try {
                        while (parts.hasNext()) {
                            Rect part = parts.next();
                            if (part.getWidth() > 0 && part.getHeight() > 0) {
                                result.add3(part.copy());
                            }
                        }
                    } finally {
                        if (TypeUtil.is(parts, Disposable2.class)) {
                            ((Disposable2) parts).dispose();
                        }
                    }
                } else {
                    result.add3(area.copy());
                }

            }
        } finally {
            if (TypeUtil.is(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return result;
    }

    private static IList<Rect> splitVertically(Rect area, int partHeight) {
        IList<Rect> collection = new ObjectList<Rect>(area.getHeight() / partHeight);
        // A strip height at or above the area height leaves the area whole.
        if (partHeight >= area.getHeight()) {
            collection.add3(area.copy());
        } else {
            // Full strips are cut first and the remainder is added last. For example, top 0,
            // height 10 and partHeight 4 give strips at 0 and 4 of height 4, then one at 8 of
            // height 2.
            int remains = area.getHeight() % partHeight;
            int bottom = area.getBottom();
            if (remains > 0) {
                //process parts of area with height
                //then process remaining part of area with remainHeight
                bottom = area.getTop() + partHeight *(area.getHeight() / partHeight);
            }

            for (int pos = area.getTop(); pos < bottom; pos += partHeight) {
                collection.add3(new Rect(area.getLeft(), pos, area.getWidth(), partHeight).copy());
            }

            if (remains > 0) {
                collection.add3(new Rect(area.getLeft(), bottom, area.getWidth(), remains).copy());
            }
        }
        return collection;
    }

    /**
     Scan mode for processing.
     */
    public static final class ScanMode extends EnumBase
    {
        /**
         simple scan mode, sub-areas are simple splitted from top of source area to bottom.
         */
        public static final int DEFAULT = 0;
        /**
         single rows of the full width, queued in interlaced order.
         */
        public static final int INTERLACED8 = 1;

        static
        {
            // Registers the display names for the two int constants with EnumBase so the values
            // can be mapped to names.
            EnumBase.register(new SimpleEnumInfo(ScanMode.class, Integer.class)
            {
                {
                    this.addValue("Default", 0L);
                    this.addValue("Interlaced8", 1L);
                }
            });
        }

        private ScanMode() {
        }

    }

}
