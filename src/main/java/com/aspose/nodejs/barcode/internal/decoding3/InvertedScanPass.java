/*
 * A recognition pass on a negative of the image, in which every pixel value v becomes 255 - v. The
 * negative is decoded at full size, then shrunk by a third per step and decoded again while both
 * sides exceed 100 pixels. Results from the shrunk levels are scaled by the cumulative factor and
 * filtered before they join the full-size results. All results are then tagged with the pass type
 * and appended to the pass's results, and the pass runs only when inverseImage is ENABLED.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.ImageScaler;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;

class InvertedScanPass extends RecognitionPass {

    public InvertedScanPass(ByteBitmap source, DecodeHint hint, DecodeOptions settings) {
        super(source, hint, settings, 2);
    }

    protected static ByteBitmap invert(ByteBitmap source) {

        ByteBitmap inverse = new ByteBitmap(source);

        byte[] buffer = inverse.data;

        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xff reads the signed byte as 0..255 before inverting; for example,
            // stored byte -56 is read as 200 and becomes 55.
            buffer[i] = (byte) (255 - (buffer[i] & 0xff));
        }

        return inverse;
    }

    @Override
    public void execute(ResultHolder results) {

        context.stopCheck.check(true);

        List<ExtendedBarcodeResult> preparedResults = new ArrayList<>();

        ByteBitmap baseImage = invert(image);

        int scaleFactor = 1;

        DecodeOptions currentSettings = new DecodeOptions(context);

        // The full-size negative is neither scaled nor filtered, because its coordinates already
        // match the source.
        List decoded = decode(baseImage, settings, currentSettings);

        currentSettings.stopCheck.check(true);

        preparedResults.addAll(ResultMerger.decodeAll(decoded, baseImage, settings, currentSettings));

        while (100 < baseImage.width && 100 < baseImage.height) {

            currentSettings.stopCheck.check(true);

            scaleFactor *= 3;

            // scaleFactor grows 3, 9, 27, and so on, and the options carry its reciprocal.
            currentSettings.scaleFactor = 1f / (float) scaleFactor;

            // Each step divides the current size by three, rounding up, and then applies
            // TypeUtil.alignUp with 14; for example, a width of 640 gives ceil(213.33) = 214
            // before alignment.
            int scaledWidth = TypeUtil.alignUp(MathHelper.ceiling(baseImage.width / 3.0), 14),
                    scaledHeight = TypeUtil.alignUp(MathHelper.ceiling(baseImage.height / 3.0), 14);

            baseImage = ImageScaler.scaleNearest(baseImage, new Size(scaledWidth, scaledHeight));

            currentSettings.stopCheck.check(true);

            decoded = decode(baseImage, settings, currentSettings);

            currentSettings.stopCheck.check(true);

            List merged = ResultMerger.decodeAll(decoded, baseImage, settings, currentSettings);

            scaleResults(merged, scaleFactor);

            preparedResults.addAll(filterCandidates(merged, scaleFactor, 5.0f));
        }

        applyPassType(preparedResults, passType);

        context.stopCheck.check(true);

        synchronized (results.value) {
            this.results.addAll(preparedResults);
        }
    }

    @Override
    boolean isEnabled() {
        return InverseImageMode.ENABLED == context.inverseImage;
    }
}
