/*
 * Reads printed symbols from grayscale image rows. decodeRow takes the Gray variant of a row from
 * the inherited image source and passes it to PatternDecoder.decodeGray. When the settings allow
 * it, an inverted copy is decoded too, and the hits go through the inherited mergeOverlaps. scan
 * runs the row work through a ScanTask built on this reader, and getSegments asks for the Gray
 * filter only. The StopCheck is polled between every costly step, so a pending stop is noticed
 * between stages.
 */
package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;

import java.util.ArrayList;
import java.util.List;

public class GrayscaleReader extends ScanResultMerger {
    /**
     * Hits from the plain pass and the inverted pass are gathered into one list, so mergeOverlaps
     * sees them together rather than pass by pass.
     */
    @Override
    protected List<BarcodeResult> decodeRow(int row) {
        this.getStopCheck().check(true);
        List<BarcodeResult> list = new ArrayList();
        BarcodeResult res = null;
        this.getStopCheck().check(true);
        ByteBitmap bmp = this.getImageSource().scanVariant(row, FilterType.Gray, false);
        this.getStopCheck().check(true);
        list.addAll(PatternDecoder.decodeGray(bmp, this.getStopCheck()));
        // The inverted pass runs only when the recognition settings enable inverse images. It
        // fetches the Gray variant again and decodes an inverted copy of it.
        if (RecognitionRules.isInverseImageEnabled(this.getRecognitionContext().settings)) {
            this.getStopCheck().check(true);
            ByteBitmap bmp2 = this.getImageSource().scanVariant(row, FilterType.Gray, false);
            this.getStopCheck().check(true);
            ByteBitmap inv = BitmapOps.invert(bmp2);
            this.getStopCheck().check(true);
            list.addAll(PatternDecoder.decodeGray(inv, this.getStopCheck()));
        }

        this.getStopCheck().check(true);
        List<BarcodeResult> list2 = this.mergeOverlaps(list);
        this.getStopCheck().check(true);
        return list2;
    }

    @Override
    public boolean accepts(DecodeHint type) {
        // Only hints accepted by matchesUncategorizedType are handled by this reader.
        return BarcodeTypes.matchesUncategorizedType(type);
    }

    @Override
    public List<BarcodeResult> scan() {
        this.getStopCheck().check(true);
        List<BarcodeResult> ret = (new com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger.ScanTask(this)).collectResults();
        this.getStopCheck().check(true);
        return ret;
    }

    /**
     * Gray is the only filter variant this reader declares, matching the single scanVariant filter
     * used in decodeRow.
     */
    @Override
    public List<FilterType> getSegments() {
        List<FilterType> list = new ArrayList();
        list.add(FilterType.Gray);
        return list;
    }
}
