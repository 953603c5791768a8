package com.aspose.nodejs.barcode.internal.scanning2;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import java.util.List;

/**
 * abstract class BarcodeScanner
 */
public abstract class BarcodeScanner {
    /**
     * All four properties start null. ScanResultMerger dereferences the context, reader and
     * pipeline without checks, so these must be set before scanning.
     */
    private com.aspose.nodejs.barcode.internal.cancellation.StopCheck context;

    public final com.aspose.nodejs.barcode.internal.cancellation.StopCheck getContext() {
        return context;
    }

    public final void setContext(com.aspose.nodejs.barcode.internal.cancellation.StopCheck value) {
        context = value;

    }

    private RecognitionContext reader;

    public final RecognitionContext getReader() {
        return reader;
    }

    public final void setReader(RecognitionContext value) {
        reader = value;

    }

    private com.aspose.nodejs.barcode.internal.pipeline.PageSource pipeline;

    public final com.aspose.nodejs.barcode.internal.pipeline.PageSource getPipeline() {
        return pipeline;
    }

    public final void setPipeline(com.aspose.nodejs.barcode.internal.pipeline.PageSource value) {
        pipeline = value;

    }

    private com.aspose.nodejs.barcode.internal.listeners.ScanListener settings;

    public final com.aspose.nodejs.barcode.internal.listeners.ScanListener getSettings() {
        return settings;
    }

    public final void setSettings(com.aspose.nodejs.barcode.internal.listeners.ScanListener value) {
        settings = value;

    }

    /**
     * Every property starts out explicitly null.
     */
    public BarcodeScanner() {
        setContext((com.aspose.nodejs.barcode.internal.cancellation.StopCheck) null);
        setReader((RecognitionContext) null);
        setPipeline((com.aspose.nodejs.barcode.internal.pipeline.PageSource) null);
        setSettings((com.aspose.nodejs.barcode.internal.listeners.ScanListener) null);

    }

    public abstract boolean accepts(DecodeHint hint);

    public abstract List<com.aspose.nodejs.barcode.internal.results.BarcodeResult> scan();

    public abstract List<com.aspose.nodejs.barcode.internal.filters.FilterType> getSegments();

}
