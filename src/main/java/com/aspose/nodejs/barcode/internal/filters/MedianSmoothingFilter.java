/*
 * Median-smooths a region's bitmap on top of a parent caching filter. Kinds 0 and 1 take the
 * parent's kind-1 matrix, filter it with the scan level from the recognition settings, and cache
 * and return the result as kind 1. Kind 2 is handed to getRegionHistogram. Other kinds raise
 * BarCodeException.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitmapKind;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.imaging.MedianFilter;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class MedianSmoothingFilter extends DelegatingReader {
    public MedianSmoothingFilter(CachingFilter parent, RecognitionContext context, StopCheck stopCheck) {
        super(parent, context, stopCheck);
    }

    @Override
    protected Snapshot compute(int region, int kind) {
        // Only a region above getCount() is rejected; region equal to getCount() passes.
        if (getCount() < region) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Incorrect region value:", IntFormatter.toDecimal(region)}));
        }

        guard.check(true);

        switch (kind) {
            case 0:
            case 1: {
                // The parent is always asked for kind 1, whether 0 or 1 was requested here.
                Snapshot parentSnapshot = wrapped.getOrCompute(region, 1);

                // A missing parent bitmap is treated as an error, not as an empty result.
                if (null == parentSnapshot) {
                    throw new BarCodeException("Cannot extract bitmap from parent filter");
                }

                // The stop guard is handed into the filter call along with the source matrix and
                // the scan level from RecognitionRules.
                ByteBitmap smoothed = MedianFilter.medianFilterWithProgress(((BitMatrixSnapshot) parentSnapshot).matrix, RecognitionRules.getScanLevel(runtime.settings), guard);
                BitMatrixSnapshot bitmap = new BitMatrixSnapshot(smoothed);

                // Stored under kind 1 even for a kind-0 request, matching what the parent is asked
                // for.
                putCached(region, 1, bitmap);

                guard.check(true);
                return bitmap;
            }
            case 2: {
                return getRegionHistogram(region);
            }
            default: {

                throw new BarCodeException(StringUtil.concatAll(new String[]{EnumFormatter.toName(BitmapKind.class, kind), " entity is not supported by MedianSmoothingFilter."}));
            }
        }
    }
}
