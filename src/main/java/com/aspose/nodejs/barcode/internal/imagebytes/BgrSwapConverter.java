/*
 * Copies the byte buffer of a byte-backed image into a new array with the first and third byte of
 * each three-byte group exchanged, leaving the raster untouched; for TYPE_3BYTE_BGR data, stored
 * blue-green-red, the result is in red-green-blue order.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

// swaps the first and the third byte of every 3-byte pixel
class BgrSwapConverter implements ImageBytesConverter {
	@Override
	public byte[] toBytes(BufferedImage img){
		byte[] data = ((DataBufferByte) img.getRaster().getDataBuffer()).getData();
		byte[] dst = new byte[data.length];
		// Steps three bytes at a time, so the buffer length must be a multiple of three or the
		// last group reads past the end.
		for (int index = 0; index < data.length; index+= 3)
		{
			byte r = data[index];
			byte g = data[index + 1];
			byte b = data[index + 2];

			dst[index] = b;
			dst[index + 1] = g;
			dst[index + 2] = r;
		}
		return dst;
	}
}
