package com.aspose.nodejs.barcode.internal.options2;

import com.aspose.nodejs.barcode.internal.encoding.CompositeExpander;

/**
 * Accessible helper class for cloning recognition settings.
 */
public class ResultCloner {

    /**
     * Clones the given settings.
     * @param source The settings to be cloned.
     * @return The cloned settings.
     */
    public static com.aspose.barcode.barcoderecognition.RecognitionContext copy(com.aspose.barcode.barcoderecognition.RecognitionContext source) {
        // The source is copied first, and only that copy is passed to CompositeExpander.expand;
        // its result is what callers receive.
        return CompositeExpander.expand(new com.aspose.barcode.barcoderecognition.RecognitionContext(source));

    }
}
