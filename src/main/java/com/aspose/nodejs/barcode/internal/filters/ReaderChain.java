/*
 * Runs barcode results through an ordered list of ChainedReader steps, each receiving the previous
 * step's output. The constructor stores the page source, settings and stop check, then builds the
 * built-in steps from the settings; listeners can insert extra steps at the front or back. Every
 * step is given the same page source and stop check and its own copy of the settings when it joins
 * the list.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.encoding.BarcodeSegmentMerger;
import com.aspose.nodejs.barcode.internal.filter.EmptyTextFilter;
import com.aspose.nodejs.barcode.internal.filter.ExcludeTypeFilter;
import com.aspose.nodejs.barcode.internal.filter.MergeFilter;
import com.aspose.nodejs.barcode.internal.filter.OrientationCorrector;
import com.aspose.nodejs.barcode.internal.filter.OverlapFilter;
import com.aspose.nodejs.barcode.internal.filter.SortingFilter;
import com.aspose.nodejs.barcode.internal.filter.SuppressTypeFilter;
import com.aspose.nodejs.barcode.internal.filter.WeakSymbolFilter;
import com.aspose.nodejs.barcode.internal.listeners.ScanListener;
import com.aspose.nodejs.barcode.internal.pipeline.PageSource;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class ReaderChain implements ScanListener {

    protected List<ChainedReader> readerSteps;
    protected StopCheck stopCheck;
    protected RecognitionContext readerSettings;
    protected PageSource imageSource;

	/**
	 * Order matters because each step sees the previous step's output. When isSkipVerification() holds, the
	 * overlap, empty-text and weak-symbol steps are left out. OrientationCorrector and
	 * SortingFilter always close the built-in chain.
	 */
	protected void initSteps(RecognitionContext settings) {
        readerSteps = new ArrayList<ChainedReader>();

        if (settings.settings.isSkipVerification()) {
            readerSteps.add(configureStep(new SuppressTypeFilter()));
            readerSteps.add(configureStep(new ExcludeTypeFilter()));
            readerSteps.add(configureStep(new MergeFilter(true)));
        } else {

            readerSteps.add(configureStep(new SuppressTypeFilter()));
            readerSteps.add(configureStep(new ExcludeTypeFilter()));
            readerSteps.add(configureStep(new MergeFilter(false)));
            readerSteps.add(configureStep(new OverlapFilter(com.aspose.barcode.barcoderecognition.BarcodeTypes.ALL_SUPPORTED_TYPES.without(com.aspose.barcode.barcoderecognition.BarcodeTypes.DOT_CODE))));
            readerSteps.add(configureStep(new EmptyTextFilter()));
            readerSteps.add(configureStep(new OverlapFilter(com.aspose.barcode.barcoderecognition.BarcodeTypes.PHARMACODE)));
            readerSteps.add(configureStep(new WeakSymbolFilter()));
        }
        // BarcodeSegmentMerger joins only when the requested symbology matches the GS1 composite
        // type, and then runs before orientation correction and sorting.
        if (settings.symbology.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_COMPOSITE_BAR})) {
            readerSteps.add(configureStep(new BarcodeSegmentMerger()));
        }
        readerSteps.add(configureStep(new OrientationCorrector()));
        readerSteps.add(configureStep(new SortingFilter()));
    }

	protected ChainedReader configureStep(ChainedReader step) {
        step.setImageSource(imageSource);
        // Each step gets a separate RecognitionContext built from readerSettings, not the chain's
        // own reference.
        step.setSettings(new RecognitionContext(readerSettings));
        step.setStopCheck(stopCheck);
        return step;
    }

    public List<BarcodeResult> readAll(List<BarcodeResult> readerResults) {
        List<BarcodeResult> result = null;

        // The input list is copied, so the first step never receives the caller's list object;
        // each later step gets whatever list the previous one returned.
        result = new ArrayList<BarcodeResult>();
        result.addAll(readerResults);

        for (int i = 0; i < readerSteps.size(); i++) {
            // stopCheck.check(true) is called ahead of every step, including steps added by
            // listeners.
            stopCheck.check(true);
            result = readerSteps.get(i).decode(result);
        }

        return result;
    }

    public ReaderChain(PageSource pageSource, RecognitionContext settings, StopCheck stopCheck) {
        // Fields must be assigned before initSteps, since configureStep copies imageSource,
        // readerSettings and stopCheck into each step; building steps first would leave them
        // without these values.
        this.stopCheck = stopCheck;
        readerSettings = settings;
        imageSource = pageSource;
        initSteps(readerSettings);
    }

    @Override
    public void onStart(ChainedReader filter) {
        // Index 0 places a listener's step ahead of all built-in steps; a later onStart call lands
        // in front of an earlier one.
        readerSteps.add(0, filter);
        configureStep(filter);
    }

    @Override
    public void onEnd(ChainedReader filter) {
        // Appended steps run after SortingFilter, in the order onEnd was called.
        readerSteps.add(filter);
        configureStep(filter);
    }
}
