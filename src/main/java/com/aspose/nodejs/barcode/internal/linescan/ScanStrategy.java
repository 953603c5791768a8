/*
 * Contract for a line-scanning pass: scan turns an image and its segments into candidates for a
 * given variant. copyStrategy gives a fresh instance, and both callers shown call it before each
 * scan.
 */
package com.aspose.nodejs.barcode.internal.linescan;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;

import java.util.List;

public interface ScanStrategy {
    List<Candidate> scan(ByteBitmap image, List<Segment> segments, int variant, StopCheck stopCheck);

    ScanStrategy copyStrategy();
}
