package com.aspose.barcode.generation;

/// <summary>Set of enumeration values for setting One-Dimensional (also known as linear).</summary>
public class LinearBarcode extends EncodeType {
    /**
     * Package-private, so linear types are created only inside this package. All state is held by
     * EncodeType.
     */
    LinearBarcode(short value, String name, BarcodeClassifications classifications) {
        super(value, name, classifications);
    }
}
