/*
 * Abstract step of a result-processing chain: each step carries a stop check, a RecognitionContext
 * and a PageSource that the owning chain assigns before use, and turns one list of BarcodeResult
 * into another through decode.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.pipeline.PageSource;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.List;

/**
 * Base for one chain step. Stop check, settings and image source stay null until
 * ReaderChain.configureStep sets them.
 */
public abstract class ChainedReader {
    private StopCheck stopCheck;

    public final StopCheck getStopCheck() {
        return stopCheck;
    }

    public final void setStopCheck(StopCheck value) {
        stopCheck = value;
    }

    private RecognitionContext settings;

    public final RecognitionContext getSettings() {
        return settings;
    }

    public final void setSettings(RecognitionContext value) {
        settings = value;
    }

    private PageSource imageSource;

    public final PageSource getImageSource() {
        return imageSource;
    }

    public final void setImageSource(PageSource value) {
        imageSource = value;
    }

    public ChainedReader() {
        setStopCheck(null);
        setSettings(null);
        setImageSource(null);
    }

    /**
     * Receives the list returned by the previous step and returns the list handed to the next one;
     * ReaderChain.readAll calls it in step order and drops its reference to the input list once
     * this returns.
     */
    public abstract List<BarcodeResult> decode(List<BarcodeResult> data);

}
