package com.aspose.nodejs.barcode.internal.encoding;

import com.aspose.barcode.barcoderecognition.BarcodeTypeSet;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;

/**
 * Adds the component symbologies of a GS1 composite symbol to a recognition that asks for GS1
 * composites, so that the linear and the 2D component are read before they are merged.
 */
public class CompositeExpander {
    private static final SymbologyIdentifier[] COMPONENTS = {
            BarcodeTypes.EAN13, BarcodeTypes.EAN8, BarcodeTypes.UPCA, BarcodeTypes.UPCE, BarcodeTypes.GS1_CODE128,
            BarcodeTypes.DATABAR_OMNI_DIRECTIONAL, BarcodeTypes.DATABAR_TRUNCATED, BarcodeTypes.DATABAR_LIMITED,
            BarcodeTypes.DATABAR_EXPANDED, BarcodeTypes.DATABAR_STACKED, BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL,
            BarcodeTypes.DATABAR_EXPANDED_STACKED, BarcodeTypes.MICRO_PDF417, BarcodeTypes.PDF417};

    public static RecognitionContext expand(RecognitionContext context) {
        if (context.symbology.matches(new DecodeHint[] {BarcodeTypes.GS1_COMPOSITE_BAR})) {
            BarcodeTypeSet expanded = new BarcodeTypeSet(new DecodeHint[] {context.symbology});
            for (SymbologyIdentifier component : COMPONENTS) {
                expanded.addType(component);
            }
            context.symbology = expanded;
        }
        return context;
    }
}
