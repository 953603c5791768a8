package com.aspose.nodejs.barcode.internal.linescan;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Like LinearScanner, but it only tries the raw bytes and the default binarisation, without the
 * two filtered passes.
 */
public class SimpleScanner extends ScanHelpers implements ScanStrategy
{
    protected int[] pattern = {1};

    @Override
    public ScanStrategy copyStrategy()
    {
        // The copy does not carry pattern over; it starts again at {1}.
        return new SimpleScanner();
    }

    @Override
    public List<Candidate> scan(ByteBitmap image, List<Segment> segments, int variant, StopCheck stopCheck)
    {
        CodebookStep estimator = new CodebookStep();
        return new SimpleScanner.SimplePass(image, segments, estimator, variant, this.pattern, stopCheck).scanAll();
    }

    protected static class SimplePass extends ScanTask
    {

        public SimplePass(ByteBitmap image, List<Segment> segments, Estimator estimator, int variant, int[] offsets, StopCheck stopCheck)
        {
        	super(image, segments, estimator, variant, offsets, stopCheck);
        }

        @Override
        protected List<Candidate> scanSegment(Estimator estimator, Segment segment)
        {
            ByteBitmap line = LineRasterizer.sampleLine(this.source, segment.start, segment.end, (byte)-1);
            List<Candidate> results = new ArrayList<Candidate>();
            // Only this raw pass uses the offsets. The scaled pass below gets null.
            results.addAll(decodeSingle(results, segment, ScanHelpers.toBytes(line), estimator, this.variant, this.offsets));
            results.addAll(decodeSingleScaled(results, segment, ScanHelpers.toDefaultBinaryBytes(line), estimator, this.variant, null));
            return results;
        }
    }
}
