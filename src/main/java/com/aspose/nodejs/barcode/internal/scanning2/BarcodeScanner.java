/*
 * Base for scanners. It holds the stop check, recognition context, page source and listener that a
 * scan reads, and declares accepts, scan and getSegments for subclasses to implement. The four
 * properties are read and written through final accessors that only assign or return the field, so
 * subclasses cannot change how they are stored.
 */
package com.aspose.nodejs.barcode.internal.scanning2;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import java.util.List;

/**
 * abstract class BarcodeScanner
 */
public abstract class BarcodeScanner {
    /**
     * All four properties start null. ScanResultMerger dereferences the stop check, recognition
     * context and image source without checks, so these must be set before scanning.
     */
    private com.aspose.nodejs.barcode.internal.cancellation.StopCheck stopCheck;

    public final com.aspose.nodejs.barcode.internal.cancellation.StopCheck getStopCheck() {
        return stopCheck;
    }

    public final void setStopCheck(com.aspose.nodejs.barcode.internal.cancellation.StopCheck value) {
        stopCheck = value;

    }

    private RecognitionContext recognitionContext;

    public final RecognitionContext getRecognitionContext() {
        return recognitionContext;
    }

    public final void setRecognitionContext(RecognitionContext value) {
        recognitionContext = value;

    }

    /**
     * ScanResultMerger reads the page count and each page's info from this source, treating each
     * page index as a row to decode.
     */
    private com.aspose.nodejs.barcode.internal.pipeline.PageSource imageSource;

    public final com.aspose.nodejs.barcode.internal.pipeline.PageSource getImageSource() {
        return imageSource;
    }

    public final void setImageSource(com.aspose.nodejs.barcode.internal.pipeline.PageSource value) {
        imageSource = value;

    }

    private com.aspose.nodejs.barcode.internal.listeners.ScanListener listener;

    public final com.aspose.nodejs.barcode.internal.listeners.ScanListener getListener() {
        return listener;
    }

    public final void setListener(com.aspose.nodejs.barcode.internal.listeners.ScanListener value) {
        listener = value;

    }

    /**
     * Fields are already null by default, so these calls leave every property empty until the
     * caller assigns it.
     */
    public BarcodeScanner() {
        setStopCheck(null);
        setRecognitionContext(null);
        setImageSource(null);
        setListener(null);

    }

    /**
     * Tells whether this scanner handles the given decode hint.
     */
    public abstract boolean accepts(DecodeHint hint);

    public abstract List<com.aspose.nodejs.barcode.internal.results.BarcodeResult> scan();

    /**
     * Returns the filter types this scanner works with.
     */
    public abstract List<com.aspose.nodejs.barcode.internal.filters.FilterType> getSegments();

}
