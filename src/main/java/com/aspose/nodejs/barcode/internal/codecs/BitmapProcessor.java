/*
 * Contract for a component that reports whether it can run, supplies default raw-data settings,
 * and processes an image by handing it to a row processor.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

public interface BitmapProcessor {

    boolean isSupported();

    RawDataSettings getDefaults();

    void process(ImageCodec image, RawDataSettings settings, PixelRowProcessor processor);
}
