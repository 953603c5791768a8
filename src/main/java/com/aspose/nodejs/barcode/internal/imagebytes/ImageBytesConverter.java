/*
 * Contract for turning a BufferedImage into a flat array of pixel bytes.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import java.awt.image.BufferedImage;

public interface ImageBytesConverter {
	byte[] toBytes(java.awt.image.BufferedImage img);
}
