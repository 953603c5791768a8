package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * Base class for image processors.
 */
public abstract class ImageProcessorBase {


}
