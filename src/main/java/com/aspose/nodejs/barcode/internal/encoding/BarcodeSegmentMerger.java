/*
 * A reader step that runs over already decoded results and fuses GS1 composite pairs. Each 2D
 * result is matched with the nearest linear result below it, and the pair is replaced by one
 * composite whose outline spans from the 2D part's top corners to the linear part's bottom
 * corners. Results that find no partner pass through unchanged.
 */
package com.aspose.nodejs.barcode.internal.encoding;

import com.aspose.barcode.barcoderecognition.BarcodeTypeSet;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the two components of a GS1 composite symbol: a 2D component (MicroPDF417 or PDF417)
 * that stands right above a GS1 linear symbol, overlapping it horizontally, becomes one GS1
 * composite result with the text "linear|2D".
 */
public class BarcodeSegmentMerger extends ChainedReader {
    private static final DecodeHint LINEAR = new BarcodeTypeSet(BarcodeTypes.EAN13, BarcodeTypes.EAN8, BarcodeTypes.UPCA,
            BarcodeTypes.UPCE, BarcodeTypes.GS1_CODE128, BarcodeTypes.DATABAR_OMNI_DIRECTIONAL, BarcodeTypes.DATABAR_TRUNCATED,
            BarcodeTypes.DATABAR_LIMITED, BarcodeTypes.DATABAR_EXPANDED, BarcodeTypes.DATABAR_STACKED,
            BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, BarcodeTypes.DATABAR_EXPANDED_STACKED);
    private static final DecodeHint TWO_D = new BarcodeTypeSet(BarcodeTypes.MICRO_PDF417, BarcodeTypes.GS1_MICRO_PDF417,
            BarcodeTypes.PDF417);

    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results) {
        // Working on a copy lets the loop walk the original list while pairs are removed from and
        // composites added to the copy.
        List<BarcodeResult> merged = new ArrayList<BarcodeResult>(results);
        for (BarcodeResult component : results) {
            if (!component.type.matches(TWO_D)) {
                continue;
            }
            // The search runs over the copy, so a linear result already fused with an earlier 2D
            // component is no longer offered.
            BarcodeResult linear = findLinearBelow(component, merged);
            if (linear == null) {
                continue;
            }
            BarcodeResult composite = new BarcodeResult(BarcodeTypes.GS1_COMPOSITE_BAR, linear.text + "|" + component.text);
            composite.points = new IntQuad(component.points.topLeft, component.points.topRight, linear.points.bottomRight,
                    linear.points.bottomLeft);
            // The composite takes the weaker skew and quality of its two parts and the reversed
            // flag of the linear part.
            composite.skewAngle = Math.min(component.skewAngle, linear.skewAngle);
            composite.quality = Math.min(component.quality, linear.quality);
            composite.reversed = linear.reversed;
            merged.remove(component);
            merged.remove(linear);
            merged.add(composite);
        }
        return merged;
    }

    // The nearest linear result whose top lies within one component height below the component's
    // bottom and that shares part of its width.
    private static BarcodeResult findLinearBelow(BarcodeResult component, List<BarcodeResult> candidates) {
        Rect upper = component.points.toPolygon();
        BarcodeResult nearest = null;
        // Starting at the largest int means the first qualifying candidate always replaces it.
        int nearestGap = Integer.MAX_VALUE;
        for (BarcodeResult candidate : candidates) {
            if (!candidate.type.matches(LINEAR)) {
                continue;
            }
            Rect lower = candidate.points.toPolygon();
            // The absolute difference also accepts a linear symbol whose top lies slightly above
            // the component's bottom.
            int gap = Math.abs(lower.getTop() - upper.getBottom());
            // Both strict tests must hold, so rectangles that only touch at an edge do not
            // overlap.
            boolean overlaps = lower.getLeft() < upper.getRight() && upper.getLeft() < lower.getRight();
            // Example: a component 40 high with bottom 100 accepts a linear top of 120 (gap 20)
            // but not 150 (gap 50); on equal gaps the earlier candidate is kept.
            if (overlaps && gap <= upper.getHeight() && gap < nearestGap) {
                nearest = candidate;
                nearestGap = gap;
            }
        }
        return nearest;
    }
}
