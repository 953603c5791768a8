/*
 * Abstract supplier whose read returns a StreamContainer.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

public abstract class ValueSource {
    public abstract StreamContainer read();
}
