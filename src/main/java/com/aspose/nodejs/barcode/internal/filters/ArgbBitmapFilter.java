/*
 * Builds per-region snapshots from a page bitmap reader and stores them in the base class's
 * region/kind cache. Kinds 0 and 3 run recognizeRegion and wrap the colour matrix as a kind-3
 * snapshot. Kinds 1 and 2 start from that kind-3 snapshot, reading it from the cache or computing
 * it first. They turn its bits into region data: the entity becomes the kind-1 matrix and the
 * values become the kind-2 int array. Any other kind raises BarCodeException.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.snapshots.BitArraySnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitmapKind;
import com.aspose.nodejs.barcode.internal.snapshots.IntArraySnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class ArgbBitmapFilter extends ImageFilterBase {
    public ArgbBitmapFilter(PageBitmapReader reader, RecognitionContext context, StopCheck stopCheck) {
        super(reader, context, stopCheck);
    }

    @Override
    protected Snapshot compute(int region, int kind) {

        // Only a region above getCount() is rejected, so region equal to getCount() passes this
        // check.
        if (getCount() < region) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Incorrect region value:", IntFormatter.toDecimal(region)}));
        }

        // The guard is polled before the costly recognition so a stop request ends the call before
        // any work or caching.
        guard.check(true);

        switch (kind) {
            case 0:
            case 3: {
                ColorMatrix colors = recognizeRegion(region);
                BitArraySnapshot colorSnapshot = new BitArraySnapshot(colors);
                // The result is cached under kind 3 even when kind 0 was asked for, so a later
                // kind-1 or kind-2 request finds it under 3.
                putCached(region, 3, colorSnapshot);
                guard.check(true);
                return colorSnapshot;
            }
            case 1:
            case 2: {
                Snapshot cached = getCached(region, 3);

                if (null == cached) {
                    // The recursive call with kind 3 caches and returns the colour snapshot; it
                    // cannot recurse further because kind 3 takes the first branch.
                    cached = compute(region, 3);
                }

                RegionData regionData = toGrayHistogram(((BitArraySnapshot) cached).bits);
                BitMatrixSnapshot matrixSnapshot = new BitMatrixSnapshot(regionData.entity);
                IntArraySnapshot computed = new IntArraySnapshot(regionData.values);

                // One conversion yields both entities, so both are stored before the requested one
                // is returned.
                putCached(region, 1, matrixSnapshot);
                putCached(region, 2, computed);

                guard.check(true);

                switch (kind) {
                    case 1:
                        return matrixSnapshot;
                    case 2:
                        return computed;
                }
                throw new BarCodeException(StringUtil.concatAll(new String[]{EnumFormatter.toName(BitmapKind.class, kind), " entity is not supported by ARGBBitmapFilter."}));
            }
            default: {
                throw new BarCodeException(StringUtil.concatAll(new String[]{EnumFormatter.toName(BitmapKind.class, kind), " entity is not supported by ARGBBitmapFilter."}));
            }
        }
    }
}
