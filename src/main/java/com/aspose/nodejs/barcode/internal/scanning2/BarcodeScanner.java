package com.aspose.nodejs.barcode.internal.scanning2;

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

    private com.aspose.barcode.barcoderecognition.al reader;

    public final com.aspose.barcode.barcoderecognition.al getReader() {
        return reader;
    }

    public final void setReader(com.aspose.barcode.barcoderecognition.al value) {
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
        setReader((com.aspose.barcode.barcoderecognition.al) null);
        setPipeline((com.aspose.nodejs.barcode.internal.pipeline.PageSource) null);
        setSettings((com.aspose.nodejs.barcode.internal.listeners.ScanListener) null);

    }

    public abstract boolean accepts(com.aspose.barcode.barcoderecognition.p hint);

    public abstract List<com.aspose.nodejs.barcode.internal.results.BarcodeResult> scan();

    public abstract List<com.aspose.nodejs.barcode.internal.filters.FilterType> getSegments();

}
