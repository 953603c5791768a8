/*
 * Abstract supplier whose provide() returns an OffsetStream.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

public abstract class SourceProvider {
    public abstract OffsetStream provide();
}
