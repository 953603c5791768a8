/*
 * A single hook called with an image codec to initialize for that image.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

public interface RowInitializer {

    void initialize(ImageCodec args);
}
