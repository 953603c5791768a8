/*
 * Chooses which TiffTagProcessor builds the tags for an image, from the image depth in the options
 * and the format that TiffFormatDetector reports. MinimalTiffTags is the fallback. Only depth 0
 * consults the detector, and there only the results 1 to 4 replace the fallback. The returned
 * processor is the kind of builder that OptionsApplier drives one tag at a time.
 */
package com.aspose.nodejs.barcode.internal.writer;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.tiffdetect.TiffFormatDetector;
import com.aspose.nodejs.barcode.internal.tifftags.BaselineTiffTags;
import com.aspose.nodejs.barcode.internal.tifftags.ExtendedTiffTags;
import com.aspose.nodejs.barcode.internal.tifftags.MinimalTiffTags;
import com.aspose.nodejs.barcode.internal.tifftags.PredictorTiffTags;
import com.aspose.nodejs.barcode.internal.tifftags.StripTiffTags;
import com.aspose.nodejs.barcode.internal.tifftags.TiffTagProcessor;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class WriterFactory {


    /**
     * Only options is checked for null; image and bounds are handed straight to the chosen
     * constructor.
     */
    public static TiffTagProcessor createWriter(TiffOptions options, RasterImage2 image, Rect bounds) {
        if (options == null)
            throw new ArgumentNullException("options");
        // Every writer gets the same image, options and bounds; each tag writer keeps a copy
        // of the bounds.
        TiffTagProcessor result = new MinimalTiffTags(image, options, bounds);

        // Any depth other than 0 skips detection and keeps MinimalTiffTags, even though a
        // MinimalTiffTags is always built first and may then be discarded.
        if (options.getImageDepth() == 0) {
            // Example: at depth 0 a detector result of 3 gives PredictorTiffTags, while a result
            // of 0 or 5 matches no case and leaves MinimalTiffTags.
            switch (TiffFormatDetector.detectFormat(options)) {
                case 1:
                    result = new BaselineTiffTags(image, options, bounds);
                    break;
                case 2:
                    result = new ExtendedTiffTags(image, options, bounds);
                    break;
                case 3:
                    result = new PredictorTiffTags(image, options, bounds);
                    break;
                case 4:
                    result = new StripTiffTags(image, options, bounds);
                    break;
            }
        }

        return result;
    }

    public WriterFactory() {
    }
}
