/*
 * Defines the common shape of a scan pass: each pass holds an image, decode hints, its own
 * DecodeOptions and a numeric pass id, and its execute fills the results list. Callers narrow a
 * list of passes with filterEnabled, run each one, then join their output with collectResults.
 * collectResults reads results as they stand when it is called, so a pass that has not run adds
 * nothing.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.parallel.ObjectTask;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;

import java.util.ArrayList;
import java.util.List;

abstract class BarcodeScanTask implements ObjectTask {
    protected ByteBitmap image;
    protected DecodeHint settings;
    protected DecodeOptions context;
    protected int passType;

    protected static final int DEFAULT_ITERATIONS = 3;
    protected static final int MAX_RESULTS = 100;
    public List<ExtendedBarcodeResult> results;

    public BarcodeScanTask(ByteBitmap image, DecodeHint settings, DecodeOptions context, int passType) {
        this.passType = 0;
        this.results = new ArrayList<ExtendedBarcodeResult>();
        this.image = image;
        this.settings = settings;
        // A new DecodeOptions is built from the caller's, so this task does not hold the caller's
        // instance.
        this.context = new DecodeOptions(context);
        this.passType = passType;
    }

    @Override
    public abstract void execute(ResultHolder holder);

    abstract boolean isEnabled();

    static List<BarcodeScanTask> filterEnabled(List<BarcodeScanTask> passes) {
        List<BarcodeScanTask> filtered = new ArrayList<BarcodeScanTask>();

        for (int i = 0; i < passes.size(); ++i) {
            if (passes.get(i).isEnabled()) {
                filtered.add(passes.get(i));
            }
        }
        return filtered;
    }

    /**
     * Joins the results in pass order and keeps duplicates found by more than one pass.
     */
    static List<ExtendedBarcodeResult> collectResults(List<BarcodeScanTask> passes) {
        List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

        for (int i = 0; i < passes.size(); ++i) {
            results.addAll(passes.get(i).results);
        }
        return results;
    }

    /**
     * Overwrites flags on every result with the pass id instead of combining it with an earlier
     * value, so only the last pass id applied survives.
     */
    protected static void applyPassType(List<ExtendedBarcodeResult> results, int overrideId) {
        for (int i = 0; i < results.size(); ++i) {
            results.get(i).flags = overrideId;
        }
    }

    protected abstract List<ScanParams> decode(ByteBitmap image, DecodeHint settings, DecodeOptions context);
}
