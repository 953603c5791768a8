/*
 * Bundles the decode settings, reading options and symbology hint for a recognition run in three
 * public mutable fields.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.filters.BarcodeReaderCore;

public class RecognitionContext {
    public DecodeSettings settings;
    public ReadingOptions options;
    public DecodeHint symbology;

    public RecognitionContext() {
        settings = new DecodeSettings();
        options = new ReadingOptions();
        symbology = BarcodeTypes.NONE;
    }

    public RecognitionContext(RecognitionContext src) {
        // Settings and options get new objects built from the source, but the symbology hint
        // reference is shared.
        settings = new DecodeSettings(src.settings);
        options = new ReadingOptions(src.options);
        symbology = src.symbology;
    }

    public RecognitionContext(BarcodeReaderCore instance) {
        settings = new DecodeSettings(instance.getOptions());
        options = new ReadingOptions(instance.hints);
        symbology = instance.getSettings();
    }
}
