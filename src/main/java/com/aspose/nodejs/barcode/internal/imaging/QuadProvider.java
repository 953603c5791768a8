package com.aspose.nodejs.barcode.internal.imaging;

/**
 * Something that lies at a place in an image given by a quadrilateral.
 */
public interface QuadProvider {
    IntQuad getPosition();
}
