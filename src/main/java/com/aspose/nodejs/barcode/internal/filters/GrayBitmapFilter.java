/*
 * Answers requests for a region's gray bitmap or its histogram. compute checks the region and the
 * kind, then converts the recognized region to gray once. Both results are cached, under
 * byteBitmap and histogram, so asking for either one fills in the other. guard.check runs before
 * and after the conversion.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitmapKind;
import com.aspose.nodejs.barcode.internal.snapshots.IntArraySnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;

/**
 * The grayscale view of each region: the gray bitmap (kinds 0 and 1) and its histogram (kind 2),
 * both made by one conversion and cached together.
 */
class GrayBitmapFilter extends ImageFilterBase {
    public GrayBitmapFilter(PageBitmapReader reader, RecognitionContext context, StopCheck stopCheck) {
        super(reader, context, stopCheck);
    }

    @Override
    protected Snapshot compute(int region, int kind) {
        // Rejects a region number greater than getCount().
        if (getCount() < region) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Incorrect region value:", IntFormatter.format(region)}));
        }
        // filterSpecific gets the same gray bitmap as byteBitmap.
        if (kind != BitmapKind.filterSpecific && kind != BitmapKind.byteBitmap && kind != BitmapKind.histogram) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{EnumFormatter.toName(BitmapKind.class, kind), " entity is not supported by GrayBitmapFilter."}));
        }
        guard.check(true);
        RegionData gray = toGrayHistogram(recognizeRegion(region));
        BitMatrixSnapshot matrix = new BitMatrixSnapshot(gray.entity);
        IntArraySnapshot histogram = new IntArraySnapshot(gray.values);
        // Both results are cached whatever kind was asked for, so a later request for the other
        // kind finds it in the cache.
        putCached(region, BitmapKind.byteBitmap, matrix);
        putCached(region, BitmapKind.histogram, histogram);
        guard.check(true);
        // A histogram request gets the histogram; byteBitmap and filterSpecific get the bitmap.
        return kind == BitmapKind.histogram ? histogram : matrix;
    }
}
