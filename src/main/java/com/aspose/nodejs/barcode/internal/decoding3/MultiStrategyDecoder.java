/*
 * Top-level recognition of one image. It returns nothing when no decoder can be created for the
 * hint and options. For HIGH quality on images under 2000 rows, it first tries BarcodeLocator with
 * fastMode set on a copy of the options and returns those results when any are found. Otherwise it
 * schedules the standard, triple-scale, inverted and deconvolution passes that report themselves
 * enabled and gathers their results. These go through DecodePipeline, are sorted by centre
 * position, and the header text of some symbologies is cleared.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.filter2.DecodePipeline;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.parallel.ObjectTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MultiStrategyDecoder {
    public static List<ExtendedBarcodeResult> recognize(ByteBitmap source, DecodeHint hint, DecodeOptions settings) {

        List<ExtendedBarcodeResult> result = new ArrayList<>();

        // The created decoders are used only to check that at least one exists; the passes receive
        // the hint and options, not this list.
        if (BarcodeDecoder.createDecoders(hint, settings).size() <= 0) {
            return result;
        }

        if (BarcodeQualityMode.HIGH == settings.qualityMode && source.height < 2000) {
            // A copy is changed so that fastMode does not carry over into the full passes when the
            // fast attempt finds nothing.
            DecodeOptions currentSettings = new DecodeOptions(settings);
            currentSettings.fastMode = true;
            currentSettings.stopCheck.check(true);
            result = BarcodeLocator.detectBarcodes(source, hint, currentSettings);
            if (0 < result.size()) {
                return result;
            }
        }

        settings.stopCheck.check(true);

        List<BarcodeScanTask> tasks = new ArrayList<>();

        tasks.add(new StandardScanPass(source, hint, settings));
        tasks.add(new TripleScalePass(source, hint, settings));
        tasks.add(new InvertedScanPass(source, hint, settings));
        tasks.add(new DeconvolutionScanPass(source, hint, settings));

        // Only enabled passes are scheduled and read back, so a disabled pass contributes no
        // results.
        List<BarcodeScanTask> enabledTasks = BarcodeScanTask.filterEnabled(tasks);

        TaskScheduler.instance.execute((ObjectTask[]) enabledTasks.toArray(new BarcodeScanTask[0]));

        result.addAll(BarcodeScanTask.collectResults(enabledTasks));

        settings.stopCheck.check(true);

        List<ExtendedBarcodeResult> intermediate = DecodePipeline.decode(result, settings);

        settings.stopCheck.check(true);

        intermediate = sortByPosition(intermediate);

        blankIgnoredText(intermediate);

        settings.stopCheck.check(true);

        return intermediate;
    }

    /**
     * Sorts a copy, so the input list is left unchanged. List.sort is stable, so results with the
     * same centre keep their pipeline order.
     */
    protected static List<ExtendedBarcodeResult> sortByPosition(List<ExtendedBarcodeResult> input) {
        List<ExtendedBarcodeResult> results = new ArrayList<>();

        results.addAll(input);

        results.sort(new PositionComparator());

        return results;
    }

    // Clears the check text of results whose symbology is in the ignored set.
    protected static void blankIgnoredText(List<ExtendedBarcodeResult> barcodes) {
        for (int i = 0; i < barcodes.size(); i++) {
            if (isIgnorable(barcodes.get(i).type)) {
                // Only the check text is cleared; the result and its type stay in the list.
                barcodes.get(i).header = "";
            }
        }
    }

    /**
     * Returns true when type.matches accepts the listed symbologies.
     */
    protected static boolean isIgnorable(SymbologyIdentifier type) {
        return type.matches(
                BarcodeTypes.DATABAR_EXPANDED, BarcodeTypes.DATABAR_EXPANDED_STACKED, BarcodeTypes.CODABLOCK_F,
                BarcodeTypes.CODE16K, BarcodeTypes.SUPPLEMENT, BarcodeTypes.PATCH_CODE,
                BarcodeTypes.PHARMACODE, BarcodeTypes.CODABAR, BarcodeTypes.CODE32,
                BarcodeTypes.DATA_LOGIC_2_OF_5);
    }

    /**
     * Orders results top to bottom by the y of their centre, then left to right by x. As a raw
     * Comparator it casts both arguments, so comparing anything other than ExtendedBarcodeResult
     * throws ClassCastException.
     */
    protected static class PositionComparator implements Comparator {

        public int comparePosition(ExtendedBarcodeResult a, ExtendedBarcodeResult b) {

            // Centres come from GeometryUtils.center of each result's points. For example, centres
            // (50, 10) and (5, 20) put the first result ahead because 10 < 20, whatever their x
            // values.
            Point2 posA = GeometryUtils.center(a.points);
            Point2 posB = GeometryUtils.center(b.points);

            if (posA.getY() != posB.getY()) {
                return IntFormatter.compare(posA.getY(), posB.getY());
            }

            if (posA.getX() != posB.getX()) {
                return IntFormatter.compare(posA.getX(), posB.getX());
            }

            return 0;
        }

        @Override
        public int compare(Object o, Object o1) {
            return comparePosition((ExtendedBarcodeResult)o, (ExtendedBarcodeResult)o1);
        }
    }
}
