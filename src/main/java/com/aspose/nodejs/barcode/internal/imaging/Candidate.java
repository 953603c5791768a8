package com.aspose.nodejs.barcode.internal.imaging;

/**
 * Represents candidate of scanned barcode
 */
public interface Candidate {
    /**
     * @return Position of candidate of type IntQuad
     */
    IntQuad getPosition();
}
