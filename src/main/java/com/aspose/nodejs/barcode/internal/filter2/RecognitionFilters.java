/*
 * Removes PHARMACODE and PATCH_CODE results whose quad is small or whose quality is low.
 * combinedFlags first reduces the whole list to one number that tells whether a result of any
 * other type is present. Both filters get that same number, so results of these two types are
 * judged more leniently when no other type is present. Sizes come from the four corner points: dW
 * is the longer of the left and right sides, and dH is the longer of the top and bottom sides.
 */
package com.aspose.nodejs.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * drops BarcodeTypes.PHARMACODE and BarcodeTypes.PATCH_CODE results that look too small or too weak; every other result passes through
 * unchanged and in its original order
 */
class RecognitionFilters {

    /**
     * The three flags are combined with max, not OR, so a combined value is the highest class seen
     * rather than a set of classes.
     */
    protected static final int PHARMACODE_FLAG = 1;

    protected static final int PATCH_CODE_FLAG = 2;

    protected static final int OTHER_FLAG = 4;

    public static List<ExtendedBarcodeResult> filterResults(List<ExtendedBarcodeResult> source) {
        int flags = 0;

        // flags is computed once from the unfiltered list, so pharmacodes dropped by the first
        // filter still count when patch codes are judged.
        flags = combinedFlags(source);
        source = filterPharmacodes(source, flags);
        source = filterPatchCodes(source, flags);

        return source;
    }

    protected static List<ExtendedBarcodeResult> filterPatchCodes(List<ExtendedBarcodeResult> source,
            int flags) {
        List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
        ExtendedBarcodeResult res = null;
        final int h1 = 50;
        final double Q = 0.9;

        for(int s = 0; s < source.size(); ++s) {
            if(!source.get(s).type.matches(BarcodeTypes.PATCH_CODE)) {
                result.add(source.get(s));
                continue;
            }

            res = source.get(s);
            final double d13 = GeometryUtils.distance(res.points.topLeft, res.points.bottomLeft);
            final double d24 = GeometryUtils.distance(res.points.topRight, res.points.bottomRight);
            final double dW = MathHelper.max(d13, d24);

            final double d12 = GeometryUtils.distance(res.points.topLeft, res.points.topRight);
            final double d34 = GeometryUtils.distance(res.points.bottomLeft, res.points.bottomRight);
            final double dH = MathHelper.max(d12, d34);

            // flags below OTHER_FLAG means every result matched BarcodeTypes.PHARMACODE or BarcodeTypes.PATCH_CODE, so width above 50 is
            // enough; otherwise width above 50 also needs quality above 0.9
            if(flags < OTHER_FLAG && h1 < dW) {
                result.add(res);
            } else if(h1 < dW && Q < res.quality) {
                result.add(res);
            } else {
                // Last test for a patch code: ar must be at least 1.5 and dH at least 70. With
                // other types present, dW 120, dH 75 and quality 0.5 give ar 1.6 and are kept,
                // while dW 60 and quality 0.8 miss both earlier branches and, with dH 35, are
                // dropped.
                double ar = dW / dH;
                if(!(ar < 1.5d) && !(dH < 30d) && !(dH < 70d)) {
                    result.add(res);
                }
            }
        }

        return result;
    }

    protected static List<ExtendedBarcodeResult> filterPharmacodes(List<ExtendedBarcodeResult> source,
            int flags) {
        List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
        ExtendedBarcodeResult res = null;
        final int h1 = 10;
        final double Q = 0.85;
        final int h2 = 30;

        for(int s = 0; s < source.size(); ++s) {
            if(!source.get(s).type.matches(BarcodeTypes.PHARMACODE)) {
                result.add(source.get(s));
                continue;
            }

            res = source.get(s);
            final double d13 = GeometryUtils.distance(res.points.topLeft, res.points.bottomLeft);
            final double d24 = GeometryUtils.distance(res.points.topRight, res.points.bottomRight);
            final double dW = MathHelper.max(d13, d24);

            final double d12 = GeometryUtils.distance(res.points.topLeft, res.points.topRight);
            final double d34 = GeometryUtils.distance(res.points.bottomLeft, res.points.bottomRight);
            final double dH = MathHelper.max(d12, d34);

            // if only BarcodeTypes.PHARMACODE or BarcodeTypes.PATCH_CODE results are present, width above 10 is enough; otherwise width
            // above 15, quality above 0.85 and height above 30 are all needed, and anything else
            // is dropped
            if(flags < OTHER_FLAG && h1 < dW) {
                result.add(res);
            } else if(15 < dW && Q < res.quality) {
                boolean bAdd = true;
                if(0 < h2) {
                    if(h2 < dH) {
                        bAdd = true;
                    } else {
                        bAdd = false;
                    }
                }
                if(bAdd) {
                    result.add(res);
                }
            }
        }

        return result;
    }

    /**
     * if a type matches both BarcodeTypes.PHARMACODE and BarcodeTypes.PATCH_CODE, the larger flag, PATCH_CODE_FLAG, wins; a type matching
     * neither gets OTHER_FLAG
     */
    protected static int flagsOf(ExtendedBarcodeResult res) {
        int flags = 0;

        if(res.type.matches(BarcodeTypes.PHARMACODE)) {
            flags = MathHelper.max(flags, PHARMACODE_FLAG);
        }
        if(res.type.matches(BarcodeTypes.PATCH_CODE)) {
            flags = MathHelper.max(flags, PATCH_CODE_FLAG);
        }
        if(0 == flags) {
            flags = OTHER_FLAG;
        }

        return flags;
    }

    /**
     * Returns the maximum flagsOf over the list: 0 for an empty list, 1 when only pharmacodes are
     * present, 2 when patch codes are present but no other type, and 4 once any other type
     * appears.
     */
    protected static int combinedFlags(List<ExtendedBarcodeResult> source) {
        int flags = 0;

        for(int i = 0; i < source.size(); ++i) {
            ExtendedBarcodeResult r = source.get(i);
            int f = flagsOf(r);
            flags = MathHelper.max(flags, f);
        }

        return flags;
    }
}
