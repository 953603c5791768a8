/*
 * Finds candidates along line segments by sampling the pixels on each segment, binarizing them
 * with toBytes and passing them to decodeSingle. decodeAll spreads a list of segments over
 * SegmentDecodeTask work items through ScanTask.scanAll.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.List;

class SegmentDecoder extends ScanHelpers {
    /**
     * Handles one segment on the calling thread with no overlap filter, and variant selects
     * forward, reverse or both scan directions.
     */
    public static List<Candidate> decodeSegment(ByteBitmap image, Segment segment, Estimator estimator, int variant, int[] variantParams) {
        List<Candidate> results = null;
        byte[] lineSamples = toBytes(LineRasterizer.sampleLine(image, segment.start, segment.end, (byte) 0xFF));
        return decodeSingle(results, segment, lineSamples, estimator, variant, variantParams);
    }

    public static List<Candidate> decodeAll (
        ByteBitmap image,
        List<Segment> segments,
        Estimator estimator,
        int variant,
        int[] variantParams,
        StopCheck stopCheck) {
            return new SegmentDecodeTask(image, segments, estimator, variant, variantParams, stopCheck).scanAll();
    }

    static class SegmentDecodeTask extends ScanHelpers.ScanTask {
        public SegmentDecodeTask(
            ByteBitmap source,
            List<Segment> input,
            Estimator strategy,
            int variant,
            int[] variantParams,
            StopCheck progress) {
                super(source, input, strategy, variant, variantParams, progress);
        }

        /**
         * Per-segment step called from ScanTask.run, with the same sampling and thresholding as
         * decodeSegment. It uses the task's variant as the direction mode and its cloned offsets
         * as run-smoothing offsets.
         */
        @Override
        protected List<Candidate> scanSegment(Estimator estimator, Segment segment) {
            return decodeSingle(null, segment, ScanHelpers.toBytes(LineRasterizer.sampleLine(source, segment.start, segment.end, (byte) 0xFF)), estimator, variant, offsets);
        }
    }
}
