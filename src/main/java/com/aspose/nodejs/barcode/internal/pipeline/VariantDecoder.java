/*
 * Decodes every page of a source once for each distinct filter variant, spreading the variants
 * over parallel workers. apply removes duplicates and runs Gray, ARGBImage and ColorQuantization
 * first as a batch of their own, then the remaining variants. The Snapshot each decodeVariant call
 * returns is discarded.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class VariantDecoder
{
    public static void apply(PageSource source, StopCheck cancelToken, List<FilterType> formats)
    {
        // Checked before each stage, so a stop request skips later batches; a running batch also
        // checks before every format and every page.
        if (cancelToken.check(false)) return;
        List<FilterType> priority = new ArrayList<FilterType>();
        List<FilterType> tail = new ArrayList<FilterType>();
        // Duplicates are dropped while keeping first-occurrence order, so [ARGBImage, Gray,
        // ARGBImage] becomes [ARGBImage, Gray].
        tail.addAll(distinctFormats(formats));
        // These variants run in a first pass of their own; everything else follows
        moveFormats(tail, priority, new FilterType[]{FilterType.Gray, FilterType.ARGBImage, FilterType.ColorQuantization});
        if (cancelToken.check(false)) return;
        new VariantTask(source, cancelToken, priority).runParallel();
        if (cancelToken.check(false)) return;
        new VariantTask(source, cancelToken, tail).runParallel();
    }
    
    /**
     * The moved formats land in the order of the formats array, not in their input order.
     */
    protected static void moveFormats(List<FilterType> from, List<FilterType> to, FilterType[] formats)
    {
        for (int i = 0; i < formats.length; i++)
        {
            moveFormat(from, to, formats[i]);
        }
    }
    
    protected static void moveFormat(List<FilterType> from, List<FilterType> to, FilterType format)
    {
        // Moves the format only when it is present and keeps the target free of duplicates.
        // List.remove(Object) drops only the first occurrence, which is enough after
        // distinctFormats.
        if (0 <= from.indexOf(format))
        {
            from.remove(format);
            if (to.indexOf(format) < 0) to.add(format);
        }
    }
    
    protected static List<FilterType> distinctFormats(List<FilterType> formats)
    {
        List<FilterType> result = new ArrayList<FilterType>();
        for (int i = 0; i < formats.size(); i++)
        {
            if (result.indexOf(formats.get(i)) < 0) result.add(formats.get(i));
        }
        return result;
    }
    
    protected static class VariantTask implements ItemTask
    {
        protected List<FilterType> formats;
        protected PageSource source;
        protected StopCheck cancelToken;
        
        public VariantTask(PageSource pageSource, StopCheck stop, List<FilterType> formatList)
        {
            formats = formatList;
            source = pageSource;
            cancelToken = stop;
        }
        
        public final void runParallel()
        {
            int size = formats.size();
            // An empty batch returns without scheduling anything.
            if (size <= 0) return;
            TaskScheduler.instance.runLimited(size, this);
        }
        
        // Each worker takes every step-th format, beginning at its own start index
        @Override
        public void run(WorkItem work)
        {
            // Read once per worker, so the page count must stay fixed during a batch.
            int pageCount = source.getPageCount();
            // With 5 formats and work.count of 2, index 0 handles positions 0, 2 and 4, and index
            // 1 handles positions 1 and 3.
            for (int pos = work.index; pos < formats.size() && !cancelToken.check(false); pos += work.count)
            {
                FilterType format = formats.get(pos);
                for (int page = 0; page < pageCount && !cancelToken.check(false); ++page)
                {
                    source.decodeVariant(page, format, 0, false);
                }
            }
        }
    }
}
